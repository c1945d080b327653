/*
 * Binds each song-order record to a list row. It fills the singer's name, avatar, level badge, a
 * badge that depends on sex, the song name and the creation time. The mode given at construction
 * then switches the row among three layouts. Mode 1 shows the enabled status images and the gift
 * button. Mode 2 shows a voice-recording bar whose play icon and Lottie animation follow each
 * item's playing flag. Any other mode shows the disabled status images. Taps on the voice bar,
 * gift button and avatar are registered as child clicks, so the owning screen handles them through
 * the base adapter's child-click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.SongOrderOutBean;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class MySongOrderOutAdapter extends BaseQuickAdapter<SongOrderOutBean, BaseViewHolder> {

    // 显示模式（1、2 或其他），决定各控件的显示与状态
    private int displayMode;

    /**
     * The mode is fixed for the adapter's lifetime, so every row of one list takes the same branch
     * in convert.
     */
    public MySongOrderOutAdapter(int layoutResId, int displayMode) {
        super(layoutResId);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SongOrderOutBean item) {
        viewHolder.setText(R.id.tv_name, item.getSingerNickname());
        // 加载大姐姐头像
        ImageLoader.loadSmallImage((ImageView) viewHolder.getView(R.id.img_avatar), item.getSingerAvatar());
        // Fetched once here because every mode branch below starts, stops or cancels this
        // animation, and a recycled row may still be animating from an earlier bind.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) viewHolder.getView(R.id.iv_voice);

        // 大姐姐等级
        ImageLoader.loadResourceImage((ImageView) viewHolder.getView(R.id.img_singer_level), AppUtils.getSingerLevelIcon((int)item.getSingerLevel()));

        // 区分男女, 显示VIP等级或是魅力值
        if (item.getSingerSex() == 1) {
            // Sex value 1 gets a badge chosen from the VIP level; any other value gets the badge
            // for the charm level.
            ImageLoader.loadResourceImage((ImageView) viewHolder.getView(R.id.img_user_level), AppUtils.getVipBadgeIcon((int)item.getSingerVip()));
        } else {
            ImageLoader.loadResourceImage((ImageView) viewHolder.getView(R.id.img_user_level), AppUtils.getCharmIcon(item.getSingerCharmLevel().intValue()));
        }

        viewHolder.setText(R.id.tv_song_name, "点唱歌名：" + item.getSongName());
        viewHolder.setText(R.id.tv_time, item.getGmtCreate());

        // Each branch sets every visibility flag itself, because the holder is recycled and a row
        // must not keep views shown by another mode.
        if (displayMode == 1) {
            viewHolder.setGone(R.id.view_song_name, true);
            viewHolder.setGone(R.id.layout_voice, false);
            viewHolder.setGone(R.id.tv_count_down, true);
            viewHolder.setGone(R.id.tv_gift, false);
            ImageLoader.loadResourceImage((ImageView) viewHolder.getView(R.id.img_song_status), R.mipmap.bg_song_order_item_enable);
            ImageLoader.loadResourceImage((ImageView) viewHolder.getView(R.id.img_song_status_icon), R.mipmap.icon_song_order_enable);
            lottieAnimationView.cancelAnimation();
            viewHolder.setText(R.id.tv_count_down, AppUtils.getAcceptCountdown(item.getAcceptEndTime()));
        } else if (displayMode == 2) {
            // 录音
            viewHolder.setGone(R.id.view_song_name, false);
            viewHolder.setGone(R.id.layout_voice, true);
            viewHolder.setGone(R.id.tv_count_down, true);
            viewHolder.setGone(R.id.tv_gift, true);
            viewHolder.setText(R.id.tv_count_down, "点唱歌名：" + item.getSongName());
            // The recording length is read from the duration query parameter of the recording URI;
            // for example, a URI ending in ?duration=15 makes the duration text 15 followed by two
            // apostrophes.
            Uri uri = Uri.parse(item.getSongRecording());
            viewHolder.setText(R.id.tv_duration, String.format("%s''", uri.getQueryParameter("duration")));
            // Play state is taken from the item, so toggling the item's flag and rebinding the row
            // is what switches the icon and the animation.
            if (item.isPlaying()) {
                ImageLoader.loadResourceImage((ImageView) viewHolder.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_pause);
                lottieAnimationView.setAnimation("voicenew.json");
                lottieAnimationView.playAnimation();
            } else {
                ImageLoader.loadResourceImage((ImageView) viewHolder.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_play);
                // The animation file is set in the stopped case too, so the view holds the same
                // voice animation whichever state the row was last bound in.
                lottieAnimationView.setAnimation("voicenew.json");
                lottieAnimationView.cancelAnimation();
            }
        } else {
            viewHolder.setGone(R.id.view_song_name, true);
            viewHolder.setGone(R.id.layout_voice, false);
            viewHolder.setGone(R.id.tv_count_down, false);
            viewHolder.setGone(R.id.tv_gift, false);
            ImageLoader.loadImageDefault((ImageView) viewHolder.getView(R.id.img_song_status), item.getSingerAvatar());
            ImageLoader.loadResourceImage((ImageView) viewHolder.getView(R.id.img_song_status), R.mipmap.bg_song_order_item_disable);
            ImageLoader.loadResourceImage((ImageView) viewHolder.getView(R.id.img_song_status_icon), R.mipmap.icon_song_order_disable);
            lottieAnimationView.cancelAnimation();
        }

        // Registered on every bind, even for views the current mode has hidden.
        viewHolder.addOnClickListener(R.id.layout_voice);
        viewHolder.addOnClickListener(R.id.tv_gift);
        viewHolder.addOnClickListener(R.id.img_avatar);
    }

    /**
     * 是否能加载更多，此属性用于recycler View滑动到底部时，是否加载更多
     */
    @Override
    public boolean isLoadMoreEnable() {
        // Returns the base adapter's setting unchanged.
        return super.isLoadMoreEnable();
    }

}
