/*
 * Plays whole rounds of both game modes through Robolectric. Each round starts with level and time
 * 5, takes taps and is paused and resumed once along the way. The test then waits out the real
 * countdown and runs the main looper, and expects the round to open the score screen with its
 * results. The tests also read the best scores the rounds keep in the one-player and two-player
 * stores.
 */
package com.landalia.clickscreenmatch.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalia.clickscreenmatch.R;
import com.landalia.clickscreenmatch.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays 5-second rounds on the real countdown timer, with a pause and return on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoundsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void letTheHostPlaySounds() {
		// Every data source gets an empty MediaInfo, so the shadow player accepts whatever sounds
		// the rounds load.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	private <T extends Activity> ActivityController<T> start(Class<T> round) {
		// Level 5 with time 5 makes a five-second round.
		Intent intent = new Intent(context, round).putExtra("level", 5).putExtra("time", 5);
		return Robolectric.buildActivity(round, intent).setup();
	}

	private static void tap(Activity activity, int button, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(button).performClick();
		}
	}

	private static String shownScore(Activity activity, int scoreView) {
		// The score view is a group whose first child is the TextView that shows the count.
		return ((TextView) ((ViewGroup) activity.findViewById(scoreView)).getChildAt(0)).getText().toString();
	}

	/** Waits out the countdown, then returns the screen that the round opened. */
	private static Intent endOf(ActivityController<?> round) throws InterruptedException {
		// A real 7.5-second sleep lets the 5-second timer run out with some margin; idleMainLooper
		// then runs the callbacks it queued.
		Thread.sleep(7500);
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(round.get()).getNextStartedActivity();
		assertEquals(ScoreViewActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void onePlayerScoresTapsUntilTheEndAndKeepsTheBest() throws InterruptedException {
		ActivityController<SingleModelActivity> round = start(SingleModelActivity.class);
		SingleModelActivity activity = round.get();
		tap(activity, R.id.btn_click, 3);
		assertEquals("3", shownScore(activity, R.id.score_view));
		// The round goes through pause and resume, and the later check of a score of 3 shows the
		// taps so far are kept.
		round.pause().resume();

		Intent next = endOf(round);
		assertEquals(3, next.getIntExtra("score", 0));
		assertEquals(5, next.getIntExtra("level", 0));
		assertEquals(5, next.getIntExtra("time", 0));
		assertEquals(1, next.getIntExtra("playNumber", 0));
		// Taps after the round has ended must not change the shown score.
		tap(activity, R.id.btn_click, 1);
		assertEquals("3", shownScore(activity, R.id.score_view));
		round.pause().stop().destroy();
		assertEquals(3, Utils.readScoreFromSharedPreferences_1(context, "5"));

		// A new round with only one tap must not overwrite the best of 3 when it is paused.
		ActivityController<SingleModelActivity> lower = start(SingleModelActivity.class);
		tap(lower.get(), R.id.btn_click, 1);
		lower.pause();
		assertEquals(3, Utils.readScoreFromSharedPreferences_1(context, "5"));
	}

	@Test
	public void twoPlayersScoreApartAndTheHigherIsKept() throws InterruptedException {
		ActivityController<DoubleModelMainActivity> round = start(DoubleModelMainActivity.class);
		DoubleModelMainActivity activity = round.get();
		tap(activity, R.id.btn_plaer_1, 2);
		tap(activity, R.id.btn_plaer_2, 4);
		assertEquals("2", shownScore(activity, R.id.tv_score_1));
		assertEquals("4", shownScore(activity, R.id.tv_score_2));
		round.pause().resume();

		Intent next = endOf(round);
		assertEquals(2, next.getIntExtra("play_1", 0));
		assertEquals(4, next.getIntExtra("play_2", 0));
		assertEquals(2, next.getIntExtra("playNumber", 0));
		// After the pause, the two-player store holds the higher of the two scores, 4.
		round.pause();
		assertEquals(4, Utils.readScoreFromSharedPreferences_2(context, "5"));
	}
}
