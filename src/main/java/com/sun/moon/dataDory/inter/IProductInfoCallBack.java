/*
 * Callback contract that delivers an int costIcon together with a ProductInfoDoryBean.
 */
package com.sun.moon.dataDory.inter;

import com.sun.moon.dataDory.bean.ProductInfoDoryBean;

public interface IProductInfoCallBack {
    void getProductInfo(int costIcon, ProductInfoDoryBean productInfoDory);
}
