/*
 * ButterKnife binding for CollectionArticlesActivity. The constructor finds each view by id in the
 * source view and assigns it to the activity's matching field. By default the source is the
 * window's decor view. It also wires the delete button to target.delete() through a debouncing
 * click listener. unbind nulls those fields and removes the listener. A second call to unbind
 * throws IllegalStateException, because target has already been cleared.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class CollectionArticlesActivity_ViewBinding implements Unbinder {
  private CollectionArticlesActivity target;

  /**
   * Keeps the delete button so unbind can detach its click listener after the activity fields are
   * cleared.
   */
  private View view2131296362;

  public CollectionArticlesActivity_ViewBinding(CollectionArticlesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionArticlesActivity_ViewBinding(final CollectionArticlesActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivHeaderEditBack = Utils.findRequiredViewAsType(source, R.id.iv_headerEdit_back, "field 'ivHeaderEditBack'", ThumbnailView.class);
    target.tvHeaderEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_title, "field 'tvHeaderEditTitle'", TextView.class);
    target.tvHeaderEditEdit = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.articles_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_layout_delete, "field 'llDelete'", LinearLayout.class);
    // findRequiredView fails the binding if the layout has no view with this id; the message names
    // both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_collection_delete, "field 'btnDelete' and method 'delete'");
    target.btnDelete = Utils.castView(view, R.id.btn_collection_delete, "field 'btnDelete'", Button.class);
    view2131296362 = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so one fast double tap does not send two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionArticlesActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail fast
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderEditBack = null;
    target.tvHeaderEditTitle = null;
    target.tvHeaderEditEdit = null;
    target.mRecyclerView = null;
    target.llDelete = null;
    target.btnDelete = null;

    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
