/*
 * Wires SyncActivity's header and its two sync buttons to the activity's fields by id. Clicks on
 * both buttons go to the one method OnViewCliecked, which gets the clicked view and must tell
 * upload from download by it. unbind reverses all of this and may run only once.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.ThumbnailView;

public class SyncActivity_ViewBinding implements Unbinder {
  private SyncActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listeners after those
   * fields are cleared.
   */
  private View btnSyncUploadView;
  private View btnSyncDownloadView;

  public SyncActivity_ViewBinding(SyncActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SyncActivity_ViewBinding(final SyncActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    // The description string is what ButterKnife's IllegalStateException names if the id is
    // missing; a required lookup throws rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_sync_upload, "field 'btnSyncUpload' and method 'OnViewCliecked'");
    target.btnSyncUpload = Utils.castView(view, R.id.btn_sync_upload, "field 'btnSyncUpload'", Button.class);
    btnSyncUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCliecked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sync_download, "field 'btnSyncDownload' and method 'OnViewCliecked'");
    target.btnSyncDownload = Utils.castView(view, R.id.btn_sync_download, "field 'btnSyncDownload'", Button.class);
    btnSyncDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewCliecked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SyncActivity target = this.target;
    // this.target is nulled before anything else, so a second unbind throws here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.btnSyncUpload = null;
    target.btnSyncDownload = null;

    btnSyncUploadView.setOnClickListener(null);
    btnSyncUploadView = null;
    btnSyncDownloadView.setOnClickListener(null);
    btnSyncDownloadView = null;
  }
}
