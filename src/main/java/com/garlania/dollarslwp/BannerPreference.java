/*
 * Preference row that shows an AppBrain ad banner in a settings screen. The constructors just
 * forward to Preference; each time the row's view is built, a new banner is appended to the
 * default row layout and asked to request an ad.
 */
package com.garlania.dollarslwp;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.appbrain.AppBrainBanner;

public class BannerPreference extends Preference {
  public BannerPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public BannerPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BannerPreference(Context context) {
    super(context);
  }

  @Override
  protected View onCreateView(ViewGroup parent) {
    View view = super.onCreateView(parent);
    // Relies on the inherited row view being a LinearLayout, which the cast below requires.
    AppBrainBanner banner = new AppBrainBanner(getContext());
    ((LinearLayout) view).addView(banner);
    banner.requestAd();
    return view;
  }
}
