package vip.jpark.app.user.bean.order;

import java.util.List;

/**
 * Body of commentRecord/save: the worker rated, the order, the score as text and the chosen tags.
 */
public class O2OCommentsReqBean {

    private String userId;
    private String orderHeadId;
    private String score;
    private List<String> labelList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderHeadId(String orderHeadId) {
        this.orderHeadId = orderHeadId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }
}
