// Stand-in for the expandable list item base class of the recycler adapter helper library the
// app was built with (not served by any registry here): an item holding a list of sub items.
package c.b.a.a.a.a;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T> {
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
}
