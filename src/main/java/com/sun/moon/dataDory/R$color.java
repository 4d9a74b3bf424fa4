package com.sun.moon.dataDory;

public final class R$color {
    public static final int color_details_decrease_dory = 2131099724;
    public static final int color_details_increase_dory = 2131099725;
}
