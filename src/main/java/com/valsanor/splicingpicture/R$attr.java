package com.valsanor.splicingpicture;

/**
 * Attribute IDs use type byte 0x03 under package 0x7f, so 0x7f030202 is entry 0x0202 of that type.
 * This run is consecutive, so each entry is one more than the one above it.
 */
public final class R$attr {
    private R$attr() {}
    public static final int hlv_absHListViewStyle=0x7f030202;
    public static final int hlv_childDivider=0x7f030203;
    public static final int hlv_childIndicator=0x7f030204;
    public static final int hlv_childIndicatorGravity=0x7f030205;
    public static final int hlv_childIndicatorPaddingLeft=0x7f030206;
    public static final int hlv_childIndicatorPaddingTop=0x7f030207;
    public static final int hlv_dividerWidth=0x7f030208;
    public static final int hlv_expandableListViewStyle=0x7f030209;
    public static final int hlv_footerDividersEnabled=0x7f03020a;
    public static final int hlv_groupIndicator=0x7f03020b;
    public static final int hlv_headerDividersEnabled=0x7f03020c;
    public static final int hlv_indicatorGravity=0x7f03020d;
    public static final int hlv_indicatorPaddingLeft=0x7f03020e;
    public static final int hlv_indicatorPaddingTop=0x7f03020f;
    public static final int hlv_listPreferredItemWidth=0x7f030210;
    public static final int hlv_listViewStyle=0x7f030211;
    public static final int hlv_measureWithChild=0x7f030212;
    public static final int hlv_overScrollFooter=0x7f030213;
    public static final int hlv_overScrollHeader=0x7f030214;
    public static final int hlv_stackFromRight=0x7f030215;
    public static final int hlv_transcriptMode=0x7f030216;
}
