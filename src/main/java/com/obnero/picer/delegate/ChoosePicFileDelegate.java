/*
 * Shows picture files in a three-column grid and lets the user pick up to maxSelectionSize of
 * them, in order. Entries of data type 1 draw the cl_type view and only forward taps to the
 * FileClickListener. Every other entry loads its cover image and toggles its membership in the
 * BoundedQueue selectedPics. In multi-pick mode each selected cover shows its 1-based place in the
 * queue, while single-pick mode swaps the previous pick for the new one. All taps share one 200 ms
 * debounce timestamp.
 */
package com.obnero.picer.delegate;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnero.picer.BoundedQueue;
import com.obnero.picer.DensityUtils;
import com.obnero.picer.FileClickListener;
import com.obnero.picer.ImageLoader;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseRefreshRecyclerViewManager;
import com.obnero.picer.bean.FileEntity;

import java.util.ArrayList;
import java.util.Queue;

public class ChoosePicFileDelegate extends BaseRefreshRecyclerViewManager {

    /**
     * Its max size, set once from the constructor, decides between single-pick and multi-pick
     * handling everywhere in the adapter.
     */
    final BoundedQueue<FileEntity>  selectedPics;
    final FileClickListener picClickListener;
    /**
     * Shared by every cell, so a tap on any item within 200 ms of the last accepted tap on any
     * other item is ignored too.
     */
    long lastClickTime;


    public Queue<FileEntity> getSelectedPics(){
        return selectedPics.getQueue();
    }


    public ChoosePicFileDelegate(View root,  int maxSelectionSize,FileClickListener picClickListener) {
        super(root);
        this.picClickListener = picClickListener;
        this.selectedPics = new BoundedQueue<>(maxSelectionSize);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<FileEntity, BaseViewHolder>(R.layout.item_pic, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, FileEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(@NonNull BaseViewHolder holder, final FileEntity entity) {

                // Data type 1 entries never show a check or cover and never enter selectedPics, so
                // a tap only reaches the listener.
                if(entity.getDataType()==1){
                    holder.setVisible(R.id.cl_type,true);
                    holder.setVisible(R.id.cl_check,false);
                    holder.setVisible(R.id.iv_cover,false);
                    holder.itemView.setOnClickListener(v -> {
                        if(System.currentTimeMillis() - lastClickTime < 200L) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        if (picClickListener != null) {
                            picClickListener.onFileClick(entity);
                        }
                    });
                }else {
                    holder.setVisible(R.id.cl_type,false);
                    holder.setVisible(R.id.iv_cover,true);
                    // Hidden first because cells are recycled, and a view last bound to a numbered
                    // pick would otherwise keep its number.
                    holder.setVisible(R.id.tv_number,false);
                    ImageView imageView = holder.getView(R.id.iv_cover);
                    ImageLoader.getInstance().loadWithCrossFade(ChoosePicFileDelegate.this.context, entity.getUri(), imageView, true);
                    boolean selected = selectedPics.contains(entity);
                    holder.setVisible(R.id.cl_check, selected);
                    if(selectedPics.getMaxSize()>1 && selected){
                        holder.setVisible(R.id.iv_nike,false);
                        holder.setVisible(R.id.tv_number,true);
                        // indexOf is zero-based, so the first pick in the queue shows 1, the
                        // second 2, and so on.
                        holder.setText(R.id.tv_number, String.valueOf(selectedPics.indexOf(entity) + 1));
                    }
                    holder.itemView.setOnClickListener(v -> {
                        if(System.currentTimeMillis() - lastClickTime < 200L) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        if (selectedPics.contains(entity)) {
                            // In multi-pick mode removing a pick can change the numbers of the
                            // others. For example, picks A, B, C shown as 1, 2, 3 become B 1 and C
                            // 2 once A goes, so every cell is redrawn. A single pick only affects
                            // its own cell.
                            selectedPics.remove(entity);
                            if(selectedPics.getMaxSize()==1){
                                notifyItemChanged(getData().indexOf(entity));
                            }else {
                                notifyDataSetChanged();
                            }
                        } else {
                            if(selectedPics.getMaxSize()==1){
                                // The returned item is the pick that was pushed out, and its cell
                                // must drop its check. When null comes back there is no old cell
                                // to redraw.
                                FileEntity evictingItem = selectedPics.addEvicting(entity);
                                if(evictingItem!=null) {
                                    notifyItemChanged(getData().indexOf(evictingItem));
                                }
                                notifyItemChanged(getData().indexOf(entity));
                            }else {
                                int oldSize = selectedPics.size();
                                selectedPics.offer(entity);
                                // Below capacity the new pick is added and the other picks keep
                                // their numbers, so redrawing one cell is enough. At capacity
                                // every cell is redrawn.
                                if (oldSize < selectedPics.getMaxSize()) {
                                    notifyItemChanged(getData().indexOf(entity));
                                } else {
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }

            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context,3);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = DensityUtils.dp2px(5f);
                // 每行最后一列不设置右边间距
                int position = parent.getChildAdapterPosition(view);
                // Positions 2, 5, 8 and so on are the third column. For example, 7 % 3 = 1 is the
                // middle column and still gets 5 dp on its right.
                boolean isLastInRow  = position % 3 == 2;
                if (!isLastInRow) {
                    outRect.right = space;
                }
                // 所有条目都设置底部间距
                outRect.bottom = space;
            }
        };
    }

    /**
     * 清空选择的图片
     */
    public void clearSelection() {
        // Empties the queue and redraws, so no check mark outlives its pick.
        if(selectedPics!=null){
            selectedPics.clear();
            getAdapter().notifyDataSetChanged();
        }
    }

}
