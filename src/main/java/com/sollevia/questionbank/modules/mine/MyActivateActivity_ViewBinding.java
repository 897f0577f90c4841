/*
 * ButterKnife binding for MyActivateActivity. The constructor finds the recycler and the refresh
 * layout by id in the source view and assigns them to the activity's fields. By default the source
 * is the window's decor view. unbind nulls both fields, and a second call throws
 * IllegalStateException. No click listeners are bound.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sollevia.questionbank.R;

public class MyActivateActivity_ViewBinding implements Unbinder {
  private MyActivateActivity target;

  public MyActivateActivity_ViewBinding(MyActivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyActivateActivity_ViewBinding(MyActivateActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_activate_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.active_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyActivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
