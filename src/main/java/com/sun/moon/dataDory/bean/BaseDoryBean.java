/*
 * Base for plain beans; holds one app field visible only within this package.
 */
package com.sun.moon.dataDory.bean;

public class BaseDoryBean {
    // 以下是通用公共参数
    String app;

}
