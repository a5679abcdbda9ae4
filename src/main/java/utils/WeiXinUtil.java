/*
 * Sends HTTP requests to the WeChat APIs. JSON and string bodies go through CustomApiUtil and come
 * back as text. getStream opens its own connection and returns the raw response bytes, such as a
 * code image.
 */
package utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import utils.component.CustomApiUtil;

/**
 * 请求微信接口
 */
public class WeiXinUtil {

    /**
     * One shared mapper is used for every JSON body this class writes.
     */
    static final ObjectMapper MAPPER = new ObjectMapper();

    public static String requestBody(String url, ObjectNode body, String method) {
        try {
            // A null body is passed on as null, not serialised as the JSON text null.
            return requestStrBody(url, body == null ? null : MAPPER.writeValueAsString(body), method);
        } catch (IOException ex) {
            Logger.getLogger(WeiXinUtil.class.getName()).log(Level.SEVERE, null, ex);
            // A body that cannot be serialised is logged, and the caller gets an empty string
            // rather than an exception.
            return "";
        }
    }

    public static String requestStrBody(String url, String body, String method) {
        return CustomApiUtil.requestBodyStr(url, body, method);
    }

    /**
     * 发送请求体，返回响应的字节（如小程序码图片）
     */
    public static byte[] getStream(String url, String body, String method) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            // The body is written and the stream closed before the response is read. A null body
            // makes getBytes fail with a NullPointerException.
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes("utf-8"));
            }
            try (InputStream is = conn.getInputStream()) {
                return is.readAllBytes();
            }
        } catch (IOException ex) {
            // Network failures are rethrown unchecked, unlike requestBody, which returns an empty
            // string.
            throw new UncheckedIOException(ex);
        }
    }
}
