/*
 * Holds an array resource ID that TimeDoryUtils passes to getStringArray.
 */
package com.sun.moon.utilsDory;

public final class R$array {
    public static final int s_dory_str_date = 0x7f030006;
}
