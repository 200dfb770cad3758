/*
 * Start screen with two buttons that both open ChoseLevelActivity, passing playNumber 1 or 2, play
 * the click sound and finish this screen; Back must be pressed twice within 1.5 s to leave.
 */
package com.landalia.clickscreenmatch.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.landalia.clickscreenmatch.R;
import com.landalia.clickscreenmatch.view.CircleView;

public class WelComeActivity extends Activity implements
		View.OnClickListener {
	private CircleView btnSingleModel, btnDoubleModel;
	private long currentTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wel_come);
		init();
	}

	private void init() {
		btnSingleModel = (CircleView) findViewById(R.id.btn_single_model);
		btnDoubleModel = (CircleView) findViewById(R.id.btn_double_model);
		btnSingleModel.setOnClickListener(this);
		btnDoubleModel.setOnClickListener(this);
		// Because the Back window starts at creation, a Back pressed within 1.5 s of opening
		// finishes at once.
		currentTime = System.currentTimeMillis();
	}

	@Override
	public void onClick(View v) {
		// Both cases finish after starting the chooser, so this screen is no longer on the back
		// stack behind it.
		switch (v.getId()) {
		case R.id.btn_single_model:
			Intent intent1 = new Intent(this, ChoseLevelActivity.class);
			intent1.putExtra("playNumber", 1);
			startActivity(intent1);
			MediaManager.playClickMusic(this);
			finish();
			break;
		case R.id.btn_double_model:
			Intent intent2 = new Intent(this, ChoseLevelActivity.class);
			intent2.putExtra("playNumber", 2);
			startActivity(intent2);
			MediaManager.playClickMusic(this);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - currentTime > 1500)) {
				Toast.makeText(WelComeActivity.this, "在点击一次退出游戏", Toast.LENGTH_SHORT)
						.show();
				currentTime = System.currentTimeMillis();
			} else {
				finish();
			}
		}
		// Back is always consumed here, so the default Back handling never runs; other keys go to
		// the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	};

}
