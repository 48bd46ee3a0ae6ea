/*
 * Inflates a row made of a left label, a SeekBar and a right label, sized to 20%, 60% and 20% of
 * the screen width. The right label mirrors the progress with an optional suffix. Progress changes
 * pass through an internal OnProgressChangeListener, which forwards the value to the listener set
 * by setListener and then rewrites the right label. setProgress also writes the label itself.
 */
package com.obnero.picer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obnero.picer.R;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.OnProgressChangeListener;

/**
 * 左右带文本的滑动条
 */
public class SeekBarWithMark extends RelativeLayout {

    private SeekBar seekBar;
    private TextView leftText, rightText;
    private String rightSuffix;
    /**
     * May be null; the right label still updates without it.
     */
    private OnProgressChangeListener progressListener;

    public SeekBarWithMark(Context context) {
        this(context, null);
    }

    public SeekBarWithMark(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarWithMark(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_seekbar_mark, null, false);
        seekBar = view.findViewById(R.id.seekBar);
        leftText = view.findViewById(R.id.tv_left);
        rightText = view.findViewById(R.id.tv_right);
        seekBar.setOnSeekBarChangeListener(new OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (progressListener != null) {
                    progressListener.onProgressChanged(progress);
                }
                // The label is written after the external listener is called, so it always shows
                // the latest progress.
                setRightStr(String.valueOf(progress));
            }
        });
        // Must come after the findViewById calls, because it reads the children's layout params.
        adjustLayoutWidth();
        addView(view, new LayoutParams(ScreenUtils.getScreenWidth(), LayoutParams.WRAP_CONTENT));
    }

    private void adjustLayoutWidth() {

        ViewGroup.LayoutParams leftTextParams = leftText.getLayoutParams();
        // On a 1080 px screen the three widths come out as 216, 648 and 216, which add up to the
        // full row width.
        leftTextParams.width = (int) (ScreenUtils.getScreenWidth() * 0.2f);
        leftText.setLayoutParams(leftTextParams);

        ViewGroup.LayoutParams seekBarParams = seekBar.getLayoutParams();
        seekBarParams.width = (int) (ScreenUtils.getScreenWidth() * 0.6f);
        seekBar.setLayoutParams(seekBarParams);

        ViewGroup.LayoutParams rightTextParams = rightText.getLayoutParams();
        rightTextParams.width = (int) (ScreenUtils.getScreenWidth() * 0.2f);
        rightText.setLayoutParams(rightTextParams);
    }

    /**
     * The right label is not changed here.
     */
    public void setMax(int max) {
        if (seekBar != null) {
            seekBar.setMax(max);
        }
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
        // Written directly as well, so the label is set even when the bar's value does not change
        // and no callback fires. The label shows the argument as given, while SeekBar keeps its
        // own value within its range.
        setRightStr(String.valueOf(progress));
    }

    public void setLeftStr(String leftStr) {
        if (leftText != null) {
            leftText.setText(leftStr);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setRightStr(String rightStr) {
        if (rightText != null) {
            // A null or empty suffix adds nothing; progress 30 with the suffix "%" shows "30%".
            rightText.setText(rightStr + (TextUtils.isEmpty(rightSuffix) ? "" : rightSuffix));
        }
    }

    public void setRightSuffixStr(String suffix) {
        // Takes effect at the next setRightStr call; the current label text is not rewritten.
        this.rightSuffix = suffix;
    }

    public void setListener(OnProgressChangeListener listener) {
        this.progressListener = listener;
    }

}
