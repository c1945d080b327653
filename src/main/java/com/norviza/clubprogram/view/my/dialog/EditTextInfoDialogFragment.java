/*
 * Shows a dialog with a title, a text field with an optional length counter and warning line, and
 * a submit button that hands the trimmed text to a SubmitListener. The constructors set the
 * content, title, submit label and warning flag. Callers set the hint, maximum length and listener
 * before the view is created, because onViewCreated reads these fields once. The fragment
 * registers itself as the field's TextWatcher, so every edit ends in updateCount refreshing the
 * counter.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import app.util.StringUtils;

import shengyi.chat.app.R;

public class EditTextInfoDialogFragment extends BaseDialogFragment implements TextWatcher {
	private EditText inputView;
	private TextView titleView, countView;
	private String content;
	private String title;
	private TextView warningView;
	private boolean showWarning;
	private String submitText;
	private String hint = "";
	/**
	 * Holds twice the value given to setMaxLength; zero means no counter text and no LengthFilter.
	 */
	private int maxLength;
	private SubmitListener submitListener;

	public EditTextInfoDialogFragment() {
		this(null, null, null, false);
	}

	public EditTextInfoDialogFragment(String content, String title) {
		this(content, title, null, false);
	}

	public EditTextInfoDialogFragment(String content, String title, String submitText, boolean showWarning) {
		this.content = content;
		this.title = title;
		this.showWarning = showWarning;
		this.submitText = submitText;
	}

	@SuppressLint("DefaultLocale")
	private void updateCount() {
		// With zero the counter view keeps whatever text the layout gives it.
		if (maxLength != 0) {
			// Halves the width reported by StringUtils.getTextWidth, rounding up, and caps it at
			// the limit: setMaxLength(10) stores 20, so a width of 7 gives (7+1)/2 = 4 and shows
			// "4/10", while a width of 25 gives 13, which is capped at 10.
			String countTips = String.format("%d/%d", Math.min((StringUtils.getTextWidth(inputView.getText()
					.toString()) + 1) / 2, maxLength / 2), maxLength / 2);
			countView.setText(countTips);
		}
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setMaxLength(int maxLength) {
		// Doubling keeps the stored limit in the same units as getTextWidth, which updateCount
		// halves again for display.
		this.maxLength = maxLength * 2;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only this callback does work; the other two TextWatcher methods stay empty.
		updateCount();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.dialog_fragment_edit_text, null);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View closeView = view.findViewById(R.id.iv_close);
		inputView = view.findViewById(R.id.et_text);
		warningView = view.findViewById(R.id.tv_warning);
		warningView.setVisibility(showWarning ? View.VISIBLE : View.GONE);
		// The literal placeholder '未填写' is loaded as an empty field, so the hint shows instead of
		// that text.
		inputView.setText("未填写".equals(content) ? "" : content);
		inputView.setHint(hint);
		if (maxLength != 0) {
			InputFilter inputFilter = new InputFilter.LengthFilter(maxLength) {
			};
			inputView.setFilters(new InputFilter[]{inputFilter});
		}
		titleView = view.findViewById(R.id.tv_title);
		titleView.setText(title);
		countView = view.findViewById(R.id.tv_input_info);
		// The listener is added after setText, so the initial text triggers no callback; the
		// explicit updateCount below shows the starting count, and it needs countView found first.
		inputView.addTextChangedListener(this);
		updateCount();
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView submitView = view.findViewById(R.id.tv_submit);
		// When submitText is null or empty, the label from the layout stays.
		if (!StringUtils.isEmptyOrNull(submitText)) {
			submitView.setText(submitText);
		}
		submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs, and the listener gets the text with
				// outer whitespace trimmed.
				dismiss();
				submitListener.onSubmit(inputView.getText()
						.toString()
						.trim());
			}
		});

		InputFilter[] inputFilters = new InputFilter[1];
		inputFilters[0] = new StringUtils.LengthLimitFilter(maxLength);
		// setFilters replaces the whole array, so after setup only this filter, built from the
		// doubled maxLength, is on the field.
		inputView.setFilters(inputFilters);
	}

	public void setSubmitListener(SubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	public interface SubmitListener {
		void onSubmit(String text);
	}
}
