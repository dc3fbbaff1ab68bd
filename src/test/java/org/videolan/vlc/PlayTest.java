/*
 * Checks that the Play button on a detail page starts the audio service's media player on the
 * right link. It does this for a live channel and for a video row put into the database before
 * launch. The helper picks a row, presses Play and polls until that link has started.
 */
package org.videolan.vlc;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.app.model.TubeModel;
import com.app.start.StartApp;
import com.fendetro.db.Dao;
import com.player.uni.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.videolan.vlc.gui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Chooses the entry at position on the tab, presses Play on its detail and waits until the
	 * audio service plays link.
	 */
	private static void play(MainActivity main, int tab, int position, String link) throws Exception {
		main.getSupportActionBar().getTabAt(tab).select();
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// The same number is passed as the child index, the position and the id.
		list.performItemClick(list.getChildAt(position), position, position);
		ShadowLooper.idleMainLooper();
		main.getSupportFragmentManager().findFragmentByTag("video_detail").getView()
				.findViewById(R.id.btnplay).performClick();
		final ShadowMediaPlayer player = shadowOf(StartApp.audioService.mMediaPlayer);
		final DataSource dataSource = DataSource.toDataSource(link);
		// The data source and the STARTED state are checked together, so a player that is still on
		// another link does not pass.
		StartApp.waitFor(() -> dataSource.equals(player.getDataSource())
				&& player.getState() == ShadowMediaPlayer.State.STARTED);
	}

	@Test
	public void playButtonPlaysTheChannelLinkOrTheVideoLink() throws Exception {
		String channel = "http://localhost:8080/live/sports2";
		String video = "rtsp://localhost/video.3gp";
		// Robolectric's shadow player fails on data sources it has no media info for, so both
		// links are registered before any playback.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(channel), new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo());
		TubeModel tube = new TubeModel();
		tube.setMedia_content_3gp(video);
		ArrayList<TubeModel> videos = new ArrayList<TubeModel>();
		videos.add(tube);
		Dao dao = new Dao(RuntimeEnvironment.getApplication());
		dao.open();
		// Inserted before the activity launches, since the second play call expects this video at
		// position 0 of tab 19.
		dao.insertTvChannelsData(videos, "Cricket");
		dao.close();

		MainActivity main = StartApp.launch().get();
		play(main, 13, 1, channel);
		// Popping the back stack leaves the detail page, so the tabs can be used for the second
		// pick.
		main.getSupportFragmentManager().popBackStack();
		play(main, 19, 0, video);
	}
}
