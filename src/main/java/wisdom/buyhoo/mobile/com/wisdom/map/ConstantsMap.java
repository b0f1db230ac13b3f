/*
 * Holds two fixed identifiers as static constants: a terminal name string and a numeric service
 * id.
 */
package wisdom.buyhoo.mobile.com.wisdom.map;

public class ConstantsMap {

    /**
     * 轨迹终端标识码
     */
    public static final String TERMINAL_NAME = "test_terminal_name";
    /**
     * 轨迹服务标识码
     */
    public static final long SERVICE_ID = 78238;
}
