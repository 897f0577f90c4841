/*
 * Assigns GuideActivity's ViewPager and CirclePageIndicator from the layout by id, with no click
 * bindings. unbind clears both fields and throws if called a second time.
 */
package com.sollevia.questionbank.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Connects the views in GuideActivity's layout to its fields; unbind undoes it.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view is searched, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.splash_viewPager, "field 'mViewPager'", ViewPager.class);
    target.cpi = Utils.findRequiredViewAsType(source, R.id.cpi_guide_circle, "field 'cpi'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.cpi = null;
  }
}
