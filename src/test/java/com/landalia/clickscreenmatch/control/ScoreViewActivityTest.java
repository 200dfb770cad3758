/*
 * Checks the score screen. It is opened with level 5 and time 5 plus a one-player or two-player
 * result. The tests read the shown texts and the activity each button starts. In one-player mode
 * it shows this round's score and the stored best of each level; play again starts the same mode
 * and level.
 */
package com.landalia.clickscreenmatch.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.landalia.clickscreenmatch.R;
import com.landalia.clickscreenmatch.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreViewActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private ScoreViewActivity open(Intent extras) {
		Intent intent = new Intent(context, ScoreViewActivity.class).putExtra("level", 5).putExtra("time", 5);
		// putExtras merges the test's result extras onto the base level and time extras.
		return Robolectric.buildActivity(ScoreViewActivity.class, intent.putExtras(extras)).setup().get();
	}

	private static String text(ScoreViewActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Intent click(ScoreViewActivity activity, int button) {
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void onePlayerSeesScoreAndBestsAndReplaysTheSameLevel() {
		// Bests are written only for levels 5 and 60, so level 10 shows its unset value of 0.
		Utils.writeScoreToSharedPreferences_1(context, "5", 40);
		Utils.writeScoreToSharedPreferences_1(context, "60", 7);
		ScoreViewActivity activity = open(new Intent().putExtra("score", 12).putExtra("playNumber", 1));
		assertEquals("12", text(activity, R.id.tv_score));
		assertEquals("40", text(activity, R.id.tv_score_5));
		assertEquals("7", text(activity, R.id.tv_score_60));
		assertEquals("0", text(activity, R.id.tv_score_10));

		Intent replay = click(activity, R.id.btn_play_again);
		assertEquals(SingleModelActivity.class.getName(), replay.getComponent().getClassName());
		assertEquals(5, replay.getIntExtra("level", 0));
		assertEquals(5, replay.getIntExtra("time", 0));
	}

	@Test
	public void twoPlayersSeeBothScoresReplayTogetherOrGoToTheMenu() {
		Intent extras = new Intent().putExtra("play_1", 4).putExtra("play_2", 9).putExtra("playNumber", 2);
		ScoreViewActivity activity = open(extras);
		// The two-player result is one line with both scores separated by a tab.
		assertEquals("play1:4\tplay2:9", text(activity, R.id.tv_score));
		assertEquals(DoubleModelMainActivity.class.getName(),
				click(activity, R.id.btn_play_again).getComponent().getClassName());

		// A fresh screen is opened here because the first one has already started a replay.
		assertEquals(WelComeActivity.class.getName(),
				click(open(extras), R.id.btn_main_menu).getComponent().getClassName());
	}
}
