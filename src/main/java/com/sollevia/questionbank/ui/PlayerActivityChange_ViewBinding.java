/*
 * Butter Knife binding for PlayerActivityChange: the constructor finds the tab layout, view pager
 * and two text views in the source view and assigns them to the target's fields, and unbind clears
 * them again.
 */
package com.sollevia.questionbank.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sollevia.questionbank.R;

public class PlayerActivityChange_ViewBinding implements Unbinder {
  private PlayerActivityChange target;

  public PlayerActivityChange_ViewBinding(PlayerActivityChange target) {
    // Without an explicit source, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerActivityChange_ViewBinding(PlayerActivityChange target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.play_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewPager, "field 'mViewPager'", ViewPager.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.js_all_tv = Utils.findRequiredViewAsType(source, R.id.js_all_tv, "field 'js_all_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerActivityChange target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.name_tv = null;
    target.js_all_tv = null;
  }
}
