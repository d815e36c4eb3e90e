/*
 * ButterKnife binding for AdmobNativeAdActivity. The constructor looks up the native ad view, the
 * disable text, the close icon, the timer text and the misclick overlay by id and assigns them to
 * the activity's fields, and unbind nulls them again. No click listeners are attached here.
 */
package com.dratavia.activity.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavia.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdmobNativeAdActivity_ViewBinding implements Unbinder {

  private AdmobNativeAdActivity target;

  public AdmobNativeAdActivity_ViewBinding(AdmobNativeAdActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public AdmobNativeAdActivity_ViewBinding(AdmobNativeAdActivity target, View source) {

    this.target = target;

    target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'nativeAdView'", NativeAdView.class);
    target.tvDisable = Utils.findRequiredViewAsType(source, R.id.tvDisable, "field 'tvDisable'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    // The overlay is bound as a plain View, so no type check is made.
    target.preventMisclickOverlay = Utils.findRequiredView(source, R.id.preventMisclickOverlay, "field 'preventMisclickOverlay'");
  }

  @Override
  public void unbind() {
    AdmobNativeAdActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeAdView = null;
    target.tvDisable = null;
    target.ivClose = null;
    target.tvTimer = null;
    target.preventMisclickOverlay = null;

  }

}
