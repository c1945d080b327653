/*
 * Shows an action menu for a public chat with report, quit and an optional remark item.
 * newInstance stores whether remark is shown in the arguments, and onCreateView reads it back
 * before the layout is built. onViewCreated wires the items and sets remark visibility. onClick
 * closes the dialog and then forwards the choice to the PubChatListener.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import shengyi.chat.app.R;

public class PubChatDialogFragment extends BaseDialogFragment implements View.OnClickListener {
  private PubChatListener listener;
  private boolean showRemark = false;

  public static PubChatDialogFragment newInstance(boolean showRemark) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("showRemark", showRemark);
    PubChatDialogFragment fragment = new PubChatDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  public void setListener(PubChatListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // Every click closes the dialog first; cancel matches no case and only closes it. The listener
    // is called without a null check, so it must be set before report, quit or remark is clicked.
    this.dismiss();
    switch (view.getId()) {
      case R.id.tv_report:
        listener.onReport();
        break;
      case R.id.tv_quit_pub:
        listener.onQuitPub();
        break;
      case R.id.tv_remark:
        listener.onRemark();
        break;
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Read here rather than in onViewCreated; onCreateView runs first, so showRemark is already
    // set when visibility is applied.
    if (getArguments() != null) {
      showRemark = getArguments().getBoolean("showRemark");
    }
    return inflater.inflate(R.layout.dialog_fragment_pub_chat, null);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    view.findViewById(R.id.tv_report).setOnClickListener(this);
    view.findViewById(R.id.tv_quit_pub).setOnClickListener(this);
    ((TextView) view.findViewById(R.id.tv_remark)).setOnClickListener(this);
    if (showRemark) {
      view.findViewById(R.id.view_line_remark).setVisibility(View.VISIBLE);
      view.findViewById(R.id.tv_remark).setVisibility(View.VISIBLE);
    } else {
      view.findViewById(R.id.view_line_remark).setVisibility(View.GONE);
      view.findViewById(R.id.tv_remark).setVisibility(View.GONE);
    }
  }

  public interface PubChatListener {
    void onReport();

    void onQuitPub();

    void onRemark();
  }
}
