/*
 * Shows image folders as a three-column grid of cards. Each card shows a cover taken from the
 * folder's first file, the number of files and the folder name. The class supplies the adapter,
 * layout manager and item decoration by overriding the base refresh manager. The adapter's convert
 * passes each FolderEntity to bindItem, and a null or empty folder name is shown as an empty
 * string.
 */
package com.obnero.picer.delegate;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseRefreshRecyclerViewManager;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.bean.FolderEntity;
import com.obnero.picer.ImageLoader;
import com.obnero.picer.DensityUtils;

import java.util.ArrayList;

public class ChoosePicFolderDelegate extends BaseRefreshRecyclerViewManager<FolderEntity> {

    public ChoosePicFolderDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<FolderEntity, BaseViewHolder>(R.layout.item_folder, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, FolderEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, FolderEntity item) {
                ArrayList<FileEntity> fileEntities = item.getFiles();
                // A folder with no files shows its name and 0, and clears the cover a recycled row
                // showed last.
                if (fileEntities == null || fileEntities.size() == 0) {
                    Glide.with(ChoosePicFolderDelegate.this.context).clear((ImageView) helper.getView(R.id.iv_cover));
                    helper.setText(R.id.tv_num, "0");
                    helper.setText(R.id.tv_name, (TextUtils.isEmpty(item.getFolderName()) ? "" : item.getFolderName()));
                    return;
                }
                // The cover comes from the first file in the list only, loaded through ImageLoader
                // into the row's ImageView.
                ImageLoader.getInstance().load(ChoosePicFolderDelegate.this.context, fileEntities.get(0).getUri(), helper.getView(R.id.iv_cover));
                // The count is the list size, so a folder holding 12 files shows "12".
                helper.setText(R.id.tv_num, String.valueOf(fileEntities.size()));
                helper.setText(R.id.tv_name, (TextUtils.isEmpty(item.getFolderName()) ? "" : item.getFolderName()));
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Three columns here must match the position % 3 test in the item decoration below, or the
        // right-hand gap lands on the wrong column.
        return new GridLayoutManager(context,3);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Five dp is converted to pixels on every call, so the gap keeps the same physical
                // size on any screen density.
                int space = DensityUtils.dp2px(5.0F);
                outRect.left = space;
                int position = parent.getChildAdapterPosition(view);
                // The column is position mod 3, and only the last column (2) gets a right gap. So
                // position 5 gets left and right gaps, and position 4 only a left one. A position
                // of -1 gives -1 in Java, so such a view gets no right gap. Every item gets a top
                // gap and none gets a bottom gap.
                if (position % 3 == 2) {
                    outRect.right = space;
                }
                outRect.top=space;
            }
        };
    }
}
