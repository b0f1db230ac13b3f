/*
 * Models an order-list reply: a status and message wrapping a list of order rows, with every field
 * nullable, so any value or the whole list may be null.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean

import java.io.Serializable

data class CustomerOrder(

    val status: Int?,
    val msg: String?,
    val data: List<Data>?

) {

    /**
     * One order row; only this class is Serializable, not the outer wrapper, and its amounts are
     * kept as strings.
     */
    data class Data(
        // 客户编号
        val customer_code: String?,
        // 客户名称
        val collect_name: String?,
        // 手机号码
        val collect_phone: String?,
        // 下单时间
        val create_date: String?,
        // 订单编码
        val order_code: String?,
        // 商品种数
        val num_all: String?,
        // 订单金额
        val order_money: String?,
        // 实付款
        val pay_money: String?,
        // 欠款金额
        val qiankuan_money: String?,
        // 业务员
        val staffer_name: String?,
        // 订单id
        val id: String?,
        // 订单状态
        val order_status: String?


    ) : Serializable

}
