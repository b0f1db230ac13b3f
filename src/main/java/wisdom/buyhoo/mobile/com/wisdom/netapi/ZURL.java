/*
 * Builds the full HTTP endpoint addresses the client calls by joining a base address, held in
 * mutable static fields, with fixed relative paths. There are two families of addresses. The
 * purchase-app methods prefix BASE_URL, which defaults to the cloud-platform host. The supplier
 * methods prefix Supplier, which defaults to the release supplier host. Only the update check uses
 * BASE_URL_BUYHOO. Every getter reads its base when it is called, so assigning a new value to one
 * of these fields redirects all later calls in that family without changing any path. REGISTER is
 * the only path kept as a bare constant with no host, and CONSTANT_PRIVACY_POLICY is built once
 * from the cloud constant, so it never follows BASE_URL.
 */
package wisdom.buyhoo.mobile.com.wisdom.netapi;

/**
 * Holds only static members and no instance state. Each getter is a plain string concatenation
 * with no encoding, validation or network access, so the returned text is exactly the base
 * followed by the path.
 */
public class ZURL {
    //测试路径
    public static final String CONSTANT_ONLINE_URL_TEST = "http://test170.vendor.example/";

    //购货线上路径
    public static final String CONSTANT_ONLINE_URL = "http://vendor.example/";

    //云平台上路径
    public static final String CONSTANT_ONLINE_URL_YUN = "http://yun.vendor.example/";
    //线上图片路径
    public static final String CONSTANT_ONLINE_IMAGE_URL = "https://file.vendor.example/";

    //隐私政策
    public static final String CONSTANT_PRIVACY_POLICY = CONSTANT_ONLINE_URL_YUN + "purchase-app/html/privacyAgreement_yun.html";

    //供应商测试环境
    public static final String SUPPLIER_DEBUG = "http://suppliert.partner.example/cpfr/";
    //供应商正式环境
    public static final String SUPPLIER_RELEASE = "http://supplier.partner.example/cpfr/";
    /**
     * 根路径
     */
    //线上
    public static String BASE_URL = CONSTANT_ONLINE_URL_YUN;
    //供应商
    public static String Supplier = SUPPLIER_RELEASE;

    public static String BASE_URL_BUYHOO = CONSTANT_ONLINE_URL;
    /**
     * Parsed once when the class loads. okhttp3 MediaType.parse returns null for text it cannot
     * parse, but "image/jpeg" is well formed, so this field holds a usable JPEG media type.
     */
    public static final okhttp3.MediaType MEDIA_TYPE_JPG = okhttp3.MediaType.parse("image/jpeg");

    /**
     * 市场相同的接口
     */
    //注册
    public static final String REGISTER = "purchase-app/system/addCompany.do?";
    /**
     * 系统模块
     */
    //返回登录验证码
    public static String getCarLoginCode() {
        return BASE_URL + "purchase-app/system/getMobileValidateCode.do?";
    }

    //登录密码
    public static String getLoginPwd() {
        return BASE_URL + "purchase-app/system/login.do";
    }

    //登录验证码
    public static String getLoginCode() {
        return BASE_URL + "purchase-app/system/phoneLogin.do";
    }

    //查看登陆验证码
    public static String getSysTemCodeCheck() {
        return BASE_URL + "purchase-app/system/checkPhoneCode.do?";
    }

    //忘记密码并重置密码
    public static String getSystemPwd() {
        return BASE_URL + "purchase-app/system/resetPassword.do?";
    }

    //查询菜单
    public static String getSystomMenu() {
        // Unlike the neighbouring system paths, this one has no trailing '?', so a query string
        // appended to the result must supply its own separator.
        return BASE_URL + "purchase-app/system/queryMenu.do";
    }

    /**
     * 商户小票
     */
    //小票列表
    public static String getCarSaleOrderList() {
        // Every path in this group and the vehicle-sales group below shares the
        // "purchase-app/carSale/" segment and ends in '?'.
        return BASE_URL + "purchase-app/carSale/queryCartake.do?";
    }

    //小票详情
    public static String getCarSaleOrderInfo() {
        return BASE_URL + "purchase-app/carSale/getCartakeById.do?";
    }

    //添加小票
    public static String getCarSaleOrderAdd() {
        return BASE_URL + "purchase-app/carSale/addCartake.do?";
    }

    /**
     * 车销管理
     */
    //车销记录
    public static String getCarSaleRecord() {
        return BASE_URL + "purchase-app/carSale/queryCarSaleRecord.do?";
    }

    //车销列表
    public static String getCarsaleList() {
        return BASE_URL + "purchase-app/carSale/queryTruckSale.do?";
    }

    //车销详情
    public static String getCarSaleInfo() {
        return BASE_URL + "purchase-app/carSale/queryTruckSaleDetail.do?";
    }

    //库存列表
    public static String getCarSaleStock() {
        return BASE_URL + "purchase-app/carSale/queryCarStock.do?";
    }

    //库存--扫货单
    public static String getCommonGoodsAdd() {
        // Sits under the "common/" segment, together with the depot, vehicle, user, category and
        // goods lookups below, rather than under "carSale/".
        return BASE_URL + "purchase-app/common/queryGoodsByCar.do?";
    }

    //销货单选择完仓库弹出仓库列表
    public static String getCommonDepotList() {
        return BASE_URL + "purchase-app/common/getDepotList.do?";
    }

    //查询车辆
    public static String getCommonCarList() {
        return BASE_URL + "purchase-app/common/getCarList.do?";
    }

    //用户列表
    public static String getCommonUserList() {
        return BASE_URL + "purchase-app/common/getUserList.do?";
    }

    //库存盘点--房车列表
    public static String getCarSaleStockInfo() {
        return BASE_URL + "purchase-app/carSale/queryCarStockDetail.do?";
    }

    //库存分类列表（分类添加车销商品时需要）
    public static String getCommonGoodsCate() {
        // Gives the same path as getGoodsCate apart from the trailing '?'. With the default base
        // this one returns ".../common/getGoodClassList.do?" and getGoodsCate returns
        // ".../common/getGoodClassList.do".
        return BASE_URL + "purchase-app/common/getGoodClassList.do?";
    }

    //车销商品根据分类查询
    public static String getCommonGoodsByStock() {
        return BASE_URL + "purchase-app/common/queryGoodsByStock.do?";
    }

    //车销收款单
    public static String getCarSaleReceipt() {
        return BASE_URL + "purchase-app/carSale/addCarSaleReceipt.do?";
    }

    //库存盘点
    public static String getCarSaleAdd() {
        return BASE_URL + "purchase-app/carSale/addCarSale.do?";
    }

    //商品列表
    public static String getCommonGoodsList() {
        return BASE_URL + "purchase-app/common/getGoodList.do?";
    }

    //系统版本更新
    public static String getSystemUpdateWaitingReview() {
        // Differs from getSystemWaitingReview only in the action name, update versus query. Both
        // use the "system/" segment on BASE_URL.
        return BASE_URL + "purchase-app/system/updateWaitingReview.do?";
    }
    /**
     * 拜访路线维护
     */
    //已选店铺
    public static String getHtmlShopsByPage() {
        // These paths nest one level deeper, under "html/shops/" and "html/area/", but still hang
        // off BASE_URL, so they move with the same host.
        return BASE_URL + "purchase-app/html/shops/queryShopsByPage.do?";
    }

    //区域消息
    public static String getHtmlAreaMsg() {
        return BASE_URL + "purchase-app/html/area/queryAreaMessage.do?";
    }

    //保存顺序
    public static String getHtmlShopsSelectedShopsSave() {
        return BASE_URL + "purchase-app/html/shops/saveSelectedShops.do?";
    }

    //取消合作
    public static String getHtmlShopsSupplierCancel() {
        return BASE_URL + "purchase-app/html/shops/cancelSupplier.do?";
    }
    /**
     * 货单管理--订单管理
     */
    //货单列表
    public static String getOrderCloudList() {
        // This is the only order-list path in its group without a trailing '?'.
        return BASE_URL + "purchase-app/order/queryOrder.do";
    }

    //货单详情
    public static String getOrderByCode() {
        return BASE_URL + "purchase-app/order/queryOrderByCode.do?";
    }

    //配送员列表
    public static String getOrderStaffList() {
        return BASE_URL + "purchase-app/order/queryStaffList.do?";
    }

    //货单分配
    public static String getOrderListByOrderCodes() {
        return BASE_URL + "purchase-app/order/queryOrderListByOrderCodes.do?";
    }
    /**
     * 货单信息--物流信息
     */
    //保存物流信息
    public static String getOrderWuLiuSave() {
        return BASE_URL + "purchase-app/order/saveWuLiu.do?";
    }

    //自动装车详情列表
    public static String getOrderAutoSendInfo() {
        return BASE_URL + "purchase-app/order/queryAutoSendDetail.do?";
    }

    //自动设置
    public static String getOrderAutoSendSet() {
        return BASE_URL + "purchase-app/order/saveAutoSendSet.do?";
    }

    //物流编码
    public static String getOrderLogisticsCode() {
        return BASE_URL + "purchase-app/order/queryOrderCodesByLogisticsCode.do?";
    }

    //物流信息列表
    public static String getOrderLogisticsInfo() {
        // This is the longest path in the class. It is still joined as is, so any parameters the
        // caller adds are not escaped here.
        return BASE_URL + "purchase-app/order/queryOrderDetailByLogisticsCodeAndCustomerCode.do?";
    }

    //获取商品详情
    public static String getOrderLogisticsGoodsInfo() {
        return BASE_URL + "purchase-app/order/queryOrderGoodsDetailByOrderCode.do?";
    }

    //完成订单列表
    public static String getOrderLogisticsOrderComplete() {
        return BASE_URL + "purchase-app/order/queryCompleteOrder.do?";
    }

    //获得完成信息详情列表
    public static String getOrderLogisticsOrderCompleteInfo() {
        return BASE_URL + "purchase-app/order/queryCompleteOrderDetail.do?";
    }

    //获取地图数据
    public static String getOrderMapShow() {
        return BASE_URL + "purchase-app/order/queryMapShowByOrderCodes.do?";
    }

    //物流地图数据
    public static String getOrderMapShowWuLiu() {
        return BASE_URL + "purchase-app/order/queryMapShowByLogisticsCode.do?";
    }

    //根据订单codes获取客户手机号码
    public static String getOrderCustomerMobileCode() {
        return BASE_URL + "purchase-app/order/getCustomerMobileCode.do?";
    }

    //物流货单状态更改
    public static String getOrderUpdateConfirmReceipt() {
        return BASE_URL + "purchase-app/order/updateConfirmReceipt.do?";
    }

    //重新分配客户
    public static String getOrderDistanceList() {
        return BASE_URL + "purchase-app/order/queryDistanceList.do?";
    }
    /**
     * 欠款信息
     */
    //供应商列表
    public static String getBaseTraders() {
        // Trader and customer lookups use the "base/" segment, while the debt lists further down
        // use "order/". Server paths must match exactly, so their spelling is kept as it stands.
        return BASE_URL + "purchase-app/base/queryTraders.do?";
    }

    //客户列表
    public static String getBaseCustomer() {
        return BASE_URL + "purchase-app/base/queryCusetomer.do?";
    }

    //客户首页数据
    public static String getBaseCustomerInfo() {
        return BASE_URL + "purchase-app/base/queryCusetomerdetail.do?";
    }

    //新增或编辑客户
    public static String getBaseCustomerEdit() {
        return BASE_URL + "purchase-app/base/editCustomer.do?";
    }

    //客户级别
    public static String getBaseCusLevel() {
        return BASE_URL + "purchase-app/base/queryCusLevel.do?";
    }

    //客户欠款列表
    public static String getOrderQianKuanByCustomer() {
        return BASE_URL + "purchase-app/order/queryQianKuanByCustomer.do?";
    }

    //客户欠款详情列表
    public static String getOrderQianKuanOrderByCustomer() {
        return BASE_URL + "purchase-app/order/queryQianKuanOrderByCustomer.do?";
    }

    //员工列表
    public static String getOrderQianKuanByStaff() {
        return BASE_URL + "purchase-app/order/queryQianKuanByStaff.do?";
    }

    //员工欠款详情列表
    public static String getOrderQianKuanOrderByStaff() {
        return BASE_URL + "purchase-app/order/queryQianKuanOrderByStaff.do?";
    }
    /**
     * 调货单
     */
    //添加调货单
    public static String getAllorationAdd() {
        // The transfer-order paths share the "alloration/" segment and a trailing '?'.
        return BASE_URL + "purchase-app/alloration/addAlloration.do?";
    }

    //调货列表
    public static String getAllorationList() {
        return BASE_URL + "purchase-app/alloration/queryAlloration.do?";
    }

    //调货详情列表
    public static String getAllorationInfo() {
        return BASE_URL + "purchase-app/alloration/queryAllorationById.do?";
    }


    /**
     * 厂家接口
     */
    //商户销退列表
    public static String getBaseAppRetureGoods() {
        // The return-goods paths go back to the "base/" segment even though they are grouped
        // separately.
        return BASE_URL + "purchase-app/base/queryAppReturnGoods.do?";
    }

    //商户销退详情
    public static String getBaseAppRetureGoodsInfo() {
        return BASE_URL + "purchase-app/base/queryAppReturnGoodsDetail.do?";
    }
    //添加销退单
    public static String getBaseAddAppRetureGoods() {
        return BASE_URL + "purchase-app/base/addAppReturnGoods.do?";
    }

    /**
     * 商品管理
     */
    //商品分类
    public static String getGoodsCate() {
        // None of the goods-management paths from here on end in '?'.
        return BASE_URL + "purchase-app/common/getGoodClassList.do";
    }

    //商品列表
    public static String getGoodsList() {
        return BASE_URL + "purchase-app/goods/queryGoods.do";
    }

    //商品上下架
    public static String getGoodsShelf() {
        return BASE_URL + "purchase-app/goods/updateGoodsByGround.do";
    }

    //删除商品
    public static String getGoodsDel() {
        return BASE_URL + "purchase-app/goods/deleteGoods.do";
    }

    //商品单位
    public static String getGoodsUnit() {
        return BASE_URL + "purchase-app/goods/queryUnit.do";
    }

    //商品配送区域
    public static String getGoodsDeliveryArea() {
        return BASE_URL + "purchase-app/goods/queryDeliveryArea.do";
    }

    //商品添加
    public static String getGoodsAdd() {
        return BASE_URL + "purchase-app/goods/addGoods.do";
    }

    //生成商品条形码
    public static String getShoppingGoodsBarcode() {
        // Barcode generation lives under "shopping/" rather than "goods/", although it still uses
        // BASE_URL.
        return BASE_URL + "purchase-app/shopping/createGoodsBar.do";
    }

    //商品扫码列表
    public static String getGoodsScan() {
        return BASE_URL + "purchase-app/goods/queryGoodsScanning.do";
    }

    //商品编辑列表
    public static String getGoodsEdit() {
        return BASE_URL + "purchase-app/goods/editGoods.do";
    }

    //商品详情
    public static String getGoodsInfo() {
        return BASE_URL + "purchase-app/goods/queryGoodsDetail.do";
    }

    /**
     * 消息管理
     **/
    //消息列表
    public static String getOrderSystemMsg() {
        // The message list and the mark-as-read call share "order/" and end in '?'.
        return BASE_URL + "purchase-app/order/querySystemMsg.do?";
    }

    //消息已读
    public static String getOrderUpdateSystemMsg() {
        return BASE_URL + "purchase-app/order/updateSystemMsg.do?";
    }
    /**
     * 数据统计
     **/
    //根据时间获取新增云平台订单数量,构成图形数据,已提交订单.今日待分配,已完成
    public static String getReportYunOrder() {
        // The statistics paths use the "report/". Only getReportCarSaleInfo omits the trailing
        // '?'.
        return BASE_URL + "purchase-app/report/getNewYunOrder.do?";
    }

    //获取每日车销额总数
    public static String getReportCarSale() {
        return BASE_URL + "purchase-app/report/getNewCarSale.do?";
    }
    //获取每日客户数量，六日的数据。
    public static String getReportCustomerAdd() {
        return BASE_URL + "purchase-app/report/getNewCustomer.do?";
    }

    //查询车销销售额，客单价等数据
    public static String getReportCarSaleInfo() {
        return BASE_URL + "purchase-app/report/getCarSaleInfo.do";
    }
    /*
      查看个人信息
     */
    public static String getInfoUser() {
        // The personal-information paths use "personal/". This first one has no '?', while the
        // update and logout paths do.
        return BASE_URL + "purchase-app/personal/queryPersonalMessage.do";
    }

    //个人信息-上传头像
    public static String getPersonalUpdataHeadImg() {
        return BASE_URL + "purchase-app/personal/updateHeadImg.do?";
    }

    //个人信息-修改个人信息
    public static String getPersonalUpdateMsg() {
        return BASE_URL + "purchase-app/personal/updatePersonalMessage.do?";
    }

    /**
     * 查看版本
     */
    // 查看版本
    public static String getSystemWaitingReview() {
        return BASE_URL + "purchase-app/system/queryWaitingReview.do?";
    }

    //修改手机号码
    public static String getPersonalUpdatePhone() {
        return BASE_URL + "purchase-app/personal/updatePhoneNumber.do?";
    }

    /**
     * 车销 修改 房车/销售员
     */
    //车销
    public static String getCarSaleTerminalByCarId() {
        // Looks up terminal data by vehicle under "carSale/", with a trailing '?' like the rest of
        // that segment.
        return BASE_URL + "purchase-app/carSale/getTerminalByCarId.do?";
    }

    /**
     * 个人信息  退出登录
     **/
    public static String getPersonalLoginOut() {
        return BASE_URL + "purchase-app/personal/quit.do?";
    }

    /**
     * 创点模块
     **/
    //创点看到 新手引导----H5
    public static String getHtmlGuide() {
        return BASE_URL + "purchase-app/html/guide.html";
    }

    /**
     * 下单商家模块
     **/
    //拜访路线 维护
    public static String getOrderVisitingRoute() {
        // The visiting-route read and save paths share "order/" and differ only in the query
        // versus save prefix.
        return BASE_URL + "purchase-app/order/queryVisitingRouteShop.do";
    }

    //拜访路线 维护
    public static String getOrderVisitingRouteSave() {
        return BASE_URL + "purchase-app/order/saveVisitingRouteShop.do";
    }

    /**
     * 下单商家模块 物流配送模块
     **/
    //完成
    public static String getOrderUpdateOrderCompete() {
        return BASE_URL + "purchase-app/order/updateOrderComplete.do";
    }
    /**
     * 自提模块
     */
    //自提
    public static String getOrderSendSelf() {
        return BASE_URL + "purchase-app/order/saveSelfSend.do";
    }

    //    自提列表
    public static String getOrderSelfSendOrder() {
        // Returns exactly the same string as getOrderDeliverySelf, so both methods reach one
        // endpoint.
        return BASE_URL + "purchase-app/order/querySelfSendOrder.do";
    }

    //自提
    public static String getOrderDeliverySelf() {
        return BASE_URL + "purchase-app/order/querySelfSendOrder.do";
    }

    //商家自提状态更改
    public static String getOrderDeliverySelfConfirm() {
        // The self-pickup confirmation goes to "shopping/confirmReceipt.do" on BASE_URL, not to an
        // "order/" path like the rest of this group.
        return BASE_URL + "purchase-app/shopping/confirmReceipt.do";
    }
    /**
     * 检查更新
     */
    public static String getCheckUpdate() {
        return BASE_URL_BUYHOO + "shopmanager/app/shop/updateAppCheck.do";
    }

    /***
     * 上传图片
     **/
    public static String getUploadFile() {
        // This is the purchase-app upload endpoint. The supplier family has its own upload path,
        // "common/uploadFiles", on the Supplier host.
        return BASE_URL + "purchase-app/common/uploadFile.do";
    }

    //  配送  统计
    public static String getDeliveryStatistics() {
        // The delivery paths from here to the scan check all use the "delivery/" segment with no
        // trailing '?'.
        return BASE_URL + "purchase-app/delivery/queryWaitDelivery.do";
    }

    //    配送商家列表
    public static String getDeliveryShopList() {
        return BASE_URL + "purchase-app/delivery/queryShops.do";
    }

    //    配送列表每页点击配送
    public static String getDelivery() {
        return BASE_URL + "purchase-app/delivery/deliverySwitch.do";
    }

    // 物流配送---物流列表
    public static String getOrderLogisticsList() {
        // Named after orders but built on the "delivery/" segment, the same as its neighbours.
        return BASE_URL + "purchase-app/delivery/queryLogisticsList.do";

    }

    //    物流列表详情
    public static String getDeliveryLogisticsInfo() {
        return BASE_URL + "purchase-app/delivery/logisticsDetail.do";

    }

    //    商家名称详情
    public static String getDeliveryShop() {
        return BASE_URL + "purchase-app/delivery/shopDetail.do";
    }

    //商品列表详情
    public static String getDeliveryGoods() {
        return BASE_URL + "purchase-app/delivery/sortingDetail.do";
    }

    //    点击配送页面配送核货
    public static String getDeliveryVerifyList() {
        return BASE_URL + "purchase-app/delivery/verifyList.do";
    }

    //    点击配送页面批量核货
    public static String getDeliveryVerifyAll() {
        return BASE_URL + "purchase-app/delivery/verifyAllOrder.do";
    }

    //   一键点击开始配送
    public static String getDeliveryStart() {
        return BASE_URL + "purchase-app/delivery/startDelivery.do";
    }

    //    配送页面核货后的B端
    public static String getDeliveryVerifyInfo() {
        return BASE_URL + "purchase-app/delivery/verifyOrderDetail.do";
    }

    //    配送页面核货后的B端   查看核货信息
    public static String getDeliveryVerifyGoods() {
        return BASE_URL + "purchase-app/delivery/queryPackageDetail.do";
    }

    //    核货---撤销核货
    public static String getDeliveryVerifyCancel() {
        // Undoing a goods check is its own endpoint alongside the single, batch and QR-code check
        // paths.
        return BASE_URL + "purchase-app/delivery/verifyCancel.do";
    }

    //扫码核货
    public static String getDeliveryScan() {
        return BASE_URL + "purchase-app/delivery/verifyByQRCode.do";
    }
    /**
     * 货位管理 一览
     */
    //    日补货列表
    public static String getRestockingList() {
        // The "replenishmentV1" segment is part of the server route. Changing it would point every
        // restocking getter at a different route.
        return BASE_URL + "purchase-app/replenishmentV1/dailyReplenishment.do";
    }

    //    日补货列表里的 补货商品
    public static String getRestockingGoods() {
        return BASE_URL + "purchase-app/replenishmentV1/dailyReplenishmentDetail.do";

    }

    //    补货 编辑商品
    public static String getRestockingGoodsEdit() {
        return BASE_URL + "purchase-app/replenishmentV1/addReplenishment.do";
    }

    //历史补货单列表
    public static String getRestockingOrderHistory() {
        return BASE_URL + "purchase-app/replenishmentV1/replenishmentList.do";
    }

    //历史补货单列表里的详情
    public static String getRestockingOrderHistoryInfo() {
        return BASE_URL + "purchase-app/replenishmentV1/replenishmentListDetail.do";
    }

    /*
     * 周转筐 回收
     * */
    //    获取筐的类型
    public static String getBasketType() {
        // The crate-recovery paths share the "bucket/" segment on BASE_URL.
        return BASE_URL + "purchase-app/bucket/queryBucketType.do";
    }

    //    保存周转筐
    public static String getBasketSave() {
        return BASE_URL + "purchase-app/bucket/saveBucket.do";
    }

    //    查找商家
    public static String getBasketShop() {
        return BASE_URL + "purchase-app/bucket/searchShop.do";
    }

    //    筐回收列表
    public static String getBasketRecordList() {
        return BASE_URL + "purchase-app/bucket/recoveryList.do";
    }

    //    操作记录详情
    public static String getBasketRecordInfo() {
        return BASE_URL + "purchase-app/bucket/recoveryDetail.do";
    }
    //-------------------------------供应商--------------------------------------

    /**
     * 通用
     */
    // 上传图片
    public static String getSupplierUploadFile() {
        return Supplier + "common/uploadFiles";
    }

    //    图形验证码
    public static String getSupplierCodeImg() {
        return Supplier + "common/graphicCode";
    }

    //    发送短信验证码,注册
    public static String getSupplierCodeRegister() {
        // Shares "common/" with the plain SMS-code path used for login. The two differ only in the
        // action name, sendMobileCodeWithGraphicCode versus sendMobileCode.
        return Supplier + "common/sendMobileCodeWithGraphicCode";
    }

    /**
     * 登录
     */
    //跟证码登录
    public static String getSupplierCodeLogin() {
        return Supplier + "common/sendMobileCode";
    }

    /**
     * 注册
     */
    //    手机号验证
    public static String getSupplierRegisterVerifyMobile() {
        return Supplier + "register/registerByMobile";
    }

    //    完善公司信息
    public static String getSupplierRegisterVerifyInfo() {
        return Supplier + "register/completeSupplier";
    }

    /**
     * 忘记密码
     */
    //    验证短信验证码
    public static String getSupplierForgetVerifyMobile() {
        // Code validation lives under "common/", while the password reset and password login paths
        // below sit under "customerUser/".
        return Supplier + "common/validateMobileCode";
    }

    //    重置密码,注册
    public static String getSupplierForget() {
        return Supplier + "customerUser/resetPassword";
    }
    //    密码登录
    public static String getSupplierLogin() {
        return Supplier + "customerUser/login";
    }

    /**
     * 个人信息
     */
    //个人信息
    /*
* 登录信息接口
* */
    public static String getSupplierUserInfo() {
        // Resolves to "customerUser/userInfo" on the Supplier host, distinct from the purchase-app
        // personal-message path on BASE_URL.
        return Supplier + "customerUser/userInfo";
    }

    //首页统计数据
    public static String getSupplierIndex() {
        return Supplier + "indexData/statistics";
    }

    /**
     * 补货
     */
    //列表
    public static String getSupplierRestockList() {
        // The "order/" segment here resolves under the Supplier host. It is therefore a different
        // endpoint from the purchase-app "order/" paths despite the same word.
        return Supplier + "order/pageList";
    }

    //详情
    public static String getSupplierRestockInfo() {
        return Supplier + "order/orderDetail";
    }

    /**
     * 开单
     */
    //补货订单开单
    public static String getSupplierGouXOrderTo() {
        // Turning a restocking order into a bill uses the "bill/" segment, which it shares with
        // the payment list and the reconciliation-bill group further down.
        return Supplier + "bill/orderToBill";
    }

    /**
     * 客户
     */
    //客户查询下拉用 不分页
    public static String getSupplierCustomList() {
        // The customer paths split between "customer/" for the customer records and
        // "customerGoods/" for per-customer goods data.
        return Supplier + "customer/listAll";
    }

    //客户列表
    public static String getSupplierCustomPageList() {
        return Supplier + "customer/pageList";
    }

    //客户信息
    public static String getSupplierCustomInfo() {
        return Supplier + "customer/customerInfo";
    }

    //该客户绑定商品列表
    public static String getSupplierCustomGoodsList() {
        return Supplier + "customerGoods/pageList";
    }

    //根据关键字搜索未绑定商品 带分页
    public static String getSupplierCustomUnBindPageList() {
        // The unbound-goods search and the binding call use the "goods/" segment rather than
        // "customerGoods/".
        return Supplier + "goods/unBindPageList";
    }

    //获取详细货物的价格信息
    public static String getSupplierCustomGoodsInfo() {
        return Supplier + "customerGoods/goodsInfo";
    }

    //为该客户绑定商品
    public static String getSupplierBindGoodsToCustom() {
        return Supplier + "goods/bindGoodsToCustomer";
    }

    //获取该商品最后一次销售单价
    public static String getSupplierGoodsLastPrice() {
        return Supplier + "customerGoods/lastPrice";
    }

    //该客户销售商品列表
    public static String getSupplierCustomInfoGoodsList() {
        return Supplier + "customerGoods/goodsSalePageList";
    }

    //该客户付款列表 带分页
    public static String getSupplierPayList() {
        return Supplier + "bill/payPageList";
    }

    //绑定客户
    public static String getSupplierCustomBind() {
        return Supplier + "customer/bindCustom";
    }

    //编辑客户
    public static String getSupplierCustomEdit() {
        // Saving an edited customer goes to "supplier/save", not to a "customer/" path.
        return Supplier + "supplier/save";
    }

    /**
     * 商品
     */
    //商品分类列表
    public static String getSupplierGoodsCateList() {
        // The category paths use "goodsKind/" with list, add, save, delete and updateSort actions.
        return Supplier + "goodsKind/list";
    }

    //新增商品分类
    public static String getSupplierGoodsCateAdd() {
        return Supplier + "goodsKind/add";
    }

    //编辑商品分类
    public static String getSupplierGoodsCateEdit() {
        return Supplier + "goodsKind/save";
    }

    //删除商品分类
    public static String getSupplierGoodsCateDel() {
        return Supplier + "goodsKind/delete";
    }

    //编辑商品顺序
    public static String getSupplierGoodsCateSort() {
        return Supplier + "goodsKind/updateSort";
    }

    //商品列表
    public static String getSupplierGoodsList() {
        // The plain goods list is "goods/pageList". It sits next to "goods/unBindPageList" under
        // the same segment.
        return Supplier + "goods/pageList";
    }

    //添加商品
    public static String getSupplierGoodsAdd() {
        return Supplier + "goods/add";
    }

    //修改商品信息
    public static String getSupplierGoodsEdit() {
        return Supplier + "goods/save";
    }

    //删除商品
    public static String getSupplierGoodsDel() {
        return Supplier + "goods/delete";
    }
    /**
     * 勾销单
     */
    //勾销列表
    public static String getSupplierGouXList() {
        // The bill paths from here to the end all use the "bill/" segment on the Supplier host.
        return Supplier + "bill/pageList";
    }

    //详情
    public static String getSupplierGouXInfo() {
        return Supplier + "bill/billDetail";
    }

    //获取最后一次的订单的商品列表
    public static String getSupplierGouXInfoLast() {
        return Supplier + "bill/getLastBill";
    }

    //删除勾销单中的商品
    public static String getSupplierGouXGoodsDel() {
        return Supplier + "bill/deleteBillDetail";
    }

    // //取消订单
    public static String getSupplierGouXCancel() {
        return Supplier + "bill/billCancel";
    }

    // //账单提交
    public static String getSupplierGouXConfirm() {
        return Supplier + "bill/billSubmit";
    }

    // //账单完成
    public static String getSupplierGouXComplete() {
        return Supplier + "bill/billComplete";
    }

    // //删除账单
    public static String getSupplierGouXDel() {
        return Supplier + "bill/billDelete";
    }

    //撤销  取消
    public static String getSupplierGouXRevokeCancel() {
        return Supplier + "bill/billRevokeCancel";
    }

    //付款凭证
    public static String getSupplierGouXPayment() {
        return Supplier + "bill/payEvidenceInfo";
    }

    //    添加勾稽订单
    public static String getSupplierGouXAdd() {
        // Creating a bill and editing its details use separate actions, addBill and
        // updateBillDetail, under the same segment.
        return Supplier + "bill/addBill";
    }

    //编辑订单信息
    public static String getSupplierInfoUpdate() {
       return Supplier + "bill/updateBillDetail";
    }
}
