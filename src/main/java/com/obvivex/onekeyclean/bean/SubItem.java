package com.obvivex.onekeyclean.bean;

import c.b.a.a.a.a.a_2;
import c.b.a.a.a.a.b_2;

/**
 * Header row that always reports item type 0 and level 0, whatever the type field holds.
 */
public class SubItem extends a_2<OnelevelGarbageInfo> implements b_2 {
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
