/*
 * Declares each server endpoint as a Retrofit method, which HttpMethods turns into a live client.
 * A caller takes the proxy from HttpMethods.getHttpApi, calls a method to get a cold Observable,
 * and hands it to HttpMethods.toSubscribe, which runs it and feeds an OnSuccessAndFaultSub. Two
 * body styles sit side by side: the @FormUrlEncoded methods take a field map, and the others take
 * a RequestBody the caller has already built. Every method but createCode returns an Observable of
 * the raw ResponseBody, so parsing is left to the observer. Paths have no leading slash, so
 * Retrofit resolves them under the base URL's path, which must end in a slash.
 */
package wisdom.buyhoo.mobile.com.wisdom.netutils;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server calls made through HttpMethods (netsubscribe/*). Paths are relative to ZURL.BASE_URL
 * and are the ZURL paths of the same jobs. Bodies are the callers' form bodies (one field "data"
 * holding the signed JSON) or a multipart body.
 */
public interface HttpApi {
    // ---- system (LoginSubscribe, WorkSubscribe.getmenus)
    @FormUrlEncoded
    @POST("purchase-app/system/getMobileValidateCode.do")
    Observable<ResponseBody> getphonecode(@FieldMap Map<String, String> map);

    /**
     * Retrofit sends each map entry as one form field; a null key or value in the map makes the
     * request fail with an error instead of being sent, so callers must fill every entry.
     */
    @FormUrlEncoded
    @POST("purchase-app/system/phoneLogin.do")
    Observable<ResponseBody> getcodelogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/system/login.do")
    Observable<ResponseBody> getPasswordLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/system/checkPhoneCode.do")
    Observable<ResponseBody> setcodeverification(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/system/resetPassword.do")
    Observable<ResponseBody> resetpassword(@FieldMap Map<String, String> map);

    /**
     * Unlike its form neighbours, this takes a ready RequestBody, so the content type is whatever
     * the caller gave the body.
     */
    @POST("purchase-app/system/queryMenu.do")
    Observable<ResponseBody> getworkmenus(@Body RequestBody body);

    // ---- car sale, stock and common lists (WorkSubscribe)
    @FormUrlEncoded
    @POST("purchase-app/carSale/queryCartake.do")
    Observable<ResponseBody> getcarorderlist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/carSale/getCartakeById.do")
    Observable<ResponseBody> getcarorderdetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/common/queryGoodsByCar.do")
    Observable<ResponseBody> getcaraddgoods(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/carSale/addCartake.do")
    Observable<ResponseBody> getaddorder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/common/getDepotList.do")
    Observable<ResponseBody> gethouselist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/common/getCarList.do")
    Observable<ResponseBody> getcarlist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/alloration/queryAlloration.do")
    Observable<ResponseBody> setcarjilu(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/common/getUserList.do")
    Observable<ResponseBody> setpersonlist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/carSale/queryTruckSale.do")
    Observable<ResponseBody> setcarlist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/carSale/queryTruckSaleDetail.do")
    Observable<ResponseBody> setsaledetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/carSale/queryCarStock.do")
    Observable<ResponseBody> setvehiclelist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/carSale/queryCarStockDetail.do")
    Observable<ResponseBody> setvehicledetail(@FieldMap Map<String, String> map);

    /**
     * Same path as gainGoodClassList below, but sent as a form; the two differ only in how the
     * caller passes the parameters.
     */
    @FormUrlEncoded
    @POST("purchase-app/common/getGoodClassList.do")
    Observable<ResponseBody> setgoodsfenlei(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("purchase-app/common/queryGoodsByStock.do")
    Observable<ResponseBody> getgoodslist(@FieldMap Map<String, String> map);

    // ---- driver and salesman (DriverSubscribe)
    @POST("purchase-app/delivery/queryShops.do")
    Observable<ResponseBody> getPlainShops(@Body RequestBody body);

    /**
     * Same path as getPlainShops; the two exist only as separate client methods, and what differs
     * is the body each caller builds.
     */
    @POST("purchase-app/delivery/queryShops.do")
    Observable<ResponseBody> getDeliveryShops(@Body RequestBody body);

    @POST("purchase-app/order/queryVisitingRouteShop.do")
    Observable<ResponseBody> getVisitRouteShop(@Body RequestBody body);

    @POST("purchase-app/order/saveVisitingRouteShop.do")
    Observable<ResponseBody> saveVisitRouteShop(@Body RequestBody body);

    @POST("purchase-app/order/queryOrderCodesByLogisticsCode.do")
    Observable<ResponseBody> getCustomerOrder(@Body RequestBody body);

    @POST("purchase-app/order/getCustomerMobileCode.do")
    Observable<ResponseBody> getCustomerMobileCode(@Body RequestBody body);

    @POST("purchase-app/order/updateConfirmReceipt.do")
    Observable<ResponseBody> saveConfirmReceipt(@Body RequestBody body);

    @POST("purchase-app/order/queryOrderByCode.do")
    Observable<ResponseBody> geCustomerOrderDetail(@Body RequestBody body);

    @POST("purchase-app/base/addAppReturnGoods.do")
    Observable<ResponseBody> saveReturnGoods(@Body RequestBody body);

    @POST("purchase-app/order/updateOrderComplete.do")
    Observable<ResponseBody> saveCompleOrder(@Body RequestBody body);

    /** The four order counts of a staff member (ZURL has no path for this job). */
    @POST("purchase-app/order/queryOrderNumber.do")
    Observable<ResponseBody> getOrderNumber(@Body RequestBody body);

    // ---- goods (GoodSubscribe)
    @POST("purchase-app/common/getGoodClassList.do")
    Observable<ResponseBody> gainGoodClassList(@Body RequestBody body);

    @POST("purchase-app/goods/queryGoods.do")
    Observable<ResponseBody> gainGoodInfo(@Body RequestBody body);

    @POST("purchase-app/goods/updateGoodsByGround.do")
    Observable<ResponseBody> updateGoodShelf(@Body RequestBody body);

    @POST("purchase-app/goods/deleteGoods.do")
    Observable<ResponseBody> deleteGood(@Body RequestBody body);

    @POST("purchase-app/goods/queryUnit.do")
    Observable<ResponseBody> gainGoodUnit(@Body RequestBody body);

    @POST("purchase-app/goods/queryDeliveryArea.do")
    Observable<ResponseBody> gainGoodArea(@Body RequestBody body);

    @POST("purchase-app/goods/addGoods.do")
    Observable<ResponseBody> insertGood(@Body RequestBody body);

    @POST("purchase-app/goods/editGoods.do")
    Observable<ResponseBody> editGood(@Body RequestBody body);

    /**
     * Returns a plain Call of String instead of an Observable, and posts no body. The String
     * conversion relies on the scalars converter that HttpMethods adds. The caller must execute or
     * enqueue the call itself, so the call goes through neither toSubscribe nor
     * OnSuccessAndFaultSub.
     */
    @POST("purchase-app/shopping/createGoodsBar.do")
    Call<String> createCode();

    @POST("purchase-app/goods/queryGoodsScanning.do")
    Observable<ResponseBody> scanGood(@Body RequestBody body);

    @POST("purchase-app/goods/queryGoodsDetail.do")
    Observable<ResponseBody> goodDetial(@Body RequestBody body);

    // ---- cloud orders, self pick-up (CludyOrderSubscribe)
    @POST("purchase-app/order/saveSelfSend.do")
    Observable<ResponseBody> selfSend(@Body RequestBody body);

    @POST("purchase-app/order/querySelfSendOrder.do")
    Observable<ResponseBody> querySelfSendOrder(@Body RequestBody body);

    /**
     * The only method with named parameters instead of a map: order_code and type go out as two
     * separate form fields rather than one signed data field, and Retrofit leaves out a field
     * whose argument is null.
     */
    @FormUrlEncoded
    @POST("purchase-app/shopping/confirmReceipt.do")
    Observable<ResponseBody> confirmSelfSendOrder(@Field("order_code") String orderCodes, @Field("type") String type);
}
