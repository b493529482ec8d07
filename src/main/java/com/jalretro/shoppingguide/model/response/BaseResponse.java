/*
 * Every response type extends this. status is a primitive, so a body that lacks the key reads as
 * 0.
 */
package com.jalretro.shoppingguide.model.response;

/**
 * 接口返回的公共部分：status 为 0 表示成功
 */
public class BaseResponse {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
