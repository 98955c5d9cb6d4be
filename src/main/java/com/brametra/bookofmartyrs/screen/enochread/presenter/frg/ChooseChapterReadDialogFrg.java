/*
 * Dialog that lists a book's chapters and lets the reader mark which ones are complete. It loads
 * the reading status from saved preferences, falling back to a default book from SQLite, and feeds
 * the total and completed chapters to a ChapAdapter drawn in a shaded primary color. An edit icon
 * switches the header and adapter to edit mode; Update saves mCurrentBook and posts its completed
 * list, while Cancel reloads the saved status to discard changes. Close dismisses and posts
 * CloseDialog. While resumed it also listens on EventBus for CloseDialog and for completed-count
 * updates that refresh the header.
 */
package com.brametra.bookofmartyrs.screen.enochread.presenter.frg;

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

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.ColorUtil;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBook;
import com.brametra.bookofmartyrs.screen.enochbook.presenter.event.ChangeListChapEnochComplete;
import com.brametra.bookofmartyrs.screen.enochbook.presenter.interfc.IGetStatusReadingEnochBook;
import com.brametra.bookofmartyrs.screen.read.presenter.adapter.ChapAdapter;
import com.brametra.bookofmartyrs.screen.read.presenter.event.CancelDialog;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeTotalChapComplete;
import com.brametra.bookofmartyrs.screen.read.presenter.event.CloseDialog;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseChapterReadDialogFrg extends AppCompatDialogFragment
        implements IMode, IGetStatusReadingEnochBook, IColorStyle {

    private int colorPrimary;

    private String mCurrentId;
    /**
     * Book whose completed-chapter list is shown and saved on Update; getStatusReadingBook also
     * writes this field.
     */
    private EnochBook mCurrentBook;
    private ChapAdapter mChapterAdapter;

    @BindView(R.id.choose_chap_dialog_tv_update)
    TextView mTvUpdate;
    @BindView(R.id.choose_chap_dialog_tv_close)
    TextView mTvClose;
    @BindView(R.id.choose_chap_dialog_rv)
    RecyclerView mRvChapter;
    @BindView(R.id.choose_chap_dialog_img_edit)
    ImageView mImgEdit;
    @BindView(R.id.choose_chap_dialog_cb)
    AppCompatCheckBox mCbTickTitle;
    @BindView(R.id.choose_chap_dialog_tv_number_read_chap)
    TextView mTvNumberReadChap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title bar must be removed before the dialog's content view is set, which
        // DialogFragment does later, in onActivityCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.frg_dialog_choose_chap_read, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentId = getArguments().getString("book id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter below needs this book's total and completed chapters, so it must be loaded
        // first.
        mCurrentBook = getStatusReadingBook();
        // colorPrimary is the RATIO_COLOR_PRIMARY shade of R.color.colorPrimary. It must be set
        // before the adapter and notifyColorStyle read it.
        colorPrimary = ColorUtil.shadeColor(CustomApplication.getContext().getResources().getColor(R.color.colorPrimary), ColorUtil.RATIO_COLOR_PRIMARY);
        mChapterAdapter = new ChapAdapter(mCurrentBook.getTotalChap(),
                mCurrentBook.getChapComplete(), colorPrimary, true);
        mRvChapter.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mRvChapter.setAdapter(mChapterAdapter);
        notifyColorStyle();
        // onCancel runs for back presses or outside touches, not for dismiss(), so this event
        // marks a cancel as distinct from the CloseDialog posted by the close button.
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
        // Registering here and unregistering in onPause keeps the two calls paired; events posted
        // while paused do not reach this dialog.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.choose_chap_dialog_tv_close, R.id.choose_chap_dialog_img_edit,
            R.id.choose_chap_dialog_tv_update, R.id.choose_chap_dialog_cb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_chap_dialog_tv_close:
                // The close label doubles as the mode flag: CANCEL text means edit mode, where it
                // discards edits by reloading the saved status and handing that list to the
                // adapter before leaving edit mode.
                if (mTvClose.getText().toString().equals(CustomApplication.getContext().getString(R.string.cancel_upper))) {
                    switchMode(ChapAdapter.ChapMode.DISPLAY);
                    mCurrentBook = getStatusReadingBook();
                    mChapterAdapter.setListChapComplete(mCurrentBook.getChapComplete());
                    mChapterAdapter.switchMode(ChapAdapter.ChapMode.DISPLAY);
                } else {
                    this.dismiss();
                    EventBus.getDefault().post(new CloseDialog(true));
                }
                break;
            case R.id.choose_chap_dialog_img_edit:
                // The header and the adapter each switch mode on their own, so both calls are
                // needed to keep them in step.
                switchMode(ChapAdapter.ChapMode.EDIT);
                mChapterAdapter.switchMode(ChapAdapter.ChapMode.EDIT);
                break;
            case R.id.choose_chap_dialog_cb:
                mChapterAdapter.setTick(mCbTickTitle.isChecked());
                break;
            case R.id.choose_chap_dialog_tv_update:
                switchMode(ChapAdapter.ChapMode.DISPLAY);
                mChapterAdapter.switchMode(ChapAdapter.ChapMode.DISPLAY);
                // Saves mCurrentBook to preferences first, then posts its completed list so other
                // screens see the saved state.
                SavePrefUtil.getInstance().setEnochBookSaved(mCurrentBook);
                EventBus.getDefault().post(new ChangeListChapEnochComplete(
                        mCurrentBook.getChapComplete()
                ));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissDialog(CloseDialog closeDialog) {
        if (closeDialog.isClose()) {
            this.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTotalChapComplete(ChangeTotalChapComplete complete) {
        mTvNumberReadChap.setText(CustomApplication.getContext().getString(R.string.numb_read_chapter,
                complete.getTotalChapComplete(), mCurrentBook.getTotalChap()));
        // The header box is checked only when every chapter is complete, e.g. 10 of 10; setChecked
        // does not fire a click, so it does not call setTick.
        mCbTickTitle.setChecked(complete.getTotalChapComplete()== mCurrentBook.getTotalChap());
    }

    @Override
    public void switchMode(ChapAdapter.ChapMode mode) {
        switch (mode) {
            case DISPLAY:
                mTvClose.setText(CustomApplication.getContext().getString(R.string.close_upper));
                mTvUpdate.setVisibility(View.GONE);
                mImgEdit.setVisibility(View.VISIBLE);
                mCbTickTitle.setVisibility(View.GONE);
                break;
            case EDIT:
                mTvClose.setText(CustomApplication.getContext().getString(R.string.cancel_upper));
                mTvUpdate.setVisibility(View.VISIBLE);
                mImgEdit.setVisibility(View.GONE);
                mCbTickTitle.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public EnochBook getStatusReadingBook() {
        // Preferences win; if nothing is saved the SQLite default is returned but the field stays
        // null until the caller assigns the result, as both callers here do.
        mCurrentBook = SavePrefUtil.getInstance().getEnochBookSaved();
        return mCurrentBook == null
                ? SqliteService.getInstance(CustomApplication.getContext()).getEnochBookDefault()
                : mCurrentBook;
    }

    @Override
    public void notifyColorStyle() {
        mTvClose.setTextColor(colorPrimary);
        mTvUpdate.setTextColor(colorPrimary);
        // A minus sign on the attribute means "not checked"; ColorStateList takes the first
        // matching row, so checked gets colorPrimary and unchecked the muted text color.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked} // unchecked
        };

        int[] colors = new int[]{
                colorPrimary,
                getResources().getColor(R.color.color_txt_last_content),
        };
        // Tint the checkbox differently depending on the API level
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mCbTickTitle.setSupportButtonTintList(new ColorStateList(states, colors));
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Above Lollipop the checkbox background must be a RippleDrawable; its ripple and the
            // button tint both use the state colors.
            RippleDrawable rippleDrawable = (RippleDrawable) mCbTickTitle.getBackground();
            rippleDrawable.setColor(new ColorStateList(states, colors));
            mCbTickTitle.setSupportButtonTintList(new ColorStateList(states, colors));
        } else {
            // Exactly Lollipop, API 21, gets only a transparent background and no tint.
            mCbTickTitle.setBackgroundColor(mCbTickTitle.getResources().getColor(android.R.color.transparent));
        }
    }
}
