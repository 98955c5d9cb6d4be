/*
 * Shows a fixed menu built from three parallel resource arrays, where one position indexes the
 * header, content and icon entries together. An empty header entry marks a heading row with its
 * own layout and no data. Every other position becomes a BibleHolder showing the icon, loaded with
 * Glide, plus the header and content text. A tapped row picks its action by matching its header
 * text against string resources: open the store page, share the app, or compose a feedback email.
 */
package com.brametra.bookofmartyrs.screen.bibleapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.ShareUtils;

public class TheBibleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * The three arrays must line up by index. The count comes from the content array, so the
     * header and icon arrays need at least that many entries.
     */
    private final String[] arrBibleHeaderItem = CustomApplication.getContext().getResources().getStringArray(R.array.arr_bible_header_item);
    private final String[] arrBibleContentItem = CustomApplication.getContext().getResources().getStringArray(R.array.arr_bible_content_item);
    private final TypedArray mItArrMenuIcon = CustomApplication.getContext().getResources().obtainTypedArray(R.array.arr_it_bible_app);

    private final int HEAD_TYPE = 1;
    private final int CONTENT_TYPE = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for later binds and clicks. BibleHolder is an inner class and reads this context
        // for Glide and startActivity.
        mContext = parent.getContext();
        if (viewType == HEAD_TYPE) {
            return new BibleHeadHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_head_bible_app, parent, false));
        } else if (viewType == CONTENT_TYPE) {
            return new BibleHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_bible_app, parent, false));
        }
        // getItemViewType only returns HEAD_TYPE or CONTENT_TYPE, so this line is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String headerItem = arrBibleHeaderItem[position];
        // Mirrors the test in getItemViewType: heading rows hold a BibleHeadHolder, and the cast
        // below would fail on them.
        if (headerItem == null || headerItem.isEmpty()) return;
        BibleHolder bibleHolder = (BibleHolder) holder;

        // getResourceId returns -1 when the icon array has no resource at this index.
        Glide.with(mContext).load(mItArrMenuIcon.getResourceId(position, -1)).into(bibleHolder.imgIcon);
        bibleHolder.mTvBibleHeader.setText(arrBibleHeaderItem[position]);
        bibleHolder.mTvBibleContent.setText(arrBibleContentItem[position]);
    }

    @Override
    public int getItemViewType(int position) {
        String headerItem = arrBibleHeaderItem[position];
        // For example, an empty string at position 0 gives HEAD_TYPE and a heading row; a
        // non-empty string gives a content row.
        return (headerItem == null || headerItem.isEmpty()) ? HEAD_TYPE : CONTENT_TYPE;
    }

    @Override
    public int getItemCount() {
        return arrBibleContentItem.length;
    }

    public class BibleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView imgIcon;

        @BindView(R.id.tv_bible_header)
        TextView mTvBibleHeader;

        @BindView(R.id.tv_bible_content)
        TextView mTvBibleContent;

        @BindView(R.id.rl_it_bible)
        RelativeLayout mRlItemBible;

        public BibleHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which fills the annotated fields and calls onClick when
            // the row is tapped.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_it_bible)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_it_bible:
                    // The displayed header must equal one of these strings exactly. Any other row
                    // does nothing when tapped.
                    if (mTvBibleHeader.getText().equals(CustomApplication.getContext().getString(R.string.rate_us))) {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brametra.bookofmartyrs"));
                        mContext.startActivity(viewIntent);
                    } else if (mTvBibleHeader.getText().equals(CustomApplication.getContext().getString(R.string.share_this_app))) {
                        Intent intent = ShareUtils.getShareIntent();
                        // Without a share intent, nothing is started.
                        if (intent == null) {
                            return;
                        }
                        mContext.startActivity(intent);
                    } else if (mTvBibleHeader.getText().equals(CustomApplication.getContext().getString(R.string.contact))) {
                        // When the Gmail package is installed, its compose screen is opened
                        // directly. Otherwise the same subject and text go out through ACTION_SEND
                        // in a chooser, so any mail app can take them.
                        if (ShareUtils.isPackageInstalled("com.google.android.gm", CustomApplication.getContext())) {
                            Intent sendIntent = new Intent(android.content.Intent.ACTION_VIEW);
                            sendIntent.setType("plain/text");
                            sendIntent.setData(Uri.parse("feedback@mail.example"));
                            sendIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
                            sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback from user of King James Bible App !");
                            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Dear Developer, ");
                            mContext.startActivity(sendIntent);
                        } else {
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            emailIntent.setType("text/plain");
                            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback from user of King James Bible App !");
                            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Dear Developer, ");
                            mContext.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Heading rows carry no views to bind; their layout is shown as inflated.
     */
    public class BibleHeadHolder extends RecyclerView.ViewHolder {

        public BibleHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
