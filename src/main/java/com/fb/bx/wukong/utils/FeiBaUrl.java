package com.fb.bx.wukong.utils;

/**
 * The server's addresses, from one setting: the system property feiba.server, by default this
 * machine.
 */
public class FeiBaUrl {

    public static final String SERVER = System.getProperty("feiba.server", "http://localhost:8080/");

    public static final String USER_URL = SERVER + "user";
    public static final String USER_SEND = SERVER + "send";
    public static final String VIDEO_URL = SERVER + "video";
}
