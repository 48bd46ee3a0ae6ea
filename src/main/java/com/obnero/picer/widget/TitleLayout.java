/*
 * Builds a title bar by inflating a bar layout with a back icon, a title, and a right-side text
 * and icon, then sizing them from the screen width. Tapping back finishes the hosting activity
 * unless an installed BackInterceptor returns true from shouldIntercept. Tapping either right view
 * forwards to the one listener set through setRightIcon. All three buttons share one timestamp, so
 * a tap on any of them within one second of the last accepted tap on any of them is dropped.
 */
package com.obnero.picer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obnero.picer.R;
import com.obnero.picer.BackInterceptor;
import com.obnero.picer.ScreenUtils;

/**
 * 顶部标题
 */
public class TitleLayout extends RelativeLayout {

    /**
     * Asked on each accepted back tap; a true result from shouldIntercept keeps the activity from
     * being finished.
     */
    private BackInterceptor interceptBackEvent;
    private TextView titleView;
    private ImageView backIcon;
    private TextView rightText;
    private ImageView rightIcon;
    private String titleText;
    /**
     * Stays null when the view is built with a context that is not an AppCompatActivity, and an
     * accepted back tap then does nothing.
     */
    private AppCompatActivity activity;
    /**
     * Side length of the square icons and height of the right text, in pixels; set once in
     * resizeIcons during construction.
     */
    private int realHeight;
    /**
     * One listener serves both the right text and the right icon; the view passed to onClick tells
     * which one was tapped.
     */
    private View.OnClickListener rightClickListener;
    /**
     * 点击时间，防快速点击
     */
    private long lastClickTime;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleLayout);
        titleText = typedArray.getString(R.styleable.TitleLayout_titleText);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the root gets its size from the LayoutParams given to
        // addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, null, false);
        backIcon = view.findViewById(R.id.iv_back);
        titleView = view.findViewById(R.id.tv_title);
        rightIcon = view.findViewById(R.id.iv_right);
        rightText = view.findViewById(R.id.tv_right);

        resizeIcons();
        // The bar is as wide as the screen width reported by ScreenUtils and as tall as its
        // content.
        addView(view, new LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                // The timestamp is taken before the interceptor is asked, so an intercepted back
                // tap still blocks taps for the next second.
                lastClickTime = System.currentTimeMillis();
                if (interceptBackEvent != null) {
                    if (interceptBackEvent.shouldIntercept()) {
                        return;
                    }
                }
                if (null != activity) {
                    activity.finish();
                }
            }
        });

        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
            }
        });

        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
            }
        });

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    private void resizeIcons() {
        ViewGroup.LayoutParams backLp = backIcon.getLayoutParams();
        // One eighth of the screen width: a 1080-pixel-wide screen gives 135-pixel icons.
        realHeight = (int) (ScreenUtils.getScreenWidth() * 0.125f);
        backLp.width = backLp.height = realHeight;
        backIcon.setLayoutParams(backLp);

        ViewGroup.LayoutParams rightIconLp = rightIcon.getLayoutParams();
        rightIconLp.width = rightIconLp.height = realHeight;
        rightIcon.setLayoutParams(rightIconLp);

        ViewGroup.LayoutParams rightTextLp = rightText.getLayoutParams();
        // Only the height is set; the right text keeps the width its layout gives it.
        rightTextLp.height = realHeight;
        rightText.setLayoutParams(rightTextLp);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            // Null or empty input clears the title.
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    public void setRight(String rightText) {
        if (this.rightText != null) {
            // Makes the right text visible even when the new text is empty.
            this.rightText.setVisibility(VISIBLE);
            this.rightText.setText(TextUtils.isEmpty(rightText) ? "" : rightText);
        }
    }

    public void setRightIcon(int icon, OnClickListener clickListener) {
        if (rightIcon != null) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageResource(icon);
            // Replaces the listener used by the right text too, not only the one used by the icon.
            rightClickListener = clickListener;
        }
    }

    public String getRightText() {
        if (rightText == null) {
            return "";
        }
        // Returns the shown right text without leading and trailing whitespace, or an empty string
        // if the view is absent.
        return rightText.getText().toString().trim();
    }

    public void setInterceptBackEvent(BackInterceptor interceptBackEvent) {
        this.interceptBackEvent = interceptBackEvent;
    }

    public int getRealHeight() {
        return realHeight;
    }
}
