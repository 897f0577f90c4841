/*
 * Binds UpdateNickActivity's header views and nickname field, and wires the save text and the
 * clear icon to the activity's save and clear methods. The two clickable views are kept in fields
 * so unbind can remove their listeners as well as null the activity's fields.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class UpdateNickActivity_ViewBinding implements Unbinder {
  private UpdateNickActivity target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View saveClickView;

  private View clearClickView;

  @UiThread
  public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickActivity_ViewBinding(final UpdateNickActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderEditBack = Utils.findRequiredViewAsType(source, R.id.iv_headerEdit_back, "field 'ivHeaderEditBack'", ThumbnailView.class);
    target.tvHeaderEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_title, "field 'tvHeaderEditTitle'", TextView.class);
    // Looked up once and used both as the field and as the click source, and the cast throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit' and method 'save'");
    target.tvHeaderEditEdit = Utils.castView(view, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit'", TextView.class);
    saveClickView = view;
    // The debouncing listener ignores clicks until the main thread re-enables it after the last
    // one, so a quick double tap calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.etUsernick = Utils.findRequiredViewAsType(source, R.id.et_Username, "field 'etUsernick'", EditText.class);
    // This view is only a click target, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_etUsername_cancel, "method 'clear'");
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderEditBack = null;
    target.tvHeaderEditTitle = null;
    target.tvHeaderEditEdit = null;
    target.etUsernick = null;

    // Removing the listeners stops the views from calling into the released activity after unbind.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
  }
}
