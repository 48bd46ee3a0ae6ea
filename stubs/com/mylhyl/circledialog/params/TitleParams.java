// Stand-in for com.mylhyl.circledialog.params.TitleParams (CircleDialog library, not available
// here). The dialog parts only ask whether a title is present, so it holds nothing.
package com.mylhyl.circledialog.params;

/**
 * This stub is empty; the library's TitleParams carries the title text and its style.
 */
public class TitleParams {
}
