/*
 * Butter Knife view binding for InfosFragment: the constructor looks up the tab layout and the
 * view pager in the source view and assigns them to the fragment's fields, and unbind sets them
 * back to null.
 */
package com.sollevia.questionbank.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sollevia.questionbank.R;

public class InfosFragment_ViewBinding implements Unbinder {
  private InfosFragment target;

  public InfosFragment_ViewBinding(InfosFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.Info_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InfosFragment target = this.target;
    // A second unbind finds the target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
