/*
 * Shows a bottom dialog listing reply texts loaded through a WishGiftPresenter and passes the
 * tapped text to a ReplyChosenListener. onViewCreated creates the adapter before it asks the
 * presenter to load templates. The result then comes back through showGiftTemplates, which fills
 * that adapter. Of the WishGiftView callbacks, only showGiftTemplates has a body. Tapping the root
 * or cancel view dismisses the dialog.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.view.club.adapter.GiftTextAdapter;

import java.util.List;
import java.util.Objects;

import app.club.WishGiftPresenter;
import app.club.WishGiftView;

import shengyi.chat.app.R;

public class WishListReplyChooseDialogFragment extends BaseMvpDialogFragment<WishGiftPresenter> implements WishGiftView{
  @BindView(value = R.id.recycler_view) RecyclerView recyclerView;

  private GiftTextAdapter adapter;
  private ReplyChosenListener listener;


  public void setListener(ReplyChosenListener listener) {
    this.listener = listener;
  }

  @Override
  public void showWishList(List<WishData> data) {

  }

  @Override
  public void showInsufficientBalance() {

  }

  @Override
  public void showGiftTemplatesError(String error) {

  }

  @Override
  public void showGiftTemplates(List<String> data) {
    // Relies on onViewCreated having created the adapter; a result delivered before then would
    // find adapter null.
    adapter.setNewData(data);
  }

  @Override
  public void onGiftAdded() {

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The layout is shared with the quantity dialog, so it must contain the same recycler_view,
    // view_root and tv_cancel ids that the binding requires.
    return inflater.inflate(R.layout.dialog_wish_list_list_view, null);
  }



  @Override
  public void onStart() {
    super.onStart();
    // Throws if the fragment has no dialog. Otherwise the window is made transparent, given the
    // full display size and anchored at the bottom.
    Window window = Objects.requireNonNull(getDialog()).getWindow();
    window.setBackgroundDrawableResource(android.R.color.transparent);
    window.setWindowAnimations(R.style.dialog_translate_animation);
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
        window.getContext().getResources().getDisplayMetrics().heightPixels);
    window.setGravity(Gravity.BOTTOM);
  }

  @OnClick({R.id.view_root, R.id.tv_cancel})
  public void onViewClicked(View view) {
    // Cancel and a tap on the root both dismiss without calling the listener.
    switch (view.getId()) {
      case R.id.tv_cancel:
      case R.id.view_root:
        dismiss();
        break;
    }
  }


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    adapter = new GiftTextAdapter();
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped text is passed on unchanged, so a listener receives exactly the string the
        // presenter supplied.
        String data = (String) adapter.getItem(position);
        if (listener != null)
          listener.onReplyChosen(data);
        dismiss();
      }
    });
    // Called after the adapter is set so that showGiftTemplates has a list to fill.
    presenter.loadGiftTemplates();
  }

  @Override
  public void onGiftSent(GiftTemplateData giftTemplateData, GiftSendData giftSendData) {

  }

  @Override
  public void onAddFailed(String error) {

  }

  @Override
  public void onDeleteFailed(String error) {

  }

  @Override
  public void showWishListError(String error) {

  }

  @Override
  protected WishGiftPresenter createPresenter() {
    return new WishGiftPresenter();
  }

  @Override
  public void onWishDeleted() {

  }

  public interface ReplyChosenListener {
      void onReplyChosen(String data);
  }
}
