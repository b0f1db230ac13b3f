package wisdom.buyhoo.mobile.com.wisdom.app

import android.app.Application
import wisdom.buyhoo.mobile.com.wisdom.MyApplication

/**
 * The Kotlin screens' name for the one Application object, MyApplication.
 */
class BigEyeApplication {
    companion object {
        val app: Application
            get() = MyApplication.getInstance()
    }
}
