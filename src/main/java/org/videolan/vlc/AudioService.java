package org.videolan.vlc;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * The app's audio service: plays the link that AudioServiceController hands it.
 */
public class AudioService extends Service {

	MediaPlayer mMediaPlayer;

	public class LocalBinder extends Binder {
		AudioService getService() {
			return AudioService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mMediaPlayer = new MediaPlayer();
		// Playback begins only when preparation completes, so load returns before any sound
		// starts.
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	/**
	 * Plays mrl once it is prepared, in place of what was playing. A link that cannot be opened,
	 * null among them, is logged and left.
	 */
	public void load(String mrl) {
		try {
			// reset returns the player to idle, where setDataSource is allowed, even while another
			// link is playing or preparing.
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(mrl);
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			Log.e("AudioService", "cannot play " + mrl, e);
		}
	}

	@Override
	public void onDestroy() {
		// Once released, the player cannot be used again.
		mMediaPlayer.release();
		super.onDestroy();
	}
}
