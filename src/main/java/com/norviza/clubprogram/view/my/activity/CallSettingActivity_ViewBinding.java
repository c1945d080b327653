/*
 * Connects the views of CallSettingActivity's layout to that activity's fields and sends clicks on
 * three of them to its onClick, and unbind undoes all of it. The constructor looks up each view in
 * source by id and casts it to the field's type. It also keeps the three clickable views in
 * private fields so that unbind can later remove their listeners. unbind has to come after the
 * constructor and may run only once, because a second call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class CallSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private CallSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener from the layout_voice_price view.
   */
  private View voicePriceView;

  /**
   * Kept only so unbind can remove the click listener from the tv_beauty_setting view.
   */
  private View beautySettingView;

  /**
   * Kept only so unbind can remove the click listener from the layout_video_price view.
   */
  private View videoPriceView;

  /**
   * Runs on the UI thread, as the annotation marks. Each required lookup throws if source has no
   * view with that id or if the view has another type, so removing or retyping any of these ids in
   * the layout breaks the activity here, when the binding is built.
   */
  @UiThread
  public CallSettingActivity_ViewBinding(final CallSettingActivity target, View source) {
    this.target = target;

    View view;
    target.switchCloseCall = Utils.findRequiredViewAsType(source, R.id.switch_close_call, "field 'switchCloseCall'", ImageView.class);
    // A view that fills a field and also takes a click is looked up once without a type and then
    // cast, so one reference serves the field, the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.layout_voice_price, "field 'layoutVoicePrice' and method 'onClick'");
    target.layoutVoicePrice = Utils.castView(view, R.id.layout_voice_price, "field 'layoutVoicePrice'", RelativeLayout.class);
    voicePriceView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until its posted reset runs, then
    // passes the clicked view on to target.onClick; the same happens at the other two listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_voice_price, "field 'tvVoicePrice'", TextView.class);
    target.layout_call_close = Utils.findRequiredViewAsType(source, R.id.layout_call_close, "field 'layout_call_close'", RelativeLayout.class);
    target.switchVoiceMatch = Utils.findRequiredViewAsType(source, R.id.switch_voice_match, "field 'switchVoiceMatch'", ImageView.class);
    target.layout_voice_match = Utils.findRequiredViewAsType(source, R.id.layout_voice_match, "field 'layout_voice_match'", RelativeLayout.class);
    target.tvChatCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_chat_call_status, "field 'tvChatCallStatus'", TextView.class);
    target.tvSquareCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_square_call_status, "field 'tvSquareCallStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_beauty_setting, "field 'beautySettingTv' and method 'onClick'");
    target.beautySettingTv = Utils.castView(view, R.id.tv_beauty_setting, "field 'beautySettingTv'", TextView.class);
    beautySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoChatStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_status, "field 'videoChatStatusTv'", TextView.class);
    target.videoChatSwitch = Utils.findRequiredViewAsType(source, R.id.switch_video_chat, "field 'videoChatSwitch'", ImageView.class);
    target.videoOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_video_order_status, "field 'videoOrderStatusTv'", TextView.class);
    target.videoOrderSwitch = Utils.findRequiredViewAsType(source, R.id.switch_video_order, "field 'videoOrderSwitch'", ImageView.class);
    target.videoAvatarStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_video_avatar_status, "field 'videoAvatarStatusTv'", TextView.class);
    target.videoAvatarSwitch = Utils.findRequiredViewAsType(source, R.id.switch_video_avatar, "field 'videoAvatarSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_video_price, "field 'layoutVideoPrice' and method 'onClick'");
    target.layoutVideoPrice = Utils.castView(view, R.id.layout_video_price, "field 'layoutVideoPrice'", RelativeLayout.class);
    videoPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'videoPriceTv'", TextView.class);
    target.videoChatLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_chat, "field 'videoChatLayout'", RelativeLayout.class);
    target.videoOrderLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_order, "field 'videoOrderLayout'", RelativeLayout.class);
    target.videoAvatarLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_avatar, "field 'videoAvatarLayout'", RelativeLayout.class);
    target.gameChatLayout = Utils.findRequiredViewAsType(source, R.id.layout_game_chat, "field 'gameChatLayout'", RelativeLayout.class);
    target.gameChatStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_game_chat_status, "field 'gameChatStatusTv'", TextView.class);
    target.gameChatSwitch = Utils.findRequiredViewAsType(source, R.id.switch_game_chat, "field 'gameChatSwitch'", ImageView.class);
    target.gameMatchLayout = Utils.findRequiredViewAsType(source, R.id.layout_game_match, "field 'gameMatchLayout'", RelativeLayout.class);
    target.gameMatchStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_game_match_status, "field 'gameMatchStatusTv'", TextView.class);
    target.gameMatchSwitch = Utils.findRequiredViewAsType(source, R.id.switch_game_match, "field 'gameMatchSwitch'", ImageView.class);
  }

  /**
   * Copies target to a local and nulls the field before clearing anything, so a repeated call
   * fails at the null check instead of clearing the fields a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    CallSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the bound views be released along with their layout.
    target.switchCloseCall = null;
    target.layoutVoicePrice = null;
    target.tvVoicePrice = null;
    target.layout_call_close = null;
    target.switchVoiceMatch = null;
    target.layout_voice_match = null;
    target.tvChatCallStatus = null;
    target.tvSquareCallStatus = null;
    target.beautySettingTv = null;
    target.videoChatStatusTv = null;
    target.videoChatSwitch = null;
    target.videoOrderStatusTv = null;
    target.videoOrderSwitch = null;
    target.videoAvatarStatusTv = null;
    target.videoAvatarSwitch = null;
    target.layoutVideoPrice = null;
    target.videoPriceTv = null;
    target.videoChatLayout = null;
    target.videoOrderLayout = null;
    target.videoAvatarLayout = null;
    target.gameChatLayout = null;
    target.gameChatStatusTv = null;
    target.gameChatSwitch = null;
    target.gameMatchLayout = null;
    target.gameMatchStatusTv = null;
    target.gameMatchSwitch = null;

    // Each of the three listeners holds target, so it is removed from its view before the stored
    // reference is dropped.
    voicePriceView.setOnClickListener(null);
    voicePriceView = null;
    beautySettingView.setOnClickListener(null);
    beautySettingView = null;
    videoPriceView.setOnClickListener(null);
    videoPriceView = null;
  }
}
