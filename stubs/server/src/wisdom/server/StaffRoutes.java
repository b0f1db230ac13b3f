// Server stand-in: the staff screens' paths (goods, messages, me, work modules, delivery, crates,
// restocking, reports, driver screens) as route table lines (format: head of Routes.java; PATH less
// its "purchase-app/") and the handlers where logic is needed (methods named as their op). Seed rows: the staff tables of seed.json; a seed text "@dN..."
// stands for the date N days from today (e.g. "@d-1 09:30:00"), so reports and periods have data;
// "@msN hh:mm:ss" for that time in epoch milliseconds.
package wisdom.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static wisdom.server.Routes.fail;
import static wisdom.server.Routes.ok;
import static wisdom.server.Store.str;

/**
 * Serves the staff app's requests against the in-memory Store: register first rewrites the
 * relative seed dates in ten tables, then binds every declared method that takes a StubServer.Req
 * and a Routes.Route and returns a JsonObject as a handler under its own name, and only then adds
 * each TABLE line with "purchase-app/" in front, so a line whose op names one of these methods
 * reaches it through Routes. Handlers read request fields through Req and take the company from
 * the request or else from the session's staff row. They change rows by setting properties on the
 * objects Store.one and Store.find return, so later requests see the new values. Document numbers
 * come from code, which counts the rows already in a table; amounts are parsed by dbl, which turns
 * unparsable text into 0, and kept to two decimals by round.
 */
class StaffRoutes {
    static final String[] TABLE = {
            // goods
            "common/getGoodClassList.do goodsClasses",
            "goods/queryGoods.do list goods company_code goodsclass_parentid goodsclass_id audit_status goods_ground ~keywords=goods_name,goods_barcode >rows",
            "goods/updateGoodsByGround.do shelf",
            "goods/deleteGoods.do delete goods goods_id",
            "goods/queryUnit.do list unit",
            "goods/queryDeliveryArea.do deliveryAreas",
            "goods/addGoods.do goodsSave",
            "goods/editGoods.do goodsSave",
            "shopping/createGoodsBar.do goodsBarcode open",
            "goods/queryGoodsScanning.do list goods company_code goods_barcode",
            "goods/queryGoodsDetail.do get goods goods_id",
            // messages and me
            "order/querySystemMsg.do list msg company_code staffer_id",
            "order/updateSystemMsg.do set msg id read_msg_status:=1",
            "report/getCarSaleInfo.do carSaleFigures",
            "personal/updateHeadImg.do headImg auth",
            "personal/updatePersonalMessage.do personalUpdate auth",
            "personal/updatePhoneNumber.do phoneUpdate auth",
            // customers, staff, cars, depots, stock
            "base/queryCusetomer.do list customer company_code staffer_id level_id ~likemsg=com_name,customer_name,customer_phone @create_date=start_date,end_date >rows",
            "base/queryCusetomerdetail.do get customer customer_id",
            "base/editCustomer.do customerEdit auth",
            "base/queryCusLevel.do list cus_level company_code >rows",
            "base/queryTraders.do staffList",
            "common/getUserList.do staffList",
            "order/queryStaffList.do staffList",
            "common/getCarList.do cars",
            "common/getDepotList.do list depot company_code",
            "common/queryGoodsByStock.do list stock depot_id ~likemsg=goods_name",
            "common/queryGoodsByCar.do list car_stock car_id ~likemsg=goods_name",
            "common/getGoodList.do list goods company_code ~likemsg=goods_name",
            "carSale/queryCarStock.do carStocks",
            "carSale/queryCarStockDetail.do list car_stock car_id",
            // car-sale pickup orders, bills, records
            "carSale/queryCartake.do list cartake company_code take_status oper_id ~likemsg=take_no @take_date=start_date,end_date",
            "carSale/getCartakeById.do get cartake id=cartake_id",
            "carSale/addCartake.do cartakeAdd auth",
            "carSale/queryCarSaleRecord.do carSaleRecords",
            "carSale/queryTruckSale.do list truck_sale company_code driver_id car_id sale_date",
            "carSale/queryTruckSaleDetail.do saleDetail",
            "carSale/addCarSale.do carSaleAdd auth",
            "carSale/addCarSaleReceipt.do carSaleReceipt auth",
            // delivery customers (shops) and areas
            "html/shops/queryShopsByPage.do list shop company_code selected provinces cities contries ~likemsg=shop_name,shop_address_detail",
            "html/shops/saveSelectedShops.do set shop shop_unique=shops_uniques selected:=1",
            "html/shops/cancelSupplier.do set shop shop_unique=shops_uniques selected:=2",
            "html/area/queryAreaMessage.do list area area_dict_parent_num",
            // cloud orders, shipping, logistics runs, completed orders, arrears
            "order/queryOrder.do list order company_code order_status:=1",
            "order/queryOrderByCode.do orderDetail",
            "order/saveSelfSend.do set order order_code=order_codes order_status:=2 self_send:=1",
            "order/querySelfSendOrder.do list order company_code self_send:=1 order_status:=2",
            "shopping/confirmReceipt.do set order order_code order_status:=4",
            "order/queryOrderListByOrderCodes.do ordersGoods",
            "order/queryMapShowByOrderCodes.do list order order_code=order_codes",
            "order/saveWuLiu.do ship auth",
            "order/queryOrderCodesByLogisticsCode.do list order logistics_code",
            "order/queryOrderDetailByLogisticsCodeAndCustomerCode.do runCustomer",
            "order/queryOrderGoodsDetailByOrderCode.do orderGoods",
            "order/updateOrderComplete.do runComplete",
            "order/getCustomerMobileCode.do collectCode",
            "order/updateConfirmReceipt.do collect",
            "order/queryCompleteOrder.do list order company_code order_status:=4 driver_id=staffer_id pay_status ~collect_name=collect_name ~order_code=order_code @create_date=start_date,end_date",
            "order/queryCompleteOrderDetail.do orderDetail",
            "order/queryQianKuanByCustomer.do arrears",
            "order/queryQianKuanByStaff.do arrears",
            "order/queryQianKuanOrderByCustomer.do arrearsOrders",
            "order/queryQianKuanOrderByStaff.do arrearsOrders",
            "order/queryOrderNumber.do orderNumber auth",
            "order/queryVisitingRouteShop.do visitRoute",
            "order/saveVisitingRouteShop.do visitRouteSave",
            "order/queryAutoSendDetail.do autoSend",
            "order/saveAutoSendSet.do autoSendSave",
            // return orders, transfers
            "base/queryAppReturnGoods.do list return_order company_code staffer_id customer_id order_status ~returnOrder_code=returnOrder_code @create_time=start_date,end_date >rows",
            "base/queryAppReturnGoodsDetail.do get return_order returnOrderId",
            "base/addAppReturnGoods.do returnAdd auth",
            "alloration/queryAlloration.do allorations",
            "alloration/queryAllorationById.do get alloration alloration_id",
            "alloration/addAlloration.do allorationAdd auth",
            // reports
            "report/getNewYunOrder.do weekFigures",
            "report/getNewCarSale.do weekFigures",
            "report/getNewCustomer.do weekFigures",
            // delivery runs and order check
            "delivery/queryWaitDelivery.do waitDelivery auth",
            "delivery/queryShops.do deliveryShops auth",
            "delivery/deliverySwitch.do deliverySwitch auth",
            "delivery/queryLogisticsList.do logisticsList auth",
            "delivery/logisticsDetail.do runShops auth",
            "delivery/verifyList.do runShops auth",
            "delivery/shopDetail.do runShop auth",
            "delivery/verifyOrderDetail.do runShop auth",
            "delivery/sortingDetail.do shopGoods auth",
            "delivery/queryPackageDetail.do shopGoods auth",
            "delivery/verifyAllOrder.do verifyAll auth",
            "delivery/verifyCancel.do verifyCancel auth",
            "delivery/verifyByQRCode.do verifyScan auth",
            "delivery/startDelivery.do startDelivery auth",
            // restocking
            "replenishmentV1/dailyReplenishment.do restockToday",
            "replenishmentV1/dailyReplenishmentDetail.do restockGoods",
            "replenishmentV1/addReplenishment.do restockSave",
            "replenishmentV1/replenishmentList.do restockList",
            "replenishmentV1/replenishmentListDetail.do restockToday",
            "common/uploadFile.do upload",
            // crates
            "bucket/queryBucketType.do list bucket_type company_code >bucketList",
            "bucket/saveBucket.do bucketSave auth",
            "bucket/searchShop.do shopSearch",
            "bucket/recoveryList.do list bucket_record company_code ~keyword=shopName @createTime=dateStart,dateEnd >bucketList",
            "bucket/recoveryDetail.do get bucket_record recoveryId",
    };

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Routes routes;
    private final Store store;

    StaffRoutes(Routes routes) {
        this.routes = routes;
        this.store = routes.store;
    }

    /** Registers every handler method (name = op of the route lines), then the route lines. */
    void register() {
        datesFromToday();
        for (Method m : StaffRoutes.class.getDeclaredMethods())
            if (m.getReturnType() == JsonObject.class && Arrays.equals(m.getParameterTypes(), new Class<?>[]{StubServer.Req.class, Routes.Route.class}))
                routes.handler(m.getName(), (r, rt) -> {
                    try {
                        return (JsonObject) m.invoke(this, r, rt);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause());
                    }
                });
        for (String line : TABLE) routes.add("purchase-app/" + line);
    }

    private JsonObject orderGoods(StubServer.Req r, Routes.Route rt) {
        return ok("查询成功", goodsOf(store.one("order", "order_code", r.s("order_code"))));
    }

    private JsonObject upload(StubServer.Req r, Routes.Route rt) {
        return r.has("file") ? ok("上传成功", Store.text(r.s("file"))) : fail(0, "请选择文件");
    }

    private JsonObject shelf(StubServer.Req r, Routes.Route rt) {
        if (!r.s("goods_ground").matches("[YN]")) return fail(0, "上下架状态错误");
        JsonObject g = store.one("goods", "goods_id", r.s("goods_id"));
        if (g == null) return fail(0, "商品不存在");
        g.addProperty("goods_ground", r.s("goods_ground"));
        return ok(r.s("goods_ground").equals("Y") ? "上架成功" : "下架成功", null);
    }

    // ---- helpers

    /** Seed texts "@dN rest" become the date N days from today followed by rest. */
    private void datesFromToday() {
        Pattern p = Pattern.compile("^@(d|ms)(-?\\d+)(.*)$");
        for (String t : new String[]{"msg", "customer", "cartake", "truck_sale", "order", "return_order", "alloration", "logistics", "restock", "bucket_record"})
            for (JsonObject row : store.table(t)) relative(row, p);
    }

    private void relative(JsonElement e, Pattern p) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> relative(x, p));
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                Matcher m = p.matcher(v.getAsString());
                if (!m.matches()) continue;
                LocalDate d = LocalDate.now().plusDays(Long.parseLong(m.group(2)));
                f.setValue(m.group(1).equals("d") ? Store.text(d + m.group(3))
                        : new JsonPrimitive(LocalDateTime.parse(d + m.group(3), TIME).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
            } else relative(v, p);
        }
    }

    private JsonObject staff(StubServer.Req r) {
        return store.one("staff", "staffer_id", str(r.session, "staffer_id"));
    }

    private String company(StubServer.Req r) {
        return r.has("company_code") ? r.s("company_code") : str(staff(r), "company_code");
    }

    private boolean isDriver(JsonObject staff) {
        return "DRIVER".equals(str(store.one("role", "role_id", str(staff, "role_id")), "role_code"));
    }

    private List<JsonObject> of(String table, StubServer.Req r, Predicate<JsonObject> p) {
        String c = company(r);
        return store.find(table, row -> (c.isEmpty() || str(row, "company_code").isEmpty() || c.equals(str(row, "company_code"))) && p.test(row));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** A new document number: prefix, date and a sequence within the table. */
    private String code(String prefix, String table) {
        return prefix + today().replace("-", "") + String.format("%04d", store.table(table).size() + 1);
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String f) {
        return dbl(str(o, f));
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /**
     * A list field of the request: a JSON array, the first array of a JSON object ({"data": [...]}),
     * or a Java list text "[{k=v, k=v}]" (a form field holding a List of Maps).
     */
    static JsonArray arr(StubServer.Req r, String name) {
        JsonElement e = r.p.get(name);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            try {
                e = JsonParser.parseString(s);
            } catch (RuntimeException x) {
                JsonArray a = new JsonArray();
                Matcher m = Pattern.compile("\\{([^}]*)}").matcher(s);
                while (m.find()) {
                    JsonObject o = new JsonObject();
                    for (String kv : m.group(1).split(",\\s*")) {
                        int i = kv.indexOf('=');
                        if (i > 0) o.addProperty(kv.substring(0, i).trim(), kv.substring(i + 1));
                    }
                    a.add(o);
                }
                return a;
            }
        }
        if (e.isJsonArray()) return e.getAsJsonArray();
        if (e.isJsonObject())
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) if (f.getValue().isJsonArray()) return f.getValue().getAsJsonArray();
        return new JsonArray();
    }

    private static List<JsonObject> objects(JsonElement a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null && a.isJsonArray()) a.getAsJsonArray().forEach(e -> {
            if (e.isJsonObject()) out.add(e.getAsJsonObject());
        });
        return out;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    private static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static String name(JsonObject staff) {
        return str(staff, "staffer_name");
    }

    // ---- goods

    /** First-level classes with their second level in twoGoodClass. */
    private JsonObject goodsClasses(StubServer.Req r, Routes.Route rt) {
        JsonArray out = new JsonArray();
        for (JsonObject c : of("goods_class", r, c -> str(c, "goodsclass_parentid").equals("0"))) {
            JsonArray two = new JsonArray();
            for (JsonObject d : store.find("goods_class", d -> str(d, "goodsclass_parentid").equals(str(c, "goodsclass_id"))))
                two.add(obj("goodsclass_id", d.get("goodsclass_id"), "goodsclass_name", str(d, "goodsclass_name")));
            out.add(obj("goodsclass_id", c.get("goodsclass_id"), "goodsclass_name", str(c, "goodsclass_name"), "twoGoodClass", two));
        }
        return ok("查询成功", out);
    }

    /** The area tree (province > city > district), each marked selected where the goods item delivers. */
    private JsonObject deliveryAreas(StubServer.Req r, Routes.Route rt) {
        JsonObject g = store.one("goods", "goods_id", r.s("goodsId", "goods_id"));
        Map<String, JsonObject> chosen = new LinkedHashMap<>();
        for (JsonObject a : objects(g == null ? null : g.get("areaList"))) chosen.put(str(a, "area_code"), a);
        return ok("查询成功", areaNodes("0", chosen, 0));
    }

    private JsonArray areaNodes(String parent, Map<String, JsonObject> chosen, int level) {
        JsonArray out = new JsonArray();
        for (JsonObject a : store.find("area", a -> str(a, "area_dict_parent_num").equals(parent))) {
            String code = str(a, "area_dict_num");
            JsonObject n = obj("areaCode", code, "areaName", str(a, "area_dict_content"), "area_code", code, "area_dict_content", str(a, "area_dict_content"));
            if (level < 2) {
                JsonArray kids = areaNodes(code, chosen, level + 1);
                boolean all = kids.size() > 0;
                for (JsonElement k : kids) all &= k.getAsJsonObject().get("isSelected").getAsInt() == 1;
                n.add(level == 0 ? "cityList" : "countryList", kids);
                n.addProperty("isSelected", all ? 1 : 0);
            } else {
                JsonObject c = chosen.get(code);
                n.addProperty("isSelected", c == null ? 0 : 1);
                n.addProperty("deliveryPrice", dbl(c, "delivery_price"));
                n.addProperty("delivery_price", str(c, "delivery_price"));
            }
            out.add(n);
        }
        return out;
    }

    /** Add (addGoods) or edit (editGoods: goods_id, else the goods of the first spec's barcode) a goods item. */
    private JsonObject goodsSave(StubServer.Req r, Routes.Route rt) {
        boolean add = r.path.endsWith("addGoods.do");
        JsonArray packs = arr(r, "packList"), areas = arr(r, "areaList");
        if (r.s("goods_name").isEmpty()) return fail(0, "请输入商品名称");
        if (r.s("goodsclass_id").isEmpty()) return fail(0, "请选择商品分类");
        if (r.s("smallunit_id").isEmpty()) return fail(0, "请选择商品单位");
        if (packs.size() == 0) return fail(0, "请添加商品规格");
        JsonObject first = packs.get(0).getAsJsonObject(), g;
        if (add) g = new JsonObject();
        else {
            g = store.one("goods", "goods_id", r.s("goods_id").isEmpty() ? str(first, "goods_id") : r.s("goods_id"));
            if (g == null) g = store.one("goods", "goods_barcode", str(first, "goods_barcode"));
            if (g == null) return fail(0, "商品不存在");
        }
        for (String f : new String[]{"goods_name", "goodsclass_parentid", "goodsclass_id", "smallunit_id", "quality_period", "goods_type"}) g.addProperty(f, r.s(f));
        g.addProperty("company_code", company(r));
        g.addProperty("goodsunit_name", str(store.one("unit", "goodsunit_id", r.s("smallunit_id")), "goodsunit_name"));
        g.addProperty("goods_barcode", str(first, "goods_barcode"));
        g.addProperty("wholesale_price", str(first, "wholesale_price"));
        g.addProperty("supply_price", str(first, "supply_price"));
        if (r.has("fileA")) g.addProperty("goods_img", r.s("fileA"));
        else if (!str(first, "goods_img").isEmpty()) g.addProperty("goods_img", str(first, "goods_img")); // the first pack's picture
        if (add) {
            g.addProperty("goods_ground", "Y");
            g.addProperty("audit_status", 1);
            g.addProperty("moon_sale_count", 0);
            g.addProperty("good_count", 0);
            g.addProperty("goods_count", 0);
            store.insert("goods", g);
        }
        for (JsonElement e : packs) {
            JsonObject pk = e.getAsJsonObject();
            pk.add("goods_id", g.get("goods_id"));
            if (!pk.has("goods_img")) pk.add("goods_img", g.get("goods_img"));
        }
        for (JsonElement e : areas) e.getAsJsonObject().add("goods_id", g.get("goods_id"));
        g.add("packList", packs);
        g.add("areaList", areas);
        return ok(add ? "添加成功" : "修改成功", null);
    }

    /** A 13-digit barcode no goods item has yet. */
    private JsonObject goodsBarcode(StubServer.Req r, Routes.Route rt) {
        long n = 6900000000000L + store.table("goods").size();
        while (store.one("goods", "goods_barcode", String.valueOf(n)) != null) n++;
        return ok("生成成功", Store.text(String.valueOf(n)));
    }

    // ---- me

    /** Car-sale bills of a driver: counts in data, collected amounts in cord, for today, yesterday, 7 days and this month. */
    private JsonObject carSaleFigures(StubServer.Req r, Routes.Route rt) {
        String driver = r.has("driver_id") ? r.s("driver_id") : str(r.session, "staffer_id");
        LocalDate t = LocalDate.now();
        LocalDate[][] periods = {{t, t}, {t.minusDays(1), t.minusDays(1)}, {t.minusDays(6), t}, {t.withDayOfMonth(1), t}};
        JsonArray counts = new JsonArray(), amounts = new JsonArray();
        for (LocalDate[] p : periods) {
            int count = 0;
            double amt = 0;
            for (JsonObject b : store.find("truck_sale", b -> str(b, "driver_id").equals(driver))) {
                String d = str(b, "sale_date");
                if (d.compareTo(p[0].toString()) >= 0 && d.compareTo(p[1].toString()) <= 0) {
                    count++;
                    amt += dbl(b, "already_amt");
                }
            }
            counts.add(obj("count", count));
            amounts.add(obj("receipt_amt", round(amt)));
        }
        JsonObject o = ok("查询成功", counts);
        o.add("cord", amounts);
        return o;
    }

    private JsonObject headImg(StubServer.Req r, Routes.Route rt) {
        JsonObject u = staff(r);
        if (!r.has("file")) return fail(0, "请选择头像");
        u.addProperty("head_img", r.s("file"));
        return ok("上传成功", null); // the Me tab shows the answer as its message
    }

    private JsonObject personalUpdate(StubServer.Req r, Routes.Route rt) {
        JsonObject u = staff(r);
        if (r.s("staffer_name").trim().isEmpty()) return fail(0, "请输入姓名");
        u.addProperty("staffer_name", r.s("staffer_name").trim());
        if (r.has("file")) u.addProperty("head_img", r.s("file"));
        return ok("修改成功", null);
    }

    /** The new number (its SMS code checked) becomes the login and the phone. */
    private JsonObject phoneUpdate(StubServer.Req r, Routes.Route rt) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) return fail(0, "手机号格式不正确");
        if (store.one("staff", "staffer_login", phone) != null) return fail(0, "该手机号已注册");
        if (!routes.checkCode(phone, r.s("mobileCode"))) return fail(0, "验证码错误");
        JsonObject u = staff(r);
        u.addProperty("staffer_login", phone);
        u.addProperty("staffer_phone", phone);
        return ok("修改成功", null);
    }

    // ---- customers and staff

    /** type add / update: the customer's fields, its level's name, contacts (at most 3, one main). */
    private JsonObject customerEdit(StubServer.Req r, Routes.Route rt) {
        boolean add = !r.s("type").equals("update");
        JsonObject c = add ? new JsonObject() : store.one("customer", "customer_id", r.s("customer_id"));
        if (c == null) return fail(0, "客户不存在");
        if (r.s("com_name").isEmpty()) return fail(0, "请输入店铺名称");
        if (r.s("detail_location").isEmpty()) return fail(0, "请选择地址");
        JsonArray contacts = arr(r, "contacts");
        if (contacts.size() > 3) return fail(0, "最多添加3个联系人");
        JsonObject main = null;
        for (JsonObject k : objects(contacts)) if (str(k, "mainContast").equals("Y")) main = main == null ? k : null;
        if (contacts.size() > 0 && main == null) return fail(0, "请设置一个主联系人");
        r.p.forEach((k, v) -> {
            if (!Routes.RESERVED.contains(k) && !k.equals("type") && !k.equals("contacts") && !k.equals("customer_id")) c.add(k, v);
        });
        JsonObject salesman = store.one("staff", "staffer_id", r.has("staffer_id") ? r.s("staffer_id") : str(r.session, "staffer_id"));
        c.addProperty("company_code", company(r));
        c.addProperty("staffer_id", str(salesman, "staffer_id"));
        c.addProperty("staffer_name", name(salesman));
        c.addProperty("level_name", str(store.one("cus_level", "level_id", r.s("level_id")), "level_name"));
        c.add("contactsList", contacts);
        if (main != null) {
            c.addProperty("customer_name", str(main, "contast_name"));
            c.addProperty("customer_phone", str(main, "contast_phone"));
        }
        if (add) {
            c.addProperty("create_date", now());
            store.insert("customer", c);
            c.addProperty("customer_code", "KH" + str(c, "customer_id"));
        }
        return ok(add ? "添加成功" : "修改成功", null);
    }

    /** The company's staff (traders: in rows; users and delivery staff: in data). */
    private JsonObject staffList(StubServer.Req r, Routes.Route rt) {
        JsonArray a = new JsonArray();
        for (JsonObject s : of("staff", r, s -> true))
            if (!r.path.endsWith("queryStaffList.do") || isDriver(s))
                a.add(obj("staffer_id", str(s, "staffer_id"), "staffer_name", name(s), "staffer_phone", str(s, "staffer_phone")));
        JsonObject o = ok("查询成功", null);
        o.add(r.path.endsWith("queryTraders.do") ? "rows" : "data", a);
        return o;
    }

    /** The company's cars; a driver (staffer_id) gets his own car only. */
    private JsonObject cars(StubServer.Req r, Routes.Route rt) {
        JsonObject s = store.one("staff", "staffer_id", r.s("staffer_id"));
        boolean own = s != null && isDriver(s);
        return ok("查询成功", Store.array(of("car", r, c -> !own || str(c, "car_id").equals(str(s, "car_id")))));
    }

    /** Per car: goods count and value of its stock (a driver sends his car_id). */
    private JsonObject carStocks(StubServer.Req r, Routes.Route rt) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : of("car", r, c -> !r.has("car_id") || str(c, "car_id").equals(r.s("car_id")))) {
            double count = 0, amt = 0;
            for (JsonObject s : store.find("car_stock", s -> str(s, "car_id").equals(str(c, "car_id")))) {
                count += dbl(s, "good_count");
                amt += dbl(s, "goods_amt");
            }
            rows.add(obj("car_id", str(c, "car_id"), "car_code", str(c, "car_code"), "driver_name", name(store.one("staff", "staffer_id", str(c, "car_driver"))),
                    "sum_count", String.valueOf((long) count), "sum_amt", String.format("%.2f", amt)));
        }
        return routes.page(r, rows, "");
    }

    // ---- car sales

    /** A pickup order: car, depot and goods (each at least 1, within the depot's stock). */
    private JsonObject cartakeAdd(StubServer.Req r, Routes.Route rt) {
        JsonObject car = store.one("car", "car_id", r.s("car_id")), depot = store.one("depot", "depot_id", r.s("depot_id"));
        if (car == null) return fail(0, "请选择车辆");
        if (depot == null) return fail(0, "请选择仓库");
        JsonArray goods = arr(r, "goods"), lines = new JsonArray();
        if (goods.size() == 0) return fail(0, "请添加商品");
        double count = 0, amt = 0;
        for (JsonObject g : objects(goods)) {
            JsonObject s = stockLine("stock", "depot_id", r.s("depot_id"), str(g, "good_id"));
            double n = dbl(g, "good_count");
            if (s == null) return fail(0, "仓库中没有该商品");
            if (n < 1) return fail(0, "商品数量不能小于1");
            if (n > dbl(s, "good_count")) return fail(0, str(s, "goods_name") + "库存不足");
            JsonObject l = g.deepCopy();
            l.addProperty("id", lines.size() + 1);
            l.addProperty("goods_name", str(s, "goods_name"));
            l.addProperty("goods_barcode", str(s, "goods_barcode"));
            l.addProperty("stock_count", (int) dbl(s, "good_count"));
            l.addProperty("stock_id", str(s, "stock_id"));
            l.addProperty("sale_amt", String.format("%.2f", n * dbl(s, "wholesale_price")));
            l.addProperty("good_shelve", "");
            lines.add(l);
            count += n;
            amt += n * dbl(s, "wholesale_price");
        }
        JsonObject driver = store.one("staff", "staffer_id", str(car, "car_driver")), oper = store.one("staff", "staffer_id", r.s("oper_id"));
        JsonObject t = obj("take_no", code("TH", "cartake"), "take_date", today(), "take_status", "1", "remark", r.s("remark"), "oper_id", r.s("oper_id"),
                "oper_name", name(oper), "car_id", str(car, "car_id"), "car_code", str(car, "car_code"), "car_driver", name(driver), "driver_name", name(driver),
                "depot_id", str(depot, "depot_id"), "depot_name", str(depot, "depot_name"), "company_code", company(r), "create_time", now(),
                "good_count", (int) count, "good_amt", round(amt), "goods", lines);
        store.insert("cartake", t);
        for (JsonElement l : lines) l.getAsJsonObject().add("cartake_id", t.get("id"));
        return ok("提交成功", null);
    }

    private JsonObject stockLine(String table, String field, String value, String goodsId) {
        List<JsonObject> s = store.find(table, x -> str(x, field).equals(value) && str(x, "goods_id").equals(goodsId));
        return s.isEmpty() ? null : s.get(0);
    }

    /** Bills summed per day, car and driver within the date range. */
    private JsonObject carSaleRecords(StubServer.Req r, Routes.Route rt) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        Map<String, java.util.Set<String>> customers = new LinkedHashMap<>();
        List<JsonObject> bills = of("truck_sale", r, b -> (!r.has("driver_id") || str(b, "driver_id").equals(r.s("driver_id")))
                && (!r.has("start_date") || str(b, "sale_date").compareTo(r.s("start_date")) >= 0)
                && (!r.has("end_date") || str(b, "sale_date").compareTo(r.s("end_date")) <= 0));
        bills.sort((a, b) -> str(b, "sale_date").compareTo(str(a, "sale_date")));
        for (JsonObject b : bills) {
            String k = str(b, "sale_date") + "|" + str(b, "car_id") + "|" + str(b, "driver_id");
            JsonObject d = days.computeIfAbsent(k, x -> obj("sale_date", str(b, "sale_date"), "car_id", str(b, "car_id"), "car_code", str(b, "car_code"),
                    "driver_id", str(b, "driver_id"), "good_count", 0, "sale_amt", 0, "already_amt", 0, "qian_amt", 0, "is_hexiao", 0, "customer_count", 0));
            for (String f : new String[]{"good_count", "sale_amt", "already_amt", "qian_amt"}) d.addProperty(f, round(dbl(d, f) + dbl(b, f)));
            d.addProperty("is_hexiao", round(dbl(d, "is_hexiao") + dbl(b, "hexiao_amt")));
            customers.computeIfAbsent(k, x -> new java.util.HashSet<>()).add(str(b, "customer_id"));
            d.addProperty("customer_count", customers.get(k).size());
        }
        return ok("查询成功", Store.array(new ArrayList<>(days.values())));
    }

    /** A car-sale bill: goods from the car's stock (taken off it), the amount paid now as a first receipt. */
    private JsonObject carSaleAdd(StubServer.Req r, Routes.Route rt) {
        JsonObject cus = store.one("customer", "customer_id", r.s("customer_id")), car = store.one("car", "car_id", r.s("car_id"));
        if (cus == null) return fail(0, "请选择客户");
        if (car == null) return fail(0, "请选择车辆");
        JsonArray goods = arr(r, "goods"), lines = new JsonArray();
        if (goods.size() == 0) return fail(0, "请添加商品");
        double count = 0, amt = 0;
        List<Object[]> takes = new ArrayList<>();
        for (JsonObject g : objects(goods)) {
            JsonObject s = stockLine("car_stock", "car_id", r.s("car_id"), str(g, "good_id"));
            double n = dbl(g, "good_count");
            if (s == null) return fail(0, "车上没有该商品");
            if (n < 1) return fail(0, "商品数量不能小于1");
            if (n > dbl(s, "good_count")) return fail(0, str(s, "goods_name") + "库存不足");
            takes.add(new Object[]{s, n});
            JsonObject l = g.deepCopy();
            l.addProperty("id", lines.size() + 1);
            l.addProperty("goods_name", str(s, "goods_name"));
            l.addProperty("goods_barcode", str(s, "goods_barcode"));
            if (!l.has("good_amt")) l.addProperty("good_amt", round(n * dbl(g, "good_price")));
            lines.add(l);
            count += n;
            amt += dbl(l, "good_amt");
        }
        double already = dbl(r.s("already_amt")), sale = r.has("sale_amt") ? dbl(r.s("sale_amt")) : amt;
        if (already < 0 || already > sale) return fail(0, "收款金额不能大于订单金额");
        for (Object[] t : takes) {
            JsonObject s = (JsonObject) t[0];
            double left = dbl(s, "good_count") - (double) t[1];
            s.addProperty("good_count", (int) left);
            s.addProperty("goods_amt", round(left * dbl(s, "wholesale_price")));
        }
        JsonObject driver = store.one("staff", "staffer_id", r.has("driver_id") ? r.s("driver_id") : str(r.session, "staffer_id"));
        JsonObject b = obj("sale_no", code("CX", "truck_sale"), "company_code", company(r), "sale_date", today(), "sale_time", now(),
                "customer_id", str(cus, "customer_id"), "com_name", str(cus, "com_name"), "customer_name", str(cus, "customer_name"),
                "customer_phone", str(cus, "customer_phone"), "detail_location", str(cus, "detail_location"), "validation", str(cus, "validation"),
                "latitude", str(cus, "latitude"), "longitude", str(cus, "longitude"), "car_id", str(car, "car_id"), "car_code", str(car, "car_code"),
                "driver_id", str(driver, "staffer_id"), "remark", r.s("remark"), "good_count", String.valueOf((long) count),
                "sale_amt", round(sale), "already_amt", round(already), "qian_amt", round(sale - already), "hexiao_amt", 0, "good_list", lines, "receipt_list", new JsonArray());
        store.insert("truck_sale", b);
        for (JsonElement l : lines) l.getAsJsonObject().addProperty("carsale_id", str(b, "id"));
        if (already > 0) receipt(b, already, str(driver, "staffer_id"), now());
        return ok("开单成功", null);
    }

    private void receipt(JsonObject b, double amt, String oper, String time) {
        JsonArray list = b.getAsJsonArray("receipt_list");
        list.add(obj("id", list.size() + 1, "carsale_id", str(b, "id"), "receipt_time", time, "receipt_type", "1", "oper_id", oper,
                "staffer_name", name(store.one("staff", "staffer_id", oper)), "sale_amt", dbl(b, "sale_amt"), "receipt_amt", round(amt),
                "qian_amt", round(dbl(b, "qian_amt"))));
    }

    /** A collection on a bill: the customer's SMS code, an amount above 0 and within what is owed. */
    private JsonObject carSaleReceipt(StubServer.Req r, Routes.Route rt) {
        JsonObject b = store.one("truck_sale", "id", r.s("carsale_id"));
        if (b == null) return fail(0, "单据不存在");
        double amt = dbl(r.s("receipt_amt"));
        if (amt <= 0) return fail(0, "请输入收款金额");
        if (amt > dbl(b, "qian_amt") + 1e-9) return fail(0, "收款金额不能大于欠款金额");
        if (!routes.checkCode(r.s("phone"), r.s("mobileCode"))) return fail(0, "验证码错误");
        b.addProperty("already_amt", round(dbl(b, "already_amt") + amt));
        b.addProperty("qian_amt", round(dbl(b, "qian_amt") - amt));
        receipt(b, amt, r.has("oper_id") ? r.s("oper_id") : str(r.session, "staffer_id"), r.has("receipt_time") ? r.s("receipt_time") : now());
        return ok("收款成功", null);
    }

    /** A car-sale bill; goods and receipts also as goods_list / pay_list (the order-detail shape some screens read). */
    private JsonObject saleDetail(StubServer.Req r, Routes.Route rt) {
        JsonObject b = store.one("truck_sale", "id", r.s("carsale_id"));
        if (b == null) return fail(0, "单据不存在");
        JsonObject d = b.deepCopy();
        JsonArray goods = new JsonArray(), pays = new JsonArray();
        for (JsonObject g : objects(b.get("good_list")))
            goods.add(obj("goods_name", str(g, "goods_name"), "spec_name", str(g, "spec_name"), "goods_count", str(g, "good_count"), "fact_price", str(g, "good_price"), "goods_unit", str(g, "good_unit")));
        for (JsonObject p : objects(b.get("receipt_list"))) pays.add(obj("already_amount", str(p, "receipt_amt")));
        for (String[] f : new String[][]{{"order_code", "sale_no"}, {"collect_name", "com_name"}, {"collect_phone", "customer_phone"}, {"collect_address", "detail_location"}, {"order_money", "sale_amt"}, {"num_all", "good_count"}})
            d.add(f[0], b.get(f[1]));
        d.addProperty("order_status", "4");
        d.add("goods_list", goods);
        d.add("pay_list", pays);
        return ok("查询成功", d);
    }

    // ---- orders

    /** An order with its goods in goods_list (flattened from depot_list) and its payments. */
    private JsonObject orderDetail(StubServer.Req r, Routes.Route rt) {
        JsonObject o = store.one("order", "order_code", r.s("order_code"));
        if (o == null) return fail(0, "订单不存在");
        JsonObject d = o.deepCopy();
        d.add("goods_list", goodsOf(o));
        if (!d.has("pay_list")) d.add("pay_list", new JsonArray());
        return ok("查询成功", d);
    }

    private static JsonArray goodsOf(JsonObject order) {
        JsonArray out = new JsonArray();
        if (order != null) for (JsonObject d : objects(order.get("depot_list"))) for (JsonObject g : objects(d.get("goods_list"))) out.add(g);
        return out;
    }

    /** The goods of several orders, summed per depot and goods. */
    private JsonObject ordersGoods(StubServer.Req r, Routes.Route rt) {
        Map<String, Map<String, JsonObject>> depots = new LinkedHashMap<>();
        for (String code : ids(r.s("order_codes")))
            for (JsonObject d : objects(store.one("order", "order_code", code) == null ? null : store.one("order", "order_code", code).get("depot_list")))
                for (JsonObject g : objects(d.get("goods_list"))) {
                    JsonObject sum = depots.computeIfAbsent(str(d, "depot_name"), k -> new LinkedHashMap<>())
                            .computeIfAbsent(str(g, "goods_name") + "|" + str(g, "spec_name"), k -> {
                                JsonObject c = g.deepCopy();
                                c.addProperty("goods_count", 0);
                                return c;
                            });
                    sum.addProperty("goods_count", round(dbl(sum, "goods_count") + dbl(g, "goods_count")));
                }
        JsonArray list = new JsonArray();
        depots.forEach((name, goods) -> {
            double n = goods.values().stream().mapToDouble(g -> dbl(g, "goods_count")).sum();
            list.add(obj("depot_name", name, "goods_count", round(n), "goods_list", Store.array(new ArrayList<>(goods.values()))));
        });
        return ok("查询成功", obj("depot_list", list));
    }

    /** Ship orders waiting (status 1): a logistics run of the delivery person the ship screen sends as car_id, one shop per customer. */
    private JsonObject ship(StubServer.Req r, Routes.Route rt) {
        JsonObject driver = store.one("staff", "staffer_id", r.s("car_id"));
        if (driver == null || !isDriver(driver)) return fail(0, "请先选择业务员");
        List<JsonObject> orders = new ArrayList<>();
        for (String c : ids(r.s("order_codes"))) {
            JsonObject o = store.one("order", "order_code", c);
            if (o == null || !str(o, "order_status").equals("1")) return fail(0, "订单" + c + "不可发货");
            orders.add(o);
        }
        if (orders.isEmpty()) return fail(0, "请选择订单");
        String code = code("WL", "logistics");
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            o.addProperty("order_status", 2);
            o.addProperty("logistics_code", code);
            o.addProperty("driver_id", str(driver, "staffer_id"));
            o.addProperty("driver_name", name(driver));
            o.addProperty("visit_order", shops.size());
            JsonObject s = shops.computeIfAbsent(str(o, "customer_code"), k -> obj("company_code", str(o, "company_code"), "driver_id", str(driver, "staffer_id"),
                    "logisticsCode", code, "customerCode", k, "collectName", str(o, "collect_name"), "collectPhone", str(o, "collect_phone"),
                    "collectAddress", str(o, "collect_address"), "shopLatitude", dbl(o, "shop_latitude"), "shopLongitude", dbl(o, "shop_longitude"),
                    "deliveryStatus", 0, "verifyStatus", 3, "positionName", new JsonArray(), "kinds", 0, "packageTotal", 0, "orderCodes", new JsonArray(), "goodsList", new JsonArray()));
            s.getAsJsonArray("orderCodes").add(str(o, "order_code"));
            for (JsonObject g : objects(goodsOf(o)))
                s.getAsJsonArray("goodsList").add(obj("goodsId", str(g, "goods_id"), "goodsName", str(g, "goods_name"), "specName", str(g, "spec_name"),
                        "goodsImg", str(g, "goods_img"), "goodsUnit", str(g, "goods_unit"), "goodsCount", str(g, "goods_count"), "total", 0, "finish", 0));
        }
        for (JsonObject s : shops.values()) {
            s.addProperty("kinds", s.getAsJsonArray("goodsList").size());
            store.insert("dl_shop", s);
        }
        store.insert("logistics", obj("logisticsCode", code, "company_code", company(r), "driver_id", str(driver, "staffer_id"), "stafferName", name(driver),
                "logisticsStatus", 0, "logisticsDatetime", now(), "orderCount", orders.size(), "customerCount", shops.size()));
        return ok("发货成功", null);
    }

    /** A run's orders for one customer, with the goods' pictures. */
    private JsonObject runCustomer(StubServer.Req r, Routes.Route rt) {
        List<JsonObject> orders = store.find("order", o -> str(o, "logistics_code").equals(r.s("logistics_code")) && str(o, "customer_code").equals(r.s("customer_code")));
        if (orders.isEmpty()) return fail(0, "暂无订单");
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            JsonArray imgs = new JsonArray();
            for (JsonObject g : objects(goodsOf(o))) imgs.add(obj("goods_img", str(g, "goods_img")));
            list.add(obj("order_code", str(o, "order_code"), "order_status", str(o, "order_status"), "create_date", str(o, "create_date"),
                    "delivery_fee", str(o, "delivery_fee"), "num_all", str(o, "num_all"), "order_money", str(o, "order_money"),
                    "already_amount", str(o, "already_amount"), "qiankuan", str(o, "qiankuan_money"), "goods_iamge_list", imgs));
        }
        JsonObject f = orders.get(0);
        return ok("查询成功", obj("collect_name", str(f, "collect_name"), "collect_phone", str(f, "collect_phone"), "collect_address", str(f, "collect_address"), "order_list", list));
    }

    /** Completes a run: its orders are done (4), its shops delivered, the run finished. */
    private JsonObject runComplete(StubServer.Req r, Routes.Route rt) {
        String code = r.s("logistics_code");
        List<JsonObject> orders = store.find("order", o -> str(o, "logistics_code").equals(code));
        if (orders.isEmpty()) return fail(0, "物流单不存在");
        for (JsonObject o : orders) finish(o);
        store.find("dl_shop", s -> str(s, "logisticsCode").equals(code)).forEach(s -> s.addProperty("deliveryStatus", 2));
        JsonObject run = store.one("logistics", "logisticsCode", code);
        if (run != null) run.addProperty("logisticsStatus", 2);
        return ok("操作成功", null);
    }

    private static void finish(JsonObject o) {
        o.addProperty("order_status", 4);
        o.addProperty("finish_date", now());
    }

    private String collectCheck(JsonObject o, double amt) {
        if (o == null) return "订单不存在";
        if (amt <= 0) return "请输入收款金额";
        if (amt > dbl(o, "qiankuan_money") + 1e-9) return "收款金额不能大于欠款金额";
        return null;
    }

    /** Sends the customer the code that confirms a collection. */
    private JsonObject collectCode(StubServer.Req r, Routes.Route rt) {
        String err = collectCheck(store.one("order", "order_code", r.s("order_code")), dbl(r.s("already_amount")));
        if (err != null) return fail(0, err);
        if (!r.s("customer_phone").matches("1\\d{10}")) return fail(0, "客户手机号不正确");
        return routes.sendCode(r.s("customer_phone"), "customer");
    }

    /** A collection on an order, confirmed by the customer's code. */
    private JsonObject collect(StubServer.Req r, Routes.Route rt) {
        JsonObject o = store.one("order", "order_code", r.s("order_code"));
        double amt = dbl(r.s("already_amount"));
        String err = collectCheck(o, amt);
        if (err != null) return fail(0, err);
        if (!routes.checkCode(r.s("customer_phone"), r.s("phone_code"))) return fail(0, "验证码错误");
        double paid = round(dbl(o, "already_amount") + amt), owed = round(dbl(o, "qiankuan_money") - amt);
        o.addProperty("already_amount", paid);
        o.addProperty("already_money", paid);
        o.addProperty("pay_money", paid);
        o.addProperty("qiankuan_money", owed);
        o.addProperty("not_money", owed);
        o.addProperty("pay_status", owed <= 0 ? "2" : "1");
        if (!o.has("pay_list")) o.add("pay_list", new JsonArray());
        o.getAsJsonArray("pay_list").add(obj("already_amount", String.valueOf(amt), "pay_date", now()));
        return ok("收款成功", null);
    }

    /** Unpaid orders (DD...) and car-sale bills (CX...) as arrears rows. */
    private List<JsonObject> arrearRows(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : of("order", r, o -> dbl(o, "qiankuan_money") > 0)) {
            JsonObject a = o.deepCopy();
            a.remove("depot_list");
            a.addProperty("customer_name", str(o, "collect_name"));
            a.addProperty("id", str(o, "order_code"));
            a.addProperty("staffer_phone", str(store.one("staff", "staffer_id", str(o, "staffer_id")), "staffer_phone"));
            rows.add(a);
        }
        for (JsonObject b : of("truck_sale", r, b -> dbl(b, "qian_amt") > 0)) {
            JsonObject c = store.one("customer", "customer_id", str(b, "customer_id")), s = store.one("staff", "staffer_id", str(b, "driver_id"));
            rows.add(obj("order_code", str(b, "sale_no"), "id", str(b, "id"), "order_type", "2", "order_status", 4, "customer_code", str(c, "customer_code"),
                    "customer_name", str(b, "com_name"), "collect_name", str(b, "com_name"), "collect_address", str(b, "detail_location"),
                    "collect_phone", str(b, "customer_phone"), "staffer_id", str(s, "staffer_id"), "staffer_name", name(s), "staffer_phone", str(s, "staffer_phone"),
                    "staffer_status", 1, "order_money", dbl(b, "sale_amt"), "already_amount", dbl(b, "already_amt"), "already_money", dbl(b, "already_amt"),
                    "qiankuan_money", dbl(b, "qian_amt"), "not_money", dbl(b, "qian_amt"), "num_all", dbl(b, "good_count"), "create_date", str(b, "sale_time")));
        }
        return rows;
    }

    /** Arrears summed per customer (queryQianKuanByCustomer) or per salesman (queryQianKuanByStaff); totals in cord. */
    private JsonObject arrears(StubServer.Req r, Routes.Route rt) {
        boolean byStaff = r.path.endsWith("ByStaff.do");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        double sum = 0;
        java.util.Set<String> staff = new java.util.HashSet<>();
        for (JsonObject a : arrearRows(r)) {
            String k = str(a, byStaff ? "staffer_id" : "customer_code");
            JsonObject g = groups.computeIfAbsent(k, x -> obj("customer_code", str(a, "customer_code"), "customer_name", str(a, "customer_name"),
                    "collect_address", str(a, "collect_address"), "collect_phone", str(a, "collect_phone"), "staffer_id", byStaff ? str(a, "staffer_id") : "",
                    "staffer_name", str(a, "staffer_name"), "staffer_phone", str(a, "staffer_phone"), "staffer_status", 1,
                    "qiankuan_money", 0, "staffer_qiankuan", 0, "this_money", 0, "order_money", 0));
            double q = dbl(a, "qiankuan_money");
            g.addProperty("qiankuan_money", round(dbl(g, "qiankuan_money") + q));
            g.addProperty("staffer_qiankuan", round(dbl(g, "staffer_qiankuan") + q));
            g.addProperty("this_money", round(dbl(g, "this_money") + q));
            g.addProperty("order_money", round(dbl(g, "order_money") + dbl(a, "order_money")));
            sum += q;
            staff.add(str(a, "staffer_id"));
        }
        JsonObject o = routes.page(r, new ArrayList<>(groups.values()), "");
        o.add("cord", obj("total", groups.size(), "sum_money", round(sum), "staff_total", staff.size()));
        return o;
    }

    /** A customer's (customer_code; a staffer_id narrows it to one salesman) or a salesman's (staffer_id) unpaid orders and bills. */
    private JsonObject arrearsOrders(StubServer.Req r, Routes.Route rt) {
        String like = r.s("likemsg", "order_code");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : arrearRows(r))
            if ((!r.has("customer_code") || str(a, "customer_code").equals(r.s("customer_code")))
                    && (!(r.path.endsWith("ByStaff.do") || r.has("staffer_id")) || str(a, "staffer_id").equals(r.s("staffer_id")))
                    && (like.isEmpty() || str(a, "order_code").contains(like) || str(a, "customer_name").contains(like))
                    && (!r.has("start_date") || str(a, "create_date").compareTo(r.s("start_date")) >= 0)
                    && (!r.has("end_date") || str(a, "create_date").compareTo(r.s("end_date") + "~") <= 0)) rows.add(a);
        return routes.page(r, rows, "");
    }

    /** A driver's counts: open runs, completed orders, car-sale bills, return orders. */
    private JsonObject orderNumber(StubServer.Req r, Routes.Route rt) {
        String id = r.has("staffer_id") ? r.s("staffer_id") : str(r.session, "staffer_id");
        return ok("查询成功", obj("wuliu_count", String.valueOf(store.find("logistics", l -> str(l, "driver_id").equals(id) && !str(l, "logisticsStatus").equals("2")).size()),
                "complete_count", String.valueOf(store.find("order", o -> str(o, "driver_id").equals(id) && str(o, "order_status").equals("4")).size()),
                "car_order_count", String.valueOf(store.find("truck_sale", b -> str(b, "driver_id").equals(id)).size()),
                "return_order_count", String.valueOf(store.find("return_order", b -> str(b, "staffer_id").equals(id)).size())));
    }

    /** A run's customers in visiting order (data: still to visit; cord: visited, with the time). */
    private JsonObject visitRoute(StubServer.Req r, Routes.Route rt) {
        List<JsonObject> orders = store.find("order", o -> str(o, "logistics_code").equals(r.s("logistics_code")));
        if (orders.isEmpty()) return fail(0, "物流单不存在");
        orders.sort((a, b) -> Double.compare(dbl(a, "visit_order"), dbl(b, "visit_order")));
        Map<String, List<JsonObject>> byCustomer = new LinkedHashMap<>();
        for (JsonObject o : orders) byCustomer.computeIfAbsent(str(o, "customer_code"), k -> new ArrayList<>()).add(o);
        JsonArray todo = new JsonArray(), done = new JsonArray();
        byCustomer.forEach((code, os) -> {
            boolean visited = os.stream().allMatch(o -> str(o, "order_status").equals("4"));
            if (visited) done.add(obj("collect_name", str(os.get(0), "collect_name"), "receipt_date", str(os.get(0), "finish_date")));
            else todo.add(obj("customer_code", code, "collect_name", str(os.get(0), "collect_name")));
        });
        JsonObject o = ok("查询成功", todo);
        o.add("cord", done);
        return o;
    }

    private JsonObject visitRouteSave(StubServer.Req r, Routes.Route rt) {
        List<String> codes = ids(r.s("customer_codes"));
        if (codes.isEmpty()) return fail(0, "请选择客户");
        List<JsonObject> orders = store.find("order", o -> str(o, "logistics_code").equals(r.s("logistics_code")));
        if (orders.isEmpty()) return fail(0, "物流单不存在");
        for (JsonObject o : orders) {
            int i = codes.indexOf(str(o, "customer_code"));
            o.addProperty("visit_order", i < 0 ? codes.size() + dbl(o, "visit_order") : i);
        }
        return ok("保存成功", null);
    }

    /** Auto-shipping settings, with the cars and their drivers in cord. */
    private JsonObject autoSend(StubServer.Req r, Routes.Route rt) {
        String c = company(r);
        JsonObject s = store.one("auto_send", "company_code", c);
        if (s == null) s = store.insert("auto_send", obj("company_code", c, "auto_send_status", "0", "auto_send_by_date_status", "0", "hours_num", "", "car_id", ""));
        JsonArray cars = new JsonArray();
        for (JsonObject car : of("car", r, x -> true))
            cars.add(obj("car_id", str(car, "car_id"), "staffer_name", name(store.one("staff", "staffer_id", str(car, "car_driver")))));
        JsonObject o = ok("查询成功", s);
        o.add("cord", cars);
        return o;
    }

    private JsonObject autoSendSave(StubServer.Req r, Routes.Route rt) {
        autoSend(r, rt);
        JsonObject s = store.one("auto_send", "company_code", company(r));
        s.addProperty("auto_send_status", r.s("auto_send_status2"));
        s.addProperty("auto_send_by_date_status", r.s("auto_send_by_date_status2"));
        s.addProperty("hours_num", r.s("hours_num"));
        s.addProperty("car_id", r.s("car_id"));
        return ok("设置成功", null);
    }

    // ---- returns and transfers

    private JsonObject returnAdd(StubServer.Req r, Routes.Route rt) {
        JsonObject cus = store.one("customer", "customer_id", r.s("customer_id"));
        if (cus == null) cus = store.one("customer", "customer_code", r.s("customer_id"));
        JsonObject car = store.one("car", "car_id", r.s("car_id"));
        if (cus == null) return fail(0, "请选择客户");
        if (car == null) return fail(0, "请选择车辆");
        JsonArray goods = arr(r, "goodsDetail");
        if (goods.size() == 0) return fail(0, "请选择商品");
        for (JsonObject g : objects(goods)) {
            g.addProperty("goods_name", str(store.one("goods", "goods_id", str(g, "goods_id")), "goods_name"));
            g.addProperty("goods_price", str(g, "goods_amount"));
        }
        JsonObject s = store.one("staff", "staffer_id", r.has("staffer_id") ? r.s("staffer_id") : str(r.session, "staffer_id"));
        store.insert("return_order", obj("returnOrder_code", code("XT", "return_order"), "company_code", company(r), "customer_id", str(cus, "customer_id"),
                "com_name", str(cus, "com_name"), "customer_name", str(cus, "com_name"), "staffer_id", str(s, "staffer_id"), "staffer_name", name(s),
                "car_id", str(car, "car_id"), "car_code", str(car, "car_code"), "order_status", "1", "create_time", now(),
                "goods_count", (int) dbl(r.s("goods_count")), "goods_money", r.s("goods_money"), "remarks", r.s("remarks"), "goodsDetail", goods));
        return ok("提交成功", null);
    }

    /**
     * Transfers filtered by status, depots, code (likemsg) and create_time range; the list's rows carry
     * alloration_date as the text the list shows (its bean holds a String), the detail the epoch milliseconds.
     */
    private JsonObject allorations(StubServer.Req r, Routes.Route rt) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : of("alloration", r, a -> Arrays.stream(new String[]{"alloration_state", "depot_out", "target_id"}).allMatch(f -> !r.has(f) || r.s(f).equals(str(a, f)))
                && str(a, "alloration_code").contains(r.s("likemsg")) && (!r.has("start_date") || str(a, "create_time").compareTo(r.s("start_date")) >= 0)
                && (!r.has("end_date") || str(a, "create_time").compareTo(r.s("end_date") + "~") <= 0))) {
            JsonObject row = a.deepCopy();
            row.addProperty("alloration_date", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(a.get("alloration_date").getAsLong()), java.time.ZoneId.systemDefault()).format(TIME));
            rows.add(row);
        }
        return routes.page(r, rows, "");
    }

    /** A transfer between two different depots of goods within the out depot's stock. */
    private JsonObject allorationAdd(StubServer.Req r, Routes.Route rt) {
        JsonObject out = store.one("depot", "depot_id", r.s("depot_out")), in = store.one("depot", "depot_id", r.s("target_id"));
        if (out == null) return fail(0, "请选择调出仓库");
        if (in == null) return fail(0, "请选择调入仓库");
        if (out == in) return fail(0, "调出仓库和调入仓库不能相同");
        JsonArray goods = arr(r, "goods"), lines = new JsonArray();
        if (goods.size() == 0) return fail(0, "请添加商品");
        int sum = 0;
        for (JsonObject g : objects(goods)) {
            JsonObject s = stockLine("stock", "depot_id", r.s("depot_out"), str(g, "good_id"));
            int n = (int) dbl(g, "good_count");
            if (s == null) return fail(0, "调出仓库中没有该商品");
            if (n < 1) return fail(0, "商品数量不能小于1");
            if (n > dbl(s, "good_count")) return fail(0, str(s, "goods_name") + "库存不足");
            JsonObject l = g.deepCopy();
            l.addProperty("id", lines.size() + 1);
            l.addProperty("goods_name", str(s, "goods_name"));
            l.addProperty("goods_barcode", str(s, "goods_barcode"));
            l.addProperty("stock_count", (int) dbl(s, "good_count"));
            l.addProperty("company_code", company(r));
            lines.add(l);
            sum += n;
        }
        JsonObject assignee = store.one("staff", "staffer_id", r.s("assign_ren")), creator = store.one("staff", "staffer_id", r.has("alloration_ren") ? r.s("alloration_ren") : str(r.session, "staffer_id"));
        JsonObject a = obj("alloration_code", code("DB", "alloration"), "company_code", company(r), "depot_out", (int) dbl(out, "depot_id"), "depot_out_name", str(out, "depot_name"),
                "target_id", (int) dbl(in, "depot_id"), "depot_in_name", str(in, "depot_name"), "assign_ren", r.s("assign_ren"), "staffer_name", name(assignee),
                "alloration_ren", str(creator, "staffer_id"), "create_name", name(creator), "alloration_date", System.currentTimeMillis(), "create_time", now(),
                "alloration_remarks", r.s("alloration_remarks"), "alloration_state", 1, "sum_count", sum, "goodList", lines);
        store.insert("alloration", a);
        for (JsonElement l : lines) l.getAsJsonObject().addProperty("alloration_id", str(a, "alloration_id"));
        return ok("提交成功", null);
    }

    // ---- reports

    /** The last 7 days: new cloud orders, car-sale bills or new customers per day (whole counts: the charts parse them as int). */
    private JsonObject weekFigures(StubServer.Req r, Routes.Route rt) {
        boolean sale = r.path.endsWith("getNewCarSale.do");
        String table = sale ? "truck_sale" : r.path.endsWith("getNewYunOrder.do") ? "order" : "customer", field = sale ? "sale_date" : "create_date";
        JsonArray out = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            String day = LocalDate.now().minusDays(i).toString();
            out.add(obj("count", String.valueOf(of(table, r, x -> str(x, field).startsWith(day)).size()), field, day));
        }
        return ok("查询成功", out);
    }

    // ---- delivery runs and order check (the driver is the session's staff)

    private String me(StubServer.Req r) {
        return str(r.session, "staffer_id");
    }

    private JsonObject activeRun(StubServer.Req r) {
        List<JsonObject> runs = store.find("logistics", l -> str(l, "driver_id").equals(me(r)) && str(l, "logisticsStatus").equals("1"));
        return runs.isEmpty() ? null : runs.get(0);
    }

    /** The driver's shops of a run, or (no logisticsCode) those waiting to be verified and started. */
    private List<JsonObject> shops(StubServer.Req r) {
        String code = r.s("logisticsCode");
        return store.find("dl_shop", s -> str(s, "logisticsCode").equals(code) && (!code.isEmpty() || str(s, "driver_id").equals(me(r))));
    }

    private JsonObject shop(StubServer.Req r) {
        for (JsonObject s : shops(r)) if (str(s, "customerCode").equals(r.s("customerCode"))) return s;
        return null;
    }

    private List<JsonObject> packages(JsonObject shop, String goodsId) {
        return store.find("package", p -> str(p, "shop_id").equals(str(shop, "id")) && (goodsId.isEmpty() || str(p, "goodsId").equals(goodsId)));
    }

    /** A shop's verify state from its packages: 1 none verified, 2 some, 3 all; per goods line, finish = verified packages. */
    private void reverify(JsonObject shop) {
        List<JsonObject> all = packages(shop, "");
        long done = all.stream().filter(p -> str(p, "driverConfirm").equals("1")).count();
        shop.addProperty("verifyStatus", all.isEmpty() || done == all.size() ? 3 : done == 0 ? 1 : 2);
        shop.addProperty("packageTotal", all.size());
        for (JsonObject g : objects(shop.get("goodsList"))) {
            List<JsonObject> ps = packages(shop, str(g, "goodsId"));
            g.addProperty("total", ps.size());
            g.addProperty("finish", ps.stream().filter(p -> str(p, "driverConfirm").equals("1")).count());
        }
    }

    private JsonObject waitDelivery(StubServer.Req r, Routes.Route rt) {
        JsonObject run = activeRun(r);
        int n = store.find("order", o -> str(o, "driver_id").equals(me(r)) && str(o, "order_status").equals("2") && !str(o, "self_send").equals("1")).size();
        return ok("查询成功", obj("orderCount", n, "logisticsCode", run == null ? "" : str(run, "logisticsCode")));
    }

    /** The running run's code, else the shops waiting for a run. */
    private JsonObject deliveryShops(StubServer.Req r, Routes.Route rt) {
        JsonObject run = activeRun(r);
        if (run != null) return ok("查询成功", obj("logisticsCode", str(run, "logisticsCode")));
        List<JsonObject> list = shops(r);
        list.forEach(this::reverify);
        return ok("查询成功", obj("logisticsCode", "", "shopList", Store.array(list)));
    }

    private JsonObject runShops(StubServer.Req r, Routes.Route rt) {
        List<JsonObject> list = shops(r);
        if (r.has("logisticsCode") && store.one("logistics", "logisticsCode", r.s("logisticsCode")) == null) return fail(0, "物流单不存在");
        list.forEach(this::reverify);
        return ok("查询成功", obj("shopList", Store.array(list)));
    }

    private JsonObject runShop(StubServer.Req r, Routes.Route rt) {
        JsonObject s = shop(r);
        if (s == null) return fail(0, "店铺不存在");
        reverify(s);
        return ok("查询成功", s);
    }

    private JsonObject shopGoods(StubServer.Req r, Routes.Route rt) {
        JsonObject s = shop(r);
        if (s == null) return fail(0, "店铺不存在");
        for (JsonObject g : objects(s.get("goodsList")))
            if (str(g, "goodsId").equals(r.s("goodsId"))) {
                JsonArray ps = new JsonArray();
                for (JsonObject p : packages(s, r.s("goodsId")))
                    ps.add(obj("packageCode", str(p, "packageCode"), "driverConfirm", (int) dbl(p, "driverConfirm"), "sortingAmount", dbl(p, "sortingAmount")));
                return ok("查询成功", obj("collectPhone", str(s, "collectPhone"), "goodsImg", str(g, "goodsImg"), "goodsName", str(g, "goodsName"),
                        "specName", str(g, "specName"), "goodsCount", str(g, "goodsCount"), "goodsUnit", str(g, "goodsUnit"), "sortingList", ps));
            }
        return fail(0, "商品不存在");
    }

    /** Verifies every package of a shop waiting for a run (or of one goods line). */
    private JsonObject verifyAll(StubServer.Req r, Routes.Route rt) {
        JsonObject s = shop(r);
        if (s == null) return fail(0, "店铺不存在");
        packages(s, r.s("goodsId")).forEach(p -> p.addProperty("driverConfirm", 1));
        reverify(s);
        return ok("核货成功", null);
    }

    private JsonObject myPackage(StubServer.Req r) {
        JsonObject p = store.one("package", "packageCode", r.s("packageCode"));
        JsonObject s = p == null ? null : store.one("dl_shop", "id", str(p, "shop_id"));
        return s != null && str(s, "driver_id").equals(me(r)) && str(s, "logisticsCode").isEmpty() ? p : null;
    }

    private JsonObject verifyCancel(StubServer.Req r, Routes.Route rt) {
        JsonObject p = myPackage(r);
        if (p == null) return fail(0, "包裹不存在");
        if (!str(p, "driverConfirm").equals("1")) return fail(0, "该包裹尚未核货");
        p.addProperty("driverConfirm", 0);
        reverify(store.one("dl_shop", "id", str(p, "shop_id")));
        return ok("撤销成功", null);
    }

    private JsonObject verifyScan(StubServer.Req r, Routes.Route rt) {
        JsonObject p = myPackage(r);
        if (p == null) return fail(0, "包裹不存在");
        if (str(p, "driverConfirm").equals("1")) return fail(0, "该包裹已核货");
        p.addProperty("driverConfirm", 1);
        JsonObject s = store.one("dl_shop", "id", str(p, "shop_id"));
        reverify(s);
        List<JsonObject> same = packages(s, str(p, "goodsId"));
        JsonArray a = new JsonArray();
        a.add(obj("packageCode", str(p, "packageCode"), "collectName", str(s, "collectName"), "goodsName", str(p, "goodsName"), "merge", same.size() > 1,
                "currentPackage", same.indexOf(p) + 1, "packageTotal", same.size()));
        return ok("核货成功", a);
    }

    /** Starts a run with the shops waiting; unverified shops need forceStart=1. */
    private JsonObject startDelivery(StubServer.Req r, Routes.Route rt) {
        if (activeRun(r) != null) return fail(0, "当前有正在配送的物流单");
        List<JsonObject> list = shops(r);
        if (list.isEmpty()) return fail(0, "暂无待配送订单");
        list.forEach(this::reverify);
        if (!r.s("forceStart").equals("1") && list.stream().anyMatch(s -> !str(s, "verifyStatus").equals("3"))) return fail(0, "有店铺未全部核单");
        String code = code("WL", "logistics");
        int orders = 0;
        for (JsonObject s : list) {
            s.addProperty("logisticsCode", code);
            for (JsonElement c : s.getAsJsonArray("orderCodes")) {
                JsonObject o = store.one("order", "order_code", c.getAsString());
                if (o == null) continue;
                o.addProperty("logistics_code", code);
                o.addProperty("order_status", 3);
                o.addProperty("visit_order", list.indexOf(s));
                orders++;
            }
        }
        JsonObject driver = store.one("staff", "staffer_id", me(r));
        store.insert("logistics", obj("logisticsCode", code, "company_code", str(driver, "company_code"), "driver_id", me(r), "stafferName", name(driver),
                "logisticsStatus", 1, "logisticsDatetime", now(), "orderCount", orders, "customerCount", list.size()));
        return ok("开始配送", obj("orderCount", orders, "logisticsCode", code));
    }

    /** status 1: a shop's delivery starts; 2: it is delivered (its orders done; the run when all are). */
    private JsonObject deliverySwitch(StubServer.Req r, Routes.Route rt) {
        JsonObject s = shop(r);
        if (s == null || r.s("logisticsCode").isEmpty()) return fail(0, "店铺不存在");
        String st = r.s("status"), now = str(s, "deliveryStatus");
        if (st.equals("1") && !now.equals("0")) return fail(0, "该店铺已开始配送");
        if (st.equals("2") && !now.equals("1")) return fail(0, "请先开始配送");
        if (!st.equals("1") && !st.equals("2")) return fail(0, "状态错误");
        s.addProperty("deliveryStatus", Integer.parseInt(st));
        JsonObject run = store.one("logistics", "logisticsCode", r.s("logisticsCode"));
        if (run != null && str(run, "logisticsStatus").equals("0")) run.addProperty("logisticsStatus", 1);
        if (st.equals("2")) {
            for (JsonElement c : s.getAsJsonArray("orderCodes")) {
                JsonObject o = store.one("order", "order_code", c.getAsString());
                if (o != null) finish(o);
            }
            if (run != null && shops(r).stream().allMatch(x -> str(x, "deliveryStatus").equals("2"))) run.addProperty("logisticsStatus", 2);
        }
        return ok(st.equals("1") ? "开始配送" : "配送完成", null);
    }

    /** The driver's runs by status, code, shop name and dates. */
    private JsonObject logisticsList(StubServer.Req r, Routes.Route rt) {
        List<JsonObject> runs = store.find("logistics", l -> str(l, "driver_id").equals(me(r))
                && (!r.has("logisticsStatus") || str(l, "logisticsStatus").equals(r.s("logisticsStatus")))
                && (!r.has("logisticsCode") || str(l, "logisticsCode").contains(r.s("logisticsCode")))
                && (!r.has("startDate") || str(l, "logisticsDatetime").compareTo(r.s("startDate")) >= 0)
                && (!r.has("endDate") || str(l, "logisticsDatetime").compareTo(r.s("endDate") + "~") <= 0)
                && (!r.has("collectName") || !store.find("dl_shop", s -> str(s, "logisticsCode").equals(str(l, "logisticsCode")) && str(s, "collectName").contains(r.s("collectName"))).isEmpty()));
        runs.sort((a, b) -> str(b, "logisticsDatetime").compareTo(str(a, "logisticsDatetime")));
        return routes.page(r, runs, ">logisticsList");
    }

    // ---- restocking

    /** The restock of purchaseId (else the latest) with goods lines of the purchase type and keyword; counts recomputed. */
    private JsonObject restockToday(StubServer.Req r, Routes.Route rt) {
        List<JsonObject> all = of("restock", r, x -> !r.has("purchaseId") || str(x, "purchaseId").equals(r.s("purchaseId")));
        if (all.isEmpty()) return fail(0, "暂无补货单");
        all.sort((a, b) -> str(b, "statisticsTime").compareTo(str(a, "statisticsTime")));
        JsonObject d = all.get(0).deepCopy();
        int lines = 0, open = 0;
        double amount = 0;
        JsonArray classes = new JsonArray();
        for (JsonObject c : objects(d.get("classList"))) {
            JsonArray kids = new JsonArray();
            double n = 0;
            for (JsonObject k : objects(c.get("childClassList"))) {
                JsonArray goods = new JsonArray();
                for (JsonObject g : objects(k.get("goodsList")))
                    if ((!r.has("purchaseType") || str(g, "purchaseType").equals(r.s("purchaseType"))) && str(g, "goodsName").contains(r.s("likemsg"))) {
                        goods.add(g);
                        lines++;
                        n += dbl(g, "goodsCount");
                        amount += dbl(g, "purchaseTotalPrice");
                        if (dbl(g, "actualPurchase") <= 0) open++;
                    }
                if (goods.size() > 0) {
                    k.add("goodsList", goods);
                    kids.add(k);
                }
            }
            if (kids.size() > 0) {
                c.add("childClassList", kids);
                c.addProperty("goodsCount", n);
                classes.add(c);
            }
        }
        d.add("classList", classes);
        d.addProperty("classCount", lines);
        d.addProperty("unPurchasedCount", open);
        d.addProperty("totalAmount", round(amount));
        return ok("查询成功", d);
    }

    private JsonObject restockLine(StubServer.Req r) {
        JsonObject p = store.one("restock", "purchaseId", r.s("purchaseId"));
        if (p != null) for (JsonObject c : objects(p.get("classList")))
            for (JsonObject k : objects(c.get("childClassList")))
                for (JsonObject g : objects(k.get("goodsList"))) if (str(g, "goodsId").equals(r.s("goodsId"))) return g;
        return null;
    }

    private JsonObject restockGoods(StubServer.Req r, Routes.Route rt) {
        JsonObject g = restockLine(r);
        if (g == null) return fail(0, "商品不存在");
        JsonObject d = g.deepCopy();
        if (!d.has("shopList")) d.add("shopList", new JsonArray());
        if (!d.has("purchaseImgList")) d.add("purchaseImgList", new JsonArray());
        return ok("查询成功", d);
    }

    private JsonObject restockSave(StubServer.Req r, Routes.Route rt) {
        JsonObject g = restockLine(r);
        if (g == null) return fail(0, "商品不存在");
        if (dbl(r.s("actualPurchase")) <= 0) return fail(0, "请输入采购数量");
        for (String f : new String[]{"actualPurchase", "purchaseTotalPrice", "purchaseUnitPrice", "adviceUnitPrice"}) g.addProperty(f, dbl(r.s(f)));
        JsonArray imgs = new JsonArray();
        ids(r.s("purchaseImg")).forEach(imgs::add);
        g.add("purchaseImgList", imgs);
        return ok("保存成功", null);
    }

    private JsonObject restockList(StubServer.Req r, Routes.Route rt) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : of("restock", r, x -> (!r.has("start_date") || str(x, "statisticsTime").compareTo(r.s("start_date")) >= 0)
                && (!r.has("end_date") || str(x, "statisticsTime").compareTo(r.s("end_date") + "~") <= 0))) {
            JsonArray goods = new JsonArray();
            double amount = 0;
            boolean hit = str(p, "purchaseCode").contains(r.s("likemsg"));
            for (JsonObject c : objects(p.get("classList")))
                for (JsonObject k : objects(c.get("childClassList")))
                    for (JsonObject g : objects(k.get("goodsList"))) {
                        goods.add(obj("goodsImg", str(g, "goodsImg"), "goodsName", str(g, "goodsName")));
                        amount += dbl(g, "purchaseTotalPrice");
                        hit |= str(g, "goodsName").contains(r.s("likemsg"));
                    }
            if (hit) rows.add(obj("purchaseId", str(p, "purchaseId"), "purchaseCode", str(p, "purchaseCode"), "statisticsTime", str(p, "statisticsTime"),
                    "totalAmount", round(amount), "goodsList", goods));
        }
        rows.sort((a, b) -> str(b, "statisticsTime").compareTo(str(a, "statisticsTime")));
        return routes.page(r, rows, ">replenishmentList");
    }

    // ---- crates

    /** Crates taken back from a shop: known types, each count from 1 to the type's maximum. */
    private JsonObject bucketSave(StubServer.Req r, Routes.Route rt) {
        if (r.s("shopUnique").isEmpty()) return fail(0, "请选择店铺");
        JsonArray list = arr(r, "bucketList"), lines = new JsonArray();
        if (list.size() == 0) return fail(0, "请添加筐");
        int total = 0;
        double deposit = 0;
        for (JsonObject b : objects(list)) {
            JsonObject type = store.one("bucket_type", "bucketId", str(b, "bucketId"));
            int n = (int) dbl(b, "bucketAmount");
            if (type == null) return fail(0, "请选择筐的类型");
            if (n < 1) return fail(0, "请输入筐的数量");
            if (n > dbl(type, "bucketAmountMax")) return fail(0, str(type, "bucketName") + "最多" + str(type, "bucketAmountMax") + "个");
            double d = round(n * dbl(type, "bucketDeposit"));
            lines.add(obj("id", (int) dbl(type, "bucketId"), "bucketName", str(type, "bucketName"), "price", dbl(type, "bucketDeposit"),
                    "bucketAmount", n, "remark", str(b, "remark"), "bucketDepositTotal", d));
            total += n;
            deposit += d;
        }
        JsonObject u = staff(r);
        store.insert("bucket_record", obj("company_code", str(u, "company_code"), "shopUnique", r.s("shopUnique"), "shopName", r.s("shopName"),
                "bucketAmountTotal", total, "bucketDepositTotal", round(deposit), "createTime", now(), "applyTime", now(), "applyUser", name(u),
                "refundStatus", 1, "bucketList", lines));
        return ok("提交成功", null);
    }

    /** Shops to take crates from, by name. */
    private JsonObject shopSearch(StubServer.Req r, Routes.Route rt) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : of("shop", r, s -> str(s, "shop_name").contains(r.s("name"))))
            rows.add(obj("shopUnique", str(s, "shop_unique"), "shopName", str(s, "shop_name"), "shopAddressDetail", str(s, "shop_address_detail")));
        return routes.page(r, rows, ">shopList");
    }
}
