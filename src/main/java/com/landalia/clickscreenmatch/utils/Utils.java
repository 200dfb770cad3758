/*
 * Converts between dp and px using the display density, rounding by adding 0.5 before truncating.
 * Keeps a best score per level key in two private SharedPreferences files, one for the _1 methods
 * and one for the _2 methods. Each write reads the stored value first and commits only when the
 * new score is higher. A read returns 0 for a missing key. The static fields hold whichever
 * preferences and editor were opened last.
 */
package com.landalia.clickscreenmatch.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Utils {
	private static SharedPreferences sharedPreferences;
	private static SharedPreferences.Editor editor;

	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to nearest: 150 dp at density 2.0 gives 300.5, cast to 300; 15 dp at 1.5 gives
		// 22.5 + 0.5 = 23.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static void writeScoreToSharedPreferences_1(Context context,
			String level, int score) {
		sharedPreferences = context.getSharedPreferences("crazyfinger_1",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		int beastScore = readScoreFromSharedPreferences_1(context, level);
		// Strictly greater, so an equal score is not written again.
		if (score > beastScore) {
			editor.putInt(level, score);
			editor.commit();
		}
	}

	public static int readScoreFromSharedPreferences_1(Context context,
			String level) {
		sharedPreferences = context.getSharedPreferences("crazyfinger_1",
				Context.MODE_PRIVATE);
		return sharedPreferences.getInt(level, 0);
	}

	public static void writeScoreToSharedPreferences_2(Context context,
			String level, int score) {
		sharedPreferences = context.getSharedPreferences("crazyfinger_2",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		int beastScore = readScoreFromSharedPreferences_2(context, level);
		if (score > beastScore) {
			editor.putInt(level, score);
			editor.commit();
		}
	}

	public static int readScoreFromSharedPreferences_2(Context context,
			String level) {
		sharedPreferences = context.getSharedPreferences("crazyfinger_2",
				Context.MODE_PRIVATE);
		return sharedPreferences.getInt(level, 0);
	}
}
