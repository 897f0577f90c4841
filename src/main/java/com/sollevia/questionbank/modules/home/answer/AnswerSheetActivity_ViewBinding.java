/*
 * Connects AnswerSheetActivity's annotated fields to views in its layout, routes the commit
 * button's clicks to commit(), and reverses both in unbind. The one-argument constructor searches
 * the activity's decor view; the two-argument one searches any given root. Every lookup is
 * required, so a missing id or wrong view type throws with a message naming the field. Binding
 * needs the layout to be set first, and unbind may run only once.
 */
package com.sollevia.questionbank.modules.home.answer;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class AnswerSheetActivity_ViewBinding implements Unbinder {
    private AnswerSheetActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View btnAnswerCommitView;

    public AnswerSheetActivity_ViewBinding(AnswerSheetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listener below captures it.
     */
    public AnswerSheetActivity_ViewBinding(final AnswerSheetActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.answer_sheet_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
        target.tvAlreadyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_already_answer, "field 'tvAlreadyAnswer'", TextView.class);
        target.tvErrorAnswer = Utils.findRequiredViewAsType(source, R.id.tv_error_answer, "field 'tvErrorAnswer'", TextView.class);
        target.tvDonenotAnswer = Utils.findRequiredViewAsType(source, R.id.tv_donenot_answer, "field 'tvDonenotAnswer'", TextView.class);
        target.rlAnswerSheetContent = Utils.findRequiredViewAsType(source, R.id.rl_answer_sheet_content, "field 'rlAnswerSheetContent'", RelativeLayout.class);
        // Looked up as a plain View first because it serves both as the field value and as the
        // click source. The message names both the field and the method if the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_answer_commit, "field 'btnAnswerCommit' and method 'commit'");
        target.btnAnswerCommit = Utils.castView(view, R.id.btn_answer_commit, "field 'btnAnswerCommit'", Button.class);
        btnAnswerCommitView = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap calls commit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
        target.tvModeTitle = Utils.findRequiredViewAsType(source, R.id.tv_mode_title, "field 'tvModeTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AnswerSheetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ivHeaderLeft = null;
        target.tvHeaderTitle = null;
        target.ivHeaderRight = null;
        target.tvAlreadyAnswer = null;
        target.tvErrorAnswer = null;
        target.tvDonenotAnswer = null;
        target.rlAnswerSheetContent = null;
        target.btnAnswerCommit = null;
        target.tvModeTitle = null;

        // Removing the listener cuts the button's link back to the activity through the captured
        // target.
        btnAnswerCommitView.setOnClickListener(null);
        btnAnswerCommitView = null;
    }
}
