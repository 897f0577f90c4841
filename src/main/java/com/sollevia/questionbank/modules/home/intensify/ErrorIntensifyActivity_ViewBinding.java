/*
 * Wires ErrorIntensifyActivity's views in the constructor and releases them in unbind. It keeps no
 * view fields of its own: the four buttons are reached through the activity's fields, so those
 * fields must stay set until unbind runs.
 */
package com.sollevia.questionbank.modules.home.intensify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

/**
 * Binds the header, pager, position labels and bottom bar of ErrorIntensifyActivity, and wires the
 * four bottom bar buttons to its onClick.
 */
public class ErrorIntensifyActivity_ViewBinding implements Unbinder {
  private ErrorIntensifyActivity target;

  public ErrorIntensifyActivity_ViewBinding(ErrorIntensifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorIntensifyActivity_ViewBinding(final ErrorIntensifyActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the layout must
    // contain all ten ids.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.collection_ViewPager, "field 'mViewPager'", ViewPager.class);
    target.tvQuestionsCurrentPos = Utils.findRequiredViewAsType(source, R.id.tv_questions_currentPos, "field 'tvQuestionsCurrentPos'", TextView.class);
    target.tvQuestionsTotal = Utils.findRequiredViewAsType(source, R.id.tv_questions_total, "field 'tvQuestionsTotal'", TextView.class);
    // One debouncing listener serves all four buttons, so onClick has to branch on the id of the
    // view passed in.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // Each button is first stored in its activity field, and the listener is then set through that
    // field.
    target.llCollectionKeys = Utils.findRequiredViewAsType(source, R.id.ll_collection_keys, "field 'llCollectionKeys' and method 'onClick'", LinearLayout.class);
    target.llCollectionKeys.setOnClickListener(listener);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection_, "field 'llCollection' and method 'onClick'", LinearLayout.class);
    target.llCollection.setOnClickListener(listener);
    target.llCollectionDelete = Utils.findRequiredViewAsType(source, R.id.ll_collection_delete, "field 'llCollectionDelete' and method 'onClick'", LinearLayout.class);
    target.llCollectionDelete.setOnClickListener(listener);
    target.llCollectionFeedback = Utils.findRequiredViewAsType(source, R.id.ll_collection_feedback, "field 'llCollectionFeedback' and method 'onClick'", LinearLayout.class);
    target.llCollectionFeedback.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    ErrorIntensifyActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed through the activity's fields, so this must happen before those
    // fields are nulled below; otherwise these calls would hit null.
    target.llCollectionKeys.setOnClickListener(null);
    target.llCollection.setOnClickListener(null);
    target.llCollectionDelete.setOnClickListener(null);
    target.llCollectionFeedback.setOnClickListener(null);
    // Drops the activity's references to every bound view.
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.mViewPager = null;
    target.tvQuestionsCurrentPos = null;
    target.tvQuestionsTotal = null;
    target.llCollectionKeys = null;
    target.llCollection = null;
    target.llCollectionDelete = null;
    target.llCollectionFeedback = null;
  }
}
