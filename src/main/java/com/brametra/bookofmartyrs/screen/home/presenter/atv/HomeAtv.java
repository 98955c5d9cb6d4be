/*
 * Main activity: it hosts the side menu in a left drawer and one section fragment in the content
 * frame. On first creation it puts SideMenuFrg and TopFrg in place; on re-creation the fragment
 * manager restores them instead. It listens on the default EventBus from onCreate to onDestroy. A
 * ToggleMenu event opens or closes the drawer, and a PosItemClick event swaps the content section
 * and closes the drawer, both on the main thread.
 */
package com.brametra.bookofmartyrs.screen.home.presenter.atv;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.view.BasePopupAtv;
import com.brametra.bookofmartyrs.screen.bibleapp.frg.TheBibleFrg;
import com.brametra.bookofmartyrs.screen.bookmark.frg.BookmarkParentFrag;
import com.brametra.bookofmartyrs.screen.bookprogress.frg.BookProgressFrag;
import com.brametra.bookofmartyrs.screen.home.event.ToggleMenu;
import com.brametra.bookofmartyrs.screen.home.presenter.frg.TopFrg;
import com.brametra.bookofmartyrs.screen.menu.event.PosItemClick;
import com.brametra.bookofmartyrs.screen.menu.view.SideMenuFrg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: the side menu in a drawer and the chosen section as content, home first.
 */
public class HomeAtv extends BasePopupAtv {
    /**
     * Filled by ButterKnife.bind in onCreate; both event handlers use it.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_home);
        // Must follow setContentView, since the lookup searches the inflated layout.
        ButterKnife.bind(this);
        // On re-creation the fragment manager restores both fragments, so adding them again would
        // stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.left_drawer, new SideMenuFrg())
                    .replace(R.id.content_frame, new TopFrg())
                    .commit();
        }
        // Registered after binding, so an event never reaches a handler while mDrawerLayout is
        // still null.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, and holding on to, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    public DrawerLayout getmDrawerLayout() {
        return mDrawerLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleMenu(ToggleMenu toggleMenu) {
        // Acts as a toggle: an open drawer closes, a closed one opens.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Rows of the side menu in order: home, reading progress, bookmarks, the app's page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSection(PosItemClick posItemClick) {
        Fragment section;
        // For example, position 2 gives BookmarkParentFrag; 0 and any value not listed fall
        // through to TopFrg.
        switch (posItemClick.getPosition()) {
            case 1:
                section = new BookProgressFrag();
                break;
            case 2:
                section = new BookmarkParentFrag();
                break;
            case 3:
                section = new TheBibleFrg();
                break;
            default:
                section = new TopFrg();
                break;
        }
        // A new fragment is built on every event, even for the section already showing, and
        // replace removes the previous content fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, section).commit();
        // Closed after the swap, so a choice from the menu both changes the section and hides the
        // drawer.
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }
}
