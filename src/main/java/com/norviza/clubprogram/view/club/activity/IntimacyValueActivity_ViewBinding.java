/*
 * Connects the view fields of IntimacyValueActivity to views in its layout and later disconnects
 * them. The constructor looks up every id in the source view and writes the result into the
 * matching activity field. unbind() sets those same fields back to null, so the activity stops
 * referencing the view tree. After unbind this object cannot be used again.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class IntimacyValueActivity_ViewBinding implements Unbinder {
  /**
   * This holds the bound activity from construction until unbind, and is null afterwards, which is
   * how a second unbind is detected.
   */
  private IntimacyValueActivity target;

  /**
   * This must run on the main thread; source is the root view that each id is looked up in.
   */
  @UiThread
  public IntimacyValueActivity_ViewBinding(IntimacyValueActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here at bind time rather than later as a null.
    target.otherAvatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_other, "field 'otherAvatarImg'", ImageView.class);
    target.intimacyLevelImg = Utils.findRequiredViewAsType(source, R.id.img_intimacy_level, "field 'intimacyLevelImg'", ImageView.class);
    target.intimacyValueTv = Utils.findRequiredViewAsType(source, R.id.tv_intimacy_value, "field 'intimacyValueTv'", TextView.class);
    target.myAvatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_me, "field 'myAvatarImg'", ImageView.class);
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.view_voice, "field 'voiceView'", FrameLayout.class);
    target.voiceIconImg = Utils.findRequiredViewAsType(source, R.id.img_voice_icon, "field 'voiceIconImg'", ImageView.class);
    target.voiceWordTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_word, "field 'voiceWordTv'", TextView.class);
    target.voiceStatusImg = Utils.findRequiredViewAsType(source, R.id.img_voice_status, "field 'voiceStatusImg'", ImageView.class);
    target.picView = Utils.findRequiredViewAsType(source, R.id.view_pic, "field 'picView'", FrameLayout.class);
    target.picIconImg = Utils.findRequiredViewAsType(source, R.id.img_pic_icon, "field 'picIconImg'", ImageView.class);
    target.picWordTv = Utils.findRequiredViewAsType(source, R.id.tv_pic_word, "field 'picWordTv'", TextView.class);
    target.picStatusImg = Utils.findRequiredViewAsType(source, R.id.img_pic_status, "field 'picStatusImg'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'videoView'", FrameLayout.class);
    target.videoIconImg = Utils.findRequiredViewAsType(source, R.id.img_video_icon, "field 'videoIconImg'", ImageView.class);
    target.videoWordTv = Utils.findRequiredViewAsType(source, R.id.tv_video_word, "field 'videoWordTv'", TextView.class);
    target.videoStatusImg = Utils.findRequiredViewAsType(source, R.id.img_video_status, "field 'videoStatusImg'", ImageView.class);
    target.goodFriendView = Utils.findRequiredViewAsType(source, R.id.view_good_friend, "field 'goodFriendView'", FrameLayout.class);
    target.goodFriendIconImg = Utils.findRequiredViewAsType(source, R.id.img_good_friend_icon, "field 'goodFriendIconImg'", ImageView.class);
    target.goodFriendWordTv = Utils.findRequiredViewAsType(source, R.id.tv_good_friend_word, "field 'goodFriendWordTv'", TextView.class);
    target.goodFriendStatusImg = Utils.findRequiredViewAsType(source, R.id.img_good_friend_status, "field 'goodFriendStatusImg'", ImageView.class);
    target.closeFriendView = Utils.findRequiredViewAsType(source, R.id.view_close_friend, "field 'closeFriendView'", FrameLayout.class);
    target.closeFriendIconImg = Utils.findRequiredViewAsType(source, R.id.img_close_friend_icon, "field 'closeFriendIconImg'", ImageView.class);
    target.closeFriendWordTv = Utils.findRequiredViewAsType(source, R.id.tv_close_friend_word, "field 'closeFriendWordTv'", TextView.class);
    target.closeFriendStatusImg = Utils.findRequiredViewAsType(source, R.id.img_close_friend_status, "field 'closeFriendStatusImg'", ImageView.class);
    target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntimacyValueActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Work continues on the local copy, so the shared reference is already cleared while the
    // fields are reset.
    this.target = null;

    // After this, the activity must not touch these fields, including from a late showIntimacy
    // callback, or it gets a NullPointerException.
    target.otherAvatarImg = null;
    target.intimacyLevelImg = null;
    target.intimacyValueTv = null;
    target.myAvatarImg = null;
    target.voiceView = null;
    target.voiceIconImg = null;
    target.voiceWordTv = null;
    target.voiceStatusImg = null;
    target.picView = null;
    target.picIconImg = null;
    target.picWordTv = null;
    target.picStatusImg = null;
    target.videoView = null;
    target.videoIconImg = null;
    target.videoWordTv = null;
    target.videoStatusImg = null;
    target.goodFriendView = null;
    target.goodFriendIconImg = null;
    target.goodFriendWordTv = null;
    target.goodFriendStatusImg = null;
    target.closeFriendView = null;
    target.closeFriendIconImg = null;
    target.closeFriendWordTv = null;
    target.closeFriendStatusImg = null;
    target.layoutTips = null;
  }
}
