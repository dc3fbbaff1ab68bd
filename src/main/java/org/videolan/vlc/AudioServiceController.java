package org.videolan.vlc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands links to the app's AudioService, once MainActivity has bound it to the service.
 */
public class AudioServiceController {

	private static AudioServiceController mInstance;
	/**
	 * This is volatile because the connection callbacks set it and load reads it. It is null
	 * before binding and after unbinding.
	 */
	private volatile AudioService mAudioService;

	private ServiceConnection mAudioServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mAudioService = ((AudioService.LocalBinder) service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mAudioService = null;
		}
	};

	/**
	 * Created on first use; synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized AudioServiceController getInstance() {
		if (mInstance == null)
			mInstance = new AudioServiceController();
		return mInstance;
	}

	/**
	 * Starts the service, so that it plays on after the activity leaves, and binds to it.
	 */
	public void bindAudioService(Context context) {
		Intent service = new Intent(context, AudioService.class);
		// The service is started as well as bound, so unbinding on pause does not stop it.
		context.startService(service);
		context.bindService(service, mAudioServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	public void unbindAudioService(Context context) {
		context.unbindService(mAudioServiceConnection);
		// This is cleared here because onServiceDisconnected does not run on a normal unbind.
		mAudioService = null;
	}

	/**
	 * Plays mrl in the audio service; the service plays sound alone, whatever noVideo says.
	 */
	public void load(String mrl, boolean noVideo) {
		// Links given before the connection arrives, or after unbinding, are dropped.
		if (mAudioService != null)
			mAudioService.load(mrl);
	}
}
