package app.im2;

import attachment.CustomAttachment;

import d.k.c.f_2;

import vip.jpark.app.common.bean.PointToJsonData;
import vip.jpark.app.common.uitls.Logger;

public class PointCustomAttachment extends CustomAttachment {



    public PointCustomAttachment(String type, String desc) {
        super(type, desc);
        Logger.logInfo("------->PointToCustomAttachment");
    }

    private PointToJsonData pointData;


    /**
     * toJson serialises whatever this stores, so call it first. CustomAttachmentParser calls it
     * right after construction.
     */
    public  void  parseData(String json){
        Logger.logInfo("------->parseData");
        pointData = new f_2().a(json,PointToJsonData.class);
    }
    @Override
    public String toJson(boolean b) {
        return  new f_2().a(pointData);
    }
}
