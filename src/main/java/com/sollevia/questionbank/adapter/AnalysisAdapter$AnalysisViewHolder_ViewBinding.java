/*
 * Attaches the analysis row holder's text view from an inflated row and releases it again, so
 * unbind must follow construction and works only once.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class AnalysisAdapter$AnalysisViewHolder_ViewBinding implements Unbinder {
  private AnalysisAdapter.AnalysisViewHolder target;

  @UiThread
  public AnalysisAdapter$AnalysisViewHolder_ViewBinding(AnalysisAdapter.AnalysisViewHolder target,
      View source) {
    this.target = target;

    // Finds the view by id and casts it to TextView; a row layout without this id, or with another
    // view type there, makes this throw during construction.
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_item_analysis, "field 'tvAnalysis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisAdapter.AnalysisViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnalysis = null;
  }
}
