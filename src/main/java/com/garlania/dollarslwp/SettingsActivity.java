/*
 * Settings screen for the wallpaper: it shows an interstitial ad when opened and, while in the
 * foreground, copies every changed preference into static fields of RipplesRender for the renderer
 * to read.
 */
package com.garlania.dollarslwp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	private InterstitialBuilder interstitialBuilder;  //Ads

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		AppBrain.init(this);
		// The ad is requested and shown at once, so it appears on every creation of this screen.
		interstitialBuilder = InterstitialBuilder.create().setAdId(AdId.DEFAULT).preload(this);
		interstitialBuilder.show(this);
		addPreferencesFromResource(R.xml.settings_layout);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// All five settings are reread on any change, whatever the key. List values are strings
		// and are parsed, so a non-numeric value throws. ripple_size is doubled: "3" becomes 6.
		RipplesRender.acc_enable = sharedPreferences.getBoolean("acc_enable", false); //Get acc_enable pref
		RipplesRender.fly_enable = sharedPreferences.getBoolean("fly_enable", true); //Get fly_enable pref
		RipplesRender.ripple_size = Integer.parseInt(sharedPreferences.getString("ripple_size", "2")) * 2; //Get ripple_size pref
		RipplesRender.fly_count = Integer.parseInt(sharedPreferences.getString("fly_count", "5")); //Get fly_count pref
		RipplesRender.setBackground(Integer.parseInt(sharedPreferences.getString("background_img", "1"))); //Get background_img pref
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is active only between resume and pause, so changes made while paused are
		// not copied here.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
