/*
 * Resolves drawable resource ids by name and picks two-colour pairs for a book category and mode.
 * Both colour methods choose a base colour resource from the pair of category and mode, then shade
 * it twice with ColorUtil.shadeColor. The first element uses a ratio specific to the method, and
 * the second uses RATIO_COLOR_DARK in every branch. All resource access goes through
 * CustomApplication.getContext(), so that context must be ready before any call.
 */
package com.brametra.bookofmartyrs.common.util;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;

/**
 * Has no instance fields; every method reads from the application context, so the shared instance
 * carries no per-object state.
 */
public class UtilDrawable {
    /**
     * Created lazily by getmInstance and then kept in this static field for the rest of the
     * process.
     */
    private static UtilDrawable mInstance;

    /**
     * Creates the instance on the first call, while mInstance is still null, and returns that same
     * object on every later call.
     */
    public static UtilDrawable getmInstance() {
        if (mInstance == null) {
            mInstance = new UtilDrawable();
        }
        return mInstance;
    }

    /**
     * Looks up a drawable by its resource entry name within the app's own package.
     * Resources.getIdentifier returns 0 when no drawable of that name exists, so callers should
     * treat 0 as not found.
     */
    public int getDrawableId(String icBibleName) {
        return CustomApplication.getContext().getResources().getIdentifier(icBibleName, "drawable", CustomApplication.getContext().getPackageName());
    }

    /**
     * Returns a new two-element array: the category colour shaded by RATIO_COLOR_UNFINISH_DONUT,
     * then the same colour shaded by RATIO_COLOR_DARK. A match needs both values. Mode 1 covers
     * Law, History, Poetry, Major Prophets and Minor Prophets, and mode 2 covers Gospels, History,
     * Paul's Letters, General Letters and Prophecy. Category strings must match exactly, case
     * included.
     */
    public int[] getColorDonut(String category, int mode) {
        // Mode is tested before category, so category.equals runs only for mode 1 or 2. A null
        // category throws NullPointerException in those modes, while with mode 3 it reaches the
        // default branch without being read.
        if (mode == 1 && category.equals("Law")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_law), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_law), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 1 && category.equals("History")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_history), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_history), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 1 && category.equals("Poetry")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_poetry), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_poetry), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 1 && category.equals("Major Prophets")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_major_prophets), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_major_prophets), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 1 && category.equals("Minor Prophets")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_minor_prophets), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_minor_prophets), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 2 && category.equals("Gospels")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_gospels), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_gospels), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 2 && category.equals("History")) {
            // History exists in both modes with different bases: mode 1 reads color_history and
            // mode 2 reads color_history_new, so ("History", 1) and ("History", 2) give different
            // pairs.
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_history_new), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_history_new), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 2 && category.equals("Paul's Letters")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_paul_letter), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_paul_letter), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 2 && category.equals("General Letters")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_general_letter), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_general_letter), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 2 && category.equals("Prophecy")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_prophecy), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_prophecy), ColorUtil.RATIO_COLOR_DARK)};
        } else {
            // Every unmatched pair falls back to the Law colours, including a category that is
            // valid only in the other mode; ("Gospels", 1) and ("Law", 2) both land here.
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_law), ColorUtil.RATIO_COLOR_UNFINISH_DONUT), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_law), ColorUtil.RATIO_COLOR_DARK)};
        }
    }

    /**
     * Uses the same category and mode table and the same fallback to Law as getColorDonut. The
     * first element is shaded with RATIO_COLOR_PRIMARY instead of RATIO_COLOR_UNFINISH_DONUT, and
     * the second uses the same RATIO_COLOR_DARK shade.
     */
    public int[] getColorStyle(String category, int mode) {
        if (mode == 1 && category.equals("Law")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_law), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_law), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 1 && category.equals("History")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_history), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_history), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 1 && category.equals("Poetry")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_poetry), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_poetry), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 1 && category.equals("Major Prophets")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_major_prophets), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_major_prophets), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 1 && category.equals("Minor Prophets")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_minor_prophets), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_minor_prophets), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 2 && category.equals("Gospels")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_gospels), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_gospels), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 2 && category.equals("History")) {
            // As in getColorDonut, History in mode 2 reads color_history_new rather than
            // color_history.
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_history_new), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_history_new), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 2 && category.equals("Paul's Letters")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_paul_letter), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_paul_letter), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 2 && category.equals("General Letters")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_general_letter), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_general_letter), ColorUtil.RATIO_COLOR_DARK)};
        } else if (mode == 2 && category.equals("Prophecy")) {
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_prophecy), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_prophecy), ColorUtil.RATIO_COLOR_DARK)};
        } else {
            // Fallback for unmatched pairs; in modes 1 and 2 a null category throws before
            // reaching it, just as in getColorDonut.
            return new int[]{ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_law), ColorUtil.RATIO_COLOR_PRIMARY), ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.color_law), ColorUtil.RATIO_COLOR_DARK)};
        }
    }
}
