/*
 * Drives the wallpaper through the host and checks what the renderer computes: saved settings at
 * startup, moving objects, touch and shake ripples, orientation-dependent images and object
 * respawn. Each test builds its own host, and settings are written before that host exists so the
 * renderer reads them when it starts.
 */
package com.garlania.dollarslwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * Returns the largest absolute water height in the grid; 0 means the water is perfectly flat.
	 */
	static float highestWave(RipplesRender wallpaper) {
		float highest = 0;
		for (float[] column : wallpaper.last)
			for (float height : column)
				highest = Math.max(highest, Math.abs(height));
		return highest;
	}

	@Test
	public void startsWithSavedSettingsAndMovesObjects() {
		// commit() writes synchronously, so the values are stored before the wallpaper starts and
		// reads them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
			.putString("background_img", "2").putString("ripple_size", "3").putString("fly_count", "3").commit();
		WallpaperHost host = new WallpaperHost(480, 800);
		assertEquals(6, RipplesRender.ripple_size);
		assertEquals(3, RipplesRender.fly_count);
		// The texture is loaded on the first frame, not at construction.
		host.frames(1);
		assertEquals("p2.jpg", RipplesRender.background_path);
		assertNotNull(host.wallpaper.texture);
		float x = host.wallpaper.pos_object_1[0].x;
		host.frames(1);
		assertNotEquals(x, host.wallpaper.pos_object_1[0].x);
	}

	@Test
	public void touchRaisesWaterAtTouchedCellThenDecays() {
		WallpaperHost host = new WallpaperHost(480, 800);
		host.frames(1);
		// Screen (96, 560) of 480x800 is grid cell (10, 15): y grows upwards on the grid.
		host.touch(MotionEvent.ACTION_DOWN, 96, 560);
		host.frames(2);
		host.touch(MotionEvent.ACTION_UP, 96, 560);
		// After two frames the touched cell is well displaced, but the far cell (40, 35) is still
		// exactly 0, because the wave has not spread that far yet.
		assertTrue(Math.abs(host.wallpaper.last[10][15]) > 5);
		assertEquals(0, host.wallpaper.last[40][35], 0);
		// A hundred more frames must bring every cell below 0.1, which shows the waves decay.
		host.frames(100);
		assertTrue(highestWave(host.wallpaper) < 0.1f);
	}

	static float shake(boolean enabled) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
			.putBoolean("acc_enable", enabled).commit();
		WallpaperHost host = new WallpaperHost(480, 800);
		// The first reading sets a baseline; only the change of 2 on x in the second reading
		// counts as a shake.
		host.accelerate(0, 0, 9.8f);
		host.frames(2);
		host.accelerate(2, 0, 9.8f);
		host.frames(2);
		return highestWave(host.wallpaper);
	}

	@Test
	public void shakeDropsRipplesOnlyWhenEnabled() {
		assertTrue(shake(true) > 1);
		// With the accelerometer disabled, the same shake must leave the grid exactly flat.
		assertEquals(0, shake(false), 0);
	}

	@Test
	public void wideSurfaceDrawsLandscapeImages() {
		WallpaperHost host = new WallpaperHost(480, 800);
		host.frames(1);
		assertEquals("p1.jpg", RipplesRender.background_path);
		Texture portrait = host.wallpaper.texture;
		host.resize(800, 480);
		host.frames(1);
		assertEquals("l1.jpg", RipplesRender.background_path);
		assertEquals(0, portrait.getTextureObjectHandle());
	}

	@Test
	public void objectLeavingScreenRespawnsAtLeftEdge() {
		WallpaperHost host = new WallpaperHost(480, 800);
		host.wallpaper.pos_object_1[0].x = 60;
		host.frames(1);
		// One frame after the object is placed at x = 60, it must be at or left of the left edge.
		assertTrue(host.wallpaper.pos_object_1[0].x <= 0);
	}
}
