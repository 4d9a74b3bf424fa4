/*
 * Listener contract with separate click and long-click hooks, each receiving a
 * MessageClickDoryBean.
 */
package com.sun.moon.dataDory.inter;

import com.sun.moon.dataDory.bean.MessageClickDoryBean;

public interface IMessageClickDoryListener {
    void IOnClickDoryListener(MessageClickDoryBean messageClickBean);
    void IOnLongClickDoryListener(MessageClickDoryBean messageClickBean);
}
