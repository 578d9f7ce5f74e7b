/*
 * Stands in for the hospital information, notice, department, doctor and booking services of
 * patient-api, triage-api and new-dpim (LongDu, FuYi/HaoJiang and ZhongXin schedules and queues),
 * plus follows and the home page's task list. A small working replacement written from the app's
 * callers: schedules are made from each doctor's weekly shifts in seed.json for the days ahead,
 * and the numbers they hand out are kept here (a booked number is taken, a cancelled one is back).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.StubServer.*;

class Hospitals {

    static void routes() {
        String w = "/patient-api/webapi/", t = "/patient-api/triage-api/webapi/", d = "/new-dpim/webapi/hospital/";
        route(w + "information/get-hospital", r -> hospitals(r.s("hospital_id_list")));
        route(w + "information/get-hospital-by-ids", r -> hospitals(r.need("ids")));
        route(t + "notice/listNotice", r -> obj("list", arr(where("notices", "hospital_id", r.need("hospitalId", "hospital_id")))));
        route(w + "system-notice/get-list", r -> arr(where("system_notices", "type", r.need("type"))));
        route(w + "advertisement/get-index-roll-picture", r -> arr(where("system_notices", "type", "首页轮播")));
        route(w + "patient-task/list-new-task", r -> Payments.tasks(r.user()));

        // follows
        route(w + "user/get-follow-list", r -> {
            // The home page asks before anyone has logged in and expects an empty list then.
            JsonArray out = new JsonArray();
            JsonObject me = Accounts.byToken(r.token);
            for (JsonObject f : me == null ? new ArrayList<JsonObject>() : where("follows", "user_id", str(me, "id"))) {
                JsonObject u = person(str(f, "follow_id"), str(me, "id"));
                if (u != null && (!"DOCTOR".equals(r.s("category")) || "1".equals(str(u, "is_doctor")))) out.add(u);
            }
            return out;
        });
        route(w + "user/get-user-info-with-follow-by-key", r -> {
            String key = r.need("key"), me = r.uid();
            for (String table : new String[]{"doctors", "patients"}) {
                for (JsonObject o : where(table)) {
                    // The caller himself is found too: the app refuses to follow him.
                    if (key.equals(str(o, "phone")) || key.equals(str(o, "name")) || key.equals(str(o, "id"))) return person(str(o, "id"), me);
                }
            }
            throw new Fail("MSUser.14", "用户不存在");
        });
        route(w + "user/follow-user-by-id", r -> {
            String me = r.uid(), id = r.need("user_id");
            if (person(id, me) == null) throw new Fail("MSUser.14", "用户不存在");
            JsonObject f = first("follows", "user_id", me, "follow_id", id);
            if (f == null) f = insert("follows", obj("user_id", me, "follow_id", id));
            f.addProperty("remark", r.s("remark"));
            return ok("id", str(f, "id"));
        });
        route(w + "user/cancel-follow", r -> {
            JsonObject f = found("follows", "关注", "user_id", r.uid(), "follow_id", r.need("user_id"));
            delete("follows", f);
            return ok();
        });

        // departments, each hospital's shape of the same table
        route(w + "schedule/get-specialties-catalog-by-hospital", r -> departments(r.need("hospital_id"), "", "code", "children"));
        route("/patient-api/system-api/webapi/department/get-tree-outpatient", r -> departments(r.need("hospital_id", "hospitalId"), "", "id", "children"));
        route(d + "get-speciality-info", r -> obj("items", departments(r.need("hospital_id"), "", "code", "list")));

        // LongDu: numbered registrations by the patient himself
        route(w + "schedule/get-cycle-setting", r -> obj("register_day_num", str(found("hospitals", "医院", "id", r.need("hospital_id")), "register_day_num")));
        route(t + "sch-setting/get-cycle-setting", r -> obj("register_day_num", str(found("hospitals", "医院", "id", r.need("hospitalId", "hospital_id")), "register_day_num")));
        route(w + "doctor/get-sch-doctor-list", r -> {
            JsonArray out = new JsonArray();
            LocalDate day = LocalDate.parse(r.need("schedule_date"));
            for (JsonObject doc : doctors(r.need("hospital_id"), r.s("specialties_catalog_id"))) {
                for (JsonObject s : shifts(doc, day)) out.add(longDuDoctor(doc, s, r));
            }
            return out;
        });
        route(w + "doctor/get-doctor-info", r -> {
            JsonObject doc = found("doctors", "医生", "id", r.need("id"), "hospital_id", r.s("hospital_id"));
            return longDuDoctor(doc, null, r);
        });
        route(w + "doctor/get-sch-doctor-status", r -> {
            JsonObject doc = found("doctors", "医生", "id", r.need("doctor_id"), "hospital_id", r.s("hospital_id"));
            JsonObject s = shift(doc, LocalDate.parse(r.need("schedule_date")), r.need("shift"));
            JsonArray out = new JsonArray();
            for (int sn = 1; sn <= s.get("numbers").getAsInt(); sn++) {
                JsonObject reg = first("registers", "schedule_id", str(s, "schedule_id"), "sn", String.valueOf(sn), "status", "预约");
                if (reg == null) reg = first("registers", "schedule_id", str(s, "schedule_id"), "sn", String.valueOf(sn), "status", "待接诊");
                out.add(obj("id", String.valueOf(sn), "sn", String.valueOf(sn), "department_user_shift_id", str(s, "schedule_id"),
                        "register_status", reg == null ? "" : "已预约"));
            }
            return out;
        });
        route(w + "doctor/register", r -> {
            JsonObject me = r.user();
            JsonObject s = schedule(r.need("schedule_id"));
            String sn = r.need("id");
            if (Integer.parseInt(sn) < 1 || Integer.parseInt(sn) > s.get("numbers").getAsInt()) throw new Fail("Register.01", "没有这个号");
            if (first("registers", "schedule_id", str(s, "schedule_id"), "sn", sn, "status", "预约") != null
                    || first("registers", "schedule_id", str(s, "schedule_id"), "sn", sn, "status", "待接诊") != null) {
                throw new Fail("Register.02", "该号已被预约");
            }
            JsonObject reg = insert("registers", obj("hospital_id", str(s, "hospital_id"), "schedule_id", str(s, "schedule_id"), "doctor_id", str(s, "doctor_id"),
                    "sn", sn, "shift", str(s, "shift"), "patient_id", str(me, "id"), "user_id", str(me, "id"), "patient_name", str(me, "name"),
                    "patient_phone", str(me, "phone"), "status", "预约", "register_time", now("yyyy-MM-dd HH:mm:ss"),
                    "advice_time", str(s, "date") + " " + str(s, "bgn")));
            return obj("last_insert_id", str(reg, "id"));
        });
        route(w + "schedule/get-pre-visit-info-by-register-id", r -> {
            JsonObject reg = found("registers", "预约", "id", r.need("id"), "user_id", r.uid());
            JsonObject s = schedule(str(reg, "schedule_id"));
            JsonObject doc = first("doctors", "id", str(reg, "doctor_id"));
            JsonObject o = reg.deepCopy();
            o.addProperty("current_sn", str(reg, "sn"));
            o.addProperty("pre_sn", String.valueOf(ahead(reg)));
            o.addProperty("doctor_name", str(doc, "name"));
            o.addProperty("doctor_career_name", str(doc, "career_name"));
            o.addProperty("doctor_department_name", departmentName(doc));
            o.addProperty("doctor_room_name", str(doc, "room_name"));
            o.addProperty("hospital_name", str(first("hospitals", "id", str(s, "hospital_id")), "name"));
            return o;
        });
        route(w + "doctor/visit", r -> {
            JsonObject reg = found("registers", "预约", "id", r.need("id"), "user_id", r.uid());
            if (!"预约".equals(str(reg, "status"))) throw new Fail("Register.03", "当前状态不能取号");
            if (!str(reg, "advice_time").startsWith(LocalDate.now().toString())) throw new Fail("Register.04", "请于就诊当天取号");
            reg.addProperty("status", "待接诊");
            reg.addProperty("take_time", now("yyyy-MM-dd HH:mm:ss"));
            return ok("id", str(reg, "id"));
        });
        route(w + "schedule/cancel-register", r -> {
            JsonObject reg = found("registers", "预约", "id", r.need("register_id", "id"), "user_id", r.uid());
            if (!"预约".equals(str(reg, "status"))) throw new Fail("Register.03", "当前状态不能取消");
            reg.addProperty("status", "取消");
            return ok("id", str(reg, "id"));
        });

        // FuYi and HaoJiang: bookings by medical card into a shift's time periods, then take a number
        route(t + "queue/list-doctor-and-number-stat", r -> {
            LocalDate day = LocalDate.parse(r.need("schedule_date"));
            JsonArray list = new JsonArray();
            for (JsonObject doc : doctors(r.need("hospital_id", "hospitalId"), r.s("department_id"))) {
                JsonArray stats = new JsonArray();
                for (JsonObject s : shifts(doc, day)) {
                    JsonArray periods = new JsonArray();
                    int taken = 0;
                    for (JsonObject p : periods(s)) {
                        taken += p.get("taken").getAsInt();
                        if (p.get("taken").getAsInt() < p.get("count").getAsInt()) periods.add(p);
                    }
                    stats.add(obj("department_user_shift", userShift(s, doc), "registable", s.get("numbers").getAsInt() - taken, "period_list", periods));
                }
                if (stats.size() > 0) list.add(obj("doctor", fuYiDoctor(doc), "queue_stat_info", stats));
            }
            return obj("list", page(list, r));
        });
        route(t + "queue/book", r -> {
            String me = r.uid();
            JsonObject card = found("cards", "就诊卡", "user_id", me, "hold_user_id", r.need("patient_id"));
            JsonObject s = schedule(r.need("shift_id"));
            String time = r.need("time");
            JsonObject period = null;
            for (JsonObject p : periods(s)) {
                if (str(p, "value").equals(time)) period = p;
            }
            if (period == null || period.get("taken").getAsInt() >= period.get("count").getAsInt()) throw new Fail("Queue.01", "该时段已约满");
            if (first("registers", "schedule_id", str(s, "schedule_id"), "card_id", str(card, "id"), "status", "已预约") != null) {
                throw new Fail("Queue.02", "该就诊人已预约此班次");
            }
            JsonObject reg = insert("registers", obj("hospital_id", str(s, "hospital_id"), "schedule_id", str(s, "schedule_id"), "doctor_id", str(s, "doctor_id"),
                    "shift", str(s, "shift"), "time", time, "card_id", str(card, "id"), "patient_id", str(card, "hold_user_id"), "user_id", me,
                    "patient_name", str(card, "name"), "status", "已预约", "register_time", now("yyyy-MM-dd HH:mm:ss"),
                    "advice_time", str(period, "begin_date_time"), "channel_id", r.s("channel_id")));
            return obj("last_insert_id", str(reg, "id"));
        });
        route(t + "queue/get-book", r -> fuYiOrder(found("registers", "预约", "id", r.need("register_id"), "user_id", r.uid())));
        route(t + "queue/cancel-book", r -> {
            JsonObject reg = found("registers", "预约", "id", r.need("register_id"), "user_id", r.uid());
            if (!"已预约".equals(str(reg, "status"))) throw new Fail("Queue.03", "当前状态不能取消");
            reg.addProperty("status", "已取消");
            return ok("id", str(reg, "id"));
        });
        route(t + "queue/take-num", r -> {
            JsonObject reg = found("registers", "预约", "id", r.need("register_id"), "user_id", r.uid());
            if (!"已预约".equals(str(reg, "status"))) throw new Fail("Queue.04", "当前状态不能取号");
            if (!str(reg, "advice_time").startsWith(LocalDate.now().toString())) throw new Fail("Queue.05", "请于就诊当天取号");
            int sn = 1;
            for (JsonObject o : where("registers", "schedule_id", str(reg, "schedule_id"))) {
                if (!str(o, "sn").isEmpty()) sn = Math.max(sn, Integer.parseInt(str(o, "sn")) + 1);
            }
            reg.addProperty("sn", String.valueOf(sn));
            reg.addProperty("status", "候诊中");
            reg.addProperty("take_number_type", r.s("take_number_type"));
            return fuYiOrder(reg);
        });
        route(t + "queue/listFamilyBookAdd", r -> {
            JsonArray list = new JsonArray();
            // patientId is the account's own user id; register_time_* filter by order date, visit_time_* by visit date
            boolean ordered = !r.s("register_time_begin").isEmpty();
            String from = r.any("register_time_begin", "visit_time_begin"), to = r.any("register_time_end", "visit_time_end");
            for (JsonObject reg : where("registers", "user_id", r.uid(), "hospital_id", r.any("hospitalId", "hospital_id"))) {
                if (str(reg, "card_id").isEmpty()) continue;
                String day = str(reg, ordered ? "register_time" : "advice_time").substring(0, 10);
                if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
                JsonObject o = fuYiOrder(reg);
                JsonObject shift = o.getAsJsonObject("user_shift"), period = o.getAsJsonObject("detailed").getAsJsonObject("period");
                list.add(obj("id", str(reg, "id"), "status", str(reg, "status"), "departmentName", str(shift, "department_name"),
                        "doctorName", str(shift, "doctor_name"), "beginDateTime", str(period, "begin_date_time"), "endDateTime", str(period, "end_date_time"),
                        "shortString", str(period, "short_string"), "patientUserName", str(reg, "patient_name"),
                        "phone", str(o.getAsJsonObject("patient"), "phone"), "hospital_id", str(reg, "hospital_id")));
            }
            return obj("list", list);
        });

        // ZhongXin: half-hour slots, one patient each, booked through new-dpim
        route(d + "get-schedule-info", r -> {
            JsonObject dep = found("departments", "科室", "code", r.need("speciality_code"));
            JsonArray items = new JsonArray();
            for (JsonObject doc : doctors(str(dep, "hospital_id"), str(dep, "code"))) {
                JsonArray days = new JsonArray();
                int total = Integer.parseInt(str(first("hospitals", "id", str(doc, "hospital_id")), "register_day_num"));
                for (int i = 0; i <= total; i++) {
                    LocalDate day = LocalDate.now().plusDays(i);
                    JsonObject o = obj("ScheduleDate", day.toString(), "Week", "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1),
                            "AMScheduleTime", "", "PMScheduleTime", "", "AMCount", 0, "PMCount", 0);
                    for (JsonObject s : shifts(doc, day)) {
                        List<String> free = new ArrayList<>();
                        for (JsonObject p : periods(s)) {
                            if (p.get("taken").getAsInt() < p.get("count").getAsInt()) free.add(str(p, "value"));
                        }
                        String half = "上午".equals(str(s, "shift")) ? "AM" : "PM";
                        o.addProperty(half + "ScheduleTime", String.join(";", free));
                        o.addProperty(half + "Count", free.size());
                    }
                    if (o.get("AMCount").getAsInt() + o.get("PMCount").getAsInt() > 0) days.add(o);
                }
                items.add(obj("DoctorCode", str(doc, "id"), "DoctorName", str(doc, "name"), "ClinicName", departmentName(doc),
                        "ClinicTime", str(doc, "clinic_time"), "Status", days.size() > 0 ? "可预约" : "约满", "ScheduleList", days));
            }
            return obj("name", str(dep, "name"), "items", items);
        });
        route(d + "book", r -> {
            String me = r.uid();
            JsonObject card = found("cards", "就诊卡", "user_id", me, "medical_card_id", r.need("patient_id"));
            JsonObject doc = found("doctors", "医生", "id", r.need("doctor_code"));
            LocalDate day = LocalDate.parse(r.need("date"));
            String time = r.need("time");
            JsonObject slot = null, sched = null;
            for (JsonObject s : shifts(doc, day)) {
                for (JsonObject p : periods(s)) {
                    if (str(p, "value").equals(time)) {
                        slot = p;
                        sched = s;
                    }
                }
            }
            if (slot == null || slot.get("taken").getAsInt() >= slot.get("count").getAsInt()) throw new Fail("Book.01", "该时段已约满");
            int sn = 1;
            for (JsonObject o : where("registers", "schedule_id", str(sched, "schedule_id"))) sn = Math.max(sn, Integer.parseInt(str(o, "sn")) + 1);
            JsonObject reg = insert("registers", obj("hospital_id", str(doc, "hospital_id"), "schedule_id", str(sched, "schedule_id"), "doctor_id", str(doc, "id"),
                    "shift", str(sched, "shift"), "time", time, "sn", String.valueOf(sn), "card_id", str(card, "id"), "patient_id", str(card, "medical_card_id"),
                    "user_id", me, "patient_name", r.any("patient_name").isEmpty() ? str(card, "name") : r.s("patient_name"),
                    "patient_phone", r.any("patient_mobile").isEmpty() ? str(card, "phone") : r.s("patient_mobile"), "status", "预约挂号成功",
                    "register_time", now("yyyy-MM-dd HH:mm:ss"), "advice_time", str(slot, "begin_date_time")));
            reg.addProperty("bill_code", "ZX" + str(reg, "id"));
            return obj("bill_code", str(reg, "bill_code"));
        });
        route(d + "get-book-info-one", r -> obj("item", zhongXinOrder(found("registers", "预约", "bill_code", r.need("bill_code"), "user_id", r.uid()))));
        route(d + "get-book-info", r -> {
            JsonArray items = new JsonArray();
            String from = r.s("time_begin"), to = r.s("time_end");
            for (JsonObject reg : where("registers", "user_id", r.uid())) {
                if (str(reg, "bill_code").isEmpty()) continue;
                String day = ("0".equals(r.s("time_flag")) ? str(reg, "register_time") : str(reg, "advice_time")).substring(0, 10);
                if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
                items.add(zhongXinOrder(reg));
            }
            return obj("items", items);
        });
        route(d + "cancle-book", r -> {
            JsonObject reg = found("registers", "预约", "id", r.need("bill_id"), "user_id", r.uid());
            if (!"预约挂号成功".equals(str(reg, "status"))) throw new Fail("Book.02", "当前状态不能取消");
            reg.addProperty("status", "已取消");
            return ok("bill_code", str(reg, "bill_code"));
        });
    }

    static JsonArray hospitals(String ids) {
        JsonArray out = new JsonArray();
        List<String> wanted = Arrays.asList(ids.split(","));
        for (JsonObject h : where("hospitals")) {
            if (ids.isEmpty() || wanted.contains(str(h, "id"))) out.add(h);
        }
        return out;
    }

    /** A doctor or patient as the follow screens show them, with is_follow for the caller. */
    static JsonObject person(String id, String me) {
        JsonObject doc = first("doctors", "id", id), p = doc == null ? first("patients", "id", id) : null;
        if (doc == null && p == null) return null;
        JsonObject o = doc != null ? doc : p, f = first("follows", "user_id", me, "follow_id", id);
        return obj("user_id", id, "dpim_user_id", str(o, "dpim_user_id"), "huanxin_id", str(o, "huanxin_id"), "remark", str(f, "remark"),
                "nick_name", str(o, "name"), "real_name", str(o, "name"), "department", doc == null ? "" : departmentName(doc),
                "contact_phone", str(o, "phone"), "gender", str(o, "gender_code"),
                "is_doctor", doc == null ? 0 : 1, "is_follow", f != null);
    }

    /** One hospital's departments as a tree: the top ones (no parent) with their children. */
    static JsonArray departments(String hospital, String parent, String idField, String childField) {
        JsonArray out = new JsonArray();
        for (JsonObject dep : where("departments", "hospital_id", hospital)) {
            if (!str(dep, "parent").equals(parent)) continue;
            JsonArray children = parent.isEmpty() ? departments(hospital, str(dep, "code"), idField, childField) : new JsonArray();
            List<String> ids = new ArrayList<>();
            ids.add(str(dep, "code"));
            for (JsonElement c : children) ids.add(str(c.getAsJsonObject(), idField));
            out.add(obj(idField, str(dep, "code"), "name", str(dep, "name"), "info", str(dep, "info"),
                    "department_ids", String.join(",", ids), childField, children));
        }
        return out;
    }

    static String departmentName(JsonObject doc) {
        return str(first("departments", "code", str(doc, "department"), "hospital_id", str(doc, "hospital_id")), "name");
    }

    /** Doctors of a hospital in a department or in its sub-departments. */
    static List<JsonObject> doctors(String hospital, String department) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject doc : where("doctors", "hospital_id", hospital)) {
            JsonObject dep = first("departments", "code", str(doc, "department"), "hospital_id", hospital);
            if (department.isEmpty() || department.equals(str(doc, "department")) || department.equals(str(dep, "parent"))) out.add(doc);
        }
        return out;
    }

    // -------------------------- schedules --------------------------

    /** The doctor's shifts on a day within the hospital's booking window, each with its schedule id. */
    static List<JsonObject> shifts(JsonObject doc, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject h = first("hospitals", "id", str(doc, "hospital_id"));
        if (day.isBefore(LocalDate.now()) || day.isAfter(LocalDate.now().plusDays(Integer.parseInt(str(h, "register_day_num"))))) return out;
        for (JsonElement e : doc.getAsJsonArray("shifts")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (!str(s, "weekdays").contains(String.valueOf(day.getDayOfWeek().getValue()))) continue;
            s.addProperty("date", day.toString());
            s.addProperty("doctor_id", str(doc, "id"));
            s.addProperty("hospital_id", str(doc, "hospital_id"));
            s.addProperty("schedule_id", str(doc, "id") + "-" + day.toString().replace("-", "") + "-" + ("上午".equals(str(s, "shift")) ? "AM" : "PM"));
            out.add(s);
        }
        return out;
    }

    static JsonObject shift(JsonObject doc, LocalDate day, String shift) {
        for (JsonObject s : shifts(doc, day)) {
            if (str(s, "shift").equals(shift)) return s;
        }
        throw new Fail("Schedule.01", "该医生当天没有这个班次");
    }

    /** A schedule from its id: doctor-yyyyMMdd-AM|PM. */
    static JsonObject schedule(String id) {
        String[] p = id.split("-");
        if (p.length == 3) {
            JsonObject doc = first("doctors", "id", p[0]);
            if (doc != null) {
                LocalDate day = LocalDate.parse(p[1].substring(0, 4) + "-" + p[1].substring(4, 6) + "-" + p[1].substring(6));
                for (JsonObject s : shifts(doc, day)) {
                    if (str(s, "schedule_id").equals(id)) return s;
                }
            }
        }
        throw new Fail("Schedule.01", "排班不存在或已过期");
    }

    /** The shift cut in periods of "minutes" (default 60), its numbers shared out, with how many are taken. */
    static List<JsonObject> periods(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        LocalTime bgn = LocalTime.parse(str(s, "bgn")), end = LocalTime.parse(str(s, "end"));
        int minutes = s.has("minutes") ? s.get("minutes").getAsInt() : 60, n = (int) (Duration.between(bgn, end).toMinutes() / minutes);
        int numbers = s.get("numbers").getAsInt();
        for (int i = 0; i < n; i++) {
            LocalTime a = bgn.plusMinutes((long) i * minutes), b = a.plusMinutes(minutes);
            String value = a + "-" + b;
            int taken = 0;
            for (JsonObject reg : where("registers", "schedule_id", str(s, "schedule_id"), "time", value)) {
                if (!str(reg, "status").contains("取消")) taken++;
            }
            out.add(obj("value", value, "short_string", value, "begin_date_time", str(s, "date") + " " + a, "end_date_time", str(s, "date") + " " + b,
                    "count", numbers / n + (i < numbers % n ? 1 : 0), "taken", taken));
        }
        return out;
    }

    /** Patients with a number taken before this one on the same schedule, not yet seen. */
    static int ahead(JsonObject reg) {
        int n = 0;
        for (JsonObject o : where("registers", "schedule_id", str(reg, "schedule_id"))) {
            String st = str(o, "status");
            if (("待接诊".equals(st) || "候诊中".equals(st)) && !str(o, "sn").isEmpty() && Integer.parseInt(str(o, "sn")) < Integer.parseInt(str(reg, "sn"))) n++;
        }
        return n;
    }

    private static JsonObject longDuDoctor(JsonObject doc, JsonObject s, StubServer.Req r) {
        JsonObject me = Accounts.byToken(r.token);
        return obj("doctor_id", str(doc, "id"), "doctor_name", str(doc, "name"), "name", str(doc, "name"), "career_name", str(doc, "career_name"),
                "doctor_career_name", str(doc, "career_name"), "department_name", departmentName(doc), "doctor_department_name", departmentName(doc),
                "doctor_gender", str(doc, "gender_code"), "remark", str(doc, "good_at"), "room_name", str(doc, "room_name"),
                "doctor_room_name", str(doc, "room_name"), "hospital_name", str(first("hospitals", "id", str(doc, "hospital_id")), "name"),
                "hospital_local", str(first("hospitals", "id", str(doc, "hospital_id")), "address"),
                "shift", str(s, "shift"), "bgn", str(s, "bgn"), "end", str(s, "end"),
                "is_follow", me != null && first("follows", "user_id", str(me, "id"), "follow_id", str(doc, "id")) != null);
    }

    private static JsonObject fuYiDoctor(JsonObject doc) {
        return obj("id", str(doc, "id"), "name", str(doc, "name"), "career_name", str(doc, "career_name"), "gender_code", str(doc, "gender_code"),
                "good_at", str(doc, "good_at"), "introduction", str(doc, "introduction"), "department_name", departmentName(doc),
                "avatar_url", str(doc, "id") + ".png");
    }

    private static JsonObject userShift(JsonObject s, JsonObject doc) {
        JsonObject h = first("hospitals", "id", str(doc, "hospital_id"));
        return obj("id", str(s, "schedule_id"), "shift", str(s, "shift"), "department_name", departmentName(doc), "doctor_name", str(doc, "name"),
                "room_name", str(doc, "room_name"), "room_address", str(doc, "room_name"), "hospital", obj("id", str(h, "id"), "name", str(h, "name")),
                "doctor", fuYiDoctor(doc));
    }

    private static JsonObject fuYiOrder(JsonObject reg) {
        JsonObject s = scheduleOrNull(str(reg, "schedule_id")), doc = first("doctors", "id", str(reg, "doctor_id"));
        JsonObject card = first("cards", "id", str(reg, "card_id"));
        String date = str(reg, "advice_time").substring(0, 10), time = str(reg, "time");
        JsonObject shift = s != null ? userShift(s, doc) : obj("id", str(reg, "schedule_id"), "shift", str(reg, "shift"), "department_name", departmentName(doc),
                "doctor_name", str(doc, "name"), "room_name", str(doc, "room_name"), "room_address", str(doc, "room_name"),
                "hospital", obj("id", str(doc, "hospital_id"), "name", str(first("hospitals", "id", str(doc, "hospital_id")), "name")), "doctor", fuYiDoctor(doc));
        return obj("id", str(reg, "id"), "status", str(reg, "status"), "sn", str(reg, "sn"), "shift_id", str(reg, "schedule_id"),
                "advice_time", str(reg, "advice_time"), "front_count", str(reg, "sn").isEmpty() ? "" : String.valueOf(ahead(reg)),
                "patient", obj("id", str(card, "medical_card_id"), "medical_card_id", str(card, "medical_card_id"), "name", str(card, "name"), "phone", str(card, "phone"),
                        "gender_name", str(card, "sex")),
                "user_shift", shift, "detailed", obj("period", obj("begin_date_time", date + " " + time.split("-")[0],
                        "end_date_time", date + " " + time.substring(time.indexOf('-') + 1), "short_string", time)));
    }

    private static JsonObject scheduleOrNull(String id) {
        try {
            return schedule(id);
        } catch (Fail f) {
            return null;
        }
    }

    private static JsonObject zhongXinOrder(JsonObject reg) {
        JsonObject doc = first("doctors", "id", str(reg, "doctor_id")), card = first("cards", "id", str(reg, "card_id"));
        return obj("bill_code", str(reg, "bill_code"), "bill_id", str(reg, "id"), "bill_status", str(reg, "status"), "schedule_id", str(reg, "schedule_id"),
                "advice_time", str(reg, "advice_time").substring(0, 10) + " " + str(reg, "time"), "department", departmentName(doc),
                "doctor_name", str(doc, "name"), "order_time", str(reg, "register_time"), "patient_card_number", str(card, "medical_card_id"),
                "patient_phone", str(reg, "patient_phone"), "patient_gender", str(card, "sex"), "queue_sn", str(reg, "sn"),
                "room_address", str(doc, "room_name"), "patient_name", str(reg, "patient_name"));
    }

    /** page_num (from 1) and page_size of a list; page_size 0 or absent means all. */
    static JsonArray page(JsonArray all, StubServer.Req r) {
        int size = r.s("page_size").isEmpty() ? 0 : Integer.parseInt(r.s("page_size"));
        int num = r.s("page_num").isEmpty() ? 1 : Integer.parseInt(r.s("page_num"));
        if (size <= 0) return all;
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) out.add(all.get(i));
        return out;
    }
}
