/*
 * Binds the views of ExerciseTwoActivity's layout into its fields and clears them again. The
 * constructor looks up the header's left and right ThumbnailViews, the header title TextView and a
 * RecyclerView under the given root view. unbind() nulls those same four fields, and a binder can
 * be unbound only once.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class ExerciseTwoActivity_ViewBinding implements Unbinder {
  private ExerciseTwoActivity target;

  @UiThread
  public ExerciseTwoActivity_ViewBinding(ExerciseTwoActivity target) {
    // With no root given, the search runs under the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseTwoActivity_ViewBinding(ExerciseTwoActivity target, View source) {
    this.target = target;

    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exercise_next_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseTwoActivity target = this.target;
    // A second unbind() fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.mRecyclerView = null;
  }
}
