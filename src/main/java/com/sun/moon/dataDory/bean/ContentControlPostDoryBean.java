/*
 * Carries one content item's id, a visibility value and an anchor flag, all set once by the
 * constructor and read only through getters, since the class has no setters.
 */
package com.sun.moon.dataDory.bean;

/*内容控制单个状态改变的广播内容*/
public class ContentControlPostDoryBean extends BaseDoryBean {
    private String id;
    private int visibility;
    private boolean isAnchor;

    public ContentControlPostDoryBean(String id, int visibility, boolean isAnchor) {
        this.id = id;
        this.visibility = visibility;
        this.isAnchor = isAnchor;
    }

    public String getId() {
        return id;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isAnchor() {
        return isAnchor;
    }
}
