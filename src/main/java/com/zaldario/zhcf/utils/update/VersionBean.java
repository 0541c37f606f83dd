package com.zaldario.zhcf.utils.update;

/**
 * A published version: its versionCode, whether it must be installed (status), the notes and the
 * download address.
 */
public class VersionBean {

    private int version;
    private String status;
    private String message;
    private String openUrl;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }
}
