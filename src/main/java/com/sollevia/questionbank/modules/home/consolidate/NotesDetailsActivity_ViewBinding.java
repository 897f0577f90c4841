/*
 * Binds the views of a notes details screen into the activity's fields and routes clicks on three
 * row layouts to the activity's single OnClick handler. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. The two-argument constructor
 * accepts any root view. unbind clears every bound field, detaches the three click listeners and
 * drops its own references, and it may be called only once.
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

public class NotesDetailsActivity_ViewBinding implements Unbinder {
  private NotesDetailsActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's matching field has been cleared;
   * the two fields below serve the same role.
   */
  private View llCollectionView;

  private View llAnswerKeysView;

  private View llFeedbackView;

  public NotesDetailsActivity_ViewBinding(NotesDetailsActivity target) {
    // Uses the decor view as the root; if the content view is not set yet, the required lookups
    // fail because the ids are absent.
    this(target, target.getWindow().getDecorView());
  }

  public NotesDetailsActivity_ViewBinding(final NotesDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type, so a layout mismatch fails here at construction.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.tvQuestionsCurrentPos = Utils.findRequiredViewAsType(source, R.id.tv_questions_currentPos, "field 'tvQuestionsCurrentPos'", TextView.class);
    target.tvQuestionsTotal = Utils.findRequiredViewAsType(source, R.id.tv_questions_total, "field 'tvQuestionsTotal'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.notes_ViewPager, "field 'mViewPager'", ViewPager.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'OnClick'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    // All three rows share target.OnClick, which must tell them apart by the clicked view's id;
    // the debouncing listener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_answer_keys, "field 'llAnswerKeys' and method 'OnClick'");
    target.llAnswerKeys = Utils.castView(view, R.id.ll_answer_keys, "field 'llAnswerKeys'", LinearLayout.class);
    llAnswerKeysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'OnClick'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound only as a field, with no click listener attached.
    target.llDeleteNotes = Utils.findRequiredViewAsType(source, R.id.ll_delete_notes, "field 'llDeleteNotes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotesDetailsActivity target = this.target;
    // A second call throws instead of returning quietly, so the owner must unbind exactly once.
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
    target.llAnswerKeys = null;
    target.llFeedback = null;
    target.llDeleteNotes = null;

    // Listeners are detached through this binder's own view references, because the activity's
    // fields for these rows were nulled above.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llAnswerKeysView.setOnClickListener(null);
    llAnswerKeysView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
  }
}
