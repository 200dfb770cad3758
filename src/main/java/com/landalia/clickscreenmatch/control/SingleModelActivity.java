/*
 * Runs a single-player timed tapping round. The level and the round length come from the launching
 * intent. A Timer ticks once a second and, on the UI thread, shows and decrements the remaining
 * seconds. Each tap on the click view while time is left raises the score and passes it to the
 * ScoreView. When the count drops below zero, the tick posts NEXTACTIVITY to mHandler, which opens
 * ScoreViewActivity with score, level, time and playNumber 1 and finishes. onPause saves the score
 * through Utils and tears the timer down, and onResume rebuilds it only when it was torn down.
 */
package com.landalia.clickscreenmatch.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.landalia.clickscreenmatch.R;
import com.landalia.clickscreenmatch.utils.Utils;
import com.landalia.clickscreenmatch.view.CircleView;
import com.landalia.clickscreenmatch.view.ScoreView;

import java.util.Timer;
import java.util.TimerTask;

public class SingleModelActivity extends Activity implements
		View.OnClickListener {
	private int scoreNum = 0;
	private CircleView imgBtnClick;
	private TextView tvTime;
	private ScoreView scoreView;
	private int time;
	private int level;
	private int gameTime;
	private Timer timer;
	private static String userMac;
	private long currentTime;
	private Activity activity;
	private Button btn_again, btn_ranking;
	private View contentView;
	private PopupWindow popupWindow;
	/**
	 * The value mHandler looks for; the tick sends it once, when the countdown drops below zero.
	 */
	private final int NEXTACTIVITY = 0x6868;
	/**
	 * Created on the main thread without a Looper argument, so handleMessage runs there and may
	 * start the next activity.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == NEXTACTIVITY) {
				Intent intent = new Intent(SingleModelActivity.this,
						ScoreViewActivity.class);
				intent.putExtra("score", scoreNum);
				intent.putExtra("level", level);
				intent.putExtra("time", gameTime);
				intent.putExtra("playNumber", 1);
				startActivity(intent);
				finish();
			}

		};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_model);
		activity = this;
		init();
		initListener();
		Intent intent = getIntent();
		level = intent.getIntExtra("level", 0);
		gameTime = intent.getIntExtra("time", 0);
		// time is the live countdown; gameTime keeps the full length for the score screen.
		time = gameTime;
		currentTime = System.currentTimeMillis();
	}

	private void init() {
		imgBtnClick = (CircleView) findViewById(R.id.btn_click);
		scoreView = (ScoreView) findViewById(R.id.score_view);
		tvTime = (TextView) findViewById(R.id.tv_time);
		timer = new Timer();
		// The first tick comes a second after scheduling, by which time onCreate has read time
		// from the intent; the first onResume then sees a non-null timer and does not start a
		// second one.
		timer.schedule(task, 1000, 1000);
	}

	// Counts the remaining time down once a second and opens the score screen when it runs out
	TimerTask task = new CountDownTask();

	class CountDownTask extends TimerTask {

		@Override
		public void run() {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Shows the value before decrementing: with gameTime 3 the ticks show 3, 2, 1,
					// 0, and after 0 time is -1 and the round ends.
					tvTime.setText("" + time--);
					if (time < 0) {
						task.cancel();
						Message msg = new Message();
						msg.what = NEXTACTIVITY;
						mHandler.sendMessage(msg);
					}
				}
			});

		}
	}

	private void initListener() {
		imgBtnClick.setOnClickListener(this);
	}

	protected void onPause() {
		super.onPause();
		MediaManager.stopMusic();

		Utils.writeScoreToSharedPreferences_1(activity, level + "", scoreNum);
		task.cancel();
		// Ends the timer's thread too; onResume starts a new timer for the time left.
		timer.cancel();
		timer = null;
	};

	protected void onResume() {
		super.onResume();
		MediaManager.playMusic(this);
		// A cancelled TimerTask cannot be scheduled again, so a new one carries on the countdown.
		if (timer == null) {
			timer = new Timer();
			task = new CountDownTask();
			timer.schedule(task, 1000, 1000);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_click:
			// After the tick that shows 1, time is already 0, so taps stop counting from then on.
			if (time > 0) {
				scoreView.addScore(++scoreNum);
				MediaManager.playClickMusic(this);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first Back shows a toast and opens a 1.5 s window; a second Back inside it
			// finishes. Other keys keep their default handling.
			if ((System.currentTimeMillis() - currentTime > 1500)) {
				Toast.makeText(SingleModelActivity.this, "在点击一次退出游戏", Toast.LENGTH_SHORT)
						.show();
				currentTime = System.currentTimeMillis();
			} else {
				finish();
			}
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	};

}
