/*
 * Lists saved works vertically. Each row shows the cover of a single file, or, when the entity's
 * full path does not exist, a grid built from its child paths. Tapping the cover opens the file or
 * starts the nine-picture viewer with those children. The more button hands the entity to the
 * listener. Both tap handlers in every row share one lastClickTime, so a second tap anywhere
 * within 200 ms of an accepted one is dropped.
 */
package com.obnero.picer.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.DensityUtils;
import com.obnero.picer.FileMoreClickListener;
import com.obnero.picer.FileOpenUtils;
import com.obnero.picer.FileOps;
import com.obnero.picer.ImageLoader;
import com.obnero.picer.GridImageLoader;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseRefreshRecyclerViewManager;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.ui.file.NinePicShowActivity;

import java.util.ArrayList;

public class WorksFileDelegate extends BaseRefreshRecyclerViewManager {

    /**
     * May be null; more-button taps are then ignored.
     */
    private FileMoreClickListener listener;
    /**
     * Starts at 0, so the first tap always passes the 200 ms check. It is updated only when a tap
     * is accepted.
     */
    private long lastClickTime;

    public WorksFileDelegate(View view, FileMoreClickListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<FileEntity, BaseViewHolder>(R.layout.item_file, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, FileEntity item) {
                ImageView imageView = helper.getView(R.id.iv_cover);

                // Whether the path exists decides the kind of work: a single file, or a collection
                // drawn from its children. The same check runs again at click time, so the action
                // follows the file's state at that moment.
                if (FileOps.exists(item.getFullPath())) {

                    ImageLoader.getInstance().load(WorksFileDelegate.this.context, item.getUri(), imageView);

                } else {
                    // Builds the grid from child paths, with 45 dp cells separated by 1 dp gaps; a
                    // new loader is created on every bind.
                    new GridImageLoader(WorksFileDelegate.this.context)
                            .setPaths(item.getChildes())
                            .setSize(DensityUtils.dp2px(45f))
                            .setGap(DensityUtils.dp2px(1f))
                            .loadInto(imageView);
                }


                // A null or empty name or time is shown as blank text.
                helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getFileName()) ? "" : item.getFileName());

                helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getUpdateTime()) ? "" : item.getUpdateTime());

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Example: a tap at 1000 ms is accepted, a tap at 1150 ms is ignored
                        // because 150 < 200, and a tap at 1250 ms is accepted.
                        if (currentTimeMillis - lastClickTime < 200) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();

                        if (FileOps.exists(item.getFullPath())) {
                            FileOpenUtils.openFile(item.getFullPath());
                        } else {
                            NinePicShowActivity.start(WorksFileDelegate.this.context, item.getChildes());
                        }
                    }
                });

                helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        long currentTimeMillis = System.currentTimeMillis();
                        // This shares the cover's timestamp, so tapping more within 200 ms of a
                        // cover tap is ignored, and the reverse as well.
                        if (currentTimeMillis - lastClickTime < 200) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();


                        if (listener != null) {
                            listener.onMoreClick(item);
                        }
                    }
                });
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }
}
