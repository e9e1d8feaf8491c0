// Stand-in for the item interface MultiItemEntity of the recycler adapter helper library the app
// was built with (not served here): an item's view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
