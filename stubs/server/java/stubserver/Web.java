/*
 * Stands in for the resource, web, download and navigation hosts: the app version file (a test publishes
 * a release through /stub/release) and each release's package, pictures (avatars,
 * banners, films, report pictures) drawn as PNGs from the names asked for, the film share page,
 * and the agreement, navigation, accompany and guide pages, whose titles and texts come from
 * seed.json. A small working replacement written from the app's callers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.StubServer.*;

class Web {

    static void routes() {
        route("/app-version/version.txt", r -> table("versions"));
        // Publishes a release: it becomes the first entry of the version file, the latest one.
        route("/stub/release", r -> {
            JsonArray versions = new JsonArray();
            versions.add(obj("version", Integer.parseInt(r.need("version")), "verCode", r.need("verCode"), "verName", r.need("verName"),
                    "url", "http://download.health-app.example/app/health-" + r.need("verCode") + ".apk", "force", "true".equals(r.s("force"))));
            versions.addAll(table("versions"));
            DB.put("versions", versions);
            return versions.get(0);
        });
        route("/app/", r -> {
            for (JsonElement v : table("versions")) {
                if (str(v.getAsJsonObject(), "url").endsWith(r.path)) return apk(v.getAsJsonObject());
            }
            throw new Fail("404", "没有这个安装包：" + r.path);
        });
        route("/app-version/", r -> png(r.tail("/app-version/").replaceAll("\\..*", "")));
        route("/his_image/", r -> png(r.path.substring(r.path.lastIndexOf('/') + 1).replaceAll("\\..*", "")));
        route("/cloud-film/share-film/", r -> {
            JsonObject t = found("film_tokens", "分享", "token", r.need("shareID"));
            JsonObject film = found("films", "胶片", "image_id", str(t, "image_id"));
            if (!r.tail("/cloud-film/share-film/").equals(str(film, "image_id"))) throw new Fail("NotFound", "分享已失效");
            return html(str(film, "check_item") + " " + str(film, "check_time"), "<p>" + str(film, "examination_show") + "</p><p>"
                    + str(film, "examination_report") + "</p><img src=\"/his_image/film/" + str(film, "image_id") + ".png\">");
        });
        for (String prefix : new String[]{"/", "/Agreement/", "/h5/", "/peizhen/", "/webapp-yuyue/", "/zndz-rentitu/", "/cloud-film/", "/web/demo/", "/电子胶片介绍"}) {
            route(prefix, Web::page);
        }
    }

    /** The package of a release: a zip, as an APK is, holding its entry of the version file. */
    private static Raw apk(JsonObject version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.json"));
            zip.write(GSON.toJson(version).getBytes(StandardCharsets.UTF_8));
        }
        return new Raw("application/vnd.android.package-archive", out.toByteArray());
    }

    /** The seed page of the path, or of the longest page path ending in "/" that starts it. */
    private static Object page(StubServer.Req r) {
        JsonObject pages = seed.getAsJsonObject("pages"), best = null;
        String key = "";
        for (Map.Entry<String, JsonElement> e : pages.entrySet()) {
            String k = e.getKey();
            if (k.equals(r.path) || k.endsWith("/") && r.path.startsWith(k) && k.length() > key.length() && !key.equals(r.path)) {
                best = e.getValue().getAsJsonObject();
                key = k;
            }
        }
        if (best == null) throw new Fail("404", "没有这个页面：" + r.path);
        return html(str(best, "title"), str(best, "body"));
    }
}
