/*
 * Feeds a staggered-grid RecyclerView with one header card for a chapter, followed by one card per
 * daily verse loaded from the SQLite service. Position 0 is always the header and position n shows
 * list entry n-1, so the item count is the list size plus one. The header chapter comes from saved
 * preferences, falling back to the service's default chapter, and can be replaced through
 * setDisplayBookHeader. Clicks on either kind of card open the read or share screens, the chapter
 * chooser or the bookmark dialog. From onResume until onDestroy the adapter is an EventBus
 * subscriber, redrawing when completed chapters or bookmarks change and navigating when a chapter
 * is picked.
 */
package com.brametra.bookofmartyrs.screen.home.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.ColorUtil;
import com.brametra.bookofmartyrs.common.util.FileUtil;
import com.brametra.bookofmartyrs.common.util.NavigationUtil;
import com.brametra.bookofmartyrs.common.util.TintingBitmapDrawable;
import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookmark.event.NotifyData;
import com.brametra.bookofmartyrs.screen.bookmark.frg.BookmarkDialogFrg;
import com.brametra.bookofmartyrs.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofmartyrs.screen.home.interfc.LifeCycle;
import com.brametra.bookofmartyrs.screen.home.model.DailyVerse;
import com.brametra.bookofmartyrs.screen.home.model.HomeDisplayingChapter;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeChap;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeListChapComlete;
import com.brametra.bookofmartyrs.screen.read.presenter.frg.ChooseChapterDialogFrg;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IColorStyle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyVerseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements LifeCycle {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private final int HEADER_TYPE = 1;
    private final int ITEM_TYPE = 2;
    /**
     * Taken from the parent in onCreateViewHolder and used by later binds, clicks and event
     * handlers, so it is null until the first holder is created; it is cast to AppCompatActivity
     * for dialogs, so the list must be hosted in one.
     */
    private Context mContext;
    private List<DailyVerse> mListDailyVerse;
    /**
     * Chapter shown in the header card, shared by the header holder, navigation and event
     * handlers; the completed toggle and ChangeListChapComlete events change its book's chapter
     * list in place.
     */
    private HomeDisplayingChapter displayBookHeader;

    /**
     * Data is loaded right in the constructor, so creating the adapter reads preferences and the
     * database synchronously on the calling thread.
     */
    public DailyVerseAdapter() {
        mListDailyVerse = new ArrayList<>();
        dumpData();
    }

    private void dumpData() {
        displayBookHeader = getDisplayBookHeader();
        // Replaces the empty list; the size the service returns decides how many verse cards
        // follow the header.
        mListDailyVerse = SqliteService.getInstance(CustomApplication.getContext())
                .getListRandomDailyVerse();
    }

    /**
     * A chapter saved in preferences wins; the database default is queried only when none is
     * saved.
     */
    private HomeDisplayingChapter getDisplayBookHeader() {
        HomeDisplayingChapter displayBookHeader = SavePrefUtil.getInstance().getHomeDisplayingChapter();
        if (displayBookHeader == null) {
            displayBookHeader = SqliteService.getInstance(CustomApplication.getContext()).getDefaultChapter();
        }
        return displayBookHeader;
    }

    /**
     * Redraws all rows, not just the header, after the header chapter is replaced.
     */
    public void setDisplayBookHeader(HomeDisplayingChapter displayBookHeader) {
        this.displayBookHeader = displayBookHeader;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter gets no context in its constructor, so it keeps the one from the parent here
        // for every holder to use.
        mContext = parent.getContext();
        // getItemViewType only ever returns HEADER_TYPE or ITEM_TYPE, so the trailing null branch
        // is not reached.
        return viewType == HEADER_TYPE ?
                new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.header_top_rv_card, parent, false)) :
                viewType == ITEM_TYPE ?
                        new VerseHolder(LayoutInflater.from(mContext).inflate(R.layout.it_verse_card, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Verse holders find their own row through getAdapterPosition, so position is not passed
        // on.
        if (holder instanceof VerseHolder) {
            VerseHolder verseHolder = (VerseHolder) holder;
            verseHolder.setValue();
        } else {
            if (holder instanceof HeaderHolder) {
                HeaderHolder headerHolder = ((HeaderHolder) holder);
                // Tints the header icons with the current chapter's colors before its text is
                // filled in.
                headerHolder.notifyColorStyle();
                headerHolder.mTvLastReadContent.setText(displayBookHeader.getContent());
                headerHolder.mTvBookChap.setText(displayBookHeader.getChapInfo());
                headerHolder.mTvLastReading.setText(displayBookHeader.isReading());

                // Glide loads the book icon asynchronously, showing the placeholder until the
                // resource is ready.
                Glide.with(mContext)
                        .load(UtilDrawable.getmInstance().getDrawableId(displayBookHeader.getmBook().getIcBibleName()))
                        .placeholder(R.drawable.ic_place_holder)
                        .into(headerHolder.mImgIcBook);
                // Makes the header span every column; the cast requires the RecyclerView to use
                // StaggeredGridLayoutManager, and any other manager makes it throw
                // ClassCastException.
                StaggeredGridLayoutManager.LayoutParams layoutParams =
                        (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For three verses, positions 0 to 3 give HEADER_TYPE, ITEM_TYPE, ITEM_TYPE, ITEM_TYPE.
        return isPositionHeader(position) ? HEADER_TYPE : ITEM_TYPE;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty verse list still shows the header alone.
        return mListDailyVerse.size() + 1;
    }

    /**
     * The chapter number round-trips through Integer.valueOf, so "05" is sent as "5" and a
     * non-numeric value throws NumberFormatException; color style entries 0 and 1 are passed as
     * the two color arguments.
     */
    public void navigateToReadScreenFromHeader() {
        NavigationUtil.getmInstance()
                .navigateToReadScreen(mContext,
                        String.valueOf(Integer.valueOf(displayBookHeader.getChapNum())),
                        displayBookHeader.getmBook().getBookName(),
                        displayBookHeader.getmBook().getBookId(),
                        displayBookHeader.getColorStyle()[0],
                        displayBookHeader.getColorStyle()[1]);
    }

    /**
     * Runs on the main thread so notifyDataSetChanged may be called; it swaps in the event's
     * completed-chapter list for the header book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyChangeListChapComplete(ChangeListChapComlete changeListChapComlete) {
        displayBookHeader.getmBook().setChapComplete(changeListChapComlete.getmListChapComplete());
        notifyDataSetChanged();
    }

    /**
     * The event's chapter order is zero-based, so order 0 opens chapter "1" of the header book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyChangeChap(ChangeChap changeChap) {
        // ReadAtv's chooser posts the same event; only a chooser shown over this screen counts.
        if (((AppCompatActivity) mContext).getSupportFragmentManager().findFragmentByTag("choose chapter dialog") == null) return;
        NavigationUtil.getmInstance()
                .navigateToReadScreen(mContext,
                        String.valueOf(changeChap.getChapOrder() + 1),
                        displayBookHeader.getmBook().getBookName(),
                        displayBookHeader.getmBook().getBookId(),
                        displayBookHeader.getColorStyle()[0],
                        displayBookHeader.getColorStyle()[1]);
    }

    /**
     * An event whose isNotify is false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(NotifyData notifyData) {
        if (notifyData.isNotify()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // onResume runs on every return to the screen, and EventBus rejects registering the same
        // subscriber twice, hence the check; the redraw that follows picks up bookmarks or
        // completion changed elsewhere.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        notifyDataSetChanged();
    }

    /**
     * Subscriptions are left active while paused; they end only in onDestroy.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onResume; after this, events no longer reach the
        // adapter.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holder for the position 0 card: the chooser, next and completed icons plus the last-reading
     * panel, all bound from header_top_rv_card.
     */
    class HeaderHolder extends RecyclerView.ViewHolder implements IColorStyle {
        @BindView(R.id.img_ic)
        ImageView mImgIcBook;
        @BindView(R.id.tv_book)
        ImageView mTvBook;
        @BindView(R.id.tv_next)
        ImageView mTvNext;
        @BindView(R.id.tv_completed)
        ImageView mImgIcCompleted;
        @BindView(R.id.tv_last_read_content)
        TextView mTvLastReadContent;
        @BindView(R.id.tv_book_chap)
        TextView mTvBookChap;
        @BindView(R.id.tv_book_last_reading)
        TextView mTvLastReading;
        @BindView(R.id.rl_last_reading)
        RelativeLayout mRlLastReading;

        HeaderHolder(View view) {
            super(view);
            // Fills the annotated fields and wires onClick; the fields are null until this call.
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves four views and branches on the clicked view's id.
         */
        @OnClick({R.id.tv_book, R.id.tv_next, R.id.tv_completed, R.id.rl_last_reading})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_book:
                    // The bundle carries the header book's id and title; the tag given to show
                    // must match the one notifyChangeChap looks up, or picks from this dialog are
                    // ignored.
                    Bundle bundle = new Bundle();
                    bundle.putString("book id", displayBookHeader.getmBook().getBookId());
                    bundle.putString("book title", displayBookHeader.getmBook().getBookName());
                    ChooseChapterDialogFrg chooseChapterDialogFrg = new ChooseChapterDialogFrg();
                    chooseChapterDialogFrg.setArguments(bundle);
                    chooseChapterDialogFrg.show(((AppCompatActivity)mContext).getSupportFragmentManager(),
                            "choose chapter dialog");
                    break;
                case R.id.tv_next:
                    // Opens the chapter after the header one: chapter "12" opens "13".
                    NavigationUtil.getmInstance()
                            .navigateToReadScreen(mContext,
                                    String.valueOf(Integer.valueOf(displayBookHeader.getChapNum()) + 1),
                                    displayBookHeader.getmBook().getBookName(),
                                    displayBookHeader.getmBook().getBookId(),
                                    displayBookHeader.getColorStyle()[0],
                                    displayBookHeader.getColorStyle()[1]);
                    break;
                case R.id.tv_completed:
                    // The completed list is changed in place, so the book object in
                    // displayBookHeader sees the change at once.
                    List<Integer> listChapComplete = displayBookHeader.getmBook().getChapComplete();
                    // Add or remove Chap Complete
                    if (listChapComplete.contains(Integer.valueOf(displayBookHeader.getChapNum()))) {
                        // remove is given an Integer object, so it removes by value rather than by
                        // index: chapter 3 removes the element 3, not the fourth entry.
                        listChapComplete.remove(Integer.valueOf(displayBookHeader.getChapNum()));
                    } else {
                        listChapComplete.add(Integer.valueOf(displayBookHeader.getChapNum()));
                    }
                    // isCompleteChap is read after the toggle, so the icon shows the new state:
                    // full tint when complete, alpha 50 of 255 when not.
                    if (displayBookHeader.isCompleteChap()) {
                        mImgIcCompleted.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                                R.drawable.ic_done_white_48dp, displayBookHeader.getColorStyle()[0]));
                    } else {
                        Drawable drawableIcCompleted = TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                                R.drawable.ic_done_white_48dp, displayBookHeader.getColorStyle()[0]);
                        drawableIcCompleted.setAlpha(50);
                        mImgIcCompleted.setImageDrawable(drawableIcCompleted);
                    }
                    // Set Home Displaying Chapter
                    SavePrefUtil.getInstance().setHomeDisplayingChapter(displayBookHeader);
                    // Set list chap complete
                    SavePrefUtil.getInstance().setBookSaved(displayBookHeader.getmBook().getBookId(), displayBookHeader.getmBook());
                    break;
                case R.id.rl_last_reading:
                    navigateToReadScreenFromHeader();
                    break;
                default:
                    break;
            }
        }

        /**
         * Chooser and next icons use color style entry 0; the completed icon uses the same tint,
         * faded to alpha 50 when incomplete, the same rule the completed toggle in onClick
         * applies.
         */
        @Override
        public void notifyColorStyle() {
            mTvBook.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                    R.drawable.ic_action_book, displayBookHeader.getColorStyle()[0]));
            mTvNext.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                    R.drawable.ic_keyboard_arrow_right_black_48dp, displayBookHeader.getColorStyle()[0]));
            if (displayBookHeader.isCompleteChap()) {
                mImgIcCompleted.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                        R.drawable.ic_done_white_48dp, displayBookHeader.getColorStyle()[0]));
            } else {
                Drawable drawableIcCompleted = TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                        R.drawable.ic_done_white_48dp, displayBookHeader.getColorStyle()[0]);
                drawableIcCompleted.setAlpha(50);
                mImgIcCompleted.setImageDrawable(drawableIcCompleted);
            }
        }
    }

    /**
     * Holder for a verse card; the row at position p shows list entry p-1.
     */
    class VerseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_ic)
        ImageView imgIcon;
        @BindView(R.id.tv_book_chap)
        TextView tvBookChap;
        @BindView(R.id.img_ic_bookmark)
        ImageView mImgIcBookmark;
        @BindView(R.id.img_ic_share)
        ImageView mImgIcShare;
        @BindView(R.id.img_ic_copy)
        ImageView mImgIcCopy;
        @BindView(R.id.img_indicator_note)
        ImageView mImgIndicatorNote;
        @BindView(R.id.tv_content_verse)
        TextView tvContentVerse;
        @BindView(R.id.rl_verse)
        LinearLayout rlVerse;

        VerseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.rl_verse, R.id.img_ic_copy, R.id.img_ic_share, R.id.img_ic_bookmark})
        void onClick(View view) {
            // Subtracts one to skip the header row.
            DailyVerse dailyVerse = mListDailyVerse.get(getAdapterPosition() - 1);
            switch (view.getId()) {
                case R.id.rl_verse:
                    NavigationUtil.getmInstance()
                            .navigateToReadScreen(mContext, dailyVerse.getmChapNum(),
                                    dailyVerse.getmBook(), dailyVerse.getmBookId(),
                                    dailyVerse.getColorStyle()[0], dailyVerse.getColorStyle()[1]);
                    break;
                case R.id.img_ic_copy:
                    // The first argument is the copied text, the quoted verse then a reference
                    // line; the second is the reference alone, e.g. book "Ruth", chapter "1",
                    // verse "16" gives "Ruth:1:16".
                    FileUtil.getmInstance()
                            .copyToClipBoard("\"" + dailyVerse.getmVerseContent() + "\"" + "\n" +
                                    dailyVerse.getmBook() + ":" + dailyVerse.getmChapNum() + ":" + dailyVerse.getmVerseNum(),
                                    dailyVerse.getmBook() + ":" + dailyVerse.getmChapNum() + ":" + dailyVerse.getmVerseNum());
                    break;
                case R.id.img_ic_share:
                    NavigationUtil.getmInstance()
                            .navigateToShareScreen(mContext, dailyVerse.getmChapNum(),
                                    dailyVerse.getmBook(), dailyVerse.getmBookId(), dailyVerse.getmVerseNum());
                    break;
                case R.id.img_ic_bookmark:
                    // The dialog gets the verse's full identity and display data; the verse number
                    // is parsed to an int, so a non-numeric value throws NumberFormatException
                    // before the dialog is shown.
                    Bundle bundle = new Bundle();
                    bundle.putString("book id", dailyVerse.getmBookId());
                    bundle.putString("book title", dailyVerse.getmBook());
                    bundle.putString("book chap", dailyVerse.getmChapNum());
                    bundle.putInt("verse num", Integer.valueOf(dailyVerse.getmVerseNum()));
                    bundle.putInt("color", dailyVerse.getColorStyle()[0]);
                    bundle.putString("icon bible name", dailyVerse.getIcBibleName());
                    bundle.putString("book mode", String.valueOf(dailyVerse.getmBookMode()));
                    bundle.putString("book category", dailyVerse.getmBookCategory());
                    bundle.putString("verse content", dailyVerse.getmVerseContent());

                    BookmarkDialogFrg bookmarkDialogFrg = new BookmarkDialogFrg();
                    bookmarkDialogFrg.setArguments(bundle);
                    bookmarkDialogFrg.show(((AppCompatActivity)mContext).getSupportFragmentManager(),
                            "choose bookmark dialog");
                    break;
            }
        }

        /**
         * With a saved bookmark the note is appended below the verse and styled by span ranges;
         * without one the plain verse is shown and the note indicator hidden.
         */
        public void setValue() {
            DailyVerse dailyVerse = mListDailyVerse.get(getAdapterPosition() - 1);

            String noteForVerse = null;
            String prefixNote = null ;

            String verse = dailyVerse.getmVerseContent();
            BookmarkAndNotes bookmarkAndNotes = SavePrefUtil.getInstance().
                    getBookmarkAndNotes(dailyVerse.getmBook(), dailyVerse.getmChapNum(), dailyVerse.getmVerseNum());

            // Check has this verse any bookmarkAndNotes or not
            if (bookmarkAndNotes != null) {
                noteForVerse = verse + "\n" + "[Notes]: " + bookmarkAndNotes.getNotes();
                // Show notes indicator if verse has any note
                mImgIndicatorNote.setVisibility(View.VISIBLE);
                mImgIndicatorNote.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                        R.drawable.ic_btn_next, bookmarkAndNotes.getBookmarkColor()));

                // prefixNote also acts as the flag that spans are needed below, and its length
                // sets where the note text begins.
                prefixNote = "\n[Notes]: ";
            } else {
                noteForVerse = verse;
                // Hidden explicitly because holders are recycled and may still show a previous
                // verse's indicator.
                mImgIndicatorNote.setVisibility(View.GONE);
            }

            Glide.with(mContext)
                    .load(UtilDrawable.getmInstance().getDrawableId(dailyVerse.getIcBibleName()))
                    .placeholder(R.drawable.ic_place_holder)
                    .into(imgIcon);
            mImgIcBookmark.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                    R.drawable.ic_action_bookmark_primary, dailyVerse.getColorStyle()[0]));
            mImgIcShare.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                    R.drawable.ic_share_white, dailyVerse.getColorStyle()[0]));
            mImgIcCopy.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                    R.drawable.ic_copy_white, dailyVerse.getColorStyle()[0]));

            // Set highlight text
            Spannable wordtoSpan = new SpannableString(noteForVerse);
            if (prefixNote != null) {
                // Example: verse "Amen." and note "x" give "Amen.\n[Notes]: x"; the smaller size
                // covers 5 to 16, the ten-character prefix 5 to 15, the note 15 to 16.
                wordtoSpan.setSpan(new RelativeSizeSpan(0.9f), verse.length(), noteForVerse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // bookmarkAndNotes is non-null here because prefixNote is only set in that branch;
                // the prefix label takes a shade of the bookmark color.
                wordtoSpan.setSpan(new ForegroundColorSpan(ColorUtil.shadeColor(bookmarkAndNotes.getBookmarkColor(), ColorUtil.RATIO_COLOR_VERS_BOOKMARK)),
                        verse.length(), (verse + prefixNote).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_txt_chap_dialog)),
                        (verse + prefixNote).length(), noteForVerse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContentVerse.setText(wordtoSpan);
            // The reference line uses the same book:chapter:verse form that the copy action puts
            // on the clipboard.
            tvBookChap.setText(new StringBuffer()
                    .append(dailyVerse.getmBook())
                    .append(":")
                    .append(dailyVerse.getmChapNum())
                    .append(":")
                    .append(dailyVerse.getmVerseNum()));
        }
    }
}
