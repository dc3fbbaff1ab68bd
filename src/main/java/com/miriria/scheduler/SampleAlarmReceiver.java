package com.miriria.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.constants.Constants;
import com.app.model.TubeModel;
import com.app.util.HttpConnectionUtil;
import com.app.util.Utils;
import com.app.xmlparser.TubeDataParser;
import com.fendetro.db.Dao;

import java.util.ArrayList;

/**
 * Refreshes the stored videos from the feeds once a day, when the daily alarm fires.
 */
public class SampleAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		// The feeds are read off the main thread; the broadcast stays open until they are stored.
		final PendingResult result = goAsync();
		new Thread() {
			@Override
			public void run() {
				// refreshVideos catches its own exceptions, so finish follows a failed refresh as
				// well as a good one.
				refreshVideos(context);
				result.finish();
			}
		}.start();
	}

	/**
	 * Unless the videos were already refreshed today, reads every category's feed, then replaces
	 * the stored videos with them. When a read fails, what is stored stays.
	 */
	private void refreshVideos(Context context) {
		Dao dao = new Dao(context);
		dao.open();
		try {
			// A stored date equal to today means the refresh is done, so later alarms that day
			// read no feed. A null date never matches.
			if (!Utils.getTodaysDate().equals(dao.getLastDate())) {
				ArrayList<ArrayList<TubeModel>> videoLists = new ArrayList<ArrayList<TubeModel>>();
				// Every feed is read before anything is deleted, so a read that throws leaves the
				// stored videos untouched.
				for (String category : Constants.VIDEO_CATEGORIES) {
					videoLists.add(new TubeDataParser(new HttpConnectionUtil())
							.getUpdatedVideoData(String.format(Constants.FEED_URL, category)));
				}
				dao.deleteAllData();
				for (int i = 0; i < videoLists.size(); i++) {
					// videoLists follows VIDEO_CATEGORIES order, so index i names the category of
					// list i.
					dao.insertTvChannelsData(videoLists.get(i), Constants.VIDEO_CATEGORIES[i]);
				}
				// This is written last, so any failure before it leaves the date unchanged and the
				// next alarm tries again.
				dao.insertTodayDate();
			}
		} catch (Exception e) {
			Log.e("SampleAlarmReceiver", "video refresh failed", e);
		} finally {
			dao.close();
		}
	}

	/**
	 * Sets a daily alarm that reaches this receiver, the first one due at once.
	 */
	public void setAlarm(Context context) {
		AlarmManager alarmMgr = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, SampleAlarmReceiver.class);
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_IMMUTABLE);
		// The alarm is inexact and the system may shift it. The first trigger is now and then one
		// each day.
		alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), AlarmManager.INTERVAL_DAY,
				alarmIntent);
	}
}
