// Server stand-in: the supplier side of the company's server (host ZURL.Supplier, paths "cpfr/...";
// JSON bodies, GETs, uploads). Every path needs the supplier token (header "token"); every answer is
// scoped to the session's supplier. Tables (seed-supplier.json): supplier_shop (every shop, bindable
// by its customerUnique), supplier_customer (a supplier's shops; auditStatus 1 = bound),
// supplier_goods_kind, supplier_goods, supplier_customer_goods (goods bound to a shop, with the
// shop's prices, stock and sales), supplier_bill (purchase-sale bills, lines in billDetailList),
// supplier_restock (restock notices from shops, lines in detailList).
// Bill status: 0 待提交, 1 待收货, 2 待付款, 3 待确认, 4 已完成, 5 已作废 (the shop moves 1 -> 2 -> 3).
package wisdom.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static wisdom.server.Routes.fail;
import static wisdom.server.Routes.ok;
import static wisdom.server.Store.str;
import static wisdom.server.Store.text;

final class SupplierRoutes {
    private static final String[] STATUS = {"待提交", "待收货", "待付款", "待确认", "已完成", "已作废"};
    private static final String GOODS = "supplier_goods", KIND = "supplier_goods_kind", CG = "supplier_customer_goods",
            CUST = "supplier_customer", BILL = "supplier_bill", RESTOCK = "supplier_restock";

    private static Store st; // the running server's store

    private SupplierRoutes() {
    }

    /** A handler that knows the session's supplier (sup) and user (u). */
    private interface H {
        JsonObject handle(StubServer.Req r, String sup, JsonObject u);
    }

    static void install(Routes routes) {
        st = routes.store;
        // replaces the account route: the profile also carries the supplier's own data
        on(routes, "customerUser/userInfo", SupplierRoutes::userInfo);
        on(routes, "supplier/save", SupplierRoutes::saveSupplier);
        on(routes, "common/uploadFiles", SupplierRoutes::upload);
        on(routes, "indexData/statistics", SupplierRoutes::index);
        // restock notices
        on(routes, "order/pageList", (r, sup, u) -> page(r, newest(mine(RESTOCK, sup, x -> !r.has("customerUnique")
                || is(x, "customerUnique", r.s("customerUnique")))), x -> restockRow(x)));
        on(routes, "order/orderDetail", SupplierRoutes::restockDetail);
        on(routes, "bill/orderToBill", SupplierRoutes::orderToBill);
        // customers
        on(routes, "customer/listAll", (r, sup, u) -> ok("查询成功", map(customers(sup, r), x -> custom(sup, x))));
        on(routes, "customer/pageList", (r, sup, u) -> page(r, customers(sup, r), x -> custom(sup, x)));
        on(routes, "customer/customerInfo", (r, sup, u) -> {
            JsonObject c = link(sup, r.s("unique", "customerUnique"));
            return c == null ? fail(0, "客户不存在") : ok("查询成功", custom(sup, c));
        });
        on(routes, "customer/bindCustom", SupplierRoutes::bindCustom);
        // a customer's goods
        on(routes, "customerGoods/pageList", (r, sup, u) -> page(r, bound(sup, r), x -> customerGoods(x)));
        on(routes, "customerGoods/goodsSalePageList", (r, sup, u) -> page(r, bound(sup, r), x -> customerGoods(x)));
        on(routes, "customerGoods/goodsInfo", (r, sup, u) -> {
            JsonObject g = byBarcode(sup, r.s("goodsBarcode")), b = g == null ? null : bindingOf(sup, r.s("customerUnique"), str(g, "id"));
            return b == null ? fail(0, "该客户未绑定此商品") : ok("查询成功", customerGoods(b));
        });
        on(routes, "customerGoods/lastPrice", SupplierRoutes::lastPrice);
        on(routes, "goods/unBindPageList", (r, sup, u) -> page(r, goods(sup, r, g ->
                bindingOf(sup, r.s("customerUnique"), str(g, "id")) == null), x -> goodsView(x)));
        on(routes, "goods/bindGoodsToCustomer", SupplierRoutes::bindGoods);
        // goods library and categories
        on(routes, "goodsKind/list", (r, sup, u) -> ok("查询成功", Store.array(kinds(sup))));
        on(routes, "goodsKind/add", SupplierRoutes::saveKind);
        on(routes, "goodsKind/save", SupplierRoutes::saveKind);
        on(routes, "goodsKind/delete", SupplierRoutes::deleteKind);
        on(routes, "goodsKind/updateSort", (r, sup, u) -> {
            List<String> ids = ids(r);
            for (JsonObject k : kinds(sup)) if (ids.contains(str(k, "id"))) k.addProperty("sort", ids.indexOf(str(k, "id")));
            return ok("排序成功", null);
        });
        on(routes, "goods/pageList", (r, sup, u) -> page(r, goods(sup, r, g -> true), x -> goodsView(x)));
        on(routes, "goods/add", SupplierRoutes::saveGoods);
        on(routes, "goods/save", SupplierRoutes::saveGoods);
        on(routes, "goods/delete", SupplierRoutes::deleteGoods);
        // purchase-sale bills
        on(routes, "bill/pageList", SupplierRoutes::billList);
        on(routes, "bill/payPageList", SupplierRoutes::payList);
        on(routes, "bill/billDetail", (r, sup, u) -> {
            JsonObject b = bill(sup, r.s("id"));
            return b == null ? fail(0, "购销单不存在") : ok("查询成功", billView(b));
        });
        on(routes, "bill/getLastBill", (r, sup, u) -> {
            List<JsonObject> bills = newest(mine(BILL, sup, b -> is(b, "customerUnique", r.s("customerUnique"))
                    && lines(b).stream().anyMatch(l -> is(l, "goodsBarcode", r.s("goodsBarcode")))));
            return bills.isEmpty() ? fail(0, "暂无采购信息") : ok("查询成功", billView(bills.get(0)));
        });
        on(routes, "bill/payEvidenceInfo", (r, sup, u) -> {
            JsonObject b = bill(sup, r.s("id"));
            if (b == null) return fail(0, "购销单不存在");
            if (str(b, "payDatetime").isEmpty()) return fail(0, "该购销单暂无付款信息");
            JsonObject v = billView(b);
            v.add("evidenceImgUrlList", v.get("payEvidenceUrlList"));
            return ok("查询成功", v);
        });
        on(routes, "bill/addBill", SupplierRoutes::addBill);
        on(routes, "bill/updateBillDetail", SupplierRoutes::updateLine);
        on(routes, "bill/deleteBillDetail", (r, sup, u) -> {
            JsonObject b = billOfLine(sup, r.s("id"));
            if (b == null) return fail(0, "商品不存在");
            if (!editable(b)) return fail(0, "当前状态不能修改商品");
            b.getAsJsonArray("billDetailList").remove(line(b, r.s("id")));
            return ok("删除成功", null);
        });
        on(routes, "bill/billSubmit", (r, sup, u) -> step(sup, r, "0,1", b -> {
            if (lines(b).size() == 0) return "请添加商品";
            b.addProperty("remark", r.s("remark"));
            JsonElement imgs = r.p.get("evidenceUrlList");
            b.add("evidenceImgUrlList", imgs != null && imgs.isJsonArray() ? imgs : new JsonArray());
            b.addProperty("status", 1);
            return null;
        }, "提交成功"));
        on(routes, "bill/billCancel", (r, sup, u) -> step(sup, r, "0,1", b -> {
            b.add("cancelFrom", b.get("status"));
            b.addProperty("status", 5);
            return null;
        }, "作废成功"));
        on(routes, "bill/billRevokeCancel", (r, sup, u) -> step(sup, r, "5", b -> {
            b.addProperty("status", str(b, "cancelFrom").isEmpty() ? 0 : b.get("cancelFrom").getAsInt());
            b.remove("cancelFrom");
            return null;
        }, "撤销成功"));
        on(routes, "bill/billDelete", (r, sup, u) -> step(sup, r, "5", b -> {
            st.delete(BILL, b);
            return null;
        }, "删除成功"));
        on(routes, "bill/billComplete", (r, sup, u) -> step(sup, r, "2,3", b -> {
            if (str(b, "payDatetime").isEmpty()) return "该购销单暂无付款信息";
            b.addProperty("status", 4);
            b.addProperty("confirmDatetime", now());
            b.addProperty("confirmUser", str(u, "nickName"));
            return null;
        }, "确认收款成功"));
    }

    /** Adds "cpfr/PATH" to the route table under a handler of its own name. */
    private static void on(Routes routes, String path, H h) {
        String name = "supplier:" + path;
        routes.handler(name, (r, rt) -> {
            JsonObject u = st.one("supplier_user", "userId", str(r.session, "userId"));
            return u == null ? fail(1003, "登录已失效，请重新登录") : h.handle(r, str(u, "supplierUnique"), u);
        });
        routes.add("cpfr/" + path + " " + name + " auth");
    }

    // ---- account

    /** The user with the supplier's own data (name, contacts, address), as the profile screen shows it. */
    private static JsonObject userInfo(StubServer.Req r, String sup, JsonObject u) {
        JsonObject d = u.deepCopy(), s = st.one("supplier", "supplierUnique", sup);
        if (s != null) s.entrySet().forEach(e -> { if (!d.has(e.getKey())) d.add(e.getKey(), e.getValue()); });
        d.remove("password");
        d.addProperty("token", r.token);
        return ok("查询成功", d);
    }

    private static JsonObject saveSupplier(StubServer.Req r, String sup, JsonObject u) {
        if (r.s("supplierName").isEmpty() || r.s("contacts").isEmpty() || r.s("contactMobile").isEmpty()) return fail(0, "请填写供货商名称、联系人和电话");
        JsonObject s = st.one("supplier", "supplierUnique", sup);
        if (s == null) s = st.insert("supplier", new JsonObject());
        s.addProperty("supplierUnique", sup);
        for (String f : new String[]{"supplierName", "contacts", "contactMobile", "address", "latitude", "longitude"})
            if (r.p.containsKey(f)) s.addProperty(f, r.s(f));
        u.addProperty("nickName", r.s("supplierName"));
        return ok("保存成功", null);
    }

    /** Each file part "file" becomes one {url}. */
    private static JsonObject upload(StubServer.Req r, String sup, JsonObject u) {
        JsonElement f = r.p.get("file");
        JsonArray out = new JsonArray();
        if (f != null) for (JsonElement e : f.isJsonArray() ? f.getAsJsonArray() : List.of(f)) {
            JsonObject o = new JsonObject();
            o.addProperty("url", "http://" + r.host + "/" + e.getAsString());
            out.add(o);
        }
        return out.size() == 0 ? fail(0, "请选择文件") : ok("上传成功", out);
    }

    /** Month sales (bills of this month, submitted and not void), bound shops, unpaid total. */
    private static JsonObject index(StubServer.Req r, String sup, JsonObject u) {
        String month = now().substring(0, 7);
        double sales = 0, unpaid = 0;
        for (JsonObject b : mine(BILL, sup, b -> true)) {
            int s = b.get("status").getAsInt();
            if (s >= 1 && s <= 4 && str(b, "createTime").startsWith(month)) sales += total(b);
            if (s >= 1 && s <= 3) unpaid += total(b);
        }
        JsonObject d = new JsonObject();
        d.addProperty("nickName", str(u, "nickName"));
        d.addProperty("monthMoney", round(sales));
        d.addProperty("shopCount", mine(CUST, sup, c -> is(c, "auditStatus", "1")).size());
        d.addProperty("totalUnpaidMoney", round(unpaid));
        return ok("查询成功", d);
    }

    // ---- customers

    private static JsonObject link(String sup, String shop) {
        return one(mine(CUST, sup, c -> is(c, "customerUnique", shop)));
    }

    /** The supplier's customers, by auditStatus and name / contact / phone (searchName). */
    private static List<JsonObject> customers(String sup, StubServer.Req r) {
        return mine(CUST, sup, c -> {
            JsonObject v = st.one("supplier_shop", "customerUnique", str(c, "customerUnique"));
            String q = r.s("searchName");
            return (!r.has("auditStatus") || is(c, "auditStatus", r.s("auditStatus")))
                    && (q.isEmpty() || (str(v, "customerName") + str(v, "contacts") + str(v, "contactMobile")).contains(q));
        });
    }

    /** A customer as the app reads it: the shop, its binding, its bill count and what it owes. */
    private static JsonObject custom(String sup, JsonObject link) {
        String shop = str(link, "customerUnique");
        JsonObject s = st.one("supplier_shop", "customerUnique", shop), v = s == null ? new JsonObject() : s.deepCopy();
        List<JsonObject> bills = mine(BILL, sup, b -> shop.equals(str(b, "customerUnique")));
        double unpaid = 0;
        for (JsonObject b : bills) if (b.get("status").getAsInt() >= 1 && b.get("status").getAsInt() <= 3) unpaid += total(b);
        v.addProperty("customerUnique", shop);
        v.add("auditStatus", link.get("auditStatus"));
        v.addProperty("orderCount", bills.size());
        v.addProperty("unpaidMoney", round(unpaid));
        return v;
    }

    private static JsonObject bindCustom(StubServer.Req r, String sup, JsonObject u) {
        String shop = r.s("unique");
        if (shop.isEmpty()) return fail(0, "请输入店铺ID");
        if (st.one("supplier_shop", "customerUnique", shop) == null) return fail(0, "店铺不存在，请检查店铺ID");
        JsonObject c = link(sup, shop);
        if (c != null && is(c, "auditStatus", "1")) return fail(0, "该店铺已绑定");
        if (c == null) {
            c = new JsonObject();
            c.addProperty("supplierUnique", sup);
            c.addProperty("customerUnique", shop);
            c.addProperty("createTime", now());
            st.insert(CUST, c);
        }
        c.addProperty("auditStatus", 1);
        return ok("绑定成功", null);
    }

    // ---- goods

    private static List<JsonObject> kinds(String sup) {
        List<JsonObject> k = mine(KIND, sup, x -> true);
        k.sort(Comparator.comparingInt((JsonObject x) -> x.has("sort") ? x.get("sort").getAsInt() : 0).thenComparingLong(x -> x.get("id").getAsLong()));
        return k;
    }

    private static JsonObject saveKind(StubServer.Req r, String sup, JsonObject u) {
        String name = r.s("goodsKindName");
        if (name.isEmpty()) return fail(0, "请输入分类名称");
        List<JsonObject> all = kinds(sup);
        JsonObject k = null;
        for (JsonObject x : all) {
            if (is(x, "id", r.s("id"))) k = x;
            else if (is(x, "goodsKindName", name)) return fail(0, "分类名称已存在");
        }
        if (r.path.endsWith("/add")) {
            k = new JsonObject();
            k.addProperty("supplierUnique", sup);
            k.addProperty("sort", all.size());
            st.insert(KIND, k);
            k.addProperty("goodsKindUnique", sup + "K" + str(k, "id"));
        } else if (k == null) return fail(0, "分类不存在");
        k.addProperty("goodsKindName", name);
        return ok(r.path.endsWith("/add") ? "添加成功" : "修改成功", null);
    }

    private static JsonObject deleteKind(StubServer.Req r, String sup, JsonObject u) {
        List<String> ids = ids(r);
        List<JsonObject> ks = kinds(sup);
        ks.removeIf(k -> !ids.contains(str(k, "id")));
        if (ks.isEmpty()) return fail(0, "分类不存在");
        for (JsonObject k : ks)
            if (!mine(GOODS, sup, g -> is(g, "goodsKindUnique", str(k, "goodsKindUnique"))).isEmpty())
                return fail(0, "分类“" + str(k, "goodsKindName") + "”下还有商品，不能删除");
        ks.forEach(k -> st.delete(KIND, k));
        return ok("删除成功", null);
    }

    /** The supplier's goods by category (goodsKindUnique), name or barcode (goodsName) and a test. */
    private static List<JsonObject> goods(String sup, StubServer.Req r, Predicate<JsonObject> p) {
        String q = r.s("goodsName"), kind = r.s("goodsKindUnique");
        return mine(GOODS, sup, g -> (kind.isEmpty() || kind.equals(str(g, "goodsKindUnique")))
                && (q.isEmpty() || str(g, "goodsName").contains(q) || str(g, "goodsBarcode").contains(q)) && p.test(g));
    }

    private static JsonObject byBarcode(String sup, String barcode) {
        return one(mine(GOODS, sup, g -> is(g, "goodsBarcode", barcode)));
    }

    private static JsonObject goodsView(JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("goodsKindName", str(st.one(KIND, "goodsKindUnique", str(g, "goodsKindUnique")), "goodsKindName"));
        return v;
    }

    private static JsonObject saveGoods(StubServer.Req r, String sup, JsonObject u) {
        boolean add = r.path.endsWith("/add");
        JsonObject g = add ? new JsonObject() : one(mine(GOODS, sup, x -> is(x, "id", r.s("id"))));
        if (g == null) return fail(0, "商品不存在");
        String barcode = add ? r.s("goodsBarcode") : str(g, "goodsBarcode");
        if (r.s("goodsName").isEmpty()) return fail(0, "请输入商品名称");
        if (barcode.isEmpty()) return fail(0, "请输入商品条码");
        if (r.s("goodsUnit").isEmpty()) return fail(0, "请输入商品单位");
        if (mine(KIND, sup, k -> is(k, "goodsKindUnique", r.s("goodsKindUnique"))).isEmpty())
            return fail(0, "请选择商品分类");
        if (num(r, "expirationDate") <= 0) return fail(0, "请输入保质日期");
        if (add && byBarcode(sup, barcode) != null)
            return fail(0, "商品条码已存在");
        for (String f : new String[]{"goodsName", "goodsUnit", "goodsKindUnique", "goodsImageUrl"}) g.addProperty(f, r.s(f));
        g.addProperty("goodsChengType", (int) num(r, "goodsChengType"));
        g.addProperty("goodsInPrice", num(r, "goodsInPrice"));
        g.addProperty("goodsSalePrice", num(r, "goodsSalePrice"));
        g.addProperty("expirationDate", (int) num(r, "expirationDate"));
        if (add) {
            g.addProperty("supplierUnique", sup);
            g.addProperty("goodsBarcode", barcode);
            st.insert(GOODS, g);
        }
        if (num(r, "saveAllCustom") == 1)  // the goods and its prices go to every bound shop
            for (JsonObject c : mine(CUST, sup, c -> is(c, "auditStatus", "1"))) {
                JsonObject b = bindingOf(sup, str(c, "customerUnique"), str(g, "id"));
                if (b == null) b = bind(sup, str(c, "customerUnique"), g);
                b.add("goodsInPrice", g.get("goodsInPrice"));
                b.add("goodsSalePrice", g.get("goodsSalePrice"));
            }
        return ok(add ? "添加成功" : "保存成功", null);
    }

    private static JsonObject deleteGoods(StubServer.Req r, String sup, JsonObject u) {
        List<String> ids = ids(r);
        List<JsonObject> gs = mine(GOODS, sup, g -> ids.contains(str(g, "id")));
        if (gs.isEmpty()) return fail(0, "商品不存在");
        for (JsonObject g : gs) {
            st.delete(GOODS, g);
            st.find(CG, b -> is(b, "goodsId", str(g, "id"))).forEach(b -> st.delete(CG, b));
        }
        return ok("删除成功", null);
    }

    // ---- a customer's goods

    private static JsonObject bindingOf(String sup, String shop, String goodsId) {
        return one(mine(CG, sup, b -> shop.equals(str(b, "customerUnique")) && goodsId.equals(str(b, "goodsId"))));
    }

    private static JsonObject bind(String sup, String shop, JsonObject g) {
        JsonObject b = new JsonObject();
        b.addProperty("supplierUnique", sup);
        b.addProperty("customerUnique", shop);
        b.add("goodsId", g.get("id"));
        b.add("goodsInPrice", g.get("goodsInPrice"));
        b.add("goodsSalePrice", g.get("goodsSalePrice"));
        return st.insert(CG, b);
    }

    /** Goods bound to the customer (customerUnique), by name or barcode (goodsName). */
    private static List<JsonObject> bound(String sup, StubServer.Req r) {
        String q = r.s("goodsName");
        return mine(CG, sup, b -> {
            JsonObject g = st.one(GOODS, "id", str(b, "goodsId"));
            return g != null && is(b, "customerUnique", r.s("customerUnique"))
                    && (q.isEmpty() || str(g, "goodsName").contains(q) || str(g, "goodsBarcode").contains(q));
        });
    }

    /** The goods (id = goods id) with the shop's prices, stock and sales; restock is suggested below a week's sales. */
    private static JsonObject customerGoods(JsonObject b) {
        JsonObject v = goodsView(st.one(GOODS, "id", str(b, "goodsId")));
        for (String f : new String[]{"customerUnique", "goodsInPrice", "goodsSalePrice", "goodsInventory", "threeDaysSaleCount", "sevenDaysSaleCount"})
            if (b.has(f)) v.add(f, b.get(f));
        double stock = v.has("goodsInventory") ? v.get("goodsInventory").getAsDouble() : 0;
        double week = v.has("sevenDaysSaleCount") ? v.get("sevenDaysSaleCount").getAsDouble() : 0;
        v.addProperty("buyGoodsStatus", week > 0 && stock < week ? 1 : 0);
        return v;
    }

    private static JsonObject bindGoods(StubServer.Req r, String sup, JsonObject u) {
        JsonObject c = link(sup, r.s("customerUnique"));
        if (c == null) return fail(0, "客户不存在");
        List<JsonObject> gs = mine(GOODS, sup, g -> ids(r).contains(str(g, "id")));
        if (gs.isEmpty()) return fail(0, "请选择商品");
        int n = 0;
        for (JsonObject g : gs)
            if (bindingOf(sup, str(c, "customerUnique"), str(g, "id")) == null) {
                bind(sup, str(c, "customerUnique"), g);
                n++;
            }
        return ok("已绑定" + n + "个商品", null);
    }

    /** The last price the customer was quoted for a barcode, else the price bound to the shop, else 0. */
    private static JsonObject lastPrice(StubServer.Req r, String sup, JsonObject u) {
        String price = null;
        for (JsonObject b : newest(mine(BILL, sup, b -> is(b, "customerUnique", r.s("customerUnique")))))
            for (JsonObject l : lines(b)) if (price == null && is(l, "goodsBarcode", r.s("goodsBarcode"))) price = str(l, "goodsPurchasePrice");
        if (price == null) {
            JsonObject g = byBarcode(sup, r.s("goodsBarcode"));
            JsonObject b = g == null ? null : bindingOf(sup, r.s("customerUnique"), str(g, "id"));
            price = b == null ? "0" : str(b, "goodsInPrice");
        }
        return ok("查询成功", text(price.isEmpty() ? "0" : price));
    }

    // ---- restock notices

    private static JsonObject restockRow(JsonObject x) {
        JsonObject v = x.deepCopy(), c = link(str(x, "supplierUnique"), str(x, "customerUnique"));
        v.add("customInfo", c == null ? new JsonObject() : custom(str(x, "supplierUnique"), c));
        v.addProperty("categoryCount", lines(x, "detailList").size());
        return v;
    }

    private static JsonObject restockDetail(StubServer.Req r, String sup, JsonObject u) {
        JsonObject x = one(mine(RESTOCK, sup, o -> is(o, "id", r.s("id"))));
        if (x == null) return fail(0, "补货单不存在");
        if (is(x, "status", "0")) x.addProperty("status", 1);
        JsonArray out = new JsonArray();
        for (JsonObject l : lines(x, "detailList")) {
            JsonObject g = byBarcode(sup, str(l, "goodsBarcode"));
            JsonObject v = g == null ? new JsonObject() : goodsView(g);
            l.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
            v.addProperty("enable", l.has("enable") && l.get("enable").getAsBoolean());
            out.add(v);
        }
        return ok("查询成功", out);
    }

    /** A restock line quoted into the shop's open bill for that notice (a new bill when there is none). */
    private static JsonObject orderToBill(StubServer.Req r, String sup, JsonObject u) {
        JsonObject x = one(mine(RESTOCK, sup, o -> is(o, "id", r.s("orderId"))));
        JsonObject l = x == null ? null : one(lines(x, "detailList").stream().filter(o -> is(o, "id", r.s("orderDetailId"))).toList());
        if (l == null) return fail(0, "补货商品不存在");
        if (l.has("enable") && l.get("enable").getAsBoolean()) return fail(0, "该商品已加入购销单");
        JsonObject g = byBarcode(sup, str(l, "goodsBarcode"));
        if (g == null) return fail(0, "商品库中没有该商品，请先添加商品");
        String shop = str(x, "customerUnique");
        JsonObject b = one(mine(BILL, sup, o -> is(o, "orderId", str(x, "id")) && is(o, "status", "0")));
        String err = quoteError(r);
        if (err != null) return fail(0, err);
        if (b == null) b = newBill(sup, shop, u);
        if (b == null) return fail(0, "该客户未绑定");
        if (line(b, g) != null) return fail(0, "该商品已经在购销单中，请勿重复添加");
        b.add("orderId", x.get("id"));
        JsonObject nl = addLine(b, g, r);
        nl.add("goodsCount", l.get("goodsCount"));
        l.addProperty("enable", true);
        x.addProperty("status", lines(x, "detailList").stream().allMatch(o -> o.has("enable") && o.get("enable").getAsBoolean()) ? 2 : 1);
        return ok("加入购销单成功", text(str(b, "id")));
    }

    // ---- bills

    private static JsonObject bill(String sup, String id) {
        return one(mine(BILL, sup, b -> is(b, "id", id)));
    }

    private static boolean editable(JsonObject b) {
        int s = b.get("status").getAsInt();
        return s == 0 || s == 1;
    }

    private static List<JsonObject> lines(JsonObject b) {
        return lines(b, "billDetailList");
    }

    private static List<JsonObject> lines(JsonObject o, String f) {
        if (!o.has(f)) o.add(f, new JsonArray());
        List<JsonObject> l = new ArrayList<>();
        o.getAsJsonArray(f).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static JsonObject line(JsonObject b, String billDetailId) {
        return one(lines(b).stream().filter(l -> is(l, "billDetailId", billDetailId)).toList());
    }

    private static JsonObject line(JsonObject b, JsonObject goods) {
        return one(lines(b).stream().filter(l -> is(l, "goodsBarcode", str(goods, "goodsBarcode"))).toList());
    }

    private static JsonObject billOfLine(String sup, String billDetailId) {
        return one(mine(BILL, sup, b -> line(b, billDetailId) != null));
    }

    private static double total(JsonObject b) {
        double t = 0;
        for (JsonObject l : lines(b)) t += l.get("subtotalMoney").getAsDouble();
        return t;
    }

    private static JsonObject billRow(JsonObject b) {
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "billNo", "createTime", "status", "payUser", "payDatetime", "payRemark"}) if (b.has(f)) v.add(f, b.get(f));
        v.addProperty("statusName", STATUS[b.get("status").getAsInt()]);
        v.addProperty("customerName", str(st.one("supplier_shop", "customerUnique", str(b, "customerUnique")), "customerName"));
        v.addProperty("categoryCount", lines(b).size());
        v.addProperty("totalMoney", round(total(b)));
        JsonArray goods = new JsonArray();
        lines(b).forEach(goods::add);
        v.add("billDetailList", goods);
        return v;
    }

    private static JsonObject billView(JsonObject b) {
        JsonObject v = b.deepCopy();
        v.remove("cancelFrom");
        billRow(b).entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        double count = 0;
        for (JsonObject l : lines(b)) count += l.get("goodsPurchaseCount").getAsDouble();
        v.addProperty("totalCount", count);
        JsonObject c = link(str(b, "supplierUnique"), str(b, "customerUnique"));
        if (c != null) v.add("customInfo", custom(str(b, "supplierUnique"), c));
        for (String f : new String[]{"evidenceImgUrlList", "payEvidenceUrlList"}) if (!v.has(f)) v.add(f, new JsonArray());
        return v;
    }

    /** Bills by status, customer (customerUnique) and shop name, bill number or goods name (searchName), newest first. */
    private static JsonObject billList(StubServer.Req r, String sup, JsonObject u) {
        String q = r.s("searchName");
        List<JsonObject> bills = mine(BILL, sup, b -> (!r.has("status") || is(b, "status", r.s("status")))
                && (!r.has("customerUnique") || is(b, "customerUnique", r.s("customerUnique")))
                && (q.isEmpty() || str(b, "billNo").contains(q) || str(st.one("supplier_shop", "customerUnique", str(b, "customerUnique")), "customerName").contains(q)
                || lines(b).stream().anyMatch(l -> str(l, "goodsName").contains(q))));
        return page(r, newest(bills), b -> billRow(b));
    }

    /** A customer's repayments: its paid bills, by pay date (startTime..endTime, yyyy-MM-dd), newest first. */
    private static JsonObject payList(StubServer.Req r, String sup, JsonObject u) {
        String from = r.s("startTime"), to = r.s("endTime");
        List<JsonObject> bills = mine(BILL, sup, b -> {
            String d = str(b, "payDatetime");
            return is(b, "customerUnique", r.s("customerUnique")) && !d.isEmpty()
                    && (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.substring(0, Math.min(10, d.length())).compareTo(to) <= 0);
        });
        bills.sort(Comparator.comparing((JsonObject b) -> str(b, "payDatetime")).reversed());
        return page(r, bills, b -> billRow(b));
    }

    private static String quoteError(StubServer.Req r) {
        if (num(r, "goodsPurchaseCount") <= 0) return "请输入配送数量";
        if (num(r, "goodsPurchasePrice") <= 0) return "请输入货品单价";
        if (num(r, "goodsSalePrice") <= 0) return "请输入建议售价";
        if (r.s("goodsProduceDate").isEmpty()) return "请选择生产日期";
        return null;
    }

    private static JsonObject newBill(String sup, String shop, JsonObject u) {
        JsonObject c = link(sup, shop);
        if (c == null || !is(c, "auditStatus", "1")) return null;
        JsonObject b = new JsonObject();
        b.addProperty("supplierUnique", sup);
        b.addProperty("customerUnique", shop);
        b.addProperty("status", 0);
        b.addProperty("createTime", now());
        b.addProperty("createBy", str(u, "nickName"));
        b.addProperty("remark", "");
        st.insert(BILL, b);
        b.addProperty("billNo", "GX" + now().substring(0, 10).replace("-", "") + String.format("%04d", b.get("id").getAsLong()));
        return b;
    }

    /** Sets a line's quote (count, price, subtotal = count x price, sale price, date); syncPrice 1 keeps the prices on the shop's goods. */
    private static void quote(JsonObject b, JsonObject l, StubServer.Req r) {
        l.addProperty("goodsPurchaseCount", num(r, "goodsPurchaseCount"));
        l.addProperty("goodsPurchasePrice", num(r, "goodsPurchasePrice"));
        l.addProperty("subtotalMoney", round(num(r, "goodsPurchaseCount") * num(r, "goodsPurchasePrice")));
        l.addProperty("goodsSalePrice", num(r, "goodsSalePrice"));
        l.addProperty("goodsProduceDate", r.s("goodsProduceDate"));
        JsonObject cg = bindingOf(str(b, "supplierUnique"), str(b, "customerUnique"), str(l, "id"));
        if (num(r, "syncPrice") == 1 && cg != null) {
            cg.addProperty("goodsInPrice", num(r, "goodsPurchasePrice"));
            cg.addProperty("goodsSalePrice", num(r, "goodsSalePrice"));
        }
    }

    private static JsonObject addLine(JsonObject b, JsonObject g, StubServer.Req r) {
        long max = 0;
        for (JsonObject o : st.table(BILL)) for (JsonObject l : lines(o)) max = Math.max(max, l.get("billDetailId").getAsLong());
        JsonObject l = new JsonObject();
        l.addProperty("billDetailId", max + 1);
        l.add("id", g.get("id"));
        for (String f : new String[]{"goodsName", "goodsBarcode", "goodsUnit", "goodsImageUrl"}) l.add(f, g.get(f));
        l.add("goodsPurchaseUnit", g.get("goodsUnit"));
        l.addProperty("goodsCount", num(r, "goodsPurchaseCount"));
        quote(b, l, r);
        b.getAsJsonArray("billDetailList").add(l);
        return l;
    }

    /** Quotes a goods item into bill "id" (status 0/1), or into a new bill for the customer. */
    private static JsonObject addBill(StubServer.Req r, String sup, JsonObject u) {
        JsonObject b = r.has("id") ? bill(sup, r.s("id")) : null;
        if (r.has("id") && b == null) return fail(0, "购销单不存在");
        if (b != null && !editable(b)) return fail(0, "当前状态不能添加商品");
        String shop = b != null ? str(b, "customerUnique") : r.s("customerUnique");
        JsonObject g = one(mine(GOODS, sup, o -> is(o, "id", r.s("goodsId"))));
        if (g == null) return fail(0, "商品不存在");
        String err = quoteError(r);
        if (err != null) return fail(0, err);
        if (b != null && line(b, g) != null) return fail(0, "该商品已经在购销单中，请勿重复添加");
        if (b == null && (b = newBill(sup, shop, u)) == null) return fail(0, "该客户未绑定");
        addLine(b, g, r);
        return ok("添加成功", text(str(b, "id")));
    }

    private static JsonObject updateLine(StubServer.Req r, String sup, JsonObject u) {
        JsonObject b = billOfLine(sup, r.s("billDetailId"));
        if (b == null) return fail(0, "商品不存在");
        if (!editable(b)) return fail(0, "当前状态不能修改商品");
        String err = quoteError(r);
        if (err != null) return fail(0, err);
        quote(b, line(b, r.s("billDetailId")), r);
        return ok("修改成功", null);
    }

    private interface Step {
        String apply(JsonObject bill);
    }

    /** A status change of bill "id", allowed only from the given states; the step answers an error or null. */
    private static JsonObject step(String sup, StubServer.Req r, String from, Step s, String done) {
        JsonObject b = bill(sup, r.s("id"));
        if (b == null) return fail(0, "购销单不存在");
        if (!from.contains(str(b, "status"))) return fail(0, "购销单" + STATUS[b.get("status").getAsInt()] + "，不能进行此操作");
        String err = s.apply(b);
        return err == null ? ok(done, null) : fail(0, err);
    }

    // ---- helpers

    /** data {rows, total}: the rows of page pageIndex (1-based, pageSize a page; no size, no paging). */
    private static JsonObject page(StubServer.Req r, List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> view) {
        int size = (int) num(r, "pageSize"), page = Math.max(1, (int) num(r, "pageIndex")), total = rows.size();
        if (size > 0) rows = rows.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size));
        JsonObject d = new JsonObject();
        d.add("rows", map(rows, view));
        d.addProperty("total", total);
        return ok("查询成功", d);
    }

    private static JsonArray map(List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        rows.forEach(x -> a.add(view.apply(x)));
        return a;
    }

    /** The supplier's rows of a table that pass a test. */
    private static List<JsonObject> mine(String table, String sup, Predicate<JsonObject> p) {
        return st.find(table, x -> sup.equals(str(x, "supplierUnique")) && p.test(x));
    }

    private static boolean is(JsonObject o, String f, String v) {
        return str(o, f).equals(v);
    }

    /** Newest first (createTime, then id). */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject b) -> str(b, "createTime")).thenComparing(b -> b.get("id").getAsLong()).reversed());
        return rows;
    }

    private static JsonObject one(List<JsonObject> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    /** The list field "ids" (a JSON array or "1,2,3") as text. */
    private static List<String> ids(StubServer.Req r) {
        List<String> out = new ArrayList<>();
        JsonElement e = r.p.get("ids");
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsString().replaceAll("\\.0$", "")));
        else if (e != null) for (String s : r.s("ids").split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    private static double num(StubServer.Req r, String f) {
        try {
            return Double.parseDouble(r.s(f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
