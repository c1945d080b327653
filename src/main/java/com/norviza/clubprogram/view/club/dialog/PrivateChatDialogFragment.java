/*
 * Shows an action menu for a private chat, with items that depend on three flags given at
 * creation. newInstance stores the flags in the fragment arguments. onViewCreated reads them back
 * to set the blacklist label and to show or hide the remark and delete-relation rows with their
 * divider lines. onClick closes the dialog and then forwards the chosen item to the
 * PrivateChatListener set through setListener.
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

public class PrivateChatDialogFragment extends BaseDialogFragment implements View.OnClickListener {
  private PrivateChatListener listener;
  private boolean hasRelation;
  private boolean remarkable;
  /**
   * Starts false, so the label uses the not-blacklisted text when the fragment has no arguments.
   */
  private boolean inBlack = false;

  /**
   * The flags go into the arguments rather than fields so they are still available when the
   * framework recreates the fragment; onViewCreated reads them under these same keys.
   */
  public static PrivateChatDialogFragment newInstance(boolean hasRelation, boolean remarkable, boolean inBlack) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("relation", hasRelation);
    bundle.putBoolean("remarkable", remarkable);
    bundle.putBoolean("inBlack", inBlack);
    PrivateChatDialogFragment fragment = new PrivateChatDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  public void setListener(PrivateChatListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    // Dismissing first means every item closes the dialog, including cancel, which has no case
    // below and does nothing more. The listener is called without a null check, so it must be set
    // before any other item is clicked.
    this.dismiss();
    switch (view.getId()) {
      case R.id.tv_report:
        listener.onReport();
        break;
      case R.id.tv_delete_relation:
        listener.onDeleteRelation();
        break;
      case R.id.tv_add_remove_blacklist:
        listener.onAddRemoveBlacklist();
        break;
      case R.id.tv_remark:
        listener.onRemark();
        break;
      case R.id.tv_home_page:
        listener.onHomePage();
        break;
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_fragment_private_chat, null);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() != null) {
      hasRelation = getArguments().getBoolean("relation");
      // Missing keys fall back to false. For example, arguments holding only relation set to true
      // show delete-relation but keep remark hidden.
      remarkable = getArguments().getBoolean("remarkable", false);
      inBlack = getArguments().getBoolean("inBlack", false);
    }
    view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    view.findViewById(R.id.tv_report).setOnClickListener(this);
    View deleteRelation = view.findViewById(R.id.tv_delete_relation);
    deleteRelation.setOnClickListener(this);
    View homePage = view.findViewById(R.id.tv_home_page);
    homePage.setOnClickListener(this);
    TextView addRemoveBlack = view.findViewById(R.id.tv_add_remove_blacklist);
    addRemoveBlack.setOnClickListener(this);
    if (inBlack) {
      addRemoveBlack.setText("取消拉黑");
    } else {
      addRemoveBlack.setText("拉黑");
    }
    TextView txtRemark = view.findViewById(R.id.tv_remark);
    // The home page item and its line are shown whatever the flags are.
    homePage.setVisibility(View.VISIBLE);
    view.findViewById(R.id.view_line_homepage).setVisibility(View.VISIBLE);
    if (hasRelation) {
      // Remark becomes visible and clickable only when hasRelation and remarkable are both true.
      // In every other combination it stays hidden and gets no click listener.
      if (remarkable) {
        txtRemark.setVisibility(View.VISIBLE);
        view.findViewById(R.id.view_line_remark).setVisibility(View.VISIBLE);
        txtRemark.setOnClickListener(this);
      } else {
        txtRemark.setVisibility(View.GONE);
        view.findViewById(R.id.view_line_remark).setVisibility(View.GONE);
      }
      view.findViewById(R.id.view_line_one).setVisibility(View.VISIBLE);
      deleteRelation.setVisibility(View.VISIBLE);
    } else {
      txtRemark.setVisibility(View.GONE);
      view.findViewById(R.id.view_line_remark).setVisibility(View.GONE);
      deleteRelation.setVisibility(View.GONE);
      view.findViewById(R.id.view_line_one).setVisibility(View.GONE);
    }
  }

  public interface PrivateChatListener {
    void onReport();

    void onRemark();

    void onDeleteRelation();

    void onAddRemoveBlacklist();

    void onHomePage();
  }
}
