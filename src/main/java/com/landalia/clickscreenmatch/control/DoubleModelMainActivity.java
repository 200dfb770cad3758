/*
 * Runs a two-player tapping round. Each player taps their own circle, and that player's ScoreView
 * shows the count while a Timer counts seconds down on both time labels. Ticks fire on the timer's
 * thread but run their work on the UI thread; when time drops below zero, mHandler opens
 * ScoreViewActivity with both scores, the level and the time. onPause stops the timer and music
 * and saves the higher score for the level, and onResume restarts both.
 */
package com.landalia.clickscreenmatch.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.landalia.clickscreenmatch.R;
import com.landalia.clickscreenmatch.utils.Utils;
import com.landalia.clickscreenmatch.view.CircleView;
import com.landalia.clickscreenmatch.view.ScoreView;

import java.util.Timer;
import java.util.TimerTask;

public class DoubleModelMainActivity extends Activity implements
		View.OnClickListener {
	private Activity activity;
	private ScoreView tv_score_1, tv_score_2;
	private TextView tv_time_1, tv_time_2;
	private CircleView btn_play_1, btn_play_2;
	private int level;// 难度级别
	/**
	 * Seconds left; taps count only while it is 0 or more.
	 */
	private int time;// 剩余的游戏时间
	private int gameTime;// 游戏设置的时间
	private int scorePlay_1 = 0, scorePlay_2 = 0;

	private long currentTime;

	private final int NEXTACTIVITY = 0x6868;
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == NEXTACTIVITY) {
				Intent intent = new Intent(DoubleModelMainActivity.this, ScoreViewActivity.class);
				intent.putExtra("play_1", scorePlay_1);
				intent.putExtra("play_2", scorePlay_2);
				intent.putExtra("level", level);
				intent.putExtra("time", gameTime);
				// Makes ScoreViewActivity read the two-player store and show both scores.
				intent.putExtra("playNumber", 2);
				startActivity(intent);
				// finish leads to onPause, which saves the round's higher score.
				finish();
			}
		}
	};
	private Timer timer = new Timer();
	TimerTask task = new CountDownTask();

	class CountDownTask extends TimerTask {

		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The value is shown before the decrement, so a 5-second round shows 5, 4, 3,
					// 2, 1, 0 over six ticks and ends on the sixth, when time becomes -1.
					tv_time_1.setText("" + time);
					tv_time_2.setText("" + time);
					time--;
					if (time < 0)//设置的游戏时间结束
					{
						// Cancelling stops further ticks, so the message is posted only once.
						task.cancel();
						Message msg = new Message();
						msg.what = NEXTACTIVITY;
						mHandler.sendMessage(msg);
					}
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_double_model_main);

		Intent intent = getIntent();
		level = intent.getIntExtra("level", 0);
		gameTime = intent.getIntExtra("time", 0);
		time = gameTime;
		activity = this;

		init();
	}

	private void init() {
		btn_play_1 = (CircleView) findViewById(R.id.btn_plaer_1);
		btn_play_2 = (CircleView) findViewById(R.id.btn_plaer_2);
		tv_score_1 = (ScoreView) findViewById(R.id.tv_score_1);
		tv_score_2 = (ScoreView) findViewById(R.id.tv_score_2);
		tv_time_1 = (TextView) findViewById(R.id.tv_time_1);
		tv_time_2 = (TextView) findViewById(R.id.tv_time_2);
		btn_play_1.setOnClickListener(this);
		btn_play_2.setOnClickListener(this);

		// The first tick comes after one second, then one each second. The first onResume
		// schedules nothing because timer is still set then.
		timer.schedule(task, 1000, 1000);
		currentTime = System.currentTimeMillis();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MediaManager.playMusic(DoubleModelMainActivity.this);
		// A cancelled TimerTask cannot be scheduled again, so a new one carries on the countdown.
		if (timer == null) {
			timer = new Timer();
			task = new CountDownTask();
			timer.schedule(task, 1000, 1000);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the timer's thread too; onResume starts a new timer for the time left.
		task.cancel();
		timer.cancel();
		timer = null;
		MediaManager.stopMusic();

		// The level's result is the higher tap count, e.g. 37 and 42 store 42. This runs on every
		// pause, including after the back key ends a round early.
		int score = scorePlay_1>scorePlay_2?scorePlay_1:scorePlay_2;
		Utils.writeScoreToSharedPreferences_2(activity, "" + level, score);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_plaer_1:
			// After the last tick time is -1, so taps made before the screen changes are ignored.
			if (time >= 0) {
				scorePlay_1++;
				tv_score_1.addScore(scorePlay_1);
				MediaManager.playClickMusic(DoubleModelMainActivity.this);
			}
			break;
		case R.id.btn_plaer_2:
			if (time >= 0) {
				scorePlay_2++;
				tv_score_2.addScore(scorePlay_2);
				MediaManager.playClickMusic(DoubleModelMainActivity.this);
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long newTime = System.currentTimeMillis();
			if ((newTime - currentTime) > 1500) {
				Toast.makeText(DoubleModelMainActivity.this, "在点击一次退出游戏", Toast.LENGTH_SHORT).show();
				currentTime = newTime;
			} else {
				finish();
			}
		} 
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
