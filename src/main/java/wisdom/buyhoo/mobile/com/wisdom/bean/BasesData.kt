/*
 * Gson base for responses, mapping JSON keys to fields. Defaults are an empty message, status 0
 * and placeholder objects for loosely typed fields.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean

import com.google.gson.annotations.SerializedName

open class BasesData<T>(
	@SerializedName("cord")
	val cord: Any = Any() ,
	@SerializedName("count")
	val count: Any = Any() ,
	@SerializedName("countNum")
	val countNum: Any = Any() ,
	@SerializedName("msg")
	val msg: String = "" ,
	@SerializedName("rows")
	val rows: Any = Any() ,
	@SerializedName("status")
	val status: Int = 0 ,
	@SerializedName("total")
	val total: Any = Any() ,
) {
	/**
	 * Builds a T through reflection with its no-argument constructor; this T shadows the class's
	 * type parameter.
	 */
	@Throws(IllegalAccessException::class, InstantiationException::class)
	inline fun <reified T : Any> instanceOf() = T::class.java.newInstance()
}
