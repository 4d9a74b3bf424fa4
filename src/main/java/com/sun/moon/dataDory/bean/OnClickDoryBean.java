/*
 * Packs the details of a click: always a position, and depending on the constructor a name, a type
 * with a message and message id, or the clicked Android View. Other fields such as price,
 * productId, diamond, count and the param pair are filled only through setters. Every accessor
 * just reads or writes its field.
 */
package com.sun.moon.dataDory.bean;

import android.view.View;

public class OnClickDoryBean extends BaseDoryBean {
    private int position;
    private String name;
    private int type;
    private String msg;
    private int price;
    private String productId;
    private int diamond;
    private String name2;
    private String param;
    private String param2;
    /**
     * Holds a reference to the View passed to the two-argument constructor or to setView, and
     * getView returns it as is.
     */
    private View view;
    private int msgId;
    private int count;

    /**
     * Each of the four constructors sets position; any field a constructor does not take stays at
     * 0 or null.
     */
    public OnClickDoryBean(int position) {
        this.position = position;
    }

    public OnClickDoryBean(int position, String name) {
        this.name = name;
        this.position = position;
    }

    /**
     * Example: new OnClickDoryBean(2, 1, "hi", 7) gives position 2, type 1, msg "hi" and msgId 7,
     * with name, view and productId null.
     */
    public OnClickDoryBean(int position, int type, String msg, int msgId) {
        this.type = type;
        this.msg = msg;
        this.msgId = msgId;
        this.position = position;
    }

    public OnClickDoryBean(int position, View view) {
        this.position = position;
        this.view = view;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public String getMsg() {
        return msg;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPrice() {
        return price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public int getType() {
        return type;
    }

    public String getParam2() {
        return param2;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getParam() {
        return param;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getName2() {
        return name2;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public View getView() {
        return view;
    }
}
