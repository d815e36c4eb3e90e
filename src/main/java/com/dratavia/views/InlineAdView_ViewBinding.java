/*
 * Binds InlineAdView's two view fields by id from a source view, by default the view itself, and
 * clears them on unbind.
 */
package com.dratavia.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavia.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class InlineAdView_ViewBinding implements Unbinder {
  private InlineAdView target;

  @UiThread
  public InlineAdView_ViewBinding(InlineAdView target) {
    this(target, target);
  }

  @UiThread
  public InlineAdView_ViewBinding(InlineAdView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type, so the layout must contain both ids.
    target.mBannerAdViewContainer = Utils.findRequiredViewAsType(source, R.id.bannerAdViewContainer, "field 'mBannerAdViewContainer'", LinearLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerRoot, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InlineAdView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerAdViewContainer = null;
    target.shimmerFrameLayout = null;
  }
}
