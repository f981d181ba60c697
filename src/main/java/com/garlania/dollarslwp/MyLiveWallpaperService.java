/*
 * Runs a libGDX live wallpaper whose drawing comes from RipplesRender. When the backend creates
 * the app, the service puts the default display and itself in public static fields, builds a
 * configuration with wallpaper touch events turned on, and hands an inner listener to initialize.
 * The listener leaves the scene unchanged on home-screen scrolling and preview changes.
 */
package com.garlania.dollarslwp;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

public class MyLiveWallpaperService extends AndroidLiveWallpaperService {
	/**
	 * Set in onCreateApplication, so null until the backend has created the app.
	 */
	public static Display display = null;
	public static MyLiveWallpaperService instance = null;
        
    public static final String SHARED_PREFS_NAME="rwallpaper_settings";


	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		MyLiveWallpaperService.display=((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		MyLiveWallpaperService.instance=this;
                
		final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// False selects the OpenGL ES 1.x renderer rather than ES 2.0.
		cfg.useGL20 = false;
		// Android hands a wallpaper raw touches only when the engine asks for them.
		cfg.getTouchEventsForLiveWallpaper = true;

		ApplicationListener gdxWallpaperListener = new MyLiveWallpaperListener(getApplicationContext());
		initialize(gdxWallpaperListener, cfg);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static class MyLiveWallpaperListener extends RipplesRender implements AndroidWallpaperListener {

		public MyLiveWallpaperListener(Context context) {
			super(context);
		}
		
		
		
		/**
		 * Scrolling between home screens has no effect on the scene.
		 */
		public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
				//do nothing
		}

		public void previewStateChange(boolean isPreview) {
			
		}

	}
}
