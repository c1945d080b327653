/*
 * Parses a link URL and, for the app's custom scheme with host "action", opens the screen or
 * dialog named by the path. Dialogs are shown on the given fragment manager and activities are
 * started from the given context; the homepage and gift paths read a userid query parameter. The
 * return value only says whether the scheme matched: any other scheme gives false, while an
 * unknown host or path under the right scheme still gives true with nothing opened.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.ApplySingerRecordActivity;
import com.norviza.clubprogram.view.my.activity.SingerStatusActivity;
import com.norviza.clubprogram.view.my.activity.SingerWorkbenchActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.dialog.LevelUpExDialogFragment;
import com.norviza.clubprogram.wxapi.WXEntryActivity;

public class DeepLinkRouter {
    public static boolean handleDeepLink(Context context, @NonNull FragmentManager fragmentManager, String linkUrl) {
        Uri uri = Uri.parse(linkUrl);
        String scheme = uri.getScheme();
        // A null scheme, as for a relative link, also returns false because the constant is the
        // receiver of equals.
        if (!"juyue".equals(scheme)) {
            return false;
        }
        String host = uri.getHost();
        if ("action".equals(host)) {
            if ("/recharge".equals(uri.getPath())) {
                //充值
                new RechargeDialogFragment().showDialog(fragmentManager);
            } else if ("/vipexperience".equals(uri.getPath())) {
                //vip体验
                new LevelUpExDialogFragment().show(fragmentManager, "LevelUpExDialogFragment");
            } else if ("/homepage".equals(uri.getPath())) {
                //个人中心页面
                String userid = uri.getQueryParameter("userid");
                // userid is null when the query parameter is absent and is passed on unchanged.
                UserHomepageActivity.start(context, userid);
            } else if ("/gift".equals(uri.getPath())) {
                //送礼物
                String userid = uri.getQueryParameter("userid");
                // The same userid fills both id arguments of the chat gift dialog.
                GiftDialogFragment giftDialogFragment = GiftDialogFragment.newChatInstance(userid, userid, 1,false);
                giftDialogFragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                    @Override
                    public void onGiftSendComplete(GiftTemplateData gift, int qty, GiftSendData giftSendData) {
                    }

                    @Override
                    public void onBalanceInsufficient() {
                        // When the balance is too low, the recharge dialog opens on the same
                        // fragment manager; a completed send needs no action here.
                        new RechargeDialogFragment().show(fragmentManager, "RechargeDialogFragment");
                    }
                });
                giftDialogFragment.show(fragmentManager, "GiftDialogFragment");
            } else if ("/share".equals(uri.getPath())) {
                //分享
                context.startActivity(new Intent(context, WXEntryActivity.class));
            } else if ("/weekrank".equals(uri.getPath())) {
                //周榜
                Intent intent = new Intent(context, IncomeRankActivity.class);
                intent.putExtra("showWeekRank", true);
                context.startActivity(intent);
            }else if ("/singerWorkbench".equals(uri.getPath())) {
                //点唱工作台
                if (MyApplication.getInstance().getUserExtInfo().getSingerStatus()== 2) {
                    context.startActivity(new Intent(context, SingerWorkbenchActivity.class));
                } else if (MyApplication.getInstance().getUserExtInfo().getSingerStatus()!=0) {
                    context.startActivity(new Intent(context, SingerStatusActivity.class));
                } else {
                    if (AppUtils.isCommunityVerified()){
                        context.startActivity(new Intent(context, ApplySingerRecordActivity.class));
                    }else if (MyApplication.getInstance().getUserInfo().getSex()==2){
                        Toast.makeText(context, "通过人脸认证解锁点唱功能", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return true;
    }
}
