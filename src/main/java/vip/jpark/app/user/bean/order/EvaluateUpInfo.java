/*
 * Holds the comment request behind setters only; the class has no getters, and a value never set
 * stays null, or 0 for starval.
 */
package vip.jpark.app.user.bean.order;

import java.util.List;

/**
 * Body of order/commentRecordForMiniapp: the order and one comment per goods line.
 */
public class EvaluateUpInfo {

    private String orderId;
    private String orderNo;
    /**
     * One entry per commented goods line; it stays null until setCommentList is called, and the
     * list is kept by reference.
     */
    private List<CommentListBean> commentList;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * The comment on one goods line: text, star value and up to six picture URLs.
     */
    public static class CommentListBean {

        private String goodsId;
        private String lineId;
        private String commentdtl;
        /**
         * Taken as given, with no range checked here.
         */
        private int starval;
        /**
         * Six fixed slots rather than a list; fill them in order from pic1Url, and slots left
         * unset stay null.
         */
        private String pic1Url;
        private String pic2Url;
        private String pic3Url;
        private String pic4Url;
        private String pic5Url;
        private String pic6Url;

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public void setCommentdtl(String commentdtl) {
            this.commentdtl = commentdtl;
        }

        /**
         * Any int is accepted and stored unchanged.
         */
        public void setStarval(int starval) {
            this.starval = starval;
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
    }
}
