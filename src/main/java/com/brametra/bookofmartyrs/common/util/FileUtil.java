package com.brametra.bookofmartyrs.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brametra.bookofmartyrs.common.controller.CustomApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Clipboard and image file helpers, shared through one instance. Uses CustomApplication's
 * context, so that context must exist before the first call.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    private static FileUtil mInstance;

    private File mFile;

    public static FileUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new FileUtil();
        }
        return mInstance;
    }

    /**
     * Puts text on the clipboard under label and confirms with a short toast.
     */
    public void copyToClipBoard(String text, String label) {
        Context context = CustomApplication.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
            Toast.makeText(context, "Copied " + label, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders view to share_image.jpg in the cache dir; getFile returns that file afterwards.
     */
    public void writeBitmapToFile(View view) {
        Context context = CustomApplication.getContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        mFile = new File(dir, "share_image.jpg");
        writeViewAsJpeg(view, mFile);
    }

    /**
     * @return the file last written by writeBitmapToFile, or null before the first write
     */
    public File getFile() {
        return mFile;
    }

    /**
     * Renders view to a new JPEG in the public Pictures dir and tells the user where it went.
     */
    public void saveBitmapToFile(View view) {
        Context context = CustomApplication.getContext();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "verse_" + System.currentTimeMillis() + ".jpg");
        if (writeViewAsJpeg(view, file)) {
            Toast.makeText(context, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Could not save image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws view on a white ARGB_8888 bitmap and writes it to file as JPEG, quality 100. A view
     * that has not been laid out yet is measured first, and the bitmap is at least 1x1.
     * @return true when the file was written
     */
    private boolean writeViewAsJpeg(View view, File file) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha, so transparent areas would otherwise turn black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + file, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "Cannot close " + file, e);
                }
            }
            bitmap.recycle();
        }
    }
}
