/*
 * ButterKnife binding for OverYearsActivity. The constructors look up the header views and the
 * RecyclerView by id under a root view and store them in the activity's fields, and unbind clears
 * those fields again. The one-argument form uses the window's decor view as that root.
 */
package com.sollevia.questionbank.modules.home.overyear;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class OverYearsActivity_ViewBinding implements Unbinder {
  private OverYearsActivity target;

  @UiThread
  public OverYearsActivity_ViewBinding(OverYearsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverYearsActivity_ViewBinding(OverYearsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.over_years_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverYearsActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.mRecyclerView = null;
  }
}
