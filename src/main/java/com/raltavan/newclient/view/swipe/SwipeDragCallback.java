/*
 * ViewDragHelper callback for SwipeLayout that lets the user drag either the surface view or the
 * bottom view along the axis of the layout's drag edge. The clamp methods keep each view within
 * dragDistance of the layout's padding on the open side and pin the other axis.
 * onViewPositionChanged keeps the two views moving together (PullOut), or holds the bottom view
 * still while moving the surface (LayDown), then fires reveal and swipe events. onViewReleased
 * hands the final settle to SwipeLayout's process methods.
 */
package com.raltavan.newclient.view.swipe;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SwipeDragCallback extends ViewDragHelper.Callback {
    final SwipeLayout swipeLayout;

    SwipeDragCallback(SwipeLayout v) {
        swipeLayout = v;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return swipeLayout.dragDistance;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        if (child == swipeLayout.getSurfaceView()) {
            switch (swipeLayout.dragEdge) {
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
                case Left:
                    if (left < swipeLayout.getPaddingLeft())
                        return swipeLayout.getPaddingLeft();
                    if (left > swipeLayout.getPaddingLeft() + swipeLayout.dragDistance)
                        return swipeLayout.getPaddingLeft() + swipeLayout.dragDistance;
                    break;
                case Right:
                    if (left > swipeLayout.getPaddingLeft())
                        return swipeLayout.getPaddingLeft();
                    if (left < swipeLayout.getPaddingLeft() - swipeLayout.dragDistance)
                        return swipeLayout.getPaddingLeft() - swipeLayout.dragDistance;
                    break;
            }
        } else if (child == swipeLayout.getBottomView()) {
            // In PullOut the bottom view cannot pass the closed side. E.g. width 480, dragDistance
            // 120, Right edge: left is kept at 360 or more. LayDown returns the proposed position
            // unchanged.
            switch (swipeLayout.dragEdge) {
                case Top:
                case Bottom:
                    return swipeLayout.getPaddingLeft();
                case Left:
                    if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut && left > swipeLayout.getPaddingLeft())
                        return swipeLayout.getPaddingLeft();
                    break;
                case Right:
                    if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut && left < swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance)
                        return swipeLayout.getMeasuredWidth() - swipeLayout.dragDistance;
                    break;
            }
        }
        return left;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        // Listeners hear the release before SwipeLayout decides how to settle.
        for (SwipeLayout.SwipeListener listener : swipeLayout.swipeListeners) {
            listener.onHandRelease(swipeLayout, xvel, yvel);
        }

        // Settling depends on which view was let go and, for the bottom view, on the show mode;
        // other show modes get no settle call.
        if (releasedChild == swipeLayout.getSurfaceView()) {
            swipeLayout.processSurfaceRelease(xvel, yvel);
        } else if (releasedChild == swipeLayout.getBottomView()) {
            if (swipeLayout.getShowMode() == SwipeLayout.ShowMode.PullOut) {
                swipeLayout.processBottomPullOutRelease(xvel, yvel);
            } else if (swipeLayout.getShowMode() == SwipeLayout.ShowMode.LayDown) {
                swipeLayout.processBottomLayDownRelease(xvel, yvel);
            }
        }
        swipeLayout.invalidate();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Surface bounds read on entry, before this method may re-lay the surface; both events
        // below are computed from these values.
        int evLeft = swipeLayout.getSurfaceView().getLeft(),
                evRight = swipeLayout.getSurfaceView().getRight(),
                evTop = swipeLayout.getSurfaceView().getTop(),
                evBottom = swipeLayout.getSurfaceView().getBottom();

        if (changedView == swipeLayout.getSurfaceView()) {
            // In PullOut the bottom view is offset by the same delta on the drag axis, so both
            // views slide together.
            if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Left || swipeLayout.dragEdge == SwipeLayout.DragEdge.Right)
                    swipeLayout.getBottomView().offsetLeftAndRight(dx);
                else
                    swipeLayout.getBottomView().offsetTopAndBottom(dy);
            }
        } else if (changedView == swipeLayout.getBottomView()) {
            // Dragging the bottom view in PullOut moves the surface by both deltas.
            if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                swipeLayout.getSurfaceView().offsetLeftAndRight(dx);
                swipeLayout.getSurfaceView().offsetTopAndBottom(dy);
            } else {
                // In LayDown the bottom view is put back at its lay-down rect, so it stays still.
                // The drag delta is applied to the surface instead, clamped so it cannot pass the
                // padding edge on the closed side. E.g. Left edge, paddingLeft 0, surface left 10,
                // dx -20 gives newLeft -10, which is clamped to 0.
                Rect rect = swipeLayout.getBottomLayDownRect(swipeLayout.dragEdge);
                swipeLayout.getBottomView().layout(rect.left, rect.top, rect.right, rect.bottom);
                int newLeft = swipeLayout.getSurfaceView().getLeft() + dx;
                int newTop = swipeLayout.getSurfaceView().getTop() + dy;
                if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Left && newLeft < swipeLayout.getPaddingLeft()) {
                    newLeft = swipeLayout.getPaddingLeft();
                } else if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Right && newLeft > swipeLayout.getPaddingLeft()) {
                    newLeft = swipeLayout.getPaddingLeft();
                } else if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Top && newTop < swipeLayout.getPaddingTop()) {
                    newTop = swipeLayout.getPaddingTop();
                } else if (swipeLayout.dragEdge == SwipeLayout.DragEdge.Bottom && newTop > swipeLayout.getPaddingTop()) {
                    newTop = swipeLayout.getPaddingTop();
                }

                // The size comes from the layout's measured size, so the surface fills the layout.
                swipeLayout.getSurfaceView().layout(newLeft,
                        newTop,
                        newLeft + swipeLayout.getMeasuredWidth(),
                        newTop + swipeLayout.getMeasuredHeight());
            }
        }

        swipeLayout.dispatchRevealEvent(evLeft, evTop, evRight, evBottom);
        swipeLayout.dispatchSwipeEvent(evLeft, evTop, dx, dy);

        swipeLayout.invalidate();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Only these two children can be dragged.
        return child == swipeLayout.getSurfaceView() || child == swipeLayout.getBottomView();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return swipeLayout.dragDistance;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (child == swipeLayout.getSurfaceView()) {
            switch (swipeLayout.dragEdge) {
                case Top:
                    if (top < swipeLayout.getPaddingTop())
                        return swipeLayout.getPaddingTop();
                    if (top > swipeLayout.getPaddingTop() + swipeLayout.dragDistance)
                        return swipeLayout.getPaddingTop() + swipeLayout.dragDistance;
                    break;
                case Bottom:
                    if (top < swipeLayout.getPaddingTop() - swipeLayout.dragDistance)
                        return swipeLayout.getPaddingTop() - swipeLayout.dragDistance;
                    if (top > swipeLayout.getPaddingTop())
                        return swipeLayout.getPaddingTop();
                    break;
                case Left:
                case Right:
                    return swipeLayout.getPaddingTop();
            }
        } else {
            // Non-surface child. In LayDown the test uses the surface top plus dy, since
            // onViewPositionChanged moves the surface by that delta, and a proposed top inside the
            // range is returned as is. E.g. Bottom edge, paddingTop 0, dragDistance 100, surface
            // top -90, dy -20: -110 is at most -100, so -100 is returned.
            switch (swipeLayout.dragEdge) {
                case Top:
                    if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                        if (top > swipeLayout.getPaddingTop())
                            return swipeLayout.getPaddingTop();
                    } else {
                        if (swipeLayout.getSurfaceView().getTop() + dy < swipeLayout.getPaddingTop())
                            return swipeLayout.getPaddingTop();
                        if (swipeLayout.getSurfaceView().getTop() + dy > swipeLayout.getPaddingTop() + swipeLayout.dragDistance)
                            return swipeLayout.getPaddingTop() + swipeLayout.dragDistance;
                    }
                    break;
                case Bottom:
                    if (swipeLayout.showMode == SwipeLayout.ShowMode.PullOut) {
                        if (top < swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance)
                            return swipeLayout.getMeasuredHeight() - swipeLayout.dragDistance;
                    } else {
                        if (swipeLayout.getSurfaceView().getTop() + dy >= swipeLayout.getPaddingTop())
                            return swipeLayout.getPaddingTop();
                        if (swipeLayout.getSurfaceView().getTop() + dy <= swipeLayout.getPaddingTop() - swipeLayout.dragDistance)
                            return swipeLayout.getPaddingTop() - swipeLayout.dragDistance;
                    }
                    break;
                case Left:
                case Right:
                    return swipeLayout.getPaddingTop();
            }
        }
        return top;
    }
}
