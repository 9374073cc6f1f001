package vip.jpark.app.common.uitls;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks (empty, phone, e-mail), price splitting, account masking and play-time text.
 */
public class StringUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Same as isNotEmpty; the result tells whether the value is there.
     */
    public static boolean checkNotEmpty(CharSequence text) {
        return isNotEmpty(text);
    }

    /**
     * An amount is present when it is not empty and not zero, so "0" and "0.00" count as absent.
     * Text that is not a number counts as present.
     */
    public static boolean hasValue(String amount) {
        if (isEmpty(amount)) {
            return false;
        }
        try {
            return new BigDecimal(amount.trim()).signum() != 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static boolean isPhoneNumber(CharSequence phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPhone(CharSequence phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(CharSequence phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhoneValid(CharSequence phone) {
        return isPhoneNumber(phone);
    }

    /**
     * Like isPhoneNumber, but tells the user what is wrong: an empty number and a malformed one
     * each get their own toast.
     */
    public static boolean isMobileValid(String phone) {
        if (isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return false;
        }
        if (!isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean isEmail(CharSequence email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Splits a price into its integer part and two decimals, rounding down: "12" gives
     * ["12", "00"] and "8.5" gives ["8", "50"]. An empty or non-numeric price gives ["0", "00"].
     */
    public static String[] splitPrice(String price) {
        String text;
        try {
            text = new BigDecimal(price.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (RuntimeException e) {
            text = "0.00";
        }
        return text.split("\\.");
    }

    public static String[] splitDecimal(String price) {
        return splitPrice(price);
    }

    /**
     * Keeps the first three and last four characters of an account, e.g. "138****5678". An account
     * of seven characters or fewer keeps only its first character.
     */
    public static String maskAccount(String account) {
        if (isEmpty(account)) {
            return "";
        }
        if (account.length() <= 7) {
            return account.charAt(0) + "****";
        }
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }

    /**
     * The masked account in brackets, e.g. "(138****5678)".
     */
    public static String formatAccount(String account) {
        return "(" + maskAccount(account) + ")";
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatDuration(long millis) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    public static String formatTotalTime(long millis) {
        return formatDuration(millis);
    }

    public static String formatCurrentTime(long millis) {
        return formatDuration(millis);
    }
}
