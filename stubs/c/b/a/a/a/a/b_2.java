// Stand-in for the multi-type / expandable item interface of the recycler adapter helper library
// the app was built with (not served by any registry here): an item's view type and tree level.
package c.b.a.a.a.a;

public interface b_2 {
    int getItemType();

    int getLevel();
}
