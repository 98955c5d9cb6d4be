/*
 * Lists total chapter rows and tracks which are complete in a list of integer keys. Keys are
 * 1-based chapter numbers, or 0-based positions when isEnochChap is set. In DISPLAY mode a row tap
 * posts a chapter-change event and a CloseDialog event on the EventBus. In EDIT mode each row
 * shows a checkbox whose state adds or removes its key. Every completion change, including those
 * made while rows bind, posts ChangeTotalChapComplete with the list size. The list passed in is
 * edited in place.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.screen.enochread.event.ChangeEnochChap;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeChap;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeTotalChapComplete;
import com.brametra.bookofmartyrs.screen.read.presenter.event.CloseDialog;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IComplete;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IMode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Chapter adapter
 */

public class ChapAdapter extends RecyclerView.Adapter<ChapAdapter.ChapHolder> {
  /**
   * Rows start in DISPLAY, so checkboxes stay hidden until switchMode(EDIT) is called.
   */
  private ChapMode mode = ChapMode.DISPLAY;
  private int colorPrimary;
  private int total;
  /**
   * Shared with the caller: setTick and onComplete add and remove keys on this same object, and
   * getListChapComplete returns it as is.
   */
  private List<Integer> listChapComplete;
  /**
   * Set by setTick(true). While it is true, every bound row shows as complete whatever the list
   * holds. Marking any row incomplete clears it.
   */
  private boolean isTickAll;
  private boolean isEnochChap;
  /**
   * Loaded only for stories. Rows read it by position, so it needs at least total entries.
   */
  private List<String> listTitle;

  public ChapAdapter(int total, List<Integer> listChapComplete, int color, boolean isEnochChap) {
    this.colorPrimary = color;
    this.total = total;
    this.listChapComplete = listChapComplete;
    this.isEnochChap = isEnochChap;

    if (isEnochChap) {
      listTitle = SqliteService.getInstance(CustomApplication.getContext()).getListTitle();
    }
  }

  public void setListChapComplete(List<Integer> listChapComplete) {
    this.listChapComplete = listChapComplete;
    notifyDataSetChanged();
  }

  public int getColorPrimary() {
    return colorPrimary;
  }

  public void setColorPrimary(int color) {
    colorPrimary = color;
  }

  public List<Integer> getListChapComplete() {
    return listChapComplete;
  }

  public void switchMode(ChapMode mode) {
    this.mode = mode;
    notifyDataSetChanged();
  }

  public enum ChapMode {
    DISPLAY,
    EDIT
  }

  /**
   * Ticking fills the list with every chapter key and unticking empties it.
   */
  public void setTick(boolean isTick) {
    if (isTick) {
      listChapComplete.clear();
      for (int i = 0; i < total; i++) {
        // Keys follow the list's base: total 3 gives [1, 2, 3], or [0, 1, 2] for stories.
        listChapComplete.add(isEnochChap ? i : i + 1);
      }
    } else {
      listChapComplete.clear();
    }

    isTickAll = isTick;

    notifyDataSetChanged();
  }

  @Override
  public ChapHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ChapHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false));
  }

  @Override
  public void onBindViewHolder(ChapHolder holder, int position) {

    holder.switchMode(mode);

    if (isEnochChap) {
      // Stories show their stored title. Chapters show a label built from the 1-based number, so
      // position 2 shows chapter 3.
      holder.mTvChapNumber.setText(listTitle.get(position));
    } else {
      holder.mTvChapNumber.setText(CustomApplication.getContext().getString(R.string.chapter_number, String.valueOf(position + 1)));
    }

    // onComplete also writes the key back to the list and posts the total, so every row that
    // scrolls into view posts the count again.
    if (isTickAll) {
      holder.onComplete(true);
    } else if (isEnochChap) {
      holder.onComplete(listChapComplete.contains(position));
    } else {
      holder.onComplete(listChapComplete.contains(position + 1));
    }
  }

  @Override
  public int getItemCount() {
    return total;
  }

  public class ChapHolder extends RecyclerView.ViewHolder implements IMode, IComplete, IColorStyle {
    @BindView(R.id.cb_chap)
    AppCompatCheckBox mCbChap;
    @BindView(R.id.tv_chap_number)
    TextView mTvChapNumber;
    @BindView(R.id.tv_status_complete)
    TextView mTvStatusComplete;
    @BindView(R.id.rl_item_chapter)
    RelativeLayout mRlItemChapter;

    ChapHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void switchMode(ChapMode mode) {
      switch (ChapAdapter.this.mode) {
        case DISPLAY:
          mCbChap.setVisibility(View.GONE);
          break;
        case EDIT:
          mCbChap.setVisibility(View.VISIBLE);
          notifyColorStyle();
          if (isEnochChap) {
            mCbChap.setChecked(listChapComplete.contains(getAdapterPosition()));
          } else {
            mCbChap.setChecked(listChapComplete.contains(getAdapterPosition() + 1));
          }
          break;
      }
    }

    /**
     * In EDIT the whole row works as the checkbox: a tap flips the box and records the new state.
     * In DISPLAY a tap posts the 0-based adapter position as the chosen chapter, for both kinds,
     * and then asks the dialog to close.
     */
    @OnClick({R.id.rl_item_chapter, R.id.cb_chap})
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.rl_item_chapter:
          if (mCbChap.getVisibility() == View.VISIBLE) {
            mCbChap.setChecked(!mCbChap.isChecked());
            onComplete(mCbChap.isChecked());
          } else {
            if (isEnochChap) {
              EventBus.getDefault().post(new ChangeEnochChap(getAdapterPosition()));
            } else {
              EventBus.getDefault().post(new ChangeChap(getAdapterPosition()));
            }
            EventBus.getDefault().post(new CloseDialog(true));
          }
          break;
        case R.id.cb_chap:
          // The checkbox has already toggled itself before the click arrives here, so isChecked
          // holds the new state.
          onComplete(mCbChap.isChecked());
          break;
      }
    }

    @Override
    public void onComplete(boolean isComplete) {

      // The key uses the same base as setTick: row 4 gives key 4 for stories and key 5 for
      // chapters.
      int position = 0;

      if (isEnochChap) {
        position = getAdapterPosition();
      } else {
        position = getAdapterPosition() + 1;
      }

      if (isComplete) {
        // The contains check keeps keys unique, so the posted size counts each chapter once.
        if (!listChapComplete.contains(position)) {
          listChapComplete.add(position);
        }
        mTvStatusComplete.setText(CustomApplication.getContext().getString(R.string.completed));
        mTvStatusComplete.setTextColor(colorPrimary);
        mTvStatusComplete.setTypeface(null, Typeface.BOLD);
      } else {
        if (listChapComplete.contains(position)) {
          // Integer.valueOf makes remove match the key by value; remove(int) would instead drop
          // the element at that index.
          listChapComplete.remove(Integer.valueOf(position));
        }
        mTvStatusComplete.setText(CustomApplication.getContext().getString(R.string.incomplete));
        mTvStatusComplete.setTextColor(CustomApplication.getContext().getResources().getColor(R.color.color_txt_chap_dialog));
        mTvStatusComplete.setTypeface(null, Typeface.NORMAL);

        // One incomplete row means not all rows are ticked, so later binds go back to reading the
        // list.
        isTickAll = false;
      }

      EventBus.getDefault().post(new ChangeTotalChapComplete(listChapComplete.size()));
    }

    @Override
    public void notifyColorStyle() {
      // A ColorStateList uses the first state set that matches, so checked takes colorPrimary and
      // any other state takes the muted colour.
      int[][] states = new int[][]{
              new int[]{android.R.attr.state_checked},
              new int[]{-android.R.attr.state_checked}
      };
      int[] colors = new int[]{
              colorPrimary,
              CustomApplication.getContext().getResources().getColor(R.color.color_txt_last_content)
      };

      // Below Lollipop only the button is tinted. Above Lollipop both the ripple background and
      // the button take the state colours. On Lollipop itself the background is made transparent
      // and no tint is set.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        mCbChap.setSupportButtonTintList(new ColorStateList(states, colors));
      } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        RippleDrawable rippleDrawable = (RippleDrawable) mCbChap.getBackground();
        rippleDrawable.setColor(new ColorStateList(states, colors));
        mCbChap.setSupportButtonTintList(new ColorStateList(states, colors));
      } else {
        mCbChap.setBackgroundColor(mCbChap.getResources().getColor(android.R.color.transparent));
      }
    }
  }
}
