/*
 * Stands in for the charge, drugstore, treatment and recharge services of patient-api, for the
 * hospital expense lists (RenMin, ZhangPingShi, ZhongXin in-patient) and for payment-api. A small
 * working replacement written from the app's callers. Charges come from seed.json per medical
 * card; a settlement makes a pay bill. WeChat and Alipay are not here: their prepay answers are
 * made, but no payment ever arrives, so such bills stay unpaid. Only a bill that the account's
 * own balance covers can be completed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.*;

/**
 * Routes keep their state in the shared tables, read with where/first/found and changed in place.
 * A settlement turns a card's unpaid charges into a 预支付 bill with a CH bill_code, and a recharge
 * becomes an RC bill. complete-pay-bill is the only route here that sets a bill and its charges to
 * 已支付, and only once online() finds nothing left to pay online.
 */
class Payments {

    /** The tables whose rows can be paid through payment-api, found by bill_code. */
    private static final String[] PAYABLE = {"pay_bills", "recharges", "film_bills", "film_orders"};

    static void routes() {
        String w = "/patient-api/webapi/", pay = "/payment-api/webapi/";
        route(w + "charge/get-patient-all-pay-bills-infos", r -> {
            JsonArray out = new JsonArray();
            List<String> wanted = Arrays.asList(r.need("status").split(","));
            JsonObject me = r.user();
            for (JsonObject card : where("cards", "user_id", str(me, "id"))) {
                if (wanted.contains("待支付")) {
                    for (Map.Entry<String, List<JsonObject>> rec : records(card).entrySet()) out.add(record(me, rec.getValue()));
                }
                for (JsonObject b : where("pay_bills", "hospital_id", str(card, "hospital_id"), "medical_card_id", str(card, "medical_card_id"))) {
                    if (wanted.contains(str(b, "status"))) out.add(billInfo(me, b));
                }
            }
            return out;
        });
        route(w + "charge/get-pay-bills-details", r -> {
            JsonObject me = r.user();
            JsonArray out = new JsonArray();
            List<String> ids = r.s("pay_bills_info_id").isEmpty() ? null
                    : Arrays.asList(str(found("pay_bills", "账单", "id", r.s("pay_bills_info_id")), "details").split(","));
            for (JsonObject c : mine(me, r.s("hospital_id"), r.need("outpatient_record_id"))) {
                if (ids == null ? "待支付".equals(str(c, "status")) && open(c) == null : ids.contains(str(c, "id"))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("user_id", str(me, "id"));
                    out.add(o);
                }
            }
            return out;
        });
        route(w + "charge/patient-finish-settlement", r -> {
            JsonObject me = r.user();
            JsonObject b = r.s("pay_bills_info_id").isEmpty() ? null : found("pay_bills", "账单", "id", r.s("pay_bills_info_id"));
            if (b == null) {
                List<String> ids = Arrays.asList(r.need("pay_bills_details_ids").split(","));
                BigDecimal total = BigDecimal.ZERO;
                JsonObject any = null;
                for (JsonObject c : mine(me, r.s("hospital_id"), r.need("outpatient_record_id"))) {
                    if (!ids.contains(str(c, "id"))) continue;
                    if (!"待支付".equals(str(c, "status")) || open(c) != null) throw new Fail("Charge.01", "费用已结算：" + str(c, "item_name"));
                    total = total.add(new BigDecimal(str(c, "toll_cost")));
                    any = c;
                }
                if (any == null) throw new Fail("Charge.02", "没有待缴费用");
                b = insert("pay_bills", obj("hospital_id", str(any, "hospital_id"), "medical_card_id", str(any, "medical_card_id"),
                        "outpatient_record_id", str(any, "outpatient_record_id"), "details", String.join(",", ids), "total", total.toPlainString(),
                        "status", "预支付", "create_time", now("yyyy-MM-dd HH:mm:ss")));
                b.addProperty("bill_code", "CH" + str(b, "id"));
            }
            return billInfo(me, b);
        });
        route(w + "drugstore/get-orinfo-with-pay-bills-details", r -> {
            JsonObject me = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject c : mine(me, r.s("hospital_id"), r.need("outpatient_record_id"))) {
                if (!c.has("medicines")) continue;
                list.add(obj("outpatient_record_prescription_dto", obj("outpatient_record_prescription_id", str(c, "id"), "name", str(c, "item_name"),
                        "prescription_type", str(c, "prescription_type")), "list_orpd", c.get("medicines")));
            }
            return obj("outpatient_record_dto", obj("user_id", str(me, "id"), "user_name", str(me, "name")), "list_orp_and_details", list);
        });

        // examinations (yj treatments) of the caller's cards
        route(w + "treatment/get-yj-treatment-details-and-result", r -> {
            JsonObject me = r.user(), t = treatment(me, r.need("yj_treatment_id"));
            // the order's header names its patient
            return obj("yj_treatment", obj("id", str(t, "id"), "user_id", str(me, "id"), "user_name", str(me, "name"), "name", str(me, "name"),
                    "check_remark", str(t, "check_remark")), "list_orti", t.get("items"),
                    "list_yj_result", "已出报告".equals(str(t, "status")) ? t.get("results") : new JsonArray());
        });
        route(w + "treatment/get-yj-treatments-by-user-id", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject card : where("cards", "user_id", r.uid(), "hospital_id", r.s("hospital_id"))) {
                for (JsonObject t : where("treatments", "hospital_id", str(card, "hospital_id"), "medical_card_id", str(card, "medical_card_id"), "status", r.s("status"))) {
                    list.add(obj("id", str(t, "id"), "treatment_title", str(t, "name"), "report_name", str(t, "name"), "report_time", str(t, "report_time"),
                            "medical_card_id", str(t, "medical_card_id")));
                }
            }
            return obj("list", list);
        });
        route(w + "treatment/yj-treatment-status-report-readed", r -> {
            JsonObject t = treatment(r.user(), r.need("yj_treatment_id"));
            t.addProperty("readed", true);
            return ok("id", str(t, "id"));
        });
        route(w + "treatment/get-treatment-result-image-small/", r -> png(r.tail(w + "treatment/get-treatment-result-image-small/")));

        // RenMin card recharge and the outpatient expense lists of RenMin and ZhangPingShi
        route(w + "recharge/getCardBalance", r -> {
            JsonObject his = hisCard(r);
            return obj("balance", yuan(str(his, "balance")), "deposit", yuan(str(his, "deposit")));
        });
        route(w + "recharge/createPayBill", r -> {
            JsonObject his = hisCard(r);
            BigDecimal fen = new BigDecimal(r.need("fen"));
            if (fen.signum() <= 0) throw new Fail("Recharge.01", "充值金额错误");
            JsonObject b = insert("recharges", obj("user_id", r.uid(), "hospital_id", str(his, "hospital_id"), "medical_card_id", str(his, "medical_card_id"),
                    "total", fen.movePointLeft(2).toPlainString(), "status", "预支付", "create_time", now("yyyy-MM-dd HH:mm:ss")));
            b.addProperty("bill_code", "RC" + str(b, "id"));
            JsonObject o = payInfo(b, "recharge");
            o.addProperty("payInfo", "就诊卡充值：" + str(his, "name") + "（" + str(his, "medical_card_id") + "）");
            return o;
        });
        route(w + "recharge/listHisRechargeHistory", r -> {
            JsonObject his = hisCard(r);
            JsonArray out = new JsonArray();
            for (JsonObject b : where("recharges", "hospital_id", str(his, "hospital_id"), "medical_card_id", str(his, "medical_card_id"), "status", "已支付")) {
                if (inRange(day(b, "create_time"), r)) out.add(obj("rechargeDate", day(b, "create_time"), "amount", str(b, "total"), "payMode", str(b, "pay_mode")));
            }
            return out;
        });
        route(w + "recharge/listOutpatientExpenseRecord", r -> {
            JsonObject his = hisCard(r);
            JsonArray out = new JsonArray();
            for (JsonObject e : where("expenses", "hospital_id", str(his, "hospital_id"), "patientId", str(his, "hold_user_id"))) {
                if (!inRange(day(e, "visitDate"), r)) continue;
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement i : e.getAsJsonArray("items")) sum = sum.add(new BigDecimal(str(i.getAsJsonObject(), "costs")));
                out.add(obj("rcptNo", str(e, "rcptNo"), "visitDate", day(e, "visitDate"), "patientId", str(e, "patientId"), "costs", sum.toPlainString()));
            }
            return out;
        });
        route(w + "recharge/listOutpatientExpenseDetailRecord", r ->
                found("expenses", "费用", "hospital_id", r.need("hospitalId"), "rcptNo", r.need("rcptNo"), "patientId", r.need("patientId")).get("items"));
        route("/new-dpim/webapi/hospital/get-in-free", r -> obj("data", inpatientFee(r)));
        route(pay + "cash/get-cashs", r -> {
            String me = r.uid();
            JsonArray records = new JsonArray();
            for (JsonObject c : where("cash", "user_id", me)) records.add(c);
            return obj("available_balance_yuan_str", balance(me).toPlainString(), "records", records);
        });

        // payment-api
        for (String kind : new String[]{"pay/", "merchant-pay/"}) {
            route(pay + kind + "weixin/get-prepay", r -> {
                JsonObject b = payable(r);
                String nonce = UUID.randomUUID().toString().replace("-", ""), ts = String.valueOf(System.currentTimeMillis() / 1000);
                JsonObject p = obj("app_id", str(seed, "weixin_app_id"), "partner_id", str(seed, "weixin_partner_id"),
                        "prepay_id", "wx" + ts + str(b, "bill_code"), "timestamp", ts, "nonce_str", nonce);
                // The sign is the uppercased MD5 of five fields alone. WeChat Pay's app-side sign
                // also covers package=Sign=WXPay and ends with the merchant's API key, so a real
                // WeChat client would not accept this prepay.
                p.addProperty("sign", md5("appid=" + str(p, "app_id") + "&noncestr=" + nonce + "&partnerid=" + str(p, "partner_id")
                        + "&prepayid=" + str(p, "prepay_id") + "&timestamp=" + ts).toUpperCase());
                return p;
            });
            route(pay + kind + "alipay/generator-pay-info", r -> {
                JsonObject b = payable(r);
                String biz = "{\"out_trade_no\":\"" + str(b, "bill_code") + "\",\"total_amount\":\"" + online(b, r.uid()) + "\",\"subject\":\"" + str(b, "bill_code") + "\"}";
                // The sign is the MD5 hex of biz_content alone. Alipay's app-pay order string is
                // signed with the merchant's RSA key over all its sorted parameters, so this
                // pay_info would not pass a real Alipay client.
                return obj("pay_info", "app_id=" + str(seed, "alipay_app_id") + "&biz_content=" + biz + "&method=alipay.trade.app.pay&timestamp="
                        + now("yyyy-MM-dd HH:mm:ss") + "&sign=" + md5(biz));
            });
        }
        route(pay + "pay/complete-pay-bill", r -> {
            JsonObject b = payable(r);
            String me = r.uid();
            if (online(b, me).signum() > 0) throw new Fail("Pay.01", "订单尚未支付");
            BigDecimal total = new BigDecimal(str(b, "total"));
            if (total.signum() > 0) insert("cash", obj("user_id", me, "remark", "支付" + str(b, "bill_code"), "amount_yuan_str", total.negate().toPlainString(),
                    "create_time", now("yyyy-MM-dd HH:mm:ss")));
            b.addProperty("status", "已支付");
            b.addProperty("pay_mode", "账户余额");
            b.addProperty("pay_time", now("yyyy-MM-dd HH:mm:ss"));
            for (JsonObject c : where("charges")) {
                if (Arrays.asList(str(b, "details").split(",")).contains(str(c, "id")) && str(c, "hospital_id").equals(str(b, "hospital_id"))) {
                    c.addProperty("status", "已支付");
                }
            }
            Films.paid(b);
            return ok("bill_code", str(b, "bill_code"));
        });
    }

    // -------------------------- charges --------------------------

    /** Charges of the caller's cards in one outpatient record. */
    private static List<JsonObject> mine(JsonObject me, String hospital, String record) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject card : where("cards", "user_id", str(me, "id"), "hospital_id", hospital)) {
            out.addAll(where("charges", "hospital_id", str(card, "hospital_id"), "medical_card_id", str(card, "medical_card_id"), "outpatient_record_id", record));
        }
        return out;
    }

    /** The unpaid charges of a card not yet in an open pay bill, by outpatient record. */
    private static Map<String, List<JsonObject>> records(JsonObject card) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject c : where("charges", "hospital_id", str(card, "hospital_id"), "medical_card_id", str(card, "medical_card_id"), "status", "待支付")) {
            if (open(c) == null) out.computeIfAbsent(str(c, "outpatient_record_id"), k -> new ArrayList<>()).add(c);
        }
        return out;
    }

    /** The open (预支付) pay bill that holds a charge. */
    private static JsonObject open(JsonObject charge) {
        for (JsonObject b : where("pay_bills", "hospital_id", str(charge, "hospital_id"), "status", "预支付")) {
            if (Arrays.asList(str(b, "details").split(",")).contains(str(charge, "id"))) return b;
        }
        return null;
    }

    private static JsonObject record(JsonObject me, List<JsonObject> charges) {
        JsonObject c = charges.get(0);
        BigDecimal total = BigDecimal.ZERO;
        List<String> ids = new ArrayList<>();
        for (JsonObject o : charges) {
            total = total.add(new BigDecimal(str(o, "toll_cost")));
            ids.add(str(o, "id"));
        }
        return obj("id", str(c, "outpatient_record_id"), "status", "待支付", "user_id", str(me, "id"), "hospital_id", str(c, "hospital_id"),
                "outpatient_record_id", str(c, "outpatient_record_id"), "outpatient_record_time", str(c, "outpatient_record_time"),
                "department_name", str(c, "department_name"), "doctor_name", str(c, "doctor_name"), "pay_bills_details_ids", String.join(",", ids),
                "toll_cost", total.toPlainString(), "total_cost_yuan", total.toPlainString(), "item_name", str(c, "item_name"));
    }

    private static JsonObject billInfo(JsonObject me, JsonObject b) {
        JsonObject c = first("charges", "hospital_id", str(b, "hospital_id"), "outpatient_record_id", str(b, "outpatient_record_id"));
        return obj("id", str(b, "id"), "pay_bills_info_id", str(b, "id"), "status", str(b, "status"), "user_id", str(me, "id"),
                "hospital_id", str(b, "hospital_id"), "outpatient_record_id", str(b, "outpatient_record_id"), "pay_bills_details_ids", str(b, "details"),
                "outpatient_record_time", str(c, "outpatient_record_time"), "department_name", str(c, "department_name"), "doctor_name", str(c, "doctor_name"),
                "bill_code", str(b, "bill_code"), "mobile_bill_code", str(b, "bill_code"), "toll_cost", str(b, "total"), "total_cost_yuan", str(b, "total"),
                "pay_in_online_payment_yuan", "预支付".equals(str(b, "status")) ? online(b, str(me, "id")).toPlainString() : "0");
    }

    static JsonObject treatment(JsonObject me, String id) {
        JsonObject t = found("treatments", "检查", "id", id);
        if (first("cards", "user_id", str(me, "id"), "hospital_id", str(t, "hospital_id"), "medical_card_id", str(t, "medical_card_id")) == null) {
            throw new Fail("NotFound", "没有找到检查");
        }
        return t;
    }

    /** The home page's tasks, made from the caller's bookings, unpaid charges and examinations. */
    static JsonArray tasks(JsonObject me) {
        JsonArray out = new JsonArray();
        String uid = str(me, "id"), today = LocalDate.now().toString();
        for (JsonObject reg : where("registers", "user_id", uid)) {
            String st = str(reg, "status"), day = str(reg, "advice_time").substring(0, 10);
            String category = ("预约".equals(st) || "已预约".equals(st)) && day.compareTo(today) >= 0 ? "REGISTER"
                    : "待接诊".equals(st) || "候诊中".equals(st) ? "QUEUE_UP" : null;
            if (category == null || !str(reg, "bill_code").isEmpty()) continue;
            JsonObject doc = first("doctors", "id", str(reg, "doctor_id"));
            out.add(task(("REGISTER".equals(category) ? "就诊提醒：" : "排队提醒：") + str(doc, "name") + " " + str(reg, "advice_time"), category,
                    obj("register_id", str(reg, "id"), "hospital_id", str(reg, "hospital_id"), "patient_id", str(reg, "patient_id"),
                            "schedule_id", str(reg, "schedule_id"), "user_id", uid)));
        }
        boolean unpaid = false;
        for (JsonObject card : where("cards", "user_id", uid)) {
            unpaid |= !records(card).isEmpty() || !where("pay_bills", "hospital_id", str(card, "hospital_id"), "medical_card_id", str(card, "medical_card_id"), "status", "预支付").isEmpty();
            for (JsonObject t : where("treatments", "hospital_id", str(card, "hospital_id"), "medical_card_id", str(card, "medical_card_id"))) {
                JsonObject p = obj("user_id", uid, "hospital_id", str(t, "hospital_id"), "yj_treatment_id", str(t, "id"));
                if ("待检查".equals(str(t, "status"))) out.add(task("检查提醒：" + str(t, "name"), "INSPECT", p));
                if ("已出报告".equals(str(t, "status")) && !t.has("readed")) out.add(task("报告已出：" + str(t, "name"), "INSPECTION_REPORT", p));
            }
            for (JsonObject c : where("charges", "hospital_id", str(card, "hospital_id"), "medical_card_id", str(card, "medical_card_id"), "status", "已支付")) {
                if (!c.has("medicines")) continue;
                JsonObject b = null;
                for (JsonObject o : where("pay_bills", "hospital_id", str(c, "hospital_id"), "status", "已支付")) {
                    if (Arrays.asList(str(o, "details").split(",")).contains(str(c, "id"))) b = o;
                }
                out.add(task("服药提醒：" + str(c, "item_name"), "TASK_MEDICINE", obj("user_id", uid, "hospital_id", str(c, "hospital_id"),
                        "outpatient_record_id", str(c, "outpatient_record_id"), "pay_bills_info_id", str(b, "id"),
                        "group_subject_category_ids", str(c, "group_subject_category_ids"))));
            }
        }
        if (unpaid) out.add(task("缴费提醒：您有待缴费用", "PAY", obj("user_id", uid, "name", str(me, "name"))));
        return out;
    }

    private static JsonObject task(String title, String category, JsonObject params) {
        return obj("title", title, "category", category, "business_params", GSON.toJson(params));
    }

    // -------------------------- hospital cards and expenses --------------------------

    /** The caller's bound card's record in the hospital's own system. */
    private static JsonObject hisCard(StubServer.Req r) {
        String hospital = r.need("hospitalId", "hospital_id"), card = r.need("medicalCardId", "medical_card_id");
        found("cards", "就诊卡", "user_id", r.uid(), "hospital_id", hospital, "medical_card_id", card);
        return found("his_cards", "就诊卡", "hospital_id", hospital, "medical_card_id", card);
    }

    /** A seed row's date: its own field, or today less its "days_ago" for rows that must stay recent. */
    private static String day(JsonObject o, String field) {
        return o.has("days_ago") ? LocalDate.now().minusDays(o.get("days_ago").getAsLong()).toString() : str(o, field);
    }

    private static boolean inRange(String date, StubServer.Req r) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        return (r.s("beginDate").isEmpty() || day.compareTo(r.s("beginDate")) >= 0) && (r.s("endDate").isEmpty() || day.compareTo(r.s("endDate")) <= 0);
    }

    private static JsonObject inpatientFee(StubServer.Req r) {
        JsonObject stay = found("inpatient_stays", "住院记录", "inpatient_no", r.need("inpatient_no"), "medical_card_id", r.need("health_card_id"));
        found("cards", "就诊卡", "user_id", r.uid(), "medical_card_id", str(stay, "medical_card_id"));
        if (!r.s("patient_name").isEmpty() && !r.s("patient_name").equals(str(stay, "patient_name"))) throw new Fail("NotFound", "姓名与住院号不符");
        String date = r.s("date").isEmpty() ? now("yyyy-MM-dd") : r.s("date");
        Map<String, JsonObject> bills = new LinkedHashMap<>();
        BigDecimal all = BigDecimal.ZERO, today = BigDecimal.ZERO;
        for (JsonElement e : stay.getAsJsonArray("charges")) {
            JsonObject c = e.getAsJsonObject();
            if (day(c, "date").compareTo(date) > 0) continue;
            BigDecimal fee = new BigDecimal(str(c, "charge_price")).multiply(new BigDecimal(str(c, "charge_amount")));
            all = all.add(fee);
            if (!day(c, "date").equals(date)) continue;
            today = today.add(fee);
            JsonObject b = bills.computeIfAbsent(str(c, "bill_name"), k -> obj("bill_name", k, "paret_total", "0", "items", new JsonArray()));
            b.addProperty("paret_total", new BigDecimal(str(b, "paret_total")).add(fee).toPlainString());
            JsonObject item = c.deepCopy();
            item.addProperty("total_fee", fee.toPlainString());
            b.getAsJsonArray("items").add(item);
        }
        BigDecimal depo = new BigDecimal(str(stay, "depo_amount"));
        return obj("patient_name", str(stay, "patient_name"), "inpatient_no", str(stay, "inpatient_no"), "dept_name", str(stay, "dept_name"),
                "bed_no", str(stay, "bed_no"), "depo_amount", depo.toPlainString(), "charge_fee", all.toPlainString(), "now_fee", today.toPlainString(),
                "depo_amount_left", depo.subtract(all).toPlainString(), "items", arr(bills.values()));
    }

    // -------------------------- payment-api --------------------------

    private static JsonObject payable(StubServer.Req r) {
        String code = r.need("bill_code");
        r.user();
        for (String t : PAYABLE) {
            JsonObject b = first(t, "bill_code", code);
            if (b != null) {
                if (!"预支付".equals(str(b, "status")) && !"待支付".equals(str(b, "status"))) throw new Fail("Pay.02", "订单不是待支付状态");
                return b;
            }
        }
        throw new Fail("Pay.03", "订单不存在");
    }

    static BigDecimal balance(String uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : where("cash", "user_id", uid)) sum = sum.add(new BigDecimal(str(c, "amount_yuan_str")));
        return sum;
    }

    /** What is left to pay online: the bill less the payer's balance (a recharge is paid online in full). */
    static BigDecimal online(JsonObject b, String payer) {
        BigDecimal total = new BigDecimal(str(b, "total"));
        if (first("recharges", "bill_code", str(b, "bill_code")) != null) return total;
        return total.subtract(total.min(balance(payer).max(BigDecimal.ZERO)));
    }

    static JsonObject payInfo(JsonObject b, String type) {
        String total = str(b, "total"), on = online(b, "").toPlainString(), cash = new BigDecimal(total).subtract(online(b, "")).toPlainString();
        return obj("status_code", "0", "bill_code", str(b, "bill_code"), "billCode", str(b, "bill_code"), "order_bill_code", str(b, "bill_code"),
                "total_cost_yuan", total, "totalCostYuan", total, "pay_in_cash_yuan", cash, "payInCashYuan", cash,
                "pay_in_online_payment_yuan", on, "payInOnlinePaymentYuan", on, "bill_type", type, "billType", type);
    }

    static String yuan(String v) {
        return v.isEmpty() ? "0.00" : new BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
