/*
 * Connects the four views of one search-result row to a SearchResultAdapter.SearchViewHolder, and
 * later disconnects them. The constructor finds each view by id and casts it into the matching
 * holder field; unbind nulls those fields and works once per binding.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class SearchResultAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.SearchViewHolder target;

  public SearchResultAdapter$SearchViewHolder_ViewBinding(SearchResultAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class,
    // so the row layout must hold all four ids with these view types.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvAlreadyGo = Utils.findRequiredViewAsType(source, R.id.tv_already_go, "field 'tvAlreadyGo'", ImageView.class);
    target.tvCourseSign = Utils.findRequiredViewAsType(source, R.id.tv_course_sign, "field 'tvCourseSign'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.SearchViewHolder target = this.target;
    // A second call finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseNum = null;
    target.tvAlreadyGo = null;
    target.tvCourseSign = null;
  }
}
