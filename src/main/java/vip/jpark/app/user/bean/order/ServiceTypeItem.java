package vip.jpark.app.user.bean.order;

import java.util.List;

/**
 * One service line of a door-service order: what is to be done and the pictures sent with it.
 */
public class ServiceTypeItem {

    private String serviceDemand;
    private List<String> maintainPicList;

    public String getServiceDemand() {
        return serviceDemand;
    }

    public List<String> getMaintainPicList() {
        return maintainPicList;
    }
}
