/*
 * Shows a finished round's result and the best score of every level, then offers another round or
 * the main menu. onCreate reads the round from its intent: a single score for one player, or
 * play_1 and play_2 when playNumber is 2. It uses the matching store for the best-score table.
 * Play again passes level, time and playNumber back to the game screen of the same mode, and the
 * main menu button opens WelComeActivity; both finish this screen.
 */
package com.landalia.clickscreenmatch.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.landalia.clickscreenmatch.R;
import com.landalia.clickscreenmatch.utils.Utils;
import com.landalia.clickscreenmatch.view.CircleView;

public class ScoreViewActivity extends Activity implements View.OnClickListener {
	private TextView tv_score, tv_score_5, tv_score_10, tv_score_15,
			tv_score_30, tv_score_60, tv_score_max, tv_msg;
	private CircleView btn_play_again, btn_main_menu;
	private int score = 0;// 得分
	private int best_5 = 0, best_10 = 0, best_15 = 0, best_30 = 0, best_60 = 0,
			best_max = 0;
	/**
	 * level and time are kept only to pass on, unchanged, to the next round.
	 */
	private int level;
	private int time;
	private int playNumber;
	private long currentTime;
	private int scorePlay_1, scorePlay_2; // 记录两个玩家各自的分数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_view);

		Intent intent = getIntent();
		score = intent.getIntExtra("score", 0);
		// With these defaults, a launch without extras behaves like a one-player 5-second round.
		level = intent.getIntExtra("level", 5);
		time = intent.getIntExtra("time", 5);
		playNumber = intent.getIntExtra("playNumber", 1);

		scorePlay_1 = intent.getIntExtra("play_1", 0);
		scorePlay_2 = intent.getIntExtra("play_2", 0);
		if (playNumber == 1) {
			// No.1
			best_5 = Utils.readScoreFromSharedPreferences_1(this, "5");
			best_10 = Utils.readScoreFromSharedPreferences_1(this, "10");
			best_15 = Utils.readScoreFromSharedPreferences_1(this, "15");
			best_30 = Utils.readScoreFromSharedPreferences_1(this, "30");
			best_60 = Utils.readScoreFromSharedPreferences_1(this, "60");
			// Integer.MAX_VALUE as text, the key of the unlimited level.
			best_max = Utils.readScoreFromSharedPreferences_1(this,
					"2147483647");
		} else if (playNumber == 2) {
			// No.2
			best_5 = Utils.readScoreFromSharedPreferences_2(this, "5");
			best_10 = Utils.readScoreFromSharedPreferences_2(this, "10");
			best_15 = Utils.readScoreFromSharedPreferences_2(this, "15");
			best_30 = Utils.readScoreFromSharedPreferences_2(this, "30");
			best_60 = Utils.readScoreFromSharedPreferences_2(this, "60");
			best_max = Utils.readScoreFromSharedPreferences_2(this,
					"2147483647");
		}
		tv_score_5 = (TextView) findViewById(R.id.tv_score_5);
		tv_score_10 = (TextView) findViewById(R.id.tv_score_10);
		tv_score_15 = (TextView) findViewById(R.id.tv_score_15);
		tv_score_30 = (TextView) findViewById(R.id.tv_score_30);
		tv_score_60 = (TextView) findViewById(R.id.tv_score_60);
		tv_score_max = (TextView) findViewById(R.id.tv_score_max);

		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_msg = (TextView) findViewById(R.id.tv_msg);

		tv_score_5.setText("" + best_5);
		tv_score_10.setText("" + best_10);
		tv_score_15.setText("" + best_15);
		tv_score_30.setText("" + best_30);
		tv_score_60.setText("" + best_60);
		tv_score_max.setText("" + best_max);

		if (playNumber == 2) {
			// A two-player round shows both counts on one line, separated by a tab, e.g. play1:12
			// and play2:9.
			tv_score.setText("play1:" + scorePlay_1 + "\tplay2:" + scorePlay_2);
		} else if (playNumber == 1) {
			tv_score.setText("" + score);
		}

		btn_play_again = (CircleView) findViewById(R.id.btn_play_again);
		btn_main_menu = (CircleView) findViewById(R.id.btn_main_menu);
		btn_play_again.setOnClickListener(this);
		btn_main_menu.setOnClickListener(this);
		// Back presses are timed from here, so a press within 1500 ms of the screen opening closes
		// it at once.
		currentTime = System.currentTimeMillis();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_play_again:
			// 再来一局
			if (playNumber == 1) {// 此次游戏是单机模式
				intent = new Intent(ScoreViewActivity.this,
						SingleModelActivity.class);
			} else if (playNumber == 2) {// 此次游戏是双人模式
				intent = new Intent(ScoreViewActivity.this,
						DoubleModelMainActivity.class);
			}
			// DoubleModelMainActivity reads only level and time; playNumber is passed so the
			// extras are the same for either mode.
			intent.putExtra("level", level);
			intent.putExtra("time", time);
			intent.putExtra("playNumber", playNumber);
			startActivity(intent);
			MediaManager.playClickMusic(ScoreViewActivity.this);
			finish();
			break;
		case R.id.btn_main_menu:
			// 返回主菜单
			intent = new Intent(ScoreViewActivity.this, WelComeActivity.class);
			startActivity(intent);
			MediaManager.playClickMusic(ScoreViewActivity.this);
			finish();

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long newTime = System.currentTimeMillis();
			if ((newTime - currentTime) > 1500) {
				Toast.makeText(ScoreViewActivity.this, "在点击一次退出游戏",
						Toast.LENGTH_SHORT).show();
				currentTime = newTime;
			} else {
				finish();
			}
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
