/*
 * Holds response fields, each nullable; status is an Int and the rest are strings.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean

data class BaseData(
	val status: Int?,
	val msg: String?,
	val data: String?,
	val cord: String?,
	val count: String?,
	val countNum: String?,
	val total: String?,
	val rows: String?,
)
