/*
 * Static factories that get an RxHttp builder for one HTTP method and body kind, run it through
 * wrapper, and hand it back. Each one passes url and formatArgs unchanged to the RxHttp factory of
 * the same name, so the return type matches what RxHttp itself gives. The only difference is that
 * setFastJsonConverter and setSimpleClient have already been called on it. Nothing is shared
 * between calls: every call creates and configures its own builder.
 */
package rxhttp;

public class RxSimpleHttp {

    /**
     * Generic over every RxHttp subclass, so one helper serves all builder types. It changes the
     * builder in place and returns nothing, which is why each factory keeps its own local to
     * return. The converter is set before the client, and callers only see the builder after both
     * have run.
     */
    private static <R extends RxHttp> void wrapper(R rxHttp) {
        rxHttp.setFastJsonConverter();
        rxHttp.setSimpleClient();
    }

    /**
     * url and formatArgs are not checked here, so null or empty values reach RxHttp.get exactly as
     * given. The same holds for every factory below.
     */
    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        RxHttpNoBodyParam httpNoBodyParam = RxHttp.get(url, formatArgs);
        wrapper(httpNoBodyParam);
        return httpNoBodyParam;
    }

    public static RxHttpNoBodyParam head(String url, Object... formatArgs){
        RxHttpNoBodyParam httpNoBodyParam = RxHttp.head(url, formatArgs);
        wrapper(httpNoBodyParam);
        return httpNoBodyParam;
    }

    /**
     * Body factories return RxHttpBodyParam for POST, PUT, PATCH and DELETE, following the same
     * pattern as get.
     */
    public static RxHttpBodyParam postBody(String url, Object... formatArgs){
        RxHttpBodyParam httpBodyParam = RxHttp.postBody(url, formatArgs);
        wrapper(httpBodyParam);
        return httpBodyParam;
    }

    public static RxHttpBodyParam putBody(String url, Object... formatArgs){
        RxHttpBodyParam httpBodyParam = RxHttp.putBody(url, formatArgs);
        wrapper(httpBodyParam);
        return httpBodyParam;
    }

    public static RxHttpBodyParam patchBody(String url, Object... formatArgs) {
        RxHttpBodyParam httpBodyParam = RxHttp.patchBody(url, formatArgs);
        wrapper(httpBodyParam);
        return httpBodyParam;
    }

    public static RxHttpBodyParam deleteBody(String url, Object... formatArgs) {
        RxHttpBodyParam httpBodyParam = RxHttp.deleteBody(url, formatArgs);
        wrapper(httpBodyParam);
        return httpBodyParam;
    }

    /**
     * Form factories return RxHttpFormParam, so form fields can be added to the configured
     * builder.
     */
    public static RxHttpFormParam postForm(String url, Object... formatArgs){
        RxHttpFormParam formParam = RxHttp.postForm(url, formatArgs);
        wrapper(formParam);
        return formParam;
    }

    public static RxHttpFormParam putForm(String url, Object... formatArgs){
        RxHttpFormParam formParam = RxHttp.putForm(url, formatArgs);
        wrapper(formParam);
        return formParam;
    }

    public static RxHttpFormParam patchForm(String url, Object... formatArgs) {
        RxHttpFormParam formParam = RxHttp.patchForm(url, formatArgs);
        wrapper(formParam);
        return formParam;
    }

    public static RxHttpFormParam deleteForm(String url, Object... formatArgs) {
        RxHttpFormParam formParam = RxHttp.deleteForm(url, formatArgs);
        wrapper(formParam);
        return formParam;
    }

    /**
     * JSON factories return RxHttpJsonParam, and the array variants below return
     * RxHttpJsonArrayParam.
     */
    public static RxHttpJsonParam postJson(String url, Object... formatArgs){
        RxHttpJsonParam jsonParam = RxHttp.postJson(url, formatArgs);
        wrapper(jsonParam);
        return jsonParam;
    }

    public static RxHttpJsonParam putJson(String url, Object... formatArgs){
        RxHttpJsonParam jsonParam = RxHttp.putJson(url, formatArgs);
        wrapper(jsonParam);
        return jsonParam;
    }

    public static RxHttpJsonParam patchJson(String url, Object... formatArgs) {
        RxHttpJsonParam jsonParam = RxHttp.patchJson(url, formatArgs);
        wrapper(jsonParam);
        return jsonParam;
    }

    public static RxHttpJsonParam deleteJson(String url, Object... formatArgs) {
        RxHttpJsonParam jsonParam = RxHttp.deleteJson(url, formatArgs);
        wrapper(jsonParam);
        return jsonParam;
    }

    public static RxHttpJsonArrayParam postJsonArray(String url, Object... formatArgs){
        RxHttpJsonArrayParam jsonArrayParam = RxHttp.postJsonArray(url, formatArgs);
        wrapper(jsonArrayParam);
        return jsonArrayParam;
    }

    public static RxHttpJsonArrayParam putJsonArray(String url, Object... formatArgs){
        RxHttpJsonArrayParam jsonArrayParam = RxHttp.putJsonArray(url, formatArgs);
        wrapper(jsonArrayParam);
        return jsonArrayParam;
    }

    public static RxHttpJsonArrayParam patchJsonArray(String url, Object... formatArgs) {
        RxHttpJsonArrayParam jsonArrayParam = RxHttp.patchJsonArray(url, formatArgs);
        wrapper(jsonArrayParam);
        return jsonArrayParam;
    }

    public static RxHttpJsonArrayParam deleteJsonArray(String url, Object... formatArgs) {
        RxHttpJsonArrayParam jsonArrayParam = RxHttp.deleteJsonArray(url, formatArgs);
        wrapper(jsonArrayParam);
        return jsonArrayParam;
    }

    /**
     * Returns RxHttpGetMyFormParam, a no-body builder whose constructor takes a GetMyFormParam,
     * already passed through wrapper.
     */
    public static RxHttpGetMyFormParam GetMyForm(String url, Object... formatArgs) {
        RxHttpGetMyFormParam rxHttpGetMyFormParam = RxHttp.GetMyForm(url, formatArgs);
        wrapper(rxHttpGetMyFormParam);
        return rxHttpGetMyFormParam;
    }

    /**
     * Returns RxHttpPostMyFormParam, a form-body builder around PostMyFormParam, configured the
     * same way.
     */
    public static RxHttpPostMyFormParam PostMyFormParam(String url, Object... formatArgs) {
        RxHttpPostMyFormParam rxHttpPostMyFormParam = RxHttp.PostMyFormParam(url, formatArgs);
        wrapper(rxHttpPostMyFormParam);
        return rxHttpPostMyFormParam;
    }

    /**
     * Returns RxHttpPostMyJsonFormParam, a JSON-body builder around PostMyJsonFormParam,
     * configured the same way.
     */
    public static RxHttpPostMyJsonFormParam PostMyJsonFormParam(String url, Object... formatArgs) {
        RxHttpPostMyJsonFormParam rxHttpPostMyJsonFormParam = RxHttp.PostMyJsonFormParam(url, formatArgs);
        wrapper(rxHttpPostMyJsonFormParam);
        return rxHttpPostMyJsonFormParam;
    }


}
