/*
 * Connects each view field of the app-install activity to the view with the matching id, and
 * clears them again. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. Both run on the UI thread after the layout is set, and
 * unbind nulls every field and may be called only once.
 */
package com.dratavia.activity.ad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavia.R;
import com.dratavia.views.RatingView;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public class YandexNativeAppInstallActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private YandexNativeAppInstallActivity target;

  @UiThread
  public YandexNativeAppInstallActivity_ViewBinding(YandexNativeAppInstallActivity target) {
    // The decor view contains what setContentView inflated, so this must run after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YandexNativeAppInstallActivity_ViewBinding(YandexNativeAppInstallActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type. A layout change that drops or retypes a view therefore fails here rather
    // than later.
    target.llCloseWrapper = Utils.findRequiredViewAsType(source, R.id.llCloseWrapper, "field 'llCloseWrapper'", LinearLayout.class);
    target.tvDisable = Utils.findRequiredViewAsType(source, R.id.tvDisable, "field 'tvDisable'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.ivFeedback, "field 'ivFeedback'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'adView'", NativeAdView.class);
    target.tvSponsored = Utils.findRequiredViewAsType(source, R.id.tvSponsored, "field 'tvSponsored'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.mediaView, "field 'mediaView'", MediaView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.ratingView, "field 'ratingView'", RatingView.class);
    target.tvReviewCounter = Utils.findRequiredViewAsType(source, R.id.tvReviewCounter, "field 'tvReviewCounter'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tvWarning, "field 'tvWarning'", TextView.class);
    target.btnCallToAction = Utils.findRequiredViewAsType(source, R.id.btnCallToAction, "field 'btnCallToAction'", Button.class);
    // Declared as a plain View, so no type check is needed.
    target.preventMisclickOverlay = Utils.findRequiredView(source, R.id.preventMisclickOverlay, "field 'preventMisclickOverlay'");
  }

  @Override
  public void unbind() {
    YandexNativeAppInstallActivity target = this.target;
    // The target is checked and cleared before any field write, so a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference the constructor set is released, in the same set of fields.
    target.llCloseWrapper = null;
    target.tvDisable = null;
    target.ivClose = null;
    target.ivFeedback = null;
    target.tvTimer = null;
    target.ivBackground = null;
    target.adView = null;
    target.tvSponsored = null;
    target.tvAge = null;
    target.mediaView = null;
    target.ivIcon = null;
    target.ratingView = null;
    target.tvReviewCounter = null;
    target.tvTitle = null;
    target.tvBody = null;
    target.tvWarning = null;
    target.btnCallToAction = null;
    target.preventMisclickOverlay = null;
  }
}
