/*
 * Plain JUnit checks, with no activity or network, of how request parameters are signed and
 * encoded, which host each kind of URL goes to, and how JsonObjectCoder turns a JSON answer into
 * nested maps or falls back to a default.
 */
package com.daldara.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.daldara.game.common.code.impl.JsonObjectCoder;
import com.daldara.game.common.util.Md5;
import com.daldara.game.sdk.util.SdkUrl;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SdkUrlTest {

    @Test
    public void signIsMd5OfSortedParamsWithKey() {
        // A LinkedHashMap keeps the put order roleId, money, so the test can show two orders: the
        // signed text is sorted by key, while the query string keeps the put order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("roleId", "7");
        params.put("money", "6.0");
        String sign = SdkUrl.getSign(params, "secret");
        // The key is signed as one more parameter and sorts in with the others: key, money,
        // roleId.
        assertEquals(Md5.MD5("key=secret&money=6.0&roleId=7"), sign);
        assertEquals("roleId=7&money=6.0&sign=" + sign, SdkUrl.genParamsStr(params, "secret"));
        // Pins Md5.MD5 to a 32-character lowercase hex digest.
        assertEquals("202cb962ac59075b964b07152d234b70", Md5.MD5("123"));
        params = Map.of("roleName", "李 a&b=c");
        // The value is percent-encoded as UTF-8, with a space as %20 rather than +, and & and =
        // are escaped so that they cannot split the pair.
        assertEquals("roleName=%E6%9D%8E%20a%26b%3Dc&sign=" + SdkUrl.getSign(params, "secret"), SdkUrl.genParamsStr(params, "secret"));
    }

    @Test
    public void urlsUseTheSdkDomains() {
        assertEquals("https://sdk.pay.a.gameapi.example/v2/game/init", SdkUrl.getNewPayUrl(SdkUrl.PAY_INIT));
        assertEquals("https://sdk.user.a.gameapi.example/v2/login", SdkUrl.getNewUserUrl(SdkUrl.USER_LOGIN));
    }

    @Test
    public void jsonDecodesNestedObjectsAndFallsBackToDefault() {
        Map<String, Object> map = new JsonObjectCoder().decode("{\"status\":1,\"orderInfo\":{\"orderNum\":\"BR1\"}}", null);
        // Numbers must decode as Integer, since assertEquals compares against a boxed int 1.
        assertEquals(1, map.get("status"));
        assertEquals("BR1", ((Map<?, ?>) map.get("orderInfo")).get("orderNum"));
        Map<String, Object> def = new HashMap<>();
        // Text that is not JSON gives back the very default map passed in, not a copy.
        assertSame(def, new JsonObjectCoder().decode("<html>", def));
    }
}
