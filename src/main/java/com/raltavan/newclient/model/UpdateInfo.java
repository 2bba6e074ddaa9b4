/*
 * Reads update details for the phone client out of a JSON document. getFromJson parses the text,
 * looks for the android-client-phone object and passes it to getFromJSONObject. That method copies
 * description, url, force and three version numbers into a new UpdateInfo through DataUtils
 * helpers. A failure at either step gives a null result instead of an exception.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.LogUtils;
import com.raltavan.newclient.util.DataUtils;

import org.json.JSONObject;

public class UpdateInfo {

    private String description;
    private String force;
    private Integer minVersion;
    private Integer releaseLevel;
    private String url;
    private Integer version;

    /**
     * Any exception while reading a key discards the partly filled object: the message is logged
     * with an empty tag and null is returned.
     */
    public static UpdateInfo getFromJSONObject(JSONObject jobj) {
        UpdateInfo updateInfo;
        try {
            updateInfo = new UpdateInfo();
            updateInfo.setDescription(DataUtils.getString(jobj, "description"));
            // The JSON keys are hyphenated and differ from the field names; for example
            // min-version fills minVersion.
            updateInfo.setMinVersion(DataUtils.getIntegerOrZero(jobj,
                    "min-version"));
            updateInfo.setReleaseLevel(DataUtils.getIntegerOrZero(jobj,
                    "release-level"));
            updateInfo.setUrl(DataUtils.getString(jobj, "url"));
            updateInfo.setVersion(DataUtils.getIntegerOrZero(jobj, "version"));
            // force is kept as a string, not converted to a boolean.
            updateInfo.setForce(DataUtils.getString(jobj, "force"));
        } catch (Exception e) {
            LogUtils.logErrorWithTag("", e.getMessage());
            updateInfo = null;
        }
        return updateInfo;
    }

    /**
     * A missing android-client-phone key returns null with no error; a parse failure, such as
     * non-JSON text, is swallowed without logging and also returns null.
     */
    public static UpdateInfo getFromJson(String jsonString) {
        UpdateInfo updateInfo = null;
        try {
            JSONObject jobj = new JSONObject(jsonString);
            if (jobj.has("android-client-phone")) {
                updateInfo = getFromJSONObject(jobj
                        .getJSONObject("android-client-phone"));
            }
        } catch (Exception e) {
        }
        return updateInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getForce() {
        return force;
    }

    public Integer getMinVersion() {
        return minVersion;
    }

    public Integer getReleaseLevel() {
        return releaseLevel;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVersion() {
        return version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }

    public void setReleaseLevel(Integer releaseLevel) {
        this.releaseLevel = releaseLevel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
