/*
 * Fixed arrays of attribute resource ids that mix framework attributes with literal ids. Any code
 * that indexes into an array depends on the order of its entries, so entries must not be
 * reordered.
 */
package app.core;

public final class CodeEditTextAttrs {
    public static final int[] frameAttrs = {2130968708, 2130968982};
    public static final int[] viewAttrs = {
            android.R.attr.background, 2130969134, 2130969239, 2130969332};
    public static final int[] buttonAttrs = {
            2130969330, 2130969334, 2130969457, 2130969458, 2130969462};
    public static final int[] toolbarAttrs = {
            android.R.attr.textSize, android.R.attr.background, 2130969342, 2130969344, 2130969438};
}
