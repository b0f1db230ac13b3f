// Server stand-in: the route table of the company's server and the handlers where logic is needed.
// Each TABLE line is "PATH OP [TABLE] [ARGS...]" (PATH without host, as the app calls it):
//   list TABLE   rows filtered, keyword-searched and paged; the list goes in data (">rows": in rows),
//                with count/total = all matches. Filters: "f" or "f=param" (equal when the param is
//                non-empty); with none given, every field of the request that the table has.
//                "~param=f1,f2": the param's text is found in f1 or f2. Paging: page|pageNum|pageIndex
//                with limit|pageSize (1-based; no size, no paging).
//   get TABLE    one row in data, matched by the filters (default: the key field, same-named param).
//   insert TABLE a row made of the request's fields (less token, sign and paging) and "f:=value"
//                constants; ">row" answers the row in data.
//   update TABLE the matched rows take the request's other fields and the constants.
//   set TABLE    the matched rows take the constants only (status changes), e.g. "set goods goods_id shelf:=2".
//   delete TABLE the matched rows go (a match param may list ids: "1,2,3").
//   NAME         a handler of this class (handlers map), or of StaffRoutes (the staff screens' paths).
// For list and get, "f:=value" constants are equality filters too; "@f=from,to" keeps rows whose date
// field f lies within the params from..to (either may be empty). A list is sorted by the field the
// param "sort" names (numbers compared as numbers) when the table has it, "sortOrder" DESC reversing it;
// ">KEY" (other than >rows/>row) answers the list as data {KEY: [...]}.
// Flags: "open" = no token check; "auth" = a valid token is required. Elsewhere a token that is
// sent must be valid: else status 1003. A request whose "sign" does not match gets status 0.
package wisdom.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static wisdom.server.Store.str;

public class Routes {
    static final String[] TABLE = {
            // account and shell
            "purchase-app/system/getMobileValidateCode.do sms open",
            "purchase-app/system/checkPhoneCode.do checkCode open",
            "purchase-app/system/login.do login open",
            "purchase-app/system/phoneLogin.do phoneLogin open",
            "purchase-app/system/addCompany.do addCompany open",
            "purchase-app/system/resetPassword.do resetPassword open",
            "purchase-app/system/queryWaitingReview.do auditInfo open",
            "purchase-app/system/updateWaitingReview.do auditResubmit open",
            "purchase-app/system/queryMenu.do menu auth",
            "purchase-app/personal/quit.do quit open",
            "purchase-app/personal/queryPersonalMessage.do personal auth",
            "shopmanager/app/shop/updateAppCheck.do updateCheck open",
            // supplier account
            "cpfr/common/graphicCode graphicCode open",
            "cpfr/common/sendMobileCodeWithGraphicCode supplierSmsRegister open",
            "cpfr/common/sendMobileCode supplierSms open",
            "cpfr/common/validateMobileCode supplierCheckCode open",
            "cpfr/register/registerByMobile supplierRegisterMobile open",
            "cpfr/register/completeSupplier supplierRegister open",
            "cpfr/customerUser/resetPassword supplierResetPassword open",
            "cpfr/customerUser/login supplierLogin open",
            "cpfr/customerUser/userInfo supplierUserInfo auth",
    };

    /** Request fields that are never stored or filtered on. */
    static final Set<String> RESERVED = Set.of("token", "sign", "page", "pageNum", "pageIndex", "limit", "pageSize");

    interface Handler {
        JsonObject handle(StubServer.Req r, Route rt);
    }

    static class Route {
        String op, table;
        boolean open, auth;
        final List<String[]> match = new ArrayList<>(), like = new ArrayList<>(), range = new ArrayList<>();
        final Map<String, String> consts = new LinkedHashMap<>();
        String out = "";
    }

    private final StubServer server;
    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Routes(StubServer server) {
        this.server = server;
        this.store = server.store;
        handlers.put("list", this::list);
        handlers.put("get", (r, rt) -> {
            List<JsonObject> rows = matched(r, rt);
            return rows.isEmpty() ? fail(0, "数据不存在") : ok("查询成功", rows.get(0));
        });
        handlers.put("insert", (r, rt) -> {
            JsonObject row = fields(r, rt);
            rt.consts.forEach(row::addProperty);
            store.insert(rt.table, row);
            return ok("添加成功", rt.out.equals(">row") ? row : null);
        });
        handlers.put("update", (r, rt) -> change(r, rt, true));
        handlers.put("set", (r, rt) -> change(r, rt, false));
        handlers.put("delete", (r, rt) -> {
            List<JsonObject> rows = matched(r, rt);
            rows.forEach(row -> store.delete(rt.table, row));
            return rows.isEmpty() ? fail(0, "数据不存在") : ok("删除成功", null);
        });
        handlers.put("sms", this::sms);
        handlers.put("checkCode", (r, rt) -> checkCode(r.s("phone"), r.s("mobileCode", "code")) ? ok("验证成功", null) : fail(0, "验证码错误"));
        handlers.put("login", this::login);
        handlers.put("phoneLogin", this::phoneLogin);
        handlers.put("addCompany", this::addCompany);
        handlers.put("resetPassword", this::resetPassword);
        handlers.put("auditInfo", this::auditInfo);
        handlers.put("auditResubmit", this::auditResubmit);
        handlers.put("menu", this::menu);
        handlers.put("quit", (r, rt) -> {
            if (r.session != null) store.delete("session", r.session);
            return ok("退出成功", null);
        });
        handlers.put("personal", this::personal);
        handlers.put("updateCheck", this::updateCheck);
        handlers.put("graphicCode", this::graphicCode);
        handlers.put("supplierSmsRegister", this::supplierSmsRegister);
        handlers.put("supplierSms", (r, rt) -> supplier(r.s("mobile")) == null ? fail(0, "该手机号未注册") : sendCode(r.s("mobile"), "supplier"));
        handlers.put("supplierCheckCode", (r, rt) -> checkCode(r.s("mobile"), r.s("code", "mobileCode")) ? ok("验证成功", null) : fail(0, "验证码错误"));
        handlers.put("supplierRegisterMobile", (r, rt) -> supplier(r.s("mobile")) != null ? fail(0, "该手机号已注册")
                : checkCode(r.s("mobile"), r.s("code")) ? ok("验证成功", null) : fail(0, "验证码错误"));
        handlers.put("supplierRegister", this::supplierRegister);
        handlers.put("supplierResetPassword", this::supplierResetPassword);
        handlers.put("supplierLogin", this::supplierLogin);
        handlers.put("supplierUserInfo", (r, rt) -> {
            JsonObject u = store.one("supplier_user", "userId", str(r.session, "userId"));
            return u == null ? fail(1003, "登录已失效，请重新登录") : ok("查询成功", supplierData(u, r.token));
        });
        for (String line : TABLE) add(line);
        new StaffRoutes(this).register();
        SupplierRoutes.install(this);
    }

    /** Adds a named handler (used by the route lines of other route classes). */
    void handler(String name, Handler h) {
        handlers.put(name, h);
    }

    /** Adds one route table line. */
    public void add(String line) {
        String[] w = line.trim().split("\\s+");
        Route rt = new Route();
        rt.op = w[1];
        if (!handlers.containsKey(rt.op)) throw new IllegalArgumentException("unknown op: " + line);
        int i = 2;
        if (Set.of("list", "get", "insert", "update", "set", "delete").contains(rt.op)) rt.table = w[i++];
        for (; i < w.length; i++) {
            String a = w[i];
            if (a.equals("open")) rt.open = true;
            else if (a.equals("auth")) rt.auth = true;
            else if (a.startsWith(">")) rt.out = a;
            else if (a.startsWith("~")) rt.like.add(a.substring(1).split("=", 2));
            else if (a.startsWith("@")) rt.range.add(a.substring(1).split("[=,]", 3));
            else if (a.contains(":=")) rt.consts.put(a.substring(0, a.indexOf(":=")), a.substring(a.indexOf(":=") + 2));
            else rt.match.add(a.contains("=") ? a.split("=", 2) : new String[]{a, a});
        }
        routes.put(w[0].replaceAll("^/+", ""), rt);
    }

    /** The answer to a request, or null when no route has its path. */
    JsonObject answer(StubServer.Req r) {
        Route rt = routes.get(r.path);
        if (rt == null) return null;
        if (r.badSign) return fail(0, "签名错误");
        if (!rt.open && (rt.auth || r.token != null) && r.session == null) return fail(1003, "登录已失效，请重新登录");
        return handlers.get(rt.op).handle(r, rt);
    }

    // ---- envelope

    public static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = fail(1, msg);
        if (data != null) o.add("data", data);
        return o;
    }

    public static JsonObject fail(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    // ---- generic operations

    JsonObject list(StubServer.Req r, Route rt) {
        return page(r, matched(r, rt), rt.out);
    }

    /** Rows sorted by the param "sort" (when a field of theirs) and paged, in the list answer. */
    JsonObject page(StubServer.Req r, List<JsonObject> rows, String out) {
        String sort = r.s("sort");
        if (rows.stream().anyMatch(row -> row.has(sort))) {
            rows = new ArrayList<>(rows);
            rows.sort((a, b) -> {
                String x = str(a, sort), y = str(b, sort);
                try {
                    return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                } catch (NumberFormatException e) {
                    return x.compareTo(y);
                }
            });
            if (r.s("sortOrder").equalsIgnoreCase("DESC")) java.util.Collections.reverse(rows);
        }
        int total = rows.size(), size = num(r.s("limit", "pageSize")), page = Math.max(1, num(r.s("page", "pageNum", "pageIndex")));
        if (size > 0) rows = rows.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size));
        JsonObject o = ok("查询成功", null);
        if (out.length() > 1 && !out.equals(">rows") && !out.equals(">row")) {
            JsonObject d = new JsonObject();
            d.add(out.substring(1), Store.array(rows));
            o.add("data", d);
        } else o.add(out.equals(">rows") ? "rows" : "data", Store.array(rows));
        o.addProperty("count", total);
        o.addProperty("total", total);
        return o;
    }

    private JsonObject change(StubServer.Req r, Route rt, boolean withFields) {
        List<JsonObject> rows = matched(r, rt);
        JsonObject f = withFields ? fields(r, rt) : new JsonObject();
        rt.consts.forEach(f::addProperty);
        f.remove(store.key(rt.table));
        for (JsonObject row : rows) f.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        return rows.isEmpty() ? fail(0, "数据不存在") : ok("修改成功", null);
    }

    /** Rows of the route's table that pass its filters (see the head of this file). */
    List<JsonObject> matched(StubServer.Req r, Route rt) {
        List<String[]> match = new ArrayList<>(rt.match);
        if (match.isEmpty() && rt.op.equals("list")) {
            Set<String> cols = new HashSet<>();
            store.table(rt.table).forEach(row -> cols.addAll(row.keySet()));
            for (String k : r.p.keySet()) if (cols.contains(k) && !RESERVED.contains(k)) match.add(new String[]{k, k});
        } else if (match.isEmpty()) match.add(new String[]{store.key(rt.table), store.key(rt.table)});
        boolean all = rt.op.equals("list"), filter = all || rt.op.equals("get");
        return store.find(rt.table, row -> {
            if (filter) for (Map.Entry<String, String> c : rt.consts.entrySet()) if (!str(row, c.getKey()).equals(c.getValue())) return false;
            for (String[] g : rt.range) {
                String d = str(row, g[0]), from = r.s(g[1]), to = g.length > 2 ? r.s(g[2]) : "";
                if (!from.isEmpty() && d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to + "~") > 0) return false;
            }
            for (String[] m : match) {
                String v = r.s(m[1]);
                if (v.isEmpty() ? !all : !Arrays.asList(v.split(",")).contains(str(row, m[0]))) return false;
            }
            for (String[] l : rt.like) {
                String v = r.s(l[0]);
                if (!v.isEmpty() && Arrays.stream(l[1].split(",")).noneMatch(f -> str(row, f).contains(v))) return false;
            }
            return true;
        });
    }

    /** The request's fields as a row, less the reserved ones and the match params. */
    private static JsonObject fields(StubServer.Req r, Route rt) {
        JsonObject o = new JsonObject();
        Set<String> skip = new HashSet<>(RESERVED);
        rt.match.forEach(m -> skip.add(m[1]));
        r.p.forEach((k, v) -> {
            if (!skip.contains(k)) o.add(k, v);
        });
        return o;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- codes

    /** Sends (here: prints and keeps) a new 6-digit code for a phone. */
    JsonObject sendCode(String phone, String kind) {
        JsonObject s = store.one("sms", "phone", phone);
        if (s == null) s = store.insert("sms", new JsonObject());
        s.addProperty("phone", phone);
        s.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        s.addProperty("kind", kind);
        s.addProperty("verified", false);
        System.out.println("[stub server] SMS to " + phone + ": " + str(s, "code"));
        return ok("验证码已发送", null);
    }

    boolean checkCode(String phone, String code) {
        JsonObject s = store.one("sms", "phone", phone);
        boolean good = s != null && !code.isEmpty() && code.equals(str(s, "code"));
        if (good) s.addProperty("verified", true);
        return good;
    }

    private boolean verified(String phone) {
        JsonObject s = store.one("sms", "phone", phone);
        return s != null && s.get("verified").getAsBoolean();
    }

    private JsonObject sms(StubServer.Req r, Route rt) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) return fail(0, "手机号格式不正确");
        boolean known = store.one("staff", "staffer_login", phone) != null;
        if (r.s("useType").equals("3")) { // a code to a customer's phone (collections); the collection screens check the typed code against data
            sendCode(phone, "customer");
            return ok("验证码已发送", store.one("sms", "phone", phone).get("code"));
        }
        if (r.s("useType").equals("2") && known) return fail(0, "该手机号已注册");
        if (!r.s("useType").equals("2") && !known) return fail(0, "该手机号未注册");
        return sendCode(phone, "staff");
    }

    /** A picture with the code's digits drawn as seven-segment figures. */
    private JsonObject graphicCode(StubServer.Req r, Route rt) {
        String code = String.format("%04d", random.nextInt(10000)), uuid = UUID.randomUUID().toString();
        JsonObject g = new JsonObject();
        g.addProperty("uuid", uuid);
        g.addProperty("code", code);
        store.insert("graphic", g);
        int[] segs = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rect = {{2, 0, 12, 3}, {14, 2, 3, 12}, {14, 16, 3, 12}, {2, 28, 12, 3}, {0, 16, 3, 12}, {0, 2, 3, 12}, {2, 14, 12, 3}};
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        gr.setColor(Color.WHITE);
        gr.fillRect(0, 0, 100, 40);
        gr.setColor(new Color(0x1565C0));
        for (int d = 0; d < 4; d++)
            for (int s = 0; s < 7; s++)
                if ((segs[code.charAt(d) - '0'] >> s & 1) == 1) gr.fillRect(10 + d * 22 + rect[s][0], 4 + rect[s][1], rect[s][2], rect[s][3]);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject data = new JsonObject();
        data.addProperty("uuid", uuid);
        data.addProperty("img", "http://" + r.host + "/" + server.putFile("code.png", png.toByteArray()));
        return ok("获取成功", data);
    }

    // ---- staff accounts

    private JsonObject login(StubServer.Req r, Route rt) {
        JsonObject u = store.one("staff", "staffer_login", r.s("staffer_login"));
        if (u == null || !str(u, "staffer_password").equals(r.s("staffer_password"))) return fail(0, "账号或密码错误");
        return session(u);
    }

    private JsonObject phoneLogin(StubServer.Req r, Route rt) {
        if (!checkCode(r.s("phone"), r.s("mobileCode"))) return fail(0, "验证码错误");
        JsonObject u = store.one("staff", "staffer_login", r.s("phone"));
        return u == null ? fail(0, "该手机号未注册") : session(u);
    }

    /** Login answer: status 5/6 while the company is under audit / sent back, else a new token. */
    private JsonObject session(JsonObject u) {
        JsonObject c = store.one("company", "company_code", str(u, "company_code"));
        String status = str(c, "status");
        if (status.equals("5")) return fail(5, "企业信息审核中");
        if (status.equals("6")) return fail(6, "审核未通过，请修改后重新提交");
        JsonObject s = new JsonObject();
        s.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        s.add("staffer_id", u.get("staffer_id"));
        store.insert("session", s);
        JsonObject data = u.deepCopy();
        data.remove("staffer_password");
        data.addProperty("token", str(s, "token"));
        data.addProperty("role_code", str(store.one("role", "role_id", str(u, "role_id")), "role_code"));
        data.addProperty("sorting_sys_status", num(str(c, "sorting_sys_status")));
        return ok("登录成功", data);
    }

    private JsonObject addCompany(StubServer.Req r, Route rt) {
        String phone = r.s("service_phone");
        if (store.one("staff", "staffer_login", phone) != null) return fail(0, "该手机号已注册");
        if (!verified(phone)) return fail(0, "请先验证手机号");
        if (r.s("supplier_pwd").isEmpty() || r.s("company_name").isEmpty()) return fail(0, "请填写密码和企业名称");
        JsonObject c = new JsonObject();
        c.addProperty("company_code", "C" + (1001 + store.table("company").size()));
        for (String f : new String[]{"company_name", "duty_ren", "province", "city", "district", "detail_location", "company_longitude", "company_latitude"})
            c.addProperty(f, r.s(f));
        c.addProperty("service_phone", phone);
        c.addProperty("businessLicense", r.s("file"));
        c.addProperty("status", 5);
        c.addProperty("audit_opinion", "");
        c.addProperty("sorting_sys_status", 0);
        store.insert("company", c);
        JsonObject u = new JsonObject();
        u.addProperty("staffer_login", phone);
        u.addProperty("staffer_password", r.s("supplier_pwd"));
        u.addProperty("staffer_name", r.s("duty_ren"));
        u.addProperty("staffer_phone", phone);
        u.addProperty("role_id", 2018000001);
        u.add("company_code", c.get("company_code"));
        u.addProperty("car_id", "");
        u.addProperty("head_img", "");
        store.insert("staff", u);
        return ok("注册成功", null);
    }

    private JsonObject resetPassword(StubServer.Req r, Route rt) {
        String phone = r.s("phone", "staffer_login"), code = r.s("mobileCode", "code");
        String pwd = r.s("staffer_password", "password", "newPassword", "new_password", "pwd");
        JsonObject u = store.one("staff", "staffer_login", phone);
        if (u == null) return fail(0, "该手机号未注册");
        if (code.isEmpty() ? !verified(phone) : !checkCode(phone, code)) return fail(0, "验证码错误");
        if (pwd.isEmpty()) return fail(0, "请输入新密码");
        u.addProperty("staffer_password", pwd);
        return ok("密码重置成功", null);
    }

    private JsonObject auditInfo(StubServer.Req r, Route rt) {
        JsonObject u = store.one("staff", "staffer_login", r.s("staffer_login"));
        JsonObject c = u == null ? null : store.one("company", "company_code", str(u, "company_code"));
        if (c == null) return fail(0, "账号不存在");
        JsonObject data = c.deepCopy();
        data.addProperty("provice", str(c, "province"));
        data.addProperty("company_location", str(c, "detail_location"));
        return ok("查询成功", data);
    }

    private JsonObject auditResubmit(StubServer.Req r, Route rt) {
        JsonObject c = store.one("company", "company_code", r.s("company_code"));
        if (c == null) return fail(0, "企业不存在");
        if (!str(c, "status").equals("5") && !str(c, "status").equals("6")) return fail(0, "企业已审核通过");
        for (String f : new String[]{"company_name", "duty_ren", "province", "city", "district", "detail_location", "company_longitude", "company_latitude"})
            if (r.has(f)) c.addProperty(f, r.s(f));
        if (r.has("spec_file")) c.addProperty("businessLicense", r.s("spec_file"));
        c.addProperty("status", 5);
        c.addProperty("audit_opinion", "");
        return ok("提交成功", null);
    }

    /** The role's modules grouped as rows [{title, data: [{module_id, title, icon}]}]. */
    private JsonObject menu(StubServer.Req r, Route rt) {
        String roleId = r.has("role_id") ? r.s("role_id") : str(store.one("staff", "staffer_id", str(r.session, "staffer_id")), "role_id");
        JsonObject role = store.one("role", "role_id", roleId);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        Set<String> ids = new HashSet<>();
        if (role != null) role.getAsJsonArray("modules").forEach(id -> ids.add(id.getAsString()));
        for (JsonObject m : store.table("menu"))
            if (ids.contains(str(m, "module_id"))) groups.computeIfAbsent(str(m, "group"), g -> new JsonArray()).add(m);
        JsonArray rows = new JsonArray();
        groups.forEach((title, items) -> {
            JsonObject g = new JsonObject();
            g.addProperty("title", title);
            g.add("data", items);
            rows.add(g);
        });
        JsonObject o = ok("查询成功", null);
        o.add("rows", rows);
        return o;
    }

    private JsonObject personal(StubServer.Req r, Route rt) {
        JsonObject u = store.one("staff", "staffer_id", str(r.session, "staffer_id"));
        if (u == null) return fail(1003, "登录已失效，请重新登录");
        JsonObject data = u.deepCopy();
        data.remove("staffer_password");
        data.addProperty("company_name", str(store.one("company", "company_code", str(u, "company_code")), "company_name"));
        data.addProperty("role_type", str(store.one("role", "role_id", str(u, "role_id")), "role_name"));
        return ok("查询成功", data);
    }

    /** The update check of the other host: status 0 = ok, data = the app's version row. */
    private JsonObject updateCheck(StubServer.Req r, Route rt) {
        for (JsonObject v : store.table("app_version"))
            if (str(v, "app_id").equals(r.s("app_id")) && str(v, "app_type").equals(r.s("app_type"))) {
                JsonObject o = fail(0, "ok");
                o.add("data", v);
                return o;
            }
        return fail(2, "暂无版本信息");
    }

    // ---- supplier accounts

    private JsonObject supplier(String mobile) {
        return store.one("supplier_user", "mobile", mobile);
    }

    private JsonObject supplierSmsRegister(StubServer.Req r, Route rt) {
        JsonObject g = store.one("graphic", "uuid", r.s("uuid"));
        if (g == null || !str(g, "code").equalsIgnoreCase(r.s("imgCode"))) return fail(0, "图形验证码错误");
        store.delete("graphic", g);
        if (!r.s("mobile").matches("1\\d{10}")) return fail(0, "手机号格式不正确");
        return supplier(r.s("mobile")) != null ? fail(0, "该手机号已注册") : sendCode(r.s("mobile"), "supplier");
    }

    private JsonObject supplierRegister(StubServer.Req r, Route rt) {
        String mobile = r.s("mobile"), pwd = r.s("password");
        if (supplier(mobile) != null) return fail(0, "该手机号已注册");
        if (!verified(mobile)) return fail(0, "请先验证手机号");
        if (pwd.isEmpty() || !pwd.equals(r.s("repeatPassword"))) return fail(0, "两次密码不一致");
        if (r.s("supplierName").isEmpty()) return fail(0, "请输入供货商名称");
        JsonObject s = new JsonObject();
        s.addProperty("supplierUnique", "S" + (1001 + store.table("supplier").size()));
        for (String f : new String[]{"supplierName", "contacts", "contactMobile", "address", "longitude", "latitude"}) s.addProperty(f, r.s(f));
        store.insert("supplier", s);
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("password", pwd);
        u.addProperty("nickName", r.s("supplierName"));
        u.addProperty("avatar", "");
        u.add("supplierUnique", s.get("supplierUnique"));
        store.insert("supplier_user", u);
        JsonObject data = supplierData(u, null);
        data.addProperty("password", pwd);
        return ok("注册成功", data);
    }

    private JsonObject supplierResetPassword(StubServer.Req r, Route rt) {
        JsonObject u = supplier(r.s("mobile"));
        if (u == null) return fail(0, "该手机号未注册");
        if (!verified(r.s("mobile"))) return fail(0, "请先验证手机号");
        if (r.s("password").isEmpty() || !r.s("password").equals(r.s("repeatPassword"))) return fail(0, "两次密码不一致");
        u.addProperty("password", r.s("password"));
        return ok("密码重置成功", null);
    }

    private JsonObject supplierLogin(StubServer.Req r, Route rt) {
        JsonObject u = supplier(r.s("userName"));
        if (r.s("type").equals("1") ? u == null || !str(u, "password").equals(r.s("password")) : !checkCode(r.s("userName"), r.s("mobileCode")))
            return fail(0, r.s("type").equals("1") ? "账号或密码错误" : "验证码错误");
        if (u == null) return fail(0, "该手机号未注册");
        JsonObject s = new JsonObject();
        s.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        s.add("userId", u.get("userId"));
        store.insert("session", s);
        return ok("登录成功", supplierData(u, str(s, "token")));
    }

    private static JsonObject supplierData(JsonObject u, String token) {
        JsonObject d = u.deepCopy();
        d.remove("password");
        if (token != null) d.addProperty("token", token);
        return d;
    }
}
