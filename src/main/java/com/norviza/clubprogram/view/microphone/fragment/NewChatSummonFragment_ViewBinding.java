/*
 * Connects the views of a summon-screen layout to fields of NewChatSummonFragment and later
 * disconnects them. The constructor takes the fragment and the root view it inflated, looks up
 * each widget by resource id, checks its type, and stores it in the matching fragment field.
 * unbind reverses this by nulling the same 27 fields, so the fragment keeps no references to a
 * view hierarchy it no longer shows. The constructor must run first, and unbind may run once per
 * binding. Only the fragment's fields are shared state; this class keeps just the fragment
 * reference that links the two calls.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import shengyi.chat.app.R;

public class NewChatSummonFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; it stays non-null from construction until unbind,
     * and that null check is how a second unbind is detected.
     */
    private NewChatSummonFragment target;

    /**
     * Must run on the main thread after the layout is inflated, because every lookup searches
     * source for a child id. If an id is absent, or its view is not of the class given, the
     * library throws IllegalStateException and the constructor stops partway, so earlier fields
     * stay set and later ones stay unset.
     */
    @UiThread
    public NewChatSummonFragment_ViewBinding(NewChatSummonFragment target, View source) {
        this.target = target;

        // The quoted text such as "field 'viewpager'" only names the field in the library's error
        // message; the id and the class argument decide which view is found and how it is cast.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
        // callTitleTv/callLineTv and videoTitleTv/videoLineTv are bound the same way as two
        // title-and-line pairs, so a layout change that turns one of them into a non-TextView
        // breaks the lookup at construction time.
        target.callTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'callTitleTv'", TextView.class);
        target.callLineTv = Utils.findRequiredViewAsType(source, R.id.line_call, "field 'callLineTv'", TextView.class);
        target.videoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'videoTitleTv'", TextView.class);
        target.videoLineTv = Utils.findRequiredViewAsType(source, R.id.line_video, "field 'videoLineTv'", TextView.class);
        target.callLayout = Utils.findRequiredViewAsType(source, R.id.layout_call, "field 'callLayout'", LinearLayout.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'videoLayout'", LinearLayout.class);
        // The R.id.img_rank view goes into viewStarRank; ids and field names here do not always
        // match, so this line is what ties them together.
        target.viewStarRank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'viewStarRank'", ImageView.class);
        target.layoutSummon = Utils.findRequiredViewAsType(source, R.id.layout_summon, "field 'layoutSummon'", LinearLayout.class);
        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topicRecyclerView'", RecyclerView.class);
        target.tvSummonContent = Utils.findRequiredViewAsType(source, R.id.tv_summon_content, "field 'tvSummonContent'", TextView.class);
        target.tvSummonDetail = Utils.findRequiredViewAsType(source, R.id.tv_summon_detail, "field 'tvSummonDetail'", TextView.class);
        target.tvSummonTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_summon_time_tip, "field 'tvSummonTimeTip'", TextView.class);
        target.layoutSummonGoing = Utils.findRequiredViewAsType(source, R.id.layout_summon_going, "field 'layoutSummonGoing'", RelativeLayout.class);
        target.tvGirlCount = Utils.findRequiredViewAsType(source, R.id.tv_girl_count, "field 'tvGirlCount'", TextView.class);
        // LottieAnimationView is checked as the exact target type, so the layout must declare a
        // Lottie view under iv_summon_animation, not a plain ImageView.
        target.ivSummonAnimation = Utils.findRequiredViewAsType(source, R.id.iv_summon_animation, "field 'ivSummonAnimation'", LottieAnimationView.class);
        target.layoutSummonGirlMessage = Utils.findRequiredViewAsType(source, R.id.layout_summon_girl_message, "field 'layoutSummonGirlMessage'", RelativeLayout.class);
        target.imgMinifyCalling = Utils.findRequiredViewAsType(source, R.id.img_minify_calling, "field 'imgMinifyCalling'", ImageView.class);
        target.animMiniWordCalling = Utils.findRequiredViewAsType(source, R.id.anim_mini_word_calling, "field 'animMiniWordCalling'", LottieAnimationView.class);
        target.tvPubContent = Utils.findRequiredViewAsType(source, R.id.tv_pub_content, "field 'tvPubContent'", TextView.class);
        target.tvPubDetail = Utils.findRequiredViewAsType(source, R.id.tv_pub_detail, "field 'tvPubDetail'", TextView.class);
        target.tvGirlPubCount = Utils.findRequiredViewAsType(source, R.id.tv_girl_pub_count, "field 'tvGirlPubCount'", TextView.class);
        // The two pub animations are bound across ids with different names: anim_mini_pub_calling
        // becomes animPubSmall and iv_pub_animation becomes animPubBig; renaming either id means
        // editing this pairing.
        target.animPubSmall = Utils.findRequiredViewAsType(source, R.id.anim_mini_pub_calling, "field 'animPubSmall'", LottieAnimationView.class);
        target.animPubBig = Utils.findRequiredViewAsType(source, R.id.iv_pub_animation, "field 'animPubBig'", LottieAnimationView.class);
        target.viewPubGoingBig = Utils.findRequiredViewAsType(source, R.id.layout_pub_going, "field 'viewPubGoingBig'", RelativeLayout.class);
        target.layoutPubGirlMessage = Utils.findRequiredViewAsType(source, R.id.layout_pub_girl_message, "field 'layoutPubGirlMessage'", RelativeLayout.class);
        target.imgMinifyPub = Utils.findRequiredViewAsType(source, R.id.img_minify_pub, "field 'imgMinifyPub'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewChatSummonFragment target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing,
        // which brings double unbinding to light.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The instance field is cleared before the fragment's fields, so a later unbind fails at
        // the guard even though the local copy is still used below.
        this.target = null;

        // Each field the constructor set is nulled here in the same order; a field added to the
        // constructor must also be added to this list, or it keeps holding its old view.
        target.viewpager = null;
        target.callTitleTv = null;
        target.callLineTv = null;
        target.videoTitleTv = null;
        target.videoLineTv = null;
        target.callLayout = null;
        target.videoLayout = null;
        target.viewStarRank = null;
        target.layoutSummon = null;
        target.topicRecyclerView = null;
        target.tvSummonContent = null;
        target.tvSummonDetail = null;
        target.tvSummonTimeTip = null;
        target.layoutSummonGoing = null;
        target.tvGirlCount = null;
        target.ivSummonAnimation = null;
        target.layoutSummonGirlMessage = null;
        target.imgMinifyCalling = null;
        target.animMiniWordCalling = null;
        target.tvPubContent = null;
        target.tvPubDetail = null;
        target.tvGirlPubCount = null;
        target.animPubSmall = null;
        target.animPubBig = null;
        target.viewPubGoingBig = null;
        target.layoutPubGirlMessage = null;
        target.imgMinifyPub = null;
    }
}
