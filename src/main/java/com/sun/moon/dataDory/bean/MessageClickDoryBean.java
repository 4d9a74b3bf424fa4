/*
 * Pairs a conversation target id with its list position. Both are fixed at construction, and there
 * are no setters.
 */
package com.sun.moon.dataDory.bean;

/*会话列表点击/长按的会话和位置*/
public class MessageClickDoryBean extends BaseDoryBean {
    private String targetId;
    private int position;

    public MessageClickDoryBean(String targetId, int position) {
        this.targetId = targetId;
        this.position = position;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getPosition() {
        return position;
    }
}
