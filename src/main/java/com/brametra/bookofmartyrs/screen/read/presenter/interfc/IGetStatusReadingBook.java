/*
 * Contract for supplying a Book that describes reading status, from wherever the implementer keeps
 * it.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.interfc;

import com.brametra.bookofmartyrs.save.model.Book;

public interface IGetStatusReadingBook {
    Book getStatusReadingBook();
}
