/*
 * Response body for a city list: cities grouped under string keys in a map, plus separate lists of
 * hot cities and O2O cities, all built from CityItem entries with plain getters and setters.
 */
package vip.jpark.app.common.bean.location;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public final class CityListRespBean {
    
    private Map<String, List<CityItem>> cities;
    private List<CityItem> hotCities;
    private List<CityItem> o2OCities;

    public Map<String, List<CityItem>> getCities() {
        return cities;
    }

    public List<CityItem> getHotCities() {
        return hotCities;
    }

    public List<CityItem> getO2OCities() {
        return o2OCities;
    }

    public void setCities(Map<String, List<CityItem>> cities) {
        this.cities = cities;
    }

    public void setHotCities(List<CityItem> hotCities) {
        this.hotCities = hotCities;
    }

    public void setO2OCities(List<CityItem> o2OCities) {
        this.o2OCities = o2OCities;
    }
}
