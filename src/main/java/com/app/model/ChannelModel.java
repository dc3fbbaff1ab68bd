package com.app.model;

import java.io.Serializable;

/**
 * One TV channel read from an asset file. Serializable so it can travel in a Bundle under "Obj".
 */
public class ChannelModel implements Serializable {

	private String catName;
	private String name;
	private String image_url;
	/**
	 * Every field stays null until it is set, and the getters return it as given, with no default.
	 */
	private String link_url;

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
}
