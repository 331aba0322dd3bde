/*
 * Adds evenly divided gaps between the grid cells of a RecyclerView and paints those gaps in one
 * colour. getItemOffsets reserves space around each item using its layout position and the span
 * count from a grid or staggered-grid layout manager. It gives extra top space to the first row
 * and a full spacing below every item. onDraw then fills a strip below and a strip to the right of
 * each attached child, so the reserved gaps show the colour instead of the background.
 */
package app.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    /**
     * Gap width in pixels, used both for the offsets and for the painted strips.
     */
    private int spacing;

    //设置间隔宽度和颜色
    public GridSpacingDecoration(int spacing, @ColorInt int color) {
        this.spacing=spacing;
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    //绘制条目间隔条
    private void drawSpacing(Canvas canvas,RecyclerView recyclerView){
        // Runs over the attached children only, not the whole adapter. The right strip runs from
        // the child's top to spacing below its bottom, so it also fills the corner where the two
        // strips meet.
        int childCount=recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child=recyclerView.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //底部间隔条
            final int left = child.getLeft();
            final int right = child.getRight();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }

            //右边间隔条
            final int itemTop = child.getTop();
            final int itemBottom = child.getBottom()+spacing;
            final int itemLeft= child.getRight()+params.rightMargin;
            final int itemRight= itemLeft+spacing;
            if (paint != null){
                canvas.drawRect(itemLeft,itemTop,itemRight,itemBottom,paint);
            }
        }
    }

    //获取横向数量
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Returns -1 for any layout manager other than a grid or a staggered grid.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }


    /**
     * 判断是否是最后一行
     *
     * @param spanCount   总列数
     * @param childCount  总个数
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // For example, with 7 items in 3 columns, remainder 1 gives 3 rows. Position 6 falls
            // in row 6/3+1 = 3, so it is the last; position 5 is in row 2.
            int remainder = childCount % spanCount;
            int rowCount = childCount / spanCount;
            // 所在行是否为总行数
            return (remainder != 0 ? rowCount + 1 : rowCount) == pos / spanCount + 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // For a vertical staggered grid, the item count is rounded down to a multiple of
                // spanCount, and positions at or past that point count as last. For example, 7
                // items in 3 columns gives 6, making only position 6 last.
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行
                if (pos >= childCount)
                    return true;
            } else {
                // 如果是最后一行
                if ((pos + 1) % spanCount == 0)
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是第一行
     *
     * @param spanCount   总列数
     * @param childCount  总个数
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount,
                               int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // For a grid or a vertical staggered grid, the first row is exactly pos < spanCount; the
        // horizontal staggered branch mirrors isLastRow.
        if (layoutManager instanceof GridLayoutManager) {
            int remainder = childCount % spanCount;
            int rowCount = childCount / spanCount;
            // 如果是第一行
            return pos / spanCount + 1 == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos < spanCount)
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0)
                    return true;
            }
        }
        return false;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();

        int spanCount = getSpanCount2(parent);
        // Uses the adapter's full item count rather than the attached child count.
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRow = isLastRow(parent, pos, spanCount, childCount);
        boolean isFirstRow = isFirstRow(parent, pos, spanCount, childCount);

        // The spacing is shared so that every column ends up the same width, because each cell's
        // left plus right inset equals (spanCount-1)*spacing/spanCount. For example, with
        // spanCount 3 and spacing 30, right is 20, and positions 0, 1 and 2 get left 0, 10, 20 and
        // right 20, 10, 0.
        int right = (spanCount - 1) * spacing/spanCount;
        int left = pos % spanCount*(spacing-right);

        // The first row gets the same top inset as the per-column share and other rows get none;
        // every item gets a full spacing below it.
        outRect.set(left, isFirstRow?(spanCount - 1) * spacing/spanCount:0, right - left, spacing);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawSpacing(c,parent);
    }
}
