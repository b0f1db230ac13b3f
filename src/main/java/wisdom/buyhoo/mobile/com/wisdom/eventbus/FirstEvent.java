package wisdom.buyhoo.mobile.com.wisdom.eventbus;

/**
 * An EventBus message between screens, e.g. "colose" closes MainActivity at logout.
 */
public class FirstEvent {
    private final String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
