package chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;

import app.chat2.ChatHelper;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.TimeUtils;

import java.util.Date;
import java.util.List;

import shengyi.chat.app.R;

/**
 * Rows for local conversations, in three kinds keyed by conversation id: "order", ids starting
 * with "forward", and all others, which are drawn from member data or stored user info.
 */
public class ConversationListAdapter extends ArrayAdapter<LocalConversationBean> {

    protected int primaryColor;
    protected int secondaryColor;
    protected int timeColor;
    protected int primarySize;
    protected int secondarySize;
    protected float timestampSize;

    private List<LocalConversationBean> conversations;

    public ConversationListAdapter(Context context, int textViewResourceId, List<LocalConversationBean> objects) {
        super(context, textViewResourceId, objects);
        conversations = objects;
    }

    /**
     * Returns null for positions past the end of the list instead of throwing.
     */
    @Override
    public LocalConversationBean getItem(int position) {
        if (position < conversations.size()) {
            return conversations.get(position);
        }
        return null;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }
    public void setTimeColor(int timeColor) {this.timeColor = timeColor;}

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }

    public void setTimestampSize(float timestampSize) {
        this.timestampSize = timestampSize;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
        }

        // Rows are recycled with their holder in the tag, so every bind must reset any view state
        // a previous conversation may have set.
        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (holder == null) {
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.name);
            holder.unreadView = convertView.findViewById(R.id.unread_msg_number);
            holder.messageView = convertView.findViewById(R.id.message);
            holder.timeView = convertView.findViewById(shengyi.chat.app.R.id.time);
            holder.stateView = convertView.findViewById(R.id.msg_state);
            holder.rowLayout = convertView.findViewById(R.id.list_itease_layout);
            holder.vipLayout = convertView.findViewById(R.id.layout_user_vip);
            holder.charmLayout = convertView.findViewById(R.id.layout_user_charm);
            holder.ateenIcon = convertView.findViewById(R.id.iv_ateen_service_icon);
            holder.clubBadge = convertView.findViewById(R.id.iv_club_badge);
            holder.levelIcon = convertView.findViewById(R.id.img_friend_level);
            holder.avatarView = convertView.findViewById(R.id.view_avatar);
            convertView.setTag(holder);
        }

        LocalConversationBean item = (LocalConversationBean) getItem(position);
        final String username = item.getConversationId();
        // Hide every badge first; the branches below turn on only the badges that apply to this
        // row.
        holder.vipLayout.setVisibility(View.GONE);
        holder.charmLayout.setVisibility(View.GONE);
        holder.ateenIcon.setVisibility(View.GONE);
        holder.clubBadge.setVisibility(View.GONE);
        holder.levelIcon.setVisibility(View.GONE);
        // Members are keyed without the "co.user." prefix, so the id "co.user.42" looks up "42".
        final MemberData member = ChatHelper.getInstance().getMembers().get(username.replace("co.user.", ""));
        if ("order".equals(username)) {
            holder.nameView.setText("召唤回复");
            holder.avatarView.setAvatarData(R.mipmap.icon_conversation_order_reply, null, 1, 0);
            holder.charmLayout.setVisibility(View.GONE);
            holder.vipLayout.setVisibility(View.GONE);
        } else if (username.startsWith("forward")) {
            // substring(7) drops the seven-character "forward" prefix, so "forward12" gives
            // platform id 12. A non-numeric remainder throws NumberFormatException.
            long platId = Long.parseLong(username.substring(7));
            ForwardPlatformBean bean = null;
            for (ForwardPlatformBean p : MyApplication.getInstance().getForwardPlatforms()) {
                if (p.getPlatformId() == platId) {
                    bean = p;
                    break;
                }
            }
            if (bean != null) {
                holder.nameView.setText(bean.getPlatformName() + "平台消息");
                holder.avatarView.setAvatarFrame(bean.getLogoUrl(), null, 1, 0);
                holder.charmLayout.setVisibility(View.GONE);
                holder.vipLayout.setVisibility(View.GONE);
            }
        } else {
            if(member != null) {
                holder.avatarView.setAvatarFrame(member.getAvatar(), member.getAvatarFrame(), member.getSex(), member.getVip());
                // The close-friend threshold is checked first, so it wins when intimacy reaches
                // both. Below both thresholds the level icon stays hidden.
                if (member.getIntimacy() >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getBecomeCloseFriendValue()) {
                    holder.levelIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResourceImage(holder.levelIcon, R.mipmap.icon_label_close_friend);
                } else if (member.getIntimacy() >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getBecomeFriendValue()) {
                    holder.levelIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadResourceImage(holder.levelIcon, R.mipmap.icon_label_good_friend);
                }
                // The gradient is set in both directions because a recycled name view may still
                // have it enabled.
                if (member.getNicknameChangeColor() == 1) {
                    holder.nameView.enableGradient();
                } else {
                    holder.nameView.disableGradient();
                }
                holder.nameView.setText(member.getNickname());
                // Sex 2 shows the charm badge and any other value shows the VIP badge. A value of
                // 0 hides the badge, but its background is still assigned.
                if (member.getSex() == 2) {
                    holder.charmLayout.setVisibility(member.getCharmValue() == 0 ? View.GONE : View.VISIBLE);
                    holder.charmLayout.setBackgroundResource(AppUtils.getCharmIcon(member.getCharmValue()));
                } else {
                    holder.vipLayout.setVisibility(member.getVip() == 0 ? View.GONE : View.VISIBLE);
                    holder.vipLayout.setBackgroundResource(AppUtils.getVipBadgeIcon(member.getVip()));
                }
            } else if(!StringUtils.isEmptyOrNull(item.getUserInfo())){
                // Used when the member is not cached: user info stored on the conversation as
                // JSON. vip and charmLevel are strings, so Integer.parseInt throws if they are not
                // numeric.
                EaseUser user = new Gson().fromJson(item.getUserInfo(), EaseUser.class);
                holder.nameView.setText(user.getNickname());
                // Only the exact string "1" takes the VIP path. Any other sex value, including
                // null, takes the charm path with avatar sex 2.
                if ("1".equals(user.getSex())) {
                    holder.avatarView.setAvatarFrame(user.getAvatar(), null, 1, Integer.parseInt(user.getVip()));
                    holder.vipLayout.setVisibility(!"0".equals(user.getVip()) ? View.VISIBLE : View.GONE);
                    holder.vipLayout.setBackgroundResource(AppUtils.getVipBadgeIcon(Integer.parseInt(user.getVip())));
                } else {
                    holder.avatarView.setAvatarFrame(user.getAvatar(), null, 2, Integer.parseInt(user.getVip()));
                    holder.charmLayout.setVisibility(Integer.parseInt(user.getCharmLevel()) != 0 ? View.VISIBLE : View.GONE);
                    holder.charmLayout.setBackgroundResource(AppUtils.getCharmIcon(Integer.parseInt(user.getCharmLevel())));
                }
            } else {
                // With no member and no stored info, the row shows a placeholder avatar and an
                // empty name.
                holder.avatarView.setAvatarData(R.mipmap.club_icon_club_group_noatavar, null, 1, 0);
                holder.nameView.setText("");
                holder.vipLayout.setVisibility(View.GONE);
                holder.charmLayout.setVisibility(View.GONE);
            }
        }

        if ("order".equals(username)) {
            // The Integer is unboxed in the comparison, so a null unread count throws
            // NullPointerException.
            Integer newMsgCount = item.getUnreadCount();
            if (newMsgCount > 0) {
                holder.unreadView.setText(String.valueOf(newMsgCount));
                holder.unreadView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the badge keeps its space in the row.
                holder.unreadView.setVisibility(View.INVISIBLE);
            }
            holder.messageView.setVisibility(View.VISIBLE);
            holder.messageView.setText(item.getMsgShow());
            holder.rowLayout.setBackgroundColor(Color.parseColor("#0F2452"));

        } else if (username.startsWith("forward")) {
            // Same id parsing and platform lookup as above; the row's text is filled only when a
            // platform matches.
            long platId = Long.parseLong(username.substring(7));
            ForwardPlatformBean bean = null;
            for (ForwardPlatformBean p : MyApplication.getInstance().getForwardPlatforms()) {
                if (p.getPlatformId() == platId) {
                    bean = p;
                    break;
                }
            }
            if (bean != null) {
                Integer newMsgCount = item.getUnreadCount();
                if (newMsgCount > 0) {
                    holder.unreadView.setText(String.valueOf(newMsgCount));
                    holder.unreadView.setVisibility(View.VISIBLE);
                } else {
                    holder.unreadView.setVisibility(View.INVISIBLE);
                }
                holder.timeView.setText(TimeUtils.formatMessageTime(new Date(item.getLastUpdateTime())));
                holder.messageView.setVisibility(View.VISIBLE);
                holder.messageView.setText(item.getMsgShow());
                holder.rowLayout.setBackgroundColor(Color.parseColor("#0F2452"));
            }
        } else {
            holder.messageView.setVisibility(View.VISIBLE);
            if (item.getUnreadCount() > 0) {
                holder.unreadView.setText(String.valueOf(item.getUnreadCount()));
                holder.unreadView.setVisibility(View.VISIBLE);
            } else {
                holder.unreadView.setVisibility(View.INVISIBLE);
            }
            holder.timeView.setText(TimeUtils.formatMessageTime(new Date(item.getLastUpdateTime())));
            String msg = item.getMsgShow();
            // The "[未回复]" prefix is added only when the signed-in user's sex is 2 and the
            // conversation is flagged as not replied to.
            if(MyApplication.getInstance().getUserInfo().getSex() == 2 && item.getIsGirlNoReply()) {
                msg = "[未回复]" + item.getMsgShow();
            }
            Spannable span = Spannable.Factory.getInstance().newSpannable(msg);
            //匹配关键词
            if(msg.contains("[未回复]")) {
                // "[未回复]" is five characters including brackets, so 0..5 colors exactly the prefix
                // added above.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6680")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(msg.contains("[实拍图片]")) {
                int idx = msg.indexOf("[实拍图片]");
                // "[实拍图片]" is six characters, so idx..idx+6 colors the first occurrence only.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FABB74")), idx, idx + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.messageView.setText(span, TextView.BufferType.SPANNABLE);

            holder.stateView.setVisibility(View.GONE);
            // Pinned rows get a different background. Both branches set a color because the row
            // may be recycled.
            if (item.isTop()) {
                holder.rowLayout.setBackgroundColor(Color.parseColor("#142B65"));
            } else {
                holder.rowLayout.setBackgroundColor(Color.parseColor("#0F2452"));
            }
        }

        return convertView;
    }

    /**
     * Caches the child views so findViewById runs once per inflated row.
     */
    private static class ViewHolder {
        GradientTextView nameView;
        TextView unreadView;
        TextView messageView;
        TextView timeView;
        View stateView;
        RelativeLayout rowLayout;
        FrameLayout vipLayout, charmLayout;
        ImageView ateenIcon;
        ImageView clubBadge;
        ImageView levelIcon;

        AvatarFrameView avatarView;
    }

}
