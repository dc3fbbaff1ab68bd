package com.app.constants;

/**
 * Values and settings shared through the process.
 */
public class Constants {

	/**
	 * The screen size in pixels, stored by the splash.
	 */
	public static int SCREEN_WIDTH;
	/**
	 * This stays 0 until the splash stores it, so anything that reads it earlier sees zero.
	 */
	public static int SCREEN_HEIGHT;

	/**
	 * The video categories, as stored in the database; each also names its tab's string.
	 */
	public static final String[] VIDEO_CATEGORIES = { "Music", "Movie", "Cricket", "Funny" };

	/**
	 * The feed address of a video category, %s standing for the category. It points at this
	 * machine by default.
	 */
	public static String FEED_URL = "http://localhost:8080/feeds/%s.xml";
}
