/*
 * Request data for publishing a post: text content, a resource address, and boxed type and role
 * codes. The Integer fields stay null until set, so code that unboxes getType or getRole into an
 * int must check for null first.
 */
package com.sun.moon.dataDory.bean;

public class PublishDynamicParams extends BaseDoryBean {
    private String content;
    private String resUrl;
    /**
     * Boxed, so an unset type reads as null rather than 0.
     */
    private Integer type;
    private Integer role;

    public PublishDynamicParams() {
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getContent() {
        return content;
    }

    public Integer getType() {
        return type;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public Integer getRole() {
        return role;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
