/*
 * Runs the daily refresh end to end. A loopback server plays the feeds, and the app is launched so
 * that its splash sets the alarm. Firing that alarm must store each category's videos once per
 * day, and the video tabs then list them with advert slots and open one in detail. A second test
 * makes one feed fail and expects the stored videos, and the absence of a last date, to remain.
 * serveFeeds must run first in each test, since it sets FEED_URL and opens the dao that tearDown
 * closes.
 */
package com.miriria.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.app.constants.Constants;
import com.app.model.TubeModel;
import com.app.start.StartApp;
import com.app.util.Utils;
import com.fendetro.db.Dao;
import com.google.android.gms.ads.AdView;
import com.player.uni.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.videolan.vlc.gui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SampleAlarmReceiverTest {

	private HttpServer server;
	/**
	 * Counts feed requests, to show that a second alarm on the same day reads nothing.
	 */
	private AtomicInteger reads = new AtomicInteger();
	/**
	 * The test's own database handle, for seeding videos and reading back what the receiver
	 * stored.
	 */
	private Dao dao;

	/**
	 * Serves feed.xml on loopback for each category, with the category in its texts (Funny only
	 * when funny is set), points the feed setting at it and opens the database.
	 */
	private void serveFeeds(final boolean funny) throws Exception {
		InputStream in = getClass().getResourceAsStream("/feed.xml");
		final String feed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/feeds/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				reads.incrementAndGet();
				// Strips everything up to the last slash and the .xml ending, so a request for
				// /feeds/Cricket.xml yields Cricket.
				String category = exchange.getRequestURI().getPath().replaceAll(".*/|\\.xml$", "");
				// Fills every %1$s in the feed with the category, turning its first title into
				// "Cricket one".
				byte[] body = String.format(feed, category).getBytes(StandardCharsets.UTF_8);
				// Funny gets 404 only when funny is false; the body is still sent, and the 404 is
				// the failed read the second test relies on.
				exchange.sendResponseHeaders(funny || !"Funny".equals(category) ? 200 : 404, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		// Points the receiver's feed setting at this server, using the port the system chose.
		Constants.FEED_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/feeds/%s.xml";
		dao = new Dao(RuntimeEnvironment.getApplication());
		dao.open();
	}

	@After
	public void tearDown() {
		server.stop(0);
		dao.close();
	}

	/** Fires the alarm that the splash set and waits until the receiver has finished. */
	private static void fireAlarm() throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
		// The alarm is delivered as a broadcast to SampleAlarmReceiver, whose onReceive starts the
		// background refresh.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		ShadowLooper.idleMainLooper();
		// onReceive called goAsync, so a receiver's pending result completes only when the refresh
		// thread calls finish. Waiting on it, for up to 20 seconds, makes the stored data ready to
		// read.
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication())
				.getRegisteredReceivers()) {
			if (wrapper.getBroadcastReceiver() instanceof SampleAlarmReceiver)
				shadowOf(shadowOf(wrapper.getBroadcastReceiver()).getOriginalPendingResult())
						.getFuture().get(20, TimeUnit.SECONDS);
		}
	}

	@Test
	public void alarmStoresTheFeedsOnceADayAndTheVideoTabsListThem() throws Exception {
		serveFeeds(true);
		MyApplicationClass.flag = true;
		MainActivity main = StartApp.launch().get();
		fireAlarm();
		// One read per category: Music, Movie, Cricket and Funny.
		assertEquals(4, reads.get());
		ArrayList<TubeModel> cricket = dao.getChannelsData("Cricket");
		assertEquals(2, cricket.size());
		assertEquals("Cricket one", cricket.get(0).getTitle());
		assertEquals("rtsp://localhost/Cricket1.3gp", cricket.get(0).getMedia_content_3gp());
		assertEquals("About Cricket one", cricket.get(0).getMedia_description());
		assertEquals("http://localhost:8080/Cricket1-1.jpg", cricket.get(0).getMedia_thumbnail_link());
		// The date is stored after the inserts, which is what lets the next alarm skip.
		assertEquals(Utils.getTodaysDate(), dao.getLastDate());

		fireAlarm();
		// The second alarm on the same day finds today's date stored and reads no feed.
		assertEquals(4, reads.get());

		// Index 17 is the first tab after the 17 channel tabs, the Music video tab.
		main.getSupportActionBar().getTabAt(17).select();
		ShadowLooper.idleMainLooper();
		// Selecting the tab loads Music from the database into TubeModel.Music_arr.
		assertEquals("Music two", TubeModel.Music_arr.get(1).getTitle());
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// Two videos plus the advert slot after the second make three rows.
		assertEquals(3, list.getChildCount());
		assertEquals("Music two", ((TextView) list.getChildAt(1).findViewById(R.id.rowName)).getText());
		assertEquals("Ad", ((AdView) list.getChildAt(2)).getText());
		// Clicking the first row opens its TubeModel in the detail fragment tagged video_detail.
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShadowLooper.idleMainLooper();
		Fragment detail = main.getSupportFragmentManager().findFragmentByTag("video_detail");
		assertEquals("Music one", ((TextView) detail.getView().findViewById(R.id.title)).getText());
		assertEquals("About Music one", ((TextView) detail.getView().findViewById(R.id.description)).getText());
	}

	@Test
	public void aFailedReadKeepsTheStoredVideos() throws Exception {
		serveFeeds(false);
		// Seeded before launch, as videos stored by an earlier refresh.
		TubeModel stored = new TubeModel();
		stored.setTitle("Stored");
		ArrayList<TubeModel> videos = new ArrayList<TubeModel>();
		videos.add(stored);
		dao.insertTvChannelsData(videos, "Music");
		MyApplicationClass.flag = true;
		StartApp.launch();
		// The test expects Funny's 404 to end the refresh before deleteAllData, leaving the seeded
		// video and no stored date.
		fireAlarm();
		assertEquals("Stored", dao.getChannelsData("Music").get(0).getTitle());
		assertNull(dao.getLastDate());
	}
}
