/*
 * Common reply envelope: an int code, a message and an untyped data field that callers must test
 * and cast themselves.
 */
package com.sun.moon.dataDory.bean;

/*接口返回的公共外层：{code, msg, data}，data 为加密串、对象、布尔或数字*/
public class ResultDoryBean extends BaseDoryBean {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
