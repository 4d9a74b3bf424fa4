/*
 * Models a blacklist reply: a result, a code, and a data part that holds the list of blocked
 * entries. Each entry has a uid, a nickname, an avatar and a timestamp. All accessors pass values
 * through unchanged.
 */
package com.sun.moon.dataDory.bean;

import java.util.List;

public class BlackListBeanDoryBean extends BaseObservableDoryBean {

    /**
     * result and code are primitives, so missing values read as 0. data stays null until set, so
     * check it before calling getBlacklists.
     */
    private int result;
    private int code;
    private DataDTO data;

    public void setResult(int result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends BaseObservableDoryBean {
        private List<BlacklistsDTO> blacklists;

        public List<BlacklistsDTO> getBlacklists() {
            return blacklists;
        }

        public void setBlacklists(List<BlacklistsDTO> blacklists) {
            this.blacklists = blacklists;
        }

        public static class BlacklistsDTO extends BaseObservableDoryBean {

            /**
             * Held as an int, whereas other beans here hold uids as a Long, a long or a String.
             */
            private int blackUid;
            private String nickName;
            private String avatar;
            /**
             * A long, so values beyond the int range fit; this code sets no unit.
             */
            private long timestamp;

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public int getBlackUid() {
                return blackUid;
            }

            public String getNickName() {
                return nickName;
            }

            public void setBlackUid(int blackUid) {
                this.blackUid = blackUid;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public long getTimestamp() {
                return timestamp;
            }
        }
    }
}
