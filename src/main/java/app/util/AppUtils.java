/*
 * Static helpers used across the app: toast display, pixel and screen measurement, DES text
 * encryption, package version lookups, decimal arithmetic on strings, chat message classification,
 * level-to-icon mapping, countdown text, and bookkeeping for cards and the diamond balance. Many
 * methods read state held by the MyApplication singleton (user data, version config, card list,
 * forward platforms), so they only give useful results once that state has been loaded. A few
 * static fields keep values between calls: one shared Toast, the first-launch flag, the channel
 * name, and a string and a boolean that live only in memory. Apart from the first-launch flag,
 * which is read from ConstantPrefs once and then served from memory, the methods need no
 * particular call order.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.PlatformData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.community.SkillTemplateData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.view.login.activity.LoginActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.chat2.ChatHelper;
import event.DiamondChange;
import shengyi.chat.app.R;

public class AppUtils {

    /**
     * One Toast shared by every showToast call, so a new message replaces the text of the toast
     * already showing instead of queueing another; it is built from the application context.
     */
    private static Toast toast;

    private static volatile boolean notFirstIn = false;
    /**
     * configLoaded records whether notFirstIn already matches ConstantPrefs, either because it was
     * read or because setNotFirstIn wrote it, so storage is read only on the first isNotFirstIn
     * call.
     */
    private static volatile boolean configLoaded = false;
    
    // 缓存的字符串字段
    private static volatile String cachedString = null;
    
    // 缓存的开关状态flag
    private static boolean cachedFlag = false;

    /**
     * Builds a storage key of the form user/files/<module>/<yyyy/MM/dd>/<userId>/<requestId>; the
     * trailing request id makes two uploads on the same day by the same user get different keys.
     */
    static String buildUploadPath(String module) {
        UserData userData = MyApplication.getInstance().getUserData();
        String userId = "0";
        // With no user data or user info the path still builds, using user id "0".
        if (userData != null && userData.getUserInfo() != null) {
            userId = String.valueOf(userData.getUserInfo().getUserId());
        }
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int year = cal.get(java.util.Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get the calendar month number.
        int month = cal.get(java.util.Calendar.MONTH) + 1;
        int day = cal.get(java.util.Calendar.DAY_OF_MONTH);
        // Month and day are zero-padded to two digits, e.g. month 3 and day 5 become 03 and 05,
        // while 12 stays 12.
        String datePath = year + "/" + (month < 10 ? "0" + month : month) + "/" + (day < 10 ? "0" + day : day);
        return String.format("user/files/%s/%s/%s/%s", module, datePath, userId, AppUtils.generateRequestId());
    }


    public static void showToast(Context context, String msg) {
        // A null context skips the toast without throwing.
        if(context==null){
            return;
        }
        // The gravity is set only when the toast is first created; later calls just change its
        // text and show it again.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static int dpToPx(Context context, int dp) {
        // applyDimension scales by display density and returns a float; the int cast truncates,
        // e.g. 10dp at density 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        // Returns 0 for a null context instead of throwing.
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Treats the text as epoch milliseconds and reports it expired once more than one hour has
     * passed; empty or null text counts as expired.
     */
    public static boolean isTimestampExpired(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }

        long timestamp = System.currentTimeMillis();
        try {
            timestamp = Long.valueOf(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The test is strict: a difference of exactly 3,600,000 ms is not expired, 3,600,001 ms
        // is. A timestamp in the future gives a negative difference and is not expired.
        if ((System.currentTimeMillis() - timestamp) > (60 * 60 * 1000)) {
            return true;
        }
        return false;
    }

    /**
     * Encrypts with DES in ECB mode with PKCS5 padding and returns the bytes as Base64 with no
     * line breaks; any exception is printed and null is returned. The key, mode and Base64 flags
     * must stay identical to desDecrypt or the two will not round-trip.
     */
    public static String desEncrypt(String data) {
        try {
            // DESKeySpec takes the first 8 bytes of the key material; both methods use the
            // platform default charset for getBytes.
            DESKeySpec dks = new DESKeySpec("YOUR_DES_KEY".getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding"); // DES/ECB/PKCS5Padding
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] entine = cipher.doFinal(data.getBytes());
            return Base64.encodeToString(entine, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String desDecrypt(String text) {
        // Base64 decoding happens outside the try, so malformed Base64 throws to the caller, while
        // a wrong key or bad padding is caught and gives null.
        byte[] src = Base64.decode(text, Base64.NO_WRAP);
        byte[] decryptedData;
        try {
            DESKeySpec dks = new DESKeySpec("YOUR_DES_KEY".getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            decryptedData = cipher.doFinal(src);
            // The decrypted bytes are turned back into text with the platform default charset,
            // matching the getBytes call in desEncrypt.
            return new String(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads this package's versionCode from PackageManager; returns 0 if the package lookup fails.
     */
    public static int getAppVersionCode(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
            // A null or empty versionName becomes "", and any exception leaves verName at its
            // initial "", so the method returns a string even when the lookup fails.
            if (verName != null && verName.length() > 0) {
                return verName;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();

        }
        return verName;
    }

    public static boolean isUpdateAvailable(Context context) {

        // With no version data loaded there is no update; otherwise the server value is parsed as
        // a float and compared to the local versionCode, e.g. "105" against code 104 gives true.
        // The server field therefore has to be a plain number, not a dotted version name.
        VersionData data = MyApplication.getInstance().getVersionData();

        if (data != null) {
            float compare = Float.parseFloat(data.getAndroidLatestVersion());
            float max = getAppVersionCode(context);
            return compare > max;
        }
        return false;
    }

    public static boolean isPartyHidden() {

        VersionData data = MyApplication.getInstance().getVersionData();

        if (data != null) {
            // Only the value 1 hides the feature; a missing config or any other value shows it.
            if (data.getIsHideParty() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decision table: no user data or user info gives false; sex 1 gives false; sex 2 needs
     * hasIdCard(), then passes if community certification is 1, or else if face data exists with
     * status 2; any other sex value gives true.
     */
    public static boolean isCommunityVerified() {

        UserData data = MyApplication.getInstance().getUserData();

        if (data == null) return false;

        if (data.getUserInfo() == null) return false;

        if (data.getUserInfo().getSex() == 1)
            return false;

        if (data.getUserInfo().getSex() == 2) {
            // Each else binds to the nearest if: the first belongs to the certification check, the
            // second to hasIdCard().
            if (MyApplication.getInstance().hasIdCard())
                if (data.getUserInfo().getIsCommunityCertification() == 1)
                    return true;
                else
                    return data.getFaceData() != null && (data.getFaceData().getStatus() == 2);
            else
                return false;
        }
        return true;
    }

    /**
     * Adds user_id and token from the current user info to the URL's query, building a new query
     * when there is none. Keys already present are not repeated.
     */
    public static String addUserParams(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String query = uri.getQuery();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        if (StringUtils.isEmptyOrNull(query)) {
            query = "user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
        } else {
            // The presence test is a plain substring match, so any query text containing user_id
            // or token counts as already having that key.
            if (!query.contains("user_id"))
                query = query + "&user_id=" + userInfo.getUserId();
            if (!query.contains("token"))
                query = query + "&token=" + userInfo.getToken();
        }

        // getQuery returns the decoded query, and the five-argument URI constructor quotes
        // characters that are illegal in a URI, so the result is encoded again.
        uri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), query, uri.getFragment());

        return uri.toString();
    }

    /**
     * Same as addUserParams, but on URISyntaxException it returns the input URL unchanged.
     */
    public static String addUserParamsSafe(String url) {
        try {
            return addUserParams(url);
        } catch (URISyntaxException e) {

        }
        return url;
    }


    /**
     * Exact subtraction on decimal strings with the result clamped at zero, e.g. "10" - "2.25"
     * gives "7.75" and "5.5" - "7" gives "0". The result scale is the larger input scale, so
     * "10.00" - "2" gives "8.00". Non-numeric input throws NumberFormatException.
     */
    public static String subtractDecimal(String minuend, String subtrahend) {

        BigDecimal big1 = new BigDecimal(minuend);
        BigDecimal big2 = new BigDecimal(subtrahend);
        BigDecimal result = big1.subtract(big2);

        if (result.doubleValue() < 0) return "0";
        return result.toString();

    }

    public static String addDecimal(String minuend, String subtrahend) {

        // The parameter names mirror subtractDecimal, but this returns the exact sum, e.g. "1.5" +
        // "2.25" gives "3.75".
        BigDecimal big1 = new BigDecimal(minuend);
        BigDecimal big2 = new BigDecimal(subtrahend);
        BigDecimal result = big1.add(big2);
        return result.toString();
    }

    public static String multiplyDecimal(String multiplier, String multiplicand) {

        // BigDecimal multiplication adds the two scales, so "1.5" times "2.0" gives "3.00", not
        // "3".
        BigDecimal big1 = new BigDecimal(multiplier);
        BigDecimal big2 = new BigDecimal(multiplicand);
        BigDecimal result = big1.multiply(big2);
        return result.toString();
    }

    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;
        else
            return phone.length() == 11;
    }

    /**
     * Shows the avatar image for VIP levels 2 to 10 and hides the view (GONE) for every other
     * value, including 0 and 1.
     */
    public static void setVipAvatar(ImageView avatarIcon, int vipLevel) {
        // The view is made visible first, so only the default case has to hide it.
        avatarIcon.setVisibility(View.VISIBLE);
        switch (vipLevel) {
            case 2:
                avatarIcon.setImageResource(R.mipmap.club_icon_my_atavar_vip2);
                break;
            case 3:
                avatarIcon.setImageResource(R.mipmap.club_icon_my_atavar_vip3);
                break;
            case 4:
                avatarIcon.setImageResource(R.mipmap.club_icon_my_atavar_vip4);
                break;
            case 5:
                avatarIcon.setImageResource(R.mipmap.club_icon_my_atavar_vip5);
                break;
            case 6:
                avatarIcon.setImageResource(R.mipmap.club_icon_my_atavar_vip6);
                break;
            case 7:
                avatarIcon.setImageResource(R.mipmap.club_icon_my_atavar_vip7);
                break;
            case 8:
                avatarIcon.setImageResource(R.mipmap.club_icon_my_atavar_vip8);
                break;
            case 9:
                avatarIcon.setImageResource(R.mipmap.club_icon_my_atavar_vip9);
                break;
            case 10:
                avatarIcon.setImageResource(R.mipmap.club_icon_my_atavar_vip10);
                break;
            default:
                avatarIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Values above 1000 are divided by 1000, cut to one decimal without rounding, and given a "k"
     * suffix, e.g. "1580" gives "1.5k". The test is strict, so "1000" stays "1000". Smaller values
     * go through Math.round, so "999.5" gives "1000". Null or empty input gives "", and
     * non-numeric input throws.
     */
    public static String formatCount(String count) {

        if (count == null || count.length() == 0) return "";

        if (Double.parseDouble(count) > 1000) {
            BigDecimal big1 = new BigDecimal(count);
            String result = big1.divide(new BigDecimal("1000"), 1, RoundingMode.DOWN).toString();
            return String.format("%sk", result);
        } else {
            return String.valueOf(Math.round(Double.parseDouble(count)));
        }


    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension named status_bar_height by name; if the id is not found
        // the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @SuppressLint("NewApi")
    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {

        View view = activity.getWindow().getDecorView();

        if (translucent) {
            // The translucent branch changes nothing below API 22. From API 22 it draws content
            // under the status bar and makes the bar transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

        } else {
            // Clears the layout flags and sets the status bar to the app's actionBarColor.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            activity.getWindow().setStatusBarColor(MyApplication.getInstance().getResources().getColor(R.color.actionBarColor));
        }

    }

    public static CharSequence fromHtmlCompat(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the mode flag is required; FROM_HTML_MODE_LEGACY matches the behaviour
            // of the one-argument call used on older versions.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    public static boolean isCustomerService(String userId) {
        // If the logged-in user's id is "3", every id is treated as customer service; otherwise
        // only the id "3" itself is.
        if (MyApplication.getInstance().getUserInfo().getUserId().equals("3"))
            return true;
        return userId.equals("3");
    }

    public static boolean isDisplayableMessage(AdapterMessage message) {
        // Targets containing "system" are never displayed. Messages with no message_type default
        // to "text" and are shown, while cmd and custom_tip messages are hidden.
        if (message.getTarget().contains("system")) {
            return false;
        }
        String messageType = message.getStringAttribute("message_type", "text");
        return !("cmd".equals(messageType) || "custom_tip".equals(messageType));
    }

    public static boolean isNoticeMessage(AdapterMessage message) {
        // A missing message_type becomes "" and is not a notice. custom_tip counts as a notice
        // here even though isDisplayableMessage hides it.
        String messageType = message.getStringAttribute("message_type", "");
        return "custom_tip".equals(messageType) || "notice_message".equals(messageType);
    }


    public static boolean isTargetCustomerService(AdapterMessage message) {
        String to = message.getTarget();
        // replace removes every occurrence of "co.user." in the target, not only a leading one,
        // before comparing the rest to "3".
        String userId = to.replace("co.user.", "");
        if (userId.equals("3"))
            return true;
        else
            return false;

    }

    public static boolean isFromAdmin(AdapterMessage message) {

        // The constant is compared first, so a null sender gives false instead of throwing.
        return "admin".equals(message.getFrom());

    }

    public static boolean isMatchChatOrder(AdapterMessage message) {

        String action = message.getStringAttribute("action", "");

        return "ETM_MatchChatOrder".equals(action);

    }

    public static boolean shouldShowShare() {

        // Unlike isPartyHidden, there is no null check here, so version data must be loaded before
        // this is called. Sharing is offered only at check level 0 with a share URL present.
        if (MyApplication.getInstance().getVersionData().getCheckLevel() == 0 && MyApplication.getInstance().getVersionData().getShareUrl() != null)
            return true;
        else return false;
    }

    /**
     * Only ids above the long-id threshold are matched. The first platform in list order whose
     * base is below the id wins, so the order of getForwardPlatforms decides the result when
     * several bases qualify, e.g. id 12,000,000,000 against bases 11,500,000,000 then
     * 11,800,000,000 returns the first. Returns null when nothing matches.
     */
    public static ForwardPlatformBean findForwardPlatform(String targetUserId) {
        String userId = targetUserId.replace("co.user.", "");
        if (isLongUserId(userId)) {
            for (ForwardPlatformBean fp : MyApplication.getInstance().getForwardPlatforms()) {
                if (Long.valueOf(userId) > fp.getLongIdBase()) {
                    return fp;
                }
            }
        }
        return null;
    }

    public static boolean isLongUserId(String targetUserId) {
        String userId = targetUserId.replace("co.user.", "");
        long id = 0;
        try {
            // An id that cannot be parsed leaves id at 0 and so is not long; the threshold is
            // strict, so 11,000,000,000 itself is not long.
            id = Long.parseLong(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id > 11000000000L;
    }

    public static String convertDiamondToCash(String diamond) {
        String result;

        // Uses the diamond exchange ratio from the withdraw config, falling back to "12" when that
        // config is absent.
        String config = MyApplication.getInstance().getVersionData().getWithdrawConfig()==null?"12" : String.valueOf(MyApplication.getInstance().getVersionData().getWithdrawConfig().getDiamondExchangeRatio());
        // The quotient keeps two decimals with half-up rounding, e.g. "100" / 12 gives "8.33" and
        // "150" / 12 gives "12.50".
        result = new BigDecimal(diamond).divide(new BigDecimal(config), 2, RoundingMode.HALF_UP).toString();

        return result;
    }

    public static int floorToInt(double value) {

        // Floor before the cast rounds negatives down, e.g. -1.5 gives -2, whereas a plain cast
        // would give -1.
        return (int) Math.floor(value);
    }


    public static boolean matchesStoreVersion(Context context) {

        VersionData versionData = MyApplication.getInstance().getVersionData();

        if (versionData != null) {
            // This config field holds JSON, which is parsed into PlatformData. Its store version
            // and the local versionName are both parsed as floats and compared, e.g. "2.3" and
            // "2.3" give true.
            String platData = versionData.getAndroidAllCheckVersion();

            try {

                PlatformData pData = new Gson().fromJson(platData, PlatformData.class);

                float yy = Float.parseFloat(pData.getYingyongbaoVersion());
                float app = Float.parseFloat(getVersionName(context));

                return yy == app;

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return false;
    }

    public static boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("weixin://");
        intent.setData(uri);
        final ComponentName componentName = intent.resolveActivity(packageManager);
        if (componentName != null) {// 说明系统中存在这个activity
            return true;
        }
        return false;
    }

    public static void showKeyboard(EditText editText, Context context) {
        if (editText != null) {
            // The field is made focusable and focused before the keyboard is requested, so typed
            // input goes to it.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is
            // already showing can close it. A null field does nothing.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboard(EditText editText, Context context) {
        // Focus is cleared first, then the keyboard is hidden using the field's window token.
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Colours three consecutive ranges: [start1,end1) and [end2,end3) translucent white,
     * [end1,end2) blue. For "Get 5 coins now" with 0, 4, 11, 15, only "5 coins" is blue. Indexes
     * must rise and stay within the text, or setSpan throws.
     */
    public static SpannableStringBuilder buildThreeColorSpan(String text, int start1, int end1, int end2, int end3) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(createWhiteSpan(), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(createBlueSpan(), end1, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(createWhiteSpan(), end2, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private static ForegroundColorSpan createWhiteSpan() {
        // The colour is ARGB: alpha 0x66, about 40 percent, over white.
        return new ForegroundColorSpan(Color.parseColor("#66FFFFFF"));
    }

    private static ForegroundColorSpan createBlueSpan() {
        // Alpha 0xE6, about 90 percent opacity.
        return new ForegroundColorSpan(Color.parseColor("#E633DDFF"));
    }

    public static String roundDown(String value) {
        BigDecimal bd = new BigDecimal(value);
        // Scale 0 with ROUND_DOWN drops the fraction toward zero, e.g. "3.99" gives "3" and
        // "-3.99" gives "-3", and keeps values of any size.
        BigDecimal bd2 = bd.setScale(0, BigDecimal.ROUND_DOWN);
        return bd2.toString();
    }

    public static String truncateToInt(String value) {
        BigDecimal bd = new BigDecimal(value);
        // intValue also drops the fraction, but outside the int range it keeps only the low 32
        // bits, e.g. "3000000000" gives "-1294967296"; roundDown keeps such values intact.
        int intValue = bd.intValue();
        return String.valueOf(intValue);
    }

    public static int divideByHundred(int value) {
        // Integer division truncates toward zero: 199 gives 1 and -199 gives -1.
        return value / 100;
    }

    public static SpannableStringBuilder createColorSpan(String text, int start, int end, int color) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // A single colour span over [start, end); the end index is excluded.
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static boolean isNotFirstIn() {
        // After the first read or write, later calls return the in-memory value without touching
        // ConstantPrefs.
        if (configLoaded) {
            return notFirstIn;
        }
        notFirstIn = ConstantPrefs.getBoolean("not_first_in");
        configLoaded = true;
        return notFirstIn;
    }

    public static void setNotFirstIn(boolean value) {
        // The preference and the in-memory copy are written together, so the next isNotFirstIn
        // returns this value without reading storage.
        ConstantPrefs.putBoolean("not_first_in", value);
        configLoaded = true;
        notFirstIn = value;
    }
    
    // 缓存字符串字段方法
    public static void setCachedString(String str) {
        // Kept only in memory: null until set, and lost when the process ends.
        cachedString = str;
    }
    
    public static String getCachedString() {
        return cachedString;
    }
    
    /**
     * 根据用户ID判断性别
     * @param mainUserName 用户ID（格式：co.user.xxxxx）
     * @param ext 扩展信息
     * @return 性别：1=男，2=女
     */
    public static int getUserSex(String mainUserName, String ext) {
        // A member record in the local map, looked up by id with "co.user." stripped, takes
        // priority over the ext JSON.
        Map<String, MemberData> member = ChatHelper.getInstance().getMembers();

        MemberData memberData = member.get(mainUserName.replace("co.user.", ""));
        if (memberData != null) {
            return memberData.getSex();
        } else {
            int sex = 1; // 默认男
            Gson gson = new Gson();
            // Gson returns null for null or empty input, which keeps the default of 1; only the
            // sex string "2" changes it. Malformed JSON throws JsonSyntaxException.
            EaseUser userData = gson.fromJson(ext, EaseUser.class);
            if (userData != null) {
                if ("2".equals(userData.getSex())) {
                    sex = 2;
                }
            }
            return sex;
        }
    }
    
    /**
     * 生成请求ID：时间戳(毫秒) + 3位随机数
     * @return 请求ID
     */
    public static String generateRequestId() {
        // 获取当前时间戳(精确到毫秒)
        long timestamp = System.currentTimeMillis();
        
        // 生成3位随机数(000-998)
        Random random = new Random();
        // A new Random is made on each call. With %03d padding, 7 becomes "007", so the three
        // random digits always follow the timestamp, and two calls in the same millisecond can
        // collide.
        int randomNum = random.nextInt(999);
        
        // 格式化为3位数字(不足3位补0)
        String randomStr = String.format("%03d", randomNum);
        
        // 组合：时间戳 + 3位随机数
        return timestamp + randomStr;
    }
    
    /**
     * 格式化万位数字，转换为万单位显示
     * 例如：成员总数数目格式化，以 1w 为单位，1 位小数
     * 100000 人 -> 10.0w 人
     * 65000 人 -> 6.5w 人
     * 12000 人 -> 1.2w 人
     * 1000 人 -> 1000 人
     * 
     * @param count 原始数字
     * @return 格式化后的字符串
     */
    public static String formatWan(int count) {
        if (count < 10000) {
            // 小于1万，直接返回原数字
            return String.valueOf(count);
        } else {
            // 大于等于1万，转换为万单位，保留1位小数
            double wan = count / 1000 / 10.0;
            return wan + "w";
        }
    }
    
    /**
     * 设置开关状态flag
     * @param flag 开关状态
     */
    public static void setCachedFlag(boolean flag) {
        // In-memory only and not volatile, unlike the other cached fields; it is false at every
        // process start.
        cachedFlag = flag;
    }
    
    /**
     * 获取开关状态flag
     * @return 开关状态
     */
    public static boolean isFlagSet() {
        return cachedFlag;
    }

    /**
     * 按数量返回对应的档位值
     * @param count 数量
     * @return 档位值，数量不大于0时为0
     */
    public static int getCountTier(int count) {
        if (count <= 0)
            return 0;
        // Tiers: 1 gives 1, 2 to 10 give 1000, 11 to 20 give 2000, 21 to 30 give 3000, and 31 or
        // more give 5000.
        if (count == 1)
            return 1;
        if (count < 11)
            return 1000;
        if (count < 21)
            return 2000;
        if (count < 31)
            return 3000;
        return 5000;
    }

    public static List<SkillTemplateData> getSkillTemplates() {
        // Builds a new list of five fixed entries on each call, in this order, so callers may
        // change it without affecting later calls.
        List<SkillTemplateData> list = new ArrayList<>();
        list.add(new SkillTemplateData("6", "10", "\u5c0f\u9ed1\u5c4b", "\u5c0f\u9ed1\u5c4b",
                "\u5728\u4f60\u4eec\u7684\u5c0f\u9ed1\u5c4b\u5185\uff0c\u7545\u6240\u6b32\u8a00\uff0c\u66f4\u52a0\u79c1\u5bc6\uff0c\u62e5\u6709\u66f4\u591a\u7684\u60c5\u8da3\u4ea4\u6d41\u3002",
                "\u5728\u4f60\u4eec\u7684\u5c0f\u9ed1\u5c4b\u5185\uff0c\u7545\u6240\u6b32\u8a00\uff0c\u66f4\u52a0\u79c1\u5bc6\uff0c\u62e5\u6709\u66f4\u591a\u7684\u60c5\u8da3\u4ea4\u6d41\u3002",
                "366", "\u6b21"));
        list.add(new SkillTemplateData("1", "6", "\u604b\u7231", "\u865a\u62df\u5973\u53cb",
                "\u8981\u662f\u804a\u51fa\u611f\u60c5\uff0c\u6211\u4eec\u53ef\u4e0d\u8d1f\u8d23\u54e6",
                "\u6bcf\u4e2a\u5c0f\u59d0\u59d0\u4e0d\u540c\u966a\u4f34\u5f62\u5f0f\uff0c\u5173\u5fc3\u4f60\u751f\u6d3b\uff0c\u4e3a\u4f60\u6392\u5fe7\u89e3\u96be\u3002",
                "366", "\u5929"));
        list.add(new SkillTemplateData("3", "8", "\u54c4\u7761", "\u966a\u4f34\u5165\u7761",
                "\u5c0f\u59d0\u59d0\u54c4\u4f60\u5165\u7761\uff0c\u5feb\u4e50\u8f7b\u677e\u65e0\u70e6\u607c",
                "[\u5bf9\u65b9\u53d1\u8d77\u8bed\u97f3\u8fde\u9ea6] \u665a\u4e0a\u7761\u4e0d\u7740\u5417\uff1f\u5c0f\u59d0\u59d0\u624d\u827a\u591a\uff0c\u966a\u4f60\u5165\u7761\uff0c\u544a\u522b\u5b64\u5355\u3002",
                "196", "\u534a\u5c0f\u65f6"));
        list.add(new SkillTemplateData("4", "9", "\u53eb\u9192", "\u5524\u9192\u7f8e\u597d",
                "\u5c0f\u59d0\u59d0\u558a\u4f60\u8d77\u5e8a\uff0c\u5524\u9192\u4e00\u5929\u597d\u5fc3\u60c5",
                "\u5c0f\u59d0\u59d0\u5728\u7ea6\u5b9a\u65f6\u95f4\u7535\u8bdd\u53eb\u9192\u4f60\uff0c\u5524\u9192\u4e00\u5929\u597d\u5fc3\u60c5\uff0c\u544a\u522b\u8d77\u5e8a\u6c14\u3002",
                "66", "\u6b21"));
        list.add(new SkillTemplateData("5", "0", "\u9ab0\u5b50", "\u63b7\u9ab0\u5b50",
                "\u73a9\u6cd5\u591a\u6837\uff0c\u548c\u5c0f\u59d0\u59d0\u5236\u5b9a\u8f93\u8d62\u89c4\u5219\uff0c\u5c0f\u5fc3\u73a9\u8fc7",
                "\u73a9\u6cd5\u591a\u6837\uff0c\u548c\u5c0f\u59d0\u59d0\u5236\u5b9a\u8f93\u8d62\u89c4\u5219\uff0c\u5c0f\u5fc3\u73a9\u8fc7\u5934\u54e6\u3002",
                "2", "\u6b21"));
        return list;
    }

    /**
     * 获取魅力值等级标题
     * @param level 魅力值等级（1=星芽，2=月糖，3=缘神）
     * @return 等级标题文字
     */
    public static String getCharmTitle(int level) {
        switch (level) {
            case 1:
                return "星芽";
            case 2:
                return "月糖";
            case 3:
                return "缘神";
            default:
                // Any level outside 1 to 3 gives an empty title.
                return "";
        }
    }

    /**
     * 获取魅力值等级图标资源
     * @param level 魅力值等级（1=星芽，2=月糖，3=缘神）
     * @return 图标资源ID，0表示无图标
     */
    public static int getCharmIcon(int level) {
        switch (level) {
            case 1:
                return R.mipmap.club_icon_main_name_charm_1;
            case 2:
                return R.mipmap.club_icon_main_name_charm_2;
            case 3:
                return R.mipmap.club_icon_main_name_charm_3;
            default:
                return 0;
        }
    }

    /**
     * 获取VIP等级徽章图标
     * @param level VIP等级（0-10）
     * @return 徽章图标资源ID，0表示无图标
     */
    public static int getVipBadgeIcon(int level) {
        switch (level) {
            // Level 0 has its own badge here, unlike setVipAvatar, which hides the view for levels
            // below 2.
            case 0:
                return R.mipmap.club_icon_main_name_v0;
            case 1:
                return R.mipmap.club_icon_main_name_vip1;
            case 2:
                return R.mipmap.club_icon_main_name_vip2;
            case 3:
                return R.mipmap.club_icon_main_name_vip3;
            case 4:
                return R.mipmap.club_icon_main_name_vip4;
            case 5:
                return R.mipmap.club_icon_main_name_vip5;
            case 6:
                return R.mipmap.club_icon_main_name_vip6;
            case 7:
                return R.mipmap.club_icon_main_name_vip7;
            case 8:
                return R.mipmap.club_icon_main_name_vip8;
            case 9:
                return R.mipmap.club_icon_main_name_vip9;
            case 10:
                return R.mipmap.club_icon_main_name_vip10;
            default:
                return 0;
        }
    }

    /**
     * 获取歌手等级图标资源
     * @param level 歌手等级（1-10）
     * @return 图标资源ID，0表示无图标
     */
    public static int getSingerLevelIcon(int level) {
        switch (level) {
            case 1:
                return R.mipmap.icon_singer_level_one;
            case 2:
                return R.mipmap.icon_singer_level_two;
            case 3:
                return R.mipmap.icon_singer_level_three;
            case 4:
                return R.mipmap.icon_singer_level_four;
            case 5:
                return R.mipmap.icon_singer_level_five;
            case 6:
                return R.mipmap.icon_singer_level_six;
            case 7:
                return R.mipmap.icon_singer_level_seven;
            case 8:
                return R.mipmap.icon_singer_level_eight;
            case 9:
                return R.mipmap.icon_singer_level_nine;
            case 10:
                return R.mipmap.icon_singer_level_ten;
            // Level 0 and anything above 10 fall through to 0.
            default:
                return 0;
        }
    }

    /**
     * 格式化 IP 属地，为空时显示默认值
     * @param ipLocation IP 属地字符串
     * @return 格式化后的属地显示文案
     */
    public static String formatIpLocation(String ipLocation) {
        // The text "null" is treated as empty, like null and "", so the placeholder is shown.
        if (isEmptyOrNullLiteral(ipLocation)) {
            return "IP属地:--";
        }
        return "IP属地:" + ipLocation;
    }
    
    /**
     * 跳转到App系统设置页面
     */
    public static void openAppSettings(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI built from this app's package name opens the system settings page for
        // this app.
        intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    // 登录跳转方法
    public static void logoutAndGoLogin(Context context, String errorMsg) {

        // 提示消息
        AppUtils.showToast(MyApplication.getInstance().getApplicationContext(), errorMsg);

        // 清除所有数据
        ChatHelper.getInstance().logout(null);

        // 跳转到登录页面
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every existing activity in the task so Back cannot
        // return to screens that needed the login, and NEW_TASK also allows a non-Activity context
        // to start it. The toast uses the application context and runs before the chat logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

    }

    public static String getChannelName() {

        // Once a non-empty channel name is found it is cached in the static field and returned
        // without another PackageManager lookup.
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }

        try {
            PackageManager pm = MyApplication.getInstance().getPackageManager();
            if (pm != null) {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(MyApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle metaData = applicationInfo.metaData;
                    if (metaData != null) {
                        // metaData.get returns an Object, and String.valueOf turns a numeric
                        // manifest value into its decimal text.
                        channelName = metaData.get("UMENG_CHANNEL") == null ? null : String.valueOf(metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup leaves the field null, so the next call tries again.
            channelName = null;
        }

        if (TextUtils.isEmpty(channelName)) {
            // The "admin" fallback is not stored in channelName, so a missing value is looked up
            // again on each call.
            return "admin";
        }

        return channelName;
    }

    /**
     * Null until getChannelName finds a non-empty channel value.
     */
    private static String channelName;

    public static int parseFloorInt(String iconLevel) {

        if (StringUtils.isEmptyOrNull(iconLevel))
            return 0;

        // Parses as a double and floors, e.g. "3.7" gives 3; null or empty gives 0, and
        // non-numeric text throws.
        return floorToInt(Double.parseDouble(iconLevel));
    }

    public static String getCountdownText(String startTime, String waitTime) {
        if (StringUtils.isEmptyOrNull(startTime)) {
            return "";
        }

        // The start time is parsed in the device's default time zone, and the wait time is read as
        // hours, minutes and seconds, e.g. "00:05:00" adds 300 seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        long waitSeconds = 0;
        try {
            date = format.parse(startTime);
            // 解析等待时间 "HH:MM:SS"
            if (StringUtils.isEmptyOrNull(waitTime)) {
                waitSeconds = 0;
            } else {
                String[] parts = waitTime.split(":");
                // Only ParseException is caught, so a wait time with fewer than three parts, or
                // with non-numeric parts, throws to the caller.
                waitSeconds = Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
            }
        } catch (ParseException e) {
            return "";
        }

        long endTimestamp = date.getTime() + waitSeconds * 1000;
        long nowTimestamp = System.currentTimeMillis();

        // Integer division truncates toward zero, so when the end is 0 to 999 ms in the past the
        // result is 0 and the countdown still shows 00:00:00 instead of the expired label.
        long remainingSecs = (endTimestamp - nowTimestamp) / 1000;

        if (remainingSecs < 0) {
            return "自动拒绝";
        }

        long secs = remainingSecs % 60;
        long mins = (remainingSecs / 60) % 60;
        // Hours wrap at 24, so 25 hours remaining shows as 01. Example: a five-minute wait that
        // started 130 seconds ago leaves 170 seconds, shown as 00:02:50.
        long hours = (remainingSecs / 3600) % 24;

        String secsStr = secs < 10 ? "0" + secs : String.valueOf(secs);
        String minsStr = mins < 10 ? "0" + mins : String.valueOf(mins);
        String hoursStr = hours < 10 ? "0" + hours : String.valueOf(hours);

        return "倒计时" + hoursStr + ":" + minsStr + ":" + secsStr + "后自动拒绝";
    }

    public static boolean isInteractiveSystem(AdapterMessage message) {
        // Exact match on the sender id "system_interactive".
        return (message.getFrom().equals("system_interactive"));
    }

    public static String getAcceptCountdown(String callTime) {
        if (StringUtils.isEmptyOrNull(callTime)) {
            return "";
        }
        
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(callTime);
            // Here the parsed time is itself the deadline, with no wait added. A deadline in the
            // past gives "", and, as in getCountdownText, hours wrap at 24.
            long endTimestamp = date.getTime();
            long now = System.currentTimeMillis();
            long secs = (endTimestamp - now) / 1000;
            
            if (secs < 0) {
                return "";
            }
            
            long sec = secs % 60;
            long min = (secs / 60) % 60;
            long hour = (secs / 3600) % 24;
            
            String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);
            String minStr = min < 10 ? "0" + min : String.valueOf(min);
            String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
            
            return "接单倒计时：" + hourStr + ":" + minStr + ":" + secStr;
        } catch (ParseException e) {
            return "";
        }
    }

    public static boolean isEmptyOrNullLiteral(String str) {
        // Null, "" and the four-letter text "null" all count as empty.
        return TextUtils.isEmpty(str) || ("null").equals(str);
    }

    // 从本地卡片列表中移除同一卡片ID的卡片
    public static void removeCard(CardBean card) {
        if (card == null) {
            return;
        }
        // Removes every card whose id matches, including duplicates, from the shared list in
        // place, then stores the list back through setCardList.
        List<CardBean> list = MyApplication.getInstance().getCardList();
        Iterator<CardBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            CardBean item = iterator.next();
            if (card.getCardId().equals(item.getCardId())) {
                // iterator.remove is used because removing through the list during the loop would
                // throw ConcurrentModificationException.
                iterator.remove();
            }
        }
        MyApplication.getInstance().setCardList(list);
    }

    // 删除 cmd 类型的消息，返回其余消息
    public static List<AdapterMessage> removeCmdMessages(List<AdapterMessage> messages) {
        // The input list is left unchanged. Messages without message_type default to "text" and
        // are kept; cmd messages are collected for deletion.
        List<AdapterMessage> result = new ArrayList<>();
        List<AdapterMessage> cmdMessages = new ArrayList<>();
        for (AdapterMessage message : messages) {
            if ("cmd".equals(message.getStringAttribute("message_type", "text"))) {
                cmdMessages.add(message);
                continue;
            }
            result.add(message);
        }
        // Deletion runs once for the whole batch, with no callback, and is skipped when there is
        // nothing to delete.
        if (!cmdMessages.isEmpty()) {
            AdapterClient.getInstance().chatManager().deleteMsgs(cmdMessages, null);
        }
        return result;
    }

    public static CardBean findValidCard(int type) {
        List<CardBean> list = MyApplication.getInstance().getCardList();
        for (int i = 0; i < list.size(); i++) {
            CardBean card = list.get(i);
            // Returns the first card in list order with the given type that DateUtils.isPast does
            // not report as expired, or null if there is none.
            if (card.getType() == type && !DateUtils.isPast(card.getExpireTimestamp())) {
                return card;
            }
        }
        return null;
    }

    // 根据变动类型增减钻石余额，类型为2时扣减
    public static void updateDiamondBalance(DiamondChange event) {
        UserData data = MyApplication.getInstance().getUserData();
        String assetDiamond = data.getUserInfo().getAssetDiamond();
        String amount = event.getAmount();
        // Change type 2 subtracts and any other type adds; subtraction is clamped at zero, e.g.
        // balance "100" minus "30" gives "70", while "20" minus "30" gives "0".
        String balance = event.getChangeType() == 2 ? subtractDecimal(assetDiamond, amount) : addDecimal(assetDiamond, amount);
        data.getUserInfo().setAssetDiamond(balance);
        // The changed user data is written back through setUserData so the new balance is stored,
        // not only changed in the object.
        MyApplication.getInstance().setUserData(data);
    }

    public static int countValidCards(int type) {
        List<CardBean> list = MyApplication.getInstance().getCardList();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            CardBean card = list.get(i);
            // Uses the same type and expiry test as findValidCard, but counts every match instead
            // of returning the first.
            if (card.getType() == type && !DateUtils.isPast(card.getExpireTimestamp())) {
                count++;
            }
        }
        return count;
    }

}
