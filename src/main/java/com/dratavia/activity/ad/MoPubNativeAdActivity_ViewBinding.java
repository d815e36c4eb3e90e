/*
 * Looks up the six views the activity declares and stores them in its fields, then clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so it only finds
 * the views after setContentView has run, as onCreate does before ButterKnife.bind. Each lookup is
 * required: a missing view, or one of the wrong type, fails the binding instead of leaving a null
 * field.
 */
package com.dratavia.activity.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavia.R;

public class MoPubNativeAdActivity_ViewBinding implements Unbinder {
  private MoPubNativeAdActivity target;

  @UiThread
  public MoPubNativeAdActivity_ViewBinding(MoPubNativeAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoPubNativeAdActivity_ViewBinding(MoPubNativeAdActivity target, View source) {
    this.target = target;

    target.tvDisable = Utils.findRequiredViewAsType(source, R.id.tvDisable, "field 'tvDisable'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    // Kept as a plain View, so no type check is made for the overlay.
    target.preventMisclickOverlay = Utils.findRequiredView(source, R.id.preventMisclickOverlay, "field 'preventMisclickOverlay'");
    target.llCloseWrapper = Utils.findRequiredViewAsType(source, R.id.llCloseWrapper, "field 'llCloseWrapper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoPubNativeAdActivity target = this.target;
    // A second unbind fails, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDisable = null;
    target.ivClose = null;
    target.tvTimer = null;
    target.adView = null;
    target.preventMisclickOverlay = null;
    target.llCloseWrapper = null;
  }
}
