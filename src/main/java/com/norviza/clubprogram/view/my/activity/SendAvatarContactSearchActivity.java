/*
 * Lets the user search their contacts and pick one to receive a gift, an avatar frame, a chat
 * bubble or a shop commodity, chosen by the "type" extra that one of the four static start methods
 * puts on the intent. initSearch runs from initView: it reads the extras, builds the adapter,
 * wires the search box, then asks the presenter to load contacts. The presenter answers through
 * the ContactView callbacks with the contact list or with the outcome of a send. A gift is sent at
 * once, while the other three types first show a confirmation dialog with the price. The item
 * fields read from the intent feed both the dialog text and the chat tips sent after success.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.message.ChatMessages;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.contact.model.SimpleSortAdapter;
import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import com.norviza.clubprogram.entiy.my.SkuList;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CommoditySendSuccessDialog;
import app.dialog.CommonWarningDialog;

import app.presenter.ContactPresenter;
import app.presenter.ContactView;

import shengyi.chat.app.R;

import loadmore.LoadMoreFooterView;

public class SendAvatarContactSearchActivity extends BaseMvpActivity<ContactPresenter> implements ContactView {


    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.rv_invite_record_list)
    RecyclerView contactList;
    private SimpleSortAdapter adapter;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.et_keyword)
    EditText keywordEd;
    @BindView(R.id.img_clear)
    ImageView clearImg;
    /**
     * Holds "gift", "avatar", "bubble" or "commodity" as set by the start methods; every branch
     * below compares against these literal strings, so a new start method must use the same
     * spelling.
     */
    private String type;
    /**
     * Item values are copied from the intent in initSearch; an extra that the chosen start method
     * did not put comes back as 0, so for example bubbleId stays 0 unless startBubble was used.
     */
    private long giftTemplateId;
    private long avatarFrameId;
    private long bubbleId;
    private SkuList sku;
    private String itemName;
    private int diamond;
    private int expireDays;
    /**
     * carriageDiamond and size are set only for commodities; the commodity dialog multiplies
     * diamond by size and adds carriageDiamond once.
     */
    private int carriageDiamond;
    private int size;


    /**
     * Only the template id travels with a gift, with no name or price, because the gift path shows
     * no confirmation text.
     */
    public static void startGift(Context context, long giftTemplateId) {
        Intent intent = new Intent(context, SendAvatarContactSearchActivity.class);
        intent.putExtra("type", "gift");
        intent.putExtra("giftTemplateId", giftTemplateId);
        context.startActivity(intent);
    }

    public static void startAvatarFrame(Context context, AvatarFrameBean bean) {
        Intent intent = new Intent(context, SendAvatarContactSearchActivity.class);
        intent.putExtra("type", "avatar");
        intent.putExtra("avatarFrameId", bean.getAvatarFrameId());
        intent.putExtra("name", bean.getName());
        intent.putExtra("diamond", bean.getDiamond());
        intent.putExtra("expireDays", bean.getExpireDays());
        context.startActivity(intent);
    }

    public static void startBubble(Context context, DecorationBean bean) {
        Intent intent = new Intent(context, SendAvatarContactSearchActivity.class);
        intent.putExtra("type", "bubble");
        intent.putExtra("bubbleId", bean.getMessageDecorationId());
        intent.putExtra("name", bean.getName());
        intent.putExtra("diamond", bean.getDiamond());
        intent.putExtra("expireDays", bean.getExpireDays());
        context.startActivity(intent);
    }

    /**
     * The SkuList is put as a Serializable extra and read back with getSerializableExtra in
     * initSearch; size is the number of items to send.
     */
    public static void startCommodity(Context context, int size, String name, SkuList bean) {
        Intent intent = new Intent(context, SendAvatarContactSearchActivity.class);
        intent.putExtra("type", "commodity");
        intent.putExtra("SkuList", bean);
        intent.putExtra("name", name);
        intent.putExtra("size", size);
        context.startActivity(intent);
    }

    private void initSearch() {
        type = getIntent().getStringExtra("type");
        avatarFrameId = getIntent().getLongExtra("avatarFrameId", 0);
        bubbleId = getIntent().getLongExtra("bubbleId", 0);
        itemName = getIntent().getStringExtra("name");
        diamond = getIntent().getIntExtra("diamond", 0);
        expireDays = getIntent().getIntExtra("expireDays", 0);
        if ("commodity".equals(type)) {
            // For commodities the unit price and shipping come from the SKU, not from the extras,
            // and overwrite diamond; the int casts drop any fractional part.
            sku = ((SkuList) getIntent().getSerializableExtra("SkuList"));
            diamond = (int) sku.getSaleDiamond();
            carriageDiamond = (int) sku.getCarriageDiamond();
            size = getIntent().getIntExtra("size", 0);
        }

        // The adapter starts empty, and showContacts later replaces its data.
        adapter = new SimpleSortAdapter(new ArrayList<>());
        adapter.setShowLetter(false);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        if ("gift".equals(type)) {
            // giftTemplateId is read only for gifts, so for other types it keeps the default 0.
            giftTemplateId = getIntent().getLongExtra("giftTemplateId", 0);
            adapter.setShowLight(true);
        }
        adapter.setOnSendListener(new SimpleSortAdapter.SendCallback() {
            @Override
            public void onSend(String userId, String nickname) {
                // Gifts skip the dialog and go straight to the presenter; a template id of 0 means
                // none was passed, so the tap does nothing.
                if ("gift".equals(type)) {
                    if (giftTemplateId != 0) {
                        presenter.sendMessage(userId, giftTemplateId);
                    }
                    return;
                }
                // The message stays empty if type matches none of the three branches; the dialog
                // then shows empty text and confirming calls nothing.
                String message = "";
                if ("avatar".equals(type)) {
                    message = "赠送【" + itemName + "】头像框给您的好友【" + nickname + "】，有效期" + expireDays + "天，需支付" + diamond + "电量，是否确认购买？";
                } else if ("bubble".equals(type)) {
                    message = "赠送【" + itemName + "】聊天气泡给您的好友【" + nickname + "】，有效期" + expireDays + "天，需支付" + diamond + "电量，是否确认购买？";
                } else if ("commodity".equals(type)) {
                    // Example: size 3, diamond 10 and carriageDiamond 5 give 30 for the goods and
                    // a total of 35, because shipping is charged once rather than per item.
                    message = "赠送" + size + "个【" + itemName + "】商品给【" + nickname + "】" + "需支付" + diamond * size + "电量和运费" + carriageDiamond + "电量" + "，总计" + (carriageDiamond + diamond * size) + "电量";
                }
                CommonWarningDialog warningDialog = new CommonWarningDialog(SendAvatarContactSearchActivity.this, new CommonWarningDialog.CommonWarningListener() {
                    @Override
                    public void onConfirm() {
                        if ("avatar".equals(type)) {
                            presenter.sendGift(avatarFrameId, userId);
                        } else if ("commodity".equals(type)) {
                            // placeOrder takes the receiver as a long, so userId is parsed here; a
                            // non-numeric id would throw NumberFormatException.
                            presenter.placeOrder(2L, sku.getShopProductSkuId(), size, 0L, Long.parseLong(userId));
                        } else if ("bubble".equals(type)) {
                            presenter.sendReward(bubbleId, userId);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                }, message);
                warningDialog.setCancelText("考虑下");
                warningDialog.setConfirmText("确定");
                warningDialog.show();
            }
        });

        this.contactList.setLayoutManager(new LinearLayoutManager(this));
        this.contactList.setAdapter(adapter);
        // The confirm button starts dimmed, and afterTextChanged switches it between 0.3 and full
        // opacity as the box empties or fills.
        confirmTv.setAlpha(0.3f);
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which hides this button and dims
                // confirm again.
                keywordEd.setText("");
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dimmed look does not disable the button, so this check is what actually
                // blocks a search on an empty keyword.
                if (TextUtils.isEmpty(keywordEd.getText())) {
                    return;
                }
                // The presenter does the filtering and hands the matches back through
                // showContacts.
                presenter.filter(keywordEd.getText().toString(), true);
            }
        });
        keywordEd.setHint("搜索ID/昵称/备注");
        keywordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    confirmTv.setAlpha(1);
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    confirmTv.setAlpha(0.3f);
                    clearImg.setVisibility(View.GONE);
                }
            }
        });
        // The contact load starts only after the adapter and listeners are in place, so the
        // results have somewhere to land.
        presenter.loadContactsAndMerge();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showContacts(List<ContactMemberData> list) {
        // The empty view is attached on the first result only, so the no-data layout cannot show
        // before any contacts have loaded.
        if (null == adapter.getEmptyView()) {
            adapter.setEmptyView(R.layout.layout_contact_no_data, contactList);
        }
        adapter.setNewData(list);
    }

    @Override
    protected void initView() {
        super.initView();
        // All screen setup lives in initSearch, which is why initData and initListener are left
        // empty.
        initSearch();

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSendSuccess() {
        showToast("发送成功");
    }

    @Override
    public void onRewardFailed(String msg) {
        // An error containing 余额不足 opens the recharge dialog for users whose getSex() returns 1;
        // anyone else, or any other error, sees the message as a toast.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && msg.contains("余额不足")) {
            RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance("0");
            rechargeDialogFragment.show(getSupportFragmentManager(), "RechargeDialogFragment");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGiftSent(String userId) {
        showToast("赠送成功");
        // The tip goes to the receiver id with "co.user." in front, unlike the bubble and
        // commodity tips, which use userId as given; its text names the item as an avatar frame.
        ChatMessages.sendCustomTip("co.user." + userId, "我赠送了你一个" + itemName + "头像框", null, null);
    }

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    public void onOrderPlaced(String userId) {//赠送
        dismissProgress();
        // Closing the success dialog finishes this screen, but the chat tip below is sent at once
        // and does not wait for the dialog.
        new CommoditySendSuccessDialog(this, new CommoditySendSuccessDialog.CommoditySuccessListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        }).show();
        ChatMessages.sendCustomTip(userId, "我赠送了你" + size + "个" + itemName + "商品", null, null);
    }

    @Override
    public void onContactsFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onGiftFailed(String msg) {
        // Same rule as onRewardFailed.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && msg.contains("余额不足")) {
            RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance("0");
            rechargeDialogFragment.show(getSupportFragmentManager(), "RechargeDialogFragment");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onOrderFailed(String msg) {
        // This is the third copy of the recharge check, so a change to that rule must be made in
        // all three failure handlers.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && msg.contains("余额不足")) {
            RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance("0");
            rechargeDialogFragment.show(getSupportFragmentManager(), "RechargeDialogFragment");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onSendFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onRewardSent(String userId) {
        showToast("赠送成功");
        // Bubble success tip; itemName comes from the "name" extra set by startBubble.
        ChatMessages.sendCustomTip(userId, "我赠送了你一个" + itemName + "聊天气泡", null, null);
    }
}
