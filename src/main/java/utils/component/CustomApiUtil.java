/*
 * Wraps WeChat's customer-service (kefu) HTTP APIs: managing agent accounts and avatars, sending
 * agent messages, and querying sessions, waiting queues and chat records. Most methods put the
 * access token in the URL query and may build a JSON body with ObjectNode. They send the request
 * through requestBody or requestBodyStr and parse the reply with the shared static ObjectMapper.
 * Most replies that carry an errcode, or that cannot be parsed, become a WeixinMessageException,
 * with -1 as the code for unparsable text. The avatar upload builds its own multipart request
 * instead of using the shared helpers.
 */
package utils.component;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mp.weixin.component.KefuMessage;
import mp.weixin.component.WXpublic.WeixinMessageException;
import mp.weixin.component.WXpublic.kefu.KefuDialog;
import mp.weixin.component.WXpublic.kefu.KefuDialogList;
import mp.weixin.component.WXpublic.kefu.SessionKefu;
import mp.weixin.component.WXpublic.kefu.SessionUser;
import mp.weixin.component.WXpublic.kefu.WaitingSession;
import mp.weixin.component.WXpublic.kefu.WaitingSessionList;
import mp.weixin.component.WXpublic.kefu.WeiXinKeFuUser;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import utils.MD5;

public class CustomApiUtil {

    /**
     * Every parsing method in this class uses this one mapper, and nothing here reconfigures it.
     */
    static ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Adds an agent account. The password goes through MD5.MD5 before it is sent, so callers pass
     * the plain password. checkReply turns a non-zero errcode into an exception and otherwise
     * returns the raw reply.
     */
    public static String createKeFu(String accessToken, String account, String nickname, String password) throws WeixinMessageException {
        String url = "https://api.weixin.qq.com/customservice/kfaccount/add?access_token=" + accessToken;
        ObjectNode json = new ObjectNode(JsonNodeFactory.instance);
        json.put("kf_account", account);
        json.put("nickname", nickname);
        json.put("password", MD5.MD5(password));
        return checkReply(requestBody(url, json, "POST"));
    }

//    access_token	调用接口凭证
//kf_account	客服账号
//nickname	客服昵称
//password	客服账号登录密码
    public static String updateKeFu(String accessToken, String account, String nickname, String password) throws WeixinMessageException {
        String url = "https://api.weixin.qq.com/customservice/kfaccount/update?access_token=" + accessToken;
        ObjectNode json = new ObjectNode(JsonNodeFactory.instance);
        json.put("kf_account", account);
        json.put("nickname", nickname);
        json.put("password", MD5.MD5(password));
        return checkReply(requestBody(url, json, "POST"));
    }

//    access_token	调用接口凭证
//kf_account	完整客服账号
    public static String deleteKeFu(String accessToken, String account) {
        String url = "https://api.weixin.qq.com/customservice/kfaccount/del?access_token=" + accessToken + "&kf_account=" + account;
        return requestBody(url, null, "GET");
    }

    /**
     * online selects the endpoint that lists only online agents instead of all agents. A reply
     * with kf_list is converted entry by entry. A reply with errcode but no kf_list throws, even
     * when the code is 0. Any other reply yields an empty list.
     */
    public static List<WeiXinKeFuUser> getKeFuList(String accessToken, boolean online) throws WeixinMessageException {
        String url = null;
        if (online) {
            url="https://api.weixin.qq.com/cgi-bin/customservice/getonlinekflist?access_token=" + accessToken;
        }else{
            url="https://api.weixin.qq.com/cgi-bin/customservice/getkflist?access_token=" + accessToken;
        }
        String postBody = requestBody(url, null, "POST");
        JsonNode ifjson = null;
        try {
            ifjson = objectMapper.readTree(postBody);
        } catch (IOException ex) {
            throw new WeixinMessageException(-1, postBody);
        }
        List<WeiXinKeFuUser> weiXinKeFuUsers = new LinkedList<>();
        if (ifjson != null && ifjson.has("kf_list")) {
            JsonNode kefuList = ifjson.get("kf_list");
            for (JsonNode group : kefuList) {
                WeiXinKeFuUser wxkfu = new WeiXinKeFuUser();
                // findValue looks up each named field inside the entry. If a field is absent it
                // returns null, and the getTextValue call then throws NullPointerException.
                wxkfu.setKfAccount(group.findValue("kf_account").getTextValue());
                wxkfu.setKfHeadimgurl(group.findValue("kf_headimgurl").getTextValue());
                wxkfu.setKfId(group.findValue("kf_id").getTextValue());
                wxkfu.setKfNick(group.findValue("kf_nick").getTextValue());
                weiXinKeFuUsers.add(wxkfu);
            }
        } else if (ifjson != null && ifjson.has("errcode")) {
            throw new WeixinMessageException(ifjson.get("errcode").getIntValue(), postBody);
        }
        return weiXinKeFuUsers;
    }

    public static void uploadKeFuHeadimg(String accessToken, InputStream inputStream, String fileName, String kefuAccount) throws WeixinMessageException, MalformedURLException, IOException {
        StringBuilder sb = new StringBuilder();
        // The file name must contain a dot, otherwise the method returns without uploading. For
        // example, avatar splits into one piece and returns early, while face.jpg splits into two
        // and continues.
        String[] fileNameSp = fileName.split("\\.");
        if (fileNameSp.length < 2) {
            return;
        }
        String uploadMediaUrl = "https://api.weixin.qq.com/customservice/kfaccount/uploadheadimg?access_token=" + accessToken + "&kf_account=" + kefuAccount;
        // The boundary is ten dashes plus the current time in milliseconds. The part header below
        // and the Content-Type header must use the same value so the server can split the body.
        String BOUNDARY = "----------" + System.currentTimeMillis();
        StringBuilder boundary = new StringBuilder();
        boundary.append("--");
        boundary.append(BOUNDARY);
        boundary.append("\r\n");
        boundary.append("Content-Disposition: form-data;name=\"media\";filename=\"" + fileName + "\"\r\n");
        // The part is always declared as image/jpeg, whatever extension fileName has.
        boundary.append("Content-Type:image/jpeg\r\n\r\n");

        // 建立URL对象，并强制转换为HttpURLConnection对象
        URL url = new URL(uploadMediaUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true); // 允许向服务器写入数据
        conn.setRequestProperty("Content-Type",
                "multipart/form-data; boundary=" + BOUNDARY); // 写入信息的 mime 编码
        conn.setUseCaches(false); // 不使用缓存
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.connect();

        // 向服务器写入数据
        try (OutputStream os = conn.getOutputStream()) {
            // 向缓冲区写入读取到的字节
            byte[] buffer = new byte[1024 * 1024];
            int length = -1;
            // 先写入实体描述
            os.write(boundary.toString().getBytes("utf-8"));
            while ((length = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            // 最后写入结尾边界
            os.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("utf-8"));
            // The caller's stream is closed here once it has been copied, so it cannot be reused
            // after this call.
            inputStream.close();
        }
        // Response lines are joined without separators, which is enough to parse the JSON reply.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"))) {
            String str;
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
        }
        conn.disconnect();
        // Unlike the other methods, a parse failure here propagates as the declared IOException
        // rather than becoming a WeixinMessageException with code -1.
        JsonNode ifjson = objectMapper.readTree(sb.toString());
        if (ifjson.has("errcode") && ifjson.get("errcode").getIntValue() != 0) {
            throw new WeixinMessageException(ifjson.get("errcode").getIntValue(), sb.toString());
        }
    }

    public static void sendKefuMessage(String accessToken, KefuMessage kefuMessage) throws WeixinMessageException {
        String url = "https://api.weixin.qq.com/cgi-bin/message/custom/send?access_token=" + accessToken;
        // The message's own JSON string is sent unchanged through requestBodyStr, without building
        // an ObjectNode.
        String postBody = requestBodyStr(url, kefuMessage.toWeiXinKefuMessageJsonString(), "POST");
        JsonNode ifjson;
        try {
            ifjson = objectMapper.readTree(postBody);
            // The call fails only when errcode is present and non-zero; a reply with errcode 0 or
            // no errcode counts as success.
            if (ifjson.has("errcode") && ifjson.get("errcode").getIntValue() != 0) {
                System.out.println("ifjson:" + ifjson);
                throw new WeixinMessageException(ifjson.get("errcode").getIntValue(), postBody);
            }
        } catch (IOException ex) {
            throw new WeixinMessageException(-1, postBody);
        }
    }

    /**
     * The reply is only checked, not returned. The closing text travels in the body together with
     * the agent account and openid.
     */
    public static void closeKefuSession(String accessToken, String openid, String kfAccount, String text) throws WeixinMessageException {
        ObjectNode json = new ObjectNode(JsonNodeFactory.instance);
        json.put("kf_account", kfAccount);
        json.put("openid", openid);
        json.put("text", text);
        String url = "https://api.weixin.qq.com/customservice/kfsession/close?access_token=" + accessToken;
        checkReply(requestBody(url, json, "POST"));
    }

    public static SessionKefu getSessionForUser(String accessToken, String openid) throws WeixinMessageException {
        SessionKefu sk = null;
        String url = "https://api.weixin.qq.com/customservice/kfsession/getsession?access_token=" + accessToken + "&openid=" + openid;
        String postBody = requestBody(url, null, "POST");
        JsonNode ifjson = null;
        try {
            ifjson = objectMapper.readTree(postBody);
        } catch (IOException ex) {
            throw new WeixinMessageException(-1, postBody);
        }
        // kf_account marks an existing session. createtime is in seconds and is multiplied by 1000
        // for Date, so 1500000000 becomes 1500000000000 ms. If the reply has neither kf_account
        // nor errcode, null is returned.
        if (ifjson != null && ifjson.has("kf_account")) {
            sk = new SessionKefu();
            sk.setCreatetime(new Date(ifjson.get("createtime").getLongValue() * 1000));
            sk.setKfAccount(ifjson.get("kf_account").getTextValue());
        } else if (ifjson != null && ifjson.has("errcode")) {
            throw new WeixinMessageException(ifjson.get("errcode").getIntValue(), postBody);
        }
        return sk;
    }

    public static List<SessionUser> getKefuSessionList(String accessToken, String kefuAccount) throws WeixinMessageException {
        List<SessionUser> suList = null;
        String url = "https://api.weixin.qq.com/customservice/kfsession/getsessionlist?access_token=" + accessToken + "&kf_account=" + kefuAccount;
        String requestBody = requestBody(url, null, "POST");

        try {
            JsonNode ifjson = objectMapper.readTree(requestBody);
            // When the reply has neither sessionlist nor errcode, the method returns null rather
            // than an empty list. An empty sessionlist gives an empty list.
            if (ifjson.has("sessionlist")) {
                suList = new LinkedList<>();
                JsonNode sessionlist = ifjson.get("sessionlist");
                for (JsonNode jsonNode : sessionlist) {
                    SessionUser su = new SessionUser();
                    su.setCreatetime(new Date(jsonNode.get("createtime").getLongValue() * 1000));
                    su.setOpenid(jsonNode.get("openid").getTextValue());
                    suList.add(su);
                }
            } else if (ifjson.has("errcode")) {
                throw new WeixinMessageException(ifjson.get("errcode").getIntValue(), requestBody);
            }
        } catch (IOException ex) {
            throw new WeixinMessageException(-1, requestBody);
        }
        return suList;
    }

    public static WaitingSessionList getKefuWaitingSession(String accessToken, String kefuAccount) throws WeixinMessageException {
        WaitingSessionList suwList = null;
        String url = "https://api.weixin.qq.com/customservice/kfsession/getwaitcase?access_token=" + accessToken + "&kf_account=" + kefuAccount;
        String requestBody = requestBody(url, null, "POST");

        try {
            JsonNode ifjson = objectMapper.readTree(requestBody);
            if (ifjson.has("waitcaselist")) {
                suwList = new WaitingSessionList();
                List<WaitingSession> suList = new LinkedList<>();
                JsonNode waitcaselist = ifjson.get("waitcaselist");
                // count is read from the reply's own count field, not from the number of entries
                // collected below.
                JsonNode count = ifjson.get("count");

                for (JsonNode jsonNode : waitcaselist) {
                    WaitingSession su = new WaitingSession();
                    // Like the other time fields, createtime is in seconds and is scaled to
                    // milliseconds for Date.
                    su.setCreatetime(new Date(jsonNode.get("createtime").getLongValue() * 1000));
                    su.setOpenid(jsonNode.get("openid").getTextValue());
                    su.setKfAccount(jsonNode.get("kf_account").getTextValue());
                    suList.add(su);
                }
                suwList.setCount(count.getIntValue());
                suwList.setWsList(suList);
            } else if (ifjson.has("errcode")) {
                throw new WeixinMessageException(ifjson.get("errcode").getIntValue(), requestBody);
            }
        } catch (IOException ex) {
            throw new WeixinMessageException(-1, requestBody);
        }
        return suwList;
    }

    /**
     * Dates become Unix seconds through integer division, which drops the milliseconds:
     * 1500000000999 ms is sent as 1500000000. The method returns null when the reply has neither
     * recordlist nor errcode.
     */
    public static KefuDialogList getKefuDialogList(String accessToken, Date starttime, Date endtime, int pageindex, int pagesize) throws WeixinMessageException {
        KefuDialogList kdl = null;
        ObjectNode json = new ObjectNode(JsonNodeFactory.instance);
        json.put("endtime", endtime.getTime() / 1000);
        json.put("pageindex", pageindex);
        json.put("pagesize", pagesize);
        json.put("starttime", starttime.getTime() / 1000);
        String url = "https://api.weixin.qq.com/customservice/msgrecord/getrecord?access_token=" + accessToken;
        String requestBody = requestBody(url, json, "POST");
        try {
            JsonNode ifjson = objectMapper.readTree(requestBody);
            if (ifjson.has("recordlist")) {
                kdl = new KefuDialogList();
                List<KefuDialog> dialogList = new LinkedList<>();
                JsonNode recordlist = ifjson.get("recordlist");

                for (JsonNode jsonNode : recordlist) {
                    KefuDialog dialog = new KefuDialog();
                    // The reply's worker field is stored as the agent account.
                    dialog.setKefuAccount(jsonNode.get("worker").getTextValue());
                    dialog.setOpenid(jsonNode.get("openid").getTextValue());
                    dialog.setOpercode(jsonNode.get("opercode").getIntValue());
                    dialog.setText(jsonNode.get("text").getTextValue());
                    dialog.setTime(new Date(jsonNode.get("time").getLongValue() * 1000));
                    dialogList.add(dialog);
                }
                kdl.setDialogList(dialogList);
                kdl.setRetcode(pagesize);
            } else if (ifjson.has("errcode")) {
                throw new WeixinMessageException(ifjson.get("errcode").getIntValue(), requestBody);
            }
        } catch (IOException ex) {
            throw new WeixinMessageException(-1, requestBody);
        }
        return kdl;
    }

    /** 接口返回 errcode 非 0 或无法解析时抛出异常，否则原样返回 */
    private static String checkReply(String postBody) throws WeixinMessageException {
        JsonNode ifjson;
        try {
            ifjson = objectMapper.readTree(postBody);
        } catch (IOException ex) {
            throw new WeixinMessageException(-1, postBody);
        }
        // A reply without errcode passes, so an ordinary success body is returned unchanged to the
        // caller.
        if (ifjson.has("errcode") && ifjson.get("errcode").getIntValue() != 0) {
            throw new WeixinMessageException(ifjson.get("errcode").getIntValue(), postBody);
        }
        return postBody;
    }

    public static String requestBody(String url, ObjectNode body, String method) {
        // A null body is passed on as null, so requestBodyStr writes nothing to the request.
        return requestBodyStr(url, body == null ? null : body.toString(), method);
    }

    /**
     * Returns the whole response as one string with its line breaks removed. A malformed URL or a
     * failure to open the connection is only logged, and the method then returns an empty string.
     * Later I/O failures, including the IOException that getInputStream throws for an error
     * status, are rethrown as UncheckedIOException.
     */
    public static String requestBodyStr(String url, String body, String method) {
        StringBuilder sb = new StringBuilder();
        URL url1 = null;
        try {
            url1 = new URL(url);
        } catch (MalformedURLException ex) {
            Logger.getLogger(CustomApiUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        HttpURLConnection conn = null;
        try {
            if (url1 != null) {
                conn = (HttpURLConnection) url1.openConnection();
            }
        } catch (IOException ex) {
            Logger.getLogger(CustomApiUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (conn != null) {
            try {
                conn.setRequestMethod(method);
            } catch (ProtocolException ex) {
                Logger.getLogger(CustomApiUtil.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Both timeouts are 10 seconds. setDoOutput must be set before getOutputStream, and
            // the output stream is opened even when body is null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                conn.connect();
                // 如果参数存在，写参数到输出流
                if (body != null) {
                    os.write(body.getBytes("utf-8"));
                }
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            try {
                // The reply is read as UTF-8, and its lines are concatenated into sb.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"))) {
                    String str;
                    while ((str = br.readLine()) != null) {
                        sb.append(str);
                    }
                }
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        return sb.toString();
    }
}
