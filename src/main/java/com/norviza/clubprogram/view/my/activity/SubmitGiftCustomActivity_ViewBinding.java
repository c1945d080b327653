/*
 * Fills the activity's annotated view fields by looking up each ID in the source view and casting
 * it to the field's type. unbind nulls the same fields and drops its target, so the binding is
 * one-shot.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import shengyi.chat.app.R;

public class SubmitGiftCustomActivity_ViewBinding implements Unbinder {
  private SubmitGiftCustomActivity target;

  @UiThread
  public SubmitGiftCustomActivity_ViewBinding(SubmitGiftCustomActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or an incompatible view type fails here with the
    // quoted field name, instead of leaving a null field for the activity to hit later.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.giftNameEd = Utils.findRequiredViewAsType(source, R.id.ed_custom_gift_name, "field 'giftNameEd'", EditText.class);
    target.giftNameWordCount = Utils.findRequiredViewAsType(source, R.id.tv_custom_gift_name_word_count, "field 'giftNameWordCount'", TextView.class);
    target.giftDesEd = Utils.findRequiredViewAsType(source, R.id.ed_custom_gift_des, "field 'giftDesEd'", EditText.class);
    target.giftDesWordCount = Utils.findRequiredViewAsType(source, R.id.tv_custom_gift_des_word_count, "field 'giftDesWordCount'", TextView.class);
    target.addGiftCustomImg = Utils.findRequiredViewAsType(source, R.id.img_add_gift_custom_pic, "field 'addGiftCustomImg'", ImageView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submitTv'", TextView.class);
    target.customPicContainer = Utils.findRequiredViewAsType(source, R.id.layout_gift_custom_pic_container, "field 'customPicContainer'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitGiftCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call hit the null check above and
    // throw.
    this.target = null;

    target.backTv = null;
    target.giftNameEd = null;
    target.giftNameWordCount = null;
    target.giftDesEd = null;
    target.giftDesWordCount = null;
    target.addGiftCustomImg = null;
    target.submitTv = null;
    target.customPicContainer = null;
  }
}
