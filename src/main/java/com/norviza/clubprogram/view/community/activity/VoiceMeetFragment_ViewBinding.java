/*
 * Fills the eight @BindView fields of a VoiceMeetFragment from its layout and nulls them on
 * unbind. Each field is looked up by its resource id and cast to the field's declared type. A
 * missing id or a wrong type throws with the field named in the message. After unbind the
 * fragment's view fields are null, so code that touches them must not run.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shengyi.chat.app.R;

public class VoiceMeetFragment_ViewBinding implements Unbinder {
  private VoiceMeetFragment target;

  @UiThread
  public VoiceMeetFragment_ViewBinding(VoiceMeetFragment target, View source) {
    // source is the root searched for each id; target is kept so unbind can reach the same fields.
    this.target = target;

    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.callTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'callTitleTv'", TextView.class);
    target.callLineTv = Utils.findRequiredViewAsType(source, R.id.line_call, "field 'callLineTv'", ImageView.class);
    target.videoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'videoTitleTv'", TextView.class);
    target.videoLineTv = Utils.findRequiredViewAsType(source, R.id.line_video, "field 'videoLineTv'", ImageView.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.layout_call, "field 'callLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'videoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMeetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw instead of
    // running twice.
    this.target = null;

    target.layoutTitle = null;
    target.viewpager = null;
    target.callTitleTv = null;
    target.callLineTv = null;
    target.videoTitleTv = null;
    target.videoLineTv = null;
    target.callLayout = null;
    target.videoLayout = null;
  }
}
