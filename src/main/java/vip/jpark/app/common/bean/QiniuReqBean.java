/*
 * Request body holding a file name and a business parameter; the one-argument constructor sets
 * businessParam to "comment", while the empty constructor leaves both fields null.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public final class QiniuReqBean {
    private String fileName;

    public String getBusinessParam() {
        return businessParam;
    }

    public String getFileName() {
        return fileName;
    }

    public void setBusinessParam(String businessParam) {
        this.businessParam = businessParam;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private String businessParam;

    public QiniuReqBean() {
    }

    public QiniuReqBean(String fileName) {
        this.fileName = fileName;
        this.businessParam = "comment";
    }

}
