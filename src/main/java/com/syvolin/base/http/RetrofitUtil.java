package com.syvolin.base.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers shared by the Retrofit callers.
 */
public final class RetrofitUtil {

  private RetrofitUtil() {
  }

  /**
   * Runs the request on the io scheduler and unwraps the envelope: a success gives its data, any
   * other code fails the stream with an {@link APIException} carrying the server's code and message.
   */
  public static <T> ObservableTransformer<Response<T>, T> applySchedulers() {
    return upstream -> upstream.subscribeOn(Schedulers.io()).map(response -> {
      if (response.code != Response.SUCCESS) {
        throw new APIException(response.code, response.msg);
      }
      if (response.data == null) {
        // RxJava does not carry nulls; an answer without data is an error of the server.
        throw new APIException(response.code, "empty data");
      }
      return response.data;
    });
  }

  /** A server answer whose code is not a success. */
  public static class APIException extends RuntimeException {

    public final int code;

    public APIException(int code, String message) {
      super(message);
      this.code = code;
    }
  }
}
