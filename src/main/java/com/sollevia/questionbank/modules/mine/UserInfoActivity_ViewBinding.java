/*
 * Connects UserInfoActivity's layout to its fields and click handlers. The constructor looks up
 * every required view in a root view, stores it in the activity's fields, and installs debouncing
 * listeners that forward taps to OnClick or setting(View). unbind undoes all of it once: it clears
 * the fields and listeners, and a second call throws.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.CircleImageView;
import com.sollevia.questionbank.widget.ThumbnailView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Click-only rows are held here so unbind can remove their listeners even though the activity
   * has no field for them.
   */
  private View relativePhotoSetingsView;
  private View relativeUsernickView;
  private View relativeUpdateMobileView;
  private View relativeUpdatePasswordView;
  private View loginOutView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Without an explicit root, lookups search the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type;
    // the quoted text names the field in that error.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.civUserHeader = Utils.findRequiredViewAsType(source, R.id.civ_user_header, "field 'civUserHeader'", CircleImageView.class);
    target.tvUsernick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUsernick'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relative_photo_setings, "field 'relativePhotoSetings' and method 'OnClick'");
    target.relativePhotoSetings = Utils.castView(view, R.id.relative_photo_setings, "field 'relativePhotoSetings'", RelativeLayout.class);
    relativePhotoSetingsView = view;
    // The debouncing listener drops quick repeat taps, so one tap opens one popup or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_usernick_, "field 'relativeUsernick' and method 'setting'");
    target.relativeUsernick = Utils.castView(view, R.id.relative_usernick_, "field 'relativeUsernick'", RelativeLayout.class);
    relativeUsernickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setting receives the tapped view and switches on its id, so this row and the three below
        // share one handler.
        target.setting(p0);
      }
    });
    target.sett_layout = Utils.findRequiredViewAsType(source, R.id.sett_layout, "field 'sett_layout'", LinearLayout.class);
    // The phone, password and logout rows only get click handlers; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.relative_update_mobile, "method 'setting'");
    relativeUpdateMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_update_password, "method 'setting'");
    relativeUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_tv, "method 'setting'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so any later unbind fails at the check above.
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.civUserHeader = null;
    target.tvUsernick = null;
    target.tvUserMobile = null;
    target.relativePhotoSetings = null;
    target.relativeUsernick = null;
    target.sett_layout = null;

    // Listeners are removed so the views no longer call into the finished activity.
    relativePhotoSetingsView.setOnClickListener(null);
    relativePhotoSetingsView = null;
    relativeUsernickView.setOnClickListener(null);
    relativeUsernickView = null;
    relativeUpdateMobileView.setOnClickListener(null);
    relativeUpdateMobileView = null;
    relativeUpdatePasswordView.setOnClickListener(null);
    relativeUpdatePasswordView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
