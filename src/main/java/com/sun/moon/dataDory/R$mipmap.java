package com.sun.moon.dataDory;

public final class R$mipmap {
    public static final int ic_diamond_details_call_dory = 2131558518;
    public static final int ic_diamond_details_gift_dory = 2131558520;
    public static final int ic_diamond_details_lucky_gift_dory = 2131558521;
    public static final int ic_diamond_details_setting_dory = 2131558522;
    public static final int ic_img_default_dory = 2131558582;
}
