/*
 * Stands in for the health services of new-dpim (indicator records and their latest values,
 * bound health cards with their lab items, focus items and shares, family doctor teams and
 * contracts) and for vitl-sign-api's symptom guide. A small working replacement written from the
 * app's callers: indicator records and contracts are kept here, the status of a measurement is
 * worked out from its values, and the rest comes from seed.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.*;

class Health {

    /** Path name, kind and the values each kind of indicator record takes. */
    private static final String[][] SIGNS = {{"RecordBp", "bp", "sbp", "dbp", "pulse"}, {"RecordGlu", "glu", "glu", "time_after_meal"},
            {"RecordHNw", "hnw", "height", "weight"}, {"RecordTemperature", "temperature", "temperature"}};
    private static final String[] GLU_TIMES = {"空腹", "午餐前", "晚餐前", "睡前", "凌晨", "早餐后", "午餐后", "晚餐后"};

    static void routes() {
        String d = "/new-dpim/webapi/", hs = d + "hospital/";
        for (String[] sign : SIGNS) {
            String base = d + sign[0] + "/", kind = sign[1];
            Handler save = r -> {
                JsonObject row = r.s("unique_id").isEmpty() ? insert("signs", obj("user_id", r.uid(), "kind", kind, "uniqueId", UUID.randomUUID().toString()))
                        : found("signs", "记录", "uniqueId", r.s("unique_id"), "user_id", r.uid(), "kind", kind);
                for (int i = 2; i < sign.length; i++) row.addProperty(sign[i], r.need(sign[i]));
                row.addProperty("checkTime", r.need("check_time"));
                return ok("uniqueId", str(row, "uniqueId"));
            };
            route(base + "Add" + sign[0], save);
            route(base + "Update" + sign[0], save);
            route(base + "Delete" + sign[0], r -> {
                delete("signs", found("signs", "记录", "uniqueId", r.need("unique_id"), "user_id", r.uid(), "kind", kind));
                return ok();
            });
            route(base + "FindById", r -> {
                r.user();
                return obj("data", view(found("signs", "记录", "uniqueId", r.need("unique_id"), "kind", kind)));
            });
            route(base + "GetRecordsByAccount", r -> {
                String uid = r.any("user_id").isEmpty() ? r.uid() : r.s("user_id");
                r.user();
                JsonArray out = new JsonArray();
                for (JsonObject o : latest(where("signs", "user_id", uid, "kind", kind))) out.add(view(o));
                return obj("data", out);
            });
        }
        route(d + "user/get-sign-data", r -> {
            JsonObject data = new JsonObject(), me = r.user();
            for (String[] sign : SIGNS) {
                List<JsonObject> l = latest(where("signs", "user_id", str(me, "id"), "kind", sign[1]));
                if (!l.isEmpty()) data.add(sign[1], view(l.get(0)));
            }
            return obj("sign_data", data);
        });

        // health cards: a card of a hospital, bound with the phone the hospital knows
        route(hs + "bind-health-card", r -> {
            JsonObject h = found("hospitals", "医院", "name", r.need("hospital_flag"));
            JsonObject his = found("his_cards", "健康卡", "hospital_id", str(h, "id"), "medical_card_id", r.need("patient_id"));
            if (!str(his, "phone").equals(r.need("phone_num"))) throw new Fail("Card.03", "联系电话与医院登记的不一致");
            if (first("health_cards", "user_id", r.uid(), "hospital_id", str(h, "id"), "health_card_id", str(his, "medical_card_id")) != null) {
                throw new Fail("Card.02", "该卡已绑定");
            }
            JsonObject c = insert("health_cards", obj("user_id", r.uid(), "hospital_id", str(h, "id"), "hospital_flag", str(h, "name"),
                    "health_card_id", str(his, "medical_card_id"), "medical_card_id", str(his, "medical_card_id"), "name", str(his, "name"), "mobile", str(his, "phone"), "remark", r.need("remark")));
            return ok("id", str(c, "id"));
        });
        route(hs + "Inspection/get-last-datas", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : cards(r, "id", "")) {
                JsonObject o = card(c);
                JsonArray items = new JsonArray();
                for (JsonObject i : items(c).values()) {
                    if (i.get("focus_flag").getAsInt() == 1) items.add(i);
                }
                o.add("items", items);
                out.add(o);
            }
            return obj("items", out);
        });
        route(hs + "Inspection/get-focus-datas", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : cards(r, "id", "")) {
                JsonObject o = card(c);
                o.add("focus_items", arr(items(c).values()));
                out.add(o);
            }
            return obj("items", out);
        });
        route(hs + "Inspection/set-focus", r -> {
            String item = r.need("item_eg_name") + "|" + r.s("result_type"), flag = r.need("focus_flag");
            boolean set = false;
            for (JsonObject c : cards(r, "health_card_id", r.s("health_card_id"))) {
                if (!items(c).containsKey(item)) continue;
                JsonObject f = first("focus", "card", str(c, "id"), "item", item);
                if (f == null) f = insert("focus", obj("card", str(c, "id"), "item", item));
                f.addProperty("focus_flag", flag);
                set = true;
            }
            if (!set) throw new Fail("NotFound", "没有这个项目的结果");
            return ok();
        });
        route(hs + "Inspection/get-item-info", r -> obj("item_info", str(found("item_infos", "项目说明", "item_eg_name", r.need("item_eg_name")), "item_info")));
        route(hs + "Inspection/get-by-item", r -> {
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject c : cards(r, "health_card_id", r.s("health_card_id"))) {
                for (JsonObject rep : reports(c, "jianyan")) {
                    for (JsonElement e : rep.getAsJsonArray("items")) {
                        JsonObject i = item(c, rep, e.getAsJsonObject());
                        if (str(i, "item_eg_name").equals(r.s("item_eg_name")) && str(i, "result_type").equals(r.s("result_type"))) history.add(i);
                    }
                }
            }
            if (history.isEmpty()) throw new Fail("NotFound", "没有这个项目的结果");
            history.sort((a, b) -> str(b, "check_time").compareTo(str(a, "check_time")));
            JsonObject o = history.get(0).deepCopy();
            o.add("items", arr(history));
            return o;
        });
        route(hs + "get-item-name", r -> {
            JsonArray out = new JsonArray();
            if (!reports(r, "jianyan").isEmpty()) out.add(obj("item_id", "jianyan", "item_name", "检验报告", "type", "1"));
            if (!reports(r, "jiancha").isEmpty()) out.add(obj("item_id", "jiancha", "item_name", "检查报告", "type", "2"));
            return obj("item_name", out);
        });
        route(hs + "get-big-item", r -> obj("big_item", big(reports(r, r.need("item_id")), null)));
        route(hs + "get-small-item", r -> {
            for (JsonObject c : cards(r, "id", r.s("bind_id"))) {
                JsonObject rep = first("reports", "id", r.need("bigitem_id"), "hospital_id", str(c, "hospital_id"), "medical_card_id", str(c, "medical_card_id"));
                if (rep != null) return obj("small_item", small(c, rep));
            }
            throw new Fail("NotFound", "没有找到报告");
        });
        route(d + "hospital_share/share", r -> {
            JsonObject s = insert("shares", obj("user_id", r.uid(), "key", UUID.randomUUID().toString().replace("-", ""), "ids", r.need("ids"),
                    "item_id", r.need("item_id"), "create_time", now("yyyy-MM-dd HH:mm:ss")));
            return obj("key", str(s, "key"), "user_id", str(s, "user_id"));
        });
        route(d + "hospital_share/get_share", r -> {
            JsonObject s = found("shares", "分享", "key", r.need("key"));
            List<String> ids = Arrays.asList(str(s, "ids").split("\\|"));
            return obj("big_item", big(where("reports", "report_type", str(s, "item_id")), ids));
        });
        route(d + "hospital_share/get_share_sub", r -> {
            JsonObject s = found("shares", "分享", "key", r.need("key"));
            if (!Arrays.asList(str(s, "ids").split("\\|")).contains(r.need("bigitem_id"))) throw new Fail("NotFound", "没有找到分享的报告");
            JsonObject rep = found("reports", "报告", "id", r.s("bigitem_id"));
            return obj("small_item", small(first("his_cards", "hospital_id", str(rep, "hospital_id"), "medical_card_id", str(rep, "medical_card_id")), rep));
        });

        // family doctors
        String g = d + "gfd-information/", c = d + "gfd-contract/";
        route(g + "get-area-list", r -> obj("items", arr(where("gfd_areas"))));
        route(g + "get-team-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : where("gfd_teams", "area_id", r.s("area_id"))) out.add(team(t));
            return obj("items", out);
        });
        route(c + "is-contract", r -> contract(r.user()));
        // A chat card asks for the contract of the patient who shared it (fried_id).
        route(c + "get-contract-info", r -> {
            JsonObject me = r.user();
            return contract(r.s("fried_id").isEmpty() ? me : found("patients", "用户", "id", r.s("fried_id")));
        });
        route(c + "signe-contract", r -> {
            JsonObject me = r.user();
            // The signing page (an upload) reads a refusal from status_code and error_msg of a 200 answer.
            if (first("gfd_contracts", "user_id", str(me, "id"), "contract_status", "已签约") != null) return obj("status_code", "Gfd.01", "error_msg", "您已签约家庭医生");
            JsonObject k = JsonParser.parseString(r.need("contract_json")).getAsJsonObject();
            found("gfd_teams", "团队", "gfd_doctor_team_id", str(k, "gfd_doctor_team_id"));
            k.addProperty("user_id", str(me, "id"));
            k.addProperty("contract_status", "已签约");
            k.addProperty("sign_time", now("yyyy-MM-dd HH:mm:ss"));
            k.add("members", JsonParser.parseString(r.s("member_json").isEmpty() ? "[]" : r.s("member_json")));
            for (String picture : new String[]{"family_agent_id_card_picture_path_front", "family_agent_id_card_pciture_path_back"}) {
                if (!r.s(picture).isEmpty()) k.addProperty(picture, "/gfd/id-card/" + r.s(picture));
            }
            k.addProperty("id", IDS.incrementAndGet());
            table("gfd_contracts").add(k);
            return ok("id", str(k, "id"));
        });
        route(c + "update-contract", r -> {
            JsonObject me = r.user(), k = found("gfd_contracts", "签约", "user_id", str(me, "id"), "contract_status", "已签约");
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.need("contract_json")).getAsJsonObject().entrySet()) {
                if (!"id".equals(e.getKey())) k.add(e.getKey(), e.getValue());
            }
            if (!r.s("member_json").isEmpty()) k.add("members", JsonParser.parseString(r.s("member_json")));
            return ok("id", str(k, "id"));
        });
        route(c + "cancel-contract", r -> {
            JsonObject k = found("gfd_contracts", "签约", "user_id", r.uid(), "contract_status", "已签约");
            k.addProperty("contract_status", "已解约");
            k.addProperty("cancel_time", now("yyyy-MM-dd HH:mm:ss"));
            return ok("id", str(k, "id"));
        });

        // symptom guide
        String v = "/vitl-sign-api/webapi/Guidance/";
        route(v + "getBodyPart", r -> {
            Map<String, JsonObject> parts = new LinkedHashMap<>();
            for (JsonObject o : diseases(r.s("gender"))) {
                JsonObject p = parts.computeIfAbsent(str(o, "body_part"), k -> obj("bodyPart", k, "symptom", new JsonArray()));
                for (JsonElement s : o.getAsJsonArray("symptoms")) {
                    if (!p.getAsJsonArray("symptom").contains(s)) p.getAsJsonArray("symptom").add(s);
                }
            }
            return arr(parts.values());
        });
        route(v + "getDisease", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : diseases(r.s("gender"))) {
                for (JsonElement s : o.getAsJsonArray("symptoms")) {
                    if (s.getAsString().equals(r.need("symptom"))) out.add(obj("disease", str(o, "disease"), "department1", str(o, "department1")));
                }
            }
            return obj("diseases", out);
        });
        route(v + "getIntroduction", r -> {
            JsonObject o = first("diseases", "disease", r.need("disease"));
            return o == null || str(o, "introduction").isEmpty() ? new JsonPrimitive("") : obj("introduction", str(o, "introduction"));
        });
    }

    // -------------------------- indicators --------------------------

    private static List<JsonObject> latest(List<JsonObject> l) {
        l.sort((a, b) -> str(b, "checkTime").compareTo(str(a, "checkTime")));
        return l;
    }

    /** A record as the screens read it, with its status worked out from the values. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = obj("uniqueId", str(o, "uniqueId"), "checkTime", str(o, "checkTime"));
        String status;
        switch (str(o, "kind")) {
            case "bp": {
                double s = num(o, "sbp"), dd = num(o, "dbp");
                status = s <= 90 || dd <= 60 ? "低血压" : s < 120 && dd < 80 ? "理想血压" : s < 130 && dd < 85 ? "正常血压" : s < 140 && dd < 90 ? "正常高值" : "高血压";
                v.addProperty("sbp", s);
                v.addProperty("dbp", dd);
                v.addProperty("pulse", num(o, "pulse"));
                break;
            }
            case "glu": {
                double glu = num(o, "glu");
                int t = (int) num(o, "time_after_meal");
                status = glu < 3.9 ? "低血糖" : glu <= (t < 2 ? 6.1 : 7.8) ? "正常" : "偏高";
                v.addProperty("glu", glu);
                v.addProperty("itimeAfterMeal", t);
                v.addProperty("timeAfterMeal", t >= 1 && t <= GLU_TIMES.length ? GLU_TIMES[t - 1] : "");
                break;
            }
            case "hnw": {
                double h = num(o, "height"), w = num(o, "weight");
                double bmi = new BigDecimal(w / (h * h)).setScale(1, RoundingMode.HALF_UP).doubleValue();
                status = bmi < 18.5 ? "体重过低" : bmi < 23 ? "正常" : bmi < 25 ? "体重超重" : bmi < 30 ? "Ⅰ度肥胖" : bmi < 40 ? "Ⅱ度肥胖" : "Ⅲ度肥胖";
                v.addProperty("height", h);
                v.addProperty("weight", w);
                v.addProperty("bmi", bmi);
                break;
            }
            default: {
                double t = num(o, "temperature");
                status = t < 36 ? "低温" : t < 37 ? "正常" : t < 38 ? "低热" : t < 39 ? "中度发热" : t < 41 ? "高热" : "严重高热";
                v.addProperty("temperature", t);
            }
        }
        v.addProperty("status", status);
        return v;
    }

    private static double num(JsonObject o, String k) {
        return str(o, k).isEmpty() ? 0 : Double.parseDouble(str(o, k));
    }

    // -------------------------- health cards --------------------------

    /**
     * The caller's health cards whose field equals value (an empty value matches all): the cards
     * bound here and the medical cards bound to the account.
     */
    private static List<JsonObject> cards(StubServer.Req r, String field, String value) {
        String uid = r.uid();
        List<JsonObject> all = where("health_cards", "user_id", uid), out = new ArrayList<>();
        for (JsonObject c : where("cards", "user_id", uid)) {
            if (first("health_cards", "user_id", uid, "hospital_id", str(c, "hospital_id"), "medical_card_id", str(c, "medical_card_id")) == null) {
                all.add(obj("id", str(c, "id"), "hospital_id", str(c, "hospital_id"), "hospital_flag", str(c, "hospital_flag"), "health_card_id", str(c, "medical_card_id"),
                        "medical_card_id", str(c, "medical_card_id"), "name", str(c, "name"), "mobile", str(c, "phone"), "remark", str(c, "relation")));
            }
        }
        for (JsonObject c : all) {
            if (value.isEmpty() || value.equals(str(c, field))) out.add(c);
        }
        return out;
    }

    /** The reports of a type of the cards the request's bind_id names (all the caller's cards without one). */
    private static List<JsonObject> reports(StubServer.Req r, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cards(r, "id", r.s("bind_id"))) out.addAll(reports(c, type));
        return out;
    }

    /** Hide all but the first and last characters. */
    private static String hide(String s) {
        if (s.length() <= 2) return s.isEmpty() ? s : s.charAt(0) + "*";
        StringBuilder sb = new StringBuilder().append(s.charAt(0));
        for (int i = 2; i < s.length(); i++) sb.append('*');
        return sb.append(s.charAt(s.length() - 1)).toString();
    }

    private static JsonObject card(JsonObject c) {
        JsonObject o = c.deepCopy();
        for (String f : new String[]{"health_card_id", "name", "mobile", "remark"}) o.addProperty(f + "_hide", hide(str(c, f)));
        return o;
    }

    private static List<JsonObject> reports(JsonObject c, String type) {
        return where("reports", "hospital_id", str(c, "hospital_id"), "medical_card_id", str(c, "medical_card_id"), "report_type", type);
    }

    private static JsonObject item(JsonObject c, JsonObject rep, JsonObject i) {
        JsonObject o = i.deepCopy();
        o.addProperty("check_time", str(rep, "report_time"));
        o.addProperty("health_card_id", str(c, "health_card_id"));
        o.addProperty("unique_id", str(i, "item_eg_name") + "|" + str(i, "result_type"));
        JsonObject f = first("focus", "card", str(c, "id"), "item", str(o, "unique_id"));
        o.addProperty("focus_flag", f == null ? 0 : Integer.parseInt(str(f, "focus_flag")));
        o.addProperty("common_flag", 0);
        return o;
    }

    /** The latest result of every lab item of the card. */
    private static Map<String, JsonObject> items(JsonObject c) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject rep : reports(c, "jianyan")) {
            for (JsonElement e : rep.getAsJsonArray("items")) {
                JsonObject i = item(c, rep, e.getAsJsonObject());
                JsonObject old = out.get(str(i, "unique_id"));
                if (old == null || str(old, "check_time").compareTo(str(i, "check_time")) <= 0) out.put(str(i, "unique_id"), i);
            }
        }
        return out;
    }

    private static JsonArray big(List<JsonObject> reports, List<String> only) {
        JsonArray out = new JsonArray();
        for (JsonObject rep : reports) {
            if (only != null && !only.contains(str(rep, "id"))) continue;
            out.add(obj("random_id", str(rep, "id"), "bigitem_id", str(rep, "id"), "report_name", str(rep, "report_name"),
                    "lis_time", str(rep, "report_time"), "pac_time", str(rep, "report_time"), "flag", abnormal(rep) ? "1" : "0",
                    "image_seen", str(rep, "image_seen"), "image_result", str(rep, "image_result")));
        }
        return out;
    }

    private static boolean abnormal(JsonObject rep) {
        for (JsonElement e : rep.getAsJsonArray("items")) {
            if (!"normal".equals(str(e.getAsJsonObject(), "result_msg"))) return true;
        }
        return false;
    }

    private static JsonArray small(JsonObject c, JsonObject rep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rep.getAsJsonArray("items")) out.add(item(c, rep, e.getAsJsonObject()));
        return out;
    }

    // -------------------------- family doctors --------------------------

    private static JsonObject team(JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonObject doc : where("gfd_doctors", "gfd_doctor_team_id", str(t, "gfd_doctor_team_id"))) {
            JsonObject i = doc.deepCopy();
            i.addProperty("team_name", str(t, "team_name"));
            i.addProperty("area_name", str(t, "area_name"));
            i.addProperty("team_clinic", str(t, "team_clinic"));
            items.add(i);
            if ("1".equals(str(doc, "leader_flag"))) {
                o.addProperty("doctor_name", str(doc, "doctor_name"));
                o.addProperty("doctor_phone", str(doc, "doctor_phone"));
                o.addProperty("doctor_huanxin_id", str(doc, "doctor_huanxin_id"));
            }
        }
        o.add("team_items", items);
        return o;
    }

    private static JsonObject contract(JsonObject me) {
        JsonObject o = seed.getAsJsonObject("gfd_options").deepCopy();
        JsonObject k = first("gfd_contracts", "user_id", str(me, "id"), "contract_status", "已签约");
        o.addProperty("contract_status", k == null ? "未签约" : "已签约");
        if (k != null) {
            JsonObject data = without(k, "members", "user_id");
            data.addProperty("family_agent_id_card_number_hide", hide(str(k, "family_agent_id_card_number")));
            o.add("contract_data", data);
            JsonArray members = new JsonArray();
            for (JsonElement e : k.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("id_card_number_hide", hide(str(m, "id_card_number")));
                members.add(m);
            }
            o.add("member_data", members);
            o.add("teams_data", team(found("gfd_teams", "团队", "gfd_doctor_team_id", str(k, "gfd_doctor_team_id"))).get("team_items"));
        }
        return o;
    }

    private static List<JsonObject> diseases(String gender) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where("diseases")) {
            if (str(o, "gender").isEmpty() || gender.isEmpty() || str(o, "gender").equals(gender)) out.add(o);
        }
        return out;
    }
}
