/*
 * Expandable group header holding OnelevelGarbageInfo children, with a title, total size and check
 * state; item type and level are both fixed at 0.
 */
package com.obvivex.onekeyclean.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SubItem extends AbstractExpandableItem<OnelevelGarbageInfo> implements MultiItemEntity {
    public String title;
    public long totalSize;
    public boolean isCheckAll;
    public int type;
    public int checkSize;

    public SubItem(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
