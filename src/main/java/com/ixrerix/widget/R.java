package com.ixrerix.widget;

public final class R {
    public static final class attr {
        /**
         * Spinner style used in dropdown mode.
         */
        public static final int dropDownSpinnerStyle  = com.altevan.search.R.attr.dropDownSpinnerStyle;
        /**
         * Default Spinner style.
         */
        public static final int spinnerStyle  = com.altevan.search.R.attr.spinnerStyle;
    }
    public static final class drawable {
        public static final int list_focused_holo = com.altevan.search.R.drawable.list_focused_holo;
        public static final int list_longpressed_holo = com.altevan.search.R.drawable.list_longpressed_holo;
        public static final int list_pressed_holo_dark = com.altevan.search.R.drawable.list_pressed_holo_dark;
        public static final int list_pressed_holo_light = com.altevan.search.R.drawable.list_pressed_holo_light;
        public static final int list_selector_background = com.altevan.search.R.drawable.list_selector_background;
        public static final int list_selector_background_disabled = com.altevan.search.R.drawable.list_selector_background_disabled;
        public static final int list_selector_background_disabled_light = com.altevan.search.R.drawable.list_selector_background_disabled_light;
        public static final int list_selector_background_focus = com.altevan.search.R.drawable.list_selector_background_focus;
        public static final int list_selector_background_focused_light = com.altevan.search.R.drawable.list_selector_background_focused_light;
        public static final int list_selector_background_light = com.altevan.search.R.drawable.list_selector_background_light;
        public static final int list_selector_background_longpress = com.altevan.search.R.drawable.list_selector_background_longpress;
        public static final int list_selector_background_longpress_light = com.altevan.search.R.drawable.list_selector_background_longpress_light;
        public static final int list_selector_background_pressed = com.altevan.search.R.drawable.list_selector_background_pressed;
        public static final int list_selector_background_pressed_light = com.altevan.search.R.drawable.list_selector_background_pressed_light;
        public static final int list_selector_background_transition = com.altevan.search.R.drawable.list_selector_background_transition;
        public static final int list_selector_background_transition_holo_dark = com.altevan.search.R.drawable.list_selector_background_transition_holo_dark;
        public static final int list_selector_background_transition_holo_light = com.altevan.search.R.drawable.list_selector_background_transition_holo_light;
        public static final int list_selector_background_transition_light = com.altevan.search.R.drawable.list_selector_background_transition_light;
        public static final int list_selector_disabled_holo_dark = com.altevan.search.R.drawable.list_selector_disabled_holo_dark;
        public static final int list_selector_disabled_holo_light = com.altevan.search.R.drawable.list_selector_disabled_holo_light;
        public static final int list_selector_holo_dark = com.altevan.search.R.drawable.list_selector_holo_dark;
        public static final int list_selector_holo_light = com.altevan.search.R.drawable.list_selector_holo_light;
        public static final int spinner_ab_default_holo_dark = com.altevan.search.R.drawable.spinner_ab_default_holo_dark;
        public static final int spinner_ab_default_holo_light = com.altevan.search.R.drawable.spinner_ab_default_holo_light;
        public static final int spinner_ab_disabled_holo_dark = com.altevan.search.R.drawable.spinner_ab_disabled_holo_dark;
        public static final int spinner_ab_disabled_holo_light = com.altevan.search.R.drawable.spinner_ab_disabled_holo_light;
        public static final int spinner_ab_focused_holo_dark = com.altevan.search.R.drawable.spinner_ab_focused_holo_dark;
        public static final int spinner_ab_focused_holo_light = com.altevan.search.R.drawable.spinner_ab_focused_holo_light;
        public static final int spinner_ab_holo_dark = com.altevan.search.R.drawable.spinner_ab_holo_dark;
        public static final int spinner_ab_holo_light = com.altevan.search.R.drawable.spinner_ab_holo_light;
        public static final int spinner_ab_pressed_holo_dark = com.altevan.search.R.drawable.spinner_ab_pressed_holo_dark;
        public static final int spinner_ab_pressed_holo_light = com.altevan.search.R.drawable.spinner_ab_pressed_holo_light;
        public static final int spinner_background = com.altevan.search.R.drawable.spinner_background;
        public static final int spinner_background_holo_dark = com.altevan.search.R.drawable.spinner_background_holo_dark;
        public static final int spinner_background_holo_light = com.altevan.search.R.drawable.spinner_background_holo_light;
        public static final int spinner_default_holo_dark = com.altevan.search.R.drawable.spinner_default_holo_dark;
        public static final int spinner_default_holo_light = com.altevan.search.R.drawable.spinner_default_holo_light;
        public static final int spinner_disabled_holo_dark = com.altevan.search.R.drawable.spinner_disabled_holo_dark;
        public static final int spinner_disabled_holo_light = com.altevan.search.R.drawable.spinner_disabled_holo_light;
        public static final int spinner_dropdown_background = com.altevan.search.R.drawable.spinner_dropdown_background;
        public static final int spinner_dropdown_background_down = com.altevan.search.R.drawable.spinner_dropdown_background_down;
        public static final int spinner_dropdown_background_up = com.altevan.search.R.drawable.spinner_dropdown_background_up;
        public static final int spinner_focused_holo_dark = com.altevan.search.R.drawable.spinner_focused_holo_dark;
        public static final int spinner_focused_holo_light = com.altevan.search.R.drawable.spinner_focused_holo_light;
        public static final int spinner_normal = com.altevan.search.R.drawable.spinner_normal;
        public static final int spinner_press = com.altevan.search.R.drawable.spinner_press;
        public static final int spinner_pressed_holo_dark = com.altevan.search.R.drawable.spinner_pressed_holo_dark;
        public static final int spinner_pressed_holo_light = com.altevan.search.R.drawable.spinner_pressed_holo_light;
        public static final int spinner_select = com.altevan.search.R.drawable.spinner_select;
    }
    public static final class style {
        public static final int Theme = com.altevan.search.R.style.Theme;
        public static final int Theme_Holo = com.altevan.search.R.style.Theme_Holo;
        public static final int Theme_Holo_Light = com.altevan.search.R.style.Theme_Holo_Light;
        public static final int Widget = com.altevan.search.R.style.Widget;
        public static final int Widget_Holo_Light_Spinner = com.altevan.search.R.style.Widget_Holo_Light_Spinner;
        public static final int Widget_Holo_Light_Spinner_DropDown = com.altevan.search.R.style.Widget_Holo_Light_Spinner_DropDown;
        public static final int Widget_Holo_Spinner = com.altevan.search.R.style.Widget_Holo_Spinner;
        public static final int Widget_Holo_Spinner_DropDown = com.altevan.search.R.style.Widget_Holo_Spinner_DropDown;
        public static final int Widget_Spinner = com.altevan.search.R.style.Widget_Spinner;
        public static final int Widget_Spinner_DropDown = com.altevan.search.R.style.Widget_Spinner_DropDown;
    }
    public static final class styleable {
        /** Attributes that can be used with a Theme element.
         @see #Theme_dropDownSpinnerStyle
         @see #Theme_spinnerStyle
         */
        public static final int[] Theme = {
                com.altevan.search.R.attr.dropDownSpinnerStyle, com.altevan.search.R.attr.spinnerStyle
        };
        /**
         * <p>This symbol is the offset where the {@link com.ixrerix.widget.R.attr#dropDownSpinnerStyle}
         * attribute's value can be found in the {@link #Theme} array.
         */
        public static final int Theme_dropDownSpinnerStyle = 0;
        /**
         * <p>This symbol is the offset where the {@link com.ixrerix.widget.R.attr#spinnerStyle}
         * attribute's value can be found in the {@link #Theme} array.
         */
        public static final int Theme_spinnerStyle = 1;
    }
}
