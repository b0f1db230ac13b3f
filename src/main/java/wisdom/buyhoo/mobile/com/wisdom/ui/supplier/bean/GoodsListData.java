/*
 * Holds one page of goods as a list of GoodsData rows, returned as held.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

import java.util.List;

/**
 * 商品列表（分页）
 */
public class GoodsListData {
    private List<GoodsData> rows;

    public List<GoodsData> getRows() {
        return rows;
    }
}
