/*
 * Binds ActiveCodeListActivity's three header views, its code list RecyclerView and its refresh
 * layout to views found by id, and sets all five fields back to null on unbind.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class ActiveCodeListActivity_ViewBinding implements Unbinder {
  private ActiveCodeListActivity target;

  public ActiveCodeListActivity_ViewBinding(ActiveCodeListActivity target) {
    // The one-argument form uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveCodeListActivity_ViewBinding(ActiveCodeListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type, and the field name
    // appears in the error message.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_active_code_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.active_code_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActiveCodeListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
