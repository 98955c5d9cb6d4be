/*
 * Builds a date string, a chooser intent that offers the app's store link to a few hard-coded mail
 * and social apps, and an installed-package check. getShareIntent asks the package manager for
 * activities accepting plain-text sends, makes one package-targeted intent per recognized app and
 * wraps them in one chooser, returning null when none fit. getInstance lazily creates a shared
 * instance, while the two static methods need none.
 */
package com.brametra.bookofmartyrs.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareUtils{
    public static final String PATH_CATHOLIC_TO_STORE = "https://play.google.com/store/apps/details?id=com.example.catholicbible";
    public static final String PATH_MATTHEW_STORE = "https://play.google.com/store/apps/details?id=com.example.biblecommentary";
    public static final String PATH_TO_STORE = "https://play.google.com/store/apps/details?id=com.example.bookofmartyrs";
    public static final String PATH_TO_BEDTIME_STORE = "https://play.google.com/store/apps/details?id=com.example.kingjamesbible";

    private static final String GMAIL_PACKAGE_NAME = "com.google.android.gm";
    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    private static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    /**
     * Text for the mail target: the app's own store link followed by a newline.
     */
    private static final String CONTENT_SHARE = PATH_TO_STORE + "\n";

    public static final String MATTHEW_NAME = "Matthew Henry Bible Commentary";
    public static final String CATHOLIC_BIBLE = "Catholic Bible";
    public static final String MATTHEW_PACKAGE_NAME = "com.example.biblecommentary";
    public static final String CATHOLIC_PACKAGE_NAME = "com.example.catholicbible";
    /**
     * Created lazily by getInstance; the static methods below work without it.
     */
    private static ShareUtils mInstance;

    /**
     * declaration singleton to get instance of object
     */
    public static ShareUtils getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new ShareUtils();
        }

        return mInstance;
    }

    public String getCurrentDateString()
    {
        // Gives day, month and four-digit year joined by hyphens, with day and month padded to two
        // digits, in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        return format.format(new Date());
    }

    /**
     * to get intent to share to social network
     *
     * @return
     * Intent
     */
    public static Intent getShareIntent() {

        // Holds one targeted send intent per recognized app, in the order the package manager
        // lists the activities.
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        // Finds every installed activity that accepts a plain-text ACTION_SEND, the same kind of
        // intent each targeted one is built from.
        List<ResolveInfo> resInfo = CustomApplication.getContext()
                .getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String packageName = info.activityInfo.packageName;
                Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                targetedShare.setType("text/plain");

                // The mail target gets the link plus newline and the message/rfc822 type;
                // setPackage limits each intent to its own app.
                if (packageName.equals(GMAIL_PACKAGE_NAME)) { // gmail
                    targetedShare.putExtra(Intent.EXTRA_TEXT, CONTENT_SHARE);
                    targetedShare.setType("message/rfc822");
                    targetedShare.setPackage(packageName);
                    targetedShareIntents.add(targetedShare);

                } else if (packageName.equals(FACEBOOK_PACKAGE_NAME)) { // Facebook
                    // Other recognized apps get only the bare store link as plain text.
                    targetedShare.putExtra(Intent.EXTRA_TEXT,
                            PATH_TO_STORE);
                    targetedShare.setType("text/plain");
                    targetedShare.setPackage(packageName);
                    targetedShareIntents.add(targetedShare);

                } else if (packageName.equals("com.twitter.android.composer.ComposerActivity")) { // Twitter
                    targetedShare.putExtra(Intent.EXTRA_TEXT,
                            PATH_TO_STORE);
                    targetedShare.setType("text/plain");
                    targetedShare.setPackage(packageName);
                    targetedShareIntents.add(targetedShare);

                } else if (packageName.equals("com.instagram.android")) { // Instagram
                    targetedShare.putExtra(Intent.EXTRA_TEXT,
                            PATH_TO_STORE);
                    targetedShare.setType("text/plain");
                    targetedShare.setPackage(packageName);
                    targetedShareIntents.add(targetedShare);

                } else if (packageName.equals("com.tumblr")) { // Tumblr
                    targetedShare.putExtra(Intent.EXTRA_TEXT,
                            PATH_TO_STORE);
                    targetedShare.setType("text/plain");
                    targetedShare.setPackage(packageName);
                    targetedShareIntents.add(targetedShare);
                }

            }
            // No installed sender matched a known package, so there is nothing to offer.
            if (targetedShareIntents.isEmpty()) {
                return null;
            }
            // The first intent becomes the chooser's main intent and is removed so it is not
            // listed twice; three matches give one main intent plus two extra choices.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0),
                    CustomApplication.getContext().getString(R.string.choose_application));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[]{}));
            return chooserIntent;
        }
        // Reached when no activity accepts a plain-text send at all.
        return null;
    }

    /**
     * to check package name is install in device or not
     *
     * @param packagename package name to look for
     * @return
     * boolean
     */
    public static boolean isPackageInstalled(String packagename, Context context) {

        // Starts true and is cleared only when the lookup throws NameNotFoundException, the signal
        // that the package is absent.
        boolean result = true;
        PackageManager pm = context.getPackageManager();

        try {
            // The returned info is discarded; only whether the call throws matters.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {

            result = false;
        }
        return result;
    }
}
