package com.quinzao.vu.parent.apps;

/**
 * Addresses of the content server: its base URL and the paths of the logo, background and ad page.
 */
public class Constants {

    public static String lp() {
        return "http://localhost:8080/";
    }

    public static String lg() {
        return "logo.jpg";
    }

    public static String bg() {
        return "background.jpg";
    }

    public static String ad() {
        return "ad.html";
    }

    public static String ua() {
        return "Mozilla/5.0 (Linux; Android 14) VuPlayer/1.0";
    }
}
