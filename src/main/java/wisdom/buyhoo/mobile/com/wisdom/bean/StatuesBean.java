package wisdom.buyhoo.mobile.com.wisdom.bean;

/**
 * Reply {status, msg} of a request that returns no data.
 */
public class StatuesBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
