package wisdom.buyhoo.mobile.com.wisdom.bean;

/**
 * An EventBus message telling a list to reload, e.g. "supplier_goods_list" or "restocking_edit".
 */
public class EventData {
    private final String msg;

    public EventData(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
