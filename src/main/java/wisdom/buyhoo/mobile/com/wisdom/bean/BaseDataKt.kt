/*
 * Declares a generic reified function whose body does nothing.
 */
@file:JvmName("BaseDataKt")

package wisdom.buyhoo.mobile.com.wisdom.bean

inline fun <reified T : Any> instanceOf() {}
