/*
 * Connects a CommentViewHolder's avatar image and its username, time and content text fields to
 * views found by id in a comment row, and nulls them on unbind. Unbind clears the stored target
 * first, so it may be called once; a second call throws IllegalStateException.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.CircleImageView;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentViewHolder target;

  @UiThread
  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is of another class,
    // so the row layout must supply all four ids with these types.
    target.ivCommentHeader = Utils.findRequiredViewAsType(source, R.id.iv_comment_header, "field 'ivCommentHeader'", CircleImageView.class);
    target.tvCommentUsername = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUsername'", TextView.class);
    target.tvCommentCreateAt = Utils.findRequiredViewAsType(source, R.id.tv_comment_createAt, "field 'tvCommentCreateAt'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentHeader = null;
    target.tvCommentUsername = null;
    target.tvCommentCreateAt = null;
    target.tvCommentContent = null;
  }
}
