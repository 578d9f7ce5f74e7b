/*
 * Stands in for the account services of patient-api (image and SMS captchas, register, login with
 * the RSA-encrypted login_info, check-login, logout, reset and change password, the patient record,
 * the user's QR and bar code pictures, the medical cards bound to the account) and for the SMS
 * gateway, whose outbox /stub/sms?phone= and /stub/captcha?phone= show the last code made.
 * A small working replacement written from the app's callers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import static stubserver.StubServer.*;

class Accounts {

    /** Last code per phone: {"phone","captcha_type","code"}. */
    static final Map<String, JsonObject> SMS = new HashMap<>();
    static final Map<String, JsonObject> IMAGES = new HashMap<>();
    /** token -> patient id */
    static final Map<String, String> TOKENS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static PrivateKey key;

    static void routes() {
        String u = "/patient-api/webapi/user/", hp = "/patient-api/webapi/hospital-patient/";
        route(hp + "get-image-captcha", r -> image(r.need("captcha_type"), r.need("phone")));
        route("/health-data-api/webapi/realNameAuth/getImageCaptcha", r -> image("RealNameAuth", r.need("phone")));
        route(hp + "send-sms-captcha", r -> {
            String type = r.need("captcha_type"), phone = r.need("phone");
            JsonObject p = first("patients", "phone", phone);
            if ("Register".equals(type) && p != null) throw new Fail("MSUser.04", "用户已存在");
            if ("ResetPassword".equals(type) && p == null) throw new Fail("MSUser.14", "用户不存在");
            return sms(type, phone, r.need("image_captcha"));
        });
        route(hp + "insert", r -> {
            String phone = r.need("phone");
            if (first("patients", "phone", phone) != null) throw new Fail("MSUser.04", "用户已存在");
            spend("Register", phone, r.need("captcha"));
            JsonObject p = insert("patients", obj("phone", phone, "password", decrypt(r.need("password")), "name", "",
                    "gender_code", "", "id_card_code", "", "contact_phone", ""));
            p.addProperty("huanxin_id", "p" + str(p, "id"));
            p.addProperty("huanxin_password", UUID.randomUUID().toString().substring(0, 8));
            p.addProperty("dpim_user_id", "dp" + str(p, "id"));
            return obj("id", str(p, "id"));
        });
        route(u + "login", r -> {
            JsonObject in = JsonParser.parseString(decrypt(r.need("login_info"))).getAsJsonObject();
            JsonObject p = first("patients", "phone", str(in, "account"));
            if (p == null) throw new Fail("MSUser.14", "用户不存在");
            if (str(p, "password").isEmpty()) throw new Fail("MSUser.15", "欢迎使用，请先重置密码");
            if (!str(p, "password").equals(str(in, "password"))) throw new Fail("MSUser.02", "用户名或密码不正确");
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, str(p, "id"));
            return userInfo(p, token);
        });
        route(u + "check-login", r -> userInfo(r.user(), r.token));
        route(u + "logout", r -> {
            r.user();
            TOKENS.remove(r.token);
            return ok();
        });
        route(u + "reset-password", r -> {
            String phone = r.need("phone");
            JsonObject p = first("patients", "phone", phone);
            if (p == null) throw new Fail("MSUser.14", "用户不存在");
            spend("ResetPassword", phone, r.need("captcha"));
            p.addProperty("password", decrypt(r.need("new_password")));
            TOKENS.values().removeIf(id -> id.equals(str(p, "id")));
            return ok();
        });
        route(u + "change-password", r -> {
            JsonObject p = r.user();
            if (!str(p, "password").equals(decrypt(r.need("old_password")))) throw new Fail("MSUser.02", "用户名或密码不正确");
            p.addProperty("password", decrypt(r.need("new_password")));
            TOKENS.values().removeIf(id -> id.equals(str(p, "id")));
            return ok();
        });
        route(hp + "get", r -> {
            JsonObject p = mine(r);
            return obj("id", str(p, "id"), "phone", str(p, "phone"), "name", str(p, "name"), "contact_phone", str(p, "contact_phone"),
                    "id_card_code", str(p, "id_card_code"), "gender_code", str(p, "gender_code"));
        });
        route(hp + "update", r -> {
            JsonObject p = mine(r);
            for (String f : new String[]{"name", "contact_phone", "id_card_code", "gender_code"}) {
                if (!r.s(f).isEmpty()) p.addProperty(f, r.s(f));
            }
            return ok("id", str(p, "id"));
        });
        route("/patient-api/webapi/qrcode/generate-qrcode-user-card", r -> {
            r.user();
            return png(r.need("user_id"));
        });
        route("/patient-api/webapi/qrcode/get-bar-code", r -> png(r.need("key")));

        // medical cards: the hospital's own record (his_cards) bound to the account (cards)
        route(u + "list-medical-card", r -> {
            String me = r.uid();
            List<String> ids = Arrays.asList(r.s("hospital_id_list").split(","));
            JsonArray list = new JsonArray();
            for (JsonObject c : where("cards", "user_id", me, "hospital_id", r.s("hospital_id"))) {
                if (r.s("hospital_id_list").isEmpty() || ids.contains(str(c, "hospital_id"))) list.add(c);
            }
            return obj("list", list);
        });
        route(u + "bind-medical-card", r -> {
            String hospital = r.need("hospital_id"), typed = r.need("medical_card_id");
            JsonObject his = null;
            for (JsonObject h : where("his_cards", "hospital_id", hospital)) {
                String id = str(h, "medical_card_id");
                if (id.equals(typed) || "3".equals(hospital) && id.length() == 12 && id.substring(3, 10).equals(typed)) his = h;
            }
            if (his == null) throw new Fail("Card.01", "就诊卡不存在");
            for (String f : new String[]{"name", "id_card_code", "phone"}) {
                if (!r.s(f).isEmpty() && !r.s(f).equalsIgnoreCase(str(his, f))) throw new Fail("Card.04", "就诊卡信息与医院登记的不一致");
            }
            return bind(r.user(), his, r.s("relation"));
        });
        route("/patient-api/system-api/webapi/user/create-medical-card", r -> {
            JsonObject me = r.user();
            String hospital = r.need("hospital_id"), relation = r.s("relation");
            JsonObject h = found("hospitals", "医院", "id", hospital);
            JsonObject his = first("his_cards", "hospital_id", hospital, "id_card_code", r.need("id_card_code").toUpperCase());
            if (his == null) {
                his = insert("his_cards", obj("hospital_id", hospital, "name", r.need("name"), "id_card_code", r.s("id_card_code").toUpperCase(),
                        "phone", r.need("phone"), "sex", r.s("gender_name"), "birth_date", r.s("birth_date"), "balance", "0", "deposit", "0"));
                his.addProperty("medical_card_id", str(h, "card_prefix") + str(his, "id"));
                his.addProperty("hold_user_id", "P" + str(his, "id"));
            }
            if ("本人".equals(relation)) {
                for (JsonObject c : where("cards", "user_id", str(me, "id"), "hospital_id", hospital, "relation", "本人")) delete("cards", c);
            }
            return bind(me, his, relation);
        });
        route(u + "unbind-medical-card", r -> {
            delete("cards", found("cards", "就诊卡", "user_id", r.uid(), "hospital_id", r.need("hospital_id"), "medical_card_id", r.need("medical_card_id")));
            return ok();
        });
        route(u + "getMedicalCard", r -> {
            JsonObject c = found("cards", "就诊卡", "user_id", r.uid(), "hospital_id", r.need("hospitalId"), "medical_card_id", r.need("medicalCardId"));
            JsonObject his = first("his_cards", "hospital_id", str(c, "hospital_id"), "medical_card_id", str(c, "medical_card_id"));
            if (his == null) throw new Fail("hyhis-patient-api.400.22", "就诊卡已失效，请重新绑卡");
            if (!str(his, "replaced_by").isEmpty()) throw new Fail("hyhis-patient-api.400.21", "就诊卡已换新卡，是否更新为新卡？");
            return c;
        });
        route(u + "updateMedicalCard", r -> {
            JsonObject c = found("cards", "就诊卡", "user_id", r.uid(), "hospital_id", r.need("hospitalId"), "medical_card_id", r.need("medicalCardId"));
            JsonObject his = found("his_cards", "就诊卡", "hospital_id", str(c, "hospital_id"), "medical_card_id", str(c, "medical_card_id"));
            JsonObject now = found("his_cards", "新卡", "hospital_id", str(c, "hospital_id"), "medical_card_id", str(his, "replaced_by"));
            c.addProperty("medical_card_id", str(now, "medical_card_id"));
            c.addProperty("card_number", str(now, "medical_card_id"));
            c.addProperty("hold_user_id", str(now, "hold_user_id"));
            return c;
        });
        route(u + "getMedicalCardPhone", r -> {
            r.user();
            JsonObject his = found("his_cards", "就诊卡", "hospital_id", r.need("hospitalId"), "medical_card_id", r.need("medicalCardId"));
            if (!str(his, "card_password").equals(r.need("password"))) throw new Fail("Card.05", "就诊卡密码错误");
            return new JsonPrimitive(str(his, "phone"));
        });
        route(u + "bindMedicalCardChenghai", r -> {
            JsonObject me = r.user(), his = null;
            for (JsonObject h : where("his_cards", "medical_card_id", r.need("medicalCardId"))) {
                if (!str(h, "card_password").isEmpty()) his = h;
            }
            if (his == null) throw new Fail("Card.01", "就诊卡不存在");
            if (!str(his, "card_password").equals(r.need("password"))) throw new Fail("Card.05", "就诊卡密码错误");
            spend("ChenghaiBindCard", str(his, "phone"), r.need("captcha"));
            return bind(me, his, r.s("relation"));
        });
    }

    /** Binds a hospital card to the account once. */
    private static JsonObject bind(JsonObject me, JsonObject his, String relation) {
        if (first("cards", "user_id", str(me, "id"), "hospital_id", str(his, "hospital_id"), "medical_card_id", str(his, "medical_card_id")) != null) {
            throw new Fail("Card.02", "该就诊卡已绑定");
        }
        return insert("cards", obj("user_id", str(me, "id"), "hospital_id", str(his, "hospital_id"), "medical_card_id", str(his, "medical_card_id"),
                "card_number", str(his, "medical_card_id"), "hold_user_id", str(his, "hold_user_id"), "name", str(his, "name"),
                "phone", str(his, "phone"), "sex", str(his, "sex"), "id_card_code", str(his, "id_card_code"), "relation", relation,
                "hospital_flag", str(first("hospitals", "id", str(his, "hospital_id")), "name")));
    }

    static JsonObject byToken(String token) {
        String id = token == null ? null : TOKENS.get(token);
        return id == null ? null : first("patients", "id", id);
    }

    /** The logged-in patient's own record: the id sent must be the caller's. */
    private static JsonObject mine(StubServer.Req r) {
        JsonObject p = r.user();
        if (!r.s("id").isEmpty() && !r.s("id").equals(str(p, "id"))) throw new Fail("MSUser.14", "用户不存在");
        return p;
    }

    private static JsonObject userInfo(JsonObject p, String token) {
        return obj("user_id", str(p, "id"), "access_token", token, "name", str(p, "name"), "phone", str(p, "phone"),
                "gender_code", str(p, "gender_code"), "id_card_code", str(p, "id_card_code"), "huanxin_id", str(p, "huanxin_id"),
                "huanxin_password", str(p, "huanxin_password"), "dpim_user_id", str(p, "dpim_user_id"));
    }

    // -------------------------- captchas --------------------------

    private static String code(int n, String chars) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    /** A new image code for the phone, drawn as a PNG. */
    static StubServer.Raw image(String type, String phone) {
        String c = code(4, "0123456789");
        IMAGES.put(phone, obj("phone", phone, "captcha_type", type, "code", c));
        return png(c);
    }

    /** Checks (and spends) the image code, then sends a new SMS code to the phone. */
    static JsonObject sms(String type, String phone, String imageCode) {
        JsonObject img = IMAGES.remove(phone);
        if (img == null || !str(img, "captcha_type").equals(type) || !str(img, "code").equalsIgnoreCase(imageCode)) {
            throw new Fail("Captcha.01", "图形验证码错误");
        }
        // No text message leaves here: the new six-digit code only replaces any earlier entry for
        // the phone in SMS, where spend and the outbox routes read it, whereas a real SMS gateway
        // delivers the code to the handset.
        SMS.put(phone, obj("phone", phone, "captcha_type", type, "code", code(6, "0123456789")));
        return ok("phone", phone);
    }

    /** Checks the SMS code last sent to the phone for this purpose; a right code is used up. */
    static void spend(String type, String phone, String code) {
        JsonObject s = SMS.get(phone);
        if (s == null || !str(s, "captcha_type").equals(type) || !str(s, "code").equals(code)) {
            throw new Fail("Captcha.02", "短信验证码错误");
        }
        SMS.remove(phone);
    }

    static JsonObject outbox(Map<String, JsonObject> box, String phone) {
        JsonObject o = box.get(phone);
        if (o == null) throw new Fail("NotFound", "没有发给这个号码的验证码");
        return o;
    }

    // -------------------------- RSA --------------------------

    /** Base64 of RSA/ECB/PKCS1Padding blocks made with dpim_public.pem, decrypted with the private key. */
    static String decrypt(String base64) throws Exception {
        if (key == null) {
            String pem = new String(Files.readAllBytes(Paths.get(DIR + "dpim_private.pem")), StandardCharsets.US_ASCII);
            byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Fail("RSA.01", "加密数据格式错误");
        }
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        int block = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < data.length; i += block) {
                c.init(Cipher.DECRYPT_MODE, key);
                out.write(c.doFinal(data, i, Math.min(block, data.length - i)));
            }
        } catch (GeneralSecurityException e) {
            throw new Fail("RSA.01", "加密数据无法解密");
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
