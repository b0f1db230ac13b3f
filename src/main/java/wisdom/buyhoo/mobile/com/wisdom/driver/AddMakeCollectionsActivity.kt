/*
 * Lets a driver record a customer's payment against the logistics code kept in the "shop"
 * preferences. On creation it reads the credentials, fetches pending customer orders and shows the
 * first order's name, arrears and phone; picking another order through CustomerOrderListActivity
 * returns through onActivityResult and refills the same fields and state. A payment is taken in a
 * fixed order: checkMoney validates the entered amount, checkPhone validates the phone,
 * getVerificationCode asks for a code, and then saveConfirmReceipt sends the amount, the code and
 * the arrears. Each request signs its parameters through SignUtil from a TreeMap and shows
 * loadingDialog until its callback dismisses it. The return button passes the loaded customer's
 * name and code on to AddReturnOrderActivity.
 */
package wisdom.buyhoo.mobile.com.wisdom.driver

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_add_make_collections.*

import wisdom.buyhoo.mobile.com.wisdom.R
import wisdom.buyhoo.mobile.com.wisdom.app.BigEyeApplication
import wisdom.buyhoo.mobile.com.wisdom.base.HttpActivity
import wisdom.buyhoo.mobile.com.wisdom.base.networkstate.NetworkStateListener
import wisdom.buyhoo.mobile.com.wisdom.base.networkstate.NetworkStateReceiver
import wisdom.buyhoo.mobile.com.wisdom.bean.BaseData
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomerOrder
import wisdom.buyhoo.mobile.com.wisdom.bean.SelectFarBean
import wisdom.buyhoo.mobile.com.wisdom.netsubscribe.DriverSubscribe
import wisdom.buyhoo.mobile.com.wisdom.netutils.OnSuccessAndFaultListener
import wisdom.buyhoo.mobile.com.wisdom.netutils.OnSuccessAndFaultSub
import wisdom.buyhoo.mobile.com.wisdom.utils.DisplayUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils
import wisdom.buyhoo.mobile.com.wisdom.utils.TimeCountUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools
import wisdom.buyhoo.mobile.com.wisdom.utils.Util

/**
 * 添加收款
 */
class AddMakeCollectionsActivity : HttpActivity(), View.OnClickListener {


    private var networkStateListener: NetworkStateListener? = null

    /**
     * Null until an order is loaded, either from the fetch or from the order picker; the return
     * button refuses to act while it is null.
     */
    private var customerOrderData: CustomerOrder.Data? = null

    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var token: String
    private lateinit var companyCode: String
    private lateinit var logisticsCode: String

    /**
     * Set only when an order is loaded, and becomes "" when order_code is null; both request
     * methods read it, so an order must be loaded before they run.
     */
    private lateinit var orderCode: String
    private var arrears: String? = null
    /**
     * Assigned only inside checkPhone, so checkPhone must run before getVerificationCode or
     * saveConfirmReceipt reads it.
     */
    private lateinit var customerPhone: String
    /**
     * Refilled from the input field on each click before checkMoney runs; checkMoney may shorten
     * it to two decimals, and that shortened value is what gets sent.
     */
    private lateinit var collectionsMoney: String
    //计时器
    private lateinit var timeCountUtil: TimeCountUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view properties used by the init methods look views up in this layout, so
        // it must be set before initView, initData and initListener run.
        setContentView(R.layout.activity_add_make_collections)
        DisplayUtil.setCustomDensity(this, BigEyeApplication.app)
        // initData builds the timer on the get-code view and may start the order request, so the
        // views must already exist.
        initView()
        initData()
        initListener()
    }

    /**
     * 布局
     */
    private fun initView() {
        baseTitleName.text = "收款"
        // The save button acts as "finish delivery" (it confirms the receipt) and the cancel
        // button opens a return order; see onClick.
        baseBottomSaveBtn.text = "完成配送"
        baseBottomCancelBtn.text = "退货"

        //修改沉浸式的状态栏
        Tools.setToolBar(this, baseWhiteTitleTop, windowManager)

    }

    /**
     * 网络状态监听
     */
    private fun initNetworkStateListener() {
        //注册网络监听
        NetworkStateReceiver.registerNetworkStateReceiver(this)
        //网络监听
        networkStateListener = NetworkStateListener { z, netInfo -> onNetworkState(z, netInfo) }
        //添加网络监听接口
        NetworkStateReceiver.addNetworkStateListener(networkStateListener!!)
    }

    /**
     * 数据
     */
    private fun initData() {
        // Mode 0 is Context.MODE_PRIVATE; missing keys fall back to "", so the !! on these reads
        // does not fire for absent entries.
        sharedPreferences = getSharedPreferences("shop", 0)

        companyCode = sharedPreferences.getString("company_code", "")!!
        token = sharedPreferences.getString("token", "")!!
        logisticsCode = sharedPreferences.getString("cord", "")!!

        // The timer is started only after a code request succeeds with status 1.
        timeCountUtil = TimeCountUtil(60000, 1000, makeCollectionsVerificationCodeGetTv)

        // With no logistics code the screen shows a toast and sends no request, so the order
        // fields stay blank and customerOrderData stays null.
        if (logisticsCode.isEmpty()) {
            ToastUtil.show(this, "物流单不存在")
        } else {
            getCustomerOrdler()
        }
    }

    private fun initListener() {
        baseTitleBack.setOnClickListener(this)
        makeCollectionsCustomerOrderIv.setOnClickListener(this)
        makeCollectionsMoneyAllEv.setOnClickListener(this)
        makeCollectionsVerificationCodeGetTv.setOnClickListener(this)

        //底部
        baseBottomSaveBtn.setOnClickListener(this)
        baseBottomCancelBtn.setOnClickListener(this)

    }

    /**
     * 获取待配送的客户订单
     *
     */
    private fun getCustomerOrdler() {

        loadingDialog.showDialog()

        // The TreeMap keeps the keys sorted for SignUtil.createSign; the same values are also
        // passed to DriverSubscribe one by one, so any new parameter must be added in both places.
        val signMap = TreeMap<String, String>()
        signMap["company_code"] = companyCode
        signMap["token"] = token
        signMap["logistics_code"] = logisticsCode
        val sign = SignUtil.createSign(signMap, "YOUR_SIGN_KEY")

        DriverSubscribe.getCustomerOrder(companyCode, token, logisticsCode, sign, OnSuccessAndFaultSub(object : OnSuccessAndFaultListener {
            override fun onSuccess(result: String?) {
                loadingDialog.dismiss()
                // An empty or null body is ignored and leaves the screen unchanged after the
                // dialog closes.
                if (!result.isNullOrEmpty()) {
                    val customerBean = Gson().fromJson<CustomerOrder>(result, CustomerOrder::class.java)
                    val msg = customerBean.msg ?: ""
                    // The server message is shown whatever the status; the fields are filled only
                    // when status is 1 and the data list is not empty.
                    ToastUtil.show(this@AddMakeCollectionsActivity, msg)
                    val status = customerBean.status ?: 0
                    if (status == 1) {
                        val data = customerBean.data
                        if (!data.isNullOrEmpty()) {
                            // Only the first pending order is shown; the user can switch orders
                            // through the picker icon.
                            customerOrderData = data[0]
                            makeCollectionsCustomerOrderTv.text = customerOrderData!!.collect_name
                            arrears = customerOrderData!!.qiankuan_money
                            orderCode = customerOrderData!!.order_code ?: ""
                            makeCollectionsMoneyTv.text = "￥$arrears"
                            makeCollectionsCustomerPhoneTv.text = customerOrderData!!.collect_phone
                        }
                    }

                }
            }

            override fun onFault(errorMsg: String?) {
                loadingDialog.dismiss()
                // The error text is parsed as SelectFarBean, and its status goes to
                // Util.restartLogin together with the preferences.
                val selectFarBean = Gson().fromJson<SelectFarBean>(errorMsg, SelectFarBean::class.java)
                val msg = selectFarBean.msg ?: ""
                ToastUtil.show(this@AddMakeCollectionsActivity, msg)
                Util.restartLogin(selectFarBean.status, sharedPreferences, this@AddMakeCollectionsActivity)
            }

        }))
    }


    override fun onClick(p0: View?) {
        when (p0?.id) {
        //标题回退键
            R.id.baseTitleBack -> {
                finish()
            }
        //选择订单
            R.id.makeCollectionsCustomerOrderIv -> {

                // The chosen order comes back through onActivityResult.
                CustomerOrderListActivity.toCustomerOrderListActivity(this)
            }
        //全部欠款
            R.id.makeCollectionsMoneyAllEv -> {

                // Fills the amount field with the full arrears, or with an empty string when no
                // order is loaded.
                val newEditable = Editable.Factory.getInstance().newEditable(arrears ?: "")
                makeCollectionsMoneyEv.text = newEditable

            }
        //获取验证码
            R.id.makeCollectionsVerificationCodeGetTv -> {

                collectionsMoney = makeCollectionsMoneyEv.text.toString().trim()

                // checkMoney and checkPhone return true when they reject input and have already
                // shown a toast, so the click just stops.
                if (checkMoney()) return

                if (checkPhone()) return

                getVerificationCode(collectionsMoney)
            }
        //收款
            R.id.baseBottomSaveBtn -> {

                collectionsMoney = makeCollectionsMoneyEv.text.toString().trim()
                // The code is read before validation, but it is checked only after both the amount
                // and the phone pass.
                val checkVerificationCode = makeCollectionsVerificationCodeEv.text.toString().trim()

                if (checkMoney()) return

                if (checkPhone()) return

                if (checkVerificationCode.isEmpty()) {
                    ToastUtil.show(this, getString(R.string.make_Conllections_ShowVerification_null))
                    return
                }

                // Arrears must be present because saveConfirmReceipt sends it as the qiankuan
                // parameter.
                if (arrears.isNullOrEmpty()) {
                    ToastUtil.show(this, getString(R.string.make_Conllections_ShowArrears))
                    return
                }

                saveConfirmReceipt(collectionsMoney, checkVerificationCode, arrears!!)
            }
        //退货
            R.id.baseBottomCancelBtn -> {

                // Both the order and its name and customer code must be present; otherwise a toast
                // asks the user to choose an order first.
                if (customerOrderData == null) {
                    ToastUtil.show(this, getString(R.string.make_Conllections_ShowChoiceMessage))
                    return
                }

                val customerName = customerOrderData!!.collect_name
                val customerCode = customerOrderData!!.customer_code

                if (customerName.isNullOrEmpty() || customerCode.isNullOrEmpty()) {
                    ToastUtil.show(this, getString(R.string.make_Conllections_ShowChoiceMessage))
                    return
                }
                AddReturnOrderActivity.toAddReturnOrderActivity(this, customerName, customerCode)

            }
        }
    }

    /**
     * 检查数据
     */
    private fun checkPhone(): Boolean {
        //phone
        customerPhone = makeCollectionsCustomerPhoneTv.text.toString().trim()
        // The phone comes from the displayed order phone, not from user input, so it is empty
        // until an order with a phone is loaded.
        return if (customerPhone.isEmpty()) {
            ToastUtil.show(this, getString(R.string.make_Conllections_ShowPhoneMessage))
            true
        } else {
            false
        }
    }

    /**
     * CHECKMONEY
     *
     * @return
     */
    private fun checkMoney(): Boolean {
        //收款金额
        if (collectionsMoney.isEmpty()) {
            // Returns true to mean "rejected"; callers stop as soon as it returns true.
            ToastUtil.show(this, getString(R.string.make_Conllections_ShowMoneyNullMessage))
            return true
        }
        val checkText = StringUtils.checkText(collectionsMoney)

        // Only these three results of StringUtils.checkText are handled. A result of 0 clears the
        // field and rejects the input. A result of 1 is parsed and checked against arrears. A
        // result of 2 is cut to two decimals and checked against arrears. Any other value passes with no check.
        if (checkText == 0) {
            // The invalid text is cleared so the user re-enters the amount.
            makeCollectionsMoneyEv.text = Editable.Factory.getInstance().newEditable("")
            ToastUtil.show(this, getString(R.string.make_ConllectionsPriceJudge))
            return true
        } else if (checkText == 1) {
            val collectionsMoneyDouble = collectionsMoney.toDouble()
            val arrears1 = this.arrears
            if (arrears1.isNullOrEmpty()) {
                ToastUtil.show(this, getString(R.string.make_Conllections_ShowChoiceMessage))
                return true
            }

            // Accepts 0 < amount <= arrears; with arrears "50", the inputs "0" and "60" are
            // rejected and "50" is accepted.
            if (collectionsMoneyDouble <= 0.0 || collectionsMoneyDouble > arrears1.toDouble()) {
                ToastUtil.show(this, getString(R.string.make_Conllections_ShowMoneyMessage))
                return true
            }
        } else if (checkText == 2) {
            // Counts the digits after the point; for "12.3456", indexOf(".") is 2 and the length
            // is 7, so 7 - 1 - 2 = 4 > 2, and substring(0, 5) gives "12.34".
            if (collectionsMoney.length - 1 - collectionsMoney.indexOf(".") > 2) {
                collectionsMoney = collectionsMoney.substring(0, collectionsMoney.indexOf(".") + 2 + 1)
                makeCollectionsMoneyEv.text = Editable.Factory.getInstance().newEditable(collectionsMoney)
                //设置光标的位置
                makeCollectionsMoneyEv.setSelection(collectionsMoney.length)
            }
            // Checked after truncation, so the field is shortened even when the amount is then
            // rejected for missing arrears.
            val arrears2 = this.arrears
            if (arrears2.isNullOrEmpty()) {
                ToastUtil.show(this, getString(R.string.make_Conllections_ShowChoiceMessage))
                return true
            }
            // The range check uses the truncated value, which is also the value sent later.
            val collectionsMoneyDecimal = collectionsMoney.toDouble()
            if (collectionsMoneyDecimal <= 0.0 || collectionsMoneyDecimal > arrears2.toDouble()) {
                ToastUtil.show(this, getString(R.string.make_Conllections_ShowMoneyMessage))
                return true
            }

        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10010 with RESULT_OK is handled; any other result keeps the current
        // order and fields.
        if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            //选择 订单反传值
            customerOrderData = data?.getSerializableExtra("customerData") as CustomerOrder.Data
            makeCollectionsCustomerOrderTv.text = customerOrderData!!.collect_name
            arrears = customerOrderData!!.qiankuan_money
            orderCode = customerOrderData!!.order_code ?: ""
            makeCollectionsMoneyTv.text = "￥$arrears"
            makeCollectionsCustomerPhoneTv.text = customerOrderData!!.collect_phone
        }
    }

    /**
     * 获取验证码
     *
     * @param money
     */
    private fun getVerificationCode(money: String) {
        //        						company_code,token,order_code,already_amount,customer_phone,sign
        loadingDialog.showDialog()
        // Keys match the parameters sent: company_code, token, order_code, already_amount and
        // customer_phone.
        val signMap = TreeMap<String, String>()
        signMap["company_code"] = companyCode
        signMap["token"] = token
        signMap["order_code"] = orderCode
        signMap["already_amount"] = money
        signMap["customer_phone"] = customerPhone
        val sign = SignUtil.createSign(signMap, "YOUR_SIGN_KEY")

        DriverSubscribe.getVerificationCode(companyCode, token, orderCode, money, customerPhone, sign,
                OnSuccessAndFaultSub(object : OnSuccessAndFaultListener {
                    override fun onSuccess(result: String?) {
                        loadingDialog.dismiss()
                        if (!result.isNullOrEmpty()) {
                            val baseData = Gson().fromJson<BaseData>(result, BaseData::class.java)
                            val status = baseData.status
                            // A null status or any status other than 1 closes the dialog with no
                            // toast and no countdown.
                            if (status != null && status == 1) {
                                timeCountUtil.start()
                                ToastUtil.show(this@AddMakeCollectionsActivity, getString(R.string.make_Conllections_ShowVerificationMessage))
                            }
                        }
                    }

                    override fun onFault(errorMsg: String?) {
                        loadingDialog.dismiss()
                        val selectFarBean = Gson().fromJson<SelectFarBean>(errorMsg, SelectFarBean::class.java)
                        val msg = selectFarBean.msg ?: ""
                        ToastUtil.show(this@AddMakeCollectionsActivity, msg)
                        Util.restartLogin(selectFarBean.status, sharedPreferences, this@AddMakeCollectionsActivity)
                    }
                }))

    }

    /**
     * 保存收款单
     *
     * @param checkVerificationCode 获取的验证码
     * @param arrears    欠款多少钱
     */
    private fun saveConfirmReceipt(money: String, checkVerificationCode: String, arrears: String) {
        //company_code,token,order_code,already_amount,customer_phone,phone_code,qiankuan,sign
        loadingDialog.showDialog()
        // The verification code and the arrears are signed along with the amount, so all seven
        // values must match the ones passed to saveConfirmReceipt.
        val signMap = TreeMap<String, String>()
        signMap["company_code"] = companyCode
        signMap["token"] = token
        signMap["order_code"] = orderCode
        signMap["already_amount"] = money
        signMap["customer_phone"] = customerPhone
        signMap["phone_code"] = checkVerificationCode
        signMap["qiankuan"] = arrears
        val sign = SignUtil.createSign(signMap, "YOUR_SIGN_KEY")

        DriverSubscribe.saveConfirmReceipt(companyCode, token, orderCode, money, customerPhone, checkVerificationCode, arrears, sign,
                OnSuccessAndFaultSub(object : OnSuccessAndFaultListener {
                    override fun onSuccess(result: String?) {
                        loadingDialog.dismiss()
                        if (!result.isNullOrEmpty()) {
                            val selectFarBean = Gson().fromJson<SelectFarBean>(result, SelectFarBean::class.java)
                            val status = selectFarBean.status
                            // Only status 1 shows the success toast and closes the screen; any
                            // other status just dismisses the dialog and leaves the input in
                            // place.
                            if (status == 1) {
                                ToastUtil.show(this@AddMakeCollectionsActivity, getString(R.string.make_Conllections_ShowSuccess))
                                finish()
                            }
                        }
                    }

                    override fun onFault(errorMsg: String?) {
                        loadingDialog.dismiss()
                        val selectFarBean = Gson().fromJson<SelectFarBean>(errorMsg, SelectFarBean::class.java)
                        val msg = selectFarBean.msg ?: ""
                        ToastUtil.show(this@AddMakeCollectionsActivity, msg)
                        val status = selectFarBean.status
                        // A fault with status 1003 only shows its message; every other status is
                        // passed to Util.restartLogin.
                        if (status != 1003) {
                            Util.restartLogin(selectFarBean.status, sharedPreferences, this@AddMakeCollectionsActivity)
                        }
                    }
                }))

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * TOADDMAKECOLLECTIONSACTIVITY
         *
         * @param activity 当前页面
         */
        fun toAddMakeCollectionsActivity(activity: AppCompatActivity) {
            // No extras are passed; the screen loads everything it needs from the "shop"
            // preferences and the order fetch.
            val intent = Intent(activity, AddMakeCollectionsActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
