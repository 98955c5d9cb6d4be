/*
 * Declares a single getter that returns the reading progress as an EnochBook.
 */
package com.brametra.bookofmartyrs.screen.enochbook.presenter.interfc;

import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBook;

public interface IGetStatusReadingEnochBook {
    EnochBook getStatusReadingBook();
}
