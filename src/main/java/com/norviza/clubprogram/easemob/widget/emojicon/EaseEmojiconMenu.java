/*
 * The emoji and sticker panel: a tab bar of sticker groups, a pager with one page per group, a dot
 * indicator, a delete key and a send button. setStickerGroups wires these together, and
 * PagerViewCallback carries pager events to the indicator, the tab bar and the styling of the
 * delete and send controls. The selected sticker and the current input text are kept here so the
 * send button knows what to report to the EmojiconMenuListener inherited from the base class.
 */
package com.norviza.clubprogram.easemob.widget.emojicon;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norviza.clubprogram.entiy.StickerData;
import com.norviza.clubprogram.entiy.StickerGroupData;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

import shengyi.chat.app.R;

public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
	private EaseEmojiconIndicatorView indicatorView;
	private EaseEmojiconPagerView pagerView;
	private EaseEmojiconScrollTabBar tabBar;
	/**
	 * Added to by setStickerGroups and never cleared, so a second call appends its groups after
	 * the first ones and adds their tabs again.
	 */
	private List<StickerGroupData> stickerGroups = new ArrayList<>();
	private int columnCount;
	private int rowCount;
	private FrameLayout deleteLayout;
	private ImageView deleteIcon;
	private TextView sendButton;
	/**
	 * Updated when the pager settles on a page or when a sticker with a URL is tapped; the send
	 * button hands it to the listener.
	 */
	private StickerData selectedSticker ;
	private CharSequence inputText = null;

	public EaseEmojiconMenu(Context context) {
		super(context);
		initView(context, null);

	}

	public EaseEmojiconMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public EaseEmojiconMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	/**
	 * Group type 0 hides the delete key and always shows an active send button; any other type
	 * shows the delete key and dims send when the input text is empty. An index past the list end
	 * changes nothing.
	 */
	private void updateForGroup(int groupIndex) {
		if (stickerGroups == null) {
			return;
		}
		if (stickerGroups.size() > groupIndex) {
			if (stickerGroups.get(groupIndex).getType() == 0) {
				deleteLayout.setVisibility(GONE);
				sendButton.setTextColor(Color.parseColor("#FFFFFF"));
				sendButton.setBackgroundResource(R.drawable.ease_bottom_emoji_send_bg);
			} else {
				deleteLayout.setVisibility(VISIBLE);
				if (!TextUtils.isEmpty(inputText)) {
					deleteIcon.setImageResource(R.mipmap.club_icon_message_chat_keyboard_closed_s);
					sendButton.setTextColor(Color.parseColor("#FFFFFF"));
					sendButton.setBackgroundResource(R.drawable.ease_bottom_emoji_send_bg);
				} else {
					deleteIcon.setImageResource(R.mipmap.club_icon_message_chat_keyboard_closed_n);
					sendButton.setTextColor(Color.parseColor("#66FFFFFF"));
					sendButton.setBackgroundResource(R.drawable.ease_bottom_emoji_delete_bg);
				}
			}
		}

	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.ease_widget_emojicon, this);
		TypedArray a = context.obtainStyledAttributes(attrs, shengyi.chat.app.R.styleable.EaseEmojiconMenu);
		// Attribute index 1 gives the column count and index 0 the row count, defaulting to 7
		// columns and 4 rows when the layout sets neither.
		this.columnCount = a.getInt(1, 7);
		this.rowCount = a.getInt(0, 4);

		a.recycle();
		pagerView = findViewById(R.id.pager_view);
		indicatorView = findViewById(R.id.indicator_view);
		tabBar = findViewById(R.id.tab_bar);
		deleteLayout = findViewById(R.id.layout_emoji_delete);
		deleteIcon = findViewById(R.id.iv_emoji_delete);
		sendButton = findViewById(R.id.tv_emoji_send);
	}

	/**
	 * Applies the same text-dependent styling as the non-type-0 branch of updateForGroup, whatever
	 * group is showing.
	 */
	public void setInputText(CharSequence inputText) {
		this.inputText = inputText;
		if (!TextUtils.isEmpty(inputText)) {
			deleteIcon.setImageResource(R.mipmap.club_icon_message_chat_keyboard_closed_s);
			sendButton.setTextColor(Color.parseColor("#FFFFFF"));
			sendButton.setBackgroundResource(R.drawable.ease_bottom_emoji_send_bg);
		} else {
			deleteIcon.setImageResource(R.mipmap.club_icon_message_chat_keyboard_closed_n);
			sendButton.setTextColor(Color.parseColor("#66FFFFFF"));
			sendButton.setBackgroundResource(R.drawable.ease_bottom_emoji_delete_bg);
		}
	}

	public void setStickerGroups(List<StickerGroupData> stickerGroups) {
		// A null or empty list returns before any listener is wired, so the send and delete
		// controls stay inert.
		if (stickerGroups == null || stickerGroups.size() == 0) {
			return;
		}

		for (StickerGroupData stickerGroup : stickerGroups) {
			this.stickerGroups.add(stickerGroup);
			tabBar.addTab(stickerGroup.getIconRes(),stickerGroup.getCoverUrl());
		}
		// The callback must be set before setStickerGroups, because that call fires onPagesLoaded
		// only if a listener is already present.
		pagerView.setPagerViewListener(new PagerViewCallback());
		pagerView.setStickerGroups(this.stickerGroups, columnCount, rowCount);

		tabBar.setTabBarItemClickListener(new EaseEmojiconScrollTabBar.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int groupPosition) {
				// A tab tap moves the pager, then restyles the delete and send controls for the
				// new group.
				pagerView.setGroupPostion(groupPosition);
				updateForGroup(groupPosition);
			}
		});

		deleteLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDeleteClicked();
				}
			}
		});

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					// The send target depends on the group at the tab bar's selected position:
					// type 1 sends null, any other type sends selectedSticker.
					if (EaseEmojiconMenu.this.stickerGroups.get(tabBar.getSelectedPos()).getType() == 1) {
						listener.onSendClicked( null);
					} else {
						listener.onSendClicked(selectedSticker);
					}

				}
			}
		});
	}

	public void setSendBtnContent(String content){
		sendButton.setText(content);
	}

	public void setTabBarVisibility(boolean visibility) {
		if (!visibility) {
			tabBar.setVisibility(View.GONE);
		} else {
			tabBar.setVisibility(View.VISIBLE);
		}
	}

	private class PagerViewCallback implements EaseEmojiconPagerView.PagerViewListener {
		@Override
		public void onStickerSelected(StickerData sticker) {
			if (listener != null) {
				// A sticker with no URL goes straight to the listener, while one with a URL is
				// only remembered until send is pressed; either way nothing happens when no
				// listener is set.
				if (StringUtils.isEmptyOrNull(sticker.geturl())) {
					listener.onStickerSelected(sticker);
				} else {
					selectedSticker = sticker;
				}
			}
		}

		@Override
		public void onIndicatorMove(int oldPostion, int newPosition) {
			indicatorView.swapSelectedDot(oldPostion, newPosition);
		}

		@Override
		public void onGroupChanged(int groupPosition, int pageCount) {
			// Visible dots are trimmed to the new group's page count before its tab is selected
			// and the controls are restyled.
			indicatorView.updateDotCount(pageCount);
			tabBar.selectTab(groupPosition);
			updateForGroup(groupPosition);

		}

		@Override
		public void onIndicatorPageChanged(int newPage) {
			indicatorView.selectDot(newPage);
		}

		@Override
		public void onPageSettled(int position) {
			selectedSticker = pagerView.getCurrentSticker();

		}

		@Override
		public void onPagesLoaded(int maxPageCount, int firstGroupPageCount) {
			// Dots are built for the largest group, then trimmed to the first group's count, and
			// the first group is shown as selected.
			indicatorView.addDots(maxPageCount);
			indicatorView.updateDotCount(firstGroupPageCount);
			tabBar.selectTab(0);
			selectedSticker = pagerView.getCurrentSticker();
			updateForGroup(0);

		}

	}
}
