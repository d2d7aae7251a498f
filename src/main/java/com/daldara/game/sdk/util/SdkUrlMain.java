/*
 * Base domains for the user and pay services, each with a test constant that SdkUrl selects when
 * its DEBUG flag is true.
 */
package com.daldara.game.sdk.util;

public class SdkUrlMain {

    public static final String NEW_USER_DOMAIN = "https://sdk.user.a.gameapi.example";
    public static final String NEW_USER_DOMAIN_TEST = "https://sdk.user.a.gameapi.example";

    public static final String NEW_PAY_DOMAIN = "https://sdk.pay.a.gameapi.example";
    public static final String NEW_PAY_DOMAIN_TEST = "https://sdk.pay.a.gameapi.example";
}
