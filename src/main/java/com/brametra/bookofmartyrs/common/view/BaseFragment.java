package com.brametra.bookofmartyrs.common.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Keeps a weak reference to the host activity from attach on, so work posted for later does not
 * hold a finished screen.
 */
public class BaseFragment extends Fragment {
    private WeakReference<Activity> mWeakRef;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mWeakRef = new WeakReference<>((Activity) context);
    }

    public WeakReference<Activity> getmWeakRef() {
        return mWeakRef;
    }

    public Activity getActivityReference() {
        return mWeakRef.get();
    }
}
