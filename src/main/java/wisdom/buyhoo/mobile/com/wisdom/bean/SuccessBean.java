package wisdom.buyhoo.mobile.com.wisdom.bean;

/**
 * Reply {status, msg} of a save.
 */
public class SuccessBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
