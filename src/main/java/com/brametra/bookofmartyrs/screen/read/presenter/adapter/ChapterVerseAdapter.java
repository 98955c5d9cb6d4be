/*
 * Shows a chapter's verses with per-verse bookmark state and three row actions: copy, share and
 * bookmark. The book and chapter details are fixed in the constructor and shared by every row.
 * Each bind reads that verse's bookmark from SavePrefUtil, keyed by book name, chapter and 1-based
 * verse number. A tap turns the row position back into a verse number and a "book:chapter:verse"
 * reference, then copies, opens the share screen or shows the bookmark dialog. The host must
 * forward its lifecycle calls so that NotifyData events reach this adapter only while the screen
 * is visible.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.util.ColorUtil;
import com.brametra.bookofmartyrs.common.util.FileUtil;
import com.brametra.bookofmartyrs.common.util.NavigationUtil;
import com.brametra.bookofmartyrs.common.util.TintingBitmapDrawable;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookmark.bundle.KeyForBookmarkDialog;
import com.brametra.bookofmartyrs.screen.bookmark.event.NotifyData;
import com.brametra.bookofmartyrs.screen.bookmark.frg.BookmarkDialogFrg;
import com.brametra.bookofmartyrs.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofmartyrs.screen.home.interfc.LifeCycle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Verses of one chapter page in ReadAtv. Row position p shows verse p + 1. Bookmarked verses show
 * their note and bookmark colour, read from preferences on every bind. It is registered on
 * EventBus from onResume until onPause (or onDestroy) and reloads on NotifyData.
 */
public class ChapterVerseAdapter extends RecyclerView.Adapter<ChapterVerseAdapter.VerseHolder>
        implements LifeCycle {

    /**
     * The leading newline puts the note on its own line. The prefix's length (10 characters) sets
     * where the colour spans split.
     */
    private static final String PREFIX_NOTE = "\n[Notes]: ";

    /**
     * Index p holds verse p + 1.
     */
    private List<String> mListVerse;
    /**
     * Used in the preference lookup key and in the copied reference.
     */
    private String mChapOrder;
    /**
     * Book colour, used for the icon tints and the verse number.
     */
    private int mColor;
    private String mBookName;
    private String mBookId;
    private String mIcBibleName;
    private String mMode;
    private String mCategory;
    /**
     * Set from the parent in onCreateViewHolder. The bookmark dialog casts it to
     * AppCompatActivity.
     */
    private Context mContext;

    public ChapterVerseAdapter(List<String> listVerse, String chapOrder, int color, String bookName,
                               String bookId, String icBibleName, String mode, String category) {
        // A null list becomes empty, so the adapter shows no rows instead of failing in
        // getItemCount.
        this.mListVerse = listVerse != null ? listVerse : new ArrayList<String>();
        this.mChapOrder = chapOrder;
        this.mColor = color;
        this.mBookName = bookName;
        this.mBookId = bookId;
        this.mIcBibleName = icBibleName;
        this.mMode = mode;
        this.mCategory = category;
    }

    @Override
    public VerseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on each holder creation; every holder comes from the same parent.
        mContext = parent.getContext();
        return new VerseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_verse, parent, false));
    }

    @Override
    public void onBindViewHolder(VerseHolder holder, int position) {
        holder.setValue(position);
    }

    @Override
    public int getItemCount() {
        return mListVerse.size();
    }

    /**
     * Rebinds every row after a bookmark or note was saved or deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(NotifyData notifyData) {
        // An event with isNotify false is ignored.
        if (notifyData.isNotify()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Rebinding reads bookmarks and notes from preferences again.
        notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // onPause and onDestroy can both run; the check makes the later one do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The verse followed by the note as the home verse cards show it: the prefix in a darker
     * bookmark shade, the note in the dialog text colour, both slightly smaller than the verse.
     */
    public static Spannable spanVerseWithNote(Resources res, String verse, String notes, int bookmarkColor) {
        // For verse "In the beginning" (16 chars) and note "x": total length 27. The size span
        // covers 16..27, the prefix colour 16..26, and the note colour 26..27.
        String noteForVerse = verse + PREFIX_NOTE + notes;
        Spannable wordtoSpan = new SpannableString(noteForVerse);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edge unstyled.
        wordtoSpan.setSpan(new RelativeSizeSpan(0.9f), verse.length(), noteForVerse.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new ForegroundColorSpan(ColorUtil.shadeColor(bookmarkColor, ColorUtil.RATIO_COLOR_VERS_BOOKMARK)),
                verse.length(), (verse + PREFIX_NOTE).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new ForegroundColorSpan(res.getColor(R.color.color_txt_chap_dialog)),
                (verse + PREFIX_NOTE).length(), noteForVerse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordtoSpan;
    }

    /**
     * Opens BookmarkDialogFrg for one verse, with the argument keys the dialog reads.
     */
    public static void showBookmarkDialog(Context context, String bookId, String bookName, String chap,
                                          int verseNum, int color, String icBibleName, String mode,
                                          String category, String verseContent) {
        Bundle bundle = new Bundle();
        bundle.putString(KeyForBookmarkDialog.KEY_BOOK_ID, bookId);
        bundle.putString(KeyForBookmarkDialog.KEY_BOOK_NAME, bookName);
        bundle.putString(KeyForBookmarkDialog.KEY_BOOK_CHAP, chap);
        bundle.putInt(KeyForBookmarkDialog.KEY_VERSE_NUM, verseNum);
        bundle.putInt(KeyForBookmarkDialog.KEY_COLOR, color);
        bundle.putString(KeyForBookmarkDialog.KEY_IC_BIBLE_NAME, icBibleName);
        bundle.putString(KeyForBookmarkDialog.KEY_MODE, mode);
        bundle.putString(KeyForBookmarkDialog.KEY_CATEGORY, category);
        bundle.putString(KeyForBookmarkDialog.KEY_VERSE_CONTENT, verseContent);

        BookmarkDialogFrg bookmarkDialogFrg = new BookmarkDialogFrg();
        bookmarkDialogFrg.setArguments(bundle);
        // The context must be an AppCompatActivity, or the cast throws ClassCastException.
        bookmarkDialogFrg.show(((AppCompatActivity) context).getSupportFragmentManager(),
                "choose bookmark dialog");
    }

    /**
     * One verse row. The bookmark, copy and share icons are tinted once with the book colour,
     * since that colour is the same for every row.
     */
    class VerseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout rlVerse;
        TextView tvVerseNumber;
        TextView tvContentVerse;
        ImageView mImgIndicatorNote;
        ImageView mImgIcBookmark;
        ImageView mImgIcCopy;
        ImageView mImgIcShare;

        VerseHolder(View itemView) {
            super(itemView);
            rlVerse = (LinearLayout) itemView.findViewById(R.id.rl_verse);
            tvVerseNumber = (TextView) itemView.findViewById(R.id.tv_verse_number);
            tvContentVerse = (TextView) itemView.findViewById(R.id.tv_content_verse);
            mImgIndicatorNote = (ImageView) itemView.findViewById(R.id.img_indicator_note);
            mImgIcBookmark = (ImageView) itemView.findViewById(R.id.img_ic_bookmark);
            mImgIcCopy = (ImageView) itemView.findViewById(R.id.img_ic_copy);
            mImgIcShare = (ImageView) itemView.findViewById(R.id.img_ic_share);

            // Tinting happens once per holder; recycled holders keep these drawables, since mColor
            // does not change.
            mImgIcBookmark.setImageDrawable(TintingBitmapDrawable.createFromColorHex(itemView.getResources(),
                    R.drawable.ic_action_bookmark_primary, mColor));
            mImgIcCopy.setImageDrawable(TintingBitmapDrawable.createFromColorHex(itemView.getResources(),
                    R.drawable.ic_copy_white, mColor));
            mImgIcShare.setImageDrawable(TintingBitmapDrawable.createFromColorHex(itemView.getResources(),
                    R.drawable.ic_share_white, mColor));
            tvVerseNumber.setTextColor(mColor);

            mImgIcBookmark.setOnClickListener(this);
            mImgIcCopy.setOnClickListener(this);
            mImgIcShare.setOnClickListener(this);
        }

        /**
         * Fills the row for verse position + 1, with its note and colour when it is bookmarked.
         */
        void setValue(int position) {
            // A 1-based string, because the preference key uses verse numbers rather than
            // positions.
            String verseNum = String.valueOf(position + 1);
            String verse = mListVerse.get(position);
            // Read on every bind, so a rebind after a save shows the new bookmark without other
            // bookkeeping.
            BookmarkAndNotes bookmarkAndNotes = SavePrefUtil.getInstance()
                    .getBookmarkAndNotes(mBookName, mChapOrder, verseNum);

            tvVerseNumber.setText(verseNum);

            if (bookmarkAndNotes != null) {
                // A null note becomes empty, so the row still shows the prefix and the bookmark
                // colours.
                String notes = bookmarkAndNotes.getNotes() != null ? bookmarkAndNotes.getNotes() : "";
                int bookmarkColor = bookmarkAndNotes.getBookmarkColor();

                mImgIndicatorNote.setVisibility(View.VISIBLE);
                mImgIndicatorNote.setImageDrawable(TintingBitmapDrawable.createFromColorHex(itemView.getResources(),
                        R.drawable.ic_btn_next, bookmarkColor));

                tvContentVerse.setText(spanVerseWithNote(itemView.getResources(), verse, notes, bookmarkColor));
                // A light shade of the bookmark colour marks the verse text.
                tvContentVerse.setBackgroundColor(ColorUtil.shadeColor(bookmarkColor, ColorUtil.RATIO_COLOR_UNFINISH_DONUT));
            } else {
                // Holders are recycled, so this branch must clear the indicator, span and
                // background a bookmarked verse may have left.
                mImgIndicatorNote.setVisibility(View.GONE);
                tvContentVerse.setText(verse);
                tvContentVerse.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        @Override
        public void onClick(View view) {
            // The verse is looked up at click time, so it matches the row's current position.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Falls back to the tapped view's context if no holder has been created through
            // onCreateViewHolder.
            Context context = mContext != null ? mContext : view.getContext();
            String verseNum = String.valueOf(position + 1);
            String verse = mListVerse.get(position);
            String reference = mBookName + ":" + mChapOrder + ":" + verseNum;
            switch (view.getId()) {
                case R.id.img_ic_copy:
                    // "\"x\"\nJohn:3:16" with label "John:3:16".
                    FileUtil.getmInstance().copyToClipBoard("\"" + verse + "\"" + "\n" + reference, reference);
                    break;
                case R.id.img_ic_share:
                    // The share screen receives the verse number as a string; the bookmark dialog
                    // below receives it as an int.
                    NavigationUtil.getmInstance()
                            .navigateToShareScreen(context, mChapOrder, mBookName, mBookId, verseNum);
                    break;
                case R.id.img_ic_bookmark:
                    showBookmarkDialog(context, mBookId, mBookName, mChapOrder, position + 1, mColor,
                            mIcBibleName, mMode, mCategory, verse);
                    break;
                default:
                    break;
            }
        }
    }
}
