/*
 * Holds one image picked for a new post: the local file it came from, the address the upload
 * returned, and its slot in the post's image list. Instances are plain mutable holders, and
 * nothing checks the values.
 */
package com.sun.moon.dataDory.bean;

public class PublishDynamicImgDoryBean extends BaseDoryBean {
    /**
     * Slot index of the image in the post; it reads 0 when the no-argument constructor was used.
     */
    private int position;
    private String filePath;//本地文件地址
    private String imgUrl;//上传返回的图片地址

    public PublishDynamicImgDoryBean(String filePath, String imgUrl, int position) {
        this.filePath = filePath;
        this.imgUrl = imgUrl;
        this.position = position;
    }

    public PublishDynamicImgDoryBean() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Builds a placeholder that knows only its slot, so filePath and imgUrl stay null until they
     * are set.
     */
    public PublishDynamicImgDoryBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
