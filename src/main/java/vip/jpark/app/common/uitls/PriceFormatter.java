/*
 * Renders a price string into a TextView as styled text starting with ￥, built with
 * SpannableBuilder and sizes converted by DensityUtils.toPx using the view's context. setPriceText
 * handles a whole number, one decimal, or a hyphenated range of two decimals; setPriceTextSimple
 * handles a whole number or one decimal. Both do nothing on null or empty input and swallow any
 * exception raised while splitting or building.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

public class PriceFormatter {

    public static void setPriceText(TextView textView, String priceStr,
                                    int decimalTextSize, int integerTextSize) {
        try {
            if (!TextUtils.isEmpty(priceStr)) {

                // A string with no dot, such as "99", is appended after the symbol as a single
                // piece.
                if (!priceStr.contains(".")) {
                    SpannableBuilder.create(textView).append("￥")
                            .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                            .append(priceStr)
                            .setSize(DensityUtils.toPx(textView.getContext(), decimalTextSize))
                            .build();
                } else {
                    // Only the first two pieces of a range are used. If either half has no dot,
                    // as in "1-2.50", the whole string is shown as one segment.
                    if (priceStr.contains("-")) {
                        // "10.50-20.00" gives "10.50" and "20.00"; "10.50-" gives one piece,
                        // because trailing empty strings are dropped, so priceStrings[1] throws
                        // and the catch ends the call.
                        String[] priceStrings = priceStr.split("-");
                        String leftStr = priceStrings[0];
                        String rightStr = priceStrings[1];

                        // The dot is escaped because split takes a regex; "10.50" becomes "10" and
                        // "50", and extra dots produce extra pieces that are ignored.
                        String[] split1 = leftStr.split("\\.");
                        String[] split2 = rightStr.split("\\.");

                        if (split1.length < 2 || split2.length < 2) {
                            SpannableBuilder.create(textView).append("￥")
                                    .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                                    .append(priceStr)
                                    .setSize(DensityUtils.toPx(textView.getContext(), decimalTextSize))
                                    .build();
                            // Returning skips the two-part build below, which would index a
                            // missing fraction piece.
                            return;
                        }

                        // Appends ￥, then integer, dot and fraction for the left half, a hyphen,
                        // and the same three pieces for the right half, with the same sequence of
                        // setSize calls for each half.
                        SpannableBuilder.create(textView).append("￥")
                                .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                                .append(split1[0])
                                .setSize(DensityUtils.toPx(textView.getContext(), decimalTextSize))
                                .append(".")
                                .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                                .append(split1[1])
                                .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                                .append("-")
                                .append(split2[0])
                                .setSize(DensityUtils.toPx(textView.getContext(), decimalTextSize))
                                .append(".")
                                .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                                .append(split2[1])
                                .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                                .build();

                    } else {
                        // A single decimal such as "99.50" splits into "99" and "50"; "99." leaves
                        // only one piece, so split[1] throws and is caught.
                        String[] split = priceStr.split("\\.");
                        SpannableBuilder.create(textView).append("￥")
                                .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                                .append(split[0])
                                .setSize(DensityUtils.toPx(textView.getContext(), decimalTextSize))
                                .append(".")
                                .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                                .append(split[1])
                                .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                                .build();
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }

    // 形如99.00的结构
    public static void setPriceTextSimple(TextView textView, String priceStr,
                                          int decimalTextSize, int integerTextSize) {
        try {
            if (!TextUtils.isEmpty(priceStr)) {

                if (!priceStr.contains(".")) {
                    SpannableBuilder.create(textView).append("￥")
                            .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                            .append(priceStr)
                            .setSize(DensityUtils.toPx(textView.getContext(), decimalTextSize))
                            .build();
                } else {
                    // Unlike setPriceText, every setSize call after the integer part passes
                    // decimalTextSize instead of integerTextSize.
                    String[] split = priceStr.split("\\.");
                    SpannableBuilder.create(textView).append("￥")
                            .setSize(DensityUtils.toPx(textView.getContext(), integerTextSize))
                            .append(split[0])
                            .setSize(DensityUtils.toPx(textView.getContext(), decimalTextSize))
                            .append(".")
                            .setSize(DensityUtils.toPx(textView.getContext(), decimalTextSize))
                            .append(split[1])
                            .setSize(DensityUtils.toPx(textView.getContext(), decimalTextSize))
                            .build();
                }
            }
        } catch (Exception ignore) {

        }
    }
}
