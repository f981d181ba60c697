/*
 * Checks the settings screen from three sides: the defaults and ad banner it shows, that the
 * wallpaper's service metadata names it, and that edits made in it reach a wallpaper that is
 * already running. The third test builds the host before opening settings, so the changes must
 * travel to a live renderer rather than be read at startup.
 */
package com.garlania.dollarslwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.service.wallpaper.WallpaperService;
import android.preference.ListPreference;
import android.view.ViewGroup;

import com.appbrain.AppBrainBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void screenHoldsPreferencesWithDefaultsAndBanner() {
		// setupActivity runs the activity through create, start and resume, so the preference
		// screen is inflated and defaults are applied before any lookup.
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		assertEquals("1", ((ListPreference) settings.findPreference("background_img")).getValue());
		assertEquals("2", ((ListPreference) settings.findPreference("ripple_size")).getValue());
		assertEquals("5", ((ListPreference) settings.findPreference("fly_count")).getValue());
		assertFalse(((CheckBoxPreference) settings.findPreference("acc_enable")).isChecked());
		assertTrue(((CheckBoxPreference) settings.findPreference("fly_enable")).isChecked());
		// Builds the row view for the first preference against the activity's list view; the
		// banner must be that row's last child.
		ViewGroup row = (ViewGroup) settings.getPreferenceScreen().getPreference(0).getView(null, settings.getListView());
		assertTrue(row.getChildAt(row.getChildCount() - 1) instanceof AppBrainBanner);
	}

	@Test
	public void wallpaperNamesSettingsScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Takes the first service answering the wallpaper intent, so this assumes the manifest
		// declares exactly one such service.
		ResolveInfo service = context.getPackageManager().queryIntentServices(
			new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		assertEquals(SettingsActivity.class.getName(), new WallpaperInfo(context, service).getSettingsActivity());
	}

	@Test
	public void changeReachesRunningWallpaper() {
		WallpaperHost host = new WallpaperHost(480, 800);
		// One frame is drawn before any setting changes, so the wallpaper is already running when
		// they arrive.
		host.frames(1);
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		((ListPreference) settings.findPreference("ripple_size")).setValue("3");
		((ListPreference) settings.findPreference("fly_count")).setValue("10");
		((CheckBoxPreference) settings.findPreference("acc_enable")).setChecked(true);
		((CheckBoxPreference) settings.findPreference("fly_enable")).setChecked(false);
		((ListPreference) settings.findPreference("background_img")).setValue("3");
		// The list value "3" shows up as 6 in the renderer, so the stored value is not copied
		// straight across.
		assertEquals(6, RipplesRender.ripple_size);
		assertEquals(10, RipplesRender.fly_count);
		assertTrue(RipplesRender.acc_enable);
		assertFalse(RipplesRender.fly_enable);
		// The background path is only read back after another frame: the new image is picked up
		// while drawing, not when the setting changes.
		host.frames(1);
		assertEquals("p3.jpg", RipplesRender.background_path);
	}
}
