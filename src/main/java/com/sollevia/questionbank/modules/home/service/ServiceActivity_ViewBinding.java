/*
 * Binds ServiceActivity's view fields to the views in its layout and routes clicks on five of them
 * to OnClicked. Each clickable view is kept in its own field so unbind can detach its listener
 * later. unbind then clears the activity's fields and those references. The three views that take
 * no clicks are only looked up and cast.
 */
package com.sollevia.questionbank.modules.home.service;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View saleFrontClick;
  private View wxFrontClick;
  private View wxAfterClick;
  private View saleAfterClick;
  private View saleTelClick;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Without an explicit source, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error. castView then checks that the view has the
    // expected type.
    view = Utils.findRequiredView(source, R.id.tv_sale_front, "field 'tvSaleFront' and method 'OnClicked'");
    target.tvSaleFront = Utils.castView(view, R.id.tv_sale_front, "field 'tvSaleFront'", TextView.class);
    saleFrontClick = view;
    // The debouncing listener drops any click that arrives while its shared enabled flag is off,
    // until its re-enable post runs on the main thread. A quick double tap therefore calls
    // OnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_front, "field 'tv_wx_front' and method 'OnClicked'");
    target.tv_wx_front = Utils.castView(view, R.id.tv_wx_front, "field 'tv_wx_front'", TextView.class);
    wxFrontClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_after, "field 'tv_wx_after' and method 'OnClicked'");
    target.tv_wx_after = Utils.castView(view, R.id.tv_wx_after, "field 'tv_wx_after'", TextView.class);
    wxAfterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_after, "field 'tvSaleAfter' and method 'OnClicked'");
    target.tvSaleAfter = Utils.castView(view, R.id.tv_sale_after, "field 'tvSaleAfter'", TextView.class);
    saleAfterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    // These three are looked up and cast in one step because no click handler is bound to them.
    target.tvCustomPhone = Utils.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
    target.rlSaleFront = Utils.findRequiredViewAsType(source, R.id.rl_sale_front, "field 'rlSaleFront'", RelativeLayout.class);
    target.rlSaleAfter = Utils.findRequiredViewAsType(source, R.id.rl_sale_after, "field 'rlSaleAfter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_sale_tel, "field 'rlSaleTel' and method 'OnClicked'");
    target.rlSaleTel = Utils.castView(view, R.id.rl_sale_tel, "field 'rlSaleTel'", RelativeLayout.class);
    saleTelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleFront = null;
    target.tv_wx_front = null;
    target.tv_wx_after = null;
    target.tvSaleAfter = null;
    target.tvCustomPhone = null;
    target.rlSaleFront = null;
    target.rlSaleAfter = null;
    target.rlSaleTel = null;

    // Listeners are removed from the stored views so the views no longer hold the activity through
    // the anonymous listener classes, which capture target.
    saleFrontClick.setOnClickListener(null);
    saleFrontClick = null;
    wxFrontClick.setOnClickListener(null);
    wxFrontClick = null;
    wxAfterClick.setOnClickListener(null);
    wxAfterClick = null;
    saleAfterClick.setOnClickListener(null);
    saleAfterClick = null;
    saleTelClick.setOnClickListener(null);
    saleTelClick = null;
  }
}
