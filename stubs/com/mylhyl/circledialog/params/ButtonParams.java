// Stand-in for com.mylhyl.circledialog.params.ButtonParams (CircleDialog library, not available
// here): a plain holder with the fields the dialog parts read, named as they read them.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** Pressed colour; 0 takes the dialog's. */
    public int backgroundColorPress;
    /** Space above the buttons in dp. */
    public int topMargin;
}
