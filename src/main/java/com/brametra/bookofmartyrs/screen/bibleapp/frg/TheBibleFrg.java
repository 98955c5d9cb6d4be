/*
 * Sets up the screen that shows the app's own page. onCreateView inflates the layout and binds the
 * toolbar and list. onActivityCreated then loads the banner, makes the toolbar the host's action
 * bar and attaches the list adapter. The host must be an AppCompatActivity because of the cast.
 * The menu button posts ToggleMenu on the default EventBus and leaves opening the menu to whatever
 * subscriber handles it.
 */
package com.brametra.bookofmartyrs.screen.bibleapp.frg;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.view.BaseAdFrg;
import com.brametra.bookofmartyrs.screen.bibleapp.adapter.TheBibleAdapter;
import com.brametra.bookofmartyrs.screen.home.event.ToggleMenu;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's own page: rate it, share it, contact its makers.
 */
public class TheBibleFrg extends BaseAdFrg {
    /**
     * Package-private so the generated binder can assign the field directly.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_the_bible)
    RecyclerView mRvTheBible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_the_bible, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is already set here because onCreateView has returned, so setupAd can find the
        // banner.
        setupAd();
        ((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
        mToolbar.setTitle(CustomApplication.getContext().getString(R.string.app_name));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an event instead of calling the activity, so the fragment depends on no
                // particular host class.
                EventBus.getDefault().post(new ToggleMenu());
            }
        });
        // A vertical, non-reversed list.
        mRvTheBible.setLayoutManager(new LinearLayoutManager(getActivityReference(), LinearLayoutManager.VERTICAL, false));
        mRvTheBible.setAdapter(new TheBibleAdapter());
    }
}
