/*
 * Stands in for cloud-film-api (a patient's imaging films, bills to buy them, share tokens,
 * preview time, expert doctors and their diagnosis orders) and for the blog's posts. A small
 * working replacement written from the app's callers: films and doctors come from seed.json,
 * bills, orders, tokens and preview seconds are kept here. Bills are paid through payment-api.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static stubserver.StubServer.*;

class Films {

    /** The equipment of a doctor category (0 plain radiography, 1 CT, 2 MR): the films it reads. */
    private static final String[] ARMARIUM = {"DR", "CT", "MR"};

    static void routes() {
        String f = "/cloud-film-api/webapi/";
        // a film that must stay recent gives its age in days: its dates are that many days ago
        for (JsonObject o : where("films")) {
            if (!o.has("days_ago")) continue;
            String day = LocalDate.now().minusDays(o.get("days_ago").getAsLong()).toString();
            for (String k : new String[]{"check_time", "submit_time", "assess_time"}) o.addProperty(k, day + str(o, k).substring(10));
        }
        route(f + "common/get-reports", r -> {
            String card = r.need("patient_id"), me = r.uid(), kind = r.s("doctor_category");
            String hospital = str(found("cards", "就诊卡", "user_id", me, "hospital_id", r.s("hospital_id"), "medical_card_id", card), "hospital_id");
            JsonArray out = new JsonArray();
            for (JsonObject o : where("films", "hospital_id", hospital, "patient_id", card, "type", r.s("type"),
                    "armarium_type", kind.isEmpty() ? "" : ARMARIUM[Integer.parseInt(kind)])) {
                String day = str(o, "check_time").substring(0, 10);
                if (!r.s("start_day").isEmpty() && day.compareTo(r.s("start_day")) < 0 || !r.s("end_day").isEmpty() && day.compareTo(r.s("end_day")) > 0) continue;
                out.add(view(o, me));
            }
            return out;
        });
        route(f + "common/get-image", r -> view(mine(r, r.need("image_id")), r.uid()));
        route(f + "common/create-token", r -> {
            String[] data = r.need("data").split(",");
            JsonObject film = mine(r, data[data.length - 1]);
            JsonObject t = insert("film_tokens", obj("token", UUID.randomUUID().toString().replace("-", ""), "image_id", str(film, "image_id"),
                    "tag", r.s("tag"), "user_id", r.uid()));
            JsonArray out = new JsonArray();
            out.add(str(t, "token"));
            return out;
        });
        route(f + "common/get-image-by-token", r -> {
            JsonObject t = found("film_tokens", "胶片", "token", r.need("token"));
            return view(found("films", "胶片", "image_id", str(t, "image_id")), str(t, "user_id"));
        });
        route(f + "preview/update-seconds", r -> {
            JsonObject film = mine(r, r.need("image_id"));
            JsonObject p = first("film_previews", "user_id", r.uid(), "image_id", str(film, "image_id"));
            if (p == null) p = insert("film_previews", obj("user_id", r.uid(), "image_id", str(film, "image_id"), "seconds", "0"));
            p.addProperty("seconds", String.valueOf(Integer.parseInt(str(p, "seconds")) + Integer.parseInt(r.need("preview_second"))));
            return ok("preview_seconds", left(r.uid(), film));
        });

        // bills for films
        route(f + "bill/create-bill", r -> {
            String me = r.uid();
            BigDecimal price = BigDecimal.ZERO, current = BigDecimal.ZERO;
            for (String id : r.need("image_ids").split(",")) {
                JsonObject film = mine(r, id);
                if (purchased(me, id)) throw new Fail("Film.01", "胶片已购买：" + str(film, "check_item"));
                price = price.add(new BigDecimal(str(film, "price_yuan")));
                current = current.add(new BigDecimal(str(film, "current_price_yuan")));
            }
            JsonObject b = insert("film_bills", obj("user_id", me, "image_ids", r.s("image_ids"), "price", price.toPlainString(),
                    "total", current.toPlainString(), "status", "待支付", "create_time", now("yyyy-MM-dd HH:mm:ss")));
            b.addProperty("bill_code", "FB" + str(b, "id"));
            return bill(b);
        });
        route(f + "bill/create-pay-bill", r -> {
            JsonObject b = found("film_bills", "账单", "bill_code", r.need("bill_code"), "user_id", r.uid());
            if ("待支付".equals(str(b, "status"))) b.addProperty("status", "预支付");
            return bill(b);
        });
        route(f + "bill/get-bill", r -> bill(found("film_bills", "账单", "bill_code", r.need("bill_code"), "user_id", r.uid())));
        route(f + "bill/cancel-bill", r -> {
            JsonObject b = found("film_bills", "账单", "bill_code", r.need("bill_code"), "user_id", r.uid());
            if ("已支付".equals(str(b, "status"))) throw new Fail("Film.02", "已支付的账单不能取消");
            b.addProperty("status", "已取消");
            return bill(b);
        });
        route(f + "bill/get-my-bills", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : where("film_bills", "user_id", r.uid())) {
                if (r.s("bill_status").isEmpty() || r.s("bill_status").equals(shown(b))) out.add(bill(b));
            }
            return out;
        });

        // expert doctors and their diagnosis orders
        route(f + "professional/get-doctors", r -> arr(where("film_doctors", "category", r.s("category"))));
        route(f + "professional/get-doctor/", r -> found("film_doctors", "医生", "id", r.tail(f + "professional/get-doctor/")));
        route(f + "professional/get-doctor-avatar/", r -> png(r.tail(f + "professional/get-doctor-avatar/")));
        route(f + "order/state", r -> {
            String me = r.uid();
            for (JsonObject o : where("film_orders", "user_id", me)) {
                if ("等待支付".equals(shown(o))) return obj("status_code", "1", "info", "您有未支付的诊断订单，请先支付或取消");
            }
            return obj("status_code", "0");
        });
        route(f + "order/find-price", r -> {
            JsonObject doc = found("film_doctors", "医生", "id", r.need("doctorId"));
            return obj("price_yuan", str(doc, "price_yuan"), "current_price_yuan", str(doc, "current_price_yuan"));
        });
        route(f + "order/insert", r -> {
            JsonObject film = mine(r, r.need("imageId")), doc = found("film_doctors", "医生", "id", r.need("doctorId"));
            JsonObject o = insert("film_orders", obj("user_id", r.uid(), "image_id", str(film, "image_id"), "doctor_id", str(doc, "id"),
                    "type", r.s("type"), "price", str(doc, "price_yuan"), "total", str(doc, "current_price_yuan"), "status", "待支付",
                    "diagnosis_status", "待诊断", "create_time", now("yyyy-MM-dd HH:mm:ss")));
            o.addProperty("bill_code", "FO" + str(o, "id"));
            return obj("order_code", str(o, "bill_code"));
        });
        route(f + "order/create-pay-bill", r -> {
            JsonObject o = order(r, r.need("order_code", "orderId"));
            if ("待支付".equals(str(o, "status"))) o.addProperty("status", "预支付");
            return bill(o);
        });
        route(f + "order/get-by-user", r -> bill(order(r, r.need("orderId", "order_code"))));
        route(f + "order/cancel-order", r -> {
            JsonObject o = order(r, r.need("orderId", "order_code"));
            if ("已支付".equals(str(o, "status"))) throw new Fail("Film.02", "已支付的订单不能取消");
            o.addProperty("status", "已取消");
            return bill(o);
        });
        route(f + "order/get-my-bills", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> all = where("film_bills", "user_id", r.uid());
            all.addAll(where("film_orders", "user_id", r.uid()));
            all.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
            for (JsonObject o : all) {
                if (r.s("bill_status").isEmpty() || r.s("bill_status").equals(shown(o))) out.add(bill(o));
            }
            return out;
        });
        route(f + "order/get-order", r -> {
            JsonObject o = order(r, r.need("orderId")), film = first("films", "image_id", str(o, "image_id"));
            return obj("cloud_film_order", obj("image_id", str(o, "image_id"), "diagnosis", str(o, "diagnosis"), "performance", str(o, "performance"),
                    "finish_time", str(o, "finish_time")), "order_other_vo", base(film));
        });

        // blog posts about films
        route("/wp-json/wp/v2/posts", r -> {
            JsonArray all = new JsonArray();
            // Posts are kept only when their category equals the whole categories parameter as one
            // string, and they stay in seed order; the WordPress REST API reads categories as a
            // comma-separated list of ids and by default sorts posts by date, newest first.
            for (JsonObject p : where("posts", "category", r.s("categories"))) {
                all.add(obj("id", str(p, "id"), "link", "https://blog.health-app.example/" + str(p, "slug"), "post_view_count", str(p, "views"),
                        "title", obj("rendered", str(p, "title")),
                        "_links", obj("wp:featuredmedia", arr(Arrays.asList(obj("href", "https://blog.health-app.example/wp-json/wp/v2/media/" + str(p, "id")))))));
            }
            // per_page defaults to 10 as in WordPress, but no upper limit is checked here, while
            // WordPress rejects a per_page above 100.
            int offset = r.s("offset").isEmpty() ? 0 : Integer.parseInt(r.s("offset")), n = r.s("per_page").isEmpty() ? 10 : Integer.parseInt(r.s("per_page"));
            JsonArray out = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + n); i++) out.add(all.get(i));
            return out;
        });
        // The media item holds only id and guid, while the WordPress media endpoint also returns
        // fields such as source_url and media_details.
        route("/wp-json/wp/v2/media/", r -> {
            JsonObject p = found("posts", "文章", "id", r.tail("/wp-json/wp/v2/media/"));
            return obj("id", str(p, "id"), "guid", obj("rendered", "https://blog.health-app.example/wp-content/uploads/" + str(p, "id") + ".png"));
        });
        route("/wp-content/uploads/", r -> png(r.tail("/wp-content/uploads/").replace(".png", "")));
    }

    /** One of the caller's films (the film's card is bound by the caller). */
    private static JsonObject mine(StubServer.Req r, String imageId) {
        JsonObject film = found("films", "胶片", "image_id", imageId);
        found("cards", "胶片", "user_id", r.uid(), "hospital_id", str(film, "hospital_id"), "medical_card_id", str(film, "patient_id"));
        return film;
    }

    private static JsonObject order(StubServer.Req r, String code) {
        return found("film_orders", "订单", "bill_code", code, "user_id", r.uid());
    }

    static boolean purchased(String uid, String imageId) {
        for (JsonObject b : where("film_bills", "user_id", uid, "status", "已支付")) {
            if (Arrays.asList(str(b, "image_ids").split(",")).contains(imageId)) return true;
        }
        return false;
    }

    private static String left(String uid, JsonObject film) {
        JsonObject p = first("film_previews", "user_id", uid, "image_id", str(film, "image_id"));
        return String.valueOf(Math.max(0, seed.get("film_preview_seconds").getAsInt() - (p == null ? 0 : Integer.parseInt(str(p, "seconds")))));
    }

    private static JsonObject base(JsonObject film) {
        JsonObject h = first("hospitals", "id", str(film, "hospital_id"));
        JsonObject o = without(film, "examination_report", "examination_show", "diagnosis", "price_yuan", "current_price_yuan", "days_ago");
        o.addProperty("hospital_name", str(h, "name"));
        o.addProperty("hospital_name_short", str(h, "short_name"));
        return o;
    }

    /** A film as the screens read it: its facts at the top and in patient_info, price and purchase in patient_info_ext, the report in image_info. */
    static JsonObject view(JsonObject film, String uid) {
        boolean bought = purchased(uid, str(film, "image_id"));
        JsonObject o = base(film);
        o.addProperty("purchased", bought);
        o.addProperty("price_yuan", str(film, "price_yuan"));
        o.addProperty("current_price_yuan", str(film, "current_price_yuan"));
        o.add("patient_info", base(film));
        o.add("patient_info_ext", obj("patient_info", base(film), "purchased", bought, "preview_seconds", left(uid, film),
                "price_yuan", str(film, "price_yuan"), "current_price_yuan", str(film, "current_price_yuan"),
                "remark", "未购买的影像可免费预览" + left(uid, film) + "秒，购买后可无限次查看。",
                "payRemark", "免费预览时间已用完，购买本影像（￥" + str(film, "current_price_yuan") + "）后可无限次查看。"));
        o.add("image_info", obj("image_url", "https://resource.health-app.example/his_image/film/" + str(film, "image_id") + ".png",
                "examination_report", str(film, "examination_report"), "examination_show", str(film, "examination_show"),
                "diagnosis", str(film, "diagnosis")));
        return o;
    }

    /** A film bill or a diagnosis order as XRayFilmPay. */
    private static JsonObject bill(JsonObject b) {
        boolean order = b.has("doctor_id");
        JsonArray items = new JsonArray();
        List<String> ids = Arrays.asList((order ? str(b, "image_id") : str(b, "image_ids")).split(","));
        for (String id : ids) items.add(view(found("films", "胶片", "image_id", id), str(b, "user_id")));
        JsonObject o = obj("bill_code", str(b, "bill_code"), "type_info", order ? "名医诊断" : "电子胶片", "bill_status", shown(b),
                "order_status", shown(b), "diagnosis_status", str(b, "diagnosis_status"), "total_bill_price_yuan", str(b, "total"),
                "pay_info", order ? "名医诊断：" + str(first("film_doctors", "id", str(b, "doctor_id")), "name") : "电子胶片：" + ids.size() + "例影像",
                "bill_price_yuan", str(b, "price"), "bill_current_price_yuan", str(b, "total"), "total_cost_yuan", str(b, "total"),
                "pay_in_online_payment_yuan", Payments.online(b, str(b, "user_id")).toPlainString(), "create_time", str(b, "create_time"));
        o.add("bill_items", items);
        if (order) o.add("order_items", items);
        return o;
    }

    /** A bill's or order's status as the screens name it: 等待支付, 完成 or 取消. */
    private static String shown(JsonObject b) {
        String s = str(b, "status");
        return "已支付".equals(s) ? "完成" : "已取消".equals(s) ? "取消" : "等待支付";
    }

    /** payment-api calls this when a bill is completed: a paid diagnosis order goes to the doctor. */
    static void paid(JsonObject b) {
        if (b.has("doctor_id")) b.addProperty("diagnosis_status", "诊断中");
    }
}
