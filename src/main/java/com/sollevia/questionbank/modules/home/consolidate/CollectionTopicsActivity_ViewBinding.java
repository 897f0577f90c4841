/*
 * Butter Knife binding for CollectionTopicsActivity: it finds the views from a root view, assigns
 * them to the activity's annotated fields and sends clicks on the four bottom panels to the
 * activity's onClick. The constructor does all the binding at once, and unbind undoes it by
 * clearing the fields and removing the listeners.
 */
package com.sollevia.questionbank.modules.home.consolidate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class CollectionTopicsActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to detect a second call.
   */
  private CollectionTopicsActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's fields
   * are cleared.
   */
  private View llCollectionView;

  private View llCollectionKeysView;

  private View llCollectionFeedbackView;

  private View llCollectionDeleteView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public CollectionTopicsActivity_ViewBinding(CollectionTopicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionTopicsActivity_ViewBinding(final CollectionTopicsActivity target, View source) {
    this.target = target;

    // Throws if the id isn't found or the view isn't of the given type; the text names the field
    // in the error message.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.tvQuestionsCurrentPos = Utils.findRequiredViewAsType(source, R.id.tv_questions_currentPos, "field 'tvQuestionsCurrentPos'", TextView.class);
    target.tvQuestionsTotal = Utils.findRequiredViewAsType(source, R.id.tv_questions_total, "field 'tvQuestionsTotal'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.collection_ViewPager, "field 'mViewPager'", ViewPager.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    View view;
    // Found once and then cast, because the same view both fills a field and gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    // The debouncing listener ignores a further click that arrives while an earlier one is still
    // pending, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_keys, "field 'llCollectionKeys' and method 'onClick'");
    target.llCollectionKeys = Utils.castView(view, R.id.ll_collection_keys, "field 'llCollectionKeys'", LinearLayout.class);
    llCollectionKeysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_feedback, "field 'llCollectionFeedback' and method 'onClick'");
    target.llCollectionFeedback = Utils.castView(view, R.id.ll_collection_feedback, "field 'llCollectionFeedback'", LinearLayout.class);
    llCollectionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_delete, "field 'llCollectionDelete' and method 'onClick'");
    target.llCollectionDelete = Utils.castView(view, R.id.ll_collection_delete, "field 'llCollectionDelete'", LinearLayout.class);
    llCollectionDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionTopicsActivity target = this.target;
    // A second call throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.tvQuestionsCurrentPos = null;
    target.tvQuestionsTotal = null;
    target.mViewPager = null;
    target.ivCollection = null;
    target.llCollection = null;
    target.llCollectionKeys = null;
    target.llCollectionFeedback = null;
    target.llCollectionDelete = null;

    // Removing the listeners drops each view's reference to the activity through the click
    // callbacks.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llCollectionKeysView.setOnClickListener(null);
    llCollectionKeysView = null;
    llCollectionFeedbackView.setOnClickListener(null);
    llCollectionFeedbackView = null;
    llCollectionDeleteView.setOnClickListener(null);
    llCollectionDeleteView = null;
  }
}
