/*
 * Builds a square three-by-three thumbnail grid from up to nine image paths on a background thread
 * and shows it in an ImageView. Callers set paths, size and gap through the chained setters before
 * calling loadInto, because the background task reads those fields. loadInto shows a loading image
 * first. On an IO thread, decodeBitmaps sorts and decodes the paths, and composeGrid draws the
 * results onto a filled canvas. The callback then shows the grid, or a failure image when there is
 * none.
 */
package com.obnero.picer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GridImageLoader {
    private Context context;
    private int gap;
    /**
     * Side length in pixels of the square result; it must be positive before loadInto, since
     * Bitmap.createBitmap rejects a zero or negative size.
     */
    private int size;
    private ArrayList<String> paths;

    public GridImageLoader(Context context) {
        this.context = context;
    }

    public GridImageLoader setPaths(ArrayList<String> paths) {
        this.paths = paths;
        return this;
    }

    public GridImageLoader setSize(int size) {
        this.size = size;
        return this;
    }

    public GridImageLoader setGap(int gap) {
        this.gap = gap;
        return this;
    }

    public void loadInto(final ImageView imageView) {
        if (imageView == null) return;
        // The loading image stays visible until the background task delivers its result.
        imageView.setImageBitmap(SvgBitmapLoader.load(context, R.drawable.svg_loading));
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask() {
            @Override
            public Object doInBackground() throws Throwable {
                return buildGrid();
            }

            @Override
            public void onSuccess(Object o) {
                showResult((Bitmap) o);
            }

            public Bitmap buildGrid() {
                return composeGrid(decodeBitmaps());
            }

            public void showResult(Bitmap bitmap) {
                // A null grid, which comes from missing or empty paths, shows the failure image
                // instead.
                imageView.setImageBitmap(bitmap != null ? bitmap : SvgBitmapLoader.load(
                        context, R.drawable.svg_load_fail
                ));
            }
        });
    }

    private Bitmap composeGrid(Bitmap[] bitmaps) {
        if (bitmaps == null || bitmaps.length == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ContextCompat.getColor(
                context, R.color.main
        ));
        // Three cells and two gaps fill one side. For example, size 300 and gap 6 give cells of 96,
        // with offsets 0, 102 and 204.
        int cellSize = (size - 2 * gap) / 3;
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap item = bitmaps[i];
            // A null entry leaves its cell showing the background color.
            if (item == null) continue;
            item = Bitmap.createScaledBitmap(item, cellSize, cellSize, true);
            float left = 0;
            // Index i maps to column i % 3 and row i / 3. For example, i = 7 with cell 96 and gap
            // 6 lands at left 102 and top 204.
            int column = i % 3;
            if (column != 0) {
                left = column * (cellSize + gap);
            }
            float top = 0;
            if (i >= 3) {
                if (i < 6) {
                    top = cellSize + gap;
                } else {
                    top = (cellSize + gap) * 2;
                }
            }
            canvas.drawBitmap(item, left, top, null);
        }
        return bitmap;
    }

    private Bitmap[] decodeBitmaps() {
        if (paths == null || paths.size() == 0) return new Bitmap[0];
        // Sorts the list passed to setPaths in place, so the caller sees the new order. The key is
        // the number in each path's last two characters; empty and one-character paths sort first.
        // Unparsable suffixes compare as 0.
        Collections.sort(paths, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                if (TextUtils.isEmpty(a)) return TextUtils.isEmpty(b) ? 0 : -1;
                if (TextUtils.isEmpty(b)) return 1;
                // Paths shorter than two characters have no two-character suffix, so they compare
                // only by length class.
                if (a.length() < 2) return b.length() < 2 ? 0 : -1;
                if (b.length() < 2) return 1;
                String suffixA = a.substring(a.length() - 2);
                String suffixB = b.substring(b.length() - 2);
                try {
                    // For example, "img_03" against "img_12" compares 3 with 12. A suffix such as
                    // "a1" throws NumberFormatException, which is caught below.
                    return Integer.compare(Integer.parseInt(suffixA), Integer.parseInt(suffixB));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        // The grid has nine cells, so paths beyond the first nine after sorting are ignored.
        Bitmap[] bitmaps = new Bitmap[Math.min(paths.size(), 9)];
        for (int i = 0; i < bitmaps.length; i++) {
            String path = paths.get(i);
            try {
                bitmaps[i] = ImageDecoder.getInstance().decode(context, path);
            } catch (Exception e) {
                // A path that fails to decode gets the loading image in its cell rather than an
                // empty slot.
                bitmaps[i] = SvgBitmapLoader.load(context, R.drawable.svg_loading);
                e.printStackTrace();
            }
        }
        return bitmaps;
    }
}
