package com.valsanor.splicingpicture;

/**
 * Color resource IDs use type byte 0x05. They are lookup keys, not ARGB values. Drawing with
 * 0x7f050022 directly would read it as a color with alpha 0x7f, not as the black it names.
 */
public final class R$color {
    private R$color() {}
    public static final int bg_edit_image=0x7f050021;
    public static final int black=0x7f050022;
    public static final int blue=0x7f050023;
    public static final int blue_green=0x7f050024;
    public static final int blue_green2=0x7f050025;
    public static final int color_bg=0x7f050036;
    public static final int color_primary=0x7f050037;
    public static final int dalogbg_color=0x7f050038;
    public static final int dark_status = 0x7f050039;
    public static final int footer_button_color_pressed=0x7f050067;
    public static final int gray=0x7f05006a;
    public static final int gray_1=0x7f05006b;
    public static final int gray_2=0x7f05006c;
    public static final int green=0x7f05006d;
    public static final int image_edit_text_normal_bottombar=0x7f050070;
    public static final int image_edit_text_selected_bottombar=0x7f050071;
    public static final int light_gray=0x7f050072;
    /**
     * The index jumps here from 0x0072 to 0x0203, so an ID cannot be worked out by adding one to
     * its neighbour.
     */
    public static final int orange=0x7f050203;
    public static final int photo_editor_actionbar_text=0x7f050204;
    public static final int photo_editor_bg=0x7f050205;
    public static final int photo_editor_bg_full_screen_dialog=0x7f050206;
    public static final int photo_editor_bg_mask=0x7f050207;
    public static final int photo_editor_bottom_store_text_color=0x7f050208;
    public static final int photo_editor_caption_bg=0x7f050209;
    public static final int photo_editor_mask_color=0x7f05020a;
    public static final int photo_editor_meme_hint=0x7f05020b;
    public static final int photo_editor_separate_color=0x7f05020c;
    public static final int purper=0x7f050241;
    public static final int purple_200=0x7f050242;
    public static final int purple_500=0x7f050243;
    public static final int purple_700=0x7f050244;
    public static final int red = 0x7f050246;
    public static final int red_purple=0x7f050247;
    public static final int red_purple2=0x7f050248;
    public static final int second_color=0x7f05024b;
    public static final int teal_200=0x7f050256;
    public static final int teal_700=0x7f050257;
    public static final int title_bar=0x7f05025b;
    public static final int title_blue=0x7f05025c;
    public static final int title_pink=0x7f05025d;
    public static final int transparent=0x7f050260;
    public static final int two_level=0x7f050269;
    public static final int white=0x7f050286;
    public static final int yellow = 0x7f050287;
}
