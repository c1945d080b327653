/*
 * Binds each home-layout row into one of four image grids, chosen by the item's layoutType, with
 * an optional title above. convert shows one grid container, hides the other three, and loads each
 * entry's background into the slot with the same index in list order. Slots with no entry become
 * INVISIBLE rather than GONE, so the images that are shown keep their grid positions. No click
 * handling is registered here.
 */
package com.norviza.clubprogram.view.microphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class MaleStartEnterAdapter extends BaseQuickAdapter<HomeLayoutBean, BaseViewHolder> {

    public MaleStartEnterAdapter() {
        super(R.layout.item_male_topics);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLayoutBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // When AppUtils.isEmptyOrNullLiteral accepts the title, the view is GONE and takes no
        // space. Otherwise it is made VISIBLE again, which matters because rows are recycled.
        if (AppUtils.isEmptyOrNullLiteral(item.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
        }
        // For a layoutType other than 1, 2, 3 or 4 no branch below runs, so the containers keep
        // whatever visibility the recycled row last had.
        ImageView imgOneContent = helper.getView(R.id.img_one_content);
        LinearLayout layoutThreeContent = helper.getView(R.id.layout_three_content);
        LinearLayout layoutFourContent = helper.getView(R.id.layout_four_content);
        LinearLayout layoutTwoContent = helper.getView(R.id.layout_two_content);
        // Type 1 shows a single image and reads entry 0 with no size check, so this type needs at
        // least one entry.
        if (item.getLayoutType() == 1) {//一张图
            imgOneContent.setVisibility(View.VISIBLE);
            layoutThreeContent.setVisibility(View.GONE);
            layoutFourContent.setVisibility(View.GONE);
            layoutTwoContent.setVisibility(View.GONE);
            ImageLoader.loadImage(imgOneContent, item.getEntries().get(0).getBackground());
        } else if (item.getLayoutType() == 2) {//两张图
            imgOneContent.setVisibility(View.GONE);
            layoutThreeContent.setVisibility(View.GONE);
            layoutFourContent.setVisibility(View.GONE);
            layoutTwoContent.setVisibility(View.VISIBLE);
            ImageView imgTwoOne = helper.getView(R.id.img_two_one);
            ImageView imgTwoTwo = helper.getView(R.id.img_two_two);
            // Each slot is set both ways, VISIBLE with an image or INVISIBLE, so a recycled row
            // cannot keep an image from an earlier item.
            if (item.getEntries().size() >= 2) {
                imgTwoTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgTwoTwo, item.getEntries().get(1).getBackground());
            }else{
                imgTwoTwo.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 1) {
                imgTwoOne.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgTwoOne, item.getEntries().get(0).getBackground());
            }else{
                imgTwoOne.setVisibility(View.INVISIBLE);
            }
        } else if (item.getLayoutType() == 4) {//三张图
            imgOneContent.setVisibility(View.GONE);
            layoutThreeContent.setVisibility(View.VISIBLE);
            layoutFourContent.setVisibility(View.GONE);
            layoutTwoContent.setVisibility(View.GONE);
            ImageView imgThreeOne = helper.getView(R.id.img_three_one);
            ImageView imgThreeTwo = helper.getView(R.id.img_three_two);
            ImageView imgThreeThree = helper.getView(R.id.img_three_three);
            if (item.getEntries().size() >= 3) {
                imgThreeThree.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgThreeThree, item.getEntries().get(2).getBackground());
            }else{
                imgThreeThree.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 2) {
                imgThreeTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgThreeTwo, item.getEntries().get(1).getBackground());
            }else{
                imgThreeTwo.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 1) {
                imgThreeOne.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgThreeOne, item.getEntries().get(0).getBackground());
            }else{
                imgThreeOne.setVisibility(View.INVISIBLE);
            }

        } else if (item.getLayoutType() == 3) {//四张图
            imgOneContent.setVisibility(View.GONE);
            layoutThreeContent.setVisibility(View.GONE);
            layoutFourContent.setVisibility(View.VISIBLE);
            layoutTwoContent.setVisibility(View.GONE);
            ImageView imgFourOne = helper.getView(R.id.img_four_one);
            ImageView imgFourTwo = helper.getView(R.id.img_four_two);
            ImageView imgFourThree = helper.getView(R.id.img_four_three);
            ImageView imgFourFour = helper.getView(R.id.img_four_four);
            // Example: with two entries, slots one and two load entries 0 and 1, while slots three
            // and four turn INVISIBLE and leave blank cells in the grid.
            if (item.getEntries().size() >= 4) {
                imgFourFour.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourFour, item.getEntries().get(3).getBackground());
            }else{
                imgFourFour.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 3) {
                imgFourThree.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourThree, item.getEntries().get(2).getBackground());
            }else{
                imgFourThree.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 2) {
                imgFourTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourTwo, item.getEntries().get(1).getBackground());
            }else{
                imgFourTwo.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 1) {
                imgFourOne.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourOne, item.getEntries().get(0).getBackground());
            }else{
                imgFourOne.setVisibility(View.INVISIBLE);
            }

        }
    }
}
