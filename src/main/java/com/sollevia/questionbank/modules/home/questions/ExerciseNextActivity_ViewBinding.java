/*
 * Connects ExerciseNextActivity's four view fields to views looked up by id, and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument form
 * searches any given root view. findRequiredViewAsType fails for a missing or wrongly typed view,
 * and the quoted field name is used to identify it. unbind nulls the fields and the target, so a
 * second call throws.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class ExerciseNextActivity_ViewBinding implements Unbinder {
  private ExerciseNextActivity target;

  public ExerciseNextActivity_ViewBinding(ExerciseNextActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseNextActivity_ViewBinding(ExerciseNextActivity target, View source) {
    this.target = target;

    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exercise_next_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExerciseNextActivity target = this.target;
    // Nulling target below makes this check reject any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.mRecyclerView = null;
  }
}
