/*
 * Hub screen that opens four order-related screens and shows order counts in four text views.
 * initData reads the session values from the "shop" preferences during onCreate. Every onResume
 * then calls getOrderNumber, which signs those values and fetches the counts, so the numbers
 * refresh on first display and whenever the user comes back from an opened screen. A single
 * onClick handles the back button and the four rows, and each row starts its own activity without
 * expecting a result.
 */
package wisdom.buyhoo.mobile.com.wisdom.driver

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import java.util.TreeMap
import wisdom.buyhoo.mobile.com.wisdom.R
import wisdom.buyhoo.mobile.com.wisdom.activity.CarSalesRecordActivity
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderCompleteActivity as CludyOrderCompleteActivity
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity as ListOfReturnsActivity
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsActivity
import wisdom.buyhoo.mobile.com.wisdom.base.HttpActivity
import wisdom.buyhoo.mobile.com.wisdom.bean.BaseData
import wisdom.buyhoo.mobile.com.wisdom.bean.OrderNumber
import wisdom.buyhoo.mobile.com.wisdom.netsubscribe.DriverSubscribe
import wisdom.buyhoo.mobile.com.wisdom.netutils.OnSuccessAndFaultListener
import wisdom.buyhoo.mobile.com.wisdom.netutils.OnSuccessAndFaultSub
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools
import wisdom.buyhoo.mobile.com.wisdom.utils.Util

class MoreOrdersActivity : HttpActivity(), View.OnClickListener {

    /**
     * 公司唯一标识码
     */
    private lateinit var companyCode:String

    /**
     * 用户令牌
     */
    private lateinit var token:String

    /**
     * 员工id
     */
    private lateinit var stafferId:String

    /**
     * 车辆id
     */
    private lateinit var carId:String

    /**
     * SharedPreferences
     */
    private lateinit var sharedPreferences: SharedPreferences

    companion object {

        /**
         * 开启更多订单界面
         *
         * @param activity 响应的activity
         */
        fun toMoreOrdersActivity(activity: AppCompatActivity) {

            val intent = Intent(activity, MoreOrdersActivity::class.java)
            // Plain startActivity: this screen returns nothing to its caller.
            activity.startActivity(intent)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initListener look up their views.
        setContentView(R.layout.activity_more_orders_layout)
        initView()
        // getOrderNumber first runs in onResume, after onCreate, so the fields set here are
        // assigned by the time it reads them.
        initData()
        initListener()
    }

    private fun initView() {

        findViewById<TextView>(R.id.baseTitleName).text = getString(R.string.more_Order_Title)

        val baseWhiteTitleTop = findViewById<LinearLayout>(R.id.baseWhiteTitleTop)

        Tools.setToolBar(this,baseWhiteTitleTop, windowManager)
    }

    private fun initData() {

        sharedPreferences = getSharedPreferences("shop", Context.MODE_PRIVATE)

        // Missing keys become empty strings, so these fields are never null; nothing rejects an
        // empty value before the request is sent.
        companyCode = sharedPreferences.getString("company_code", "")!!

        token = sharedPreferences.getString("token", "")!!

        stafferId = sharedPreferences.getString("staffer_id", "")!!

        carId = sharedPreferences.getString("car_id", "")!!

    }

    private fun initListener() {

        // The activity itself is the listener for all five views, and onClick dispatches on the
        // view id.
        findViewById<ImageButton>(R.id.baseTitleBack).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.moreOrderCloudLogisticsRel).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.moreOrderFinishRel).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.moreOrderCarPinRel).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.moreOrderReturnRel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // A null view yields a null id that matches no branch, so nothing happens.
        when (v?.id) {

            R.id.baseTitleBack -> {

                finish()
            }

            // Each row starts one screen: LogisticsActivity, the completed-orders activity,
            // CarSalesRecordActivity or the returns activity.
            R.id.moreOrderCloudLogisticsRel -> {

                startActivity(Intent(this,LogisticsActivity::class.java))
            }

            R.id.moreOrderFinishRel -> {

                startActivity(Intent(this,CludyOrderCompleteActivity::class.java))
            }

            R.id.moreOrderCarPinRel -> {

                // 车销记录
                startActivity(Intent(this,CarSalesRecordActivity::class.java))
            }

            R.id.moreOrderReturnRel -> {

                startActivity(Intent(this,ListOfReturnsActivity::class.java))
            }

        }
    }

    /**
     * 获取各类订单数量
     */
    private fun getOrderNumber() {

        getLoadingDialog().showDialog()

        // TreeMap sorts its string keys, so the parameters are signed in the order company_code,
        // staffer_id, token.
        val treeMap = TreeMap<Any,Any>()

        treeMap["company_code"] = companyCode
        treeMap["staffer_id"] = stafferId
        treeMap["token"] = token

        val sign = SignUtil.createSign(treeMap, "YOUR_SIGN_KEY")

        // The same three values are sent alongside the sign, so the map above must hold exactly
        // what is passed here.
        DriverSubscribe.getOrderNumber(stafferId, companyCode, token, sign
                , OnSuccessAndFaultSub(object : OnSuccessAndFaultListener {
            override fun onSuccess(result: String?) {

                if (!result.isNullOrEmpty()){

                    getLoadingDialog().dismiss()
                    val orderNumber = Gson().fromJson(result, OrderNumber::class.java)
                    val msg = orderNumber?.msg ?: ""
                    // A missing status counts as 0, so only an explicit status 1 updates the
                    // counts.
                    val status = orderNumber.status ?: 0

                    if (status == 1){

                        val data = orderNumber.data

                        if (data != null){

                            // Each count is written as text into its TextView. A null count sets
                            // the view to an empty string rather than keeping the previous value.
                            findViewById<TextView>(R.id.wuliu).text = data.wuliu_count ?: ""
                            findViewById<TextView>(R.id.complete).text = data.complete_count ?: ""
                            findViewById<TextView>(R.id.car_order).text = data.car_order_count ?: ""
                            findViewById<TextView>(R.id.return_order).text = data.return_order_count ?: ""
                        }

                    }
                }
            }

            override fun onFault(errorMsg: String?) {

                getLoadingDialog().dismiss()
                // The error text is parsed as JSON into BaseData. Its msg is shown, and its
                // status, defaulting to 0, is passed with the preferences to Util.restartLogin.
                val messageBean = Gson().fromJson(errorMsg, BaseData::class.java)
                val msg = messageBean.msg ?: ""
                ToastUtil.show(this@MoreOrdersActivity, msg)
                val status = messageBean.status ?: 0
                Util.restartLogin(status, sharedPreferences, this@MoreOrdersActivity)
            }

        }))
    }

    override fun onResume() {
        super.onResume()

        // Fetching here rather than in onCreate refreshes the counts every time the screen returns
        // to the foreground, including its first display.
        getOrderNumber()
    }
}
