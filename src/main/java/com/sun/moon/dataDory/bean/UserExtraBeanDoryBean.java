/*
 * Extra profile data for a user: an intro text, a list of topic strings and a birthday. birthday
 * is boxed so it can be absent, and getBirthday turns that absence into 0.
 */
package com.sun.moon.dataDory.bean;

import java.util.List;

public class UserExtraBeanDoryBean extends BaseObservableDoryBean {
    private String intro;//简介
    /**
     * Public, so it can be replaced directly as well as through setTopics.
     */
    public List<String> topics;

    public String getIntro() {
        return intro;
    }

    public List<String> getTopics() {
        return topics;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Unboxes birthday, returning 0L when none was set instead of throwing a NullPointerException.
     */
    public long getBirthday() {
        return birthday == null ? 0L : birthday;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    private Long birthday;//生日
}
