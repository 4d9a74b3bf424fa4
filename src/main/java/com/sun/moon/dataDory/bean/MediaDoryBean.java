/*
 * Describes one media item by path, display name and size, with public fields for its checked
 * state and checked index; the class is Serializable.
 */
package com.sun.moon.dataDory.bean;

import java.io.Serializable;

public class MediaDoryBean extends BaseDoryBean implements Serializable {
    public String path;
    public String displayName;
    public int size;
    public boolean isChecked;
    public int checkedIndex;

    public MediaDoryBean(String path, int size, String displayName) {
        this.displayName = displayName;
        this.size = size;
        this.path = path;
    }
}
