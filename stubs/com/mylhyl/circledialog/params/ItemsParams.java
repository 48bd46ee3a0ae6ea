// Stand-in for com.mylhyl.circledialog.params.ItemsParams (CircleDialog library, not available
// here): a plain holder with the fields ItemsListView reads, named as it reads them.
package com.mylhyl.circledialog.params;

import android.widget.BaseAdapter;

import com.obnero.picer.ItemsViewBinder;

public class ItemsParams {
    /** The items: an array or a List. */
    public Object 轫吸热摁钚囡鮤褖褁浭;
    /** An adapter that replaces the default one; null for the default. */
    public BaseAdapter 頄输疮爮臾;
    /** Background colour; 0 takes the dialog's. */
    public int 墠禡刐艂忔欵荊豇啣揵鈲;
    /** Pressed colour; 0 takes the dialog's. */
    public int 蠆譙櫨滈琛沜谒屋耟鐉;
    /** Divider height. */
    public int 匯歃罗儿幥嗆蚺勨妺糈僰;
    /** Item height. */
    public int 鐢蔣珁悐炠綳気諗敄;
    /** Text size. */
    public int 桎熝鷧芃閒蠾鯰磘鍴铔;
    /** Text colour. */
    public int 騔潠驏燯;
    /** Item padding: left, top, right, bottom; null for none. */
    public int[] 糊靎哢粅岪峜馨萓;
    /** Text gravity; 0 keeps it centred. */
    public int 丨疷抎牎竅覮舢垭;
    /** Runs after each item's text is set; null for none. */
    public ItemsViewBinder 颞媯糶乽埘馝欼掇揯鰺铕娡;
}
