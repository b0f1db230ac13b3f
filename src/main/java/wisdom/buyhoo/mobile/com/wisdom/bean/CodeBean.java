package wisdom.buyhoo.mobile.com.wisdom.bean;

/**
 * Reply of an SMS-code request: data is the code sent.
 */
public class CodeBean {
    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
