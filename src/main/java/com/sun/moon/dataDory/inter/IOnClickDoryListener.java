/*
 * Contract that passes a View.OnClickListener together with an OnClickDoryBean to its implementer.
 */
package com.sun.moon.dataDory.inter;

import android.view.View;

import com.sun.moon.dataDory.bean.OnClickDoryBean;

public interface IOnClickDoryListener {
    void IOnClickListener(View.OnClickListener clickListener, OnClickDoryBean onClickBean);
}
