/*
 * Shows the result of opening a bag: a fragment count followed by one to four gifts, each with a
 * name, an "x"-prefixed count, an icon and an optional label image. The caller passes the data
 * through setGiftData, and the dialog reads it only once, in onCreate. The data therefore has to
 * be set before the dialog is first shown; later calls change the fields but not the screen.
 * onCreate inflates the layout, binds every view, starts an endless spin on the decorative image
 * and then fills the one container that matches the list size. The dialog is not cancelable, so
 * the OK button is the only close control the user gets.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.ImageLoader;
import app.util.StringUtils;

import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

import shengyi.chat.app.R;

public class LuckyBagResultDialog extends Dialog {

    /**
     * Decorative image that onCreate keeps spinning for as long as the dialog exists.
     */
    private ImageView animImage;
    /**
     * Receives the fragment count plus fixed text; it is left untouched when the gift list is null
     * or empty.
     */
    private TextView infoText;
    /**
     * One container per list size. showGifts makes at most one of them visible and never hides the
     * others, so their starting visibility comes from the layout file.
     */
    private FrameLayout oneGiftLayout;
    private LinearLayout twoGiftLayout;
    private LinearLayout threeGiftLayout;
    private LinearLayout fourGiftLayout;

    /**
     * Each slot has four views: name, count, icon and label. The field name gives the container
     * size, then the position, so TwoOne is the first slot of the two-gift container.
     */
    private TextView giftNameOneOne;
    private TextView giftCountOneOne;
    private ImageView giftImageOneOne;
    private ImageView labelImageOneOne;

    private TextView giftNameTwoOne;
    private TextView giftCountTwoOne;
    private ImageView giftImageTwoOne;
    private ImageView labelImageTwoOne;

    private TextView giftNameTwoTwo;
    private TextView giftCountTwoTwo;
    private ImageView giftImageTwoTwo;
    private ImageView labelImageTwoTwo;

    private TextView giftNameThreeOne;
    private TextView giftCountThreeOne;
    private ImageView giftImageThreeOne;
    private ImageView labelImageThreeOne;

    private TextView giftNameThreeTwo;
    private TextView giftCountThreeTwo;
    private ImageView giftImageThreeTwo;
    private ImageView labelImageThreeTwo;

    private TextView giftNameThreeThree;
    private TextView giftCountThreeThree;
    private ImageView giftImageThreeThree;
    private ImageView labelImageThreeThree;

    private TextView giftNameFourOne;
    private TextView giftCountFourOne;
    private ImageView giftImageFourOne;
    private ImageView labelImageFourOne;

    private TextView giftNameFourTwo;
    private TextView giftCountFourTwo;
    private ImageView giftImageFourTwo;
    private ImageView labelImageFourTwo;

    private TextView giftNameFourThree;
    private TextView giftCountFourThree;
    private ImageView giftImageFourThree;
    private ImageView labelImageFourThree;

    private TextView giftNameFourFour;
    private TextView giftCountFourFour;
    private ImageView giftImageFourFour;
    private ImageView labelImageFourFour;

    private Button okButton;

    /**
     * Used as the leading number of the info line; read only when showGifts runs.
     */
    private long fragmentCount;
    /**
     * Held by reference, not copied. Only entries 0 to 3 are ever displayed; anything past the
     * fourth is ignored.
     */
    private List<GiftTemplateData> giftList;

    /**
     * Stretches the window to the full screen width and wraps its height, with the decor padding
     * cleared so the content can reach the edges. This works on the window the Dialog already
     * owns, before any content view exists.
     */
    public LuckyBagResultDialog(@NonNull Context context) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Looks up every view in the inflated layout, so it must run after setContentView. Before
     * that, findViewById returns null and the later setText calls would throw.
     */
    private void bindViews() {
        animImage = this.findViewById(R.id.img_anim);
        infoText = this.findViewById(R.id.tv_fragment_info);
        oneGiftLayout = this.findViewById(R.id.layout_one);
        twoGiftLayout = this.findViewById(R.id.layout_two);
        threeGiftLayout = this.findViewById(R.id.layout_three);
        fourGiftLayout = this.findViewById(R.id.layout_four);
        okButton = this.findViewById(R.id.btn_ok);
        // Wires OK to dismiss. Because onCreate makes the dialog non-cancelable, this is the only
        // way the user can close it.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        giftNameOneOne = this.findViewById(R.id.tv_gift_name_one_one);
        giftCountOneOne = this.findViewById(R.id.tv_gift_num_one_one);
        giftImageOneOne = this.findViewById(R.id.img_gift_one_one);
        labelImageOneOne = this.findViewById(R.id.img_label_one_one);

        giftNameTwoOne = this.findViewById(R.id.tv_gift_name_two_one);
        giftCountTwoOne = this.findViewById(R.id.tv_gift_num_two_one);
        giftImageTwoOne = this.findViewById(R.id.img_gift_two_one);
        labelImageTwoOne = this.findViewById(R.id.img_label_two_one);

        giftNameTwoTwo = this.findViewById(R.id.tv_gift_name_two_two);
        giftCountTwoTwo = this.findViewById(R.id.tv_gift_num_two_two);
        giftImageTwoTwo = this.findViewById(R.id.img_gift_two_two);
        labelImageTwoTwo = this.findViewById(R.id.img_label_two_two);

        giftNameThreeOne = this.findViewById(R.id.tv_gift_name_three_one);
        giftCountThreeOne = this.findViewById(R.id.tv_gift_num_three_one);
        giftImageThreeOne = this.findViewById(R.id.img_gift_three_one);
        labelImageThreeOne = this.findViewById(R.id.img_label_three_one);

        giftNameThreeTwo = this.findViewById(R.id.tv_gift_name_three_two);
        giftCountThreeTwo = this.findViewById(R.id.tv_gift_num_three_two);
        giftImageThreeTwo = this.findViewById(R.id.img_gift_three_two);
        labelImageThreeTwo = this.findViewById(R.id.img_label_three_two);

        giftNameThreeThree = this.findViewById(R.id.tv_gift_name_three_three);
        giftCountThreeThree = this.findViewById(R.id.tv_gift_num_three_three);
        giftImageThreeThree = this.findViewById(R.id.img_gift_three_three);
        labelImageThreeThree = this.findViewById(R.id.img_label_three_three);

        giftNameFourOne = this.findViewById(R.id.tv_gift_name_four_one);
        giftCountFourOne = this.findViewById(R.id.tv_gift_num_four_one);
        giftImageFourOne = this.findViewById(R.id.img_gift_four_one);
        labelImageFourOne = this.findViewById(R.id.img_label_four_one);

        giftNameFourTwo = this.findViewById(R.id.tv_gift_name_four_two);
        giftCountFourTwo = this.findViewById(R.id.tv_gift_num_four_two);
        giftImageFourTwo = this.findViewById(R.id.img_gift_four_two);
        labelImageFourTwo = this.findViewById(R.id.img_label_four_two);

        giftNameFourThree = this.findViewById(R.id.tv_gift_name_four_three);
        giftCountFourThree = this.findViewById(R.id.tv_gift_num_four_three);
        giftImageFourThree = this.findViewById(R.id.img_gift_four_three);
        labelImageFourThree = this.findViewById(R.id.img_label_four_three);

        giftNameFourFour = this.findViewById(R.id.tv_gift_name_four_four);
        giftCountFourFour = this.findViewById(R.id.tv_gift_num_four_four);
        giftImageFourFour = this.findViewById(R.id.img_gift_four_four);
        labelImageFourFour = this.findViewById(R.id.img_label_four_four);
    }

    /**
     * Picks the container from the list size and copies entry i into slot i of it. Example: three
     * gifts go to threeGiftLayout, with entry 0 in ThreeOne and entry 2 in ThreeThree. Five gifts
     * fall into the last branch, and the fifth entry is dropped.
     */
    private void showGifts() {
        // With a null or empty list nothing is filled, not even the info text, and no container is
        // made visible.
        if (giftList == null || giftList.isEmpty()) return;
        // The number and the fixed text are joined with no separator, so a count of 12 puts "12"
        // directly in front of the text.
        infoText.setText(fragmentCount + "个心动碎片和以下礼物");
        if (giftList.size() == 1) {
            oneGiftLayout.setVisibility(View.VISIBLE);
            // The count is shown as "x" plus the value, so a count of 3 reads "x3".
            giftCountOneOne.setText("x" + giftList.get(0).getCount());
            giftNameOneOne.setText(giftList.get(0).getName());
            // The icon comes from the gift's logo URL through ImageLoader; name and count are
            // plain text.
            ImageLoader.loadSmallImage(giftImageOneOne, giftList.get(0).getLogo());
            // The label view is only ever switched to visible, and only when a label URL exists. A
            // gift without a label leaves its view in the state the layout gives it.
            if (!StringUtils.isEmptyOrNull(giftList.get(0).getLabelUrl())) {
                labelImageOneOne.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(labelImageOneOne, giftList.get(0).getLabelUrl());
            }
        } else if (giftList.size() == 2) {
            // Both slots get name, count and icon first; the label checks come afterwards and act
            // per slot, so one gift having a label does not affect the other.
            twoGiftLayout.setVisibility(View.VISIBLE);
            giftCountTwoOne.setText("x" + giftList.get(0).getCount());
            giftNameTwoOne.setText(giftList.get(0).getName());
            ImageLoader.loadSmallImage(giftImageTwoOne, giftList.get(0).getLogo());

            giftCountTwoTwo.setText("x" + giftList.get(1).getCount());
            giftNameTwoTwo.setText(giftList.get(1).getName());
            ImageLoader.loadSmallImage(giftImageTwoTwo, giftList.get(1).getLogo());

            if (!StringUtils.isEmptyOrNull(giftList.get(0).getLabelUrl())) {
                labelImageTwoOne.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(labelImageTwoOne, giftList.get(0).getLabelUrl());
            }
            if (!StringUtils.isEmptyOrNull(giftList.get(1).getLabelUrl())) {
                labelImageTwoTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(labelImageTwoTwo, giftList.get(1).getLabelUrl());
            }
        } else if (giftList.size() == 3) {
            // Same filling as the two-gift branch, extended to index 2.
            threeGiftLayout.setVisibility(View.VISIBLE);
            giftCountThreeOne.setText("x" + giftList.get(0).getCount());
            giftNameThreeOne.setText(giftList.get(0).getName());
            ImageLoader.loadSmallImage(giftImageThreeOne, giftList.get(0).getLogo());

            giftCountThreeTwo.setText("x" + giftList.get(1).getCount());
            giftNameThreeTwo.setText(giftList.get(1).getName());
            ImageLoader.loadSmallImage(giftImageThreeTwo, giftList.get(1).getLogo());

            giftCountThreeThree.setText("x" + giftList.get(2).getCount());
            giftNameThreeThree.setText(giftList.get(2).getName());
            ImageLoader.loadSmallImage(giftImageThreeThree, giftList.get(2).getLogo());

            if (!StringUtils.isEmptyOrNull(giftList.get(0).getLabelUrl())) {
                labelImageThreeOne.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(labelImageThreeOne, giftList.get(0).getLabelUrl());
            }
            if (!StringUtils.isEmptyOrNull(giftList.get(1).getLabelUrl())) {
                labelImageThreeTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(labelImageThreeTwo, giftList.get(1).getLabelUrl());
            }
            if (!StringUtils.isEmptyOrNull(giftList.get(2).getLabelUrl())) {
                labelImageThreeThree.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(labelImageThreeThree, giftList.get(2).getLabelUrl());
            }
        } else {
            fourGiftLayout.setVisibility(View.VISIBLE);
            giftCountFourOne.setText("x" + giftList.get(0).getCount());
            giftNameFourOne.setText(giftList.get(0).getName());
            ImageLoader.loadSmallImage(giftImageFourOne, giftList.get(0).getLogo());

            giftCountFourTwo.setText("x" + giftList.get(1).getCount());
            giftNameFourTwo.setText(giftList.get(1).getName());
            ImageLoader.loadSmallImage(giftImageFourTwo, giftList.get(1).getLogo());

            giftCountFourThree.setText("x" + giftList.get(2).getCount());
            giftNameFourThree.setText(giftList.get(2).getName());
            ImageLoader.loadSmallImage(giftImageFourThree, giftList.get(2).getLogo());

            giftCountFourFour.setText("x" + giftList.get(3).getCount());
            giftNameFourFour.setText(giftList.get(3).getName());
            ImageLoader.loadSmallImage(giftImageFourFour, giftList.get(3).getLogo());

            if (!StringUtils.isEmptyOrNull(giftList.get(0).getLabelUrl())) {
                labelImageFourOne.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(labelImageFourOne, giftList.get(0).getLabelUrl());
            }
            if (!StringUtils.isEmptyOrNull(giftList.get(1).getLabelUrl())) {
                labelImageFourTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(labelImageFourTwo, giftList.get(1).getLabelUrl());
            }
            if (!StringUtils.isEmptyOrNull(giftList.get(2).getLabelUrl())) {
                labelImageFourThree.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(labelImageFourThree, giftList.get(2).getLabelUrl());
            }
            if (!StringUtils.isEmptyOrNull(giftList.get(3).getLabelUrl())) {
                labelImageFourFour.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallImage(labelImageFourFour, giftList.get(3).getLabelUrl());
            }
        }
    }

    /**
     * Only stores the values. It has an effect only when called before the dialog is first shown,
     * because showGifts reads the fields from onCreate.
     */
    public void setGiftData(long fragmentCount, List<GiftTemplateData> giftList) {
        this.fragmentCount = fragmentCount;
        this.giftList = giftList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here: the content view must exist before bindViews, and the views must
        // be bound before the animation starts and showGifts writes to them.
        this.setContentView(R.layout.dialog_lucky_bag_result);
        // The back key and touches outside the window no longer close the dialog.
        this.setCancelable(false);
        bindViews();
        // Turns the image a full 360 degrees around its own centre, with the pivot at half its
        // width and half its height.
        RotateAnimation rotateAnimation = new RotateAnimation(0F,360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // One turn takes 5000 ms. A repeat count of -1 is Animation.INFINITE, and the linear
        // interpolator keeps the speed constant, so each new turn starts without a visible
        // slow-down.
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        animImage.startAnimation(rotateAnimation);
        // Runs last so the gift data fills views that are already bound and visible layout choices
        // are made once per creation.
        showGifts();
    }
}
