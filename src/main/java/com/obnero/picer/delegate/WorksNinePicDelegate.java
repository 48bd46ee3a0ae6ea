/*
 * Shows image file paths in a three-column grid, with cross-fade loading. A tap briefly scales the
 * cell up to 101% and publishes its path to the selection subject. The scale is reset on success
 * of an IO task that sleeps 100 ms; ThreadUtils runs that success callback on the main thread. A
 * decoration puts 1 dp of space above and to the right of each cell.
 */
package com.obnero.picer.delegate;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.DensityUtils;
import com.obnero.picer.ImageLoader;
import com.obnero.picer.PicSelectSubject;
import com.obnero.picer.R;
import com.obnero.picer.UriUtils;
import com.obnero.picer.base.BaseRecyclerViewManager;

import java.io.File;
import java.util.ArrayList;

public class WorksNinePicDelegate extends BaseRecyclerViewManager {

    /**
     * May be null; a tap then only plays the scale pulse.
     */
    private final PicSelectSubject subject;

    public WorksNinePicDelegate(Activity activity, PicSelectSubject subject) {
        super(activity);
        this.subject = subject;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_nine_pic, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.iv_cover);
                // Each item is a file path, turned into a file Uri before it is loaded.
                ImageLoader.getInstance().loadWithCrossFade(WorksNinePicDelegate.this.context, UriUtils.fromFile(new File(item)), imageView, true);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A 300 px cell grows to 303 px for the length of the pulse.
                        view.setScaleX(1.01f);
                        view.setScaleY(1.01f);
                        // 短暂放大后在后台等待100ms再恢复原始大小
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                            @Override
                            public Boolean doInBackground() throws Throwable {
                                // Only the delay matters; the returned value is ignored.
                                Thread.sleep(100);
                                return false;
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                view.setScaleX(1f);
                                view.setScaleY(1f);
                            }
                        });

                        // The path is published right away, without waiting for the pulse to
                        // finish.
                        if (subject != null) {
                            subject.onNext(item);
                        }
                    }
                });
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 1 dp converted to pixels, used for both the top and right gaps.
                int width = DensityUtils.dp2px(1f);

                // With no left or bottom offset, neighboring cells are separated by exactly 1 dp.
                // The last column still gets 1 dp on its right, and the first row 1 dp above it.
                outRect.left = 0;
                outRect.top = width;
                outRect.right = width;
                outRect.bottom = 0;
            }
        };
    }
}
