/*
 * Attachment for type "10" messages. parseData maps the whole payload JSON onto a PointToJsonData
 * with Gson, and toJson serializes that object back.
 */
package app.im2;

import attachment.CustomAttachment;

import com.google.gson.Gson;

import vip.jpark.app.common.bean.PointToJsonData;
import vip.jpark.app.common.uitls.Logger;

public class PointCustomAttachment extends CustomAttachment {



    public PointCustomAttachment(String type, String desc) {
        super(type, desc);
        Logger.logInfo("------->PointToCustomAttachment");
    }

    private PointToJsonData pointData;


    public  void  parseData(String json){
        Logger.logInfo("------->parseData");
        pointData = new Gson().fromJson(json,PointToJsonData.class);
    }
    @Override
    public String toJson(boolean b) {
        // Before parseData runs, pointData is null, and Gson serializes it as the text null.
        return  new Gson().toJson(pointData);
    }
}
