package com.sun.moon.dataDory;

public final class R$array {
    public static final int s_dory_diamond_flow_category = 2130903041;
}
