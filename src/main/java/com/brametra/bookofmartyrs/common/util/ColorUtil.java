/*
 * Lightens or darkens a color by moving each RGB channel a fraction of the way toward white or
 * black; the ratio constants are preset fractions, with negative ones darkening.
 */
package com.brametra.bookofmartyrs.common.util;

import android.graphics.Color;

public class ColorUtil {
    public static final double RATIO_COLOR_PRIMARY = 0.225;
    public static final double RATIO_COLOR_DARK = 0.125;
    public static final double RATIO_COLOR_BOOKMARK = 0.425;
    public static final double RATIO_COLOR_PREFIX_NOTE = -RATIO_COLOR_BOOKMARK;
    public static final double RATIO_COLOR_VERS_BOOKMARK = -RATIO_COLOR_PRIMARY;
    public static final double RATIO_COLOR_UNFINISH_DONUT = 0.625;

    public static int shadeColor(int color, double percent)
    {
        // Drops alpha and writes the low 24 bits as six hex digits, so 0xFF336699 becomes #336699
        // and the result of Color.rgb is fully opaque.
        String colorStr = String.format("#%06X", (0xFFFFFF & color));
        return shadeColor(colorStr, percent);
    }

    /**
     *
     * @param color like #FF69b4
     * @param percent [-1, 1]
     *                -1 to make a darker color
     *                1 to make a brighter color
     *
     * @return An int color
     */
    private static int shadeColor(String color, double percent)
    {
        long num = Long.parseLong(color.substring(1), 16), R, G, B;
        double t = 255;

        if (percent<0){
            t = 0;
        }

        if (percent<0){
            percent *= -1;
        }

        R = num>>16;
        G = (num>>8)&0x00FF;
        B = num&0x0000FF;
        // Each channel moves a fraction |percent| toward t; R=51 at 0.5 gives round(102)+51=153,
        // at -0.5 gives round(-25.5)+51=26.
        R = (int)(Math.round((t-R)*percent)+R);
        G = (int)(Math.round((t-G)*percent)+G);
        B = (int)(Math.round((t-B)*percent)+B);

        return Color.rgb((int)R, (int)G, (int)B);
    }
}
