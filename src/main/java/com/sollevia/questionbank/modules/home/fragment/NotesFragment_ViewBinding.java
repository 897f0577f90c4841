/*
 * Looks up 44 views of a question-notes layout and stores each in the fragment's fields, then sets
 * them all back to null on unbind. The views cover the question type and title, five option rows A
 * to E, an answer analysis block, and the notes and comments area inside a nested scroll view. No
 * click handlers are attached here, so the fragment must add its own listeners after binding. The
 * source view must contain every id, or the constructor throws partway through.
 */
package com.sollevia.questionbank.modules.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class NotesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NotesFragment target;

  /**
   * Only a two-argument constructor exists, so the caller must supply the root view to search,
   * such as the view the fragment inflated.
   */
  public NotesFragment_ViewBinding(NotesFragment target, View source) {
    this.target = target;

    // Lookups run in this order, and each throws IllegalStateException on a missing id or a wrong
    // type; a failure midway leaves the fields above it assigned and the rest unchanged.
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    // These content areas are RecyclerViews with no adapter or layout manager set here; the
    // fragment must configure them before they show any items.
    target.rvShortAnswerContent = Utils.findRequiredViewAsType(source, R.id.rv_short_answer_content, "field 'rvShortAnswerContent'", RecyclerView.class);
    target.rvTitleImages = Utils.findRequiredViewAsType(source, R.id.rv_question_title_img, "field 'rvTitleImages'", RecyclerView.class);
    target.rvAllImages = Utils.findRequiredViewAsType(source, R.id.rv_answer_all_images, "field 'rvAllImages'", RecyclerView.class);
    // Options A to E each follow the same four-view pattern of icon, text, container and image
    // list; adding an option means adding four lookups here and four nulls in unbind.
    target.ivOptionA = Utils.findRequiredViewAsType(source, R.id.iv_option_a, "field 'ivOptionA'", ImageView.class);
    target.tvOptionA = Utils.findRequiredViewAsType(source, R.id.tv_option_a, "field 'tvOptionA'", TextView.class);
    target.llOptionA = Utils.findRequiredViewAsType(source, R.id.ll_option_a, "field 'llOptionA'", LinearLayout.class);
    target.rvOptionAImages = Utils.findRequiredViewAsType(source, R.id.rv_option_a_images, "field 'rvOptionAImages'", RecyclerView.class);
    target.ivOptionB = Utils.findRequiredViewAsType(source, R.id.iv_option_b, "field 'ivOptionB'", ImageView.class);
    target.tvOptionB = Utils.findRequiredViewAsType(source, R.id.tv_option_b, "field 'tvOptionB'", TextView.class);
    target.llOptionB = Utils.findRequiredViewAsType(source, R.id.ll_option_b, "field 'llOptionB'", LinearLayout.class);
    target.rvOptionBImages = Utils.findRequiredViewAsType(source, R.id.rv_option_b_images, "field 'rvOptionBImages'", RecyclerView.class);
    target.ivOptionC = Utils.findRequiredViewAsType(source, R.id.iv_option_c, "field 'ivOptionC'", ImageView.class);
    target.tvOptionC = Utils.findRequiredViewAsType(source, R.id.tv_option_c, "field 'tvOptionC'", TextView.class);
    target.llOptionC = Utils.findRequiredViewAsType(source, R.id.ll_option_c, "field 'llOptionC'", LinearLayout.class);
    target.rvOptionCImages = Utils.findRequiredViewAsType(source, R.id.rv_option_c_images, "field 'rvOptionCImages'", RecyclerView.class);
    target.ivOptionD = Utils.findRequiredViewAsType(source, R.id.iv_option_d, "field 'ivOptionD'", ImageView.class);
    target.tvOptionD = Utils.findRequiredViewAsType(source, R.id.tv_option_d, "field 'tvOptionD'", TextView.class);
    target.llOptionD = Utils.findRequiredViewAsType(source, R.id.ll_option_d, "field 'llOptionD'", LinearLayout.class);
    target.rvOptionDImages = Utils.findRequiredViewAsType(source, R.id.rv_option_d_images, "field 'rvOptionDImages'", RecyclerView.class);
    target.ivOptionE = Utils.findRequiredViewAsType(source, R.id.iv_option_e, "field 'ivOptionE'", ImageView.class);
    target.tvOptionE = Utils.findRequiredViewAsType(source, R.id.tv_option_e, "field 'tvOptionE'", TextView.class);
    target.llOptionE = Utils.findRequiredViewAsType(source, R.id.ll_option_e, "field 'llOptionE'", LinearLayout.class);
    target.rvOptionEImages = Utils.findRequiredViewAsType(source, R.id.rv_option_e_images, "field 'rvOptionEImages'", RecyclerView.class);
    // The field type is Button, so the view at button_anew must be a Button or a subclass, or the
    // cast check throws.
    target.btnAnew = Utils.findRequiredViewAsType(source, R.id.button_anew, "field 'btnAnew'", Button.class);
    target.llAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_answer_analysis, "field 'llAnswerAnalysis'", LinearLayout.class);
    target.tvAnalysisTitle = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title, "field 'tvAnalysisTitle'", TextView.class);
    target.tvAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.tv_analysis_answer, "field 'tvAnalysisAnswer'", TextView.class);
    target.tvRightAnswersTitle = Utils.findRequiredViewAsType(source, R.id.tv_analysis_right_answers_title, "field 'tvRightAnswersTitle'", TextView.class);
    target.tvRightAnswers = Utils.findRequiredViewAsType(source, R.id.tv_analysis_right_answers, "field 'tvRightAnswers'", TextView.class);
    target.tvMyAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_analysis_my_answer_title, "field 'tvMyAnswerTitle'", TextView.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_analysis_my_answer, "field 'tvMyAnswer'", TextView.class);
    target.tvAnswerPointsTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_points_title, "field 'tvAnswerPointsTitle'", TextView.class);
    target.tvAnswerPoints = Utils.findRequiredViewAsType(source, R.id.tv_answer_points, "field 'tvAnswerPoints'", TextView.class);
    // The id here is tv_analysis_, which differs from tv_analysis_title and tv_analysis_answer;
    // renaming it in the layout must be matched here.
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis_, "field 'tvAnalysis'", TextView.class);
    target.rvAnalysisContent = Utils.findRequiredViewAsType(source, R.id.rv_analysis_content, "field 'rvAnalysisContent'", RecyclerView.class);
    target.rvAnalysisImages = Utils.findRequiredViewAsType(source, R.id.rv_analysis_images, "field 'rvAnalysisImages'", RecyclerView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.tvNotesNotice = Utils.findRequiredViewAsType(source, R.id.tv_notes_notice, "field 'tvNotesNotice'", TextView.class);
    target.tvAddNotes = Utils.findRequiredViewAsType(source, R.id.tv_add_notes, "field 'tvAddNotes'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    // AnswerFragment's binding puts a click handler on the same tv_comment id; here the view is
    // bound only as a field, with no listener.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The scroll view is looked up last, so its field is assigned only if every earlier lookup
    // succeeded.
    target.nsvAnswerNotes = Utils.findRequiredViewAsType(source, R.id.nsv_answer_notes, "field 'nsvAnswerNotes'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the binder is marked unbound before the fields are cleared.
    NotesFragment target = this.target;
    // Calling unbind twice throws, so the owner must call it exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; after this the fragment must not use
    // them until it binds again.
    target.tvQuestionType = null;
    target.tvQuestionTitle = null;
    target.rvShortAnswerContent = null;
    target.rvTitleImages = null;
    target.rvAllImages = null;
    target.ivOptionA = null;
    target.tvOptionA = null;
    target.llOptionA = null;
    target.rvOptionAImages = null;
    target.ivOptionB = null;
    target.tvOptionB = null;
    target.llOptionB = null;
    target.rvOptionBImages = null;
    target.ivOptionC = null;
    target.tvOptionC = null;
    target.llOptionC = null;
    target.rvOptionCImages = null;
    target.ivOptionD = null;
    target.tvOptionD = null;
    target.llOptionD = null;
    target.rvOptionDImages = null;
    target.ivOptionE = null;
    target.tvOptionE = null;
    target.llOptionE = null;
    target.rvOptionEImages = null;
    // From here on the analysis, notes and comment views are null too; any code path that runs
    // after unbind must check them for null.
    target.btnAnew = null;
    target.llAnswerAnalysis = null;
    target.tvAnalysisTitle = null;
    target.tvAnalysisAnswer = null;
    target.tvRightAnswersTitle = null;
    target.tvRightAnswers = null;
    target.tvMyAnswerTitle = null;
    target.tvMyAnswer = null;
    target.tvAnswerPointsTitle = null;
    target.tvAnswerPoints = null;
    target.tvAnalysis = null;
    target.rvAnalysisContent = null;
    target.rvAnalysisImages = null;
    target.tvNotes = null;
    target.tvNotesNotice = null;
    target.tvAddNotes = null;
    target.commentRecyclerView = null;
    target.tvComment = null;
    // This is the last field cleared; unlike the other two bindings, there are no click listeners
    // to detach.
    target.nsvAnswerNotes = null;
  }
}
