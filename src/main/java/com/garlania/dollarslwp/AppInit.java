/*
 * Application subclass whose onCreate only runs the platform's default startup.
 */
package com.garlania.dollarslwp;

import android.app.Application;

public class AppInit extends Application {
	@Override
	public void onCreate() {        
		super.onCreate();
	}
}
