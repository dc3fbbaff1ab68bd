/*
 * Serializable wrapper pairing one ChannelModel with an isAdvert flag that starts false; both
 * fields use plain getters and setters with no checks.
 */
package com.app.model;

import java.io.Serializable;

public class CombineModel implements Serializable{
	
	
	private ChannelModel chmodel;
	private boolean isAdvert =false;
	
	public ChannelModel getChmodel() {
		return chmodel;
	}

	public void setChmodel(ChannelModel chmodel) {
		this.chmodel = chmodel;
	}

	public boolean isAdvert() {
		return isAdvert;
	}

	public void setAdvert(boolean isAdvert) {
		this.isAdvert = isAdvert;
	}

}
