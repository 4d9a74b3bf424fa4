/*
 * Base for bindable beans; inherits data-binding change notification and adds a public param
 * field.
 */
package com.sun.moon.dataDory.bean;

import androidx.databinding.BaseObservable;

public class BaseObservableDoryBean extends BaseObservable {
    public String param;
}
