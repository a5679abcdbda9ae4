package weixin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * STAND-IN, not WeChat: a small working replacement of the WeChat API (https://api.weixin.qq.com)
 * for the tests and for stubs/run. It serves, on 127.0.0.1:443 with the certificate in
 * stubs/weixin-stub.p12, the endpoints this library calls, computing each reply from the request
 * and from the state that earlier calls left. The JVM reaches it through -Djdk.net.hosts.file=stubs/hosts
 * and trusts it through -Djavax.net.ssl.trustStore. What only a WeChat user or an authoriser does
 * (confirm an authorisation, consent to web OAuth, log in to a mini program, wait for or be taken into
 * a kf session, open a business feature) has a plain Java method here. No real mini-program code is drawn.
 */
public class WeixinApiStub implements HttpHandler {

    static final ObjectMapper MAPPER = new ObjectMapper();
    static final String[] DOMAIN_LISTS = {"requestdomain", "wsrequestdomain", "uploaddomain", "downloaddomain"};
    static final String[][] LIBRARY = {
        {"AT0002", "购买成功通知", "购买地点", "TIT造舰厂", "购买时间", "2016年6月6日", "物品名称", "咖啡"},
        {"AT0003", "购买失败通知", "失败原因", "库存不足", "物品名称", "咖啡"},
        {"AT0004", "交易提醒", "交易类型", "消费", "交易金额", "10元", "交易时间", "2016年6月6日"},
    };
    static final int QUOTA = 5;
    private static WeixinApiStub running;

    private final HttpsServer server;
    private int seq;
    private final Set<String> componentTokens = new LinkedHashSet<>();
    private final Set<String> preAuthCodes = new LinkedHashSet<>();
    private final Map<String, Account> authCodes = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byAppid = new HashMap<>();
    private final Map<String, ObjectNode> jsCodes = new HashMap<>();
    private final Map<String, ObjectNode> oauthCodes = new HashMap<>();
    private final Map<String, ObjectNode> oauthTokens = new HashMap<>();
    private final Map<String, ObjectNode> activities = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final Map<String, JsonNode> received = new HashMap<>();

    /** One authorised account: its state, kept per access token. */
    static class Account {
        final String appid;
        String accessToken;
        String refreshToken;
        String nickName;
        int[] funcscopes = {};
        int visitStatus;
        final ObjectNode options = MAPPER.createObjectNode();
        final ObjectNode business = obj("open_store", 0, "open_scan", 0, "open_pay", 0, "open_card", 0, "open_shake", 0);
        final Map<String, Set<String>> domains = new HashMap<>();
        final ObjectNode signature = obj("signature", "", "modify_used_count", 0, "modify_quota", QUOTA);
        final ObjectNode headImage = obj("head_image_url", "", "modify_used_count", 0, "modify_quota", QUOTA);
        final Map<Integer, ObjectNode> audits = new LinkedHashMap<>();
        final Map<String, ObjectNode> templates = new LinkedHashMap<>();
        final Map<String, ObjectNode> kfs = new LinkedHashMap<>();
        final Map<String, ObjectNode> sessions = new LinkedHashMap<>();
        final Map<String, ObjectNode> waiting = new LinkedHashMap<>();
        final List<ObjectNode> records = new ArrayList<>();

        Account(String appid) {
            this.appid = appid;
            this.nickName = "小程序" + appid;
            for (String list : DOMAIN_LISTS) {
                domains.put(list, new LinkedHashSet<>());
            }
            domains.put("webviewdomain", new LinkedHashSet<>());
        }
    }

    /** A WeChat error reply. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private WeixinApiStub() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this);
        server.start();
    }

    /** Starts the stand-in once in this JVM and returns it. */
    public static synchronized WeixinApiStub start() throws Exception {
        if (running == null) {
            running = new WeixinApiStub();
        }
        return running;
    }

    /** stubs/run: runs CLASS.main(ARGS) against the stand-in, then stops it. */
    public static void main(String[] args) throws Exception {
        start();
        try {
            Class.forName(args[0]).getMethod("main", String[].class)
                    .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        } finally {
            running.server.stop(0);
        }
    }

    // ---- what a WeChat user or an authoriser does ----

    /** The authoriser confirms the platform's authorisation: returns the authorization_code. */
    public synchronized String authorize(String preAuthCode, String appid, int... funcscopeIds) {
        if (!preAuthCodes.remove(preAuthCode)) {
            throw new IllegalArgumentException("pre_auth_code not issued: " + preAuthCode);
        }
        Account a = byAppid.computeIfAbsent(appid, Account::new);
        a.funcscopes = funcscopeIds;
        a.refreshToken = next("refreshtoken@@@");
        newToken(a);
        String code = next("queryauthcode@@@");
        authCodes.put(code, a);
        return code;
    }

    /** The authoriser opens a business feature such as open_store. */
    public synchronized void openBusiness(String appid, String feature) {
        byAppid.get(appid).business.put(feature, 1);
    }

    /** The authoriser changes the mini program's visit status (0 when open to its users). */
    public synchronized void changeVisitStatus(String appid, int status) {
        byAppid.get(appid).visitStatus = status;
    }

    /** A user logs in to a mini program: returns the js_code. */
    public synchronized String login(String appid, String openid, String unionid) {
        String code = next("jscode");
        jsCodes.put(appid + "/" + code, obj("openid", openid, "unionid", unionid));
        return code;
    }

    /** A user consents to web OAuth on an authoriser's page: returns the code. */
    public synchronized String consent(String appid, String openid, String nickname, int sex, String city) {
        String code = next("oauthcode");
        oauthCodes.put(appid + "/" + code, obj("openid", openid, "nickname", nickname, "sex", sex, "city", city,
                "headimgurl", "https://thirdwx.qlogo.cn/mmopen/" + openid));
        return code;
    }

    /** A user waits for customer service (kfAccount empty when none is asked for). */
    public synchronized void waitForKf(String accessToken, String openid, String kfAccount) {
        account(accessToken).waiting.put(openid, obj("openid", openid, "kf_account", kfAccount, "createtime", System.currentTimeMillis() / 1000));
    }

    /** A kf worker takes the user into a session. */
    public synchronized void takeIntoSession(String accessToken, String kfAccount, String openid) {
        Account a = account(accessToken);
        if (!a.kfs.containsKey(kfAccount)) {
            throw new IllegalArgumentException("no kf account " + kfAccount);
        }
        a.waiting.remove(openid);
        a.sessions.put(openid, obj("kf_account", kfAccount, "openid", openid, "createtime", System.currentTimeMillis() / 1000));
    }

    /** The last JSON body that reached PATH. */
    public synchronized JsonNode received(String path) {
        return received.get(path);
    }

    // ---- the endpoints ----

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Object reply;
        try {
            JsonNode body = raw.length == 0 || (type != null && type.startsWith("multipart"))
                    ? MAPPER.createObjectNode() : MAPPER.readTree(raw);
            received.put(path, body);
            for (String appid : new String[]{q.get("appid"), text(body, "component_appid"), text(body, "authorizer_appid")}) {
                if (appid != null && !appid.isEmpty()) {
                    calls.merge(appid, 1, Integer::sum);
                }
            }
            reply = route(path, q, body, raw);
        } catch (Fail f) {
            reply = obj("errcode", f.code, "errmsg", f.getMessage());
        } catch (IOException e) {
            reply = obj("errcode", 47001, "errmsg", "data format error");
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply : MAPPER.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String path, Map<String, String> q, JsonNode body, byte[] raw) throws IOException {
        switch (path) {
            case "/cgi-bin/component/api_component_token": {
                for (String field : new String[]{"component_appid", "component_appsecret", "component_verify_ticket"}) {
                    check(!text(body, field).isEmpty(), 41002, field + " missing");
                }
                // This endpoint checks only that the three fields are non-empty, not that the
                // secret and ticket match. The token is also never removed from componentTokens,
                // so it stays valid for the stub's whole lifetime, unlike WeChat, where a
                // component_access_token stops working once expires_in (7200 s) has passed.
                String token = next("componenttoken");
                componentTokens.add(token);
                return obj("component_access_token", token, "expires_in", 7200);
            }
            case "/cgi-bin/component/api_create_preauthcode": {
                component(q);
                String code = next("preauthcode@@@");
                preAuthCodes.add(code);
                return obj("pre_auth_code", code, "expires_in", 600);
            }
            case "/cgi-bin/component/api_query_auth": {
                component(q);
                Account a = authCodes.remove(text(body, "authorization_code"));
                check(a != null, 61010, "invalid authorization_code");
                ObjectNode info = authorizationInfo(a);
                info.put("authorizer_access_token", a.accessToken);
                info.put("expires_in", 7200);
                return obj("authorization_info", info);
            }
            case "/cgi-bin/component/api_authorizer_token": {
                component(q);
                Account a = known(text(body, "authorizer_appid"));
                check(text(body, "authorizer_refresh_token").equals(a.refreshToken), 61003, "invalid authorizer_refresh_token");
                newToken(a);
                return obj("authorizer_access_token", a.accessToken, "expires_in", 7200, "authorizer_refresh_token", a.refreshToken);
            }
            case "/cgi-bin/component/api_get_authorizer_info": {
                component(q);
                Account a = known(text(body, "authorizer_appid"));
                ObjectNode network = obj("RequestDomain", a.domains.get("requestdomain"),
                        "WsRequestDomain", a.domains.get("wsrequestdomain"), "UploadDomain", a.domains.get("uploaddomain"),
                        "DownloadDomain", a.domains.get("downloaddomain"), "BizDomain", a.domains.get("webviewdomain"));
                ObjectNode info = obj("nick_name", a.nickName, "service_type_info", obj("id", 0),
                        "verify_type_info", obj("id", nameVerified(a) ? 0 : -1), "user_name", "gh_" + a.appid,
                        "principal_name", principal(a), "alias", "", "qrcode_url", "https://mp.weixin.qq.com/qrcode/" + a.appid,
                        "business_info", a.business,
                        "MiniProgramInfo", obj("network", network, "categories", new ArrayList<>(), "visit_status", a.visitStatus));
                if (!text(a.headImage, "head_image_url").isEmpty()) {
                    info.put("head_img", a.headImage.get("head_image_url"));
                }
                return obj("authorizer_info", info, "authorization_info", authorizationInfo(a));
            }
            case "/cgi-bin/component/api_set_authorizer_option": {
                component(q);
                Account a = known(text(body, "authorizer_appid"));
                a.options.put(text(body, "option_name"), text(body, "option_value"));
                return with(ok(), "option_name", text(body, "option_name"), "option_value", text(body, "option_value"));
            }
            case "/cgi-bin/component/api_get_authorizer_option": {
                component(q);
                Account a = known(text(body, "authorizer_appid"));
                return obj("authorizer_appid", a.appid, "option_name", text(body, "option_name"),
                        "option_value", a.options.get(text(body, "option_name")));
            }
            case "/cgi-bin/clear_quota": {
                // Here clear_quota only forgets the per-appid count kept in handle. The stub never
                // refuses a call because of its daily count, whereas WeChat enforces daily call
                // limits, so a quota-exceeded error for API calls cannot be produced against this
                // stub.
                token(q);
                String appid = text(body, "appid");
                check(!appid.isEmpty(), 41002, "appid missing");
                Integer cleared = calls.remove(appid);
                return with(ok(), "appid", appid, "cleared_calls", cleared == null ? 0 : cleared);
            }
            case "/sns/component/jscode2session": {
                component(q);
                ObjectNode login = jsCodes.remove(q.get("appid") + "/" + q.get("js_code"));
                check(login != null, 40029, "invalid code");
                login.put("session_key", next("sessionkey"));
                return login;
            }
            case "/sns/oauth2/component/access_token": {
                component(q);
                ObjectNode profile = oauthCodes.remove(q.get("appid") + "/" + q.get("code"));
                check(profile != null, 40029, "invalid code");
                String token = next("oauthtoken");
                oauthTokens.put(token, profile);
                return obj("access_token", token, "expires_in", 7200, "refresh_token", next("oauthrefresh"),
                        "openid", profile.get("openid"), "scope", "snsapi_userinfo");
            }
            case "/sns/userinfo": {
                ObjectNode profile = oauthTokens.get(q.get("access_token"));
                check(profile != null && text(profile, "openid").equals(q.get("openid")), 40001, "invalid credential");
                return profile;
            }
            default:
                return routeAccount(path, account(token(q)), q, body, raw);
        }
    }

    private Object routeAccount(String path, Account a, Map<String, String> q, JsonNode body, byte[] raw) throws IOException {
        switch (path) {
            case "/wxa/modify_domain": {
                String action = text(body, "action");
                ObjectNode reply = ok();
                for (String list : DOMAIN_LISTS) {
                    String domain = text(body, list);
                    check(!body.has(list) || !domain.isEmpty(), 85017, "invalid domain in " + list);
                    change(a.domains.get(list), action, domain.isEmpty() ? List.of() : List.of(domain));
                    reply.put(list, MAPPER.valueToTree(a.domains.get(list)));
                }
                return reply;
            }
            case "/wxa/setwebviewdomain": {
                List<String> domains = new ArrayList<>();
                body.path("webviewdomain").forEach(d -> domains.add(d.asText()));
                change(a.domains.get("webviewdomain"), text(body, "action"), domains);
                return ok();
            }
            case "/cgi-bin/account/getaccountbasicinfo": {
                ObjectNode verify = obj("qualification_verify", false, "naming_verify", nameVerified(a), "annual_review", false,
                        "annual_review_begin_time", 0, "annual_review_end_time", 0);
                return with(ok(), "appid", a.appid, "account_type", 2, "principal_type", 1, "principal_name", principal(a),
                        "realname_status", 1, "wx_verify_info", verify, "signature_info", a.signature, "head_image_info", a.headImage);
            }
            case "/cgi-bin/wxverify/checkwxverifynickname": {
                boolean hit = heldByOther(a, text(body, "nick_name"));
                return with(ok(), "hit_condition", hit, "wording", hit ? "该名称已被其他帐号使用或正在审核" : "");
            }
            case "/wxa/setnickname": {
                String nick = text(body, "nick_name");
                check(!nick.isEmpty(), 41000, "nick_name missing");
                long now = System.currentTimeMillis() / 1000;
                int stat = heldByOther(a, nick) ? 2 : text(body, "license").isEmpty() && text(body, "id_card").isEmpty() ? 1 : 3;
                if (stat == 3) {
                    a.nickName = nick;
                }
                int auditId = ++seq;
                a.audits.put(auditId, obj("nickname", nick, "auditStat", stat, "failReason", stat == 2 ? "名称已被占用" : "",
                        "createTime", now, "auditTime", stat == 1 ? 0 : now));
                return with(ok(), "wording", "", "audit_id", auditId);
            }
            case "/wxa/api_wxa_querynickname": {
                ObjectNode audit = a.audits.get(body.path("audit_id").getIntValue());
                check(audit != null, 86000, "invalid audit_id");
                ObjectNode reply = ok();
                reply.putAll(audit);
                return reply;
            }
            case "/cgi-bin/account/modifyheadimage": {
                check(body.path("x1").asDouble() < body.path("x2").asDouble()
                        && body.path("y1").asDouble() < body.path("y2").asDouble(), 40097, "invalid crop box");
                return modify(a.headImage, "head_image_url", "https://mmbiz.qpic.cn/headimg/" + text(body, "head_img_media_id"));
            }
            case "/cgi-bin/account/modifysignature":
                return modify(a.signature, "signature", text(body, "signature"));
            case "/cgi-bin/message/wxopen/activityid/create": {
                String id = next("activity");
                activities.put(id, obj("target_state", 0));
                return with(ok(), "activity_id", id, "expiration_time", System.currentTimeMillis() / 1000 + 86400);
            }
            case "/cgi-bin/message/wxopen/updatablemsg/send": {
                ObjectNode activity = activities.get(text(body, "activity_id"));
                check(activity != null, 44990, "invalid activity_id");
                activity.put("target_state", body.path("target_state"));
                activity.put("template_info", body.path("template_info"));
                return ok();
            }
            case "/wxa/getwxacodeunlimit": {
                check(!text(body, "scene").isEmpty(), 41030, "invalid scene");
                int width = body.path("width").getValueAsInt(430);
                boolean hyaline = body.path("is_hyaline").asBoolean();
                BufferedImage image = new BufferedImage(width, width, hyaline ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(hyaline ? new Color(0, 0, 0, 0) : Color.WHITE);
                g.fillRect(0, 0, width, width);
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return png.toByteArray();
            }
            case "/cgi-bin/wxopen/template/library/list": {
                ArrayNode list = MAPPER.createArrayNode();
                int offset = body.path("offset").getIntValue();
                for (int i = offset; i < LIBRARY.length && i < offset + body.path("count").getIntValue(); i++) {
                    list.add(obj("id", LIBRARY[i][0], "title", LIBRARY[i][1]));
                }
                return with(ok(), "list", list, "total_count", LIBRARY.length);
            }
            case "/cgi-bin/wxopen/template/library/get": {
                String[] title = title(text(body, "id"));
                ArrayNode keywords = MAPPER.createArrayNode();
                for (int k = 2; k < title.length; k += 2) {
                    keywords.add(obj("keyword_id", k / 2, "name", title[k], "example", title[k + 1]));
                }
                return with(ok(), "id", title[0], "title", title[1], "keyword_list", keywords);
            }
            case "/cgi-bin/wxopen/template/add": {
                String[] title = title(text(body, "id"));
                StringBuilder content = new StringBuilder();
                StringBuilder example = new StringBuilder();
                int n = 0;
                for (JsonNode id : body.path("keyword_id_list")) {
                    int k = id.getIntValue() * 2;
                    check(k >= 2 && k < title.length, 200014, "invalid keyword id");
                    content.append(title[k]).append(":{{keyword").append(++n).append(".DATA}}\n");
                    example.append(title[k]).append(":").append(title[k + 1]).append("\n");
                }
                check(n > 0, 200013, "keyword_id_list missing");
                String templateId = next("template");
                a.templates.put(templateId, obj("template_id", templateId, "title", title[1],
                        "content", content.toString(), "example", example.toString()));
                return with(ok(), "template_id", templateId);
            }
            case "/cgi-bin/wxopen/template/list": {
                List<ObjectNode> all = new ArrayList<>(a.templates.values());
                int from = Math.min(body.path("offset").getIntValue(), all.size());
                return with(ok(), "list", all.subList(from, Math.min(from + body.path("count").getIntValue(), all.size())));
            }
            case "/cgi-bin/wxopen/template/del":
                check(a.templates.remove(text(body, "template_id")) != null, 40037, "invalid template_id");
                return ok();
            case "/cgi-bin/message/wxopen/template/send":
                // Only the template's existence and non-empty form_id and touser are checked, and
                // nothing is delivered. WeChat also rejects a form_id that was not issued to that
                // user.
                check(a.templates.containsKey(text(body, "template_id")), 40037, "invalid template_id");
                check(!text(body, "form_id").isEmpty(), 41028, "invalid form_id");
                check(!text(body, "touser").isEmpty(), 40003, "invalid openid");
                return ok();
            case "/customservice/kfaccount/add": {
                String account = text(body, "kf_account");
                check(!account.isEmpty() && !a.kfs.containsKey(account), 61454, "kf_account exists or is empty");
                a.kfs.put(account, obj("kf_account", account, "kf_headimgurl", "", "kf_id", String.valueOf(1000 + ++seq),
                        "kf_nick", text(body, "nickname"), "password", text(body, "password")));
                return ok();
            }
            case "/customservice/kfaccount/update": {
                ObjectNode kf = kf(a, text(body, "kf_account"));
                kf.put("kf_nick", text(body, "nickname"));
                kf.put("password", text(body, "password"));
                return ok();
            }
            case "/customservice/kfaccount/del":
                kf(a, q.get("kf_account"));
                a.kfs.remove(q.get("kf_account"));
                return ok();
            case "/cgi-bin/customservice/getkflist":
            case "/cgi-bin/customservice/getonlinekflist": {
                ArrayNode list = MAPPER.createArrayNode();
                for (ObjectNode kf : a.kfs.values()) {
                    if (path.endsWith("getkflist") || a.sessions.values().stream().anyMatch(s -> s.get("kf_account").equals(kf.get("kf_account")))) {
                        ObjectNode item = list.addObject();
                        item.putAll(kf);
                        item.remove("password");
                    }
                }
                return with(ok(), "kf_list", list);
            }
            case "/customservice/kfaccount/uploadheadimg": {
                ObjectNode kf = kf(a, q.get("kf_account"));
                String form = new String(raw, StandardCharsets.ISO_8859_1);
                Matcher file = Pattern.compile("name=\"media\";\\s*filename=\"([^\"]+)\"").matcher(form);
                check(file.find(), 41005, "media data missing");
                int start = form.indexOf("\r\n\r\n", file.end()) + 4;
                String image = form.substring(start, form.lastIndexOf("\r\n--"));
                kf.put("kf_headimgurl", "https://mmbiz.qpic.cn/kf_headimg/" + Integer.toHexString(image.hashCode()) + "/" + file.group(1));
                return ok();
            }
            case "/cgi-bin/message/custom/send": {
                String openid = text(body, "touser");
                check(!openid.isEmpty(), 40003, "invalid openid");
                ObjectNode session = a.sessions.get(openid);
                a.records.add(obj("worker", session == null ? "" : text(session, "kf_account"), "openid", openid,
                        "opercode", 2002, "text", body.path("text").path("content").asText(), "time", System.currentTimeMillis() / 1000));
                return ok();
            }
            case "/customservice/kfsession/close": {
                ObjectNode session = a.sessions.get(text(body, "openid"));
                check(session != null && text(session, "kf_account").equals(text(body, "kf_account")), 65416, "session not open");
                a.sessions.remove(text(body, "openid"));
                return ok();
            }
            case "/customservice/kfsession/getsession": {
                ObjectNode session = a.sessions.get(q.get("openid"));
                return with(ok(), "kf_account", session == null ? "" : text(session, "kf_account"),
                        "createtime", session == null ? 0 : session.get("createtime").getLongValue());
            }
            case "/customservice/kfsession/getsessionlist": {
                String account = kf(a, q.get("kf_account")).get("kf_account").asText();
                ArrayNode list = MAPPER.createArrayNode();
                a.sessions.values().stream().filter(s -> text(s, "kf_account").equals(account))
                        .forEach(s -> list.add(obj("createtime", s.get("createtime"), "openid", s.get("openid"))));
                return with(ok(), "sessionlist", list);
            }
            case "/customservice/kfsession/getwaitcase":
                return with(ok(), "count", a.waiting.size(), "waitcaselist", a.waiting.values());
            case "/customservice/msgrecord/getrecord": {
                long from = body.path("starttime").getLongValue();
                long to = body.path("endtime").getLongValue();
                int size = body.path("pagesize").getIntValue();
                ArrayNode list = MAPPER.createArrayNode();
                a.records.stream().filter(r -> r.get("time").getLongValue() >= from && r.get("time").getLongValue() <= to)
                        .skip((long) (body.path("pageindex").getIntValue() - 1) * size).limit(size).forEach(list::add);
                return with(ok(), "recordlist", list, "number", list.size());
            }
            default:
                throw new Fail(404, "no such endpoint in the stand-in: " + path);
        }
    }

    // ---- helpers ----

    private String next(String prefix) {
        return prefix + (++seq);
    }

    private static void check(boolean ok, int errcode, String errmsg) {
        if (!ok) {
            throw new Fail(errcode, errmsg);
        }
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node.path(field);
        return value.isNull() ? "" : value.asText();
    }

    static ObjectNode obj(Object... pairs) {
        return with(MAPPER.createObjectNode(), pairs);
    }

    private static ObjectNode with(ObjectNode node, Object... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                node.put((String) pairs[i], pairs[i + 1] instanceof JsonNode ? (JsonNode) pairs[i + 1] : MAPPER.valueToTree(pairs[i + 1]));
            }
        }
        return node;
    }

    private static ObjectNode ok() {
        return obj("errcode", 0, "errmsg", "ok");
    }

    private void component(Map<String, String> q) {
        check(componentTokens.contains(q.get("component_access_token")), 40001, "invalid component_access_token");
    }

    private static String token(Map<String, String> q) {
        String token = q.get("access_token");
        check(token != null && !token.isEmpty(), 41001, "access_token missing");
        return token;
    }

    /** The account that an access token names; a token not seen before names a new account. */
    private Account account(String token) {
        // WeChat answers an unknown or expired access_token with errcode 40001. This stub instead
        // accepts any non-empty token and creates an account for it, with appid wx plus the
        // counter. A wrong token therefore silently gets a fresh, empty account rather than an
        // error.
        return byToken.computeIfAbsent(token, t -> {
            Account a = new Account(next("wx"));
            a.accessToken = t;
            byAppid.put(a.appid, a);
            return a;
        });
    }

    private Account known(String appid) {
        Account a = byAppid.get(appid);
        check(a != null, 61004, "authorizer_appid not authorized: " + appid);
        return a;
    }

    private void newToken(Account a) {
        byToken.remove(a.accessToken);
        a.accessToken = next("authorizertoken");
        byToken.put(a.accessToken, a);
    }

    private ObjectNode authorizationInfo(Account a) {
        ArrayNode funcInfo = MAPPER.createArrayNode();
        for (int id : a.funcscopes) {
            funcInfo.add(obj("funcscope_category", obj("id", id),
                    "confirm_info", obj("need_confirm", 1, "already_confirm", 1, "can_confirm", 0)));
        }
        return obj("authorizer_appid", a.appid, "authorizer_refresh_token", a.refreshToken, "func_info", funcInfo);
    }

    private static String principal(Account a) {
        return a.appid + " 的主体";
    }

    private static boolean nameVerified(Account a) {
        return a.audits.values().stream().anyMatch(audit -> audit.get("auditStat").getIntValue() == 3);
    }

    /** Whether another account holds NAME, or has it in an audit that is not rejected. */
    private boolean heldByOther(Account self, String name) {
        return byAppid.values().stream().filter(a -> a != self).anyMatch(a -> a.nickName.equals(name)
                || a.audits.values().stream().anyMatch(audit -> text(audit, "nickname").equals(name) && audit.get("auditStat").getIntValue() != 2));
    }

    private static void change(Set<String> domains, String action, Collection<String> values) {
        switch (action) {
            case "set":
                domains.clear();
                // fall through
            case "add":
                domains.addAll(values);
                break;
            case "delete":
                domains.removeAll(values);
                break;
            case "get":
                break;
            default:
                throw new Fail(40066, "invalid action: " + action);
        }
    }

    private static ObjectNode modify(ObjectNode info, String field, String value) {
        int used = info.get("modify_used_count").getIntValue();
        check(used < QUOTA, 53200, "modify quota reached");
        info.put(field, value);
        info.put("modify_used_count", used + 1);
        return ok();
    }

    private String[] title(String id) {
        for (String[] title : LIBRARY) {
            if (title[0].equals(id)) {
                return title;
            }
        }
        throw new Fail(40020, "invalid template library id: " + id);
    }

    private static ObjectNode kf(Account a, String account) {
        ObjectNode kf = a.kfs.get(account);
        check(kf != null, 61452, "invalid kf_account: " + account);
        return kf;
    }
}
