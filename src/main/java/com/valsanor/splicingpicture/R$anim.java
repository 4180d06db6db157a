package com.valsanor.splicingpicture;

/**
 * Animation resource IDs. Each value packs package 0x7f, type byte 0x01 and an entry index, so
 * 0x7f010029 is entry 0x0029. The values must match the built resource table.
 */
public final class R$anim {
    public static final int disappear = 0x7f010029;
    /**
     * Private so the class only ever serves as a holder of static constants.
     */
    private R$anim() {}
    public static final int grow_from_bottom=0x7f01003c;
    public static final int grow_from_bottomleft_to_topright=0x7f01003d;
    public static final int grow_from_bottomright_to_topleft=0x7f01003e;
    public static final int grow_from_top=0x7f01003f;
    public static final int grow_from_topleft_to_bottomright=0x7f010040;
    public static final int grow_from_topright_to_bottomleft=0x7f010041;

    public static final int photo_editor_shaking = 0x7f010049;

    public static final int photo_editor_slide_in_bottom = 0x7f01004a;
    public static final int pump_bottom=0x7f01005b;
    public static final int pump_top=0x7f01005c;
    public static final int rail=0x7f01005d;
    public static final int shrink_from_bottom=0x7f010060;
    public static final int shrink_from_bottomleft_to_topright=0x7f010061;
    public static final int shrink_from_bottomright_to_topleft=0x7f010062;
    public static final int shrink_from_top=0x7f010063;
    public static final int shrink_from_topleft_to_bottomright=0x7f010064;
    public static final int shrink_from_topright_to_bottomleft=0x7f010065;
    public static final int slide_in_bottom=0x7f010066;
    public static final int slide_in_left=0x7f010067;
    public static final int slide_in_right=0x7f010068;
    public static final int slide_out_bottom=0x7f010069;
    public static final int slide_out_left=0x7f01006a;
    public static final int slide_out_right=0x7f01006b;
}
