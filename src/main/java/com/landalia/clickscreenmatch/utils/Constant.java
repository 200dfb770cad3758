/*
 * Holds per-level number thresholds as mutable static ints; LEVEL_MAX_NUMBER is a bound no int can
 * exceed.
 */
package com.landalia.clickscreenmatch.utils;

public class Constant {

	public static int LEVEL_5_NUMBER = 33;
	public static int LEVEL_10_NUMBER = 65;
	public static int LEVEL_15_NUMBER = 95;
	public static int LEVEL_30_NUMBER = 200;
	public static int LEVEL_60_NUMBER = 360;
	public static int LEVEL_MAX_NUMBER = Integer.MAX_VALUE;

}
