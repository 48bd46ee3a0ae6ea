/*
 * A ListView that shows the rows of a dialog's item list, styled from ItemsParams, with
 * DialogParams supplying any colour left unset. The constructor stores both parameter objects and
 * applies them at once, installing either the caller's adapter or the built-in ItemsAdapter.
 * ItemsAdapter takes the items as a List, any Iterable or an array and shows each as a TextView,
 * reusing recycled rows through a holder kept in the row's tag. An optional binder can change each
 * row after its text is set.
 */
package com.obnero.picer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ItemsListView extends ListView implements ItemsView {

    private DialogParams params;
    private ItemsParams itemsParams;
    private int backgroundColor;
    private int selectorColor;

    private BaseAdapter adapter;

    public ItemsListView(Context context, DialogParams params, ItemsParams itemsParams) {
        super(context);
        this.params = params;
        this.itemsParams = itemsParams;
        applyParams();
    }

    @Override
    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        setOnItemClickListener(itemClickListener);
    }

    private void applyParams() {
        // A colour of 0 in itemsParams means unset, so the dialog-wide colour is used; e.g.
        // itemsParams.backgroundColor 0 with params.backgroundColor 0xFFFFFFFF gives a white list.
        backgroundColor = itemsParams.backgroundColor != 0 ? itemsParams.backgroundColor : params.backgroundColor;
        selectorColor = itemsParams.backgroundColorPress != 0 ? itemsParams.backgroundColorPress : params.backgroundColorPress;
        setBackgroundColor(backgroundColor);
        setSelector(new ItemSelectorDrawable(0, selectorColor));
        setDivider(new ColorDrawable(DialogColors.DIVIDER));
        // The divider height, like the item sizes below, is passed through ScaleUtils.scaleValue
        // with the context before use.
        setDividerHeight(ScaleUtils.scaleValue(getContext(), itemsParams.dividerHeight));
        adapter = itemsParams.adapter;
        // A caller-supplied adapter in itemsParams.adapter replaces ItemsAdapter entirely.
        if (adapter == null) {//默认的Adapter样式
            adapter = new ItemsAdapter<>(getContext(), params, itemsParams);
        }
        setAdapter(adapter);
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public void setDismissListener(DismissListener listener) {

    }

    static class ItemsAdapter<T> extends BaseAdapter {
        private List<T> items;
        private Context context;

        private DialogParams params;
        private ItemsParams itemsParams;

        public ItemsAdapter(Context context, DialogParams params, ItemsParams itemsParams) {
            super();
            this.context = context;
            this.params = params;
            this.itemsParams = itemsParams;
            // A null entity leaves items null, so getCount returns 0 and getItem returns null.
            // Arrays are wrapped by Arrays.asList, which views the array instead of copying it; an
            // Iterable that is not a List is copied. Any other non-null type throws.
            Object entity = itemsParams.items;
            if (entity instanceof List) {
                items = (List<T>) entity;
            } else if (entity instanceof Iterable) {
                items = new ArrayList<>();
                for (T item : (Iterable<T>) entity) items.add(item);
            } else if (entity != null && entity.getClass().isArray()) {
                items = Arrays.asList((T[]) entity);
            } else if (entity != null) {
                throw new IllegalArgumentException("entity must be an Array or an Iterable.");
            }
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Ids are the positions, so they follow the items only while the list is unchanged.
            return position;
        }

        @Override
        public T getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            // A null convertView means there is no recycled row, so a TextView is built and styled
            // once; recycled rows keep that styling and only get new text in bindView.
            if (convertView == null) {
                holder = new ItemViewHolder();
                TextView textView = new TextView(context);
                convertView = textView;
                if (params.typeface != null) {
                    textView.setTypeface(params.typeface);
                }
                // Centring is the default; it is replaced below only when itemsParams.gravity is
                // nonzero.
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(itemsParams.textSize);
                textView.setTextColor(itemsParams.textColor);
                textView.setHeight(ScaleUtils.scaleValue(context, itemsParams.itemHeight));
                if (itemsParams.padding != null) {
                    // padding is read as four values in left, top, right, bottom order, matching
                    // setPadding; an array with fewer than four entries throws.
                    textView.setPadding(ScaleUtils.scaleValue(context, itemsParams.padding[0]),
                            ScaleUtils.scaleValue(context, itemsParams.padding[1]),
                            ScaleUtils.scaleValue(context, itemsParams.padding[2]),
                            ScaleUtils.scaleValue(context, itemsParams.padding[3]));
                }
                if (itemsParams.gravity != 0) {
                    textView.setGravity(itemsParams.gravity);
                }
                holder.textView = textView;
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            bindView(position, holder);
            return convertView;
        }

        private void bindView(int position, ItemViewHolder holder) {
            T data = getItem(position);
            // ItemLabel items show getLabel(), others toString(); String.valueOf turns a null
            // label into the text "null", while a null item throws on toString().
            String textStr = data instanceof ItemLabel ? ((ItemLabel) data).getLabel() : data.toString();
            holder.textView.setText(String.valueOf(textStr));
            ItemsViewBinder binder = itemsParams.viewBinder;
            // The binder runs after the default text is set, so it can override the text or style
            // for each position.
            if (binder != null) {
                binder.bind(holder.textView, data, position);
            }
        }

        /**
         * Kept in the row's tag so a recycled row finds its TextView without searching the view.
         */
        class ItemViewHolder {
            TextView textView;
        }
    }
}
