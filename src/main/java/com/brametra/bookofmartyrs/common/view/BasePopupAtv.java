/*
 * Activity base class that counts the distinct days on which an activity of this type is created,
 * and asks the user to rate the app once that count passes a threshold. onCreate opens a private
 * preferences file and calls showPopup. showPopup either adds today's date string to a stored set
 * or, once more than NUMBER_TIME_NOT_RATE dates are stored, shows the review dialog. Every dialog
 * button clears the stored dates so counting restarts, and the rate button also sets RATED, after
 * which showPopup does nothing.
 */
package com.brametra.bookofmartyrs.common.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.ShareUtils;

import java.util.HashSet;
import java.util.Set;

public class BasePopupAtv extends AppCompatActivity {
    private SharedPreferences mSharePreference;
    private static final String HISTORY_SAW_APP = "history saw app";
    private static final String HISTORY_DATE_LIST = "history date list of seeing app";
    private static final String RATED = "rated";
    /**
     * The dialog appears only when the date set holds more than this many entries, that is from
     * 100001 recorded days onward.
     */
    private static final int NUMBER_TIME_NOT_RATE = 100000;
    /**
     * These strings are read once, when the class is initialised, so the application context must
     * exist by then and later locale changes do not update them.
     */
    public static final String TITLE = CustomApplication.getContext().getString(R.string.title_rate);
    public static final String MESSAGE = CustomApplication.getContext().getString(R.string.message_rate);
    public static final String POSITIVE_BTN = CustomApplication.getContext().getString(R.string.rate_app);
    public static final String NEGATIVE_BTN = CustomApplication.getContext().getString(R.string.no_thanks);
    public static final String NEUTRAL_BTN = CustomApplication.getContext().getString(R.string.feedback);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All subclasses read and write the same preference file, named by HISTORY_SAW_APP,
        // through the application context.
        mSharePreference = CustomApplication.getContext().getSharedPreferences(HISTORY_SAW_APP, MODE_PRIVATE);
        showPopup();
    }

    private void showPopup() {
        // Copies the stored set before changing it, because a set returned by getStringSet must
        // not be modified. Handing a new instance to putStringSet also ensures the change is
        // saved.
        Set<String> setDate = new HashSet<>(mSharePreference.getStringSet(HISTORY_DATE_LIST, new HashSet<String>()));
        if (!mSharePreference.getBoolean(RATED, false)) {
            if (setDate.size() > NUMBER_TIME_NOT_RATE) {
                // On a launch that shows the dialog, today's date is not recorded.
                showPopupReview();
            } else {
                String currentDate = ShareUtils.getInstance().getCurrentDateString();
                // Repeat launches on one day count once, because a date already in the set is
                // neither added nor written again.
                if (!setDate.contains(currentDate)) {
                    setDate.add(currentDate);
                    mSharePreference.edit().putStringSet(HISTORY_DATE_LIST, setDate).apply();
                }
            }
        }
    }

    private void showPopupReview() {
        new AlertDialog.Builder(this, R.style.AppCompatDialogStyle).
                setTitle(TITLE).
                setPositiveButton(POSITIVE_BTN,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brametra.bookofmartyrs")));
                                // Setting RATED makes showPopup skip both counting and the dialog
                                // from then on; the date set is also emptied.
                                mSharePreference.edit().putBoolean(RATED, true).apply();
                                mSharePreference.edit().putStringSet(HISTORY_DATE_LIST, new HashSet<String>()).apply();
                            }
                        }).
                setMessage(MESSAGE).
                setNegativeButton(NEGATIVE_BTN,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining only resets the count, so the dialog returns after the
                                // threshold is passed again.
                                mSharePreference.edit().putStringSet(HISTORY_DATE_LIST, new HashSet<String>()).apply();
                            }
                        }).
                setNeutralButton(NEUTRAL_BTN, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSharePreference.edit().putStringSet(HISTORY_DATE_LIST, new HashSet<String>()).apply();
                        // Builds a plain-text email to a fixed feedback address with a preset
                        // subject and greeting, and lets the user pick the mail app through a
                        // chooser.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, CustomApplication.getContext().getString(R.string.feedback_from_user));
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Developer, ");
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    }
                }).show();
    }
}
