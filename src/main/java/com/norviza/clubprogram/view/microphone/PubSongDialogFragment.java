/*
 * Collects a song name and sends it, with a target user id, to the diamond presenter, while
 * showing a cover image and a price. newInstance packs the id, the image URL and the price into
 * arguments, and onViewCreated reads them back and caps the name length. On success, showDiamond
 * shows a toast, tells the listener and closes the dialog. On failure, showError shows a toast and
 * tells the listener but leaves the dialog open.
 */
package com.norviza.clubprogram.view.microphone;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.widget.RoundRectImageView;

import java.util.Objects;

import app.mvp.DiamondPresenter;
import app.mvp.DiamondView;

import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class PubSongDialogFragment extends BaseMvpDialogFragment<DiamondPresenter> implements DiamondView {

    @BindView(R.id.iv_close)
    ImageView closeImg;
    @BindView(R.id.et_song_name)
    EditText songNameEd;
    @BindView(R.id.img_cover)
    RoundRectImageView coverImg;
    @BindView(R.id.tv_diamond_number)
    TextView priceTv;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    private long targetUserId;
    private String songListUrl;
    private int price;
    /**
     * Song name length cap, enforced through StringUtils.LengthLimitFilter.
     */
    private int maxLength = 40;
    /**
     * Optional: both callbacks are skipped when no listener was set.
     */
    private PublishListener listener;

    /**
     * This is the only path that sets arguments. Creating the fragment with its constructor leaves
     * getArguments null, and onViewCreated then throws a NullPointerException.
     */
    public static PubSongDialogFragment newInstance(long targetUserId, String songListUrl, int price) {
        Bundle bundle = new Bundle();
        bundle.putLong("targetUserId", targetUserId);
        bundle.putString("songListUrl", songListUrl);
        bundle.putInt("price", price);

        PubSongDialogFragment fragment = new PubSongDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(PublishListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the result of the confirm request: onPublishSuccess after showDiamond,
     * onPublishFailed after showError.
     */
    public interface PublishListener {
        void onPublishSuccess();

        void onPublishFailed();
    }

    @Override
    protected DiamondPresenter createPresenter() {
        return new DiamondPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_pub_song, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        //设置键盘为状态栏压缩的模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width becomes the full screen width in pixels; height keeps whatever value the window
        // attributes already hold.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;    //设置布局宽度
        window.setAttributes(layoutParams);    //覆盖window的布局
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetUserId = getArguments().getLong("targetUserId");
        songListUrl = getArguments().getString("songListUrl");
        price = getArguments().getInt("price");

        // songListUrl is used only as the source of the cover image.
        ImageLoader.loadImageDefault(coverImg, songListUrl);
        priceTv.setText(String.valueOf(price));
        // setFilters replaces any filters the layout gave the EditText with this single length
        // filter of maxLength.
        InputFilter[] filters = {new StringUtils.LengthLimitFilter(maxLength)};
        songNameEd.setFilters(filters);
    }

    @OnClick({R.id.tv_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // An empty name is rejected before any request is made, so the presenter is called
                // only with a name that StringUtils.isEmptyOrNull accepts.
                if (StringUtils.isEmptyOrNull(songNameEd.getText().toString())) {
                    showToast("请输入歌名");
                    return;
                }
                // The text is read again rather than cached; the filter has already capped it at
                // maxLength.
                presenter.loadDiamond(targetUserId, songNameEd.getText().toString());
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void showDiamond(String data) {
        showToast("点唱成功");
        if (listener != null) {
            listener.onPublishSuccess();
        }
        // The listener runs before dismiss, so the caller is notified while the dialog is still
        // attached.
        dismiss();
    }

    @Override
    public void showError(String msg) {
        // On failure the dialog stays open, so the user can edit the name and confirm again.
        showToast(msg);
        if (listener != null) {
            listener.onPublishFailed();
        }
    }
}
