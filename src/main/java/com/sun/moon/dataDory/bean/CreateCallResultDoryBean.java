/*
 * Response to a call-creation request: top-level code and result ints, plus a nested DataDTO
 * carrying caller and callee tokens, channel id, message and error code. Unset ints read as 0, and
 * data stays null until setData is called.
 */
package com.sun.moon.dataDory.bean;

public class CreateCallResultDoryBean extends BaseDoryBean{

    private int code;
    private DataDTO data;
    private int result;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing CreateCallResultDoryBean,
     * and plain Java code must create it through an outer instance (outer.new DataDTO()).
     */
    public class DataDTO {

        private String calleeToken;
        private String callerToken;
        private int channelId;
        private String message;
        private int errorCode;

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getMessage() {
            return message;
        }

        public String getCallerToken() {
            return callerToken;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getCalleeToken() {
            return calleeToken;
        }

        public void setCalleeToken(String calleeToken) {
            this.calleeToken = calleeToken;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setCallerToken(String callerToken) {
            this.callerToken = callerToken;
        }


        public int getChannelId() {
            return channelId;
        }
    }
}
