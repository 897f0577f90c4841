/*
 * Looks up AnswerActivity's header icon and five bottom-bar rows under a root view, sends every
 * row's click to the activity's OnClick through one debouncing listener, and undoes all of it in
 * unbind. The constructor must run after the activity's content is set, because every lookup is
 * required, and unbind may run only once.
 */
package com.sollevia.questionbank.modules.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

/**
 * Binds the header's right icon of AnswerActivity and wires the bottom bar buttons to
 * AnswerActivity.OnClick.
 */
public class AnswerActivity_ViewBinding implements Unbinder {
    private AnswerActivity target;

    /**
     * These rows are kept here only so unbind can detach their listeners; the activity gets no
     * field for them.
     */
    private View llAnswerKeysView;
    private View llClearView;
    private View llCollectionView;
    private View llFeedbackView;
    private View llSubmitPapersView;

    public AnswerActivity_ViewBinding(AnswerActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
        this.target = target;

        target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
        // All five rows share this one listener, so OnClick must tell them apart by the id of the
        // view it receives.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        };
        // findRequiredView throws IllegalStateException when the id is missing, and the
        // description text goes into that message.
        llAnswerKeysView = Utils.findRequiredView(source, R.id.ll_answer_keys, "method 'OnClick'");
        llAnswerKeysView.setOnClickListener(listener);
        llClearView = Utils.findRequiredView(source, R.id.ll_clear, "method 'OnClick'");
        llClearView.setOnClickListener(listener);
        llCollectionView = Utils.findRequiredView(source, R.id.ll_collection, "method 'OnClick'");
        llCollectionView.setOnClickListener(listener);
        llFeedbackView = Utils.findRequiredView(source, R.id.ll_feedback, "method 'OnClick'");
        llFeedbackView.setOnClickListener(listener);
        llSubmitPapersView = Utils.findRequiredView(source, R.id.ll_submit_papers, "method 'OnClick'");
        llSubmitPapersView.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        AnswerActivity target = this.target;
        // Because target is cleared first, a second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderRight = null;

        llAnswerKeysView.setOnClickListener(null);
        llAnswerKeysView = null;
        llClearView.setOnClickListener(null);
        llClearView = null;
        llCollectionView.setOnClickListener(null);
        llCollectionView = null;
        llFeedbackView.setOnClickListener(null);
        llFeedbackView = null;
        llSubmitPapersView.setOnClickListener(null);
        llSubmitPapersView = null;
    }
}
