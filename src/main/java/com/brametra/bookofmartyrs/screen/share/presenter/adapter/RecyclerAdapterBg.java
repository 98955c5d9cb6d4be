/*
 * Lists the share screen's background pictures and turns a tap into a header change. The
 * constructor copies the resource ids out of a typed array once; binding loads each picture
 * through Glide, centre-cropped, with a placeholder. A tap decodes a small copy of the picture,
 * takes two palette colours from it, and posts them with the resource id on the default EventBus.
 * The bitmap does not leave this class; subscribers get only ids and colours.
 */
package com.brametra.bookofmartyrs.screen.share.presenter.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.screen.share.event.ChangeHeader;

import org.greenrobot.eventbus.EventBus;

/**
 * Background pictures for the share screen, from R.array.arr_it_img_bg. A tap posts a
 * ChangeHeader with the picture and its dark vibrant and vibrant palette colours.
 */
public class RecyclerAdapterBg extends RecyclerView.Adapter<RecyclerAdapterBg.BgHolder> {

    private Context mContext;
    private int[] mListResId;

    public RecyclerAdapterBg(Context context) {
        this.mContext = context;
        // Copied into a plain int array so the TypedArray can be recycled right away.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.arr_it_img_bg);
        mListResId = new int[typedArray.length()];
        for (int i = 0; i < mListResId.length; i++) {
            // -1 marks an entry that is not a resource; such rows load nothing useful and ignore
            // taps.
            mListResId[i] = typedArray.getResourceId(i, -1);
        }
        // After recycle the TypedArray must not be read again, which is why the ids are copied
        // first.
        typedArray.recycle();
    }

    @Override
    public BgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(BgHolder holder, int position) {
        // Loads with the constructor's context, not the row's.
        Glide.with(mContext)
                .load(mListResId[position])
                .placeholder(R.drawable.ic_place_holder)
                .centerCrop()
                .into(holder.imgBg);
    }

    @Override
    public int getItemCount() {
        return mListResId.length;
    }

    /**
     * One picture; a tap makes it the share header.
     */
    class BgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgBg;

        BgHolder(View itemView) {
            super(itemView);
            imgBg = (ImageView) itemView.findViewById(R.id.img_bg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION appears while the row is being removed or the layout is pending.
            if (position == RecyclerView.NO_POSITION || mListResId[position] == -1) {
                return;
            }
            int resId = mListResId[position];
            // A down-sampled copy is enough for the palette and keeps memory low.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 divides each side by 4: a 1080x1920 picture decodes to 270x480, a
            // sixteenth of the pixels.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId, options);
            int colorDark = 0;
            int colorVibrant = 0;
            // decodeResource returns null when it cannot decode, and then both colours stay 0.
            if (bitmap != null && !bitmap.isRecycled()) {
                Palette palette = Palette.from(bitmap).generate();
                // A swatch the palette cannot find falls back to 0, as in ShareAtv.
                colorDark = palette.getDarkVibrantColor(0);
                colorVibrant = palette.getVibrantColor(0);
                // The bitmap is recycled once the palette is built, since nothing else uses it.
                bitmap.recycle();
            }
            // The event is posted even if decoding failed, so the header still changes to the
            // picture.
            EventBus.getDefault().post(new ChangeHeader(resId, colorDark, colorVibrant));
        }
    }
}
