package com.norviza.clubprogram.entiy;

/**
 * Envelope of every HTTP answer: code 1 means success, any other code is a failure whose reason
 * is in msg. data holds the payload of a successful answer.
 */
public class BaseData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
