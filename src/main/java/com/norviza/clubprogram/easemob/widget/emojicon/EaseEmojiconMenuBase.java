/*
 * Base class for the emoji menu view: it only holds the EmojiconMenuListener that subclasses call
 * to report delete, sticker-pick and send events.
 */
package com.norviza.clubprogram.easemob.widget.emojicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norviza.clubprogram.entiy.StickerData;

public class EaseEmojiconMenuBase extends LinearLayout {
		
	/**
	 * May be null until setEmojiconMenuListener is called, so subclasses check it before each
	 * call.
	 */
	protected EmojiconMenuListener listener;
	
	public EaseEmojiconMenuBase(Context context) {
		super(context);
	}
	
	public void setEmojiconMenuListener(EmojiconMenuListener listener){
		this.listener = listener;
	}

	@SuppressLint("NewApi")
	public EaseEmojiconMenuBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * onSendClicked can receive null, as EaseEmojiconMenu passes null for groups of type 1.
	 */
	public interface EmojiconMenuListener{
		
		/**
		 * on delete image clicked
		 */
		void onDeleteClicked();

		/**
		 * on sticker selected
		 * @param sticker
		 */
		void onStickerSelected(StickerData sticker);


		/**
		 * send button  clicked
		 */
		void onSendClicked(StickerData stickerData);
	}
}
