/*
 * Holds the relative endpoint paths of the user and pay services and builds request URLs and
 * signed query strings for them. getNewUserUrl and getNewPayUrl prefix a path with a domain chosen
 * by the static DEBUG flag, so flipping DEBUG changes every URL built afterwards. genParamsStr
 * writes the caller's parameters in the map's own iteration order and appends a sign from getSign,
 * which digests the same parameters plus the secret key, sorted by key and not encoded.
 */
package com.daldara.game.sdk.util;

import android.net.Uri;

import com.daldara.game.common.util.Md5;

import java.util.Map;
import java.util.TreeMap;

public class SdkUrl {

    /**
     * Mutable global read on every URL build; false selects the production domains.
     */
    public static boolean DEBUG = false;
    /**
     * Shared prefix for the versioned paths; the /init and /user/... constants below it that skip
     * this prefix are sent unversioned.
     */
    private static final String API_VERSION = "/v2";

    public static final String SDK_UPDATE_CHECK = "/sdk/update";



    public static final String USER_INIT = "/init";
    public static final String USER_LOGIN = API_VERSION + "/login";                 // 游客登录
    public static final String USER_GAME_ROLE = API_VERSION + "/game/role";         // 上传角色信息

    //===========新接口============//

    public static final String USER_PLATFORM_LOGIN = API_VERSION + "/platform/login";//平台登录
    public static final String USER_REGIST_AUTO = API_VERSION + "/register/auto";//快速登录(设备注册登录)
    public static final String USER_LOGIN_GET_PHONE = API_VERSION + "/register/get_phone";//获取短信验证码
    public static final String USER_LOGIN_AUTH_PHONE = API_VERSION + "/register/auth_phone";//手机短信登录
    public static final String USER_LOGIN_USER_NAME = API_VERSION + "/register/user_name";//apk游戏账号登录

    public static final String USER_BIND_PHONE_GET_CODE = "/user/bind_phone/get_code";//获取短信验证码
    public static final String USER_BIND_PHONE_AUTH_CODE = "/user/bind_phone/auth";//验证短信验证码 绑定
    public static final String USER_ADULT_SEND_AGE = "/user/send/age_type";//上传成年人信息
    public static final String USER_ADULT_CHECK_AGE = "/user/check/age_type";//实时查询成年人信息
    public static final String USER_BIND_IDENTIFY = "/user/bind_identify";//绑定身份证

    public static final String PAY_INIT = API_VERSION + "/game/init";               // 游戏初始化
    public static final String USER_TRUMPET_LIST = API_VERSION + "/user/trumpet_list";        //获取广播内容
    public static final String USER_TRUMPET_ADD = API_VERSION + "/user/trumpet_add";          //发送广播
    public static final String USER_TRUMPET_ENTER = API_VERSION + "/user/trumpet_enter";        //进频道
    public static final String USER_TRUMPET_UPDATE = API_VERSION + "/user/trumpet_update";        //更新频道列表

    /**
     * 新版user地址
     */
    public static String getNewUserUrl(String path) {
        // With DEBUG false, getNewUserUrl(USER_LOGIN) yields NEW_USER_DOMAIN followed by
        // /v2/login; the path is appended as given, so it needs its leading slash.
        return (DEBUG ? SdkUrlMain.NEW_USER_DOMAIN_TEST : SdkUrlMain.NEW_USER_DOMAIN) + path;
    }

    /**
     * 新版pay地址
     */
    public static String getNewPayUrl(String path) {
        return (DEBUG ? SdkUrlMain.NEW_PAY_DOMAIN_TEST : SdkUrlMain.NEW_PAY_DOMAIN) + path;
    }

    /**
     * 新版接口参数拼接
     */
    public static String genParamsStr(Map<String,String> params, String secretKey) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Pair order is whatever the passed map iterates in, which for a HashMap is not sorted.
        for (Map.Entry<String,String> entry : params.entrySet()) {
            if (first) {
                // Only values are URI-encoded; keys are written as given.
                sb.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
                first = false;
            } else {
                sb.append("&").append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
            }
        }
        // For a LinkedHashMap holding b=2 then a=x y the result is b=2&a=x%20y&sign= plus the
        // digest; an empty map yields a string starting with &sign=.
        return sb.append("&sign=").append(getSign(params, secretKey)).toString();
    }

    // 新版接口md5加密
    public static String getSign(Map<String,String> params, String secretKey) {
        // Copying into a TreeMap sorts keys in natural String order, so the digest does not depend
        // on the caller's map order.
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.putAll(params);
        // The secret is added as an ordinary entry named key and sorts among the others, so a
        // caller parameter named key is replaced by the secret.
        treeMap.put("key", secretKey);
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String,String> entry : treeMap.entrySet()) {
            if (first) {
                // Values are used raw here, not URI-encoded as in genParamsStr.
                sb.append(entry.getKey()).append("=").append(entry.getValue());
                first = false;
            } else {
                sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        // Continuing the example, the digested string is a=x y&b=2&key= followed by the secret.
        return Md5.MD5(sb.toString());
    }

}
