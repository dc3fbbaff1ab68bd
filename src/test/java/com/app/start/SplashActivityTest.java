/*
 * Checks the start-up path: launching through StartApp must set a daily alarm aimed at
 * SampleAlarmReceiver, fill the channel lists, and hand over to MainActivity with its tabs.
 */
package com.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.app.constants.Channels;
import com.app.model.CombineModel;
import com.miriria.scheduler.MyApplicationClass;
import com.miriria.scheduler.SampleAlarmReceiver;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void splashSetsTheAlarmBuildsTheListsAndHandsOverToMain() throws Exception {
		// The test sets the flag before launch and then expects start-up to have cleared it.
		MyApplicationClass.flag = true;
		// More than 17 tabs means the 17 channel tabs plus at least one video tab.
		assertTrue(StartApp.launch().get().getSupportActionBar().getTabCount() > 17);
		assertFalse(MyApplicationClass.flag);

		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
		// The repeat interval must be a day, matching setAlarm's INTERVAL_DAY.
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
		assertEquals(SampleAlarmReceiver.class.getName(), shadowOf(alarms.peekNextScheduledAlarm()
				.operation).getSavedIntent().getComponent().getClassName());

		// Three entries, two channels followed by an advert slot, which has no ChannelModel.
		ArrayList<CombineModel> kids = Channels.ckids_channelList;
		assertEquals(3, kids.size());
		assertEquals("Kids One", kids.get(0).getChmodel().getName());
		assertEquals("http://localhost:8080/live/kids2", kids.get(1).getChmodel().getLink_url());
		assertTrue(kids.get(2).isAdvert());
		assertNull(kids.get(2).getChmodel());
		assertEquals(3, Channels.cmalayam_channelList.size());
	}
}
