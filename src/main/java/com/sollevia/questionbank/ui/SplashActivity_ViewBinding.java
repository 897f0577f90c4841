/*
 * Binds SplashActivity's root linear layout into its splash_layout field, looking it up in the
 * decor view or in a given root. The lookup throws if the view is missing or is not a
 * LinearLayout, and unbind clears the field once, throwing if called again.
 */
package com.sollevia.questionbank.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

/**
 * Connects the views in SplashActivity's layout to its fields; unbind undoes it.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splash_layout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splash_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash_layout = null;
  }
}
