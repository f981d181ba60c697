package com.garlania.dollarslwp;

import android.preference.ListPreference;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the wallpaper as Android would for a few seconds with a touch, then opens its settings
 * and changes the background while it runs, printing what the wallpaper computed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		WallpaperHost host = new WallpaperHost(480, 800);
		// At 40 ms per frame, 25 frames is one second of wallpaper time.
		host.frames(25);
		host.touch(MotionEvent.ACTION_DOWN, 240, 400);
		// The finger stays down for two frames before lifting.
		host.frames(2);
		host.touch(MotionEvent.ACTION_UP, 240, 400);
		// The touched grid cell, truncated to index the height grid.
		int x = (int) host.wallpaper.point.x, y = (int) host.wallpaper.point.y;
		System.out.println("texture " + RipplesRender.background_path + "; touch at (240, 400) hit cell (" + x + ", " + y
			+ "), water height " + host.wallpaper.last[x][y]);
		host.frames(50);
		System.out.println(host.frames + " frames drawn; water height at the touched cell " + host.wallpaper.last[x][y]
			+ "; first object at " + host.wallpaper.pos_object_1[0]);
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		((ListPreference) settings.findPreference("background_img")).setValue("2");
		// The new background is picked up only by the next frame.
		host.frames(1);
		System.out.println("settings: background 1 -> 2; texture " + RipplesRender.background_path);
	}
}
