/*
 * Wraps a PostMyJsonFormParam in the JSON-body RxHttp builder for callers.
 */
package rxhttp;

import com.yxl.commonlibrary.http.PostMyJsonFormParam;

public class RxHttpPostMyJsonFormParam extends RxHttpJsonParam {
  public RxHttpPostMyJsonFormParam(PostMyJsonFormParam param) {
    super(param);
  }

}
