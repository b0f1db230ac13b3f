/*
 * A single url field; getUrl returns it as held, null when never set.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

/**
 * 上传文件后返回的地址
 */
public class UploadData {
    private String url;

    public String getUrl() {
        return url;
    }
}
