/*
 * Non-cancelable, lightly dimmed loading dialog that shows a SpinKitView spinner and an optional
 * line of text. The constructor inflates the layout and sizes the window. setStyle picks one of
 * twelve indicator drawables, hides the text and shows the dialog, and setMessage makes the text
 * visible again, so a message set before setStyle is hidden by it.
 */
package com.obnero.picer;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.Objects;

public class LoadingDialog extends Dialog {
    private SpinKitView spinKitView;
    private TextView progressText;
    private IndicatorStyle spinner;

    public LoadingDialog(Context context) {
        super(context, R.style.PopupDialog);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, so the size comes from the window attributes set below rather
        // than from the layout's root params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false);
        spinKitView = rootView.findViewById(R.id.spin_kit);
        progressText = rootView.findViewById(R.id.tv_progress);

        setContentView(rootView);
        // requireNonNull throws if the dialog has no window, before any attribute is changed.
        WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
        lp.dimAmount = 0.1f;
        // 计算白框大小
        lp.width = ScreenUtils.getScreenSize() / 4;
        // Width and height use the same quarter of the screen size, which gives a square box.
        lp.height = ScreenUtils.getScreenSize() / 4;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With both set to false, neither the back key nor an outside touch closes the dialog, so
        // callers must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setStyle(int style) {
        switch (style) {
            case 0:{
                spinner = new IndicatorCircle();
                break;
            }
            case 1:{
                spinner = new IndicatorPulse();
                break;
            }
            case 2:{
                spinner = new IndicatorWave();
                break;
            }
            case 3:{
                spinner = new IndicatorRing();
                break;
            }
            case 4:{
                spinner = new IndicatorDots();
                break;
            }
            case 5:{
                spinner = new IndicatorBounce();
                break;
            }
            case 6:{
                spinner = new IndicatorFold();
                break;
            }
            case 7:{
                spinner = new IndicatorFlip();
                break;
            }
            case 8:{
                spinner = new IndicatorGrid();
                break;
            }
            case 9:{
                spinner = new IndicatorSwing();
                break;
            }
            case 10:{
                spinner = new IndicatorSpin();
                break;
            }
            case 11:{
                spinner = new IndicatorPlane();
                break;
            }
            // Values outside 0 to 11 leave spinner unchanged, and it stays null if no valid style
            // was chosen earlier.
            default: break;
        }
        if (spinKitView != null) {
            spinKitView.setIndeterminateDrawable(spinner);
        }
        if (progressText != null) {
            progressText.setVisibility(View.GONE);
        }
        // Because show is called here, every setStyle call also opens the dialog.
        show();
    }

    public void setMessage(String message) {
        if (progressText != null) {
            progressText.setText(message);
            progressText.setVisibility(View.VISIBLE);
        }
    }
}
