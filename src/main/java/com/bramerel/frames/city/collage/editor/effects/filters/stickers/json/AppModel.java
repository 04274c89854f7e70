/*
 * Holds one app entry read from a JSON asset: display name, category, download count, package
 * name, rating and icon name, all kept as strings. It is Serializable so that a single entry can
 * travel through a fragment's argument Bundle.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers.json;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AppModel implements Serializable {

    private String category;

    private String app_name;

    private String app_downloads;

    private String app_package;

    private String app_rating;

    private String app_icon;

    /**
     * Extra key/value pairs kept beside the fixed fields; setAdditionalProperty adds one entry per
     * name, or replaces it if the name is already there.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getAppName() {
        return app_name;
    }

    public void setAppName(String appName) {
        this.app_name = appName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    /**
     * The package name is what the list uses to check whether the app is installed, to launch it,
     * or to open its store page.
     */
    public String getAppPackage() {
        return app_package;
    }

    public void setAppPackage(String appPackage) {
        app_package = appPackage;
    }

    public String getAppDownloads() {
        return app_downloads;
    }

    public void setAppDownloads(String appDownloads) {
        app_downloads = appDownloads;
    }

    public String getAppRating() {
        return app_rating;
    }

    public void setAppRating(String appRating) {
        app_rating = appRating;
    }

    public String getAppIcon() {
        return app_icon;
    }

    public void setAppIcon(String appIcon) {
        app_icon = appIcon;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

}
