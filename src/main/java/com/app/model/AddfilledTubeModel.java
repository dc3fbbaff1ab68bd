/*
 * Serializable wrapper pairing one TubeModel with an isAdvert flag that starts false; both fields
 * use plain getters and setters with no checks.
 */
package com.app.model;

import java.io.Serializable;

public class AddfilledTubeModel implements Serializable{

	
	private TubeModel tuModel;
	private boolean isAdvert = false;
	
	
	
	

	public TubeModel getTuModel() {
		return tuModel;
	}

	public void setTuModel(TubeModel tuModel) {
		this.tuModel = tuModel;
	}

	public boolean isAdvert() {
		return isAdvert;
	}

	public void setAdvert(boolean isAdvert) {
		this.isAdvert = isAdvert;
	}

	
}
