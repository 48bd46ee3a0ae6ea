// Stand-in for com.mylhyl.circledialog.params.DialogParams (CircleDialog library, not available
// here): a plain holder with the fields the dialog parts read, named as they read them.
package com.mylhyl.circledialog.params;

import android.graphics.Typeface;

public class DialogParams {
    /** Corner radius in dp. */
    public int radius;
    /** Background colour. */
    public int backgroundColor;
    /** Pressed colour. */
    public int backgroundColorPress;
    /** Typeface of the texts; null for the default. */
    public Typeface typeface;
}
