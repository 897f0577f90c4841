/*
 * Binds each annotated view field of StudyProgressActivity to the view with the matching id,
 * checking its type, and nulls every one of those fields again on unbind. The single-argument
 * constructor searches under the window's decor view, and the two-argument one accepts any root
 * view. After unbind, the activity's view fields are null, so any code that runs later must not
 * touch them.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class StudyProgressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and setting it to null is what marks the binding as cleared.
   */
  private StudyProgressActivity target;

  @UiThread
  public StudyProgressActivity_ViewBinding(StudyProgressActivity target) {
    // The decor view is the root of the window, so the layout must be set before this constructor
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyProgressActivity_ViewBinding(StudyProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.tvStudyTitle = Utils.findRequiredViewAsType(source, R.id.tv_study_title, "field 'tvStudyTitle'", TextView.class);
    target.tvAlreadyStudy = Utils.findRequiredViewAsType(source, R.id.tv_already_study, "field 'tvAlreadyStudy'", TextView.class);
    target.tvStudyRight = Utils.findRequiredViewAsType(source, R.id.tv_study_right, "field 'tvStudyRight'", TextView.class);
    target.tvStudyError = Utils.findRequiredViewAsType(source, R.id.tv_study_error, "field 'tvStudyError'", TextView.class);
    target.tvStudyUndone = Utils.findRequiredViewAsType(source, R.id.tv_study_undone, "field 'tvStudyUndone'", TextView.class);
    target.tvLearningProgress = Utils.findRequiredViewAsType(source, R.id.tv_learning_progress, "field 'tvLearningProgress'", TextView.class);
    target.pbProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progressBar, "field 'pbProgressBar'", ProgressBar.class);
    target.tvStudyProgress = Utils.findRequiredViewAsType(source, R.id.tv_study_progress, "field 'tvStudyProgress'", TextView.class);
    target.tvLearningAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_learning_accuracy, "field 'tvLearningAccuracy'", TextView.class);
    target.pbAccuracyProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_accuracy_progressBar, "field 'pbAccuracyProgressBar'", ProgressBar.class);
    target.tvAlreadyStudyProgress = Utils.findRequiredViewAsType(source, R.id.tv_already_study_progress, "field 'tvAlreadyStudyProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyProgressActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity no longer holds references to the views after
    // unbind.
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.tvStudyTitle = null;
    target.tvAlreadyStudy = null;
    target.tvStudyRight = null;
    target.tvStudyError = null;
    target.tvStudyUndone = null;
    target.tvLearningProgress = null;
    target.pbProgressBar = null;
    target.tvStudyProgress = null;
    target.tvLearningAccuracy = null;
    target.pbAccuracyProgressBar = null;
    target.tvAlreadyStudyProgress = null;
  }
}
