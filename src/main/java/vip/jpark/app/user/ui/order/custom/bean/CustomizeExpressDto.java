package vip.jpark.app.user.ui.order.custom.bean;

import java.util.List;

import vip.jpark.app.common.bean.custom.CustomizeLinkDto;

/**
 * One shipment of a custom order: where it went, by which express, when it was sent and
 * received, and the receipt photos.
 */
public class CustomizeExpressDto {

    private int id;
    private String address;
    private String consignee;
    private String mobile;
    private String expressCompany;
    private String expressNo;
    private String sendTime;
    private String receiveTime;
    private List<CustomizeLinkDto> customizeLinkDtos;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public List<CustomizeLinkDto> getCustomizeLinkDtos() {
        return customizeLinkDtos;
    }
}
