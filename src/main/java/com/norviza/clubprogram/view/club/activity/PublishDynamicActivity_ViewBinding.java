/*
 * Connects PublishDynamicActivity to the views of its inflated layout. The constructor looks up
 * each required view in the source hierarchy by resource id and stores it in the activity's
 * fields, cast where a specific type is needed. Clicks on eight of those views are routed to the
 * activity's single onClick(View). References to those eight clickable views are kept in this
 * binder so that unbind() can detach their listeners. unbind() may be called only once, and a
 * second call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.widget.SwitchButton;

import shengyi.chat.app.R;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. unbind() sets it to null, which is how a repeated unbind()
   * call is detected.
   */
  private PublishDynamicActivity target;

  /**
   * Raw views kept only so unbind() can remove the click listeners set here. The activity's own
   * fields may hold the same view under a narrower type.
   */
  private View imageAddPicView;

  private View imageAddVoiceView;

  private View layoutFirstDiamondView;

  private View layoutSecondDiamondView;

  private View layoutThirdDiamondView;

  private View layoutSummonView;

  private View ivCloseVoiceView;

  private View layoutVoiceView;

  /**
   * Every lookup goes through Utils, which fails when the id is absent from source or, for the
   * typed variants, when the view is not of the requested class. The quoted string names the field
   * or method in that failure.
   */
  @UiThread
  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target, View source) {
    this.target = target;

    View view;
    // image_add_pic is both a plain View field and a click source, so it is fetched with
    // findRequiredView and assigned without a cast.
    view = Utils.findRequiredView(source, R.id.image_add_pic, "field 'imageAddPic' and method 'onClick'");
    target.imageAddPic = view;
    imageAddPicView = view;
    // Each listener captures the constructor's target parameter, so the views keep the activity
    // reachable until unbind() clears the listeners. DebouncingOnClickListener suppresses rapid
    // repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add_voice, "field 'imageAddVoice' and method 'onClick'");
    target.imageAddVoice = view;
    imageAddVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are looked up and cast in one step with findRequiredViewAsType.
    target.layoutDynamicPicContainer = Utils.findRequiredViewAsType(source, R.id.layout_dynamic_pic_container, "field 'layoutDynamicPicContainer'", ViewGroup.class);
    target.etDynamicContent = Utils.findRequiredViewAsType(source, R.id.et_dynamic_content, "field 'etDynamicContent'", EditText.class);
    target.tvLocationInfo = Utils.findRequiredViewAsType(source, R.id.tv_location_info, "field 'tvLocationInfo'", TextView.class);
    target.checkShowCityCode = Utils.findRequiredViewAsType(source, R.id.check_show_city_code, "field 'checkShowCityCode'", SwitchButton.class);
    // Click-bound views with a typed field are fetched once as a View for the listener, then cast
    // with castView so any type mismatch is reported against this id.
    view = Utils.findRequiredView(source, R.id.layout_first_diamond, "field 'layoutFirstDiamond' and method 'onClick'");
    // layoutFirstDiamond is typed as TextView while the second and third diamonds are
    // FrameLayouts, so the cast differs per id even though all three share onClick.
    target.layoutFirstDiamond = Utils.castView(view, R.id.layout_first_diamond, "field 'layoutFirstDiamond'", TextView.class);
    layoutFirstDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_second_diamond, "field 'layoutSecondDiamond' and method 'onClick'");
    target.layoutSecondDiamond = Utils.castView(view, R.id.layout_second_diamond, "field 'layoutSecondDiamond'", FrameLayout.class);
    layoutSecondDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_third_diamond, "field 'layoutThirdDiamond' and method 'onClick'");
    target.layoutThirdDiamond = Utils.castView(view, R.id.layout_third_diamond, "field 'layoutThirdDiamond'", FrameLayout.class);
    layoutThirdDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutDiamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layoutDiamond'", LinearLayout.class);
    target.flexLayoutTopic = Utils.findRequiredViewAsType(source, R.id.flex_layout_topic, "field 'flexLayoutTopic'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_summon, "field 'layoutSummon' and method 'onClick'");
    target.layoutSummon = Utils.castView(view, R.id.layout_summon, "field 'layoutSummon'", FrameLayout.class);
    layoutSummonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSummon = Utils.findRequiredViewAsType(source, R.id.tv_summon, "field 'tvSummon'", TextView.class);
    target.tvSummonFree = Utils.findRequiredViewAsType(source, R.id.tv_summon_free, "field 'tvSummonFree'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", LottieAnimationView.class);
    target.ivVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'ivVoiceControl'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_voice, "field 'ivCloseVoice' and method 'onClick'");
    target.ivCloseVoice = Utils.castView(view, R.id.iv_close_voice, "field 'ivCloseVoice'", ImageView.class);
    ivCloseVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice' and method 'onClick'");
    target.layoutVoice = Utils.castView(view, R.id.layout_voice, "field 'layoutVoice'", FrameLayout.class);
    layoutVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scrollerView, "field 'scrollerView'", ScrollView.class);
    // The activity field publishCheckbox is bound to the id checkbox, not to an id that follows
    // its field name.
    target.publishCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'publishCheckbox'", CheckBox.class);
    target.forwardCheckbox = Utils.findRequiredViewAsType(source, R.id.forward_checkbox, "field 'forwardCheckbox'", CheckBox.class);
    target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
    target.viewForwardStatus = Utils.findRequiredViewAsType(source, R.id.view_forward_status, "field 'viewForwardStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDynamicActivity target = this.target;
    // target is nulled just below, so a repeat call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder no longer points at the activity even if a later
    // step throws.
    this.target = null;

    // Dropping the activity's view references lets the view hierarchy be released apart from the
    // activity instance.
    target.imageAddPic = null;
    target.imageAddVoice = null;
    target.layoutDynamicPicContainer = null;
    target.etDynamicContent = null;
    target.tvLocationInfo = null;
    target.checkShowCityCode = null;
    target.layoutFirstDiamond = null;
    target.layoutSecondDiamond = null;
    target.layoutThirdDiamond = null;
    target.layoutDiamond = null;
    target.flexLayoutTopic = null;
    target.layoutSummon = null;
    target.tvSummon = null;
    target.tvSummonFree = null;
    target.ivVoice = null;
    target.ivVoiceControl = null;
    target.tvDuration = null;
    target.ivCloseVoice = null;
    target.layoutVoice = null;
    target.scrollerView = null;
    target.publishCheckbox = null;
    target.forwardCheckbox = null;
    target.tvInputInfo = null;
    target.viewForwardStatus = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listeners. The
    // binder's own view references are then nulled as well.
    imageAddPicView.setOnClickListener(null);
    imageAddPicView = null;
    imageAddVoiceView.setOnClickListener(null);
    imageAddVoiceView = null;
    layoutFirstDiamondView.setOnClickListener(null);
    layoutFirstDiamondView = null;
    layoutSecondDiamondView.setOnClickListener(null);
    layoutSecondDiamondView = null;
    layoutThirdDiamondView.setOnClickListener(null);
    layoutThirdDiamondView = null;
    layoutSummonView.setOnClickListener(null);
    layoutSummonView = null;
    ivCloseVoiceView.setOnClickListener(null);
    ivCloseVoiceView = null;
    layoutVoiceView.setOnClickListener(null);
    layoutVoiceView = null;
  }
}
