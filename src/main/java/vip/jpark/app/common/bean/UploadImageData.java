package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

/**
 * 说明：[上传图片的bean信息]
 */
@Keep
public class UploadImageData {
    /**
     * 本地图片存储地址
     */
    public String filePath;

    /**
     * 上传成功之后，数据里的filename,一张图片一个(旧版本)
     */
    public String fileName;

}
