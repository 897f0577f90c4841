/*
 * Binds ExamInfoFragment's recycler view from the exam_info_recyclerView id under the supplied
 * root. ButterKnife throws if the view is missing or of another type. unbind nulls the field, and
 * calling it twice throws.
 */
package com.sollevia.questionbank.modules.infos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class ExamInfoFragment_ViewBinding implements Unbinder {
  private ExamInfoFragment target;

  public ExamInfoFragment_ViewBinding(ExamInfoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_info_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
