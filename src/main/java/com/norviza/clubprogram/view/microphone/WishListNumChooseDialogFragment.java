/*
 * Shows a dialog anchored to the bottom, sized to the display, that lists fixed gift quantities
 * and reports the picked quantity as a number. onViewCreated sets up the list and its item-click
 * handler. A tap on an item parses the number at the start of the row's text, passes it to
 * NumChosenListener if one is set, and dismisses the dialog. Tapping the root or cancel view
 * dismisses without reporting anything.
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
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.view.club.adapter.GiftTextAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import shengyi.chat.app.R;

public class WishListNumChooseDialogFragment extends BaseDialogFragment {
  @BindView(value = R.id.recycler_view) RecyclerView recyclerView;

  private GiftTextAdapter adapter;
  private List<String> giftNames;
  private NumChosenListener listener;



  // Takes the number in front of the full-width opening parenthesis.
  private long parseGiftNum(String data) {
    // Precondition: the text must contain the full-width parenthesis. For example, "520（…）" gives
    // index 3, so substring(0, 3) is "520" and the result is 520. If the parenthesis is missing,
    // indexOf returns -1 and substring throws.
    return Long.parseLong(data.substring(0, data.indexOf("（")));
  }

  public void setListener(NumChosenListener listener) {
    this.listener = listener;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The layout is inflated with no parent, so its final size comes from setLayout in onStart.
    return inflater.inflate(R.layout.dialog_wish_list_list_view, null);
  }



  @Override
  public void onStart() {
    super.onStart();
    // onStart runs after the dialog exists; requireNonNull throws if the fragment has no dialog.
    Window window = Objects.requireNonNull(getDialog()).getWindow();
    window.setBackgroundDrawableResource(android.R.color.transparent);
    window.setWindowAnimations(R.style.dialog_translate_animation);
    window.getDecorView().setPadding(0, 0, 0, 0);
    // The window is set to the display's full pixel width and height and is anchored at the
    // bottom, with the decor padding removed just above so it can reach the edges.
    window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
        window.getContext().getResources().getDisplayMetrics().heightPixels);
    window.setGravity(Gravity.BOTTOM);
  }

  @OnClick({R.id.view_root, R.id.tv_cancel})
  public void onViewClicked(View view) {
    // Cancel and a tap on the root both just dismiss the dialog.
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
        String data = (String) adapter.getItem(position);
        long num = parseGiftNum(data);
        // With no listener set, the choice is lost but the dialog still closes.
        if (listener != null)
          listener.onNumChosen(num);
        dismiss();
      }
    });

    // The list order here is the order shown on screen. Each entry must keep the "number（" prefix
    // that parseGiftNum relies on.
    giftNames= new ArrayList<>();
    giftNames.add("1（一心一意）");
    giftNames.add("2（好事成双）");
    giftNames.add("10（十全十美）");
    giftNames.add("66（一切顺利）");
    giftNames.add("188（要抱抱）");
    giftNames.add("520（我爱你）");
    giftNames.add("1314（一生一世）");
    adapter.setNewData(giftNames);
  }

  public interface NumChosenListener{
      void onNumChosen(long num);
  }
}
