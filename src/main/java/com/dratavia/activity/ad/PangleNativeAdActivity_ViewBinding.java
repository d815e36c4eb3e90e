/*
 * Binds the Pangle activity's view fields when ButterKnife.bind is called on it. The constructor
 * looks up each view id in the source view, checks it against the field's type and stores it in
 * the activity. unbind sets the same fields back to null and may run only once.
 */
package com.dratavia.activity.ad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavia.R;

public class PangleNativeAdActivity_ViewBinding implements Unbinder {
  private PangleNativeAdActivity target;

  public PangleNativeAdActivity_ViewBinding(PangleNativeAdActivity target) {
    // This form searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PangleNativeAdActivity_ViewBinding(PangleNativeAdActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type;
    // the quoted string names the field in that error.
    target.tvDisable = Utils.findRequiredViewAsType(source, R.id.tvDisable, "field 'tvDisable'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.llAdChoises = Utils.findRequiredViewAsType(source, R.id.llAdChoises, "field 'llAdChoises'", LinearLayout.class);
    target.tvSponsored = Utils.findRequiredViewAsType(source, R.id.tvSponsored, "field 'tvSponsored'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", TextView.class);
    target.tvSosicalContext = Utils.findRequiredViewAsType(source, R.id.tvSosicalContext, "field 'tvSosicalContext'", TextView.class);
    target.btnCallToAction = Utils.findRequiredViewAsType(source, R.id.btnCallToAction, "field 'btnCallToAction'", Button.class);
    // The overlay field is a plain View, so it is looked up without a type check.
    target.preventMisclickOverlay = Utils.findRequiredView(source, R.id.preventMisclickOverlay, "field 'preventMisclickOverlay'");
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PangleNativeAdActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, so any later use of these views
    // throws NullPointerException.
    target.tvDisable = null;
    target.ivClose = null;
    target.tvTimer = null;
    target.ivBackground = null;
    target.llAdChoises = null;
    target.tvSponsored = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvBody = null;
    target.tvSosicalContext = null;
    target.btnCallToAction = null;
    target.preventMisclickOverlay = null;
    target.rlParent = null;
  }
}
