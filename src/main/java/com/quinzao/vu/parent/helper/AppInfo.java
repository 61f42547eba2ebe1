/*
 * Immutable holder of one qrcode string, fixed at construction.
 */
package com.quinzao.vu.parent.helper;

public class AppInfo {
    private final String qrcode;

    public AppInfo(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getqrcode() {
        return qrcode;
    }
}
