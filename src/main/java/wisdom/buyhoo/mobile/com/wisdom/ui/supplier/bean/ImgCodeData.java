package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

/**
 * 图形验证码: uuid to send back with the code, and the picture (a URL or a data URI).
 */
public class ImgCodeData {
    private String uuid;
    private String img;

    public String getUuid() {
        return uuid;
    }

    public String getImg() {
        return img;
    }
}
