/*
 * Runs its checks in a fixed order (length, digits, region, birth date, check character) and
 * returns the first failing check's message, or "true".
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland resident ID number (18 characters: 17 digits and a check character).
 */
public class IdCardValidator {

    /**
     * Weight for each of the first 17 digits in the checksum sum.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11; for a sum of 35, 35 % 11 = 2 gives 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** "true" for a valid number, otherwise the message to show. */
    public static String validate(String idCard) {
        if (idCard == null) {
            return "身份证号码不能为空";
        }
        // Upper-casing lets a lowercase final x match 'X'.
        String id = idCard.trim().toUpperCase();
        if (id.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        if (!id.substring(0, 17).matches("\\d{17}")) {
            return "身份证号码除最后一位外都应为数字";
        }
        int province = Integer.parseInt(id.substring(0, 2));
        if (province < 11 || province > 82) {
            return "身份证地区编码错误";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects a date such as 20230230 instead of rolling it into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(id.substring(6, 14));
            if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (id.charAt(17) != CHECK_CODES[sum % 11]) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "true";
    }
}
