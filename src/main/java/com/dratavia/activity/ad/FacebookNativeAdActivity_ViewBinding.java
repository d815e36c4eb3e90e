/*
 * ButterKnife binding for FacebookNativeAdActivity. The constructor finds by id the timer, the
 * close and disable controls, the ad layout, the ad choices container, the media view, the icon,
 * the text views, the call-to-action button and the overlay, and assigns each to the activity's
 * field; unbind nulls them all. It attaches no listeners, since the activity sets its own click
 * handlers in onCreate.
 */
package com.dratavia.activity.ad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavia.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public class FacebookNativeAdActivity_ViewBinding implements Unbinder {

  private FacebookNativeAdActivity target;

  public FacebookNativeAdActivity_ViewBinding(FacebookNativeAdActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public FacebookNativeAdActivity_ViewBinding(FacebookNativeAdActivity target, View source) {

    this.target = target;
    target.tvDisable = Utils.findRequiredViewAsType(source, R.id.tvDisable, "field 'tvDisable'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    // The view with id nativeAdView is stored in the field adView and must be a NativeAdLayout, or
    // binding fails.
    target.adView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'adView'", NativeAdLayout.class);
    target.llAdChoises = Utils.findRequiredViewAsType(source, R.id.llAdChoises, "field 'llAdChoises'", LinearLayout.class);
    target.tvSponsored = Utils.findRequiredViewAsType(source, R.id.tvSponsored, "field 'tvSponsored'", TextView.class);
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.mediaView, "field 'mediaView'", MediaView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", TextView.class);
    target.tvSosicalContext = Utils.findRequiredViewAsType(source, R.id.tvSosicalContext, "field 'tvSosicalContext'", TextView.class);
    target.btnCallToAction = Utils.findRequiredViewAsType(source, R.id.btnCallToAction, "field 'btnCallToAction'", Button.class);
    // The overlay is taken as a plain View with no type check.
    target.preventMisclickOverlay = Utils.findRequiredView(source, R.id.preventMisclickOverlay, "field 'preventMisclickOverlay'");
  }

  @Override
  public void unbind() {
    FacebookNativeAdActivity target = this.target;
    // A second unbind throws, so the binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields no longer point at any bound view.
    target.tvDisable = null;
    target.ivClose = null;
    target.tvTimer = null;
    target.adView = null;
    target.llAdChoises = null;
    target.tvSponsored = null;
    target.mediaView = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvBody = null;
    target.tvSosicalContext = null;
    target.btnCallToAction = null;
    target.preventMisclickOverlay = null;

  }

}
