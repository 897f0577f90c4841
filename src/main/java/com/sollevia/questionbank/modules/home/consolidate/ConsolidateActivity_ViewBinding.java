/*
 * Binds ConsolidateActivity's pie chart, its three count labels, the totals row and two clickable
 * rows, and sends clicks on those rows to onClick. unbind nulls every field and detaches both
 * listeners. All lookups are required, so the layout must hold each id before the constructor
 * runs, and unbind works only once.
 */
package com.sollevia.questionbank.modules.home.consolidate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.sollevia.questionbank.R;

public class ConsolidateActivity_ViewBinding implements Unbinder {
  private ConsolidateActivity target;

  /**
   * This view is held apart from the activity's llTopics because unbind nulls that field first and
   * then detaches the listener through this reference.
   */
  private View llTopicsView;

  private View llNotesView;

  public ConsolidateActivity_ViewBinding(ConsolidateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsolidateActivity_ViewBinding(final ConsolidateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or if the view is not a PieChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.consolid_piechart, "field 'mChart'", PieChart.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvUndone = Utils.findRequiredViewAsType(source, R.id.tv_undone, "field 'tvUndone'", TextView.class);
    target.llQuestionsTotal = Utils.findRequiredViewAsType(source, R.id.ll_questions_total, "field 'llQuestionsTotal'", LinearLayout.class);
    // One lookup serves both the field and the click, and castView then checks that the view is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_collection_topics, "field 'llTopics' and method 'onClick'");
    target.llTopics = Utils.castView(view, R.id.rl_collection_topics, "field 'llTopics'", RelativeLayout.class);
    llTopicsView = view;
    // Both rows call the same onClick with the tapped view, so onClick must dispatch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notes, "field 'llNotes' and method 'onClick'");
    target.llNotes = Utils.castView(view, R.id.rl_notes, "field 'llNotes'", RelativeLayout.class);
    llNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsolidateActivity target = this.target;
    // target is nulled before the fields, so a repeat call throws here instead of running on a
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.tvRight = null;
    target.tvError = null;
    target.tvUndone = null;
    target.llQuestionsTotal = null;
    target.llTopics = null;
    target.llNotes = null;

    llTopicsView.setOnClickListener(null);
    llTopicsView = null;
    llNotesView.setOnClickListener(null);
    llNotesView = null;
  }
}
