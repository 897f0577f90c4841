/*
 * Fills the four view fields of OneWeekAdapter.NextViewHolder from an inflated row and clears them
 * again. The constructor runs when the holder calls ButterKnife.bind on its row, and unbind
 * reverses that and may run only once.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class OneWeekAdapter$NextViewHolder_ViewBinding implements Unbinder {
  private OneWeekAdapter.NextViewHolder target;

  public OneWeekAdapter$NextViewHolder_ViewBinding(OneWeekAdapter.NextViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has a different type, and
    // the message names the field. The layout must hold all four ids, and tv_already_go must be an
    // ImageView.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvAlreadyGo = Utils.findRequiredViewAsType(source, R.id.tv_already_go, "field 'tvAlreadyGo'", ImageView.class);
    target.tvCourseSign = Utils.findRequiredViewAsType(source, R.id.tv_course_sign, "field 'tvCourseSign'", TextView.class);
  }

  @Override
  public void unbind() {
    OneWeekAdapter.NextViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseNum = null;
    target.tvAlreadyGo = null;
    target.tvCourseSign = null;
  }
}
