/*
 * Serializable holder of text fields for one media item; every field starts null and is exposed
 * through plain getters and setters with no validation. VideoDetailFragment reads title,
 * media_description and media_thumbnail_link to fill its screen and plays media_content_3gp. Four
 * static lists sit beside the instance fields and are shared by every instance.
 */
package com.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TubeModel  implements Serializable{

	private String feed = null;
	private String entry = null;
	private String title = null;
	private String updated = null;
	private String media_group = null;
	private String media_category = null;
	private String media_content = null;
	private String media_content_3gp = null;
	private String media_description=null;
	private String media_thumbnail_link=null;
	private String channel_name=null;
	
	public String getChannel_name() {
		return channel_name;
	}

	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}

	/**
	 * Static, so these lists belong to the class rather than to any item, are not part of an
	 * item's serialized state, and stay null until something assigns them.
	 */
	public static ArrayList<TubeModel> Music_arr;
	public static ArrayList<TubeModel> Movie_arr;
	public static ArrayList<TubeModel> Cric_arr;
	public static ArrayList<TubeModel> Funny_arr;
	
	public String getMedia_description() {
		return media_description;
	}

	public void setMedia_description(String media_description) {
		this.media_description = media_description;
	}

	public String getMedia_thumbnail_link() {
		return media_thumbnail_link;
	}

	public void setMedia_thumbnail_link(String media_thumbnail_link) {
		this.media_thumbnail_link = media_thumbnail_link;
	}

	/**
	 * The detail screen shows this value by string concatenation, so a null title appears as the
	 * text "null".
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public String getMedia_group() {
		return media_group;
	}

	public void setMedia_group(String media_group) {
		this.media_group = media_group;
	}

	public String getMedia_category() {
		return media_category;
	}

	public void setMedia_category(String media_category) {
		this.media_category = media_category;
	}

	

	public String getMedia_content() {
		return media_content;
	}

	public void setMedia_content(String media_content) {
		this.media_content = media_content;
	}

	/**
	 * Read by the detail screen's play button as the URL passed to VLC; a null value is passed on
	 * as is.
	 */
	public String getMedia_content_3gp() {
		return media_content_3gp;
	}

	public void setMedia_content_3gp(String media_content_3gp) {
		this.media_content_3gp = media_content_3gp;
	}
	
	
}
