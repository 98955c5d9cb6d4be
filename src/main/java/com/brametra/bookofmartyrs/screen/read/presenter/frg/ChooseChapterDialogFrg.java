/*
 * Dialog that lists a book's chapters with their read state and lets the user enter an edit mode,
 * tick chapters and save the result. onCreate reads the book id from the arguments.
 * onActivityCreated loads the book (saved preferences first, then SQLite), derives the primary
 * color, fills the header and the ChapAdapter, and tints the controls. Each mode change is applied
 * both to the dialog's own controls and to the adapter. While resumed, the dialog listens on the
 * default EventBus for close requests and completed-count changes, and it posts events when it is
 * cancelled, closed or saved.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.frg;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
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
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.save.model.Book;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.read.presenter.adapter.ChapAdapter;
import com.brametra.bookofmartyrs.screen.read.presenter.bundle.KeyForChooseChapterDialog;
import com.brametra.bookofmartyrs.screen.read.presenter.event.CancelDialog;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeListChapComlete;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeTotalChapComplete;
import com.brametra.bookofmartyrs.screen.read.presenter.event.CloseDialog;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IGetStatusReadingBook;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseChapterDialogFrg extends AppCompatDialogFragment
        implements
        IMode,
        IGetStatusReadingBook, IColorStyle {

    /**
     * Key used for both the preference store and the SQLite lookup; it is read once from the
     * arguments.
     */
    private String mCurrentId;
    /**
     * The book that Update saves and posts; every call to getStatusReadingBook replaces it.
     */
    private Book mCurrentBook;
    private int colorPrimary;

    @BindView(R.id.choose_chap_dialog_tv_update)
    TextView mTvUpdate;
    @BindView(R.id.choose_chap_dialog_tv_close)
    TextView mTvClose;
    @BindView(R.id.choose_chap_dialog_img_edit)
    ImageView mImgEdit;
    @BindView(R.id.choose_chap_dialog_cb)
    AppCompatCheckBox mCbTickTitle;
    @BindView(R.id.choose_chap_dialog_img_ic)
    ImageView mImgIc;
    @BindView(R.id.choose_chap_dialog_tv_book)
    TextView mTvBookTitle;
    @BindView(R.id.choose_chap_dialog_tv_number_read_chap)
    TextView mTvNumberReadChap;
    @BindView(R.id.choose_chap_dialog_rv)
    RecyclerView mRvChapter;
    private ChapAdapter mChapterAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentId = getArguments().getString(KeyForChooseChapterDialog.KEY_BOOk_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Requested before inflating, so the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.frg_dialog_choose_chap, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCurrentBook = getStatusReadingBook();
        // first entry of the style is the primary color
        colorPrimary = UtilDrawable.getmInstance().getColorStyle(
                mCurrentBook.getCategory(),
                mCurrentBook.getMode()
        )[0];
        Glide.with(ChooseChapterDialogFrg.this)
                .load(UtilDrawable.getmInstance().getDrawableId(mCurrentBook.getIcBibleName()))
                .placeholder(R.drawable.ic_place_holder)
                .into(mImgIc);
        mTvBookTitle.setText(mCurrentBook.getBookName());
        mChapterAdapter = new ChapAdapter(
                mCurrentBook.getTotalChap(),
                mCurrentBook.getChapComplete(),
                colorPrimary,
                false

        );
        mRvChapter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvChapter.setAdapter(mChapterAdapter);
        // Runs after colorPrimary is computed above; calling it earlier would tint with 0.
        notifyColorStyle();
        // Back press or an outside touch cancels the dialog and posts CancelDialog(true); the
        // close button posts CloseDialog instead.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().post(new CancelDialog(true));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration follows onResume and onPause, so events posted while the dialog is paused
        // are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({
            R.id.choose_chap_dialog_tv_close,
            R.id.choose_chap_dialog_tv_update,
            R.id.choose_chap_dialog_img_edit,
            R.id.choose_chap_dialog_cb
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_chap_dialog_tv_close:
                // The mode is read from the close button's label, which shows the cancel text only
                // in edit mode, as set by switchMode. Cancel discards edits by reloading the book
                // from storage and giving its completed list back to the adapter before returning
                // to display mode. Otherwise the dialog dismisses itself and posts CloseDialog.
                if (mTvClose.getText().toString().equals(CustomApplication.getContext().getString(R.string.cancel_upper))) {
                    switchMode(ChapAdapter.ChapMode.DISPLAY);
                    mCurrentBook = getStatusReadingBook();
                    mChapterAdapter.setListChapComplete(mCurrentBook.getChapComplete());
                    mChapterAdapter.switchMode(ChapAdapter.ChapMode.DISPLAY);

                } else {
                    dismiss();
                    EventBus.getDefault().post(new CloseDialog(true));
                }
                break;
            case R.id.choose_chap_dialog_img_edit:
                switchMode(ChapAdapter.ChapMode.EDIT);
                mChapterAdapter.switchMode(ChapAdapter.ChapMode.EDIT);
                break;
            case R.id.choose_chap_dialog_cb:
                // Passes the header checkbox's state, after this click toggled it, to the
                // adapter's setTick.
                mChapterAdapter.setTick(mCbTickTitle.isChecked());
                break;
            case R.id.choose_chap_dialog_tv_update:
                switchMode(ChapAdapter.ChapMode.DISPLAY);
                mChapterAdapter.switchMode(ChapAdapter.ChapMode.DISPLAY);
                // The saved and posted data are whatever mCurrentBook's completed list holds at
                // this moment, stored under mCurrentId.
                SavePrefUtil.getInstance().setBookSaved(mCurrentId, mCurrentBook);
                EventBus.getDefault().post(new ChangeListChapComlete(mCurrentBook.getChapComplete()));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissDialog(CloseDialog closeDialog) {
        // Only a true flag dismisses the dialog; a CloseDialog with false is ignored.
        if (closeDialog.isClose()) {
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTotalChapComplete(ChangeTotalChapComplete changeTotalChapComplete) {
        // For example, 4 read out of 12 formats numb_read_chapter with 4 and 12 and unticks the
        // header box, while 12 of 12 ticks it. mCurrentBook is already loaded here because
        // registration happens in onResume, after onActivityCreated.
        mTvNumberReadChap.setText(CustomApplication.getContext()
                .getString(R.string.numb_read_chapter,
                        changeTotalChapComplete.getTotalChapComplete(),
                        mCurrentBook.getTotalChap()));
        if (changeTotalChapComplete.getTotalChapComplete() == mCurrentBook.getTotalChap()) {
            mCbTickTitle.setChecked(true);
        } else {
            mCbTickTitle.setChecked(false);
        }
    }


    @Override
    public void switchMode(ChapAdapter.ChapMode mode) {
        // Edit shows Update and the header checkbox and hides the edit icon, and display reverses
        // this. The close label set here is what onClick checks to tell the two modes apart.
        switch (mode) {
            case EDIT:
                mTvClose.setText(CustomApplication.getContext().getString(R.string.cancel_upper));
                mTvUpdate.setVisibility(View.VISIBLE);
                mImgEdit.setVisibility(View.GONE);
                mCbTickTitle.setVisibility(View.VISIBLE);
                break;
            case DISPLAY:
                mTvClose.setText(CustomApplication.getContext().getString(R.string.close_upper));
                mTvUpdate.setVisibility(View.GONE);
                mImgEdit.setVisibility(View.VISIBLE);
                mCbTickTitle.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public Book getStatusReadingBook() {
        // Overwrites mCurrentBook with the preference copy, which may be null. The SQLite fallback
        // is returned but not stored here, so each caller assigns the result itself.
        mCurrentBook = SavePrefUtil.getInstance().getBookSaved(mCurrentId);
        if (mCurrentBook == null) {
            return SqliteService.getInstance(CustomApplication.getContext())
                    .getBook(mCurrentId);
        }
        return mCurrentBook;
    }

    @Override
    public void notifyColorStyle() {
        mTvClose.setTextColor(colorPrimary);
        mTvUpdate.setTextColor(colorPrimary);

        // ColorStateList uses the first matching state set, so a checked box takes colorPrimary
        // and any other box takes the content text color.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked} // unchecked
        };
        int[] colors;
        colors = new int[]{colorPrimary,
                getResources().getColor(R.color.color_txt_last_content)};
        // Below API 21 only the button tint is set. Above 21 the background must be a
        // RippleDrawable, and it is recolored as well. On exactly 21 no tint is applied and only
        // the background is made transparent.
        if (Build.VERSION.SDK_INT < 21) {
            mCbTickTitle.setSupportButtonTintList(new ColorStateList(states, colors));
        } else if (Build.VERSION.SDK_INT > 21) {
            RippleDrawable rippleDrawable = (RippleDrawable) mCbTickTitle.getBackground();
            rippleDrawable.setColor(new ColorStateList(states, colors));
            mCbTickTitle.setSupportButtonTintList(new ColorStateList(states, colors));
        } else {
            mCbTickTitle.setBackgroundColor(mCbTickTitle.getResources()
                    .getColor(android.R.color.transparent));
        }

    }
}
