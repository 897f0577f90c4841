/*
 * Binds ExamFragment's recycler view from the exam_recyclerView id under the given root. unbind
 * nulls it, and the target is cleared first so that a repeated unbind throws.
 */
package com.sollevia.questionbank.modules.infos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  public ExamFragment_ViewBinding(ExamFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
