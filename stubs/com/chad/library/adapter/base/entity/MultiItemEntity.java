// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base.entity.MultiItemEntity).
package com.chad.library.adapter.base.entity;

/**
 * A row whose view type the multi-item adapter picks from getItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
