// Stand-in for com.mylhyl.circledialog.internal.CircleParams (CircleDialog library, not
// available here): a plain holder with the fields the dialog parts read, named as they read them.
package com.mylhyl.circledialog.internal;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TitleParams;

public class CircleParams {
    /** The dialog's settings. */
    public DialogParams 轫吸热摁钚囡鮤褖褁浭;
    /** The title; null for none. */
    public TitleParams 鐢蔣珁悐炠綳気諗敄;
    /** The three buttons; null for each one absent. */
    public ButtonParams 墠禡刐艂忔欵荊豇啣揵鈲;
    public ButtonParams 騔潠驏燯;
    public ButtonParams 刴跒仍欖薑弿;
}
