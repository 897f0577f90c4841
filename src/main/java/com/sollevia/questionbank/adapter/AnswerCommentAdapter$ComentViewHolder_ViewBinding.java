/*
 * Attaches the five views of a comment row (avatar, name, content, time and status label) to the
 * comment holder's fields and clears them all in unbind. Construction must come first, and unbind
 * works only once because it drops its reference to the holder before clearing.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.CircleImageView;

public class AnswerCommentAdapter$ComentViewHolder_ViewBinding implements Unbinder {
  private AnswerCommentAdapter.ComentViewHolder target;

  @UiThread
  public AnswerCommentAdapter$ComentViewHolder_ViewBinding(
      AnswerCommentAdapter.ComentViewHolder target, View source) {
    this.target = target;

    // Each lookup finds a view by id and casts it to the field's type; a missing id or another
    // view type throws here, so the row layout must contain all five ids.
    target.ivCommentHeader = Utils.findRequiredViewAsType(source, R.id.iv_comment_header, "field 'ivCommentHeader'", CircleImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentCreateAt = Utils.findRequiredViewAsType(source, R.id.tv_comment_createAt, "field 'tvCommentCreateAt'", TextView.class);
    target.tv_comment_state = Utils.findRequiredViewAsType(source, R.id.tv_comment_state, "field 'tv_comment_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCommentAdapter.ComentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentHeader = null;
    target.tvCommentName = null;
    target.tvCommentContent = null;
    target.tvCommentCreateAt = null;
    target.tv_comment_state = null;
  }
}
