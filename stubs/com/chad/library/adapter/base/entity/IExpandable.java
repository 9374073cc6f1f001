// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base.entity.IExpandable).
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row that holds child rows, which the adapter inserts after it when it is expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Depth of the row, 0 for the outermost level.
     */
    int getLevel();
}
