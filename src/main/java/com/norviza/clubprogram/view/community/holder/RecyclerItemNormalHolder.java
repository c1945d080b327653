/*
 * Binds one VideoUserData item into a list cell that plays a video preview and shows the user's
 * name, avatar, price and charm icon. The constructor looks up each child view once. bindData then
 * runs on every bind: it configures the player through optionsBuilder, sets the cover, fills the
 * text and icons, and replaces all click handlers so they capture the current position and data.
 * Mute state lives in the static VideoSquareFragment.autoPlayEnabled, which every holder shares.
 * It is passed directly as the mute flag, so true means muted and shows the mute icon. Events
 * leave the holder only through VideoItemListener.
 */
package com.norviza.clubprogram.view.community.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bc.a_2;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.view.community.fragment.VideoSquareFragment;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.norviza.clubprogram.widget.RoundRectLayout;

import dc.b_2;

import playback.PlaybackGate;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public  class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {

    MultiSampleVideo videoPlayer;
    ImageView playButton;
    TextView priceText;
    FrameLayout makeCallView;
    ImageView vipLevelImage;
    TextView nameText;
    ImageView avatarImage;
    ImageView muteStatusImage;
    LinearLayout userInfoView;
    FrameLayout contentView;
    View recommendBg;
    protected Context context;

    /**
     * Created once per holder and reused; the chain in bindData runs again on each bind instead of
     * building a new one.
     */
    a_2 optionsBuilder;

    public RecyclerItemNormalHolder(Context context, View v) {
        super(v);
        this.context = context;
        videoPlayer = v.findViewById(R.id.video_item_player);
        playButton = v.findViewById(R.id.img_play);
        priceText = v.findViewById(R.id.tv_price);
        makeCallView = v.findViewById(R.id.view_make_call);
        vipLevelImage = v.findViewById(R.id.img_vip_level);
        nameText = v.findViewById(R.id.tv_name);
        avatarImage = v.findViewById(R.id.img_avatar);
        muteStatusImage = v.findViewById(R.id.img_mute_status);
        userInfoView = v.findViewById(R.id.view_user_info);
        contentView = v.findViewById(R.id.view_content);
        recommendBg = v.findViewById(R.id.bg_recommend_video_talent);
        RoundRectLayout roundRectLayout = v.findViewById(R.id.view_video_container);
        // The corner radius is set once here because the container is not touched again in
        // bindData.
        roundRectLayout.setCornerRadius(48);
        optionsBuilder = new a_2();
    }

    public MultiSampleVideo getVideoPlayer() {
        return videoPlayer;
    }

    public void bindData(int position, VideoUserData data, VideoItemListener listener) {
        // Passes the video URL, a fixed tag string, the adapter position and a callback into
        // optionsBuilder, then applies the result to videoPlayer. Because this runs on every bind,
        // a recycled holder's player is pointed at the new item's URL and position.
        optionsBuilder
                .d(false)
                .l(data.getVideoAvatar())
                .c(true)
                .j(false)
                .e(true)
                .i("RecyclerView2List")
                .k(true)
                .g(true)
                .h(position)
                .f(true)
                .m(new b_2() {
                    @Override
                    public void x3(String url, Object... objects) {
                        // After the base behaviour, re-applies the shared mute flag to this
                        // player's PlaybackGate, hides the play button and reports true. A toggle
                        // made in another holder therefore reaches this player only once this
                        // callback runs.
                        super.x3(url, objects);
                        PlaybackGate.forKey(videoPlayer.getKey()).setMute(VideoSquareFragment.autoPlayEnabled);
                        playButton.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onPlayStateChanged(true);
                        }
                    }
                }).a(videoPlayer);

        // 设置视频封面
        if (StringUtils.isEmptyOrNull(data.getVideoAvatar())) {
            // With no video URL, the avatar becomes a still cover and the play and mute controls
            // are hidden. The other branch shows both again, which matters because a recycled
            // holder may still carry the hidden state from an earlier item.
            videoPlayer.setImageCover(data.getAvatar());
            playButton.setVisibility(View.GONE);
            muteStatusImage.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            muteStatusImage.setVisibility(View.VISIBLE);
            muteStatusImage.setImageResource(VideoSquareFragment.autoPlayEnabled ? R.mipmap.icon_video_square_mute : R.mipmap.icon_video_square_unmute);
            videoPlayer.setVideoCover(data.getVideoAvatar(), data.getVideoAvatarCover());
        }

        // Only an hourly rank of exactly 1 shows the background. INVISIBLE rather than GONE keeps
        // its space, so the layout does not shift between items.
        if (data.getHourlyRank() == 1) {
            recommendBg.setVisibility(View.VISIBLE);
        } else {
            recommendBg.setVisibility(View.INVISIBLE);
        }

        int screenWidth = AppUtils.getScreenWidth(MyApplication.getInstance());
        // Caps the name at the screen width less 242 dp. For example, on a 1080 px wide screen
        // where dpToPx returns 726, the name gets at most 354 px.
        int nameMaxWidth = screenWidth - AppUtils.dpToPx(MyApplication.getInstance(),242);
        nameText.setMaxWidth(nameMaxWidth);
        nameText.setText(data.getNickname());
        ImageLoader.loadSmallImage(avatarImage, data.getAvatar());
        // The price is the truncated value followed by a fixed unit text; if truncateToInt returns
        // "30", the label reads "30电量/分钟".
        priceText.setText(String.format("%s电量/分钟", AppUtils.truncateToInt(data.getVideoPrice())));
        vipLevelImage.setImageResource(AppUtils.getCharmIcon(data.getCharmLevel()));

        // Every handler is replaced on each bind so it refers to this bind's position and data,
        // not a previous item's. Each one checks listener for null, so binding with a null
        // listener leaves taps inert.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClick(position);
                }
            }
        });

        muteStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag shared by all holders, applies it to this player only and updates
                // this icon. Other holders' icons change only on their next bind.
                VideoSquareFragment.autoPlayEnabled = !VideoSquareFragment.autoPlayEnabled;
                PlaybackGate.forKey(videoPlayer.getKey()).setMute(VideoSquareFragment.autoPlayEnabled);
                muteStatusImage.setImageResource(VideoSquareFragment.autoPlayEnabled ? R.mipmap.icon_video_square_mute : R.mipmap.icon_video_square_unmute);
            }
        });

        makeCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallClick(data);
                }
            }
        });

        userInfoView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(data);
            }
        });
    }

    /**
     * Callbacks raised by the holder. In this class onPlayStateChanged is only called with true,
     * from the player callback.
     */
    public interface VideoItemListener {
        void onPlayStateChanged(boolean isPlaying);
        void onContentClick(int position);
        void onCallClick(VideoUserData data);

        void onAvatarClick(VideoUserData data);
    }
}
