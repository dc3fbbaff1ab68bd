package org.videolan.vlc;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.player.uni.R;

/**
 * Runs run() off the UI thread, with a loading dialog on the given context while it runs.
 */
public abstract class VLCCallbackTask extends AsyncTask<Void, Void, Void> {

	private Context context;
	private ProgressDialog dialog;

	public VLCCallbackTask(Context context) {
		this.context = context;
	}

	public abstract void run();

	@Override
	protected void onPreExecute() {
		// Shown on the UI thread before run starts, so context must be able to show a dialog.
		dialog = ProgressDialog.show(context, null,
				context.getString(R.string.loading), true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		run();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// This runs only when the task ends without being cancelled.
		dialog.dismiss();
	}
}
