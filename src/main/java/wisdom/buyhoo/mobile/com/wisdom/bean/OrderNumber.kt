/*
 * Response model with a status, a message and a nullable data block of four counts, all held as
 * strings.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean

data class OrderNumber(
        val status: Int?,
        val msg: String?,
        val data: Data?
) {
    data class Data(
            val wuliu_count: String?,
            val complete_count: String?,
            val car_order_count: String?,
            val return_order_count: String?
    )
}
