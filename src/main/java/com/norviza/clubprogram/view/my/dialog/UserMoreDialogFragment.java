/*
 * Shows up to three action buttons plus cancel and reports taps to a MoreDialogListener. The
 * buttons shown depend on flags that the static factories store in the arguments Bundle. Each
 * factory sets only some keys, and onViewCreated reads every key with a false or null default, so
 * a key a factory leaves out counts as false. Every tap closes the dialog first and then calls the
 * listener method for that button; cancel falls to the default case and only closes.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import shengyi.chat.app.R;

public class UserMoreDialogFragment extends BaseDialogFragment implements View.OnClickListener {
	/**
	 * Must be set before an action button is tapped, since onClick calls it directly.
	 */
	private MoreDialogListener actionListener;

	public static UserMoreDialogFragment newInstanceWithFirstButton(boolean self, String name) {
		Bundle args = new Bundle();
		UserMoreDialogFragment fragment = new UserMoreDialogFragment();
		args.putBoolean("isSelf", self);
		args.putString("firstButtonName", name);
		fragment.setArguments(args);
		return fragment;
	}

	public static UserMoreDialogFragment newInstanceWithBlacklist(boolean self, String name, boolean showBlacklist,
	                                                              boolean hasBlacked) {
		Bundle args = new Bundle();
		UserMoreDialogFragment fragment = new UserMoreDialogFragment();
		args.putBoolean("isSelf", self);
		args.putString("firstButtonName", name);
		args.putBoolean("showBlacklist", showBlacklist);
		args.putBoolean("inBlack", hasBlacked);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Sets no button name and no blacklist keys, so the blacklist row stays hidden.
	 */
	public static UserMoreDialogFragment newInstanceForSongOrder(boolean songOrder, boolean isSelf) {
		Bundle args = new Bundle();
		UserMoreDialogFragment fragment = new UserMoreDialogFragment();
		args.putBoolean("songOrder", songOrder);
		args.putBoolean("isSelf", isSelf);
		fragment.setArguments(args);
		return fragment;
	}

	public void setActionListener(MoreDialogListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
			case R.id.tv_button_first:
				actionListener.onFirstButtonClick();
				break;
			case R.id.tv_button_second:
				actionListener.onSecondButtonClick();
				break;
			case R.id.tv_button_blacklist:
				actionListener.onBlacklistClick();
				break;
			default:
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_fragment_user_more, null);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View cancelButton = view.findViewById(R.id.tv_cancel);
		cancelButton.setOnClickListener(this);
		TextView buttonFirst = view.findViewById(R.id.tv_button_first);
		buttonFirst.setOnClickListener(this);
		View buttonSecond = view.findViewById(R.id.tv_button_second);
		// getArguments is non-null only when a factory created the fragment; the public no-arg
		// constructor alone sets none.
		boolean self = getArguments().getBoolean("isSelf", false);
		boolean songOrder = getArguments().getBoolean("songOrder", false);
		boolean hasBlacked = getArguments().getBoolean("inBlack", false);
		String firstButtonName = getArguments().getString("firstButtonName");
		// songOrder takes priority over self. newInstanceForSongOrder(true, true) gives the first
		// button a fixed delete label and hides the second. newInstanceWithFirstButton(true, name)
		// shows name on the first button and shows a tappable second button. Any other case gives
		// the first button a fixed report label and hides the second.
		if (songOrder) {
			if (self) {
				buttonFirst.setText("删除动态");
			} else {
				buttonFirst.setText("举报");
			}
			buttonSecond.setVisibility(View.GONE);
		} else if (self) {
			buttonFirst.setVisibility(View.VISIBLE);
			buttonFirst.setText(firstButtonName);
			// This is the only branch that attaches a click listener to the second button.
			buttonSecond.setOnClickListener(this);
			buttonSecond.setVisibility(View.VISIBLE);
		} else {
			buttonFirst.setText("举报");
			buttonSecond.setVisibility(View.GONE);
		}
		boolean showBlacklist = getArguments().getBoolean("showBlacklist", false);
		TextView blackView = view.findViewById(R.id.tv_button_blacklist);
		View blackLineView = view.findViewById(R.id.view_blacklist_line);
		if (showBlacklist) {
			blackView.setVisibility(View.VISIBLE);
			blackLineView.setVisibility(View.VISIBLE);
			// The blacklist label follows the inBlack flag, so one button both adds and removes,
			// and the listener must tell the two apart.
			if (hasBlacked) {
				blackView.setText("取消拉黑");
			} else {
				blackView.setText("拉黑");
			}
		} else {
			blackView.setVisibility(View.GONE);
			blackLineView.setVisibility(View.GONE);
		}
		// The listener is attached in both branches, but a GONE view gets no taps, so
		// onBlacklistClick fires only when showBlacklist was true.
		blackView.setOnClickListener(this);
	}

	public interface MoreDialogListener {
		void onFirstButtonClick();

		void onSecondButtonClick();

		void onBlacklistClick();
	}
}
