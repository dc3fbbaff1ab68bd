/*
 * Exercises the main activity's tab list and channel detail flow. A tab lists its channel rows
 * followed by an ad row. Clicking a row opens the fragment tagged video_detail and takes the
 * action bar out of tab mode. Closing it restores tab mode, the selected tab and the list. A
 * second test checks that an open detail keeps its channel through a configuration change and a
 * full recreate.
 */
package org.videolan.vlc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.app.start.StartApp;
import com.google.android.gms.ads.AdView;
import com.player.uni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Reads the text of a TextView inside the fragment's view, so the fragment must already have a
	 * view.
	 */
	private static String text(Fragment fragment, int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void tabListsItsChannelsAndAChannelOpensAndCloses() throws Exception {
		MainActivity main = StartApp.launch().get();
		ActionBar actionBar = main.getSupportActionBar();
		assertEquals("News", actionBar.getTabAt(10).getText());
		actionBar.getTabAt(10).select();
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// Three children: two channel rows and the stub AdView, whose loadAd sets its text to Ad.
		assertEquals(3, list.getChildCount());
		assertEquals("News Two", ((TextView) list.getChildAt(1).findViewById(R.id.rowName)).getText());
		assertEquals("Ad", ((AdView) list.getChildAt(2)).getText());

		list.performItemClick(list.getChildAt(1), 1, 1);
		ShadowLooper.idleMainLooper();
		Fragment detail = main.getSupportFragmentManager().findFragmentByTag("video_detail");
		assertEquals("News Two", text(detail, R.id.title));
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, actionBar.getNavigationMode());

		detail.getView().findViewById(R.id.closebutton).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(main.getSupportFragmentManager().findFragmentByTag("video_detail"));
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionBar.getNavigationMode());
		// Closing the detail must bring back tab 10 rather than the first tab.
		assertEquals(10, actionBar.getSelectedNavigationIndex());
		list = (ListView) main.findViewById(android.R.id.list);
		assertEquals("News One", ((TextView) list.getChildAt(0).findViewById(R.id.rowName)).getText());
	}

	@Test
	public void rotationOrRecreationOnTheDetailKeepsTheSameChannel() throws Exception {
		ActivityController<MainActivity> controller = StartApp.launch();
		MainActivity main = controller.get();
		ListView list = (ListView) main.findViewById(android.R.id.list);
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShadowLooper.idleMainLooper();
		Fragment detail = main.getSupportFragmentManager().findFragmentByTag("video_detail");

		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		ShadowLooper.idleMainLooper();
		// configurationChange keeps the same activity instance, yet the detail fragment is
		// replaced by a new one showing the same channel.
		assertEquals(main, controller.get());
		Fragment rotated = main.getSupportFragmentManager().findFragmentByTag("video_detail");
		assertNotSame(detail, rotated);
		assertEquals("Bengali One", text(rotated, R.id.title));
		assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());

		// recreate builds a new activity, so main is fetched again. The detail must still show the
		// same channel, with the action bar in standard mode.
		controller.recreate();
		ShadowLooper.idleMainLooper();
		main = controller.get();
		assertEquals("Bengali One", text(main.getSupportFragmentManager().findFragmentByTag("video_detail"), R.id.title));
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, main.getSupportActionBar().getNavigationMode());
	}
}
