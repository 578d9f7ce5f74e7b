// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): a small working replacement written from the callers.
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of each new row.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
