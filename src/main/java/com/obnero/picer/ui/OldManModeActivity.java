/*
 * Screen with a single switch for the elderly mode. It reads the stored mode and shows it, and on
 * every toggle it writes 1 or 0 through OldManModeUtils and updates the state label.
 */
package com.obnero.picer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.nil.sdk.ui.BaseAppCompatActivity;
import com.obnero.picer.OldManModeUtils;
import com.obnero.picer.R;

/**
 * 老年模式：打开或关闭，立即保存
 */
public class OldManModeActivity extends BaseAppCompatActivity {
    private TextView tvState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_man_mode);
        tvState = findViewById(R.id.tv_old_man_state);
        SwitchCompat switchMode = findViewById(R.id.switch_old_man_mode);
        findViewById(R.id.iv_old_man_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Mode 1 means on; any other stored value shows as off.
        boolean on = OldManModeUtils.getMode() == 1;
        // The switch is checked before its listener is attached, so setting the initial state does
        // not write the mode back.
        switchMode.setChecked(on);
        showState(on);
        switchMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OldManModeUtils.setMode(isChecked ? 1 : 0);
                showState(isChecked);
            }
        });
    }

    private void showState(boolean on) {
        tvState.setText(on ? "已打开" : "未打开");
    }
}
