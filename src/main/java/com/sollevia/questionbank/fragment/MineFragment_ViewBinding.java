/*
 * Butter Knife binding for MineFragment. The constructor stores eighteen views in the fragment's
 * fields and gives fourteen views a debouncing listener that forwards clicks to target.OnClick.
 * Eight of the clickable views are fragment fields; the other six are looked up only to receive a
 * listener. Every clickable view is kept in a private field here so unbind, which may run once,
 * can clear the eighteen fields and then detach all fourteen listeners.
 */
package com.sollevia.questionbank.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.widget.CircleImageView;

/**
 * Connects the views in MineFragment's layout to its fields and its OnClick method; unbind undoes
 * both.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings were already
   * cleared.
   */
  private MineFragment target;

  /**
   * One field per clickable view, fourteen in all; they exist only so unbind can remove the
   * listeners.
   */
  private View viewTvHeaderEditEdit;

  private View viewRlArticlesCollection;

  private View viewRlClearCache;

  private View viewRlFeedBack;

  private View viewRlAboutUs;

  private View viewRlRecentlyStudy;

  private View viewRlLearningProgress;

  private View viewRlMyActivate;

  /**
   * viewRlShare and the five fields after it belong to views that have no field in the fragment,
   * so these are the only references kept to them.
   */
  private View viewRlShare;

  private View viewTvLoginOut;

  private View viewRlSynchronization;

  private View viewRlKefuUs;

  private View viewRlRecentlyH5;

  private View viewRlMyActivateCode;

  /**
   * Every lookup is a required one: binding throws if an id is absent from source or a view has
   * another type, and the quoted text names the field or method for the error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The class passed here decides the cast, so each field typed ImageView fails the bind if the
    // layout has another kind of view under that id.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUsername'", TextView.class);
    target.tvInfosCollection = Utils.findRequiredViewAsType(source, R.id.tv_infos_collection, "field 'tvInfosCollection'", ImageView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", ImageView.class);
    target.tvMyQuestionList = Utils.findRequiredViewAsType(source, R.id.tv_my_question_list_, "field 'tvMyQuestionList'", ImageView.class);
    target.tvTransaction = Utils.findRequiredViewAsType(source, R.id.tv_Transaction, "field 'tvTransaction'", ImageView.class);
    target.tvQuestionList = Utils.findRequiredViewAsType(source, R.id.tv_question_list_, "field 'tvQuestionList'", ImageView.class);
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tvAboutUs'", ImageView.class);
    // Clickable fields take two steps. findRequiredView gets a plain View to hold the listener,
    // and castView types it for the field. The message names both the field and the method, so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit' and method 'OnClick'");
    target.tvHeaderEditEdit = Utils.castView(view, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit'", TextView.class);
    viewTvHeaderEditEdit = view;
    // DebouncingOnClickListener drops clicks that follow another in quick succession, so a fast
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; all fourteen listeners pass it to the same OnClick.
        target.OnClick(p0);
      }
    });
    target.civUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'civUserHeader'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_articles_collection, "field 'rlArticlesCollection' and method 'OnClick'");
    target.rlArticlesCollection = Utils.castView(view, R.id.rl_articles_collection, "field 'rlArticlesCollection'", RelativeLayout.class);
    viewRlArticlesCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'OnClick'");
    target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    viewRlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'OnClick'");
    target.rlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    viewRlFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'OnClick'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_feed_back, "field 'tvFeedBack'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_recently_study, "field 'rlRecentlyStudy' and method 'OnClick'");
    target.rlRecentlyStudy = Utils.castView(view, R.id.rl_recently_study, "field 'rlRecentlyStudy'", RelativeLayout.class);
    viewRlRecentlyStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_learning_progress, "field 'rlLearningProgress' and method 'OnClick'");
    target.rlLearningProgress = Utils.castView(view, R.id.rl_learning_progress, "field 'rlLearningProgress'", RelativeLayout.class);
    viewRlLearningProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_activate, "field 'rlMyActivate' and method 'OnClick'");
    target.rlMyActivate = Utils.castView(view, R.id.rl_my_activate, "field 'rlMyActivate'", RelativeLayout.class);
    viewRlMyActivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only the method is named here because rl_share has no fragment field. The view is still
    // required, so binding throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'OnClick'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Like rl_share, tv_login_out is found only to carry a listener.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'OnClick'");
    viewTvLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_synchronization, "method 'OnClick'");
    viewRlSynchronization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu_us, "method 'OnClick'");
    viewRlKefuUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recently_h5, "method 'OnClick'");
    viewRlRecentlyH5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This is the last of the six views without a field; unbind detaches its listener through
    // viewRlMyActivateCode.
    view = Utils.findRequiredView(source, R.id.rl_my_activate_code, "method 'OnClick'");
    viewRlMyActivateCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eighteen fragment fields are cleared; the six listener-only views have nothing to
    // clear in the fragment.
    target.tvUsername = null;
    target.tvInfosCollection = null;
    target.tvClearCache = null;
    target.tvMyQuestionList = null;
    target.tvTransaction = null;
    target.tvQuestionList = null;
    target.tvAboutUs = null;
    target.tvHeaderEditEdit = null;
    target.civUserHeader = null;
    target.rlArticlesCollection = null;
    target.rlClearCache = null;
    target.rlFeedBack = null;
    target.rlAboutUs = null;
    target.tvFeedBack = null;
    target.tvShare = null;
    target.rlRecentlyStudy = null;
    target.rlLearningProgress = null;
    target.rlMyActivate = null;

    // Each listener captured the final target, so every one of the fourteen is removed, including
    // the six on views the fragment never held.
    viewTvHeaderEditEdit.setOnClickListener(null);
    viewTvHeaderEditEdit = null;
    viewRlArticlesCollection.setOnClickListener(null);
    viewRlArticlesCollection = null;
    viewRlClearCache.setOnClickListener(null);
    viewRlClearCache = null;
    viewRlFeedBack.setOnClickListener(null);
    viewRlFeedBack = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlRecentlyStudy.setOnClickListener(null);
    viewRlRecentlyStudy = null;
    viewRlLearningProgress.setOnClickListener(null);
    viewRlLearningProgress = null;
    viewRlMyActivate.setOnClickListener(null);
    viewRlMyActivate = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewTvLoginOut.setOnClickListener(null);
    viewTvLoginOut = null;
    viewRlSynchronization.setOnClickListener(null);
    viewRlSynchronization = null;
    viewRlKefuUs.setOnClickListener(null);
    viewRlKefuUs = null;
    viewRlRecentlyH5.setOnClickListener(null);
    viewRlRecentlyH5 = null;
    viewRlMyActivateCode.setOnClickListener(null);
    viewRlMyActivateCode = null;
  }
}
