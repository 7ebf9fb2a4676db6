package com.syvolin.base.http;

/**
 * The envelope every cloud server answer comes in: a result code, a message and the data.
 * {@link #SUCCESS} marks a good answer; any other code is an error the server names.
 */
public class Response<T> {

  public static final int SUCCESS = 20000;

  public int code;
  public String msg;
  public T data;

  public boolean isSuccess() {
    return code == SUCCESS;
  }
}
