/*
 * Shared, mutable static lists, one per channel category, each mixing channel entries and advert
 * slots as CombineModel. MainActivity.onCreate reads them once, in the order declared here, and
 * gives each list to a tab as its tag. They must therefore be filled before MainActivity is
 * created; a field reassigned later no longer reaches the tab that took the old list.
 */
package com.app.constants;

import com.app.model.CombineModel;

import java.util.ArrayList;

/**
 * The channel lists of each category, with their advert slots, as the splash builds them.
 */
public class Channels {
	public static ArrayList<CombineModel> cbengali_channelList;
	public static ArrayList<CombineModel> cdevotional_channelList;
	public static ArrayList<CombineModel> ceducational_channelList;
	public static ArrayList<CombineModel> cenglish_channelList;
	public static ArrayList<CombineModel> centertainment_channelList;
	public static ArrayList<CombineModel> cfashionlifestyle_channelList;
	public static ArrayList<CombineModel> cinfotainment_channelList;
	public static ArrayList<CombineModel> ckids_channelList;
	public static ArrayList<CombineModel> cmovie_channelList;
	public static ArrayList<CombineModel> cmusic_channelList;
	public static ArrayList<CombineModel> cnews_channelList;
	public static ArrayList<CombineModel> cpunjabi_channelList;
	public static ArrayList<CombineModel> cregional_channelList;
	public static ArrayList<CombineModel> csports_channelList;
	public static ArrayList<CombineModel> ctamil_channelList;
	public static ArrayList<CombineModel> ctelgu_channelList;
	public static ArrayList<CombineModel> cmalayam_channelList;
}
