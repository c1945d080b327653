/*
 * Lists the rewards of a gift collection. Each row shows the HTML-formatted reward description, a
 * claim button styled by receive status, and the reward's rules inflated as child rows into a
 * container. Tapping the button calls the listener set through setRewardClickListener, but only
 * when status is 2. Status 1 shows a dimmed button, and any other status hides the button and
 * shows tv_got.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.CollectionRewardsData;
import com.norviza.clubprogram.entiy.CollectionRewardsRulesData;

import java.util.List;

import shengyi.chat.app.R;

public class GiftCollectionRewardsAdapter extends BaseQuickAdapter<CollectionRewardsData, BaseViewHolder> {
    public GiftCollectionRewardsAdapter() {
        super(R.layout.item_gift_collection_rewards);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionRewardsData item) {
        helper.setText(R.id.tv_reward_name, Html.fromHtml(item.getRewardDesc()));
        TextView button_id = helper.getView(R.id.tv_to_get);
        // A fresh click listener is attached on every bind and reads the captured item's status at
        // tap time, so a tap on a status-1 button does nothing.
        button_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getReceiveStatus()==2){
                    // The callback carries no item or position, so the receiver cannot tell from
                    // this call alone which row was tapped.
                    if (rewardClickListener != null) {
                        rewardClickListener.onRewardClick();
                    }
                }
            }
        });

        // Status 1 uses the thirty-transparency text colour and alpha-30 background; status 2
        // below uses white text on the full gradient.
        if (item.getReceiveStatus() ==1){
            button_id.setVisibility(View.VISIBLE);
            button_id.setTextColor(button_id.getResources().getColor(R.color.white_transparency_thirty_color));
            button_id.setBackgroundResource(R.drawable.pink_sure_gradient_alaph_30_shape_bg);
            helper.setGone(R.id.tv_got,false);
        }else  if (item.getReceiveStatus() ==2){
            button_id.setVisibility(View.VISIBLE);
            button_id.setTextColor(button_id.getResources().getColor(R.color.white));
            button_id.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
            helper.setGone(R.id.tv_got,false);
        }else {
            button_id.setVisibility(View.GONE);
            helper.setGone(R.id.tv_got,true);
        }

        //规则
        LinearLayout layout_rule_container = helper.getView(R.id.layout_rule_container);
        // Clearing first is required because rows are recycled; without it, rule views from an
        // earlier item would pile up under the new ones.
        layout_rule_container.removeAllViews();
        List<CollectionRewardsRulesData> rules = item.getRules();
        // getRules must not return null, or the for-each throws a NullPointerException; an empty
        // list leaves the container empty.
        for (CollectionRewardsRulesData rule : rules){
            // Inflated with attachToRoot false so the layout params come from the container, then
            // added explicitly below.
            View mView = LayoutInflater.from(button_id.getContext()).inflate(R.layout.item_reward_rule, layout_rule_container,false);
            TextView title = mView.findViewById(R.id.tv_rule_title);
            TextView sub_title = mView.findViewById(R.id.tv_rule_subtitle);
            title.setText(rule.getTitle());
            sub_title.setText(rule.getSubTitle());
            layout_rule_container.addView(mView);

        }

    }
    public interface OnRewardClickListener {
        void onRewardClick();
    }

    /**
     * Null until setRewardClickListener is called; taps before then are ignored by the null check
     * in the click handler.
     */
    private OnRewardClickListener rewardClickListener;

    public void setRewardClickListener(OnRewardClickListener rewardClickListener) {
        this.rewardClickListener = rewardClickListener;
    }
}
