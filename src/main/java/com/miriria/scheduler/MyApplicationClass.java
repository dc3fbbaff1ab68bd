/*
 * Application subclass holding one static flag, initially true, shared across the process.
 */
package com.miriria.scheduler;

import android.app.Application;

public class MyApplicationClass extends Application {
	
	 public static boolean flag = true;
}
