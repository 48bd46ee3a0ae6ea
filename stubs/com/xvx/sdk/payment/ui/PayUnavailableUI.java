// Stand-in for the maker's billing SDK purchase and personal-data screens, which are not
// available here: a plain screen saying that the purchase service is not available.
package com.xvx.sdk.payment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PayUnavailableUI extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String MESSAGE = "购买服务在此不可用";

    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, PayUnavailableUI.class);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) setTitle(title);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(MESSAGE);
        setContentView(text);
    }
}
