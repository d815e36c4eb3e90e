/*
 * Finds the image ad screen's views under a root view and assigns them to the activity's fields,
 * then nulls them on unbind. This covers the close controls, the timer, the ad container with its
 * sponsored, age and media views, and the overlay. Unbind works once per binding, because the
 * target reference is cleared before the fields.
 */
package com.dratavia.activity.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavia.R;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public class YandexNativeImageActivity_ViewBinding implements Unbinder {
  private YandexNativeImageActivity target;

  public YandexNativeImageActivity_ViewBinding(YandexNativeImageActivity target) {
    // Searches the decor view, so this works only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public YandexNativeImageActivity_ViewBinding(YandexNativeImageActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the found view is not of the requested class, naming the
    // field in the message.
    target.llCloseWrapper = Utils.findRequiredViewAsType(source, R.id.llCloseWrapper, "field 'llCloseWrapper'", LinearLayout.class);
    target.tvDisable = Utils.findRequiredViewAsType(source, R.id.tvDisable, "field 'tvDisable'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.ivFeedback, "field 'ivFeedback'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'adView'", NativeAdView.class);
    target.tvSponsored = Utils.findRequiredViewAsType(source, R.id.tvSponsored, "field 'tvSponsored'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.mediaView, "field 'mediaView'", MediaView.class);
    target.preventMisclickOverlay = Utils.findRequiredView(source, R.id.preventMisclickOverlay, "field 'preventMisclickOverlay'");
  }

  @Override
  public void unbind() {
    YandexNativeImageActivity target = this.target;
    // A second call, or a call after the target has been cleared, fails here rather than touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCloseWrapper = null;
    target.tvDisable = null;
    target.ivClose = null;
    target.ivFeedback = null;
    target.tvTimer = null;
    target.adView = null;
    target.tvSponsored = null;
    target.tvAge = null;
    target.mediaView = null;
    target.preventMisclickOverlay = null;
  }
}
