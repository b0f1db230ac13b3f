package wisdom.buyhoo.mobile.com.wisdom.base.networkstate;

/**
 * The network a device is on when NetworkStateReceiver reports a change.
 */
public class NetInfo {
    public static final int TYPE_NONE = -1;
    private final int type;
    private final String typeName;

    public NetInfo(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    /**
     * A ConnectivityManager.TYPE_* value, or TYPE_NONE when offline.
     */
    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
