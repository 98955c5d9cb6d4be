/*
 * Shows one testament as a single flat list that mixes heading rows and book rows. getItemViewType
 * sorts each Book by whether its id is null, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder tells the two apart by holder class. Book rows show completed against total
 * chapters, coloured with the first colour UtilDrawable gives for the book's category and mode.
 * setmBookList replaces the whole list, and onResume redraws every row so progress changed
 * elsewhere shows on return.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.save.model.Book;
import com.brametra.bookofmartyrs.screen.home.interfc.LifeCycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one testament: a Book made from a category name alone (no id) is a heading, every other
 * Book a row with its completed and total chapters.
 */
public class TestamentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifeCycle {
    /**
     * The two values only need to differ; they come back to onCreateViewHolder as viewType.
     */
    private static final int CATEGORY_TYPE = 1;
    private static final int BOOK_TYPE = 2;

    /**
     * Starts empty, so getItemCount is 0 and nothing is drawn until setmBookList runs.
     */
    private List<Book> mBookList = new ArrayList<>();

    /**
     * The given list is stored as is, not copied, so later edits by the caller appear only after a
     * redraw.
     */
    public void setmBookList(List<Book> bookList) {
        mBookList = bookList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mBookList.get(position).getBookId() == null ? CATEGORY_TYPE : BOOK_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than CATEGORY_TYPE gets the book layout.
        return viewType == CATEGORY_TYPE
                ? new CategoryHolder(inflater.inflate(R.layout.item_testament_category, parent, false))
                : new BookHolder(inflater.inflate(R.layout.item_testament_book, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Book book = mBookList.get(position);
        // The holder was created from this position's view type, so the class test matches the
        // row's kind.
        if (holder instanceof CategoryHolder) {
            ((CategoryHolder) holder).mTvCategory.setText(book.getCategory());
        } else {
            BookHolder bookHolder = (BookHolder) holder;
            bookHolder.mTvBook.setText(book.getBookName());
            // For a book with 3 completed chapters out of 50, the format resource receives 3 and
            // 50.
            bookHolder.mTvProgress.setText(CustomApplication.getContext().getString(R.string.numb_read_chapter,
                    book.getChapComplete().size(), book.getTotalChap()));
            // Index 0 of the style array is the colour used for the text.
            bookHolder.mTvProgress.setTextColor(UtilDrawable.getmInstance().getColorStyle(book.getCategory(), book.getMode())[0]);
        }
    }

    @Override
    public int getItemCount() {
        return mBookList.size();
    }

    @Override
    public void onResume() {
        // Rebinding reads chapComplete again from the same Book objects, so changes made to them
        // while paused become visible.
        notifyDataSetChanged();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        /**
         * Found once when the holder is created, not on every bind.
         */
        final TextView mTvCategory;

        CategoryHolder(View itemView) {
            super(itemView);
            mTvCategory = (TextView) itemView.findViewById(R.id.tv_testament_category);
        }
    }

    class BookHolder extends RecyclerView.ViewHolder {
        final TextView mTvBook;
        final TextView mTvProgress;

        BookHolder(View itemView) {
            super(itemView);
            mTvBook = (TextView) itemView.findViewById(R.id.tv_testament_book);
            mTvProgress = (TextView) itemView.findViewById(R.id.tv_testament_progress);
        }
    }
}
