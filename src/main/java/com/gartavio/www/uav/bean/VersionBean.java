/*
 * Describes one version as three plain strings: the version itself, its content text and a url.
 * Each stays null until it is set.
 */
package com.gartavio.www.uav.bean;

public class VersionBean {
    private String version;
    private String content;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
