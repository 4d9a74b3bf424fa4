/*
 * Holds a string resource ID that TimeDoryUtils passes to getString.
 */
package com.sun.moon.utilsDory;

public final class R$string {
    public static final int s_dory_chat_yesterday = 0x7f100127;
}
