/*
 * Checks the start screen. Each mode button starts the level screen with its player count and
 * finishes itself. The back key only warns when pressed after a pause of more than the time
 * window, and a second press inside the window closes the screen.
 */
package com.landalia.clickscreenmatch.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.landalia.clickscreenmatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher, the start screen, as a device would.
 */
@RunWith(RobolectricTestRunner.class)
public class WelComeActivityTest {

	@Test
	public void eachButtonOpensTheLevelScreenWithItsPlayerCount() {
		// The button at index i must pass a player count of i + 1: single mode gives 1, double
		// mode gives 2.
		int[] buttons = { R.id.btn_single_model, R.id.btn_double_model };
		for (int i = 0; i < buttons.length; i++) {
			// A new activity is opened for each button because the clicked one is already
			// finishing.
			WelComeActivity activity = Robolectric.setupActivity(WelComeActivity.class);
			activity.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(ChoseLevelActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(i + 1, next.getIntExtra("playNumber", 0));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void backWarnsAfterTheWindowAndExitsWithinIt() throws InterruptedException {
		WelComeActivity activity = Robolectric.setupActivity(WelComeActivity.class);
		// The 1.6-second wait puts this first back press outside the window, so it only shows the
		// warning toast.
		Thread.sleep(1600);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("在点击一次退出游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// This second press comes right after the first, inside the window, so the screen
		// finishes.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
