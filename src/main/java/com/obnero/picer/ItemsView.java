/*
 * The item list a dialog talks to for clicks, dismissal and its own view.
 */
package com.obnero.picer;

import android.view.View;
import android.widget.AdapterView;

/**
 * A dialog's item list.
 */
interface ItemsView {
    void setItemClickListener(AdapterView.OnItemClickListener itemClickListener);

    View asView();

    void setDismissListener(DismissListener listener);
}
