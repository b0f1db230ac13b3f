/*
 * Wraps a GetMyFormParam as a no-body RxHttp builder for callers.
 */
package rxhttp;

import com.yxl.commonlibrary.http.GetMyFormParam;

public class RxHttpGetMyFormParam extends RxHttpNoBodyParam {
  public RxHttpGetMyFormParam(GetMyFormParam param) {
    super(param);
  }
}
