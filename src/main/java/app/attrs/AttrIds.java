/*
 * Holds five public constant arrays of integer attribute identifiers, one per widget kind that
 * each field names. The class is abstract and has no instance state, so the arrays are only
 * reached statically.
 */
package app.attrs;

public abstract class AttrIds {
    /**
     * The value 16843173 appears in both this array and toggleAttrs.
     */
    public static final int[] sliderAttrs = {16843173, 16843551, 16844359, 2130968615, 2130968749};
    public static final int[] drawerAttrs = {2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726};
    public static final int[] chipAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968717, 2130968727, 2130968728, 2130968729, 2130968884};
    public static final int[] cardAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] toggleAttrs = {16843173, 16844052};
}
