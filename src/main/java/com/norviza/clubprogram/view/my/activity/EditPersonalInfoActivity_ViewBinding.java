/*
 * Binds the views of the personal-info editing layout to fields of an EditPersonalInfoActivity and
 * sends clicks on twelve of them to the activity's single onClick(View), which must tell the views
 * apart by the view it receives. The constructor looks up each id in the source view, stores the
 * result either in a target field or in a private field here, and attaches a debouncing click
 * listener. unbind undoes both steps. An instance can be unbound once only, because a second call
 * throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class EditPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, reset to null by unbind. A null value here is how a repeated unbind is
   * detected.
   */
  private EditPersonalInfoActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners. Some of them, such as
   * the nickname or age rows, have no field in the target, so this class holds their only
   * reference.
   */
  private View bwhView;

  private View voiceDetailView;

  private View nickNameView;

  private View userAgeView;

  private View userAvatarView;

  private View heightView;

  private View weightView;

  private View nightClubView;

  private View musicView;

  private View copyIdView;

  private View professionView;

  private View labelView;

  @UiThread
  public EditPersonalInfoActivity_ViewBinding(EditPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserUnionCode = Utils.findRequiredViewAsType(source, R.id.tv_user_union_code, "field 'tvUserUnionCode'", TextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvHeightInfo = Utils.findRequiredViewAsType(source, R.id.tv_height_info, "field 'tvHeightInfo'", TextView.class);
    target.tvWeightInfo = Utils.findRequiredViewAsType(source, R.id.tv_weight_info, "field 'tvWeightInfo'", TextView.class);
    // This row is both a target field and a click source. It is fetched once as a plain View so
    // that the same instance can be cast for the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_bwh, "field 'llBwh' and method 'onClick'");
    target.llBwh = Utils.castView(view, R.id.ll_bwh, "field 'llBwh'", LinearLayout.class);
    bwhView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onClick only once. The listener captures the constructor's
    // target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBwhInfo = Utils.findRequiredViewAsType(source, R.id.tv_bwh_info, "field 'tvBwhInfo'", TextView.class);
    target.tvNightClubLabel = Utils.findRequiredViewAsType(source, R.id.tv_night_club_label, "field 'tvNightClubLabel'", TextView.class);
    target.tvMusicLabel = Utils.findRequiredViewAsType(source, R.id.tv_music_label, "field 'tvMusicLabel'", TextView.class);
    target.tvProfessionInfo = Utils.findRequiredViewAsType(source, R.id.tv_profession_info, "field 'tvProfessionInfo'", TextView.class);
    target.tvUserLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'tvUserLocation'", TextView.class);
    target.tvLabelStatus = Utils.findRequiredViewAsType(source, R.id.tv_label_status, "field 'tvLabelStatus'", TextView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice_detail, "field 'llVoiceDetail' and method 'onClick'");
    target.llVoiceDetail = Utils.castView(view, R.id.ll_voice_detail, "field 'llVoiceDetail'", LinearLayout.class);
    voiceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_title, "field 'tvNickNameTitle'", TextView.class);
    // Only the click is bound for this row, so the activity receives it through onClick and never
    // gets a field for it.
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onClick'");
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_age, "method 'onClick'");
    userAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_avatar, "method 'onClick'");
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'onClick'");
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onClick'");
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_night_club, "method 'onClick'");
    nightClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music, "method 'onClick'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The copy-ID element is looked up as a plain View because only its click is bound. Its
    // concrete type does not matter here.
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "method 'onClick'");
    copyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profession, "method 'onClick'");
    professionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label, "method 'onClick'");
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fields and listeners below are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditPersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure partway through still makes a second
    // call throw instead of running again.
    this.target = null;

    // Nulling the view fields stops the activity from holding views of a destroyed layout after
    // unbinding.
    target.tvUserUnionCode = null;
    target.ivUserAvatar = null;
    target.tvNickName = null;
    target.tvUserAge = null;
    target.tvHeightInfo = null;
    target.tvWeightInfo = null;
    target.llBwh = null;
    target.tvBwhInfo = null;
    target.tvNightClubLabel = null;
    target.tvMusicLabel = null;
    target.tvProfessionInfo = null;
    target.tvUserLocation = null;
    target.tvLabelStatus = null;
    target.rvLabel = null;
    target.llVoiceDetail = null;
    target.tvNickNameTitle = null;

    // The listeners hold their own reference to the activity, so nulling this.target alone would
    // not release it. Each listener has to be detached from its view before the reference is
    // dropped.
    bwhView.setOnClickListener(null);
    bwhView = null;
    voiceDetailView.setOnClickListener(null);
    voiceDetailView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    userAgeView.setOnClickListener(null);
    userAgeView = null;
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    nightClubView.setOnClickListener(null);
    nightClubView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    copyIdView.setOnClickListener(null);
    copyIdView = null;
    professionView.setOnClickListener(null);
    professionView = null;
    labelView.setOnClickListener(null);
    labelView = null;
  }
}
