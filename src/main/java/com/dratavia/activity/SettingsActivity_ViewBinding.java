/*
 * Connects SettingsActivity's view fields and its openAdvDebug handler to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * root, so setContentView must already have run. Only btnOpenAdvDebug gets a listener here;
 * btnSave and the radio buttons get theirs in onCreate.
 */
package com.dratavia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavia.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view7f0a00f3;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.etApiHost = Utils.findRequiredViewAsType(source, R.id.etApiHost, "field 'etApiHost'", EditText.class);
    target.etWebViewHost = Utils.findRequiredViewAsType(source, R.id.etWebViewHost, "field 'etWebViewHost'", EditText.class);
    target.rbLocal = Utils.findRequiredViewAsType(source, R.id.rbLocal, "field 'rbLocal'", RadioButton.class);
    target.rbProd = Utils.findRequiredViewAsType(source, R.id.rbProd, "field 'rbProd'", RadioButton.class);
    target.rbStage = Utils.findRequiredViewAsType(source, R.id.rbStage, "field 'rbStage'", RadioButton.class);
    target.rbCustom = Utils.findRequiredViewAsType(source, R.id.rbCustom, "field 'rbCustom'", RadioButton.class);
    target.chbJsDebug = Utils.findRequiredViewAsType(source, R.id.chbJsDebug, "field 'chbJsDebug'", CheckBox.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOpenAdvDebug, "method 'openAdvDebug'");
    // The button is kept so that unbind can remove its listener.
    view7f0a00f3 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a fast double tap opens the debug screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAdvDebug();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.etApiHost = null;
    target.etWebViewHost = null;
    target.rbLocal = null;
    target.rbProd = null;
    target.rbStage = null;
    target.rbCustom = null;
    target.chbJsDebug = null;
    target.tvAppVersion = null;

    view7f0a00f3.setOnClickListener(null);
    view7f0a00f3 = null;
  }
}
