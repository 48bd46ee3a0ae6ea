// Stand-in for com.mylhyl.circledialog.params.DialogParams (CircleDialog library, not available
// here): a plain holder with the fields the dialog parts read, named as they read them.
package com.mylhyl.circledialog.params;

import android.graphics.Typeface;

public class DialogParams {
    /** Corner radius in dp. */
    public int 鶝毙;
    /** Background colour. */
    public int 刴跒仍欖薑弿;
    /** Pressed colour. */
    public int 丨疷抎牎竅覮舢垭;
    /** Typeface of the texts; null for the default. */
    public Typeface 踦讛荕嗀倗檼繉歙繳羣雤;
}
