/*
 * Shows a toast and drops inserted text containing any character in the pattern's ranges; other
 * text passes through unchanged.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class EditInputFilter(mRcontext: Context) : InputFilter {

    val mRcontext = mRcontext

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        val p = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]")
        val m = p.matcher(source)
        // A single match discards the whole inserted chunk, not just the matching characters.
        if (m.find()) {
            ToastUtil.show(mRcontext,"只能输入汉字,英文，数字")
            return ""//匹配特殊符号
        }
        return source.toString()
    }
}
