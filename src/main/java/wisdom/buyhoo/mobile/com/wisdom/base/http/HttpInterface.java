package wisdom.buyhoo.mobile.com.wisdom.base.http;

/**
 * Contract for GET and POST requests described by an HttpEntity. The async forms report through an
 * HttpCallback, and the sync forms return the resulting HttpEntity.
 */
public interface HttpInterface {

    /**
     * 异步Get形式请求url 数据
     */
    public void doGetAsync(HttpEntity entity, HttpCallback httpCallback);

    /**
     * 同步Get形式请求url 数据
     */
    public HttpEntity doGetSync(HttpEntity entity);

    
    /**
     * 异步Post形式请求url 数据
     */
    public void doPostAsync(HttpEntity entity, HttpCallback httpCallback);
    
    /**
     * 同步Post形式请求url 数据
     */
    public HttpEntity doPostSync(HttpEntity entity);

}
