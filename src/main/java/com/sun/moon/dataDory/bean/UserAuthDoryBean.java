/*
 * Two codes exist: the outer code and DataDTO.errorCode. Since data itself may be null, reading
 * the token needs a null check on getData first.
 */
package com.sun.moon.dataDory.bean;

/*登录/注册返回*/
public class UserAuthDoryBean extends BaseDoryBean {

    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String accessToken;
        private int errorCode;

        public String getAccessToken() {
            return accessToken;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
