/*
 * Models one order's detail reply, nested three deep: the receiver and order totals, then a list
 * of depots, each holding its own goods count and list of goods lines.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean

data class CustomerOrderDetail(

    val status: Int?,
    val msg: String?,
    val data: Data?
) {
    data class Data(
        val collect_name: String?,
        val collect_phone: String?,
        val collect_address: String?,
        val num_all: String?,
        val order_money: String?,
        val order_status: String?,
        val depot_list: List<DepotList>?
    ) {

        data class DepotList(
            val depot_name: String?,
            val goods_count: String?,

            val goods_list: List<GoodsCount>?
        ) {

            /**
             * One goods line; count and price are strings, so any arithmetic must parse them and
             * handle null.
             */
            data class GoodsCount(
                val goods_name: String?,

                val spec_name: String?,

                val goods_count: String?,

                val fact_price: String?,

                val goods_unit: String?


            )

        }

    }

}
