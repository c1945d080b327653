/*
 * Renders the account ledger: each record row gets an icon, the creation time, the remark and a
 * signed diamond amount. The layout id comes from the caller, so this binding works with any
 * layout that has these view ids.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;

import app.util.ImageLoader;

import shengyi.chat.app.R;

/**
 * 我的账户记录adapter
 */
public class MyAccountAdapter extends BaseQuickAdapter<DiamondDetailListData, BaseViewHolder> {
    public MyAccountAdapter(int left) {
        super(left);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondDetailListData item) {

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // The avatar field also carries icon keys. Null or empty clears the icon,
        // "diamond" and "coin" pick built-in icons, and any other value is loaded as an image.
        if(!TextUtils.isEmpty(item.getAvatar())){
            if("diamond".equals(item.getAvatar())){
                iv_icon.setImageResource(R.mipmap.icon_my_account_record_diamond);
            }else if("coin".equals(item.getAvatar())){
                iv_icon.setImageResource(R.mipmap.club_icon_my_account_recharge);
            }else {
                // The literal string "null" falls back to the avatar in MyApplication's user info;
                // any other value is loaded directly, with the group no-avatar image as the
                // placeholder.
                String url = MyApplication.getInstance().getUserInfo().getAvatar();
                ImageLoader.loadSmallImageWithPlaceholder(
                        iv_icon,
                        !item.getAvatar().equals("null") ? item.getAvatar() : url,
                        R.mipmap.club_icon_club_group_noatavar);
            }
        }else {
            // Cleared explicitly so a recycled row does not keep the previous record's icon.
            iv_icon.setImageDrawable(null);
        }
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_content = helper.getView(R.id.tv_content);
        // Compound drawables are removed on every bind, so the remark never shows an icon left
        // over from another row.
        tv_content.setCompoundDrawables(null, null, null, null);
        TextView tv_diamond_number = helper.getView(R.id.tv_diamond_number);

        tv_time.setText(item.getGmtCreate());
        tv_content.setText(item.getRemark());

        String operator = "";

        // Only status 1 counts as a credit: status 1 with diamond 50 shows "+50", and any other
        // status shows "-50".
        if (item.getStatus() == 1) {
            //加
            operator = "+";
        } else {
            operator = "-";
        }
        tv_diamond_number.setText(String.format("%s%s", operator, item.getDiamond()));
    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }


}
