/*
 * Connects the choose image and the title text of a TopicsAdapter.TopicViewHolder to one topic
 * row, and nulls both on unbind. unbind works only once per binding.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class TopicsAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private TopicsAdapter.TopicViewHolder target;

  public TopicsAdapter$TopicViewHolder_ViewBinding(TopicsAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // tv_choose must be an ImageView and tv_topic_title a TextView in the row layout. Otherwise
    // the lookup throws when the holder is created.
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", ImageView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicsAdapter.TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
    target.tvTopicTitle = null;
  }
}
