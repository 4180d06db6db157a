package com.valsanor.splicingpicture;

/**
 * Drawable resource IDs use type byte 0x07 under package 0x7f. Each value must equal the ID that
 * the resource table gives that drawable. A stale value makes a lookup throw
 * Resources.NotFoundException or load a different image.
 */
public final class R$drawable {
    /**
     * Private so no instance is ever created. Every member is a static constant read through the
     * class.
     */
    private R$drawable() {}
    public static final int collage_footer_button=0x7f070061;
    public static final int collage_footer_button_context=0x7f070062;
    public static final int collage_ratio_bg=0x7f070063;
    public static final int collage_ratio_bg_pressed=0x7f070064;
    public static final int color_seek_bar = 0x7f070065;
    public static final int ic_agreement=0x7f070070;
    public static final int ic_back=0x7f070072;
    public static final int ic_bottom_me=0x7f070073;
    public static final int ic_camera=0x7f070074;
    public static final int ic_cancel=0x7f070075;
    public static final int ic_chang_bg=0x7f070076;
    public static final int ic_clear=0x7f070077;
    public static final int ic_close=0x7f070079;

    public static final int ic_colorpick=0x7f07007a;
    public static final int ic_colorpick_write=0x7f07007b;
    public static final int ic_cup=0x7f07007c;
    public static final int ic_cutting_blue=0x7f07007d;
    public static final int ic_cutting_one=0x7f07007e;
    public static final int ic_cutting_select=0x7f07007f;
    public static final int ic_dashboard_black_24dp=0x7f070080;
    public static final int ic_delete=0x7f070081;
    public static final int ic_disabled_picture=0x7f070082;
    public static final int ic_double_round=0x7f070083;
    public static final int ic_double_round_yellow=0x7f070084;
    public static final int ic_edit=0x7f070085;
    public static final int ic_edit_bg = 0x7f070086;
    public static final int ic_edit_blur = 0x7f070087;
    public static final int ic_edit_crop_square = 0x7f070088;
    public static final int ic_edit_cut = 0x7f070089;
    public static final int ic_edit_filter = 0x7f07008a;
    public static final int ic_edit_focus = 0x7f07008b;

    // 画笔
    public static final int ic_edit_pen = 0x7f07008c;

    public static final int ic_edit_rotation=0x7f07008d;
    public static final int ic_edit_square=0x7f07008e;
    public static final int ic_edit_text=0x7f07008f;
    public static final int ic_edit_yellow_pencil=0x7f070090;
    public static final int ic_email=0x7f070091;
    public static final int ic_face=0x7f070092;
    public static final int ic_filter_beautiful=0x7f070093;
    public static final int ic_filter_delete=0x7f070094;
    public static final int ic_filter_switch=0x7f070095;
    public static final int ic_help=0x7f070096;
    public static final int ic_helpinfo=0x7f070097;
    public static final int ic_home=0x7f070098;
    public static final int ic_home_black_24dp=0x7f070099;
    public static final int ic_icon_free=0x7f07009a;
    public static final int ic_icon_me=0x7f07009b;
    /**
     * 0x7f07009d is entry 0x009d of the drawable type. The index skips 0x009c after the entry
     * above, so the entries are not contiguous.
     */
    public static final int ic_launcher_background=0x7f07009d;
    public static final int ic_launcher_foreground=0x7f07009e;
    public static final int ic_linear=0x7f07009f;
    public static final int ic_linear_yellow=0x7f0700a0;
    public static final int ic_list_bottom=0x7f0700a1;
    public static final int ic_notifications_black_24dp=0x7f0700a8;
    public static final int ic_ok=0x7f0700a9;
    public static final int ic_photo=0x7f0700aa;
    public static final int ic_right=0x7f0700ab;
    public static final int ic_rotate=0x7f0700ac;
    public static final int ic_save=0x7f0700ad;
    public static final int ic_setting = 0x7f0700ae;
    public static final int ic_share=0x7f0700af;
    public static final int ic_stick=0x7f0700b0;
    public static final int ic_text=0x7f0700b1;
    public static final int ic_text_write=0x7f0700b2;

    /**
     * The index jumps here from 0x00b2 to 0x00de, so code must not step through these IDs by
     * arithmetic.
     */
    public static final int photo_editor_bg_password = 0x7f0700de;
    public static final int photo_editor_btn_clear= 0x7f0700df;
    public static final int photo_editor_btn_draw_color=0x7f0700e0;
    public static final int photo_editor_btn_flip_horizontal=0x7f0700e1;
    public static final int photo_editor_btn_flip_vertical=0x7f0700e2;
    public static final int photo_editor_btn_resize=0x7f0700e3;
    public static final int photo_editor_btn_rotate_left=0x7f0700e4;
    public static final int photo_editor_btn_rotate_right=0x7f0700e5;
    public static final int photo_editor_btn_row_back=0x7f0700e6;

    public static final int progress_bg=0x7f0700e8;
    /**
     * Another jump, from 0x00e8 to 0x0127. Sort order by name matches ID order here, but nothing
     * in these constants enforces that.
     */
    public static final int rectangle_black = 0x7f070127;
    public static final int rectangle_black2=0x7f070128;
    public static final int rectangle_black3=0x7f070129;
    public static final int rectangle_black4=0x7f07012a;
    public static final int rectangle_green=0x7f07012b;
    public static final int rectangle_orange=0x7f07012c;
    public static final int rectangle_purper=0x7f07012d;
    public static final int rectangle_three=0x7f07012e;
    public static final int rectangle_write=0x7f07012f;
    public static final int round_corners = 0x7f070130;
    public static final int round_corners_white=0x7f070131;
    public static final int selector_collage_ratio_button=0x7f070132;
    public static final int spinner_drawable=0x7f070133;
    public static final int spinner_drop_bg=0x7f070134;
    public static final int tab_bg=0x7f070135;
}
