/*
 * Shows a non-cyclic wheel picker over a string array and, on confirm, passes the chosen string to
 * an ItemChooseListener. Each wheel selection updates selectedIndex and forwards the position to
 * an optional ItemSelectListener. Cancel and confirm taps reach onClick through the generated
 * ButterKnife binding, and both close the dialog.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.widget.wheelview.view.WheelView;

import java.util.Arrays;

import shengyi.chat.app.R;

import adapter.ListWheelAdapter;
import listener.ItemSelectListener;

public class SelectListDialogFragment extends BaseDialogFragment implements View
		.OnClickListener {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	private String title;
	private String[] items;
	private ItemSelectListener itemListener;
	private ItemChooseListener chooseListener;
	/**
	 * Starts at the first row, so confirming without scrolling returns items[0]; onViewCreated may
	 * move it to a preset row.
	 */
	private int selectedIndex = 0;

	public SelectListDialogFragment(String[] items, String title) {
		this.items = items;
		this.title = title;
	}

	/** Used when the system recreates the dialog, which then has no items or listener and closes. */
	public SelectListDialogFragment() {
	}

	private void selectItem(int position) {
		selectedIndex = position;
		if (itemListener != null) {
			itemListener.onItemSelected(position);
		}
	}

	@OnClick({R.id.tv_cancel, R.id.tv_confirm})
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_confirm) {
			// With no choose listener, confirm only closes the dialog, the same as cancel.
			if (chooseListener != null && selectedIndex != -1) {
				chooseListener.onChosen(items[selectedIndex]);
			}
		}
		dismiss();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_select_list_choose, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (items == null) {
			dismiss();
			return;
		}
		WheelView wheelView = view.findViewById(R.id.wheel_list);
		wheelView.setDividerColor(Color.parseColor("#66000000"));
		wheelView.setTextColorOut(Color.parseColor("#727176"));
		wheelView.setTextColorCenter(Color.WHITE);
		wheelView.setCyclic(false);
		// Arrays.asList wraps the array, so the wheel rows and items share indexes, which onClick
		// relies on.
		wheelView.setAdapter(new ListWheelAdapter<>(Arrays.asList(items)));
		wheelView.setOnItemSelectedListener(this::selectItem);
		tvTitle.setText(title);
		// When the title contains one of two literal markers, the wheel opens at a fixed row.
		// selectedIndex is set to the same row so that confirming without scrolling returns the
		// row on screen. Both rows need items to be long enough to hold them.
		if (title.contains("身高")) {
			selectedIndex = 25;
			wheelView.setInitPosition(25);
		} else if (title.contains("体重")) {
			selectedIndex = 20;
			wheelView.setInitPosition(20);
		}
	}

	public void setChooseListener(ItemChooseListener chooseListener) {
		this.chooseListener = chooseListener;
	}

	public interface ItemChooseListener {
		void onChosen(String selected);
	}
}
