/*
 * Response model holding a status, message and cord value, plus a list of entries, each with a
 * collect name, address, shop latitude and longitude strings, and an estimated time.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean

data class DeliveryShop(
        val status: Int?,
        val msg: String?,
        val cord: String?,
        val data: List<Data>
) {
    data class Data(
            val collect_name: String?,
            val collect_address: String?,
            val shop_latitude: String?,
            val shop_longitude: String?,
            val estimated_time: String
    )
}
