/*
 * Three content-marking modes, each tied to a fixed int code from 0 to 2, with a lookup from a
 * code back to its constant.
 */
package com.sun.moon.dataDory.bean;

public enum EnumContentControlDory
{
    /**
     * 每次都标记并确认
     */
    MARK_AND_CONFIRM_EVERY_TIME(0),
    /**
     * 第一次标记并确认，后面不再确认
     */
    MARK_AND_CONFIRM_FIRST_TIME(1),
    /**
     * 无标记
     */
    NOT_MARK(2);

    private final int value;

    private EnumContentControlDory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String) with a linear scan over values(). valueOf(1) returns
     * MARK_AND_CONFIRM_FIRST_TIME, and any code outside 0 to 2, such as 3, throws
     * IllegalArgumentException.
     */
    public static EnumContentControlDory valueOf(int value) {
        for (EnumContentControlDory genderEnum : EnumContentControlDory.values()) {
            if (genderEnum.value == value) {
                return genderEnum;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + value + "]");
    }}
