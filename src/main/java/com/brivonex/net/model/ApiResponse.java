/*
 * Holds a response's status code, message and typed payload as public fields.
 */
package com.brivonex.net.model;

/**
 * 后台返回的数据外层类封装
 */
public class ApiResponse<T> {

    public int code;
    public String msg;
    public T data;
}
