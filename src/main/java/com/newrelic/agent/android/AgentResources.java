/*
 * Holds resource identifiers as static int fields, grouped into one nested class per kind:
 * attributes, colors, dimensions, drawables, view ids, integers, layouts, strings, styles and
 * styleables. The nested classes have no behavior and private constructors, so they act only as
 * namespaces, read as AgentResources.kind.name. The styleable class links back to attr: its int[]
 * arrays list attribute ids, several of them equal to attr values, and its index fields give
 * positions in those arrays. No field is final, so any code with access can reassign a value.
 */
package com.newrelic.agent.android;

/**
 * The class is final and has a private constructor, so other classes can't subclass or instantiate
 * it. Its only members are the nested holder classes and their static fields.
 */
public final class AgentResources {

    /**Prevent Class Instantiation **/
    private AgentResources() {

    }

    /**
     * Attribute ids. The values rise in the same order the field names sort, from alpha at
     * 2130968627 to ttcIndex at 2130970076. Several of them also appear in styleable arrays, which
     * is how the styleable index fields line up with them.
     */
    public static final class attr {
        /**
         * Same value as styleable.ColorStateListItem[3], the element that ColorStateListItem_alpha
         * = 3 selects.
         */
        public static int alpha = 2130968627;
        public static int font = 2130969195;
        /**
         * Element 0 of styleable.FontFamily. FontFamily_fontProviderAuthority has no initializer,
         * so it is 0 and points at this element.
         */
        public static int fontProviderAuthority = 2130969197;
        public static int fontProviderCerts = 2130969198;
        public static int fontProviderFetchStrategy = 2130969200;
        public static int fontProviderFetchTimeout = 2130969201;
        public static int fontProviderPackage = 2130969202;
        public static int fontProviderQuery = 2130969203;
        public static int fontProviderSystemFontFamily = 2130969204;
        /**
         * fontStyle through fontWeight (2130969205 to 2130969207) are elements 6 to 8 of
         * styleable.FontFamilyFont. They match the indexes FontFamilyFont_fontStyle = 6,
         * FontFamilyFont_fontVariationSettings = 7 and FontFamilyFont_fontWeight = 8.
         */
        public static int fontStyle = 2130969205;
        public static int fontVariationSettings = 2130969206;
        public static int fontWeight = 2130969207;
        /**
         * Equal to styleable.ColorStateListItem[4], the element that ColorStateListItem_lStar = 4
         * selects.
         */
        public static int lStar = 2130969325;
        public static int nestedScrollViewStyle = 2130969598;
        /**
         * queryPatterns and the next field, shortcutMatchRequired, are elements 0 and 1 of
         * styleable.Capability, in that order.
         */
        public static int queryPatterns = 2130969677;
        public static int shortcutMatchRequired = 2130969765;
        /**
         * Last element of styleable.FontFamilyFont, at index 9, which is the value
         * FontFamilyFont_ttcIndex holds.
         */
        public static int ttcIndex = 2130970076;

        /**
         * The constructor is private, so other classes can only read the static fields and can
         * never create an attr. The other nested classes follow the same pattern.
         */
        private attr() {
        }
    }

    /**
     * Color ids, ascending in name order. The two androidx_core_* entries (2131099675, 2131099676)
     * sort first and sit far below notification_action_color_filter at 2131100643.
     */
    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099675;
        public static int androidx_core_secondary_text_default_material_light = 2131099676;
        public static int notification_action_color_filter = 2131100643;
        public static int notification_icon_bg_color = 2131100644;
        public static int ripple_material_light = 2131100663;
        public static int secondary_text_default_material_light = 2131100667;
        public static int vector_tint_color = 2131100679;
        public static int vector_tint_theme_color = 2131100680;

        private color() {
        }
    }

    /**
     * Dimension ids in two gapless runs, one step per name in sorted order. The seven compat_*
     * values fill 2131165289 to 2131165295, and the fifteen notification_* values fill 2131166410
     * to 2131166424.
     */
    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165289;
        public static int compat_button_inset_vertical_material = 2131165290;
        public static int compat_button_padding_horizontal_material = 2131165291;
        public static int compat_button_padding_vertical_material = 2131165292;
        public static int compat_control_corner_material = 2131165293;
        public static int compat_notification_large_icon_max_height = 2131165294;
        public static int compat_notification_large_icon_max_width = 2131165295;
        public static int notification_action_icon_size = 2131166410;
        public static int notification_action_text_size = 2131166411;
        public static int notification_big_circle_margin = 2131166412;
        public static int notification_content_margin_start = 2131166413;
        public static int notification_large_icon_height = 2131166414;
        public static int notification_large_icon_width = 2131166415;
        public static int notification_main_column_padding_top = 2131166416;
        public static int notification_media_narrow_margin = 2131166417;
        public static int notification_right_icon_size = 2131166418;
        public static int notification_right_side_padding_top = 2131166419;
        public static int notification_small_icon_background_padding = 2131166420;
        public static int notification_small_icon_size_as_large = 2131166421;
        public static int notification_subtext_size = 2131166422;
        public static int notification_top_pad = 2131166423;
        public static int notification_top_pad_large_text = 2131166424;

        private dimen() {
        }
    }

    /**
     * Drawable ids, ascending by name but not gapless. notification_icon_background is 2131231394
     * and the next field, notification_template_icon_bg, is 2131231396, so an id can't be worked
     * out from its neighbour by adding 1.
     */
    public static final class drawable {
        public static int notification_action_background = 2131231387;
        public static int notification_bg = 2131231388;
        public static int notification_bg_low = 2131231389;
        public static int notification_bg_low_normal = 2131231390;
        public static int notification_bg_low_pressed = 2131231391;
        public static int notification_bg_normal = 2131231392;
        public static int notification_bg_normal_pressed = 2131231393;
        public static int notification_icon_background = 2131231394;
        public static int notification_template_icon_bg = 2131231396;
        public static int notification_template_icon_low_bg = 2131231397;
        public static int notification_tile_bg = 2131231398;
        public static int notify_panel_notification_icon_bg = 2131231399;

        private drawable() {
        }
    }

    /**
     * View and tag ids, ascending in the text order of the names. This is why
     * accessibility_custom_action_10 (2131361813) follows _1 (2131361812) and comes before _2
     * (2131361823). The 32 ids _0 to _31 fill 2131361811 to 2131361842 with no gaps, but the
     * numeric suffix is not the offset from _0.
     */
    public static final class ViewIds {
        public static int accessibility_action_clickable_span = 2131361807;
        public static int accessibility_custom_action_0 = 2131361811;
        public static int accessibility_custom_action_1 = 2131361812;
        public static int accessibility_custom_action_10 = 2131361813;
        public static int accessibility_custom_action_11 = 2131361814;
        public static int accessibility_custom_action_12 = 2131361815;
        public static int accessibility_custom_action_13 = 2131361816;
        public static int accessibility_custom_action_14 = 2131361817;
        public static int accessibility_custom_action_15 = 2131361818;
        public static int accessibility_custom_action_16 = 2131361819;
        public static int accessibility_custom_action_17 = 2131361820;
        public static int accessibility_custom_action_18 = 2131361821;
        public static int accessibility_custom_action_19 = 2131361822;
        public static int accessibility_custom_action_2 = 2131361823;
        public static int accessibility_custom_action_20 = 2131361824;
        public static int accessibility_custom_action_21 = 2131361825;
        public static int accessibility_custom_action_22 = 2131361826;
        public static int accessibility_custom_action_23 = 2131361827;
        public static int accessibility_custom_action_24 = 2131361828;
        public static int accessibility_custom_action_25 = 2131361829;
        public static int accessibility_custom_action_26 = 2131361830;
        public static int accessibility_custom_action_27 = 2131361831;
        public static int accessibility_custom_action_28 = 2131361832;
        public static int accessibility_custom_action_29 = 2131361833;
        public static int accessibility_custom_action_3 = 2131361834;
        public static int accessibility_custom_action_30 = 2131361835;
        public static int accessibility_custom_action_31 = 2131361836;
        public static int accessibility_custom_action_4 = 2131361837;
        public static int accessibility_custom_action_5 = 2131361838;
        public static int accessibility_custom_action_6 = 2131361839;
        public static int accessibility_custom_action_7 = 2131361840;
        public static int accessibility_custom_action_8 = 2131361841;
        public static int accessibility_custom_action_9 = 2131361842;
        public static int action_container = 2131361865;
        public static int action_divider = 2131361867;
        public static int action_image = 2131361868;
        public static int action_text = 2131361875;
        public static int actions = 2131361876;
        public static int androidx_compose_ui_view_composition_context = 2131361893;
        public static int async = 2131361904;
        public static int blocking = 2131361922;
        public static int chronometer = 2131361982;
        public static int compose_view_saveable_id_tag = 2131362008;
        public static int consume_window_insets_tag = 2131362013;
        public static int dialog_button = 2131362093;
        public static int forever = 2131362218;
        public static int hide_in_inspector_tag = 2131362264;
        public static int icon = 2131362305;
        public static int icon_group = 2131362307;
        public static int info = 2131362325;
        public static int inspection_slot_table_set = 2131362332;
        public static int italic = 2131362337;
        public static int line1 = 2131362370;
        public static int line3 = 2131362371;
        public static int newrelic_privacy = 2131362471;
        public static int normal = 2131362475;
        public static int notification_background = 2131362477;
        public static int notification_main_column = 2131362478;
        public static int notification_main_column_container = 2131362479;
        public static int right_icon = 2131362558;
        public static int right_side = 2131362559;
        public static int tag_accessibility_actions = 2131362661;
        public static int tag_accessibility_clickable_spans = 2131362662;
        public static int tag_accessibility_heading = 2131362663;
        public static int tag_accessibility_pane_title = 2131362664;
        public static int tag_on_apply_window_listener = 2131362666;
        public static int tag_on_receive_content_listener = 2131362667;
        public static int tag_on_receive_content_mime_types = 2131362668;
        public static int tag_screen_reader_focusable = 2131362669;
        public static int tag_state_description = 2131362670;
        public static int tag_transition_group = 2131362672;
        public static int tag_unhandled_key_event_manager = 2131362673;
        public static int tag_unhandled_key_listeners = 2131362674;
        public static int tag_window_insets_animation_callback = 2131362675;
        public static int text = 2131362678;
        public static int text2 = 2131362679;
        public static int time = 2131362696;
        public static int title = 2131362697;
        public static int view_tree_lifecycle_owner = 2131362758;
        public static int view_tree_on_back_pressed_dispatcher_owner = 2131362759;
        public static int view_tree_saved_state_registry_owner = 2131362760;
        public static int view_tree_view_model_store_owner = 2131362761;
        public static int wrapped_composition_tag = 2131362777;

        private ViewIds() {
        }
    }

    /**
     * Holds a single integer resource id.
     */
    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427409;

        private integer() {
        }
    }

    /**
     * Layout ids rising with the names, from custom_dialog at 2131558455 to
     * notification_template_part_time at 2131558658.
     */
    public static final class layout {
        public static int custom_dialog = 2131558455;
        public static int notification_action = 2131558644;
        public static int notification_action_tombstone = 2131558645;
        public static int notification_template_custom_big = 2131558652;
        public static int notification_template_icon_group = 2131558653;
        public static int notification_template_part_chronometer = 2131558657;
        public static int notification_template_part_time = 2131558658;

        private layout() {
        }
    }

    /**
     * String ids, ascending with the names. close_drawer and close_sheet are adjacent (2131951701,
     * 2131951702), but neighbours elsewhere can be far apart: module_name is 2131952086, while
     * indeterminate just before it is 2131951966.
     */
    public static final class string {
        public static int close_drawer = 2131951701;
        public static int close_sheet = 2131951702;
        public static int default_error_message = 2131951860;
        public static int default_popup_window_title = 2131951862;
        public static int dropdown_menu = 2131951864;
        public static int in_progress = 2131951965;
        public static int indeterminate = 2131951966;
        public static int module_name = 2131952086;
        public static int navigation_menu = 2131952182;
        public static int not_selected = 2131952183;
        public static int range_end = 2131952193;
        public static int range_start = 2131952194;
        public static int selected = 2131952204;
        public static int status_bar_notification_info_overflow = 2131952222;
        public static int switch_role = 2131952224;
        public static int tab = 2131952225;
        public static int template_percent = 2131952227;

        private string() {
        }
    }

    /**
     * Style ids ascending with the names, with the capitals sorting D, F, T, W. They run from
     * DialogWindowTheme at 2132017452 to Widget_Compat_NotificationActionText at 2132018168.
     */
    public static final class style {
        public static int DialogWindowTheme = 2132017452;
        public static int FloatingDialogWindowTheme = 2132017488;
        public static int TextAppearance_Compat_Notification = 2132017739;
        public static int TextAppearance_Compat_Notification_Info = 2132017740;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017742;
        public static int TextAppearance_Compat_Notification_Time = 2132017745;
        public static int TextAppearance_Compat_Notification_Title = 2132017747;
        public static int Widget_Compat_NotificationActionContainer = 2132018167;
        public static int Widget_Compat_NotificationActionText = 2132018168;

        private style() {
        }
    }

    /**
     * Each int[] lists the attribute ids that make up one group, and each field named
     * Group_attribute is the position of that attribute in the Group array. For example,
     * Capability is {2130969677, 2130969765}, which are the values of attr.queryPatterns and
     * attr.shortcutMatchRequired, so Capability_queryPatterns is 0 and
     * Capability_shortcutMatchRequired is 1. Every array is sorted ascending. An array and its
     * index fields must change together: reordering an array without renumbering its indexes makes
     * them select the wrong attribute.
     */
    public static final class styleable {
        /**
         * This field has no initializer, so Java gives it 0. The same holds for
         * ColorStateListItem_android_color, FontFamilyFont_android_font,
         * FontFamily_fontProviderAuthority, GradientColorItem_android_color and
         * GradientColor_android_startColor, and each of them selects the first element of its
         * array.
         */
        public static int Capability_queryPatterns;
        public static int Capability_shortcutMatchRequired = 1;
        /**
         * Index 3 of ColorStateListItem. The element there is 2130968627, equal to attr.alpha.
         */
        public static int ColorStateListItem_alpha = 3;
        /**
         * The android_* indexes point at the smaller leading values of their array, none of which
         * appears in attr. Here, index 1 selects 16843551.
         */
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font;
        /**
         * In FontFamilyFont, indexes 0 to 4 are the android_* entries and indexes 5 to 9 are the
         * ones shared with attr. For example, FontFamilyFont_fontWeight = 8 picks 2130969207,
         * which is attr.fontWeight.
         */
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        /**
         * Index 2 of FontFamily selects 2130969199, a value with no field in attr, unlike its
         * neighbours at indexes 1 and 3.
         */
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        /**
         * The GradientColor indexes are declared in name order, not index order; for example,
         * centerColor is 7 but centerX is 3. Together they cover 0 to 11, each value once.
         */
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        /**
         * Capability holds two ids, so the only valid indexes are 0 and 1.
         */
        public static int[] Capability = {2130969677, 2130969765};
        /**
         * Five elements, for indexes 0 to 4. Its first value, 16843173, is also
         * GradientColorItem[0], and both groups name that position android_color.
         */
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968627, 2130969325};
        /**
         * Eight elements, matching the FontFamily indexes 0 to 7.
         */
        public static int[] FontFamily = {2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
                2130969203, 2130969204};
        /**
         * Ten elements, matching the FontFamilyFont indexes 0 to 9.
         */
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969195, 2130969205,
                2130969206, 2130969207, 2130970076};
        /**
         * Twelve elements. GradientColor_android_endY = 11 selects the last one, 16844051.
         */
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Two elements, for GradientColorItem_android_color = 0 and
         * GradientColorItem_android_offset = 1.
         */
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
