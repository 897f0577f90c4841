/*
 * Connects the report activity's view fields and click handler to its layout in the ButterKnife
 * pattern. The constructor looks up each required view by ID under the source view, casts it to
 * the field's type and assigns it to the activity. It also gives the two analysis rows debouncing
 * listeners that forward to onClick. It keeps those two rows so that unbind can later detach their
 * listeners. unbind clears every bound field and may run only once.
 */
package com.sollevia.questionbank.modules.home.questions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class ErrorReportActivity_ViewBinding implements Unbinder {
  private ErrorReportActivity target;

  private View viewRlErrorAnalysis;

  private View viewRlAllAnalysis;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this constructor runs.
   */
  public ErrorReportActivity_ViewBinding(ErrorReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorReportActivity_ViewBinding(final ErrorReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the ID is absent or has the
    // wrong type, so each of these views must exist in the layout.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.tvAllSize = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tvAllSize'", TextView.class);
    target.tvAleardySize = Utils.findRequiredViewAsType(source, R.id.tv_already_size, "field 'tvAleardySize'", TextView.class);
    target.tvUndoneSize = Utils.findRequiredViewAsType(source, R.id.tv_undone_size, "field 'tvUndoneSize'", TextView.class);
    target.tvErrorAnswer = Utils.findRequiredViewAsType(source, R.id.tv_error_answer, "field 'tvErrorAnswer'", TextView.class);
    target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
    target.tvRightAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_right_accuracy, "field 'tvRightAccuracy'", TextView.class);
    target.tvTransaction = Utils.findRequiredViewAsType(source, R.id.tv_Transaction, "field 'tvTransaction'", ImageView.class);
    // The row is first fetched as a plain View so it can be both cast into the field and kept for
    // unbind, and its click listener is attached to that same reference.
    view = Utils.findRequiredView(source, R.id.rl_error_analysis, "field 'rlErrorAnalysis' and method 'onClick'");
    target.rlErrorAnalysis = Utils.castView(view, R.id.rl_error_analysis, "field 'rlErrorAnalysis'", RelativeLayout.class);
    viewRlErrorAnalysis = view;
    // The debouncing listener drops clicks that follow too closely after one just handled, so a
    // fast double tap does not start the analysis screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvErrorJiexi = Utils.findRequiredViewAsType(source, R.id.tv_error_jiexi, "field 'tvErrorJiexi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_analysis, "field 'rlAllAnalysis' and method 'onClick'");
    target.rlAllAnalysis = Utils.castView(view, R.id.rl_all_analysis, "field 'rlAllAnalysis'", RelativeLayout.class);
    viewRlAllAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMarkGrade = Utils.findRequiredViewAsType(source, R.id.iv_mark_grade, "field 'ivMarkGrade'", ImageView.class);
    target.tvMarkNotify = Utils.findRequiredViewAsType(source, R.id.tv_mark_notify, "field 'tvMarkNotify'", TextView.class);
    target.tvMarkGrade = Utils.findRequiredViewAsType(source, R.id.tv_mark_grade, "field 'tvMarkGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorReportActivity target = this.target;
    // A cleared target marks the binding as already released, so a second unbind throws instead of
    // touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.tvAllSize = null;
    target.tvAleardySize = null;
    target.tvUndoneSize = null;
    target.tvErrorAnswer = null;
    target.tvRightAnswer = null;
    target.tvRightAccuracy = null;
    target.tvTransaction = null;
    target.rlErrorAnalysis = null;
    target.tvErrorJiexi = null;
    target.rlAllAnalysis = null;
    target.ivMarkGrade = null;
    target.tvMarkNotify = null;
    target.tvMarkGrade = null;

    // The kept row references let the listeners be removed, so they stop holding the activity
    // after unbind.
    viewRlErrorAnalysis.setOnClickListener(null);
    viewRlErrorAnalysis = null;
    viewRlAllAnalysis.setOnClickListener(null);
    viewRlAllAnalysis = null;
  }
}
