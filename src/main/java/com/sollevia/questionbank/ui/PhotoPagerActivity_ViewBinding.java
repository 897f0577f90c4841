/*
 * Binds PhotoPagerActivity's pager and page-number text view into its fields, looking them up in
 * the decor view or in a given root. Each lookup throws if its id is absent or the view is of
 * another type.
 */
package com.sollevia.questionbank.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

/**
 * Binds the pager and the page counter of PhotoPagerActivity; unbind clears them.
 */
public class PhotoPagerActivity_ViewBinding implements Unbinder {
  private PhotoPagerActivity target;

  public PhotoPagerActivity_ViewBinding(PhotoPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPagerActivity_ViewBinding(PhotoPagerActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoPagerActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvNum = null;
  }
}
