/*
 * Shows a user avatar inside a ring that is a remote frame image, a fixed drawable ring or, with
 * no frame and a high enough VIP grade, a VIP icon. The constructor inflates the layout, reads
 * width and height from the styleable attributes and sizes the avatar and the drawable ring from
 * them, so later calls only switch visibility and load images. setAvatarData takes the avatar as a
 * drawable resource and setAvatarFrame takes it as a path. Both choose among the three ring views
 * the same way and load the avatar last.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class AvatarFrameView extends LinearLayout {

    private ImageView avatarFrameImage;

    private RoundImageView avatarView;

    private ImageView defaultFrameView;

    private float frameWidth = 0;

    private float frameHeight = 0;

    private ImageView vipIconView;

    public AvatarFrameView(Context context) {
        this(context, null);
    }

    public AvatarFrameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarFrameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_avatar_frame_view, this, true);

        //获取动态制定的宽高
        TypedArray array = context.obtainStyledAttributes(attrs, shengyi.chat.app.R.styleable.AvatarFrameView, defStyleAttr, 0);
        // Index 1 of the styleable array gives the width and index 0 the height; either is -1 when
        // the attribute is absent.
        frameWidth = array.getDimension(1, -1);
        frameHeight = array.getDimension(0, -1);
        array.recycle();

        // Must come after both dimensions are read, since initViews sizes its views from them.
        initViews();
    }

    private void initViews() {
        defaultFrameView = findViewById(R.id.iv_default_frame);
        avatarFrameImage = findViewById(R.id.img_avatar_frame);
        avatarView = findViewById(R.id.iv_avatar);
        vipIconView = findViewById(R.id.iv_vip_icon);

        //头像位置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) frameWidth * 68 / 100, (int) frameHeight * 68 / 100);
        // In the size set just above, the cast binds to frameWidth before the multiply, so a
        // 100.6f width becomes 100 * 68 / 100 = 68 px; an unset -1 gives -68 / 100, which
        // truncates to 0.
        params.gravity = Gravity.CENTER;
        avatarView.setLayoutParams(params);

        //默认背景位置
        FrameLayout.LayoutParams defaultParams = new FrameLayout.LayoutParams((int) frameWidth * 68 / 100 + getResources().getDimensionPixelOffset(R.dimen.dimen_6), (int) frameHeight * 68 / 100 + getResources().getDimensionPixelOffset(R.dimen.dimen_6));
        // The default ring is the avatar's 68 percent size plus the dimen_6 offset in each
        // dimension, so, being centred, it extends half that offset past the avatar on every side.
        defaultParams.gravity = Gravity.CENTER;
        defaultFrameView.setLayoutParams(defaultParams);

    }

    public void setAvatarData(int userAvatar, String frame, int userSex, int vipGrade) {
        // Every branch sets the visibility of all three ring views, so the result never depends on
        // what an earlier call left shown.
        if (StringUtils.isEmptyOrNull(frame)) {
            avatarFrameImage.setVisibility(GONE);
            if (userSex == 1) {
                // With userSex 1, grades 0 and 1 get the drawable ring; grade 2 or higher hides it
                // and shows the VIP icon for that grade.
                if (vipGrade < 2) {
                    defaultFrameView.setVisibility(VISIBLE);
                    vipIconView.setVisibility(GONE);
                    ImageLoader.loadResourceImage(defaultFrameView, R.drawable.bg_avatar_girl_comment);
                } else {
                    defaultFrameView.setVisibility(GONE);
                    vipIconView.setVisibility(VISIBLE);
                    AppUtils.setVipAvatar(vipIconView, vipGrade);
                }
            } else {
                // Other userSex values show the default ring and hide the VIP icon.
                defaultFrameView.setVisibility(VISIBLE);
                vipIconView.setVisibility(GONE);
                ImageLoader.loadResourceImage(defaultFrameView, R.drawable.bg_avatar_boy_comment);
            }
        } else {
            avatarFrameImage.setVisibility(VISIBLE);
            defaultFrameView.setVisibility(GONE);
            vipIconView.setVisibility(GONE);
            ImageLoader.loadImage(avatarFrameImage, frame);
        }
        // The avatar is loaded in every case, after the ring views are settled.
        ImageLoader.loadResourceImage(avatarView, userAvatar);
    }

    //网络路径
    public void setAvatarFrame(String userAvatar, String frame, int userSex, int vipGrade) {
        // This follows the same rules as setAvatarData, except that userSex 1 below grade 2 loads
        // the boy drawable and other values load the girl drawable.
        if (StringUtils.isEmptyOrNull(frame)) {
            avatarFrameImage.setVisibility(GONE);
            if (userSex == 1) {
                if (vipGrade < 2) {
                    defaultFrameView.setVisibility(VISIBLE);
                    vipIconView.setVisibility(GONE);
                    ImageLoader.loadResourceImage(defaultFrameView, R.drawable.bg_avatar_boy_comment);
                } else {
                    defaultFrameView.setVisibility(GONE);
                    vipIconView.setVisibility(VISIBLE);
                    AppUtils.setVipAvatar(vipIconView, vipGrade);
                }
            } else {
                defaultFrameView.setVisibility(VISIBLE);
                vipIconView.setVisibility(GONE);
                ImageLoader.loadResourceImage(defaultFrameView, R.drawable.bg_avatar_girl_comment);
            }
        } else {
            avatarFrameImage.setVisibility(VISIBLE);
            defaultFrameView.setVisibility(GONE);
            vipIconView.setVisibility(GONE);
            ImageLoader.loadImage(avatarFrameImage, frame);
        }
        // Here the avatar is a path, loaded through loadSmallImage rather than as a resource id.
        ImageLoader.loadSmallImage(avatarView, userAvatar);
    }
}
