/*
 * Shows a recharge dialog that, once a summary arrives, lays out one of two views: a normal view
 * with a grid of priced templates plus optional first-charge and invite-privilege offers, or a
 * time-limited llll view with three price choices and an expiry countdown. Clicks update
 * selectedIndex or limitedIndex and payType, and the confirm buttons turn that selection into a
 * createRechargeOrder call on the presenter. onPayOrderReady then hands the returned order to
 * Alipay or WeChat. Both countdowns run on one shared Timer whose tasks post messages to a
 * Handler, which does the view updates. EventBus is registered in onViewCreated to receive pay
 * results and unregistered in onDestroy.
 */
package com.norviza.clubprogram.widget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;
import com.norviza.clubprogram.entiy.recharge.RechargeTemplate;
import com.norviza.clubprogram.entiy.recharge.TimeLimitedRechargeTemplate;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import event.DiamondTipHideEvent;
import event.PayResultEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import recharge.RechargePresenter;
import recharge.RechargeView;

import app.util.AppUtils;
import app.util.StringUtils;

import shengyi.chat.app.R;

import alipay.AliPayUtils;
import wxpay.WxPayUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeDialogFragment extends BaseMvpDialogFragment<RechargePresenter> implements RechargeView, View.OnClickListener {
    /**
     * One Timer serves both countdowns; once cancelled it stops every task on it and cannot
     * schedule again, so each summary path schedules at most one task on it.
     */
    final Timer countDownTimer = new Timer();

    private final String tag = "RechargeDialogFragment";
    /**
     * Message codes for handler: 1 drives the first-charge countdown label, 2 drives the llll
     * countdown label and the offer's expiry.
     */
    private final int MSG_FIRST_CHARGE_COUNTDOWN = 1;
    private final int MSG_TIME_LIMITED_COUNTDOWN = 2;
    @BindView(R.id.checkbox)
    CheckBox agreementCheckBox;
    @BindView(R.id.layout_ali_pay)
    FrameLayout aliPayBtn;
    @BindView(R.id.img_alipay_select)
    ImageView alipaySelectImg;
    @BindView(R.id.tv_count_down)
    TextView countDownTv;
    @BindView(R.id.layout_first_charge)
    FrameLayout firstChargeLayout;
    @BindView(R.id.grid_layout_recharge)
    GridLayout gridLayoutRecharge;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_asset)
    LinearLayout llAsset;
    @BindView(R.id.tv_new_price)
    TextView newPriceTv;
    @BindView(R.id.view_normal)
    LinearLayout normalView;
    @BindView(R.id.tv_old_price)
    TextView oldPriceTv;
    @BindView(R.id.tv_price_first_charge)
    TextView priceFirstChargeTv;
    @BindView(R.id.tv_asset)
    TextView tvAsset;
    @BindView(R.id.tv_bind_diamond_number)
    TextView tvBindDiamondNumber;
    @BindView(R.id.tv_bind_new_price)
    TextView tvNewBindPrice;
    @BindView(R.id.tv_bind_old_price)
    TextView tvOldBindPrice;
    @BindView(R.id.tv_subheading)
    TextView tvSubheading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_bind_discount)
    FrameLayout viewBindDiscount;
    @BindView(R.id.layout_wechat_pay)
    FrameLayout wechatPayBtn;
    @BindView(R.id.img_wechat_select)
    ImageView wechatSelectImg;
    /**
     * Taken from the application singleton when the fragment is built, and used for the user id,
     * token and register time; onViewCreated reads the singleton again for sex and asset.
     */
    private UserInfo userInfo = MyApplication.getInstance().getUserInfo();
    private String callTimeText;
    private RechargeTemplate firstPayTemplate;
    private RechargeTemplate invitePrivilegeTemplate;
    /**
     * "1" means Alipay and "2" WeChat, as onPayOrderReady shows; it starts as Alipay and is shared
     * by the normal and llll views.
     */
    private String payType = "1";
    // -1: first charge, -2: invite privilege, otherwise the index in rechargeList
    private int selectedIndex = 0;
    /**
     * Starts empty and is replaced only in the normal path; grid children are added in this list's
     * order, so a grid index is also an index here.
     */
    private List<RechargeTemplate> rechargeList = new ArrayList<>();
    /**
     * Stays 0 if the register date cannot be parsed, which puts the current time far outside the
     * first-charge window.
     */
    private long registerTime = 0;
    /**
     * 24 hours in milliseconds, 86,400,000; the first-charge offer shows while the time since
     * registration is at most this.
     */
    private long firstChargeWindow = 24 * 60 * 60 * 1000L;
    private int source = 0;
    /**
     * Replaced by the server's expiry in the time-limited path; until then it holds the fragment's
     * creation time.
     */
    private long expireTime = System.currentTimeMillis();
    /**
     * One listener shared by every inflated grid item; the clicked view itself tells which item it
     * is.
     */
    private View.OnClickListener itemClickListener = view -> {
        onGridItemClick(view);
    };
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FIRST_CHARGE_COUNTDOWN:
                    // Time left in the first-charge window is the window minus the time since
                    // registration; an account registered 23 hours ago gives 3,600,000 ms left.
                    long countDownValue = firstChargeWindow
                            - (System.currentTimeMillis() - registerTime);
                    // Once the window has passed, the offer is hidden and the shared timer is
                    // stopped. If the offer was still the selection, it falls back to the
                    // invite-privilege offer when present, otherwise to the first grid item.
                    if (countDownValue < 0) {
                        firstChargeLayout.setVisibility(View.GONE);
                        countDownTimer.cancel();
                        if (selectedIndex == -1) {
                            if (invitePrivilegeTemplate != null) {
                                selectedIndex = -2;
                                viewBindDiscount.setSelected(true);
                            } else {
                                selectedIndex = 0;
                                gridLayoutRecharge.getChildAt(0).setSelected(true);
                            }
                        }
                    } else {
                        // Splits milliseconds into whole seconds, minutes and hours; 3,723,000 ms
                        // is 3723 s, giving 01:02:03. Hours are not wrapped, so more than a day
                        // shows as 24 or more.
                        long s = (countDownValue / 1000) % 60;
                        long m = ((countDownValue / 1000) / 60) % 60;
                        long h = (countDownValue / 1000) / 3600;
                        if (countDownTv != null) {
                            countDownTv.setText(new Formatter().format("%02d:%02d:%02d", h, m, s).toString());
                        }
                    }
                    break;
                case MSG_TIME_LIMITED_COUNTDOWN:
                    // Time left until the server-given expiry of the time-limited offer; when it
                    // runs out the whole dialog is closed rather than switched to the normal view.
                    countDownValue = expireTime - System.currentTimeMillis();
                    if (countDownValue < 0) {
                        dismiss();
                    } else {
                        // Same split as the first-charge label, shown after a fixed prefix in the
                        // llll countdown label.
                        long s = (countDownValue / 1000) % 60;
                        long m = ((countDownValue / 1000) / 60) % 60;
                        long h = (countDownValue / 1000) / 3600;
                        if (tvCountDownLlll != null) {
                            tvCountDownLlll.setText("优惠倒计时：" + new Formatter().format("%02d:%02d:%02d", h, m, s).toString());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @BindView(R.id.layout_ali_pay_llll)
    FrameLayout layoutAliPayLlll;
    @BindView(R.id.layout_wechat_pay_llll)
    FrameLayout layoutWechatPayLlll;
    @BindView(R.id.img_alipay_select_llll)
    ImageView imAlipaySelectLlll;
    @BindView(R.id.img_wechat_select_llll)
    ImageView imgWechatSelectLlll;
    @BindView(R.id.view_llll)
    FrameLayout llllView;
    @BindView(R.id.tv_llll_diamond)
    TextView tvllllDiamond;
    @BindView(R.id.tv_llll_chat_num)
    TextView tvllllChatNum;
    @BindView(R.id.tv_llll_call_num)
    TextView tvllllCallNum;
    @BindView(R.id.tv_llll_price_one)
    TextView tvllllPriceOne;
    @BindView(R.id.tv_llll_price_two)
    TextView tvllllPriceTwo;
    @BindView(R.id.tv_llll_price_three)
    TextView tvllllPriceThree;
    @BindView(R.id.tv_count_down_llll)
    TextView tvCountDownLlll;
    /**
     * Set only in the time-limited path; limitedIndex indexes into it and starts at 1, so the
     * middle price is chosen first.
     */
    private List<TimeLimitedRechargeTemplate> timeLimitedList;
    private int limitedIndex = 1;

    /**
     * Copies the three normal-mode parts of the summary into fields read later by the grid loop,
     * the offer checks and the confirm button.
     */
    private void applySummary(RechargeSummaryBean summary) {
        firstPayTemplate = summary.getFirstPay();
        invitePrivilegeTemplate = summary.getInvitePrivilegePay();
        rechargeList = summary.getList();
    }

    /**
     * Parses a decimal string and truncates toward zero, so "120.0" gives 120 and "99.9" gives 99;
     * non-numeric text throws NumberFormatException.
     */
    private int parseDiamondCount(String input) {
        Double value = Double.parseDouble(input);
        return value.intValue();
    }

    /**
     * Same as newInstanceWithSource with source 0.
     */
    public static RechargeDialogFragment newInstance(String time) {
        return newInstanceWithSource(time, 0);
    }

    /**
     * Stores the call-time text under "time" and the source under "source"; onViewCreated reads
     * both back from the arguments.
     */
    public static RechargeDialogFragment newInstanceWithSource(String time, int source) {
        Bundle bundle = new Bundle();
        RechargeDialogFragment fragment = new RechargeDialogFragment();
        bundle.putString("time", time);
        bundle.putInt("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    /**
     * Chooses the mode from the time-limited list. With entries, it fills the llll view, starts
     * the expiry countdown and returns; otherwise it builds the normal grid and decides which
     * offer starts selected.
     */
    @Override
    public void onSummaryLoaded(RechargeSummaryBean summary) {
        // A null or empty time-limited list means normal mode; only then are the normal templates
        // copied into fields.
        if (summary.getTimeLimitedList() == null || summary.getTimeLimitedList().size() == 0) {
            normalView.setVisibility(View.VISIBLE);
            applySummary(summary);
        } else {
            timeLimitedList = summary.getTimeLimitedList();
            expireTime = summary.getTimeLimitedExpiredTime();
            llllView.setVisibility(View.VISIBLE);
            // The three llll price labels show entries 0, 1 and 2 of the list as whole yuan.
            tvllllPriceOne.setText(formatMoneyYuan(summary.getTimeLimitedList().get(0).getMoney()));
            tvllllPriceTwo.setText(formatMoneyYuan(summary.getTimeLimitedList().get(1).getMoney()));
            tvllllPriceThree.setText(formatMoneyYuan(summary.getTimeLimitedList().get(2).getMoney()));
            // Applies the highlight for the current limitedIndex and fills its diamond and gift
            // texts before the view is seen.
            refreshLimitedPriceStyle();
            // The immediate message fills the countdown label at once; the timer task then
            // refreshes it every 1000 ms.
            handler.sendEmptyMessage(MSG_TIME_LIMITED_COUNTDOWN);
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(MSG_TIME_LIMITED_COUNTDOWN);
                }
            }, 0, 1000);
            // Returning here skips the grid and offer setup, so in time-limited mode rechargeList
            // keeps its empty initial value.
            return;
        }
        /**
         * drawing recharge items according to the templates provided
         * by server.
         */
        for (RechargeTemplate template : rechargeList) {

            PriceItem item = new PriceItem();
            // The total includes the bonus; the label below subtracts the bonus again so it shows
            // only the base count, and the bonus gets its own label.
            item.diamond = template.getDiamond() + template.getPlusDiamond();
            item.money = template.getMoney();

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_recharge,
                    gridLayoutRecharge, false);

            TextView tvDiamondNumber = itemView.findViewById(R.id.tv_diamond_number);
            TextView tvMoneyNumber = itemView.findViewById(R.id.tv_money_number);
            TextView tvPlusDiamond = itemView.findViewById(R.id.tv_plus_diamond);

            // The bonus label is shown only for a positive bonus; INVISIBLE rather than GONE keeps
            // its space, so items stay the same size.
            if (template.getPlusDiamond() > 0) {
                tvPlusDiamond.setVisibility(View.VISIBLE);
                tvPlusDiamond.setText("多送" + template.getPlusDiamond() + "电量");
            } else {
                tvPlusDiamond.setVisibility(View.INVISIBLE);
            }

            tvDiamondNumber.setText(String.valueOf(item.diamond - template.getPlusDiamond()));
            tvMoneyNumber.setText(String.format("￥ %s", item.money));

            gridLayoutRecharge.addView(itemView);

            itemView.setOnClickListener(itemClickListener);
        }

        /**
         * check if the current user has the privilege for special price.
         */
        if (firstPayTemplate != null) {
            // user is a first time pay
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // got the register time
            try {
                // The account's creation date is parsed with the pattern above; a ParseException
                // leaves registerTime unchanged.
                registerTime = sdf.parse(userInfo.getGmtCreate()).getTime();
            } catch (ParseException exc) {
                // register time stays unchanged when it can't be parsed
            }

            // check if still in the limited price window.
            if (System.currentTimeMillis() - registerTime <= firstChargeWindow) {

                // Inside the window, the first-charge offer is shown with its prices, selected,
                // and recorded as selectedIndex -1.
                firstChargeLayout.setVisibility(View.VISIBLE);

                // The strike-through marks the listed price as the old one; anti-alias is included
                // because setFlags replaces every paint flag.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                oldPriceTv.setText("原价¥" + firstPayTemplate.getUnderlinedPrice());
                newPriceTv.setText("现价¥" + firstPayTemplate.getMoney());
                priceFirstChargeTv.setText(firstPayTemplate.getDiamond() + "");

                firstChargeLayout.setSelected(true);

                // Same pattern as the time-limited path: one message now, then one per second from
                // the timer.
                handler.sendEmptyMessage(MSG_FIRST_CHARGE_COUNTDOWN);

                selectedIndex = -1;

                countDownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(MSG_FIRST_CHARGE_COUNTDOWN);
                    }
                }, 0, 1000);
            } else {
                // Outside the window, the offer is hidden and the first grid item becomes the
                // selection.
                firstChargeLayout.setVisibility(View.GONE);

                gridLayoutRecharge.getChildAt(0).setSelected(true);

                selectedIndex = 0;
            }
        } else {
            firstChargeLayout.setVisibility(View.GONE);

            gridLayoutRecharge.getChildAt(0).setSelected(true);

            selectedIndex = 0;
        }

        // When present, the invite-privilege offer is shown and takes the selection, even over a
        // running first-charge offer, so selectedIndex ends as -2.
        if (invitePrivilegeTemplate != null) {
            viewBindDiscount.setVisibility(View.VISIBLE);

            tvOldBindPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOldBindPrice.setText("原价¥" + invitePrivilegeTemplate.getUnderlinedPrice());
            tvNewBindPrice.setText("现价¥" + invitePrivilegeTemplate.getMoney());
            tvBindDiamondNumber.setText(invitePrivilegeTemplate.getDiamond() + "");

            viewBindDiscount.setSelected(true);
            firstChargeLayout.setSelected(false);
            selectedIndex = -2;
            gridLayoutRecharge.getChildAt(0).setSelected(false);
        } else {
            viewBindDiscount.setVisibility(View.GONE);
            // Without that offer, the first grid item is selected unless the first-charge offer
            // already holds the selection.
            if (selectedIndex != -1) {
                gridLayoutRecharge.getChildAt(0).setSelected(true);
                selectedIndex = 0;
            }
        }

    }

    /**
     * Truncates the parsed amount and adds the yuan suffix, so "30.00" becomes "30元".
     */
    private String formatMoneyYuan(String input) {
        Double value = Double.parseDouble(input);
        return value.intValue() + "元";
    }

    /**
     * Entry point for grid item clicks through itemClickListener.
     */
    private void onGridItemClick(View view) {
        selectGridItem(view);
    }

    @Override
    @OnClick({R.id.layout_ali_pay, R.id.tv_confirm, R.id.iv_close, R.id.tv_cancel,
            R.id.layout_wechat_pay, R.id.layout_first_charge, R.id.view_bind_discount, R.id.tv_llll_price_one,
            R.id.tv_llll_price_two, R.id.tv_llll_price_three, R.id.layout_ali_pay_llll, R.id.layout_wechat_pay_llll,
            R.id.tv_confirm_llll, R.id.tv_pay_agreement})
    public void onClick(View view) {
        // Cases that only change a selection can end with break or return alike, since nothing
        // follows the switch.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                dismiss();
                return;
            case R.id.layout_wechat_pay:
                // Payment switching in the normal view does nothing until rechargeList has
                // entries.
                if (rechargeList == null) {
                    return;
                }
                if (rechargeList.size() == 0) {
                    return;
                }
                payType = "2";
                alipaySelectImg.setSelected(false);
                wechatSelectImg.setSelected(true);
                break;
            case R.id.layout_ali_pay:
                if (rechargeList == null) {
                    return;
                }
                if (rechargeList.size() == 0) {
                    return;
                }
                payType = "1";
                alipaySelectImg.setSelected(true);
                wechatSelectImg.setSelected(false);
                break;
            // Selecting the first-charge offer clears every grid item and the invite offer, so
            // only one choice looks selected.
            case R.id.layout_first_charge:
                selectedIndex = -1;
                for (int i = 0; i < gridLayoutRecharge.getChildCount(); ++i) {
                    gridLayoutRecharge.getChildAt(i).setSelected(false);
                }
                viewBindDiscount.setSelected(false);
                firstChargeLayout.setSelected(true);
                return;
            case R.id.tv_confirm:
                // The agreement box must be ticked first. With WeChat chosen and pay method 4, no
                // order is made; the user is sent to a chat with the configured service id
                // instead, or nothing happens if that id is empty.
                if (!agreementCheckBox.isChecked()) {
                    showToast("请先阅读并同意");
                    return;
                } else if (MyApplication.getInstance().getVersionData().getWxPayMethod() == 4 && "2".equals(payType)) {
                    if (StringUtils.isEmptyOrNull(MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId())) {
                        return;
                    }
                    ChatActivity.startChat(getActivity(), MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId());
                    return;
                }
                // selectedIndex picks the template: -2 is the invite offer, -1 the first-charge
                // offer, and any other value the grid entry at that index.
                if (selectedIndex == -2) {
                    presenter.createRechargeOrder(userInfo.getUserId(), userInfo.getToken(), invitePrivilegeTemplate.getPayTemplateId(), payType);
                } else if (selectedIndex == -1) {
                    presenter.createRechargeOrder(userInfo.getUserId(), userInfo.getToken(), firstPayTemplate.getPayTemplateId(), payType);
                } else {
                    if (rechargeList == null || rechargeList.size() == 0) {
                        return;
                    }
                    RechargeTemplate selectedTemplate = rechargeList.get(selectedIndex);
                    if (selectedTemplate != null) {
                        presenter.createRechargeOrder(userInfo.getUserId(), userInfo.getToken(), rechargeList.get(selectedIndex).getPayTemplateId(), payType);
                    }
                }
                return;
            case R.id.view_bind_discount:
                selectedIndex = -2;
                for (int i = 0; i < gridLayoutRecharge.getChildCount(); ++i) {
                    gridLayoutRecharge.getChildAt(i).setSelected(false);
                }
                viewBindDiscount.setSelected(true);
                firstChargeLayout.setSelected(false);
                break;
            // Each of the three llll price labels sets limitedIndex to its position and redraws
            // the highlight and details.
            case R.id.tv_llll_price_one:
                limitedIndex = 0;
                refreshLimitedPriceStyle();
                break;
            case R.id.tv_llll_price_two:
                limitedIndex = 1;
                refreshLimitedPriceStyle();
                break;
            case R.id.tv_llll_price_three:
                limitedIndex = 2;
                refreshLimitedPriceStyle();
                break;
            // The llll payment toggles set payType without the rechargeList check that the normal
            // toggles use.
            case R.id.layout_wechat_pay_llll:
                payType = "2";
                imgWechatSelectLlll.setSelected(true);
                imAlipaySelectLlll.setSelected(false);
                break;
            case R.id.layout_ali_pay_llll:
                payType = "1";
                imAlipaySelectLlll.setSelected(true);
                imgWechatSelectLlll.setSelected(false);
                break;
            // Same agreement and pay-method-4 checks as the normal confirm; the template id here
            // is converted to a String for the presenter.
            case R.id.tv_confirm_llll:
                if (!agreementCheckBox.isChecked()) {
                    showToast("请先阅读并同意");
                    return;
                } else if (MyApplication.getInstance().getVersionData().getWxPayMethod() == 4 && "2".equals(payType)) {
                    if (StringUtils.isEmptyOrNull(MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId())) {
                        return;
                    }
                    ChatActivity.startChat(getActivity(), MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId());
                    return;
                }
                if (timeLimitedList != null && timeLimitedList.size() > 0) {
                    TimeLimitedRechargeTemplate selectedTemplate = timeLimitedList.get(limitedIndex);
                    presenter.createRechargeOrder(userInfo.getUserId(), userInfo.getToken(), String.valueOf(selectedTemplate.getPayTemplateId()), payType);
                }
                break;
            // Opens the recharge agreement page in the in-app web view.
            case R.id.tv_pay_agreement:
                WebviewActivity.startWithUrl(getActivity(), "https://app.recharge.example/background/recharge-agreement.html");
                break;
            default:
                return;
        }
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_recharge, null);

    }

    /**
     * Unregisters only if registered, since onViewCreated can return before registering. It then
     * stops the timer and drops queued countdown messages, so no countdown update runs after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        countDownTimer.cancel();
        handler.removeMessages(MSG_FIRST_CHARGE_COUNTDOWN);
        handler.removeMessages(MSG_TIME_LIMITED_COUNTDOWN);
    }

    /**
     * handle the pay result event.
     */
    @Subscribe
    public void onEvent(PayResultEvent event) {
        // On success, shows a toast and closes the dialog. On failure, only shows a toast and
        // leaves the dialog open for another try. Other actions are ignored.
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(event.getAction())) {
            showToast("充值成功");
            dismiss();
        } else if ("ACTION_PAY_RESULT_BROADCAST_FAIL".equals(event.getAction())) {
            showToast("充值取消");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Users whose sex value is 2 get the dialog closed at once, before EventBus registration
        // and the info request.
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            dismiss();
            return;
        }
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            source = getArguments().getInt("source", 0);
        }
        // Requests recharge info for the source given at creation, which defaults to 0.
        presenter.getRechargeInfo(source);
        tvAsset.setText(MyApplication.getInstance().getUserInfo().getAssetDiamond());

        // Both sets of payment icons follow payType, so the normal and llll views agree.
        if ("1".equals(payType)) {
            alipaySelectImg.setSelected(true);
            wechatSelectImg.setSelected(false);

            imAlipaySelectLlll.setSelected(true);
            imgWechatSelectLlll.setSelected(false);
        } else {
            alipaySelectImg.setSelected(false);
            wechatSelectImg.setSelected(true);

            imAlipaySelectLlll.setSelected(false);
            imgWechatSelectLlll.setSelected(true);
        }

        if (getArguments() != null) {
            callTimeText = getArguments().getString("time");

            // The subheading and call text appear only for a non-empty time that is not "0"; the
            // asset row gets top padding to make room for them.
            if (!TextUtils.isEmpty(callTimeText) && !"0".equals(callTimeText)) {
                tvSubheading.setVisibility(View.VISIBLE);
                tvTitle.setText(Html.fromHtml("余额还可通话<font color=\"#FF335E\">2</font>分钟"));

                llAsset.setPadding(0, (int) context.getResources().getDimension(R.dimen.dimen_17), 0, 0);
                tvSubheading.setText(String.format("（续上缘份继续畅聊，当前通话 %s 电量/分钟）", callTimeText));
            }
        }

        // WeChat buttons appear only for pay methods 1 and 4; with method 4, confirm leads to the
        // chat instead of an order.
        if (MyApplication.getInstance().getVersionData().getWxPayMethod() == 1 || MyApplication.getInstance().getVersionData().getWxPayMethod() == 4) {
            wechatPayBtn.setVisibility(View.VISIBLE);
            layoutWechatPayLlll.setVisibility(View.VISIBLE);
        } else {
            wechatPayBtn.setVisibility(View.GONE);
            layoutWechatPayLlll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
    }

    /**
     * Runs when an order is ready: it schedules a tip-hide event, then starts the payment chosen
     * by payType.
     */
    @Override
    public void onPayOrderReady(RechargeData data) {
        // post the hide event after a 3 second delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The hide event is posted 3000 ms after the order arrives, whichever payment path
                // runs.
                EventBus.getDefault().post(new DiamondTipHideEvent());
            }
        }, 3000);
        // Alipay gets the order string. WeChat needs the app installed and a true result from
        // WxPayUtils.pay; otherwise a toast is shown.
        if ("1".equals(payType)) {
            AliPayUtils.pay(context, data.getAliPayOrderStr());
        } else {
            if (AppUtils.isWeChatInstalled(context)) {
                if (!WxPayUtils.pay(context, data)) {
                    showToast("初始化失败");
                }
            } else {
                showToast("未安装微信");
            }
        }
    }

    /**
     * Clears both special offers, then marks only the clicked child as selected, matched by
     * identity, and records its position as selectedIndex.
     */
    private void selectGridItem(View view) {
        firstChargeLayout.setSelected(false);
        viewBindDiscount.setSelected(false);
        for (int i = 0; i < gridLayoutRecharge.getChildCount(); ++i) {
            View child = gridLayoutRecharge.getChildAt(i);
            child.setSelected(view == child);

            if (view == child) {
                selectedIndex = i;
            }
        }
    }

    /**
     * Index 0 and index 2 highlight the first and third labels; every other value highlights the
     * middle one. The chosen label gets white text on the top-item background, and the others get
     * the shared color and no background.
     */
    private void refreshLimitedPriceStyle() {
        if (limitedIndex == 0) {
            tvllllPriceTwo.setTextColor(Color.parseColor("#FFB86B9F"));
            tvllllPriceOne.setTextColor(tvllllPriceTwo.getResources().getColor(R.color.white));
            tvllllPriceThree.setTextColor(Color.parseColor("#FFB86B9F"));

            tvllllPriceOne.setBackgroundResource(R.drawable.bg_recharge_llll_top_item);
            tvllllPriceTwo.setBackground(null);
            tvllllPriceThree.setBackground(null);

        } else if (limitedIndex == 2) {
            tvllllPriceOne.setTextColor(Color.parseColor("#FFB86B9F"));
            tvllllPriceTwo.setTextColor(Color.parseColor("#FFB86B9F"));
            tvllllPriceThree.setTextColor(tvllllPriceTwo.getResources().getColor(R.color.white));

            tvllllPriceOne.setBackground(null);
            tvllllPriceTwo.setBackground(null);
            tvllllPriceThree.setBackgroundResource(R.drawable.bg_recharge_llll_top_item);
        } else {
            tvllllPriceOne.setTextColor(Color.parseColor("#FFB86B9F"));
            tvllllPriceTwo.setTextColor(tvllllPriceTwo.getResources().getColor(R.color.white));
            tvllllPriceThree.setTextColor(Color.parseColor("#FFB86B9F"));

            tvllllPriceTwo.setBackgroundResource(R.drawable.bg_recharge_llll_top_item);
            tvllllPriceOne.setBackground(null);
            tvllllPriceThree.setBackground(null);

        }
        // Fills the details for the chosen entry: the diamond count truncated by
        // parseDiamondCount, and the gift card counts from its gift options.
        TimeLimitedRechargeTemplate template = timeLimitedList.get(limitedIndex);
        tvllllDiamond.setText(parseDiamondCount(template.getDiamond()) + "电量");
        tvllllChatNum.setText(template.getGiftOptions().getGiftChatCardCount() + "张聊天卡");
        tvllllCallNum.setText(template.getGiftOptions().getGiftCallDiscountCardCount() + "张语音/视频8折券");
    }

    /**
     * Holds the total diamond count and the price text for one grid item while that item is built;
     * it is used only inside the loop.
     */
    private static class PriceItem {
        int diamond;
        String money;
    }
}
