/*
 * Keeps the app's sounds in static fields shared by every screen: a looping background player that
 * screens start in onResume and release in onPause, and a SoundPool for the tap sound.
 */
package com.landalia.clickscreenmatch.control;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.landalia.clickscreenmatch.R;

public class MediaManager {
	private static MediaPlayer mediaPlayer = null;
	private static SoundPool soundPool = null;
	private static int soundId = 0;

	public static void playMusic(Context context) {
		// Each call creates a new player; stopMusic releases only the one created last.
		mediaPlayer = MediaPlayer.create(context, R.raw.back_ground_music);	
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
	}
	public static void stopMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	public static void playClickMusic(Context context) {
		if (soundPool == null) {
			// At most one stream plays at a time, on the music stream.
			soundPool = new SoundPool(1,AudioManager.STREAM_MUSIC, 100);
			// The sample loads in the background, so the first click plays once it is ready.
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					pool.play(sampleId, 1, 1, 0, 0, 1);
				}
			});
			soundId = soundPool.load(context, R.raw.click, 100);
			return;
		}
		soundPool.play(soundId, 1, 1, 0, 0, 1);
	}
}
