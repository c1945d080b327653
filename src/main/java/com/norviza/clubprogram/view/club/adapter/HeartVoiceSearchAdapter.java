/*
 * Feeds voice-search user cards to a banner carousel; each card shows avatar and nickname, an
 * accost icon, a play/pause control with a progress bar, and report and chat buttons. Every tap is
 * forwarded to a single VoiceSearchActionListener as the card position, so the host owns the data,
 * updates the beans and rebinds to change what is shown. Views are looked up once per card in
 * VoiceSearchItemHolder and reused by onBindView.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.widget.RoundImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class HeartVoiceSearchAdapter extends BannerAdapter<VoiceSearchUserBean, HeartVoiceSearchAdapter.VoiceSearchItemHolder> {

    /**
     * Shared by all cards and read at click time, so a listener set after binding still receives
     * taps; while it is null, taps are dropped.
     */
    private VoiceSearchActionListener listener;

    //在构造器传入数据
    public HeartVoiceSearchAdapter(List<VoiceSearchUserBean> mDatas) {
        super(mDatas);
    }

    //更新数据
    @Override
    public void onBindView(VoiceSearchItemHolder holder, final VoiceSearchUserBean bean, final int position, int size) {
        holder.nameText.setText(bean.getNickname());
        ImageLoader.loadImageDefault(holder.avatarImage, bean.getAvatar());

        //举报
        holder.reportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReportClick(position);
                }
            }
        });

        //搭讪
        if (bean.getHasAccostToday() == 0) {
            //未搭讪
            ImageLoader.loadResourceImage(holder.accostImage, R.mipmap.icon_voice_search_unlike);
        } else {
            ImageLoader.loadResourceImage(holder.accostImage, R.mipmap.icon_voice_search_like);
        }
        holder.accostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card already accosted today (flag 1) swallows the tap, so the host is not
                // asked to accost again from that card until the bean changes.
                if (bean.getHasAccostToday() == 1) {
                    return;
                }

                if (listener != null) {
                    listener.onAccostClick(position);
                }
            }
        });
        //播放、暂停
        holder.voiceControlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVoiceControlClick(position);
                }
            }
        });
        holder.chatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChatClick(position);
                }
            }
        });
        // Progress and the play/pause icon are read from the bean on every bind, so the host
        // updates voiceProgress and isPlaying, then notifies the adapter to move the bar or swap
        // the icon.
        holder.voiceProgress.setProgress(bean.getVoiceProgress());

        if (bean.isPlaying()) {
            ImageLoader.loadResourceImage(holder.voiceControlImage, R.mipmap.icon_voice_search_pause);
        }else {
            ImageLoader.loadResourceImage(holder.voiceControlImage, R.mipmap.icon_voice_search_play);
        }

    }

    @Override
    public VoiceSearchItemHolder onCreateHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every card inflates the same item_voice_search layout.
        return new VoiceSearchItemHolder(BannerUtils.getView(parent, R.layout.item_voice_search));
    }

    /**
     * Caches the seven child views of item_voice_search once, so a bind only sets content and
     * listeners.
     */
    public class VoiceSearchItemHolder extends RecyclerView.ViewHolder {
        private ImageView reportImage;
        private RoundImageView avatarImage;
        private TextView nameText;
        private ImageView accostImage;
        private ImageView voiceControlImage;
        private ImageView chatImage;
        private ProgressBar voiceProgress;

        public VoiceSearchItemHolder(@NonNull View itemView) {
            super(itemView);
            this.reportImage = itemView.findViewById(R.id.img_report);
            this.avatarImage = itemView.findViewById(R.id.img_avatar);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.accostImage = itemView.findViewById(R.id.img_accost);
            this.voiceControlImage = itemView.findViewById(R.id.img_voice_control);
            this.chatImage = itemView.findViewById(R.id.img_chat);
            this.voiceProgress = itemView.findViewById(R.id.progress_voice);
        }
    }

    /**
     * Each callback receives the position handed to onBindView, which the host maps back to its
     * own list.
     */
    public interface VoiceSearchActionListener {
        void onReportClick(int position);

        void onVoiceControlClick(int position);

        void onAccostClick(int position);

        void onChatClick(int position);
    }
    public void setListener (VoiceSearchActionListener listener) {
        this.listener = listener;
    }

}
