package com.sun.chat.dory.commiondory;

/**
 * PS: 支付相关
 */
public class ConstantPayDory {
    public static String PAY_COUNTRY = "";//Dory 支付国家
    /**
     * The pay country is always the user's country from ConstantDory.
     */
    public static String getPayCountry() {
        return ConstantDory.getUserCountry();
    }
    public static String EVENT_ADJUST_PURCHASE = "e2aeyo";//Adjust 埋点充值
}
