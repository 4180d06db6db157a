/*
 * Generic holder that the JSON envelope is read into, with read-only access.
 */
package com.solvalor.base.api.response;

/**
 * The backend's answer envelope: {"code":…,"msg":…,"data":…}. Code 200 means success.
 */
public class ApiResponse<T> {
    private Integer code;

    private String msg;

    private T data;

    public boolean isOK() {
        // A missing code counts as failure; the null check comes first because unboxing a null
        // Integer throws.
        return code != null && code == 200;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
