package com.sun.moon.dataDory;

/**
 * Resource ids of the dataDory module, fixed to the app's ids (res/values/public.xml pins them).
 */
public final class R {
    public static final class array {
        public static final int s_dory_diamond_flow_category = 2130903041;
    }

    public static final class color {
        public static final int color_details_decrease_dory = 2131099724;
        public static final int color_details_increase_dory = 2131099725;
    }

    public static final class mipmap {
        public static final int ic_diamond_details_call_dory = 2131558518;
        public static final int ic_diamond_details_gift_dory = 2131558520;
        public static final int ic_diamond_details_lucky_gift_dory = 2131558521;
        public static final int ic_diamond_details_setting_dory = 2131558522;
        public static final int ic_img_default_dory = 2131558582;
    }

    public static final class string {
        public static final int s_dory_intro_default_anchor = 2131755389;
    }
}
