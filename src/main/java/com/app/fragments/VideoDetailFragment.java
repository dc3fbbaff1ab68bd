/*
 * Shows one item passed in the arguments under "Obj", either a ChannelModel or a TubeModel, and
 * plays its stream URL through VLC's AudioServiceController. Once the view exists, onViewCreated
 * sets up the image loader, then initView finds the widgets, initData reads the argument into the
 * shared model field and fills the widgets, setListener wires the play and close buttons, and
 * initAddMob loads the two banners. Close is handed to the host through ButtonListener, and a
 * configuration change swaps in a new instance holding the same item.
 */
package com.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.app.interfaces.ButtonListener;
import com.app.model.ChannelModel;
import com.app.model.TubeModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.player.uni.R;

import org.videolan.vlc.AudioServiceController;
import org.videolan.vlc.VLCCallbackTask;
import org.videolan.vlc.gui.MainActivity;

public class VideoDetailFragment extends SherlockFragment {

	private ImageView detailImage = null;
	private Button btnplay = null;
	private TextView description = null;
	/**
	 * Only ChannelModel and TubeModel are handled; any other type leaves the widgets at their
	 * layout defaults and makes play do nothing.
	 */
	private Object model = null;
	public ImageLoader imageloader = ImageLoader.getInstance();
	View view;
	ChannelModel livechannel;
	TubeModel tubeObj;
	private TextView title;
	MainActivity mactivity;
	/**
	 * Stays null when the host activity does not implement ButtonListener, because onAttach
	 * swallows the failed cast.
	 */
	ButtonListener mButtoncallBack;
	private RelativeLayout maincheck;
	private Button closebutton;
	public DisplayImageOptions options;
	private int screenOrientaion = Configuration.ORIENTATION_PORTRAIT;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The layout is inflated on a fresh start, and after a restore whenever this instance has
		// no view yet.
		if (savedInstanceState == null || view == null)
			view = inflater.inflate(R.layout.videodetailxml, null);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// The host must be VLC's MainActivity: its fragment manager, action bar and context are
		// all used through this field.
		mactivity = (MainActivity) getActivity();

		// initalizing image load libraries
		imageloader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		// Caches on disk and in memory and shows the icon while loading or for an empty URI;
		// RGB_565 takes 2 bytes per pixel, so a 480x360 image needs 345,600 bytes instead of
		// 691,200 at ARGB_8888.
		options = new DisplayImageOptions.Builder().cacheOnDisc()
				.cacheInMemory().showImageForEmptyUri(R.drawable.icon)
				.showStubImage(R.drawable.icon)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// initView must run first, because initData and setListener both use the widget fields it
		// fills.
		initView();
		initData();
		setListener();
		initAddMob();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mactivity = (MainActivity) getActivity();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {

			mButtoncallBack = (ButtonListener) activity;
		} catch (Exception e) {

		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		screenOrientaion = newConfig.orientation;
		// Rebuilds the screen by putting a new instance with the same object into
		// fragment_placeholder under the tag "video_detail", so a layout is inflated for the new
		// configuration; commitAllowingStateLoss lets this run even after state has been saved.
		if (model != null) {
			Bundle b = new Bundle();
			// If model is neither type the bundle stays empty, and the new instance's initData
			// reads null and shows nothing.
			if (model instanceof ChannelModel) {
				livechannel = (ChannelModel) model;
				b.putSerializable("Obj", livechannel);
			} else if (model instanceof TubeModel) {
				tubeObj = (TubeModel) model;
				b.putSerializable("Obj", tubeObj);
			}

			VideoDetailFragment vdetailFragment = new VideoDetailFragment();
			vdetailFragment.setArguments(b);
			FragmentTransaction ft = mactivity.getSupportFragmentManager()
					.beginTransaction();
			ft.replace(R.id.fragment_placeholder, vdetailFragment,
					"video_detail");
			ft.addToBackStack(null);
			ft.commitAllowingStateLoss();
			mactivity.getSupportActionBar().setNavigationMode(
					ActionBar.NAVIGATION_MODE_STANDARD);

		}

	}

	// AD DISPLAY
	private void initAddMob() {

		// Both AdView ids must exist in the inflated layout; each banner gets its own default
		// request.
		AdView adview = (AdView) view.findViewById(R.id.adView_upper);
		adview.loadAd(new AdRequest.Builder().build());
		AdView adView_bottom = (AdView) view.findViewById(R.id.adView_bottom);
		adView_bottom.loadAd(new AdRequest.Builder().build());

	}

	private void initView() {

		detailImage = (ImageView) view.findViewById(R.id.detailImage);
		btnplay = (Button) view.findViewById(R.id.btnplay);
		description = (TextView) view.findViewById(R.id.description);
		title = (TextView) view.findViewById(R.id.title);
		maincheck = (RelativeLayout) view.findViewById(R.id.maincheck);
		closebutton = (Button) view.findViewById(R.id.closebutton);

	}

	private void initData() {

		// getArguments() must be non-null, so this fragment has to be created with setArguments,
		// as onConfigurationChanged does.
		model = getArguments().getSerializable("Obj");
		if (model != null) {
			// A channel fills only the title and image and leaves the description untouched; a
			// tube item fills all three.
			if (model instanceof ChannelModel) {
				livechannel = (ChannelModel) model;
				// Concatenating with "" turns a null name into the text "null" instead of passing
				// null to setText.
				title.setText(""+livechannel.getName());
				imageloader.displayImage(livechannel.getImage_url(),
						detailImage, options);
			} else if (model instanceof TubeModel) {
				tubeObj = (TubeModel) model;
				description.setText(""+tubeObj.getMedia_description());
				imageloader.displayImage(tubeObj.getMedia_thumbnail_link(),
						detailImage, options);
				title.setText(""+tubeObj.getTitle());
			}
		}

	}

	private void setListener() {

		closebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mButtoncallBack.closeButton();

			}
		});

		btnplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A channel plays its link_url; a tube item plays its 3gp content URL, not
				// media_content.
				if (model instanceof ChannelModel) {
					livechannel = (ChannelModel) model;
					onOpenMRL(livechannel.getLink_url(), mactivity);
				} else if (model instanceof TubeModel) {
					tubeObj = (TubeModel) model;
					onOpenMRL(tubeObj.getMedia_content_3gp(),mactivity);
				}
			}
		});
	}

	/**
	 * Runs the load inside a VLCCallbackTask built with the given context; url is final so that
	 * run() can read it.
	 */
	private void onOpenMRL(final String url, Context mcontext) {
		final VLCCallbackTask task = new VLCCallbackTask(mcontext) {
			@Override
			public void run() {
				AudioServiceController c = AudioServiceController.getInstance();
				c.load(url, false);
			}
		};
		task.execute();
	}

}
