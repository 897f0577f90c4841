/*
 * Butter Knife binding for HomeFragment. The constructor looks up twelve views in source and
 * stores them in the fragment's fields. Seven of them also get a debouncing click listener that
 * forwards to target.OnClick. Those seven views are kept in private fields here so unbind can
 * later detach their listeners. unbind may run once: it clears the fragment's twelve fields, then
 * removes and drops each listener.
 */
package com.sollevia.questionbank.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

/**
 * Connects the views in HomeFragment's layout to its fields and its OnClick method; unbind undoes
 * both.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * This field and the six below it hold the seven clickable views, only so unbind can remove the
   * listeners set in the constructor.
   */
  private View viewLlSearchLayout;

  private View viewRbMenuTiku;

  private View viewRbMenuZhenti;

  private View viewRbMenuMoni;

  private View viewRbMenuCuoti;

  private View viewRbMenuGonggu;

  private View viewRbMenuService;

  /**
   * Every lookup is a required one, so binding throws if an id is missing from source or a view is
   * not of the requested type; the quoted text names the field or method for that error.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is found once, cast into the fragment's field,
    // saved for unbind, then given its listener.
    View view;
    target.ivHeaderEditBack = Utils.findRequiredViewAsType(source, R.id.iv_headerEdit_back, "field 'ivHeaderEditBack'", ThumbnailView.class);
    target.tvHeaderEditEdit = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit'", TextView.class);
    target.tvHeaderEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_title, "field 'tvHeaderEditTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_layout, "field 'llSearchLayout' and method 'OnClick'");
    target.llSearchLayout = Utils.castView(view, R.id.ll_search_layout, "field 'llSearchLayout'", LinearLayout.class);
    viewLlSearchLayout = view;
    // DebouncingOnClickListener drops clicks that follow another in quick succession, so a fast
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same OnClick, so the clicked view p0 is the only sign of
        // which control was pressed.
        target.OnClick(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.home_bgaBanner, "field 'mBGABanner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.rb_menu_tiku, "field 'rbMenuTiku' and method 'OnClick'");
    target.rbMenuTiku = Utils.castView(view, R.id.rb_menu_tiku, "field 'rbMenuTiku'", RadioButton.class);
    viewRbMenuTiku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_menu_zhenti, "field 'rbMenuZhenti' and method 'OnClick'");
    target.rbMenuZhenti = Utils.castView(view, R.id.rb_menu_zhenti, "field 'rbMenuZhenti'", RadioButton.class);
    viewRbMenuZhenti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_menu_moni, "field 'rbMenuMoni' and method 'OnClick'");
    target.rbMenuMoni = Utils.castView(view, R.id.rb_menu_moni, "field 'rbMenuMoni'", RadioButton.class);
    viewRbMenuMoni = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_menu_cuoti, "field 'rbMenuCuoti' and method 'OnClick'");
    target.rbMenuCuoti = Utils.castView(view, R.id.rb_menu_cuoti, "field 'rbMenuCuoti'", RadioButton.class);
    viewRbMenuCuoti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_menu_gonggu, "field 'rbMenuGonggu' and method 'OnClick'");
    target.rbMenuGonggu = Utils.castView(view, R.id.rb_menu_gonggu, "field 'rbMenuGonggu'", RadioButton.class);
    viewRbMenuGonggu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_menu_service, "field 'rbMenuService' and method 'OnClick'");
    target.rbMenuService = Utils.castView(view, R.id.rb_menu_service, "field 'rbMenuService'", RadioButton.class);
    viewRbMenuService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the twelve fields leaves the fragment with no references to the old views.
    target.ivHeaderEditBack = null;
    target.tvHeaderEditEdit = null;
    target.tvHeaderEditTitle = null;
    target.llSearchLayout = null;
    target.tv1 = null;
    target.mBGABanner = null;
    target.rbMenuTiku = null;
    target.rbMenuZhenti = null;
    target.rbMenuMoni = null;
    target.rbMenuCuoti = null;
    target.rbMenuGonggu = null;
    target.rbMenuService = null;

    // Each listener captured the final target, so removing them stops the views from keeping the
    // fragment reachable.
    viewLlSearchLayout.setOnClickListener(null);
    viewLlSearchLayout = null;
    viewRbMenuTiku.setOnClickListener(null);
    viewRbMenuTiku = null;
    viewRbMenuZhenti.setOnClickListener(null);
    viewRbMenuZhenti = null;
    viewRbMenuMoni.setOnClickListener(null);
    viewRbMenuMoni = null;
    viewRbMenuCuoti.setOnClickListener(null);
    viewRbMenuCuoti = null;
    viewRbMenuGonggu.setOnClickListener(null);
    viewRbMenuGonggu = null;
    viewRbMenuService.setOnClickListener(null);
    viewRbMenuService = null;
  }
}
