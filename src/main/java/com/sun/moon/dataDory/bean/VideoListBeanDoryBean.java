/*
 * A list of videos, each a VideosDTO with a cover image address, a video address, a width and a
 * height. Both the wrapper and each entry implement Serializable so the list can be written with
 * Java serialization, which also needs the List held to be serializable, as ArrayList is.
 */
package com.sun.moon.dataDory.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListBeanDoryBean extends BaseObservableDoryBean implements Serializable {

    /**
     * Null until set, so readers of getVideos must guard against it.
     */
    private List<VideosDTO> videos;

    public void setVideos(List<VideosDTO> videos) {
        this.videos = videos;
    }

    public List<VideosDTO> getVideos() {
        return videos;
    }

    public static class VideosDTO extends BaseObservableDoryBean implements Serializable {
        private String coverUrl;
        /**
         * Width and height read 0 when never set, so any aspect ratio worked out from them must
         * guard against dividing by zero.
         */
        private int width;
        private String videoUrl;
        private int height;

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }


        public void setWidth(int width) {
            this.width = width;
        }


        public int getHeight() {
            return height;
        }


        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }


        public void setHeight(int height) {
            this.height = height;
        }


        public int getWidth() {
            return width;
        }
    }
}
