package com.valsanor.splicingpicture;

/**
 * Dimension resource IDs use type byte 0x06. Each is a key to a dimension, not a pixel count.
 * 0x7f060052 is entry 0x0052, and passing it straight in as a size would give a value above two
 * billion instead of a margin.
 */
public final class R$dimen {
    /**
     * Private so the class only ever serves as a holder of static constants.
     */
    private R$dimen() {}

    /**
     * These are compile-time constants, so Java copies their values into every class that reads
     * them. After an ID changes, those classes must be recompiled, or they keep looking up the old
     * one.
     */
    public static final int activity_horizontal_margin = 0x7f060052;
    public static final int activity_vertical_margin = 0x7f060053;
    public static final int collage_context_button_style_min_width=0x7f060059;
    public static final int collage_ratio_button_height=0x7f06005a;
    public static final int collage_ratio_button_width=0x7f06005b;
    public static final int collage_ratio_text_size=0x7f06005c;
    public static final int collage_seek_bar_margin=0x7f06005d;
    public static final int fab_margin=0x7f0600a1;
    public static final int fontSize=0x7f0600a5;
    public static final int image_border_size=0x7f0600ad;
    public static final int image_edit_menu_item_size=0x7f0600ae;
    public static final int lib_thumb_save_size=0x7f0600b2;
    /**
     * The index jumps here from 0x00b2 to 0x023a, so neighbouring names do not imply neighbouring
     * IDs.
     */
    public static final int padding_normal = 0x7f06023a;
    public static final int padding_small=0x7f06023b;
    public static final int photo_editor_activity_horizontal_margin=0x7f06023c;
    public static final int photo_editor_activity_vertical_margin=0x7f06023d;
    public static final int photo_editor_back_text_size=0x7f06023e;
    public static final int photo_editor_bottom_back_button_margin=0x7f06023f;
    public static final int photo_editor_bottom_margin_caption=0x7f060240;
    public static final int photo_editor_bottom_menu_height = 0x7f060241;
    public static final int photo_editor_bottom_menu_item_margin=0x7f060242;
    public static final int photo_editor_btn_add_size=0x7f060243;
    public static final int photo_editor_btn_done_margin=0x7f060244;
    public static final int photo_editor_btn_store_size=0x7f060245;
    public static final int photo_editor_btn_store_top_margin=0x7f060246;
    public static final int photo_editor_center_text_top_margin=0x7f060247;
    public static final int photo_editor_description_text_size=0x7f060248;
    public static final int photo_editor_dialog_paint_size=0x7f060249;
    public static final int photo_editor_effect_thumbnail_height = 0x7f06024a;
    public static final int photo_editor_finger_width=0x7f06024b;
    public static final int photo_editor_focus_stroke_width=0x7f06024c;
    public static final int photo_editor_left_right_margin_caption=0x7f06024d;
    public static final int photo_editor_max_finger_width=0x7f06024e;
    public static final int photo_editor_menu_add_size=0x7f06024f;
    public static final int photo_editor_menu_item_package_height=0x7f060250;
    public static final int photo_editor_menu_text_size=0x7f060251;
    public static final int photo_editor_menu_thumbnail_package_size=0x7f060252;
    public static final int photo_editor_min_finger_width=0x7f060253;
    public static final int photo_editor_min_linear_focus_radius=0x7f060254;
    public static final int photo_editor_normal_topbar_height=0x7f060255;
    public static final int photo_editor_option_height=0x7f060256;
    public static final int photo_editor_store_item_bottom_margin=0x7f060257;
    public static final int photo_editor_store_item_description_text_size=0x7f060258;
    public static final int photo_editor_store_item_item_count_title_size=0x7f060259;
    public static final int photo_editor_store_item_price_view_with=0x7f06025a;
    public static final int photo_editor_store_item_thumbnail_size=0x7f06025b;
    public static final int photo_editor_store_item_title_size=0x7f06025c;
    public static final int photo_editor_store_slide_height=0x7f06025d;
    public static final int photo_editor_stroke_width=0x7f06025e;
    public static final int photo_editor_text_default_size=0x7f06025f;
    public static final int photo_editor_text_max_size=0x7f060260;
    public static final int photo_editor_text_min_size=0x7f060261;
    public static final int photo_editor_thumbnail_height = 0x7f060262;
    public static final int photo_editor_title_text_size=0x7f060263;
    public static final int photo_editor_toolbar_title=0x7f060264;
    public static final int photo_editor_top_back_button_size=0x7f060265;
    public static final int photo_editor_top_bar_height = 0x7f060266;
    public static final int photo_editor_top_margin_caption=0x7f060267;
    public static final int photo_editor_top_title_text_size=0x7f060268;
    public static final int photo_editor_topbar_height=0x7f060269;
    public static final int preview_text_size=0x7f060270;
    public static final int preview_text_view_height=0x7f060271;
    public static final int text_size_medium=0x7f06027f;
    public static final int text_size_small=0x7f060280;
    public static final int toolbar_height=0x7f060281;
    public static final int touch_area_interval=0x7f06028a;
}
