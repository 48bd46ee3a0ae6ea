// Stand-in for com.mylhyl.circledialog.internal.CircleParams (CircleDialog library, not
// available here): a plain holder with the fields the dialog parts read, named as they read them.
package com.mylhyl.circledialog.internal;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TitleParams;

public class CircleParams {
    /** The dialog's settings. */
    public DialogParams dialogParams;
    /** The title; null for none. */
    public TitleParams titleParams;
    /** The three buttons; null for each one absent. */
    public ButtonParams negativeParams;
    public ButtonParams positiveParams;
    public ButtonParams neutralParams;
}
