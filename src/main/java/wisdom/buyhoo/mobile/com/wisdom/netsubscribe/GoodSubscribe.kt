/*
 * Builds and sends the goods-related requests: each function packs its arguments into a
 * JSONObject, serialises it into a single "data" form field (or multipart part when images are
 * attached), asks the shared HttpMethods instance's httpApi for the matching observable, and hands
 * that observable and the caller's observer to toSubscribe. Results reach the caller only through
 * the DisposableObserver it passes in, except createCode, which uses a Retrofit Callback. Nothing
 * is stored between calls: every call builds fresh params. Every JSON payload built here carries
 * token and sign.
 */
package wisdom.buyhoo.mobile.com.wisdom.netsubscribe

import java.io.File
import io.reactivex.observers.DisposableObserver
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Callback
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL
import wisdom.buyhoo.mobile.com.wisdom.netutils.HttpMethods

class GoodSubscribe {

    /**
     * All functions live in the companion object, so callers use GoodSubscribe.gainGoodkind(...)
     * and so on without creating an instance.
     */
    companion object {

        /**商品分类*/

        fun gainGoodkind(token: String, sign: String, subscriber: DisposableObserver<ResponseBody>) {
            // token and sign go inside the JSON text, not as separate form fields; the server
            // receives one field named "data" holding the whole object.
            val params = JSONObject()
            params.put("token", token)
            params.put("sign", sign)
            val observable = HttpMethods.getInstance().httpApi.gainGoodClassList(FormBody.Builder().add("data", params.toString()).build())
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }


        /**
         * Fetches a page of goods, leaving out unset filters: -1 for either class id, an empty
         * string for sort, keyWords or goodsGround, and 0 for auditStatus all mean "not sent". For
         * example, goodsclassOne=-1, goodsClassTwo=5 and sort="" give a payload with goodsclass_id
         * "5" and no goodsclass_parentid or sort keys.
         */
        fun gainGoodInfo(goodsclassOne: Int, goodsClassTwo: Int, sort: String,sortorder:String,token: String, companyCode: String, keyWords: String, auditStatus: Int, goodsGround: String,pageIndex:Int,pageSize:Int, sign: String,subscriber: DisposableObserver<ResponseBody>) {
            val params = JSONObject()
            // If token or companyCode is empty, no request is built and the subscriber receives no
            // event at all, so the caller gets neither a result nor an error.
            if (token.isNotEmpty() && companyCode.isNotEmpty()) {
                // -1 表示未选择分类
                if (goodsclassOne != -1)
                    // Class ids are sent as strings, while audit_status, pageIndex and pageSize
                    // below are put as JSON numbers.
                    params.put("goodsclass_parentid", goodsclassOne.toString())
                if (goodsClassTwo != -1)
                    params.put("goodsclass_id", goodsClassTwo.toString())
                if (sort.isNotEmpty())
                    params.put("sort", sort)
                // sortOrder is always sent, even when sort was empty and left out.
                params.put("sortOrder",sortorder)
                params.put("token", token)
                params.put("company_code", companyCode)
                if (keyWords.isNotEmpty())
                    params.put("keywords", keyWords)
                if (auditStatus != 0)
                    params.put("audit_status", auditStatus)
                if (goodsGround.isNotEmpty())
                    params.put("goods_ground", goodsGround)
                // Paging values are passed through unchecked; no range is enforced here.
                params.put("pageIndex",pageIndex)
                params.put("pageSize",pageSize)
                params.put("sign", sign)

                val observable = HttpMethods.getInstance().httpApi.gainGoodInfo(FormBody.Builder().add("data", params.toString()).build())
                HttpMethods.getInstance().toSubscribe(observable, subscriber)
            }
        }

        /**上/下架*/

        fun updateGoodShelf(goodId: String, goodGround: String, token: String, sign: String,subscriber: DisposableObserver<ResponseBody>) {
            val params = JSONObject()
            params.put("goods_id", goodId)
            params.put("goods_ground", goodGround)
            params.put("token", token)
            params.put("sign", sign)
            val observable = HttpMethods.getInstance().httpApi.updateGoodShelf(FormBody.Builder().add("data", params.toString()).build())
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }

        /**删除商品*/

        fun deleteGood(goodId: String, token: String, sign: String,subscriber: DisposableObserver<ResponseBody>) {
            val params = JSONObject()
            params.put("goods_id", goodId)
            params.put("token", token)
            params.put("sign", sign)
            val observable = HttpMethods.getInstance().httpApi.deleteGood(FormBody.Builder().add("data", params.toString()).build())
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }



        /**商品单位*/

        fun gainUnit(token: String, sign: String,subscriber: DisposableObserver<ResponseBody>) {
            // Requests the unit list; the payload holds only token and sign.
            val params = JSONObject()
            params.put("token", token)
            params.put("sign", sign)
            val observable = HttpMethods.getInstance().httpApi.gainGoodUnit(FormBody.Builder().add("data", params.toString()).build())
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }

        /**商品区域*/

        fun gainArea(token: String, companyCode: String, sign: String,subscriber: DisposableObserver<ResponseBody>) {
            // Requests the area list for one company.
            val params = JSONObject()
            params.put("token", token)
            params.put("company_code", companyCode)
            params.put("sign", sign)
            val observable = HttpMethods.getInstance().httpApi.gainGoodArea(FormBody.Builder().add("data", params.toString()).build())
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }

        /**添加新商品*/

        fun goodAdd(token: String, companyCode: String, goodName: String, goodOneClsId: String, goodTwoClsId: String, smallUnitId: String, qualityDay: String, goodType: String, sign: String, packGoodJArray: String,packAreaJArray:String,img0: File?, img1: File?, img2: File?,subscriber: DisposableObserver<ResponseBody>){
            val params = JSONObject()
            params.put("token", token)
            params.put("company_code", companyCode)
            params.put("goods_name", goodName)
            params.put("goodsclass_parentid", goodOneClsId)
            params.put("goodsclass_id", goodTwoClsId)
            params.put("smallunit_id", smallUnitId)
            params.put("quality_period", qualityDay)
            params.put("goods_type", goodType)
            params.put("sign", sign)
            // packGoodJArray and packAreaJArray are put as Strings, so they appear as escaped JSON
            // string values inside "data", not as nested arrays.
            params.put("packList", packGoodJArray)
            params.put("areaList", packAreaJArray)

            val multipart = MultipartBody.Builder()
            multipart.addFormDataPart("data", params.toString())
            // A null or non-existent file is skipped. Each slot keeps its own part name, so if
            // img0 is skipped, img1 is still sent as fileB and does not move to fileA.
            if(null!=img0&&img0.exists()){
                // Each image is labelled with ZURL.MEDIA_TYPE_JPG, whatever the file's real
                // format.
                multipart.addFormDataPart("fileA",img0.name,RequestBody.create(ZURL.MEDIA_TYPE_JPG,img0))
            }
            if(null!=img1&&img1.exists()){
                multipart.addFormDataPart("fileB",img1.name,RequestBody.create(ZURL.MEDIA_TYPE_JPG,img1))
            }
            if(null!=img2&&img2.exists()){
                multipart.addFormDataPart("fileC",img2.name,RequestBody.create(ZURL.MEDIA_TYPE_JPG,img2))
            }
            // The FORM type makes the body multipart/form-data; it is set before build(), which
            // fixes the content type.
            multipart.setType(MultipartBody.FORM)

            val observable = HttpMethods.getInstance().httpApi.insertGood(multipart.build())
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }

        /**编辑商品信息*/

        fun goodEdit(token: String, companyCode: String, goodName: String, goodOneClsId: String, goodTwoClsId: String, smallUnitId: String, qualityDay: String, goodType: String, sign: String, packGoodJArray: String,packAreaJArray:String,img0: File?, img1: File?, img2: File?,subscriber: DisposableObserver<ResponseBody>){
            val params = JSONObject()
            params.put("token", token)
            params.put("company_code", companyCode)
            params.put("goods_name", goodName)
            params.put("goodsclass_parentid", goodOneClsId)
            params.put("goodsclass_id", goodTwoClsId)
            params.put("smallunit_id", smallUnitId)
            params.put("quality_period", qualityDay)
            params.put("goods_type", goodType)
            params.put("sign", sign)
            params.put("packList", packGoodJArray)
            params.put("areaList", packAreaJArray)

            val multipart = MultipartBody.Builder()
            multipart.addFormDataPart("data", params.toString())
            if(null!=img0&&img0.exists()){
                multipart.addFormDataPart("fileA",img0.name,RequestBody.create(ZURL.MEDIA_TYPE_JPG,img0))
            }
            if(null!=img1&&img1.exists()){
                multipart.addFormDataPart("fileB",img1.name,RequestBody.create(ZURL.MEDIA_TYPE_JPG,img1))
            }
            if(null!=img2&&img2.exists()){
                multipart.addFormDataPart("fileC",img2.name,RequestBody.create(ZURL.MEDIA_TYPE_JPG,img2))
            }
            multipart.setType(MultipartBody.FORM)

            val observable = HttpMethods.getInstance().httpApi.editGood(multipart.build())
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }

        /**生成商品编码*/


        fun createCode(callback:Callback<String>){
            // Asks the server to generate a goods code. It takes no token or sign and skips
            // toSubscribe: the Retrofit call is enqueued directly, and its result or failure goes
            // to the given Callback asynchronously.
            HttpMethods.getInstance().httpApi.createCode().enqueue(callback)
        }

        /**
         * Looks up a good by barcode within a company; goodCode is sent as goods_barcode.
         */
        fun scanCodeForGood(token: String, companyCode: String, goodCode: String, sign: String, subscriber: DisposableObserver<ResponseBody>) {
            val params = JSONObject()
            params.put("token", token)
            params.put("company_code", companyCode)
            params.put("goods_barcode", goodCode)
            params.put("sign", sign)
            val observable = HttpMethods.getInstance().httpApi.scanGood(FormBody.Builder().add("data", params.toString()).build())
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }


        /**
         * Fetches the details of one good by goods_id, using the same form and data pattern as the
         * other lookups.
         */
        fun goodDetial(token: String, goodId: String, sign: String,subscriber: DisposableObserver<ResponseBody>) {
            val params = JSONObject()
            params.put("token", token)
            params.put("goods_id", goodId)
            params.put("sign", sign)
            val observable = HttpMethods.getInstance().httpApi.goodDetial(FormBody.Builder().add("data", params.toString()).build())
            HttpMethods.getInstance().toSubscribe(observable, subscriber)
        }

    }

}
