package org.videolan.vlc.gui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.app.constants.Channels;
import com.app.constants.Constants;
import com.app.fragments.CategoryListFragment;
import com.app.fragments.VideoDetailFragment;
import com.app.interfaces.ButtonListener;
import com.app.interfaces.Tablistenerinterface;
import com.app.model.AddfilledTubeModel;
import com.app.model.CombineModel;
import com.app.model.TubeModel;
import com.app.util.Utils;
import com.fendetro.db.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.player.uni.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.videolan.vlc.AudioServiceController;

/**
 * Lists channels and videos in one action-bar tab per category, and shows a chosen one's detail.
 */
public class MainActivity extends SherlockFragmentActivity implements
		ButtonListener, Tablistenerinterface {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// This must come before any list, because every row calls ImageLoader.getInstance().
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
		// A restored detail keeps the screen; its tabs, and their list, come back when it closes.
		getSupportActionBar().setNavigationMode(getSupportFragmentManager().getBackStackEntryCount() == 0
				? ActionBar.NAVIGATION_MODE_TABS : ActionBar.NAVIGATION_MODE_STANDARD);
		// Channel categories, in the order the splash builds them
		addTab("bengali", Channels.cbengali_channelList);
		addTab("devotional", Channels.cdevotional_channelList);
		addTab("educational", Channels.ceducational_channelList);
		addTab("english", Channels.cenglish_channelList);
		addTab("entertainment", Channels.centertainment_channelList);
		addTab("fashionlifestyle", Channels.cfashionlifestyle_channelList);
		addTab("infotainment", Channels.cinfotainment_channelList);
		addTab("kids", Channels.ckids_channelList);
		addTab("movie", Channels.cmovie_channelList);
		addTab("music", Channels.cmusic_channelList);
		addTab("news", Channels.cnews_channelList);
		addTab("punjabi", Channels.cpunjabi_channelList);
		addTab("regional", Channels.cregional_channelList);
		addTab("sports", Channels.csports_channelList);
		addTab("tamil", Channels.ctamil_channelList);
		addTab("telgu", Channels.ctelgu_channelList);
		addTab("malayam", Channels.cmalayam_channelList);
		// The video tabs follow the 17 channel tabs, so Music is tab 17. They carry no list tag,
		// so moviestabselected reads their list from the database.
		for (String category : Constants.VIDEO_CATEGORIES)
			addTab(category, null);
		// Once the detail is gone, by Close or Back, the tabs come back.
		getSupportFragmentManager().addOnBackStackChangedListener(
				new FragmentManager.OnBackStackChangedListener() {
					@Override
					public void onBackStackChanged() {
						// Tabs return only when the stack is empty; popping a deeper entry keeps
						// standard mode.
						if (getSupportFragmentManager().getBackStackEntryCount() == 0)
							getSupportActionBar().setNavigationMode(
									ActionBar.NAVIGATION_MODE_TABS);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The service is bound on each resume and unbound on each pause, so links given while
		// paused are dropped.
		AudioServiceController.getInstance().bindAudioService(this);
	}

	@Override
	protected void onPause() {
		AudioServiceController.getInstance().unbindAudioService(this);
		super.onPause();
	}

	/**
	 * Adds a tab titled by the string named type; a channel tab keeps its list as its tag, a video
	 * tab none.
	 */
	private void addTab(final String type, ArrayList<CombineModel> channelList) {
		ActionBar.Tab tab = getSupportActionBar().newTab();
		// type must name a string resource; for a video tab that is the category itself, for
		// example "Music".
		tab.setText(Utils.getStringResource(type, this));
		// A null list marks a video tab for moviestabselected.
		tab.setTag(channelList);
		tab.setTabListener(new ActionBar.TabListener() {
			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				moviestabselected(tab, type);
			}

			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			}

			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
			}
		});
		getSupportActionBar().addTab(tab);
	}

	@Override
	public void moviestabselected(ActionBar.Tab tab, String type) {
		// A channel tab uses its list as built. A video tab reads the database on every selection,
		// so it shows the latest refresh.
		ArrayList<?> list = (ArrayList<?>) tab.getTag();
		if (list == null)
			list = getVideoList(type);
		Bundle b = new Bundle();
		b.putSerializable("List", list);
		CategoryListFragment listFragment = new CategoryListFragment();
		listFragment.setArguments(b);
		// No back-stack entry is added, so Back does not undo a tab switch.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_placeholder, listFragment).commit();
	}

	/**
	 * Fills the category's TubeModel list from the database and wraps it, with an advert slot
	 * after every second video as the splash does for channels.
	 */
	private ArrayList<AddfilledTubeModel> getVideoList(String type) {
		Dao dao = new Dao(this);
		dao.open();
		// null when the category has no videos
		ArrayList<TubeModel> videos = dao.getChannelsData(type);
		dao.close();
		// Any category not named here, Funny included, is stored in Funny_arr.
		if ("Music".equals(type))
			TubeModel.Music_arr = videos;
		else if ("Movie".equals(type))
			TubeModel.Movie_arr = videos;
		else if ("Cricket".equals(type))
			TubeModel.Cric_arr = videos;
		else
			TubeModel.Funny_arr = videos;
		ArrayList<AddfilledTubeModel> videoList = new ArrayList<AddfilledTubeModel>();
		// A null result from the database gives an empty list with no advert.
		for (int i = 0; videos != null && i < videos.size(); i++) {
			AddfilledTubeModel model = new AddfilledTubeModel();
			model.setTuModel(videos.get(i));
			videoList.add(model);
			// An advert follows every second video: 5 videos give V V A V V A V, which is 7
			// entries, and an odd last video has none after it.
			if (i % 2 == 1) {
				AddfilledTubeModel advert = new AddfilledTubeModel();
				advert.setAdvert(true);
				videoList.add(advert);
			}
		}
		return videoList;
	}

	/**
	 * Shows the detail of a ChannelModel or TubeModel in place of the list, with Back returning to
	 * it.
	 */
	public void showDetail(Serializable model) {
		Bundle b = new Bundle();
		b.putSerializable("Obj", model);
		VideoDetailFragment vdetailFragment = new VideoDetailFragment();
		vdetailFragment.setArguments(b);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The "video_detail" tag lets the detail be found by tag.
		ft.replace(R.id.fragment_placeholder, vdetailFragment, "video_detail");
		// Back or closeButton pops this entry, and the back-stack listener then restores the tabs.
		ft.addToBackStack(null);
		ft.commit();
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}

	@Override
	public void closeButton() {
		// The pop is asynchronous; the tabs come back in the back-stack listener once the entry is
		// gone.
		getSupportFragmentManager().popBackStack();
	}
}
