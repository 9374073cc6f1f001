/*
 * Text helpers for prices and phone numbers. formatPrice turns a plain number or a lo~hi range
 * into styled text with a leading ¥, scaling the ¥ and every decimal part by relativeSize, and
 * returns any other input unchanged. maskPhoneNumber hides the middle four digits of 11-digit
 * numbers. setStarredText prefixes a TextView's text with a star in the primary colour.
 */
package vip.jpark.app.common.uitls;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import app.res2.ColorIds;

public final class PriceTextFormatter {

    public static CharSequence formatPrice(String priceText, float relativeSize) {
        if (priceText == null) {
            return "";
        }
        // matches() must cover the whole string, so 12.5~30 takes this branch but 12.5~30元 falls
        // to the last one. With relativeSize 0.6 it yields a small ¥, 12, a small .5, ~, then 30.
        // A single ¥ fronts both ends.
        if (priceText.matches("^\\d+(\\.\\d+)?~\\d+(\\.\\d+)?")) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString price = new SpannableString("¥");
            price.setSpan(new RelativeSizeSpan(relativeSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(price);
            // The pattern allows exactly one tilde, so this split yields two parts.
            String[] prices = priceText.split("~");
            for (int i = 0; i < prices.length; i++) {
                // Each part is a matched number, so splitting on the dot gives one piece, or two
                // when there is a decimal part.
                String[] splincount = prices[i].split("\\.");
                spannableStringBuilder.append(splincount[0]);
                if (splincount.length >= 2) {
                    String priceAfterDot= String.format(".%s", splincount[1]);
                    SpannableString points = new SpannableString(priceAfterDot);
                    // The span covers the dot plus the decimal digits, hence the length + 1.
                    points.setSpan(new RelativeSizeSpan(relativeSize), 0, splincount[1].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(points);
                }
                // The tilde is put back only after the first part, between the two prices.
                if (i == 0) {
                    spannableStringBuilder.append("~");
                }
            }
            return spannableStringBuilder;
        } else if (priceText.matches("^\\d+(\\.\\d+)?$")) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString price = new SpannableString("¥");
            price.setSpan(new RelativeSizeSpan(relativeSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(price);
            String[] splincount = priceText.split("\\.");
            spannableStringBuilder.append(splincount[0]);
            if (splincount.length >= 2) {
                String priceAfterDot= String.format(".%s", splincount[1]);
                SpannableString points = new SpannableString(priceAfterDot);
                points.setSpan(new RelativeSizeSpan(relativeSize), 0, splincount[1].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(points);
            }
            return spannableStringBuilder;
        } else {
            // Any other text, including an empty string, is returned without a ¥ or spans.
            return priceText;
        }
    }

    /**
     * 隐藏手机号中间四位
     */
    public static String maskPhoneNumber(String originalNumber) {
        if (originalNumber == null) {
            return "";
        }
        // Only exactly 11 digits are masked, so 13812345678 becomes 138****5678. Other lengths or
        // any non-digit come back unchanged, and null becomes empty.
        if (originalNumber.matches("^(\\d{3})(\\d{4})(\\d{4})$")) {
            return originalNumber.replaceAll("^(\\d{3})(\\d{4})(\\d{4})$", "$1****$3");
        }
        return originalNumber;
    }

    public static void setStarredText(TextView tv, String inputText) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString star = new SpannableString("*");
        // Only the star gets the primary colour; inputText keeps the TextView's own text colour.
        star.setSpan(new ForegroundColorSpan(tv.getContext().getResources().getColor(ColorIds.primary)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(star);
        spannableStringBuilder.append(inputText);
        tv.setText(spannableStringBuilder);
    }
}
