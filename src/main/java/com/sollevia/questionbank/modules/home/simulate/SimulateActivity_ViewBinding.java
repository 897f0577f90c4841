/*
 * Looks up the four views of SimulateActivity by id, assigns them to its fields and sets those
 * fields back to null on unbind.
 */
package com.sollevia.questionbank.modules.home.simulate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class SimulateActivity_ViewBinding implements Unbinder {
  private SimulateActivity target;

  public SimulateActivity_ViewBinding(SimulateActivity target) {
    // When no root is given, the search uses the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SimulateActivity_ViewBinding(SimulateActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is absent or the view has another type, so a
    // layout change fails at bind time.
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
  }

  @Override
  public void unbind() {
    SimulateActivity target = this.target;
    // Unbind may happen only once. A second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime2 = null;
    target.tvTime3 = null;
    target.ivHeaderLeft = null;
    target.ivHeaderRight = null;
  }
}
