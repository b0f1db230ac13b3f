/*
 * Shows the customer orders attached to the logistics code stored in the "shop" preferences, and
 * hands one chosen order back to the screen that opened it. onCreate loads the layout. initData
 * then reads the session values, binds the adapter to the shared customerOrders list and, when a
 * logistics code exists, calls getCustomerOrdler. That call signs its parameters, and a success
 * with status 1 appends the returned rows to the list and refreshes the adapter. Tapping a row
 * returns that row's order as a result and closes the screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.driver

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import java.util.TreeMap
import wisdom.buyhoo.mobile.com.wisdom.R
import wisdom.buyhoo.mobile.com.wisdom.adapter.CustomerOrderAdapter
import wisdom.buyhoo.mobile.com.wisdom.app.BigEyeApplication
import wisdom.buyhoo.mobile.com.wisdom.base.HttpActivity
import wisdom.buyhoo.mobile.com.wisdom.base.networkstate.NetInfo
import wisdom.buyhoo.mobile.com.wisdom.base.networkstate.NetworkStateListener
import wisdom.buyhoo.mobile.com.wisdom.base.networkstate.NetworkStateReceiver
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerOrder
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectFarBean
import wisdom.buyhoo.mobile.com.wisdom.netsubscribe.DriverSubscribe
import wisdom.buyhoo.mobile.com.wisdom.netutils.OnSuccessAndFaultListener
import wisdom.buyhoo.mobile.com.wisdom.netutils.OnSuccessAndFaultSub
import wisdom.buyhoo.mobile.com.wisdom.utils.DisplayUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools
import wisdom.buyhoo.mobile.com.wisdom.utils.Util

class CustomerOrderListActivity : HttpActivity() {

    /**
     * Backing list shared with customerOrderAdapter. Rows are appended here and the adapter is
     * then told to refresh, and item clicks index into this same list by position.
     */
    private var customerOrders = ArrayList<CustomerOrder.Data>()

    /**
     * 公司唯一标识码
     */
    private lateinit var companyCode: String

    /**
     * 用户令牌
     */
    private lateinit var token: String

    /**
     * 员工id
     */
    private lateinit var stafferId: String

    /**
     * 物流单号
     */
    private lateinit var logisticsCode: String

    /**
     * 网络状态变化监听
     */
    private lateinit var networkStateListener: NetworkStateListener

    /**
     * SharedPreferences
     */
    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var customerOrderAdapter: CustomerOrderAdapter

    companion object {

        /**
         * Request code passed to startActivityForResult, so the caller can match the returned
         * result in its onActivityResult.
         */
        const val CONSTANT_CUSTOMER_REQUESTCODE = 10010

        /**
         * Intent extra key under which the selected CustomerOrder.Data is returned with RESULT_OK.
         */
        const val CONSTANT_CUSTOMER_DATA = "customerData"

        /**
         * 开启客户订单列表界面
         *
         * @param activity 响应的activity
         */
        fun toCustomerOrderListActivity(activity: AppCompatActivity) {

            val intent = Intent(activity, CustomerOrderListActivity::class.java)
            // Started for result, so finishing after a row click delivers the selected order back
            // to the caller.
            activity.startActivityForResult(intent, CONSTANT_CUSTOMER_REQUESTCODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, initData and initListener look up their views.
        setContentView(R.layout.activity_customer_order_list_layout)
        DisplayUtil.setCustomDensity(this, BigEyeApplication.app)
        initView()
        // initData assigns sharedPreferences and customerOrderAdapter before it starts the request
        // whose callbacks use them.
        initData()
        initListener()
    }

    private fun initView() {

        findViewById<TextView>(R.id.baseTitleName).text = "客户订单列表"
        val toolBar = findViewById<LinearLayout>(R.id.baseWhiteTitleTop)
        Tools.setToolBar(this, toolBar, windowManager)

    }

    /**
     * 网络状态监听器
     */
    private fun initNetworkStateListener() {

        NetworkStateReceiver.registerNetworkStateReceiver(this)

        networkStateListener = NetworkStateListener { isOpen: Boolean, netInfo: NetInfo ->

            onNetworkState(isOpen, netInfo)
        }

        NetworkStateReceiver.addNetworkStateListener(networkStateListener)
    }

    private fun initData() {

        // Missing keys fall back to empty strings, so every session field is non-null; an empty
        // logistics code is handled below.
        sharedPreferences = getSharedPreferences("shop", Context.MODE_PRIVATE)
        companyCode = sharedPreferences.getString("company_code", "")!!
        token = sharedPreferences.getString("token", "")!!
        stafferId = sharedPreferences.getString("staffer_id", "")!!
        logisticsCode = sharedPreferences.getString("cord", "")!!

        // The adapter is given the same list instance that the request callback fills later.
        customerOrderAdapter = CustomerOrderAdapter(this, customerOrders)
        findViewById<ListView>(R.id.customerOrderLv).adapter = customerOrderAdapter

        // With no logistics code, no request is made, only the toast is shown and the list stays
        // empty.
        if (logisticsCode.isEmpty()) {

            ToastUtil.show(this, "物流单不存在")
        } else {

            getCustomerOrdler()
        }
    }

    private fun getCustomerOrdler() {

        getLoadingDialog().showDialog()
        // TreeMap keeps its string keys in natural order, so the signed parameters are iterated as
        // company_code, logistics_code, token, whatever order they are put in.
        val treeMap = TreeMap<Any, Any>()

        treeMap["company_code"] = companyCode
        treeMap["token"] = token

        treeMap["logistics_code"] = logisticsCode

        val sign = SignUtil.createSign(treeMap, "YOUR_SIGN_KEY")

        DriverSubscribe.getCustomerOrder(companyCode, token,logisticsCode, sign, OnSuccessAndFaultSub(object : OnSuccessAndFaultListener {
            override fun onSuccess(result: String?) {

                getLoadingDialog().dismiss()
                if (!result.isNullOrEmpty()) {

                    // The message is shown whatever the status. A missing msg shows an empty
                    // toast, and a missing status counts as 0, so it is treated as not successful.
                    val customerOrder = Gson().fromJson(result, CustomerOrder::class.java)
                    val msg = customerOrder.msg ?: ""
                    ToastUtil.show(this@CustomerOrderListActivity, msg)
                    val status = customerOrder.status ?: 0

                    // Only status 1 touches the list. Rows are appended, not replaced, and a null
                    // or empty data list leaves the list unchanged while the adapter is still
                    // refreshed.
                    if (status == 1) {

                        val list = customerOrder.data
                        if (list != null && list.isNotEmpty()) {

                            customerOrders.addAll(list)
                        }

                        customerOrderAdapter.notifyDataSetChanged()
                    }

                }
            }

            override fun onFault(errorMsg: String?) {

                getLoadingDialog().dismiss()
                // The error text is parsed as JSON into SelectFarBean. Its msg is shown, and its
                // status goes with the preferences to Util.restartLogin.
                val messageBean = Gson().fromJson(errorMsg, SelectFarBean::class.java)
                val msg = messageBean.msg ?: ""
                ToastUtil.show(this@CustomerOrderListActivity, msg)
                val status = messageBean.status
                Util.restartLogin(status, sharedPreferences, this@CustomerOrderListActivity)
            }
        }))
    }

    private fun initListener() {

        findViewById<ImageButton>(R.id.baseTitleBack).setOnClickListener {

            finish()
        }

        // position indexes customerOrders directly, which holds as long as the adapter shows that
        // list in order with no extra rows.
        findViewById<ListView>(R.id.customerOrderLv).setOnItemClickListener { parent, view, position, id ->

            val intent = Intent()
            intent.putExtra(CONSTANT_CUSTOMER_DATA, customerOrders[position])

            // Returning RESULT_OK with the chosen order under CONSTANT_CUSTOMER_DATA, then
            // finishing, is what hands the order to the caller.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {

        super.onDestroy()
    }
}
