/*
 * Binds one VideoUserData item into a cell with the same name, avatar, price and charm display as
 * the square list, but with tap-to-toggle playback. bindData configures the player through the
 * reused optionsBuilder, sets the cover, fills the views, replaces the click handlers and moves
 * the mute icon down by the status bar height. Mute state is the static
 * VideoShowActivity.isAutoPlayEnabled, shared by all these holders and passed directly as the mute
 * flag, so true means muted. The play button's visibility doubles as the paused state that the
 * content click reads. Events leave through VideoShowItemListener.
 */
package com.norviza.clubprogram.view.community.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bc.a_2;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.view.community.activity.VideoShowActivity;
import com.norviza.clubprogram.widget.MultiSampleVideo;

import dc.b_2;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import playback.PlaybackGate;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public  class RecyclerVideoShowItemNormalHolder extends RecyclerItemBaseHolder {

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
    protected Context context;

    a_2 optionsBuilder;

    public RecyclerVideoShowItemNormalHolder(Context context, View v) {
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

        optionsBuilder = new a_2();
    }

    public MultiSampleVideo getVideoPlayer() {
        return videoPlayer;
    }

    public void bindData(int position, VideoUserData data, VideoShowItemListener listener) {
        // Runs on every bind with the video URL, the fixed tag, the position and a callback, then
        // applies the result to videoPlayer, so a recycled holder's player is re-pointed at the
        // new item.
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
                        // This callback brings the mute icon and the player's mute state in line
                        // with the shared flag. bindData itself never sets the icon image, so
                        // until this runs the icon shows whatever the layout or an earlier item
                        // left.
                        super.x3(url, objects);
                        muteStatusImage.setImageResource(VideoShowActivity.isAutoPlayEnabled ? R.mipmap.icon_video_square_mute : R.mipmap.icon_video_square_unmute);
                        PlaybackGate.forKey(videoPlayer.getKey()).setMute(VideoShowActivity.isAutoPlayEnabled);
                        playButton.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onPlayStateChanged(true);
                        }
                    }
                }).a(videoPlayer);

        // 设置视频封面
        if (StringUtils.isEmptyOrNull(data.getVideoAvatar())) {
            // With no video URL, the avatar is the cover and both controls are hidden. The other
            // branch makes only the mute icon visible again; the play button keeps whatever
            // visibility it had.
            videoPlayer.setImageCover(data.getAvatar());
            playButton.setVisibility(View.GONE);
            muteStatusImage.setVisibility(View.GONE);
        } else {
            muteStatusImage.setVisibility(View.VISIBLE);
            videoPlayer.setVideoCover(data.getVideoAvatar(), data.getVideoAvatarCover());
        }
        // This static player setting is applied on every bind and affects every player reading
        // GSYVideoType, not only this one.
        GSYVideoType.setRenderType(0);

        int screenWidth = AppUtils.getScreenWidth(MyApplication.getInstance());
        // This is the same width cap as the list cell: screen width less 242 dp, for example 1080
        // px minus 726 px leaves 354 px.
        int nameMaxWidth = screenWidth - AppUtils.dpToPx(MyApplication.getInstance(),242);
        nameText.setMaxWidth(nameMaxWidth);
        nameText.setText(data.getNickname());
        ImageLoader.loadSmallImage(avatarImage, data.getAvatar());
        priceText.setText(String.format("%s电量/分钟", AppUtils.truncateToInt(data.getVideoPrice())));
        vipLevelImage.setImageResource(AppUtils.getCharmIcon(data.getCharmLevel()));

        // Handlers are rebuilt on each bind so they capture this bind's data. listener may be null
        // and is checked on every tap.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a video URL ignore taps, since their play button is hidden and
                // there is nothing to toggle.
                if (StringUtils.isEmptyOrNull(data.getVideoAvatar())) {
                    return;
                }
                // The play button's visibility is the only play/pause state kept here. When it is
                // visible, a tap hides it, calls L(false) on the player and reports true;
                // otherwise the tap shows it, calls d() and reports false. Anything else that
                // changes the button, such as the playback callback hiding it, changes what the
                // next tap does.
                if (playButton.getVisibility() == View.VISIBLE) {
                    playButton.setVisibility(View.GONE);
                    videoPlayer.L(false);
                    if (listener != null) {
                        listener.onPlayStateChanged(true);
                    }
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    videoPlayer.d();
                    if (listener != null) {
                        listener.onPlayStateChanged(false);
                    }
                }
            }
        });

        muteStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag shared by all holders of this kind, applies it to this player
                // and updates this icon. Other holders pick up the change only when their playback
                // callback runs.
                VideoShowActivity.isAutoPlayEnabled = !VideoShowActivity.isAutoPlayEnabled;
                PlaybackGate.forKey(videoPlayer.getKey()).setMute(VideoShowActivity.isAutoPlayEnabled);
                muteStatusImage.setImageResource(VideoShowActivity.isAutoPlayEnabled ? R.mipmap.icon_video_square_mute : R.mipmap.icon_video_square_unmute);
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

        // Gives the mute icon new params on every bind. The icon becomes a dimen_30 square pinned
        // to the right, with a top margin of the status bar height and a right margin of dimen_8.
        // These are FrameLayout params, so they fit only a FrameLayout parent, and they replace
        // any margins from the layout file.
        int statusBarHeight = AppUtils.getStatusBarHeight(muteStatusImage.getContext());
        FrameLayout.LayoutParams statusBarLayoutParams = new FrameLayout.LayoutParams(muteStatusImage.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30), muteStatusImage.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30));
        statusBarLayoutParams.setMargins(0, statusBarHeight, muteStatusImage.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8), 0);
        statusBarLayoutParams.gravity = Gravity.RIGHT;
        muteStatusImage.setLayoutParams(statusBarLayoutParams);
    }

    /**
     * Unlike the list cell's listener, this one has no content-click callback. Content taps toggle
     * playback inside the holder and report through onPlayStateChanged with true or false.
     */
    public interface VideoShowItemListener {
        void onPlayStateChanged(boolean isPlaying);
        void onCallClick(VideoUserData data);

        void onAvatarClick(VideoUserData data);
    }
}
