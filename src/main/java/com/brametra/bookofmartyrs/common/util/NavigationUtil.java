package com.brametra.bookofmartyrs.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.screen.enochread.presenter.atv.ReadEnochAtv;
import com.brametra.bookofmartyrs.screen.read.presenter.atv.ReadAtv;
import com.brametra.bookofmartyrs.screen.share.presenter.atv.ShareAtv;

public class NavigationUtil {

    private static NavigationUtil mInstance;

    /**
     * declaration singleton to get instance of object
     * @return
     *      NavigationUtil object
     */
    public static NavigationUtil getmInstance() {

        if (mInstance == null) {
            mInstance = new NavigationUtil();
        }

        return mInstance;
    }

    /**
     * to navigate to share screen
     * @param context   activity that starts the screen
     * @param chapNum   chapter number
     * @param bookName  book name
     * @param bookId    book id
     * @param verseNum  verse number
     */
    public void navigateToShareScreen(Context context, String chapNum, String bookName,
                                      String bookId, String verseNum) {
        // Extra keys are plain strings, and the receiving screen must read the same names.
        Intent intent = new Intent(context, ShareAtv.class);
        Bundle bundle = new Bundle();
        bundle.putString("chapter_num", chapNum);
        bundle.putString("book", bookName);
        bundle.putString("id", bookId);
        bundle.putString("verse_num", verseNum);
        intent.putExtras(bundle);
        // context must be an Activity. Otherwise the cast throws after the screen has already
        // started.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_to_left,
                R.anim.slide_right_to_left_exit);
    }

    /**
     * to navigate to read screen
     * @param context       activity that starts the screen
     * @param chapNum       chapter number
     * @param bookName      book name
     * @param bookId        book id
     * @param primaryColor  primary color of the screen
     * @param darkColor     dark color of the screen
     */
    public void navigateToReadScreen(Context context, String chapNum, String bookName,
                                     String bookId, int primaryColor, int darkColor) {
        Intent intent = new Intent(context, ReadAtv.class);
        Bundle bundle = new Bundle();
        bundle.putString("chapter_num", chapNum);
        bundle.putString("book", bookName);
        bundle.putString("id", bookId);
        // The colors are passed as int values under keys that contain spaces.
        bundle.putInt("color", primaryColor);
        bundle.putInt("color dark", darkColor);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_to_left,
                R.anim.slide_right_to_left_exit);
    }

    /**
     * Opens the comments reader at chapIndex, with chapTitle and whether it was opened from a
     * bookmark.
     */
    public void navigateToReadEnochScreen(Context context, int chapIndex, String chapTitle, boolean isFromBookmark)
    {
        Intent intent  = new Intent(context, ReadEnochAtv.class);
        Bundle bundle = new Bundle();
        // These keys use spaces, unlike the underscore keys of the other screens.
        bundle.putInt("chap index", chapIndex);
        bundle.putString("chap title", chapTitle);
        bundle.putBoolean("from bookmark", isFromBookmark);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_to_left,
                R.anim.slide_right_to_left_exit);
    }
}
