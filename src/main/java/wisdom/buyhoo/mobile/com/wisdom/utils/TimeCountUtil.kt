/*
 * Counts down on a TextView, blocking clicks and showing whole seconds each tick, then restoring
 * clickability with a retry label.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils

import android.os.CountDownTimer
import android.widget.TextView

class TimeCountUtil(val millisInFuture: Long,
                    val countDownInterval: Long,
                    val textView: TextView) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        textView.setText("再次获取")
        textView.isClickable = true
    }

    override fun onTick(millisUntilFinished: Long) {
        textView.isClickable = false
        // Integer division truncates: 59999 ms left shows 59.
        textView.setText((millisUntilFinished / 1000).toString() + "秒")
    }

}
