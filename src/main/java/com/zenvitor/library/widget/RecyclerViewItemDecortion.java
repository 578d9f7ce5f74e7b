package com.zenvitor.library.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration for a grid: each item gets half the spacing above and below, outer columns get a
 * full space on their outside edge, and inner edges get half, so two neighbouring halves make one
 * full gap.
 */
public class RecyclerViewItemDecortion extends RecyclerView.ItemDecoration {

    int column;
    int space;//每隔的间距

    public RecyclerViewItemDecortion(int column, int space) {
        this.column = column;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect rect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        rect.top = space / 2;
        rect.bottom = space / 2;

        // With column 3 and space 20: position 3 is a first column (left 20, right 10), 4 is a
        // middle one (10, 10), 5 is a last one (10, 20). With a single column, both sides get the
        // full space.
        if (parent.getChildLayoutPosition(view) % column == 0) {//第一列 左间距填充
            rect.left = space;
            rect.right = column == 1 ? space : space / 2;
        } else if ((parent.getChildLayoutPosition(view) + 1) % column == 0) {//最后一列 右间距填充
            rect.left = space / 2;
            rect.right = space;
        } else {//中间列
            rect.left = space / 2;
            rect.right = space / 2;
        }
    }
}
