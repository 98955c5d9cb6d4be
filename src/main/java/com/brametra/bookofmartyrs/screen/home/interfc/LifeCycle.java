/*
 * Declares three no-argument callbacks for destroy, pause and resume.
 */
package com.brametra.bookofmartyrs.screen.home.interfc;

public interface LifeCycle {

    void onDestroy();

    void onPause();

    void onResume();
}
