/*
 * Row-tap callback: DevoAdapter passes the row position and the chapter index of that row's item.
 */
package com.brametra.bookofmartyrs.screen.bookmark.event;

public interface OnItemClickListener {
    public void onClick(int positionInBookmark, int positionInBook);
}
