package vip.jpark.app.user.bean;

import java.util.List;

/**
 * One entry of the user's comment list: the comment with the goods it was written on.
 */
public class CommentListResp {

    public GoodsComments goodsComments;

    /**
     * The comment text and time, the goods' name, picture and price, and the comment's pictures.
     */
    public static class GoodsComments {
        public String commentDtl;
        public String commentTime;
        public String goodsName;
        public String masterPicUrl;
        public String price;
        public List<String> picList;
    }
}
