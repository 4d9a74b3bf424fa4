/*
 * Holds the language tag and text of a live-room text message, and only the content can be read
 * back.
 */
package com.sun.chat.dory.live.message;

/*文字消息（200）与警告消息（0）的内容*/
public class LiveRoomTextDoryMessage {
    private String lang;
    private String content;

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
