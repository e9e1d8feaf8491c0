// Stand-in for the expandable list item base class AbstractExpandableItem of the recycler adapter
// helper library the app was built with (not served here): an item holding a list of sub items,
// at a level of the tree.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub keeps no expanded flag, unlike the library's class.
 */
public abstract class AbstractExpandableItem<T> {
    public List<T> subItems;

    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    public abstract int getLevel();
}
