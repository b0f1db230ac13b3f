/*
 * Builds and sends the driver and salesperson requests: check-in base locations, route customers
 * and their orders, the SMS code and payment confirmation, returns, delivery completion and order
 * counts. Every function follows the same path. It packs its arguments into a JSONObject,
 * serializes that object into a single form field named "data", hands the matching httpApi call to
 * HttpMethods.toSubscribe, and lets the caller's DisposableObserver receive the raw ResponseBody.
 * No state is kept between calls, so the functions can be called in any order.
 */
package wisdom.buyhoo.mobile.com.wisdom.netsubscribe

import io.reactivex.observers.DisposableObserver
import okhttp3.FormBody
import okhttp3.ResponseBody
import org.json.JSONObject
import wisdom.buyhoo.mobile.com.wisdom.netutils.HttpMethods

class DriverSubscribe{

    /**
     * Only the companion holds members, so callers use DriverSubscribe.getPlainShops(...) and the
     * like without creating an instance.
     */
    companion object {
        //司机签到基地位置获取
        fun getPlainShops(companyCode:String, token:String,  stafferId:String, sign:String,
                          subscriber : DisposableObserver<ResponseBody>){
            // All parameters are non-null Kotlin Strings, so each put stores a string value. An
            // empty argument is sent as an empty string rather than being left out.
            val jsondata=JSONObject()
            jsondata.put("company_code",companyCode)
            jsondata.put("token",token)
            jsondata.put("staffer_id",stafferId)
            jsondata.put("sign",sign)
            // The form carries one field. Its value is the whole JSON text, for example
            // data={"company_code":"...","token":"...","staffer_id":"...","sign":"..."}, so the
            // server reads every parameter out of that one string.
            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            // The response arrives only through the subscriber passed in. This function returns
            // nothing and does not look at the result.
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.getPlainShops(body),subscriber)
        }
        //业务员签到基地位置获取
        fun getDeliveryShops(companyCode:String, token:String, stafferId:String,
                          lat : String, lng : String,
                             sign:String,subscriber : DisposableObserver<ResponseBody>){
            val jsondata=JSONObject()
            jsondata.put("company_code",companyCode)
            jsondata.put("token",token)
            jsondata.put("staffer_id",stafferId)
            // These two keys are capitalized, unlike the snake_case keys around them. JSON keys
            // are case-sensitive, so they must stay exactly as written to match what the server
            // receives.
            jsondata.put("Lat",lat)
            jsondata.put("Lng",lng)
            jsondata.put("sign",sign)
            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.getDeliveryShops(body),subscriber)
        }

        //获取车辆路线下客户
        fun getVisitRouteShop(companyCode:String, token:String,logisticsCode:String, sign:String,
                          subscriber: DisposableObserver<ResponseBody>){
            val jsondata=JSONObject()
            jsondata.put("company_code",companyCode)
            jsondata.put("token",token)
            jsondata.put("logistics_code",logisticsCode)
            jsondata.put("sign",sign)
            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.getVisitRouteShop(body),subscriber)
        }

        //完成拜访客户车辆路线
        fun saveVisitRouteShop(companyCode:String, token:String,logisticsCode:String, sign:String,
                               customerCodes:String,
                               subscriber : DisposableObserver<ResponseBody>){
            val jsondata=JSONObject()
            jsondata.put("company_code",companyCode)
            jsondata.put("token",token)
            jsondata.put("logistics_code",logisticsCode)
            jsondata.put("sign",sign)
            // customerCodes is added as one string, exactly as the caller formatted it. Nothing
            // here splits or checks it.
            jsondata.put("customer_codes",customerCodes)
            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.saveVisitRouteShop(body),subscriber)
        }


        //获取车辆路线下客户订单
        fun getCustomerOrder(companyCode:String, token:String,logisticsCode:String, sign:String,
                              subscriber: DisposableObserver<ResponseBody>){
            val jsondata=JSONObject()
            jsondata.put("company_code",companyCode)
            jsondata.put("token",token)
            jsondata.put("logistics_code",logisticsCode)
            jsondata.put("sign",sign)
            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.getCustomerOrder(body),subscriber)
        }

        //获取客户手机验证码
        fun getVerificationCode(companyCode:String, token:String,orderCode:String, alreadyAmount:String,customerPhone:String,sign:String,
                             subscriber : DisposableObserver<ResponseBody>){
            val jsondata=JSONObject()
            jsondata.put("company_code",companyCode)
            jsondata.put("token",token)
            jsondata.put("order_code",orderCode)
            // alreadyAmount is a String and is passed through unparsed, so any number formatting
            // is up to the caller.
            jsondata.put("already_amount",alreadyAmount)
            jsondata.put("customer_phone",customerPhone)
            jsondata.put("sign",sign)
            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            // The endpoint used here is getCustomerMobileCode, while the Kotlin function is named
            // getVerificationCode.
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.getCustomerMobileCode(body),subscriber)
        }


        //确认收款
        fun saveConfirmReceipt(companyCode:String, token:String,orderCode:String, alreadyAmount:String,
                               customerPhone:String,v_code:String,arrearMoney:String,sign:String,
                               subscriber : DisposableObserver<ResponseBody>){
            val jsondata=JSONObject()
            jsondata.put("company_code",companyCode)
            jsondata.put("token",token)
            jsondata.put("order_code",orderCode)
            jsondata.put("already_amount",alreadyAmount)
            jsondata.put("customer_phone",customerPhone)
            // The v_code argument is sent under the key phone_code. It is expected to be the code
            // obtained through getVerificationCode for the same order and phone.
            jsondata.put("phone_code",v_code)
            // arrearMoney is sent under the key qiankuan.
            jsondata.put("qiankuan",arrearMoney)
            jsondata.put("sign",sign)
            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.saveConfirmReceipt(body),subscriber)
        }

        //获取订单详情页面数据
        fun getCustomerOrderDetail(companyCode:String, token:String,orderCode:String, sign:String, subscriber : DisposableObserver<ResponseBody>){
            val jsondata=JSONObject()
            jsondata.put("company_code",companyCode)
            jsondata.put("token",token)
            jsondata.put("order_code",orderCode)
            jsondata.put("sign",sign)
            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            // The httpApi method is spelled geCustomerOrderDetail, so that spelling must be kept
            // when calling it.
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.geCustomerOrderDetail(body),subscriber)
        }
        //业务员退货
        fun saveReturnGoods(carId:String ,companyCode:String, token:String,customerId:String,
                            stafferId:String,goodsCount:String,goodsMoney:String,remarks:String,goodsDetail:String,
                            sign:String, subscriber : DisposableObserver<ResponseBody>){
            // carId is the first parameter here but goes into the JSON third. Callers must follow
            // the parameter order, not the key order.
            val jsondata=JSONObject()
            jsondata.put("company_code",companyCode)
            jsondata.put("token",token)
            jsondata.put("car_id",carId)
            jsondata.put("customer_id",customerId)
            jsondata.put("staffer_id", stafferId)
            jsondata.put("goods_count",goodsCount)
            jsondata.put("goods_money",goodsMoney)
            jsondata.put("remarks",remarks)
            // This key is camelCase, unlike the others. goodsDetail is forwarded as a ready-made
            // string, with its contents and format decided by the caller.
            jsondata.put("goodsDetail",goodsDetail)
            jsondata.put("sign",sign)

            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.saveReturnGoods(body),subscriber)
        }

        //完成订单配送
        fun saveCompleteOrder(companyCode:String, token:String,logisticsCode:String, sign:String,
                              subscriber : DisposableObserver<ResponseBody>){
            val jsondata=JSONObject()
            jsondata.put("company_code",companyCode)
            jsondata.put("token",token)
            jsondata.put("logistics_code",logisticsCode)
            jsondata.put("sign",sign)
            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            // This call goes to httpApi.saveCompleOrder, spelled as it is.
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.saveCompleOrder(body),subscriber)
        }

        //获取业务员的订单数量
        fun getOrderNumber(stafferId:String, companyCode:String, token:String, sign:String,subscriber : DisposableObserver<ResponseBody>){
            val jsondata=JSONObject()
            // The key order in the JSON text follows the put order. The server gets the same four
            // fields whether stafferId comes first in the parameters or not.
            jsondata.put("company_code",companyCode)
            jsondata.put("staffer_id",stafferId)
            jsondata.put("token",token)
            jsondata.put("sign",sign)
            val body= FormBody.Builder().add("data",jsondata.toString()).build()
            HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().httpApi.getOrderNumber(body),subscriber)
        }


    }

}
