/*
 * Binds the four TextViews of a QuestionsExerciseAdapter.ExerciseViewHolder row (name, count,
 * price and activate label) by id lookup and cast. On unbind it sets them back to null.
 * ButterKnife.bind in the holder's constructor runs this binding.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class QuestionsExerciseAdapter$ExerciseViewHolder_ViewBinding implements Unbinder {
  private QuestionsExerciseAdapter.ExerciseViewHolder target;

  @UiThread
  public QuestionsExerciseAdapter$ExerciseViewHolder_ViewBinding(
      QuestionsExerciseAdapter.ExerciseViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView. The quoted name is
    // used only in that error message.
    target.tvQuestionsName = Utils.findRequiredViewAsType(source, R.id.tv_questions_name, "field 'tvQuestionsName'", TextView.class);
    target.tvQuestionsNumber = Utils.findRequiredViewAsType(source, R.id.tv_questions_number, "field 'tvQuestionsNumber'", TextView.class);
    target.tvQuestionsPrice = Utils.findRequiredViewAsType(source, R.id.tv_questions_price, "field 'tvQuestionsPrice'", TextView.class);
    target.tvQuestionsActivate = Utils.findRequiredViewAsType(source, R.id.tv_questions_activate, "field 'tvQuestionsActivate'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionsExerciseAdapter.ExerciseViewHolder target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionsName = null;
    target.tvQuestionsNumber = null;
    target.tvQuestionsPrice = null;
    target.tvQuestionsActivate = null;
  }
}
