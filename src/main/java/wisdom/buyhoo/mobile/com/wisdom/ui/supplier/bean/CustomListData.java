/*
 * Holds one page of customers as a list of CustomData rows, returned as held.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

import java.util.List;

/**
 * 客户列表（分页）
 */
public class CustomListData {
    private List<CustomData> rows;

    public List<CustomData> getRows() {
        return rows;
    }
}
