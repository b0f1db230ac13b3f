/*
 * Serializable wrapper around an optional map from string to string.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean

import java.io.Serializable

class SelectArea : Serializable {
    var map: HashMap<String, String>? = null
}
