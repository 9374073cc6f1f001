/*
 * Reports whether the height is more than triple the width: 100 wide by 301 high gives true, while
 * 100 by 300 gives false.
 */
package vip.jpark.app.common.uitls;

public final class RatioUtils {
    public static boolean isMoreThanTriple(int w, int h) {
        return h > w * 3;
    }
}
