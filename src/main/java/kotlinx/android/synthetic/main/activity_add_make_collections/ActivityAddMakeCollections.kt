// The view properties that `import kotlinx.android.synthetic.main.activity_add_make_collections.*`
// gives AddMakeCollectionsActivity: one per id of layout/activity_add_make_collections.xml, found
// in the activity's content view. The Android-extensions compiler plugin that generated them does
// not exist for the Kotlin of this build.
package kotlinx.android.synthetic.main.activity_add_make_collections

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import wisdom.buyhoo.mobile.com.wisdom.R

/**
 * Each of these getters calls findViewById on every read and caches nothing, so repeated reads
 * repeat the lookup.
 */
val Activity.baseWhiteTitleTop: LinearLayout get() = findViewById(R.id.baseWhiteTitleTop)
val Activity.baseTitleBack: ImageButton get() = findViewById(R.id.baseTitleBack)
val Activity.baseTitleName: TextView get() = findViewById(R.id.baseTitleName)
val Activity.baseBottomSaveBtn: Button get() = findViewById(R.id.baseBottomSaveBtn)
val Activity.baseBottomCancelBtn: Button get() = findViewById(R.id.baseBottomCancelBtn)
/**
 * Each property is typed by the widget class its getter casts the found view to.
 */
val Activity.makeCollectionsCustomerOrderTv: TextView get() = findViewById(R.id.makeCollectionsCustomerOrderTv)
val Activity.makeCollectionsCustomerOrderIv: ImageView get() = findViewById(R.id.makeCollectionsCustomerOrderIv)
val Activity.makeCollectionsMoneyTv: TextView get() = findViewById(R.id.makeCollectionsMoneyTv)
val Activity.makeCollectionsMoneyEv: EditText get() = findViewById(R.id.makeCollectionsMoneyEv)
/**
 * makeCollectionsMoneyAllEv is declared as a TextView, not an EditText, so only TextView members
 * are reachable through it.
 */
val Activity.makeCollectionsMoneyAllEv: TextView get() = findViewById(R.id.makeCollectionsMoneyAllEv)
val Activity.makeCollectionsCustomerPhoneTv: TextView get() = findViewById(R.id.makeCollectionsCustomerPhoneTv)
/**
 * The verification-code input is paired with makeCollectionsVerificationCodeGetTv below, which is
 * the tappable get-code text.
 */
val Activity.makeCollectionsVerificationCodeEv: EditText get() = findViewById(R.id.makeCollectionsVerificationCodeEv)
val Activity.makeCollectionsVerificationCodeGetTv: TextView get() = findViewById(R.id.makeCollectionsVerificationCodeGetTv)
