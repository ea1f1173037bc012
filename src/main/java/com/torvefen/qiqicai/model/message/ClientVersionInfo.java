/*
 * Describes a client app build as a TransMessage: apk and app names, current version code and
 * name, a summary text, a force-update flag and a newer version code. The defaults set verCode and
 * newVerCode both to 1, verName to 1.0 and isForceUpdate to false until a setter changes them.
 */
package com.torvefen.qiqicai.model.message;

public class ClientVersionInfo extends TransMessage {
    private static final long serialVersionUID = 4584023342217109987L;

    private String apkname = "KXCH.apk"; // apk名字

    private String appname = "开心彩红"; // app名字

    private int verCode = 1; // 版本号

    private String verName = "1.0";

    private String summary; // 说明

    private boolean isForceUpdate = false; // 是否强制更新

    private int newVerCode = 1;

    public String getApkname() {
        return apkname;
    }

    public String getAppname() {
        return appname;
    }

    public String getSummary() {
        return summary;
    }

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    /**
     * Uses bean-style names: the boolean isForceUpdate is read by isForceUpdate() and written by
     * setForceUpdate().
     */
    public void setForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    /**
     * The parameter named detail fills summary.
     */
    public void setSummary(String detail) {
        this.summary = detail;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public int getNewVerCode() {
        return newVerCode;
    }

    public void setNewVerCode(int newVerCode) {
        this.newVerCode = newVerCode;
    }

}
