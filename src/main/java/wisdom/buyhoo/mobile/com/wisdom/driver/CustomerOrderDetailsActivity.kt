/*
 * Shows one customer order. The screen reads the company code and token from the "shop"
 * preferences and the order code from the launching intent. It sends a signed detail request, then
 * fills the name, phone, address, total and receivable views, and lists the depot entries through
 * an adapter. onCreate runs initView, initData and initListener in that order. initData creates
 * the list and adapter before it sends the request, so the success callback can append to the
 * shared list and refresh it. A failed request shows the server message and passes the returned
 * status to Util.restartLogin.
 */
package wisdom.buyhoo.mobile.com.wisdom.driver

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
import wisdom.buyhoo.mobile.com.wisdom.adapter.CustomerOrderDetailAdapter
import wisdom.buyhoo.mobile.com.wisdom.app.BigEyeApplication
import wisdom.buyhoo.mobile.com.wisdom.base.HttpActivity
import wisdom.buyhoo.mobile.com.wisdom.base.networkstate.NetworkStateListener
import wisdom.buyhoo.mobile.com.wisdom.base.networkstate.NetworkStateReceiver
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerOrderDetail
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectFarBean
import wisdom.buyhoo.mobile.com.wisdom.netsubscribe.DriverSubscribe
import wisdom.buyhoo.mobile.com.wisdom.netutils.OnSuccessAndFaultListener
import wisdom.buyhoo.mobile.com.wisdom.netutils.OnSuccessAndFaultSub
import wisdom.buyhoo.mobile.com.wisdom.utils.DisplayUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools
import wisdom.buyhoo.mobile.com.wisdom.utils.Util

class CustomerOrderDetailsActivity : HttpActivity() {
    private lateinit var companyCode: String
    private lateinit var token: String
    /**
     * Null or empty when the intent carries no id; in that case no request is sent.
     */
    private var orderCode: String? = null
    private lateinit var sharedPreferences: SharedPreferences
    private var networkStateListener: NetworkStateListener? = null
    /**
     * Backing list shared with customerOrderDetailAdapter, so appending to it and then calling
     * notifyDataSetChanged updates the ListView.
     */
    private lateinit var details: ArrayList<CustomerOrderDetail.Data.DepotList>
    private lateinit var customerOrderDetailAdapter: CustomerOrderDetailAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_order_details_layout)
        DisplayUtil.setCustomDensity(this, BigEyeApplication.app)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        findViewById<TextView>(R.id.baseTitleName).text = getString(R.string.customerOrderDetailTitle)
        Tools.setToolBar(this, findViewById<LinearLayout>(R.id.baseWhiteTitleTop), windowManager)
    }

    private fun initNetworkStateListener() {
        NetworkStateReceiver.registerNetworkStateReceiver(this)
        networkStateListener = NetworkStateListener { isConnect, type -> onNetworkState(isConnect, type) }
        NetworkStateReceiver.addNetworkStateListener(networkStateListener)
    }

    private fun initData() {
        sharedPreferences = getSharedPreferences("shop", 0)
        // A missing key gives the empty-string default, so the non-null assertion holds even
        // before the first login.
        companyCode = sharedPreferences.getString("company_code", "")!!
        token = sharedPreferences.getString("token", "")!!
        orderCode = intent.getStringExtra(CONSTANT_ORDERDETAILS_ORDERID)

        details = ArrayList()
        customerOrderDetailAdapter = CustomerOrderDetailAdapter(this, details)
        findViewById<ListView>(R.id.customerOrederDetailsLv).adapter = customerOrderDetailAdapter
        // Without an order code the list stays empty and the header views keep their layout text.
        if (!orderCode.isNullOrEmpty()) {
            getOrderDetail()
        }
    }

    private fun initListener() {
        findViewById<ImageButton>(R.id.baseTitleBack).setOnClickListener { finish() }
    }

    private fun getOrderDetail() {
        loadingDialog.showDialog()
        // TreeMap keeps the keys sorted, so the signing input always lists company_code,
        // order_code and token in the same order. These are the same three values sent to the
        // request.
        val mapSign = TreeMap<String, Any>()
        mapSign["company_code"] = companyCode
        mapSign["token"] = token
        mapSign["order_code"] = orderCode!!
        val sign = SignUtil.createSign(mapSign, "YOUR_SIGN_KEY")
        DriverSubscribe.getCustomerOrderDetail(companyCode, token, orderCode!!, sign, OnSuccessAndFaultSub(object : OnSuccessAndFaultListener {
            override fun onSuccess(result: String?) {
                // Only a non-empty body is parsed and shown.
                if (!result.isNullOrEmpty()) {
                    loadingDialog.dismiss()
                    val detail = Gson().fromJson(result, CustomerOrderDetail::class.java)
                    // Only status 1 changes the screen; any other status leaves it as it was. Null
                    // text fields are shown as empty strings.
                    if (detail.status == 1) {
                        val data = detail.data
                        data?.let {
                            findViewById<TextView>(R.id.customerOrederDetailsNameTitleTv).text = it.collect_name ?: ""
                            findViewById<TextView>(R.id.customerOrederDetailsPhoneTitleTv).text = it.collect_phone ?: ""
                            findViewById<TextView>(R.id.customerOrederDetailsAddressTitleTv).text = it.collect_address ?: ""
                            findViewById<TextView>(R.id.customerOrederDetailTotalTv).text = it.num_all ?: ""
                            findViewById<TextView>(R.id.customerOrederDetailReceivablesTv).text = it.order_money ?: ""
                            val depotList = it.depot_list
                            // A null or empty depot list adds nothing, but the adapter is still
                            // notified.
                            if (!depotList.isNullOrEmpty()) {
                                details.addAll(depotList)
                            }
                            customerOrderDetailAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onFault(errorMsg: String?) {
                loadingDialog.dismiss()
                // The error text is parsed as JSON with msg and status fields; a missing or empty
                // msg gives an empty toast.
                val bean = Gson().fromJson(errorMsg, SelectFarBean::class.java)
                val msg = if (bean.msg.isNullOrEmpty()) "" else bean.msg!!
                ToastUtil.show(this@CustomerOrderDetailsActivity, msg)
                val status = bean.status
                // Passes the error status, the preferences and this screen to Util.restartLogin.
                Util.restartLogin(status, sharedPreferences, this@CustomerOrderDetailsActivity)
            }
        }))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra key under which toCustomerOrderDetailsActivity stores the order id and
         * initData reads it back.
         */
        const val CONSTANT_ORDERDETAILS_ORDERID = "customerOrederDetailsId"
        /**
         * Starts this screen from the given activity with orderId as the order code to load.
         */
        fun toCustomerOrderDetailsActivity(activity: AppCompatActivity, orderId: String) {
            val intent = Intent(activity, CustomerOrderDetailsActivity::class.java)
            intent.putExtra(CONSTANT_ORDERDETAILS_ORDERID, orderId)
            activity.startActivity(intent)
        }
    }
}
