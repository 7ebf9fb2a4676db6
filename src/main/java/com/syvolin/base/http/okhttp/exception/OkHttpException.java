package com.syvolin.base.http.okhttp.exception;

/**
 * A failed request: the server's code (0 when no answer came) and its message.
 */
public class OkHttpException extends Exception {

  private final int code;

  public OkHttpException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
