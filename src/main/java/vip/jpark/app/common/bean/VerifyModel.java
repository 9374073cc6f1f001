package vip.jpark.app.common.bean;

/**
 * The slider captcha: whether it is needed (islock), both images as Base64, the piece's y in image
 * pixels and the token the answer is sent with.
 */
public class VerifyModel {
    public Boolean islock;
    public String token;
    public String bgImg;
    public String sliceImg;
    public int y;
}
