/*
 * Checks the level-choice screen in Robolectric. Each test opens it with a player count, clicks
 * rows and reads the activity it started, if any. The tests show that a row unlocks from the best
 * score of the row before it. The stores for one and two players are separate, so unlocking in one
 * does not unlock in the other.
 */
package com.landalia.clickscreenmatch.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.landalia.clickscreenmatch.R;
import com.landalia.clickscreenmatch.utils.Constant;
import com.landalia.clickscreenmatch.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoseLevelActivityTest {
	/**
	 * Both tests use this application context, so scores written here are what the opened screens
	 * read.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * setup runs the activity through create, start and resume, so its views exist and take
	 * clicks.
	 */
	private ChoseLevelActivity open(int playNumber) {
		Intent intent = new Intent(context, ChoseLevelActivity.class).putExtra("playNumber", playNumber);
		return Robolectric.buildActivity(ChoseLevelActivity.class, intent).setup().get();
	}

	/**
	 * Both extras must equal the row's seconds; the default of 0 makes a missing extra fail for
	 * any row above 0.
	 */
	private static void assertStarts(ChoseLevelActivity activity, Class<?> game, int seconds) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(game.getName(), next.getComponent().getClassName());
		assertEquals(seconds, next.getIntExtra("time", 0));
		assertEquals(seconds, next.getIntExtra("level", 0));
	}

	@Test
	public void aLockedRowAsksForTheScoreAndTheOpenRowStartsTheRound() {
		ChoseLevelActivity activity = open(1);
		activity.findViewById(R.id.line_10).performClick();
		assertEquals("上一级需要点击33解锁", ShadowToast.getTextOfLatestToast());
		// A null next activity means the locked row showed the toast and started no round.
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.line_5).performClick();
		assertStarts(activity, SingleModelActivity.class, 5);
	}

	@Test
	public void aBestAtTheThresholdOpensTheNextRowInItsOwnStore() {
		// The stored best for row 5 is exactly the threshold constant, which is enough to unlock
		// row 10.
		Utils.writeScoreToSharedPreferences_1(context, "5", Constant.LEVEL_5_NUMBER);
		ChoseLevelActivity single = open(1);
		assertEquals(R.drawable.opened_lock,
				shadowOf(single.findViewById(R.id.imgView_10).getBackground()).getCreatedFromResId());
		single.findViewById(R.id.line_10).performClick();
		assertStarts(single, SingleModelActivity.class, 10);

		// Only the one-player store has a score so far, so row 10 stays locked for two players.
		ChoseLevelActivity lockedForTwo = open(2);
		lockedForTwo.findViewById(R.id.line_10).performClick();
		assertNull(shadowOf(lockedForTwo).getNextStartedActivity());

		// Once the same best is in the two-player store, row 10 opens in two-player mode as well.
		Utils.writeScoreToSharedPreferences_2(context, "5", Constant.LEVEL_5_NUMBER);
		ChoseLevelActivity two = open(2);
		two.findViewById(R.id.line_10).performClick();
		assertStarts(two, DoubleModelMainActivity.class, 10);
	}
}
