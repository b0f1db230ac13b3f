/*
 * Sends the cloud-warehouse self-delivery order requests. saveSelfSend and getSelfSendOrder pack
 * their arguments into a JSON object and post it as the single form field "data".
 * confirmSelfSendOrder passes its two strings straight to the API call, with no token or sign.
 * Each method builds an observable from the shared HttpMethods instance and hands it to
 * toSubscribe with the caller's subscriber, so results reach the caller only through that
 * observer.
 */
package wisdom.buyhoo.mobile.com.wisdom.netsubscribe

import io.reactivex.observers.DisposableObserver
import okhttp3.FormBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import wisdom.buyhoo.mobile.com.wisdom.netutils.HttpMethods

/**
 * 云仓 订单
 */

class CludyOrderSubscribe{

    companion object {

        fun saveSelfSend(companyCode: String, token: String, order_codes: String, sign: String ,
                       subscriber: DisposableObserver<ResponseBody>) {

            var jsonBody = JSONObject()
            jsonBody.put("company_code", companyCode)
            jsonBody.put("token", token)

            jsonBody.put("order_codes", order_codes)
            jsonBody.put("sign", sign)

            // All the values travel as the JSON text inside one form field named data, not as
            // separate form fields.
            val body: RequestBody = FormBody.Builder().add("data", jsonBody.toString()).build()
            val observable = HttpMethods.getInstance().httpApi.selfSend(body)
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }


        fun getSelfSendOrder(companyCode: String, token: String, pageIndex:Int,pageSize:Int,sign: String ,
                             subscriber: DisposableObserver<ResponseBody>) {

            var jsonBody = JSONObject()
            jsonBody.put("company_code", companyCode)
            jsonBody.put("token", token)

            // pageIndex and pageSize are stored as JSON numbers, not as strings.
            jsonBody.put("pageIndex", pageIndex)
            jsonBody.put("pageSize", pageSize)
            jsonBody.put("sign", sign)

            val body: RequestBody = FormBody.Builder().add("data", jsonBody.toString()).build()
            val observable = HttpMethods.getInstance().httpApi.querySelfSendOrder(body)
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }


        fun confirmSelfSendOrder(order_codes: String,type: String,subscriber: DisposableObserver<ResponseBody>) {
            val observable = HttpMethods.getInstance().httpApi.confirmSelfSendOrder(order_codes,type)
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }
    }
}
