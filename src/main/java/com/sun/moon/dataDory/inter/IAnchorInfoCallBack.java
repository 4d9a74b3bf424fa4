/*
 * Callback contract that delivers a QueryAnchorDoryBean through acceptAnchorInfoDory.
 */
package com.sun.moon.dataDory.inter;

import com.sun.moon.dataDory.bean.QueryAnchorDoryBean;

public interface IAnchorInfoCallBack {
    void acceptAnchorInfoDory(QueryAnchorDoryBean anchorDoryBean);
}
