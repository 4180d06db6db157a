/*
 * Read-only holder for the update check's answer.
 */
package com.solvalor.base.api.response;

/**
 * The latest published version, as the update check answers it.
 */
public class UpdateInfo {
    /**
     * Compared against the installed versionCode; only a greater value counts as new.
     */
    private int verCode;

    private String verName;

    private String url;

    private String content;

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
