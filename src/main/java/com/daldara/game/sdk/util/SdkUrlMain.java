package com.daldara.game.sdk.util;

public class SdkUrlMain {

    public static final String NEW_USER_DOMAIN = "http://sdk.user.a.gameapi.example";
    public static final String NEW_USER_DOMAIN_TEST = "http://sdk.user.a.gameapi.example";

    public static final String NEW_PAY_DOMAIN = "http://sdk.pay.a.gameapi.example";
    public static final String NEW_PAY_DOMAIN_TEST = "http://sdk.pay.a.gameapi.example";
}
