/*
 * Lets a list row slide left under a finger drag to uncover the menu past its right edge, and
 * keeps track of one open row in openRow. Every touch is intercepted and handled in onTouchEvent.
 * DOWN records the row and its starting scroll. MOVE chooses a horizontal drag or a vertical
 * scroll once the finger passes the touch slop. UP either snaps a dragged row open or shut, or,
 * when there was no drag or scroll, treats the touch as a tap that onTap routes to a menu callback
 * or an item click. touchItem, touchRow, downX, downY, downScrollX, dragging and scrolled belong
 * to one gesture and are reset on DOWN; openRow lasts across gestures.
 */
package com.nordato.student.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.nordato.student.R;
import com.nordato.student.adapter.OnItemActionListener;

/**
 * 教室列表：左滑一行露出"修改备注"、"删除教室"，点击行或菜单回调OnItemActionListener。
 * 行布局ll_item的内容与列表同宽，菜单在其右边界之外，左滑时用scrollTo移动整行。
 */
public class LeftSwipeMenuRecyclerView extends RecyclerView {
    private OnItemActionListener onItemActionListener;
    /**
     * Distance in pixels, scaled for screen density, that a finger must move before the movement
     * counts as a drag or scroll.
     */
    private int touchSlop;

    // 当前展开的行
    private View openRow;
    // 本次触摸的行(item view)和其中的ll_item
    private View touchItem;
    private View touchRow;
    private float downX;
    private float downY;
    /**
     * The row's scroll at DOWN, so dragging an open row continues from its menu width instead of
     * jumping back to 0.
     */
    private int downScrollX;
    // 横向拖动中
    private boolean dragging;
    // 纵向滑动过，不再算点击也不再横向拖动
    private boolean scrolled;

    public LeftSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // super still sees every event for its own scroll tracking. Returning true sends every
        // event, even one over a child, to onTouchEvent, so children get no touches and taps are
        // resolved by position in onTap.
        super.onInterceptTouchEvent(e);
        // 所有触摸都由onTouchEvent处理
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                scrolled = false;
                // Null when the touch falls outside every row; then nothing can be dragged and no
                // tap fires.
                touchItem = findChildViewUnder(x, y);
                touchRow = null;
                if (touchItem != null) {
                    touchRow = touchItem.findViewById(R.id.ll_item);
                    // A row without ll_item is scrolled as a whole.
                    if (touchRow == null) {
                        touchRow = touchItem;
                    }
                    downScrollX = touchRow.getScrollX();
                }
                // 按下别的行时收起已展开的行
                if (openRow != null && openRow != touchRow) {
                    closeOpenRow();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Example: downScrollX 0, downX 500, x 380 gives 120. With a 200-wide menu the
                    // value is held between 0 and 200, so dragging right past the start stays at
                    // 0.
                    int scroll = (int) (downScrollX + downX - x);
                    scroll = Math.max(0, Math.min(scroll, menuWidth(touchRow)));
                    touchRow.scrollTo(scroll, 0);
                    return true;
                }
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                // A drag starts only if no vertical scroll happened in this gesture, there is a
                // row, and the move passes the slop and is more sideways than up or down.
                if (!scrolled && touchRow != null && dx > touchSlop && dx > dy) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops an enclosing scrolling parent from taking the rest of this
                        // gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // Ends the list's own touch tracking so it does not scroll while the row
                    // moves; returning true keeps this event from super.
                    cancelSuper(e);
                    return true;
                }
                // After this the gesture can no longer become a drag or a tap; the event still
                // goes to super so the list scrolls.
                if (dy > touchSlop && !scrolled) {
                    scrolled = true;
                    closeOpenRow();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snap();
                    // super gets a cancel in place of this UP.
                    cancelSuper(e);
                    return true;
                }
                // The hit test uses where the finger lifts, not where it went down.
                if (!scrolled && touchItem != null) {
                    onTap(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A drag cut off by the parent still settles the row open or shut.
                if (dragging) {
                    snap();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 点击：展开行的菜单项回调对应方法，否则回调OnItemClick，展开的行都收起
     */
    private void onTap(float x, float y) {
        // The position is read before anything changes; it is NO_POSITION if the item has left the
        // adapter.
        int position = getChildAdapterPosition(touchItem);
        // True only when the tapped row was already open; DOWN has already closed any other open
        // row.
        boolean wasOpen = openRow != null && openRow == touchRow;
        View tvXGBZ = touchItem.findViewById(R.id.tv_xgbz);
        View tvSCJS = touchItem.findViewById(R.id.tv_scjs);
        // The menu is hit-tested before closeOpenRow, while the row's scroll still puts the menu
        // on screen; after closing, the menu would be past the row's edge again.
        boolean onXGBZ = wasOpen && isTouchIn(tvXGBZ, x, y);
        boolean onSCJS = wasOpen && isTouchIn(tvSCJS, x, y);
        closeOpenRow();
        // A tap with no listener or no position still closes the open row but calls nothing.
        if (onItemActionListener == null || position == NO_POSITION) {
            return;
        }
        // Edit note is checked first, then delete; a tap anywhere else counts as an item click,
        // even on an open row.
        if (onXGBZ) {
            onItemActionListener.OnItemXGBZ(position);
        } else if (onSCJS) {
            onItemActionListener.OnItemSCJS(position);
        } else {
            onItemActionListener.OnItemClick(position);
        }
    }

    /**
     * 拖动结束：超过菜单一半展开，否则收起
     */
    private void snap() {
        dragging = false;
        int width = menuWidth(touchRow);
        // Needs strictly more than half: with a 200-wide menu, a scroll of 101 opens to 200 and a
        // scroll of 100 shuts to 0.
        if (touchRow.getScrollX() > width / 2) {
            // Any other open row is shut first, so only this one stays recorded as open.
            if (openRow != touchRow) {
                closeOpenRow();
            }
            touchRow.scrollTo(width, 0);
            openRow = touchRow;
        } else {
            touchRow.scrollTo(0, 0);
            // Dragging the open row back shut clears openRow.
            if (openRow == touchRow) {
                openRow = null;
            }
        }
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    /**
     * 菜单宽度：行内容超出行右边界的部分
     */
    private int menuWidth(View row) {
        // A row that is not a ViewGroup or has no children gives 0, so the drag clamp holds it
        // still.
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() == 0) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        View last = group.getChildAt(group.getChildCount() - 1);
        // Takes the last child as the rightmost: a 720-wide row whose last child ends at 920 has a
        // 200-wide menu.
        return Math.max(0, last.getRight() - row.getWidth());
    }

    /**
     * 触点(列表坐标)是否落在view上，计入各层的scroll
     */
    private boolean isTouchIn(View v, float x, float y) {
        // Views that are INVISIBLE or GONE never count as hit.
        if (v == null || v.getVisibility() != VISIBLE) {
            return false;
        }
        float left = 0;
        float top = 0;
        View cur = v;
        // Walks up to this list, adding each view's position and translation and subtracting each
        // parent's scroll. A menu item at left 720 in a row scrolled by 200 is therefore found at
        // list x 520.
        while (cur != this) {
            left += cur.getLeft() + cur.getTranslationX();
            top += cur.getTop() + cur.getTranslationY();
            ViewParent parent = cur.getParent();
            if (!(parent instanceof View)) {
                // The view is not inside this list, so it cannot be hit.
                return false;
            }
            cur = (View) parent;
            left -= cur.getScrollX();
            top -= cur.getScrollY();
        }
        // Left and top edges are inside; right and bottom edges are outside.
        return x >= left && x < left + v.getWidth() && y >= top && y < top + v.getHeight();
    }

    /**
     * 横向拖动时结束RecyclerView自己的触摸跟踪
     */
    private void cancelSuper(MotionEvent e) {
        // Works on a copy so the event passed in keeps its own action; recycle returns the copy to
        // the pool.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }
}
