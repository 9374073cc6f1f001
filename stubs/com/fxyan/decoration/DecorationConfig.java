// Stand-in for fxyan LetterIndicatorView 1.0.0 (com.fxyan.decoration.DecorationConfig).
package com.fxyan.decoration;

/**
 * Looks of the section title strips: colours of the current and the other sections (as RGB
 * parts, so they can be blended), text size and x offset, strip height.
 */
public final class DecorationConfig {
    private int selectedBgColorR;
    private int selectedBgColorG;
    private int selectedBgColorB;
    private int unSelectBgColorR;
    private int unSelectBgColorG;
    private int unSelectBgColorB;
    private int selectedTextColorR;
    private int selectedTextColorG;
    private int selectedTextColorB;
    private int unSelectTextColorR;
    private int unSelectTextColorG;
    private int unSelectTextColorB;
    private float textXOffset;
    private float textSize;
    private int height;

    public int getSelectedBgColor() {
        return 0xFF000000 | (selectedBgColorR << 16) | (selectedBgColorG << 8) | selectedBgColorB;
    }

    public int getUnSelectBgColor() {
        return 0xFF000000 | (unSelectBgColorR << 16) | (unSelectBgColorG << 8) | unSelectBgColorB;
    }

    public int getSelectedTextColor() {
        return 0xFF000000 | (selectedTextColorR << 16) | (selectedTextColorG << 8) | selectedTextColorB;
    }

    public int getUnSelectTextColor() {
        return 0xFF000000 | (unSelectTextColorR << 16) | (unSelectTextColorG << 8) | unSelectTextColorB;
    }

    public float getTextXOffset() {
        return textXOffset;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final DecorationConfig config = new DecorationConfig();

        public Builder setSelectedBgColor(int r, int g, int b) {
            config.selectedBgColorR = r;
            config.selectedBgColorG = g;
            config.selectedBgColorB = b;
            return this;
        }

        public Builder setUnSelectBgColor(int r, int g, int b) {
            config.unSelectBgColorR = r;
            config.unSelectBgColorG = g;
            config.unSelectBgColorB = b;
            return this;
        }

        public Builder setSelectedTextColor(int r, int g, int b) {
            config.selectedTextColorR = r;
            config.selectedTextColorG = g;
            config.selectedTextColorB = b;
            return this;
        }

        public Builder setUnSelectTextColor(int r, int g, int b) {
            config.unSelectTextColorR = r;
            config.unSelectTextColorG = g;
            config.unSelectTextColorB = b;
            return this;
        }

        public Builder setTextXOffset(float textXOffset) {
            config.textXOffset = textXOffset;
            return this;
        }

        public Builder setTextSize(float textSize) {
            config.textSize = textSize;
            return this;
        }

        public Builder setHeight(int height) {
            config.height = height;
            return this;
        }

        public DecorationConfig build() {
            return config;
        }
    }
}
