/*
 * Replaces {key} markers in a string with values stored through put; fill applies them in
 * insertion order.
 */
package app.net.model;

import java.util.LinkedHashMap;

/**
 * 参数填充工具类
 */
public class PlaceholderFiller {

    private LinkedHashMap<String, String> values;

    private void initValues() {
        this.values = new LinkedHashMap();
    }

    public PlaceholderFiller() {
        initValues();
    }

    private boolean isBlank(String value) {
        if (value == null) {
            return true;
        }

        if (value.isEmpty()) {
            return true;
        }

        if (value.trim().equals("")) {
            return true;
        }

        return false;
    }

    /**
     * Each stored key is substituted in turn, so put("id", "7") turns /goods/{id} into /goods/7;
     * markers with no stored key stay as they are.
     */
    public String fill(String source) {
        if (!values.isEmpty()) {
            for (String key : values.keySet()) {
                String value = values.get(key);
                // Null, empty or whitespace-only values are skipped, so their marker remains in
                // the output instead of being emptied.
                if (!isBlank(value)) {
                    source = source.replace("{" + key + "}", value);
                }
            }
        }

        return source;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}
