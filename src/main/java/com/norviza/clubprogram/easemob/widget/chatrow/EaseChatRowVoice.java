/*
 * Renders one voice message as a chat row: it inflates the sent or received layout, styles the
 * bubble, sizes it from the clip length and shows whether this clip is playing. The clip length is
 * read from the "duration" query parameter of the "url" field in the JSON held in the message's
 * "message_content" attribute. updateContent shows the playing state only when the shared
 * VoicePlayerManager reports this message's id as playing. startVoiceAnimation and
 * stopVoiceAnimation swap the icon between a still image and a frame animation.
 */
package com.norviza.clubprogram.easemob.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.chat.AdapterMessage.Direct;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.club.MemberData;

import audio.VoicePlayerManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.util.AppUtils;
import app.util.BitmapCache;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class EaseChatRowVoice extends EaseChatRow{
	private ImageView voiceIcon;
	private TextView voiceLength;
	private RelativeLayout bubbleLayout;
	/**
	 * Set only by startVoiceAnimation, so stopVoiceAnimation can stop the frames it started; it
	 * stays null until the first start.
	 */
	private AnimationDrawable voiceAnimation = null;

	public EaseChatRowVoice(Context context, AdapterMessage message, int position, BaseAdapter adapter,List<MemberData>memberDataslist) {
		super(context, message, position, adapter,memberDataslist);
	}

	@Override
	protected void initSubViews() {
		// These lookups need the views that inflateLayout added, so this method relies on running
		// after inflation.
		bubbleLayout = findViewById(R.id.bubble);
		voiceIcon = findViewById(R.id.iv_voice);
		voiceLength = findViewById(R.id.tv_length);
	}

	@Override
	protected void inflateLayout() {
		// Received and sent rows use different layouts, but both must provide the bubble, iv_voice
		// and tv_length ids that initSubViews looks up.
		inflater.inflate(message.direct() == Direct.RECEIVE ? R.layout.ease_row_received_voice : R.layout.ease_row_sent_voice, this);
	}



	@Override
	protected void updateContent() {
		if (message.direct() == Direct.SEND) {
			// Sent rows show the read mark only once the peer has read the message; ackView may be
			// missing, so every branch checks it for null.
			if (ackView != null && message.isPeerRead()) {
				ackView.setVisibility(View.VISIBLE);
			} else if (ackView != null) {
				ackView.setVisibility(View.GONE);
			}
			// With no decoration URL for the current user, the stock sent bubble is used;
			// otherwise the bitmap is loaded and wrapped as a nine-patch using the chunk from
			// BitmapCache.
			if (StringUtils.isEmptyOrNull(MyApplication.getInstance().getUserInfo().getMessageDecoration())){
				bubbleLayout.setBackgroundResource(R.drawable.ease_chatfrom_send_bg);
			}
			else {
				String messageDecoration=MyApplication.getInstance().getUserInfo().getMessageDecoration();
				// The download is asynchronous, so the bubble keeps its earlier background until
				// onResourceReady swaps in the decorated one.
				Glide.with(context).asBitmap().load(messageDecoration).into(new CustomTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(context.getResources(),resource, BitmapCache.getBubbleNinePatch(context), new Rect(), null);
						bubbleLayout.setBackgroundDrawable(ninePatchDrawable);
					}

					@Override
					public void onLoadCleared(Drawable placeholder) {

					}
				});
			}

		} else{
			if (ackView != null) {
				ackView.setVisibility(GONE);
			}
			// Received rows use the sender's bubble URL in the same way, falling back to the stock
			// received bubble when it is empty or null.
			if (StringUtils.isEmptyOrNull(bubbleUrl)) {
				bubbleLayout.setBackgroundResource(R.drawable.ease_chatfrom_receive_bg);
			} else {
					Glide.with(context).asBitmap().load(bubbleUrl).into(new CustomTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(context.getResources(),resource, BitmapCache.getBubbleNinePatch(context), new Rect(), null);
							bubbleLayout.setBackgroundDrawable(ninePatchDrawable);
						}

						@Override
						public void onLoadCleared(Drawable placeholder) {

						}
					});
				}

		}
		// A missing attribute or malformed JSON leaves jsonObject null, and a missing "url" leaves
		// uri null; both cases fall through to a length of zero.
		JSONObject jsonObject = null;
		try{
			jsonObject = new JSONObject(message.getStringAttribute("message_content", ""));
		}catch (JSONException e){}
		Uri uri = null;
		if (jsonObject != null) {
			try{
				uri = Uri.parse(jsonObject.getString("url"));
			}catch (JSONException e){
			}
		}
		int len = 0;
		if (uri != null) {
			// A missing or non-numeric duration makes parseInt throw, and the catch turns that
			// into zero, which hides the length label.
			String voice = uri.getQueryParameter("duration");
			try{
				len = Integer.parseInt(voice);
			}catch (java.lang.Exception e){
				len = 0;
			}
		}
		// Only a positive length shows the label and resizes the bubble; for zero the label is
		// INVISIBLE, not GONE, so it still takes up its space.
		if (len > 0) {
			String voiceType = message.getStringAttribute("voice_type", "0") ;
			int minWidth = 0;
			String text = "";
			// A voice_type of "1" adds a fixed tag before the length and gives the bubble a 56 dp
			// minimum; any other value, including the default "0", adds neither.
			if (voiceType.equals("1")){
				minWidth = AppUtils.dpToPx(context, 56);
				text = "#搭讪# ";
			}
			voiceLength.setText(text + len + "\"");
			voiceLength.setVisibility(VISIBLE);
			// Bubble width grows 2.5 dp per second, cut to an int: 10 s gives 25 dp, plus the
			// fixed 60 dp, so 85 dp; with voice_type "1", 56 dp wins, giving 116 dp.
			int width = Math.max(AppUtils.dpToPx(context, (int)(len * 2.5)), minWidth);
			bubbleLayout.getLayoutParams().width  = AppUtils.dpToPx(context, 60) + width;
			bubbleLayout.requestLayout();
		} else {
			voiceLength.setVisibility(INVISIBLE);
		}

		// The still icon is set on every bind so that a recycled row which was animating does not
		// keep its old frames.
		if (message.direct() == Direct.RECEIVE){
			voiceIcon.setImageResource(R.mipmap.club_icon_club_chat_bubble_other_voice_three);
		} else {
			voiceIcon.setImageResource(R.mipmap.club_icon_club_chat_bubble_my_voice_three);
		}
		if (message.direct() == Direct.SEND) {
			// For sent messages a status of 0 hides the status view; any other status shows it.
			switch (message.getStatus()) {
				case 0:
					if (selfMsgStatus != null) {
						selfMsgStatus.setVisibility(GONE);
					}
					break;
				default:
					if (selfMsgStatus != null) {
						selfMsgStatus.setVisibility(VISIBLE);
					}
					break;
			}
		}

		// When rows are rebound while a clip plays, this restarts the animation only on the row
		// whose message id matches the playing one.
		VoicePlayerManager manager= VoicePlayerManager.getInstance(getContext());
		if (manager.isPlaying()) {
			if (message.getMsgId().equals(manager.getPlayingMessageId())) {
				startVoiceAnimation();
			}
		}

	}

	/**
	 * The anim resources must be animation-list drawables, because the cast below expects an
	 * AnimationDrawable.
	 */
	public void startVoiceAnimation() {
		if (message.direct() == Direct.RECEIVE) {
			voiceIcon.setImageResource(R.anim.voice_from_icon);
		} else {
			voiceIcon.setImageResource(R.anim.voice_to_icon);
		}
		voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
		voiceAnimation.start();
	}

	/**
	 * Safe to call before any start, since the null check skips the stop and the still icon is set
	 * anyway.
	 */
	public void stopVoiceAnimation() {
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}
		if (message.direct() == Direct.RECEIVE){
			voiceIcon.setImageResource(R.mipmap.club_icon_club_chat_bubble_other_voice_three);
		} else {
			voiceIcon.setImageResource(R.mipmap.club_icon_club_chat_bubble_my_voice_three);
		}
	}

}
