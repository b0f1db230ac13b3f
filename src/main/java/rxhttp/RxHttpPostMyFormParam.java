/*
 * Wraps a PostMyFormParam in the form-body RxHttp builder for callers.
 */
package rxhttp;

import com.yxl.commonlibrary.http.PostMyFormParam;

public class RxHttpPostMyFormParam extends RxHttpFormParam {

  public RxHttpPostMyFormParam(PostMyFormParam param) {
    super(param);
  }

}
