package wisdom.buyhoo.mobile.com.wisdom.bean

import com.google.gson.annotations.SerializedName

/**
 * Goods categories. All parameters have defaults, so Kotlin also emits a no-argument constructor.
 */
data class GoodClassBean(
	@SerializedName("status")
	val status: Int = 0,
	@SerializedName("msg")
	val msg: String = "",
	@SerializedName("data")
	val data: List<Data> = emptyList(),
) {
	data class Data(
		@SerializedName("goodsclass_name")
		val goodsclassName: String = "",
	)
}
