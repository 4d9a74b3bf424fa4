/*
 * Wraps a list of media items, each with a resource url, a resource id, a visibility value, an
 * anchor flag and a db key. The wrapper and MediaDTO are both Serializable and observable through
 * the shared base class, and their setters only assign fields.
 */
package com.sun.moon.dataDory.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization skips fields declared in the non-serializable base classes, such as param;
 * when an object is read back the base no-arg constructors run, so param comes back null.
 */
public class AnchorImageDoryBean extends BaseObservableDoryBean implements Serializable {

    /**
     * Holds the reference passed to setMedia without copying it; null until then.
     */
    private List<MediaDTO> media;

    public void setMedia(List<MediaDTO> media) {
        this.media = media;
    }

    public List<MediaDTO> getMedia() {
        return media;
    }

    public static class MediaDTO extends BaseObservableDoryBean implements Serializable {

        public MediaDTO() {
        }

        public MediaDTO(String resUrl) {
            this.resUrl = resUrl;
        }

        /**
         * Leaves dbKey null. The one-argument constructor above also leaves id null, visibility 0
         * and isAnchor false.
         */
        public MediaDTO(String resUrl, String id,int visibility,boolean isAnchor) {
            this.resUrl = resUrl;
            this.id = id;
            this.isAnchor = isAnchor;
            this.visibility = visibility;
        }

        private int visibility = 0;
        private String resUrl;// 资源地址
        private String id;// 资源ID
        private boolean isAnchor = false;
        private String dbKey;

        public void setId(String id) {
            this.id = id;
        }

        public String getResUrl() {
            return resUrl;
        }

        public String getId() {
            return id;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public int getVisibility() {
            return visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public boolean isAnchor() {
            return isAnchor;
        }

        public void setAnchor(boolean anchor) {
            isAnchor = anchor;
        }

        public String getDbKey() {
            return dbKey;
        }

        public void setDbKey(String dbKey) {
            this.dbKey = dbKey;
        }
    }
}
