/*
 * Binds the single RecyclerView field of QuestionsExerciseActivity, found by its id under the
 * given root (the window's decor view by default). unbind() clears the field and throws if it is
 * called a second time.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class QuestionsExerciseActivity_ViewBinding implements Unbinder {
  private QuestionsExerciseActivity target;

  @UiThread
  public QuestionsExerciseActivity_ViewBinding(QuestionsExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsExerciseActivity_ViewBinding(QuestionsExerciseActivity target, View source) {
    this.target = target;

    // Binding fails at once, not later, if the layout has no view with this id or that view is not
    // a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exercise_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsExerciseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
