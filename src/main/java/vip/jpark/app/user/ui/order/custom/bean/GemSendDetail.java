package vip.jpark.app.user.ui.order.custom.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Send detail of a custom order: its shipments (the first is shown) and the stones' QC results.
 */
public class GemSendDetail {

    private List<CustomizeExpressDto> customizeExpressDtos = new ArrayList<>();
    private List<CustomizeGemQcDto> customizeGemQcDtos = new ArrayList<>();

    public List<CustomizeExpressDto> getCustomizeExpressDtos() {
        return customizeExpressDtos;
    }

    public List<CustomizeGemQcDto> getCustomizeGemQcDtos() {
        return customizeGemQcDtos;
    }
}
