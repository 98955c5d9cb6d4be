/*
 * Dialog that adds, updates or deletes a verse bookmark with a note and a colour. onCreate reads
 * the verse details and book colour from the fragment arguments, and onCreateView inflates the
 * layout and binds the views. onActivityCreated then tints the controls, loads the book icon, and
 * asks SavePrefUtil for an existing bookmark to prefill the note, the swatch position and the
 * button labels. The add and delete buttons write to SavePrefUtil, post a NotifyData event so
 * listeners reload, and close the dialog.
 */
package com.brametra.bookofmartyrs.screen.bookmark.frg;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookmark.adapter.RecyclerAdapterColor;
import com.brametra.bookofmartyrs.screen.bookmark.bundle.KeyForBookmarkDialog;
import com.brametra.bookofmartyrs.screen.bookmark.event.NotifyData;
import com.brametra.bookofmartyrs.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IGetIntentExtra;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class BookmarkDialogFrg extends AppCompatDialogFragment implements  IGetIntentExtra, IColorStyle {

    /**
     * Book accent colour as an int. It tints the buttons, the note underline and the cursor, and
     * it picks the starting swatch when the verse has no bookmark.
     */
    private int mBookColor;
    private String mBookId;
    private String mBookName;
    private String mBookChap;
    /**
     * Read as an int, but turned into a string for the title and for the SavePrefUtil keys.
     */
    private int mVerseNum;
    private String mIcBibleName;
    private String mBookMode;
    private String mBookCategory;
    private String mVerseContent;

    /**
     * Colour swatch adapter; the colour chosen in it is the one saved on add or update.
     */
    private RecyclerAdapterColor recyclerAdapterColor;

    @BindView(R.id.bookmark_dialog_bible_ic)
    ImageView mImgBookmarkBibleIc;
    @BindView(R.id.bookmark_tv_title_verse)
    TextView mTvBookmarkTitleVerse;
    @BindView(R.id.bookmark_et_note)
    AppCompatEditText mEtBookmarkNote;
    @BindView(R.id.choose_chap_dialog_tv_delete)
    TextView mTvBookmarkDelete;
    @BindView(R.id.bookmark_dialog_tv_cancel)
    TextView mTvBookmarkCancel;
    @BindView(R.id.bookmark_dialog_tv_add)
    TextView mTvBookmarkAdd;
    @BindView(R.id.bookmark_rv_color)
    RecyclerView mRvBookmarkColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before any view exists, so every field is set by the time
        // onActivityCreated uses them.
        getExtra();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the dialog's title bar, which must be requested before the dialog's content is
        // set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.frg_dialog_bookmark, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the views bound in onCreateView; an earlier call would hit null fields.
        notifyColorStyle();
        Glide.with(this)
                .load(UtilDrawable.getmInstance().getDrawableId(mIcBibleName))
                .placeholder(R.drawable.ic_place_holder)
                .into(mImgBookmarkBibleIc);
        // Builds the heading as name:chapter:verse; for example, name "Mark", chapter "4" and
        // verse 9 give "Mark:4:9".
        mTvBookmarkTitleVerse.setText(new StringBuilder().append(mBookName).append(":").append(mBookChap).append(":").append(mVerseNum));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerAdapterColor = new RecyclerAdapterColor();
        mRvBookmarkColor.setLayoutManager(linearLayoutManager);

        mEtBookmarkNote.requestFocus();

        // Looks up a saved entry keyed by book name, chapter and verse text; null means this verse
        // has no bookmark yet.
        BookmarkAndNotes bookmarkAndNotes = SavePrefUtil.getInstance().getBookmarkAndNotes(mBookName, mBookChap, String.valueOf(mVerseNum));
        int positionToScroll;
        if (bookmarkAndNotes != null) {
            mEtBookmarkNote.setText(bookmarkAndNotes.getNotes());
            mTvBookmarkDelete.setVisibility(View.VISIBLE);
            mTvBookmarkAdd.setText(CustomApplication.getContext().getString(R.string.update_upper));
            // An existing bookmark shows Delete, relabels the main button as update, and scrolls
            // to the swatch of its saved colour.
            positionToScroll = recyclerAdapterColor.getPositionFrom(bookmarkAndNotes.getBookmarkColor());
        } else {
            mTvBookmarkDelete.setVisibility(View.GONE);
            mTvBookmarkAdd.setText(CustomApplication.getContext().getString(R.string.add));
            positionToScroll = recyclerAdapterColor.getPositionFrom(mBookColor);
        }
        // The adapter is attached before scrollToPosition so that the position refers to its
        // items.
        mRvBookmarkColor.setAdapter(recyclerAdapterColor);
        mRvBookmarkColor.scrollToPosition(positionToScroll);
    }

    @Override
    public void getExtra() {
        // A missing string key yields null and a missing int key yields 0, so callers must supply
        // every key in KeyForBookmarkDialog.
        mBookId = getArguments().getString(KeyForBookmarkDialog.KEY_BOOK_ID);
        mBookName = getArguments().getString(KeyForBookmarkDialog.KEY_BOOK_NAME);
        mBookChap = getArguments().getString(KeyForBookmarkDialog.KEY_BOOK_CHAP);
        mVerseNum = getArguments().getInt(KeyForBookmarkDialog.KEY_VERSE_NUM);
        mBookColor = getArguments().getInt(KeyForBookmarkDialog.KEY_COLOR);
        mIcBibleName = getArguments().getString(KeyForBookmarkDialog.KEY_IC_BIBLE_NAME);
        mBookMode = getArguments().getString(KeyForBookmarkDialog.KEY_MODE);
        mBookCategory = getArguments().getString(KeyForBookmarkDialog.KEY_CATEGORY);
        mVerseContent = getArguments().getString(KeyForBookmarkDialog.KEY_VERSE_CONTENT);
    }

    @Override
    public void notifyColorStyle() {
        // Applies the one book colour to all three action labels, the note field's tint and its
        // cursor.
        mTvBookmarkAdd.setTextColor(mBookColor);
        mTvBookmarkCancel.setTextColor(mBookColor);
        mTvBookmarkDelete.setTextColor(mBookColor);
        mEtBookmarkNote.setSupportBackgroundTintList(ColorStateList.valueOf(mBookColor));
        setCursorColor(mEtBookmarkNote, mBookColor);
    }

    @OnClick({R.id.bookmark_dialog_tv_add, R.id.bookmark_dialog_tv_cancel, R.id.choose_chap_dialog_tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bookmark_dialog_tv_cancel:
                dismiss();
                break;
            // Saves a full BookmarkAndNotes entry with the typed note and the chosen swatch
            // colour. Integer.valueOf throws NumberFormatException unless the mode argument holds
            // an integer.
            case R.id.bookmark_dialog_tv_add:
                //save bookmark
                SavePrefUtil.getInstance().putBookmarkNote(new BookmarkAndNotes(
                        Integer.valueOf(mBookMode),
                        mBookCategory,
                        mBookId,
                        mBookName,
                        mIcBibleName,
                        mBookChap,
                        String.valueOf(mVerseNum),
                        mEtBookmarkNote.getText().toString(),
                        recyclerAdapterColor.getChoosenColor(),
                        mVerseContent));
                //refresh
                EventBus.getDefault().post(new NotifyData(true));
                dismiss();
                break;
            case R.id.choose_chap_dialog_tv_delete:
                // Delete needs only the name, chapter and verse, the same three values used for
                // the lookup in onActivityCreated.
                SavePrefUtil.getInstance().deleteBookmarkNote(new BookmarkAndNotes(mBookName, mBookChap, String.valueOf(mVerseNum)));
                //refresh
                EventBus.getDefault().post(new NotifyData(true));
                dismiss();
                break;
        }
    }

    // Tints the edit text cursor through reflection on TextView's private cursor fields
    private void setCursorColor(AppCompatEditText view, @ColorInt int color) {
        try {
            // Reads the cursor drawable resource id from a private TextView field; a missing field
            // or an access failure falls into the empty catch and leaves the default cursor.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(view);

            Drawable drawable = getDrawable(view.getContext(), drawableResId);
            // With no drawable there is nothing to tint, so the cursor stays unchanged.
            if(drawable==null)
                return;
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            Object editor;
            Class<?> clazz;
            // Below API 16 the cursor drawables sit on the TextView itself. From 16 on they sit on
            // its private editor object, so the field is looked up on that object's class.
            if (Build.VERSION.SDK_INT < 16) {
                editor = view;
                clazz = TextView.class;
            } else {
                field = TextView.class.getDeclaredField("mEditor");
                field.setAccessible(true);
                editor = field.get(view);
                clazz = editor.getClass();
            }

            // The same tinted drawable fills both slots of the cursor drawable array.
            Drawable[] drawables = {drawable, drawable};
            field = clazz.getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            field.set(editor, drawables);
        } catch (final Exception ignored) {
        }
    }

    private Drawable getDrawable(Context context, int id) {
        // Resources.getDrawable is used below API 21, where Context.getDrawable is not available.
        return Build.VERSION.SDK_INT < 21 ? context.getResources().getDrawable(id)  : context.getDrawable(id);
    }
}
