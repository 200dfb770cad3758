/*
 * Shows the six timed levels (5, 10, 15, 30 and 60 seconds and an unlimited one) for one or two
 * players and starts the chosen round. onCreate reads playNumber from the launching intent. init
 * then loads each level's stored best score from the one- or two-player store, opens the lock
 * icons and makes this class the click handler of every row. onClick repeats the same unlock test
 * before it starts SingleModelActivity or DoubleModelMainActivity with the level's seconds and
 * finishes this screen.
 */
package com.landalia.clickscreenmatch.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.landalia.clickscreenmatch.R;
import com.landalia.clickscreenmatch.utils.Constant;
import com.landalia.clickscreenmatch.utils.Utils;

public class ChoseLevelActivity extends Activity implements View.OnClickListener {
	/**
	 * Best score per level, read once in init; each one gates the level after it, e.g. best_5
	 * decides whether the 10-second level can be played.
	 */
	@SuppressWarnings("unused")
	private int best_5, best_10, best_15, best_30, best_60, best_max;
	private LinearLayout line_5, line_10, line_15, line_30, line_60, line_max;
	private ImageView imgView_5, imgView_10, imgView_15, imgView_30, imgView_60, imgView_max;
	/**
	 * Time of the last accepted back press, or of init when there has been none; back presses are
	 * measured against it.
	 */
	private long currentTime;
	/**
	 * 1 for one player, 2 for two; it picks both the score store read in init and the game screen
	 * started in onClick.
	 */
	private int playNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chose_level);
		// Defaults to 1 when the extra is absent. A value other than 1 or 2 reads no scores, so
		// every best stays 0 and only the 5-second and unlimited rows open.
		playNumber = getIntent().getIntExtra("playNumber", 1);
		init();
	}
	private void init(){
		line_5 = (LinearLayout) findViewById(R.id.line_5);
		line_10 = (LinearLayout) findViewById(R.id.line_10);
		line_15 = (LinearLayout) findViewById(R.id.line_15);
		line_30 = (LinearLayout) findViewById(R.id.line_30);
		line_60 = (LinearLayout) findViewById(R.id.line_60);
		line_max = (LinearLayout) findViewById(R.id.line_max);
		
		imgView_5 = (ImageView) findViewById(R.id.imgView_5);
		imgView_10 = (ImageView) findViewById(R.id.imgView_10);
		imgView_15 = (ImageView) findViewById(R.id.imgView_15);
		imgView_30 = (ImageView) findViewById(R.id.imgView_30);
		imgView_60 = (ImageView) findViewById(R.id.imgView_60);
		imgView_max = (ImageView) findViewById(R.id.imgView_max);
		
		if (playNumber == 1) {
			//No.1
			best_5 = Utils.readScoreFromSharedPreferences_1(this, "5");
			best_10 = Utils.readScoreFromSharedPreferences_1(this, "10");
			best_15 = Utils.readScoreFromSharedPreferences_1(this, "15");
			best_30 = Utils.readScoreFromSharedPreferences_1(this, "30");
			best_60 = Utils.readScoreFromSharedPreferences_1(this, "60");
			// The unlimited level is stored under the decimal text of Integer.MAX_VALUE, the same
			// number onClick passes as its level, so DoubleModelMainActivity's save of "" + level
			// lands on this key.
			best_max = Utils.readScoreFromSharedPreferences_1(this, "2147483647");
		} else if (playNumber == 2) {
			//No.2
			best_5 = Utils.readScoreFromSharedPreferences_2(this, "5");
			best_10 = Utils.readScoreFromSharedPreferences_2(this, "10");
			best_15 = Utils.readScoreFromSharedPreferences_2(this, "15");
			best_30 = Utils.readScoreFromSharedPreferences_2(this, "30");
			best_60 = Utils.readScoreFromSharedPreferences_2(this, "60");
			best_max = Utils.readScoreFromSharedPreferences_2(this, "2147483647");
		}
		// The 5-second and unlimited levels have no prerequisite and always show as open. Every
		// other row opens only when the level before it reached its Constant target, e.g. best_5
		// at or above LEVEL_5_NUMBER opens 10 seconds. Locked rows keep the layout's own
		// background.
		imgView_5.setBackgroundResource(R.drawable.opened_lock);
		if (best_5 >= Constant.LEVEL_5_NUMBER) {
			imgView_10.setBackgroundResource(R.drawable.opened_lock);
		}
		if (best_10 >= Constant.LEVEL_10_NUMBER) {
			imgView_15.setBackgroundResource(R.drawable.opened_lock);
		}
		if (best_15 >= Constant.LEVEL_15_NUMBER) {
			imgView_30.setBackgroundResource(R.drawable.opened_lock);
		}
		if (best_30 >= Constant.LEVEL_30_NUMBER) {
			imgView_60.setBackgroundResource(R.drawable.opened_lock);
		}
		imgView_max.setBackgroundResource(R.drawable.opened_lock);
		line_5.setOnClickListener(this);
		line_10.setOnClickListener(this);
		line_15.setOnClickListener(this);
		line_30.setOnClickListener(this);
		line_60.setOnClickListener(this);
		line_max.setOnClickListener(this);
			
		// Because the window starts here, a back press within 1500 ms of the screen opening
		// already closes it.
		currentTime = System.currentTimeMillis();

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Each row builds an intent whose time and level are the same number of seconds. A locked
		// row only shows a toast with the previous level's target and stays on this screen.
		switch (v.getId()) {
		case R.id.line_5:
			//该级别是5秒
			if (playNumber == 1) {
				intent = new Intent(ChoseLevelActivity.this,SingleModelActivity.class);
			} else {
				// Any playNumber other than 1 leads to the two-player screen.
				intent = new Intent(ChoseLevelActivity.this, DoubleModelMainActivity.class);
			}
			intent.putExtra("time", 5);
			intent.putExtra("level", 5);
			startActivity(intent);
			MediaManager.playClickMusic(ChoseLevelActivity.this);
			// finish takes this screen off the back stack, so backing out of the game does not
			// land here.
			finish();
			break;
		case R.id.line_10:
			//10秒的级别
			if (best_5 >= Constant.LEVEL_5_NUMBER) {
				if (playNumber == 1) {
					intent = new Intent(ChoseLevelActivity.this,SingleModelActivity.class);
				} else {
					intent = new Intent(ChoseLevelActivity.this, DoubleModelMainActivity.class);
				}
				intent.putExtra("time", 10);
				intent.putExtra("level", 10);
				startActivity(intent);
				MediaManager.playClickMusic(ChoseLevelActivity.this);
				finish();
			} else {
				Toast.makeText(ChoseLevelActivity.this, "上一级需要点击"+Constant.LEVEL_5_NUMBER+"解锁", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.line_15:
			//15秒的级别
			if (best_10 >= Constant.LEVEL_10_NUMBER) {
				if (playNumber == 1) {
					intent = new Intent(ChoseLevelActivity.this,SingleModelActivity.class);
				} else {
					intent = new Intent(ChoseLevelActivity.this, DoubleModelMainActivity.class);
				}
				intent.putExtra("time", 15);
				intent.putExtra("level", 15);
				startActivity(intent);
				MediaManager.playClickMusic(ChoseLevelActivity.this);
				finish();
			} else {
				Toast.makeText(ChoseLevelActivity.this, "上一级需要点击"+Constant.LEVEL_10_NUMBER+"解锁", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.line_30:
			//30秒的级别
			if (best_15 >= Constant.LEVEL_15_NUMBER) {
				if (playNumber == 1) {
					intent = new Intent(ChoseLevelActivity.this,SingleModelActivity.class);
				} else {
					intent = new Intent(ChoseLevelActivity.this, DoubleModelMainActivity.class);
				}
				intent.putExtra("time", 30);
				intent.putExtra("level", 30);
				startActivity(intent);
				MediaManager.playClickMusic(ChoseLevelActivity.this);
				finish();
			} else {
				Toast.makeText(ChoseLevelActivity.this, "上一级需要点击"+Constant.LEVEL_15_NUMBER+"解锁", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.line_60:
			//60秒的级别 
			if (best_30 >= Constant.LEVEL_30_NUMBER) {
				if (playNumber == 1) {
					intent = new Intent(ChoseLevelActivity.this,SingleModelActivity.class);
				} else {
					intent = new Intent(ChoseLevelActivity.this, DoubleModelMainActivity.class);
				}
				intent.putExtra("time", 60);
				intent.putExtra("level", 60);
				startActivity(intent);
				MediaManager.playClickMusic(ChoseLevelActivity.this);
				finish();
			} else {
				Toast.makeText(ChoseLevelActivity.this, "上一级需要点击"+Constant.LEVEL_30_NUMBER+"解锁", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.line_max:
			//最大时间  
			if (playNumber == 1) {
				intent = new Intent(ChoseLevelActivity.this,SingleModelActivity.class);
			} else {
				intent = new Intent(ChoseLevelActivity.this, DoubleModelMainActivity.class);
			}
			// Integer.MAX_VALUE seconds makes the countdown in DoubleModelMainActivity run
			// practically without end.
			intent.putExtra("time", Integer.MAX_VALUE);
			intent.putExtra("level", Integer.MAX_VALUE);
			MediaManager.playClickMusic(ChoseLevelActivity.this);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back twice within 1500 ms closes the screen; the first press only shows a toast and
		// restarts the window. Other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long newTime = System.currentTimeMillis();
			if ((newTime - currentTime) > 1500) {
				Toast.makeText(ChoseLevelActivity.this, "在点击一次退出游戏", Toast.LENGTH_SHORT).show();
				currentTime = newTime;
			} else {
				finish();
			}
		} 
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
