/*
 * Connects SettingActivity to its layout through ButterKnife. The constructor looks up each view
 * in `source` and assigns seven TextView fields on the activity. It also attaches a debouncing
 * click listener to fifteen views, and every one of them forwards to the single
 * `activity.onClick`. The binding keeps each clickable view so that `unbind` can later detach its
 * listener. `unbind` reverses all of this: it nulls the activity's fields, removes the listeners
 * and drops its own references. It works only once, since a second call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until `unbind`, and null afterwards marks
   * this binding as cleared.
   */
  private SettingActivity activity;

  /**
   * This and the following View fields are set once in the constructor. They are kept only so that
   * `unbind` can remove the click listener from each view.
   */
  private View logoutView;

  private View teenRefundView;

  private View guideSettingView;

  private View clearCacheLayout;

  private View aboutLayout;

  private View userAgreementView;

  private View userSecretView;

  private View teenModelView;

  private View unregisterView;

  private View aboutWebLayout;

  private View blacklistView;

  private View callSettingView;

  private View pushSettingView;

  private View thirdPartyInfoLayout;

  private View collectedInfoLayout;

  /**
   * Must run on the main thread once the activity's content is in place, because every lookup is
   * required. A missing id throws, and the quoted description names the field or method in the
   * error message. A view of the wrong type also throws when it is cast.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity, View source) {
    this.activity = activity;

    activity.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
    activity.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    activity.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // `view` is reused for each lookup. A view that both feeds a field and takes a listener is
    // found once, cast for the field, stored for `unbind`, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    activity.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    // All fifteen listeners call the same `activity.onClick`, so that method must tell the sources
    // apart by `v`'s id. The debouncing listener drops clicks that follow another one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvNewVersionNotice = Utils.findRequiredViewAsType(source, R.id.tv_new_version_notice, "field 'tvNewVersionNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teen_refund, "field 'teenRefundTv' and method 'onClick'");
    activity.teenRefundTv = Utils.castView(view, R.id.tv_teen_refund, "field 'teenRefundTv'", TextView.class);
    teenRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_setting, "field 'guideSettingTv' and method 'onClick'");
    activity.guideSettingTv = Utils.castView(view, R.id.tv_guide_setting, "field 'guideSettingTv'", TextView.class);
    guideSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // From here on the views only receive click handling. The activity gets no field for them, so
    // the field in this binding is the only reference kept to each one.
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'onClick'");
    clearCacheLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClick'");
    aboutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_secret, "method 'onClick'");
    userSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teen_model, "method 'onClick'");
    teenModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unregister, "method 'onClick'");
    unregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_web, "method 'onClick'");
    aboutWebLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_blacklist, "method 'onClick'");
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_setting, "method 'onClick'");
    callSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_setting, "method 'onClick'");
    pushSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_third_party_info, "method 'onClick'");
    thirdPartyInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collected_info, "method 'onClick'");
    collectedInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  /**
   * Releases the activity's view fields and every listener, so the views stop holding the activity
   * through the anonymous listener classes. The `activity == null` guard makes this single-use.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before any view is touched, so any later call hits the guard above even
    // if this one fails partway through.
    this.activity = null;

    activity.tvUpdateVersion = null;
    activity.tvClearCache = null;
    activity.tvCacheSize = null;
    activity.tvLogout = null;
    activity.tvNewVersionNotice = null;
    activity.teenRefundTv = null;
    activity.guideSettingTv = null;

    // Each listener is removed before its reference is dropped. Once the reference is null, the
    // listener could no longer be reached to detach it.
    logoutView.setOnClickListener(null);
    logoutView = null;
    teenRefundView.setOnClickListener(null);
    teenRefundView = null;
    guideSettingView.setOnClickListener(null);
    guideSettingView = null;
    clearCacheLayout.setOnClickListener(null);
    clearCacheLayout = null;
    aboutLayout.setOnClickListener(null);
    aboutLayout = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    userSecretView.setOnClickListener(null);
    userSecretView = null;
    teenModelView.setOnClickListener(null);
    teenModelView = null;
    unregisterView.setOnClickListener(null);
    unregisterView = null;
    aboutWebLayout.setOnClickListener(null);
    aboutWebLayout = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    callSettingView.setOnClickListener(null);
    callSettingView = null;
    pushSettingView.setOnClickListener(null);
    pushSettingView = null;
    thirdPartyInfoLayout.setOnClickListener(null);
    thirdPartyInfoLayout = null;
    collectedInfoLayout.setOnClickListener(null);
    collectedInfoLayout = null;
  }
}
