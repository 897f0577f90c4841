/*
 * Fills in the three TextView fields of an ExerciseNextAdapter course row from the inflated row
 * view and clears them again on unbind. The constructor performs the lookups, and it keeps the
 * holder so unbind can drop the view references. A binding can be unbound only once.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

/**
 * Binds the name, count and download views of an ExerciseNextAdapter row; unbind clears them.
 */
public class ExerciseNextAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private ExerciseNextAdapter.CourseViewHolder target;

  public ExerciseNextAdapter$CourseViewHolder_ViewBinding(ExerciseNextAdapter.CourseViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row layout lacks the id or the view is not a TextView; the quoted
    // field name appears in that error.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvCourseDownload = Utils.findRequiredViewAsType(source, R.id.tv_course_download, "field 'tvCourseDownload'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseNextAdapter.CourseViewHolder target = this.target;
    // target is set to null below, so a second unbind fails here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseNum = null;
    target.tvCourseDownload = null;
  }
}
