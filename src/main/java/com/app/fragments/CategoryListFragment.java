/*
 * Shows a list of mixed entries. CategoryAdapter asks getModel for each entry's ChannelModel or
 * TubeModel and draws a name-and-image row, or an ad banner where getModel gives null. A click on
 * a content row passes that same model to MainActivity.showDetail, while clicks on advert slots do
 * nothing. Any entry that is not a CombineModel is cast to AddfilledTubeModel, so the list may
 * hold only those two types.
 */
package com.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.app.model.AddfilledTubeModel;
import com.app.model.ChannelModel;
import com.app.model.CombineModel;
import com.app.model.TubeModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.player.uni.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.videolan.vlc.gui.MainActivity;

/**
 * Lists one category, the CombineModel or AddfilledTubeModel entries passed under the "List"
 * argument: a row per channel or video, an ad banner per advert slot. Choosing a row opens its
 * detail.
 */
public class CategoryListFragment extends SherlockListFragment {

	/**
	 * Shared by every row: the app icon shows while an image loads, when the row has no image
	 * link, and when loading fails.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.icon).showStubImage(R.drawable.icon)
			.showImageOnFail(R.drawable.icon).build();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast is unchecked; MainActivity passes either a CombineModel list or an
		// AddfilledTubeModel list.
		@SuppressWarnings("unchecked")
		ArrayList<Object> list = (ArrayList<Object>) getArguments().getSerializable("List");
		setListAdapter(new CategoryAdapter(list));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Serializable model = getModel(l.getItemAtPosition(position));
		// Advert slots give null and so open nothing.
		if (model != null)
			((MainActivity) getActivity()).showDetail(model);
	}

	/**
	 * The ChannelModel or TubeModel that an entry holds, or null for an advert slot.
	 */
	private static Serializable getModel(Object entry) {
		if (entry instanceof CombineModel) {
			CombineModel combine = (CombineModel) entry;
			return combine.isAdvert() ? null : combine.getChmodel();
		}
		// Anything that is not a CombineModel is taken as an AddfilledTubeModel; any other type
		// throws ClassCastException here.
		AddfilledTubeModel filled = (AddfilledTubeModel) entry;
		return filled.isAdvert() ? null : filled.getTuModel();
	}

	private class CategoryAdapter extends ArrayAdapter<Object> {

		CategoryAdapter(ArrayList<Object> list) {
			super(getActivity(), 0, list);
		}

		@Override
		public int getViewTypeCount() {
			// With two row kinds, ListView recycles a banner only into an advert slot and a
			// listrow only into a content row.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 1 for advert slots and 0 for content; getView relies on this matching its own
			// null check to reuse convertView.
			return getModel(getItem(position)) == null ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Serializable model = getModel(getItem(position));
			if (model == null) {
				// A recycled banner is returned as it is, keeping the ad it already loaded; a new
				// banner requests its ad once here.
				if (convertView == null) {
					AdView adView = new AdView(getContext());
					adView.loadAd(new AdRequest.Builder().build());
					convertView = adView;
				}
				return convertView;
			}
			if (convertView == null)
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.listrow, parent, false);
			TextView name = (TextView) convertView.findViewById(R.id.rowName);
			ImageView image = (ImageView) convertView.findViewById(R.id.rowImage);
			// Any model that is not a ChannelModel is taken as a TubeModel, whose title and
			// thumbnail link fill the row.
			if (model instanceof ChannelModel) {
				ChannelModel channel = (ChannelModel) model;
				name.setText(channel.getName());
				ImageLoader.getInstance().displayImage(channel.getImage_url(), image, options);
			} else {
				TubeModel video = (TubeModel) model;
				name.setText(video.getTitle());
				ImageLoader.getInstance().displayImage(
						video.getMedia_thumbnail_link(), image, options);
			}
			return convertView;
		}
	}
}
