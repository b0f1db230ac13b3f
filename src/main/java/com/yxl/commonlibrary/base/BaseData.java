package com.yxl.commonlibrary.base;

/**
 * The common reply envelope {status, msg}; 1 means success.
 */
public class BaseData {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
