/*
 * Request body for starting a call, carrying the call type, the callee id and the caller's role;
 * all three are boxed, so any of them can be null.
 */
package com.sun.moon.dataDory.bean;

public class CreateCallDoryBean extends BaseDoryBean{

    /**
     * 通话类型
     */
    private Integer callType;
    /**
     * 被叫ID
     */
    private Long calleeId;
    /**
     * 主动方角色
     */
    private Integer callerRole;

    /**
     * Parameter order is type, role, callee, which differs from the field order; swapping the two
     * Integer arguments still compiles and sends the wrong values.
     */
    public CreateCallDoryBean(Integer callType, Integer callerRole,Long calleeId) {
        this.callType = callType;
        this.calleeId = calleeId;
        this.callerRole = callerRole;
    }

    public Integer getCallType() {
        return callType;
    }

    public void setCallType(Integer callType) {
        this.callType = callType;
    }

    public void setCalleeId(Long calleeId) {
        this.calleeId = calleeId;
    }

    public Long getCalleeId() {
        return calleeId;
    }

    public Integer getCallerRole() {
        return callerRole;
    }

    public void setCallerRole(Integer callerRole) {
        this.callerRole = callerRole;
    }
}
