/*
 * Makes a click on the tv_comment view call the fragment's showComment, and removes that listener
 * on unbind, which can run only once.
 */
package com.sollevia.questionbank.modules.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  private View tvCommentView;

  public AnswerFragment_ViewBinding(final AnswerFragment target, View source) {
    this.target = target;

    View view;
    // Only a click is bound and the fragment gets no field for this view, so unbind has no fields
    // to clear.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'showComment'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showComment();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
