/*
 * Fills item_home_club_video rows from TaskVideoData: a cover image loaded from the video address,
 * the uploader's nickname, and a charm badge whose visibility and background both come from the
 * user's charm value.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.club.TaskVideoData;

import java.util.List;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class ClubVideoAdapter extends BaseQuickAdapter<TaskVideoData, BaseViewHolder> {



    public ClubVideoAdapter( @Nullable List<TaskVideoData> data) {
        super(R.layout.item_home_club_video,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TaskVideoData data) {
        ImageView imageView =  (ImageView)helper.getView(R.id.iv_video_cover);
        ImageLoader.loadPreviewImage(imageView,data.getVideo());
        helper.setText(R.id.tv_user_name,data.getUserBox().getNickname());
        // setGone shows the badge only when the charm value is above zero, so zero or a negative
        // value hides it; the background on the next line is set either way.
        helper.setGone(R.id.layout_user_charm,data.getUserBox().getCharmValue()>0);
        helper.setBackgroundRes(R.id.layout_user_charm,AppUtils.getCharmIcon(data.getUserBox().getCharmValue()));
    }
}
