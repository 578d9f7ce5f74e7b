/*
 * Stands in for the report services (patient-api report-center and lis-report, report shares of
 * patient-api and new-dpim) and for health-data-api (real-name check by phone, the electronic
 * health card, out-patient and in-patient records, lab and imaging reports). A small working
 * replacement written from the app's callers: reports belong to medical cards, health records to
 * the ID card number that the user proved by real-name check; all come from seed.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.*;

class Records {

    static void routes() {
        String w = "/patient-api/webapi/", h = "/health-data-api/webapi/";
        // reports of a bound medical card
        route(w + "report-center/get-reports", r -> {
            String card = r.need("medical_card_id"), hospital = r.need("hospital_id"), me = r.uid();
            // Hospitals 1 and 5 send the user's own id: the reports of all the user's cards there.
            Set<String> cards = new HashSet<>();
            for (JsonObject c : where("cards", "user_id", me, "hospital_id", hospital)) {
                if (card.equals(me) || card.equals(str(c, "medical_card_id"))) cards.add(str(c, "medical_card_id"));
            }
            if (cards.isEmpty()) throw new Fail("NotFound", "没有找到就诊卡");
            JsonArray out = new JsonArray();
            for (JsonObject o : where("reports", "hospital_id", hospital, "report_type", r.s("report_type"))) {
                if (cards.contains(str(o, "medical_card_id"))) out.add(brief(o));
            }
            return out;
        });
        route(w + "report-center/get-report-items", r -> {
            JsonObject rep = report(r, r.need("report_id"));
            return "jiancha".equals(str(rep, "report_type")) ? without(rep, "items") : rep.get("items");
        });
        route("/patient-api/lis-report-api/api/report/get-patient-reports", r -> {
            JsonArray out = new JsonArray();
            // A React page opens the list by class name alone: without a hospital, every hospital's.
            for (JsonObject card : where("cards", "user_id", r.uid(), "hospital_id", r.s("hospitalId"))) {
                for (JsonObject o : where("reports", "hospital_id", str(card, "hospital_id"), "medical_card_id", str(card, "medical_card_id"), "report_type", "jianyan")) {
                    JsonObject b = brief(o);
                    b.addProperty("lis_time", str(o, "report_time"));
                    b.addProperty("bigitem_id", str(o, "id"));
                    out.add(b);
                }
            }
            return obj("big_item", out);
        });
        route("/patient-api/lis-report-api/api/report/get-report-items", r -> obj("small_item", report(r, r.need("report")).get("items")));
        for (String p : new String[]{"/new-dpim/webapi/hospital-new/get-report-picture", "/new-dpim/webapi/hospital/get-report-picture"}) {
            route(p, r -> {
                r.user();
                return png(r.any("report_id", "id") + " " + r.s("item_id"));
            });
        }
        // shares: the owner picks reports and gets a key; whoever holds the key may read them
        for (String p : new String[]{w + "hospital_share/share", "/new-dpim/webapi/hospital-new/share"}) {
            route(p, r -> {
                String me = r.uid();
                JsonObject s = insert("shares", obj("user_id", me, "key", UUID.randomUUID().toString().replace("-", ""),
                        "ids", String.join("|", r.s("inspection_ids"), r.s("pacs_ids")), "create_time", now("yyyy-MM-dd HH:mm:ss")));
                for (String id : str(s, "ids").split("\\|")) {
                    if (!id.isEmpty()) report(r, id);
                }
                return obj("key", str(s, "key"), "user_id", me);
            });
        }
        for (String p : new String[]{w + "hospital_share/get-share", "/new-dpim/webapi/hospital-new/get-share"}) {
            route(p, r -> {
                JsonObject s = found("shares", "分享", "key", r.need("key"));
                List<String> ids = Arrays.asList(str(s, "ids").split("\\|"));
                JsonArray out = new JsonArray();
                for (JsonObject o : where("reports", "hospital_id", r.s("hospital_id"), "report_type", r.s("report_type"))) {
                    if (ids.contains(str(o, "id"))) out.add(brief(o));
                }
                return out;
            });
        }

        // health-data-api: real-name check, then records by ID card
        route(h + "realNameAuth/status", r -> obj("isRealNameAuth", str(r.user(), "real_id_card").isEmpty() ? "0" : "1"));
        route(h + "realNameAuth/getRealNameInfo", r -> {
            JsonObject me = r.user();
            boolean done = !str(me, "real_id_card").isEmpty();
            return obj("realName", done ? str(me, "real_name") : str(me, "name"), "idCardNumber", done ? str(me, "real_id_card") : str(me, "id_card_code"),
                    "mobile", done ? str(me, "real_phone") : str(me, "phone"));
        });
        route(h + "realNameAuth/sendSmsCaptcha", r -> {
            r.user();
            return Accounts.sms("RealNameAuth", r.need("phone"), r.need("imageCaptcha"));
        });
        route(h + "realNameAuth/byPhone", r -> {
            JsonObject me = r.user();
            String phone = r.need("phone"), id = r.need("idCardNumber").toUpperCase();
            if (!id.matches("\\d{17}[\\dX]")) throw new Fail("RealName.02", "身份证号码格式错误");
            Accounts.spend("RealNameAuth", phone, r.need("phoneCaptcha"));
            me.addProperty("real_name", r.need("realName"));
            me.addProperty("real_id_card", id);
            me.addProperty("real_phone", phone);
            return ok();
        });
        route(h + "healthCard/getCardInfo", r -> {
            JsonObject me = r.user();
            String id = idCard(me);
            LocalDate birth = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            int age = Period.between(birth, LocalDate.now()).getYears();
            return obj("realName", str(me, "real_name"), "idCardNumber", id, "gender", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女", "age", String.valueOf(age));
        });
        route(h + "inpatient/getSummary", r -> {
            String id = idCard(r.user());
            List<JsonObject> stays = where("inpatients", "id_card", id);
            int days = 0, operations = 0;
            BigDecimal fee = BigDecimal.ZERO;
            Set<String> hospitals = new HashSet<>();
            for (JsonObject s : stays) {
                days += Integer.parseInt(str(s, "inpatient_days"));
                operations += Integer.parseInt(str(s, "operation_count"));
                fee = fee.add(new BigDecimal(str(s, "total_fee")));
                hospitals.add(str(s, "hospital_name"));
            }
            for (JsonObject o : where("outpatients", "id_card", id)) hospitals.add(str(o, "hospital_name"));
            return obj("hospital_count", String.valueOf(hospitals.size()), "inpatient_count", String.valueOf(stays.size()),
                    "jiancha_count", String.valueOf(where("lab_reports", "id_card", id, "kind", "jiancha").size()),
                    "jianyan_count", String.valueOf(where("lab_reports", "id_card", id, "kind", "jianyan").size()),
                    "operation_count", String.valueOf(operations), "total_days", String.valueOf(days), "total_fee", fee.toPlainString());
        });
        for (String kind : new String[]{"inpatient", "outpatient"}) {
            String table = kind + "s", serial = kind + "_serial_number", time = "inpatient".equals(kind) ? "hospitalization_time" : "begin_time";
            route(h + kind + "/getRecords", r -> arr(latestFirst(where(table, "id_card", idCard(r.user())), time)));
            route(h + kind + "/getLastRecord", r -> {
                List<JsonObject> l = latestFirst(where(table, "id_card", idCard(r.user())), time);
                if (l.isEmpty()) throw new Fail("NotFound", "没有就诊记录");
                return l.get(0);
            });
            route(h + kind + "/getJianyan", r -> labs(r, "jianyan", serial));
            route(h + kind + "/getJiancha", r -> labs(r, "jiancha", serial));
            route(h + kind + "/getJianyanItem", r -> lab(r, "jianyan").get("items"));
            route(h + kind + "/getJianchaReport", r -> arr(Arrays.asList(lab(r, "jiancha"))));
        }
        route(h + "inpatient/getInpatientBaseInfo", r -> stay(r));
        route(h + "inpatient/getRuyuanjilu", r -> obj("report_content", str(stay(r), "ruyuanjilu")));
        route(h + "inpatient/getChuyuanxiaojie", r -> obj("report_content", str(stay(r), "chuyuanxiaojie")));
        route(h + "inpatient/getBingchengjilu", r -> stay(r).get("bingchengjilu"));
        route(h + "inpatient/getAdvice", r -> stay(r).get("advice"));
        route(h + "outpatient/getPrescription", r -> {
            JsonObject o = found("outpatients", "门诊记录", "id_card", idCard(r.user()), "outpatient_serial_number", r.need("outpatient_serial_number"));
            return o.get("prescriptions");
        });
        for (String kind : new String[]{"jianyan", "jiancha"}) {
            route(h + kind + "/getRecords", r -> {
                Map<String, JsonObject> months = new LinkedHashMap<>();
                for (JsonObject o : latestFirst(where("lab_reports", "id_card", idCard(r.user()), "kind", kind), "report_time")) {
                    String month = str(o, "report_time").substring(0, 7);
                    months.computeIfAbsent(month, m -> obj("report_month", m, "reports", new JsonArray())).getAsJsonArray("reports").add(without(o, "items"));
                }
                return arr(months.values());
            });
        }
        route(h + "jianyan/getJianyanItem", r -> lab(r, "jianyan").get("items"));
        route(h + "jiancha/getJianchaReport", r -> arr(Arrays.asList(lab(r, "jiancha"))));
    }

    private static JsonObject brief(JsonObject o) {
        return obj("id", str(o, "id"), "report_name", str(o, "report_name"), "report_time", str(o, "report_time"),
                "medical_card_id", str(o, "medical_card_id"), "report_type_ext", str(o, "report_type_ext"));
    }

    /** A report of one of the caller's cards. */
    private static JsonObject report(StubServer.Req r, String id) {
        JsonObject rep = found("reports", "报告", "id", id);
        found("cards", "报告", "user_id", r.uid(), "hospital_id", str(rep, "hospital_id"), "medical_card_id", str(rep, "medical_card_id"));
        return rep;
    }

    static String idCard(JsonObject me) {
        String id = str(me, "real_id_card");
        if (id.isEmpty()) throw new Fail("RealName.01", "请先实名认证");
        return id;
    }

    private static List<JsonObject> latestFirst(List<JsonObject> l, String field) {
        l.sort((a, b) -> str(b, field).compareTo(str(a, field)));
        return l;
    }

    private static JsonObject stay(StubServer.Req r) {
        return found("inpatients", "住院记录", "id_card", idCard(r.user()), "inpatient_serial_number", r.need("inpatient_serial_number"));
    }

    /** Lab (jianyan) or imaging (jiancha) reports of one visit, without their items. */
    private static JsonArray labs(StubServer.Req r, String kind, String serial) {
        JsonArray out = new JsonArray();
        for (JsonObject o : where("lab_reports", "id_card", idCard(r.user()), "kind", kind, serial, r.need(serial))) out.add(without(o, "items"));
        return out;
    }

    /** One lab report by id, or one imaging report by image_id and ris_hospital_id. */
    private static JsonObject lab(StubServer.Req r, String kind) {
        String id = idCard(r.user());
        return "jianyan".equals(kind) ? found("lab_reports", "报告", "id_card", id, "kind", kind, "id", r.need("report_id"))
                : found("lab_reports", "报告", "id_card", id, "kind", kind, "image_id", r.need("image_id"), "ris_hospital_id", r.s("ris_hospital_id"));
    }
}
