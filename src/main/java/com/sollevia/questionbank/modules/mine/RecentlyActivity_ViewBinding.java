/*
 * Connects a RecentlyActivity to its tab strip and view pager by finding them in a view tree and
 * assigning them to the activity's fields, and clears those fields again on unbind.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sollevia.questionbank.R;

public class RecentlyActivity_ViewBinding implements Unbinder {
  private RecentlyActivity target;

  @UiThread
  public RecentlyActivity_ViewBinding(RecentlyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentlyActivity_ViewBinding(RecentlyActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_recntly, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.recently_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyActivity target = this.target;
    // The first unbind nulls target, so a second call throws and each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
