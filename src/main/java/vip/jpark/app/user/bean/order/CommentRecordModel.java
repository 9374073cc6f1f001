/*
 * Holds one comment record for a purchased item: activity, comment text and times, goods and
 * order-line ids, up to six picture URLs, SKU, star value, status and user. All twenty-four fields
 * are strings, parceled one after another in declaration order by writeToParcel and read back in
 * that same order by the Parcel constructor. Five fields (actName, goodsId, lineId, masterPicUrl,
 * prop) are public and can be set directly as well as through their setters. The rest are reached
 * only through accessors.
 */
package vip.jpark.app.user.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CommentRecordModel implements Parcelable {

    private String actId;
    /**
     * Public, so callers may read or write it without going through getActName or setActName.
     */
    public String actName;
    private String actType;
    private String commentDtl;
    private String commentRecordId;
    private String commentTime;
    private String createTime;
    public String goodsId;
    public String lineId;
    private String luckyNo;
    private String luckyTime;
    public String masterPicUrl;
    private String orderNo;
    /**
     * The six picture slots are separate fields rather than a list, so each has its own getter,
     * setter and fixed place in the parcel, between orderNo and prop.
     */
    private String pic1Url;
    private String pic2Url;
    private String pic3Url;
    private String pic4Url;
    private String pic5Url;
    private String pic6Url;
    public String prop;
    private String skuId;
    /**
     * starVal is kept as a String, so a null or non-numeric value reaches callers unchanged.
     */
    private String starVal;
    /**
     * status is a String here, unlike the int status fields of the other beans in this package.
     */
    private String status;
    private String userId;

    public CommentRecordModel() {
    }

    /**
     * Every readString must line up with the writeString of the same field in writeToParcel.
     * Because every field is a string, a misordered pair raises no error and silently moves
     * values, for example putting the comment text into actType.
     */
    protected CommentRecordModel(Parcel in) {
        actId = in.readString();
        actName = in.readString();
        actType = in.readString();
        commentDtl = in.readString();
        commentRecordId = in.readString();
        commentTime = in.readString();
        createTime = in.readString();
        goodsId = in.readString();
        lineId = in.readString();
        luckyNo = in.readString();
        luckyTime = in.readString();
        masterPicUrl = in.readString();
        orderNo = in.readString();
        pic1Url = in.readString();
        pic2Url = in.readString();
        pic3Url = in.readString();
        pic4Url = in.readString();
        pic5Url = in.readString();
        pic6Url = in.readString();
        prop = in.readString();
        skuId = in.readString();
        starVal = in.readString();
        status = in.readString();
        userId = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order. Null strings are written as null and come back as null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actId);
        dest.writeString(actName);
        dest.writeString(actType);
        dest.writeString(commentDtl);
        dest.writeString(commentRecordId);
        dest.writeString(commentTime);
        dest.writeString(createTime);
        dest.writeString(goodsId);
        dest.writeString(lineId);
        dest.writeString(luckyNo);
        dest.writeString(luckyTime);
        dest.writeString(masterPicUrl);
        dest.writeString(orderNo);
        dest.writeString(pic1Url);
        dest.writeString(pic2Url);
        dest.writeString(pic3Url);
        dest.writeString(pic4Url);
        dest.writeString(pic5Url);
        dest.writeString(pic6Url);
        dest.writeString(prop);
        dest.writeString(skuId);
        dest.writeString(starVal);
        dest.writeString(status);
        dest.writeString(userId);
    }

    /**
     * CREATOR is the static field the Parcel machinery uses to rebuild instances, and newArray
     * only allocates an array of nulls.
     */
    public static final Creator<CommentRecordModel> CREATOR = new Creator<CommentRecordModel>() {
        @Override public CommentRecordModel createFromParcel(Parcel in) {return new CommentRecordModel(in);}

        @Override public CommentRecordModel[] newArray(int size) {return new CommentRecordModel[size];}
    };

    /**
     * The accessors below return the stored values as they are, with no defaulting, so a field
     * that was never set returns null.
     */
    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getActType() {
        return actType;
    }

    public String getCommentDtl() {
        return commentDtl;
    }

    public String getCommentRecordId() {
        return commentRecordId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLuckyNo() {
        return luckyNo;
    }

    public String getLuckyTime() {
        return luckyTime;
    }

    public String getMasterPicUrl() {
        return masterPicUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPic1Url() {
        return pic1Url;
    }

    public String getPic2Url() {
        return pic2Url;
    }

    public String getPic3Url() {
        return pic3Url;
    }

    public String getPic4Url() {
        return pic4Url;
    }

    public String getPic5Url() {
        return pic5Url;
    }

    public String getPic6Url() {
        return pic6Url;
    }

    public String getProp() {
        return prop;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStarVal() {
        return starVal;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters assign without validation. For the five public fields, calling the setter and
     * assigning the field directly have the same effect.
     */
    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setCommentDtl(String commentDtl) {
        this.commentDtl = commentDtl;
    }

    public void setCommentRecordId(String commentRecordId) {
        this.commentRecordId = commentRecordId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLuckyNo(String luckyNo) {
        this.luckyNo = luckyNo;
    }

    public void setLuckyTime(String luckyTime) {
        this.luckyTime = luckyTime;
    }

    public void setMasterPicUrl(String masterPicUrl) {
        this.masterPicUrl = masterPicUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPic1Url(String pic1Url) {
        this.pic1Url = pic1Url;
    }

    public void setPic2Url(String pic2Url) {
        this.pic2Url = pic2Url;
    }

    public void setPic3Url(String pic3Url) {
        this.pic3Url = pic3Url;
    }

    public void setPic4Url(String pic4Url) {
        this.pic4Url = pic4Url;
    }

    public void setPic5Url(String pic5Url) {
        this.pic5Url = pic5Url;
    }

    public void setPic6Url(String pic6Url) {
        this.pic6Url = pic6Url;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setStarVal(String starVal) {
        this.starVal = starVal;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
