/*
 * Callback the host activity implements so the detail screen's close button hands closing back to
 * it.
 */
package com.app.interfaces;

public interface ButtonListener {
	public void closeButton();
}
