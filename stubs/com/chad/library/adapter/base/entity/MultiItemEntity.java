// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (2.x, not served by any registry
// here): an item of a BaseMultiItemQuickAdapter, whose type picks its row layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
