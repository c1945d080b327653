/*
 * Binds incoming song requests for a list whose state is fixed by the mode given at construction.
 * Every row shows the requester's avatar, nickname, level badge, song title and request time. The
 * mode then decides which blocks are visible: pending rows get action buttons and an acceptance
 * countdown, accepted rows get a voice player with a Lottie waveform, and any other mode shows a
 * finished, disabled row. Confirm, cancel, voice and avatar taps are registered as child clicks in
 * every mode.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.SongOrderInBean;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class MySongOrderInAdapter extends BaseQuickAdapter<SongOrderInBean, BaseViewHolder> {

    /**
     * Read on every bind. Per the constructor doc, 1 is pending, 2 is accepted and 3 is completed;
     * any value other than 1 or 2 falls into the completed branch.
     */
    private int mode;

    /**
     *
     * @param layoutResId
     * @param mode 1 待定
     *             2 已接受
     *             3 已完成
     */
    public MySongOrderInAdapter(int layoutResId, int mode) {
        super(layoutResId);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, SongOrderInBean item) {
        //设置用户昵称
        helper.setText(R.id.tv_name, item.getNickname());

        //设置用户头像
        ImageLoader.loadSmallImage((ImageView) helper.getView(R.id.img_avatar), item.getAvatar());

        // The animation view is recycled with the row, so each branch sets its state explicitly to
        // keep a waveform from another row from playing on.
        LottieAnimationView lottieAnimationView = helper.getView(R.id.iv_voice);

        //设置用户等级
        if (item.getSex() == 1) {
            //男
            ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_user_level), AppUtils.getVipBadgeIcon((int)item.getVip()));
        } else {
            //女
            ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_user_level), AppUtils.getCharmIcon(item.getCharmLevel().intValue()));
        }

        //歌名
        helper.setText(R.id.tv_song_name, "点唱歌名：" + item.getSongName());


        //点歌时间
        helper.setText(R.id.tv_time, item.getGmtCreate());

        // setGone(id, true) shows a view and false hides it. In pending mode the countdown text
        // comes from AppUtils.getAcceptCountdown for the accept deadline and is recomputed only
        // when the row is rebound.
        if (mode == 1) {
            //1 待定
            helper.setGone(R.id.view_action, true);
            helper.setGone(R.id.view_song_name, true);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.tv_count_down, true);
            ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_song_status), R.mipmap.bg_song_order_item_enable);

            ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_song_status_icon), R.mipmap.icon_song_order_enable);

            lottieAnimationView.cancelAnimation();
            //计算倒计时
            helper.setText(R.id.tv_count_down, AppUtils.getAcceptCountdown(item.getAcceptEndTime()));
        } else if (mode == 2) {
            //2 已接受
            helper.setGone(R.id.view_action, false);
            helper.setGone(R.id.view_song_name, false);
            helper.setGone(R.id.layout_voice, true);
            helper.setGone(R.id.tv_count_down, true);
            helper.setText(R.id.tv_count_down, "点唱歌名：" + item.getSongName());

            // The clip length is read from the duration query parameter of the recording URL, so
            // "...?duration=15" shows as 15''; a URL without that parameter shows "null''".
            Uri uri = Uri.parse(item.getSongRecording());
            String durationStr = uri.getQueryParameter("duration");

            helper.setText(R.id.tv_duration, String.format("%s''", durationStr));
            // The play/pause icon and the waveform follow item.isPlaying, so the host toggles the
            // flag on the bean and rebinds to start or stop the playback visuals.
            if (item.isPlaying()) {
                ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_pause);
                //动画开始
                lottieAnimationView.setAnimation("voicenew.json");
                lottieAnimationView.playAnimation();
            } else {
                ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_play);
                lottieAnimationView.setAnimation("voicenew.json");
                lottieAnimationView.cancelAnimation();
            }
        } else {
            //3 已完成 已过期
            helper.setGone(R.id.view_action, false);
            helper.setGone(R.id.view_song_name, true);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.tv_count_down, false);

            ImageLoader.loadImageDefault((ImageView) helper.getView(R.id.img_song_status), item.getAvatar());
            ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_song_status), R.mipmap.bg_song_order_item_disable);

            ImageLoader.loadResourceImage((ImageView) helper.getView(R.id.img_song_status_icon), R.mipmap.icon_song_order_disable);


            lottieAnimationView.cancelAnimation();
        }

        helper.addOnClickListener(R.id.tv_confirm);
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.layout_voice);
        helper.addOnClickListener(R.id.img_avatar);
    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
