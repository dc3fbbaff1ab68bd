/*
 * Serializable pair of a URL string and an int image value, held through plain getters and setters
 * with no checks; the int starts at zero.
 */
package com.app.model;

import java.io.Serializable;

public class FlyoutModel implements Serializable
{

	private String fly_url;
	private int fly_image;
	
	public String getFly_url() {
		return fly_url;
	}

	public void setFly_url(String fly_url) {
		this.fly_url = fly_url;
	}

	public int getFly_image() {
		return fly_image;
	}

	public void setFly_image(int fly_image) {
		this.fly_image = fly_image;
	}

}
