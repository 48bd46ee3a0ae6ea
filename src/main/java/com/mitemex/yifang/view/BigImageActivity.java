/*
 * Shows full-size images in a horizontal list with a "current/total" page label. The intent
 * supplies an optional base URL, an array of image names and a start index. Each name is prefixed
 * with the base URL and handed to a BigImageDelegate. The list scrolls to the start index, and the
 * label updates whenever the scroll state changes. Tapping any image closes the screen.
 */
package com.mitemex.yifang.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitemex.yifang.delegate.BigImageDelegate;
import com.nil.sdk.ui.BaseAppCompatActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obnero.picer.R;

import java.util.ArrayList;
import java.util.List;

public class BigImageActivity extends BaseAppCompatActivity {

    /**
     * A raw List of the full image URLs, used for the total shown in the label.
     */
    private List images;

    private TextView pageIndicator;


    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splice_overlay);
        pageIndicator = findViewById(R.id.sin);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        String baseUrl = getIntent().getStringExtra("baseUrl");
        String[] imageNames = getIntent().getStringArrayExtra("images");
        // Defaults to 0 when the extra is absent. It is not checked against the list size.
        int index = getIntent().getIntExtra("index", 0);

        final BigImageDelegate delegate = new BigImageDelegate(this);
        delegate.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any tap closes the screen, whatever the position.
                finish();
            }
        });
        // The field images is assigned below, before any scroll can happen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    // With no items this is -1 (RecyclerView.NO_POSITION), so the label reads
                    // "0/0".
                    int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    pageIndicator.setText((first + 1) + "/" + BigImageActivity.this.images.size());
                }
            }
        });

        this.images = buildImageList(baseUrl, imageNames);
        delegate.addItems(this.images);
        recyclerView.scrollToPosition(index);

        // Shows the page from the intent before any scroll. For example, index 1 with three images
        // gives "2/3".
        pageIndicator.setText((index + 1) + "/" + this.images.size());
    }

    /**
     * Keeps every image in order. A null array gives an empty list, and a null or empty baseUrl
     * adds no prefix.
     */
    private List buildImageList(String baseUrl, String[] imageNames) {
        List res = new ArrayList();
        // Returning early keeps the list empty rather than failing on the loop.
        if (imageNames == null) return res;
        for (String image : imageNames) {
            res.add((TextUtils.isEmpty(baseUrl) ? "" : baseUrl) + image);
        }
        return res;
    }
}
