/*
 * Immutable pair of a label and an index. The constructor throws on a null name, so getLabel never
 * returns null.
 */
package vip.jpark.app.live.bean;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedLabel {
    private String label;
    private int index;

    public IndexedLabel(String name, int index) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.label = name;
        this.index = index;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getIndex() {
        return this.index;
    }
}
