package com.sun.moon.dataDory;

public final class R$string {
    public static final int s_dory_intro_default_anchor = 2131755389;
}
