/*
 * Shows saved bookmarks and notes as verse cards, all read from one array snapshot. reload()
 * copies the values of SavePrefUtil's bookmark map into that array, and getItemCount,
 * onBindViewHolder and the holder's onClick all index it, so positions match the list only until
 * the next reload followed by notifyDataSetChanged. onResume and notifyData both reload, and every
 * reload is paired with a full refresh. A tap hands the entry's stored fields to
 * ChapterVerseAdapter.showBookmarkDialog, where the entry can be edited.
 */
package com.brametra.bookofmartyrs.screen.bookmark.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.util.TintingBitmapDrawable;
import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookmark.event.NotifyData;
import com.brametra.bookofmartyrs.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofmartyrs.screen.home.interfc.LifeCycle;
import com.brametra.bookofmartyrs.screen.read.presenter.adapter.ChapterVerseAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Saved bookmarks and notes as verse cards, in the key order of the saved map. A tap opens
 * BookmarkDialogFrg for that verse so it can be updated or deleted. It is registered on EventBus
 * from onResume until onDestroy and reloads on NotifyData.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkHolder>
        implements LifeCycle {

    /**
     * The saved BookmarkAndNotes values, reloaded from preferences by reload().
     */
    private Object[] mCollectionBookmarkAndNotes;
    /**
     * Set from the parent in onCreateViewHolder. The dialog casts it to AppCompatActivity.
     */
    private Context mContext;

    public BookmarkAdapter() {
        // Loading here gives getItemCount an array before the first layout; if the field were
        // still null, reading its length would throw.
        reload();
    }

    private void reload() {
        // The array is a copy, so saves made afterwards stay hidden until the next reload; an
        // empty map gives an empty array and an empty list.
        mCollectionBookmarkAndNotes = SavePrefUtil.getInstance().getHashmapBookmarkAndNotes()
                .getmHashmapBookmark().values().toArray();
    }

    /**
     * The entries as last loaded; each element is a BookmarkAndNotes.
     */
    public Object[] getCollectionBookmarkAndNotes() {
        return mCollectionBookmarkAndNotes;
    }

    @Override
    public BookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder creation overwrites this, so every holder shares the context of the latest
        // parent.
        mContext = parent.getContext();
        return new BookmarkHolder(LayoutInflater.from(mContext).inflate(R.layout.it_verse_card, parent, false));
    }

    @Override
    public void onBindViewHolder(BookmarkHolder holder, int position) {
        // The cast holds only while every value in the saved map is a BookmarkAndNotes.
        holder.setValue((BookmarkAndNotes) mCollectionBookmarkAndNotes[position]);
    }

    @Override
    public int getItemCount() {
        return mCollectionBookmarkAndNotes.length;
    }

    /**
     * Reloads the entries after a bookmark or note was saved or deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(NotifyData notifyData) {
        // A NotifyData carrying false is ignored and the list keeps its old snapshot.
        if (notifyData.isNotify()) {
            reload();
            // A full refresh is needed because a reload can change both the count and the order of
            // entries.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloading on each resume picks up changes made while the adapter was not registered,
        // since events posted then are not delivered to it.
        reload();
        notifyDataSetChanged();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // The same guard as onResume means a destroy with no earlier registration does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The first colour of the entry's style, or its bookmark colour when no style was saved.
     */
    private static int getStyleColor(BookmarkAndNotes bookmarkAndNotes) {
        int[] colorStyle = bookmarkAndNotes.getColorStyle();
        // For example, a style of {c1, c2} gives c1, while a null or empty style falls back to the
        // bookmark colour.
        return (colorStyle != null && colorStyle.length > 0) ? colorStyle[0] : bookmarkAndNotes.getBookmarkColor();
    }

    /**
     * One saved verse card. Copy and share are hidden; the card and the bookmark icon open the
     * bookmark dialog.
     */
    class BookmarkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout rlVerse;
        ImageView imgIcon;
        TextView tvBookChap;
        TextView tvContentVerse;
        ImageView mImgIndicatorNote;
        ImageView mImgIcBookmark;
        ImageView mImgIcCopy;
        ImageView mImgIcShare;

        BookmarkHolder(View itemView) {
            super(itemView);
            rlVerse = (LinearLayout) itemView.findViewById(R.id.rl_verse);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_ic);
            tvBookChap = (TextView) itemView.findViewById(R.id.tv_book_chap);
            tvContentVerse = (TextView) itemView.findViewById(R.id.tv_content_verse);
            mImgIndicatorNote = (ImageView) itemView.findViewById(R.id.img_indicator_note);
            mImgIcBookmark = (ImageView) itemView.findViewById(R.id.img_ic_bookmark);
            mImgIcCopy = (ImageView) itemView.findViewById(R.id.img_ic_copy);
            mImgIcShare = (ImageView) itemView.findViewById(R.id.img_ic_share);

            mImgIcCopy.setVisibility(View.GONE);
            mImgIcShare.setVisibility(View.GONE);

            rlVerse.setOnClickListener(this);
            mImgIcBookmark.setOnClickListener(this);
        }

        void setValue(BookmarkAndNotes bookmarkAndNotes) {
            int bookmarkColor = bookmarkAndNotes.getBookmarkColor();
            // Null verse or note text becomes "", so the span builder always receives strings.
            String verse = bookmarkAndNotes.getVerseContent() != null ? bookmarkAndNotes.getVerseContent() : "";
            String notes = bookmarkAndNotes.getNotes() != null ? bookmarkAndNotes.getNotes() : "";

            Glide.with(itemView.getContext())
                    .load(UtilDrawable.getmInstance().getDrawableId(bookmarkAndNotes.getIcBibleName()))
                    .placeholder(R.drawable.ic_place_holder)
                    .into(imgIcon);

            // Book:chap:verse, the same form as the clipboard label.
            tvBookChap.setText(new StringBuffer()
                    .append(bookmarkAndNotes.getBookName())
                    .append(":")
                    .append(bookmarkAndNotes.getChapterOrder())
                    .append(":")
                    .append(bookmarkAndNotes.getVerseNum()));

            // The verse and its note are combined into one styled text in the bookmark colour.
            tvContentVerse.setText(ChapterVerseAdapter.spanVerseWithNote(itemView.getResources(), verse, notes, bookmarkColor));

            mImgIndicatorNote.setVisibility(View.VISIBLE);
            // The note arrow takes the bookmark colour and the bookmark icon takes the style
            // colour, so the two differ once a style was saved; each call decodes a new bitmap.
            mImgIndicatorNote.setImageDrawable(TintingBitmapDrawable.createFromColorHex(itemView.getResources(),
                    R.drawable.ic_btn_next, bookmarkColor));
            mImgIcBookmark.setImageDrawable(TintingBitmapDrawable.createFromColorHex(itemView.getResources(),
                    R.drawable.ic_action_bookmark_primary, getStyleColor(bookmarkAndNotes)));
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A tap can arrive while the list is changing, when the holder has no position or the
            // array has shrunk below it.
            if (position == RecyclerView.NO_POSITION || position >= mCollectionBookmarkAndNotes.length) {
                return;
            }
            BookmarkAndNotes bookmarkAndNotes = (BookmarkAndNotes) mCollectionBookmarkAndNotes[position];
            // Falls back to the tapped view's context when no holder creation has set mContext.
            Context context = mContext != null ? mContext : view.getContext();

            // The stored verse number is parsed with Integer.valueOf, which throws
            // NumberFormatException unless it is an integer string. The mode is passed as text,
            // and the dialog gets the style colour, not the bookmark colour.
            ChapterVerseAdapter.showBookmarkDialog(context, bookmarkAndNotes.getBookId(), bookmarkAndNotes.getBookName(),
                    bookmarkAndNotes.getChapterOrder(), Integer.valueOf(bookmarkAndNotes.getVerseNum()),
                    getStyleColor(bookmarkAndNotes), bookmarkAndNotes.getIcBibleName(),
                    String.valueOf(bookmarkAndNotes.getMode()), bookmarkAndNotes.getCategory(),
                    bookmarkAndNotes.getVerseContent());
        }
    }
}
