/*
 * Butter Knife binding for PlayerActivity that assigns six views (tab layout, view pager, two text
 * views and two image views) from the source view to the target's fields. unbind sets them back to
 * null, after which the binding holds no reference to the activity.
 */
package com.sollevia.questionbank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sollevia.questionbank.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the window or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.play_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewPager, "field 'mViewPager'", ViewPager.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    // Same ids as PlayerActivityChange plus start_iv and icon_play_iv, which must be ImageViews in
    // this layout.
    target.start_iv = Utils.findRequiredViewAsType(source, R.id.start_iv, "field 'start_iv'", ImageView.class);
    target.icon_play_iv = Utils.findRequiredViewAsType(source, R.id.icon_play_iv, "field 'icon_play_iv'", ImageView.class);
    target.js_all_tv = Utils.findRequiredViewAsType(source, R.id.js_all_tv, "field 'js_all_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeat unbind throw instead of running
    // twice.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.name_tv = null;
    target.start_iv = null;
    target.icon_play_iv = null;
    target.js_all_tv = null;
  }
}
