/*
 * Lays out two children itself instead of stacking them. The surface goes to a closed or an open
 * rectangle, which differ by dragDistance along the drag edge, and the bottom view is placed
 * relative to the surface. The surface is moved by a ViewDragHelper with a SwipeDragCallback, or
 * by open and close, which either slide it through the helper or relayout it at once.
 * dispatchSwipeEvent tells the listeners of moves and updates the opened flag, and
 * processSurfaceRelease turns a release into a full open or close. Touch handling tells a drag
 * along the axis, which stops the parent intercepting, from a tap.
 */
package com.raltavan.newclient.view.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose surface view (child 1) slides aside from its drag edge to reveal the bottom view
 * (child 0), by dragging or by open()/close(). In PullOut mode the bottom view moves in with the
 * surface; in LayDown mode it lies still under it. A tap on the closed surface clicks the row of
 * the enclosing AdapterView; a tap on an open one closes it.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum DragEdge {
        Left, Right, Top, Bottom
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /** How far the surface travels: the bottom view's width (Left/Right) or height (Top/Bottom). */
    int dragDistance;
    DragEdge dragEdge = DragEdge.Right;
    ShowMode showMode = ShowMode.PullOut;
    List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();

    private final ViewDragHelper dragHelper;
    /**
     * touchSlop separates taps and drags in onTouchEvent; minFlingVelocity separates flings from
     * slow releases in processSurfaceRelease.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    /** Where the surface rests on layout. */
    private boolean opened;
    /** Swipe events since the last full open or close; the first one is the start event. */
    private int eventCounter;
    private float downX;
    private float downY;

    public SwipeLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public View getSurfaceView() {
        return getChildAt(1);
    }

    public View getBottomView() {
        return getChildAt(0);
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    private boolean isHorizontal() {
        return dragEdge == DragEdge.Left || dragEdge == DragEdge.Right;
    }

    /**
     * The surface's bounds when closed or fully open.
     */
    private Rect surfaceRect(boolean open) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Opening shifts the surface away from its drag edge. For Right with a 200 px bottom view,
        // the open surface's left is paddingLeft minus 200.
        if (open) {
            switch (dragEdge) {
                case Left:
                    left += dragDistance;
                    break;
                case Right:
                    left -= dragDistance;
                    break;
                case Top:
                    top += dragDistance;
                    break;
                case Bottom:
                    top -= dragDistance;
                    break;
            }
        }
        // Both rectangles use the layout's full measured size, offset by the top-left padding.
        return new Rect(left, top, left + getMeasuredWidth(), top + getMeasuredHeight());
    }

    /**
     * PullOut mode: the bottom view sits just beyond the surface's drag edge.
     */
    private Rect bottomPullOutRect(Rect surface) {
        int width = getBottomView().getMeasuredWidth();
        int height = getBottomView().getMeasuredHeight();
        // The bottom view touches the surface's side at the drag edge, so the two move together.
        // For Right with no padding, width 1080 and dragDistance 200, the open surface spans -200
        // to 880 and the bottom view spans 880 to 1080.
        switch (dragEdge) {
            case Left:
                return new Rect(surface.left - width, surface.top, surface.left, surface.top + height);
            case Right:
                return new Rect(surface.right, surface.top, surface.right + width, surface.top + height);
            case Top:
                return new Rect(surface.left, surface.top - height, surface.left + width, surface.top);
            default:
                return new Rect(surface.left, surface.bottom, surface.left + width, surface.bottom + height);
        }
    }

    /**
     * LayDown mode: the bottom view lies still at the edge it is revealed from.
     */
    Rect getBottomLayDownRect(DragEdge edge) {
        int width = getBottomView().getMeasuredWidth();
        int height = getBottomView().getMeasuredHeight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Left and Top keep the padding origin; only Right and Bottom push the view to the far
        // side.
        if (edge == DragEdge.Right) {
            left = getMeasuredWidth() - getPaddingRight() - width;
        } else if (edge == DragEdge.Bottom) {
            top = getMeasuredHeight() - getPaddingBottom() - height;
        }
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With fewer than two children there is no surface and bottom pair, so FrameLayout's own
        // layout is used.
        if (getChildCount() < 2) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Recomputed on every layout from the bottom view's size along the drag axis, so the open
        // position always matches the bottom view's extent.
        dragDistance = isHorizontal() ? getBottomView().getMeasuredWidth() : getBottomView().getMeasuredHeight();
        // Placing the surface from opened keeps an open row open across relayouts, instead of
        // snapping it back to closed.
        layoutChildren(surfaceRect(opened));
        updateBottomVisibility();
    }

    private void layoutChildren(Rect surface) {
        getSurfaceView().layout(surface.left, surface.top, surface.right, surface.bottom);
        Rect bottom = showMode == ShowMode.PullOut ? bottomPullOutRect(surface) : getBottomLayDownRect(dragEdge);
        getBottomView().layout(bottom.left, bottom.top, bottom.right, bottom.bottom);
    }

    public void open() {
        open(true);
    }

    public void close() {
        close(true);
    }

    public void open(boolean smooth) {
        moveTo(true, smooth);
    }

    public void close(boolean smooth) {
        moveTo(false, smooth);
    }

    private void moveTo(boolean open, boolean smooth) {
        // Set before the child check, so a later layout places the surface at the requested state
        // even if the children arrive afterwards.
        opened = open;
        if (getChildCount() < 2) {
            return;
        }
        Rect target = surfaceRect(open);
        View surface = getSurfaceView();
        if (smooth) {
            // This only starts the slide; computeScroll carries it on frame by frame.
            dragHelper.smoothSlideViewTo(surface, target.left, target.top);
        } else {
            // Any slide in progress is stopped first, so it cannot keep moving the surface after
            // it has been placed.
            dragHelper.abort();
            int oldLeft = surface.getLeft();
            int oldTop = surface.getTop();
            int oldRight = surface.getRight();
            int oldBottom = surface.getBottom();
            layoutChildren(target);
            // Events fire only if the surface really moved. dx and dy are target minus old
            // position: opening a Right row with dragDistance 200 gives dx -200, which
            // dispatchSwipeEvent reads as opening.
            if (oldLeft != target.left || oldTop != target.top) {
                dispatchRevealEvent(oldLeft, oldTop, oldRight, oldBottom);
                dispatchSwipeEvent(oldLeft, oldTop, target.left - oldLeft, target.top - oldTop);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling moves the view one step. Invalidating while it returns true schedules
        // the next computeScroll until the slide ends.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * Opens or closes from the release velocity along the drag axis, or, for a slow release, from
     * whether the surface is past half the drag distance.
     */
    void processSurfaceRelease(float xvel, float yvel) {
        float velocity = isHorizontal() ? xvel : yvel;
        // For Right and Bottom, opening moves the surface toward negative x or y, so the sign is
        // flipped to make positive always mean toward open. A leftward fling of -1200 px/s on a
        // Right row becomes +1200 and opens it.
        if (dragEdge == DragEdge.Right || dragEdge == DragEdge.Bottom) {
            velocity = -velocity;
        }
        if (velocity > minFlingVelocity) {
            open();
        } else if (velocity < -minFlingVelocity) {
            close();
        } else {
            View surface = getSurfaceView();
            // On a slow release, the distance from the closed spot decides. With dragDistance 200,
            // half is 100: a move of 101 opens and a move of 100 closes.
            int moved = isHorizontal() ? Math.abs(surface.getLeft() - getPaddingLeft())
                    : Math.abs(surface.getTop() - getPaddingTop());
            if (moved > dragDistance / 2) {
                open();
            } else {
                close();
            }
        }
    }

    /**
     * The bottom view was dragged in PullOut mode; the surface moved with it.
     */
    void processBottomPullOutRelease(float xvel, float yvel) {
        processSurfaceRelease(xvel, yvel);
    }

    /**
     * The bottom view was dragged in LayDown mode; the drag moved the surface.
     */
    void processBottomLayDownRelease(float xvel, float yvel) {
        processSurfaceRelease(xvel, yvel);
    }

    /**
     * After the surface moved from (surfaceLeft, surfaceTop, surfaceRight, surfaceBottom): the
     * bottom view is shown only while the surface is off its closed place.
     */
    void dispatchRevealEvent(int surfaceLeft, int surfaceTop, int surfaceRight, int surfaceBottom) {
        updateBottomVisibility();
    }

    private void updateBottomVisibility() {
        View surface = getSurfaceView();
        // Closed means the surface is at the padding origin, matching surfaceRect(false). The
        // bottom view is made invisible there so it is not drawn behind the surface.
        boolean closed = surface.getLeft() == getPaddingLeft() && surface.getTop() == getPaddingTop();
        getBottomView().setVisibility(closed ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Tells the listeners about a move of the surface by (dx, dy) from (surfaceLeft, surfaceTop):
     * onStartOpen / onStartClose on the first move, onUpdate on every move, onOpen / onClose when
     * it arrives.
     */
    void dispatchSwipeEvent(int surfaceLeft, int surfaceTop, int dx, int dy) {
        boolean opening;
        // Direction comes from the sign of the move toward the open side; a zero move counts as
        // opening.
        switch (dragEdge) {
            case Left:
                opening = dx >= 0;
                break;
            case Right:
                opening = dx <= 0;
                break;
            case Top:
                opening = dy >= 0;
                break;
            default:
                opening = dy <= 0;
                break;
        }
        View surface = getSurfaceView();
        // The counter makes onStartOpen or onStartClose fire only on the first event after a rest
        // state; it is reset when either end is reached.
        eventCounter++;
        // Iterating over a copy lets a listener add another listener during the callback without
        // breaking the loop.
        for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
            if (eventCounter == 1) {
                if (opening) {
                    listener.onStartOpen(this);
                } else {
                    listener.onStartClose(this);
                }
            }
            // Offsets are relative to the closed spot, so a fully open Right row with dragDistance
            // 200 reports -200, 0.
            listener.onUpdate(this, surface.getLeft() - getPaddingLeft(), surface.getTop() - getPaddingTop());
        }
        // Reaching either end resets the counter and syncs opened with where the surface really
        // is, so a drag that settles by itself updates the state used on the next layout.
        Rect closedRect = surfaceRect(false);
        Rect openRect = surfaceRect(true);
        if (surface.getLeft() == closedRect.left && surface.getTop() == closedRect.top) {
            eventCounter = 0;
            opened = false;
            for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
                listener.onClose(this);
            }
        } else if (surface.getLeft() == openRect.left && surface.getTop() == openRect.top) {
            eventCounter = 0;
            opened = true;
            for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
                listener.onOpen(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getChildCount() < 2) {
            return false;
        }
        // The down point is recorded here too, because a child may consume ACTION_DOWN so that
        // onTouchEvent never sees it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // Read before the helper processes the event, because handling a release can lead to open
        // or close, and both set opened.
        boolean wasOpen = opened;
        dragHelper.processTouchEvent(ev);
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (action == MotionEvent.ACTION_MOVE && (isHorizontal() ? dx > touchSlop && dx > dy : dy > touchSlop && dy > dx)) {
            // A swipe along the drag axis is this layout's: the list must not scroll away with it.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_UP && dx <= touchSlop && dy <= touchSlop) {
            // An up within the touch slop on both axes is a tap: an open row closes, and a closed
            // one is clicked as a list row, because this layout has consumed the touches the list
            // would need to see the click.
            if (wasOpen) {
                close();
            } else {
                performAdapterViewItemClick();
            }
        }
        // Returning true for every event keeps the rest of the gesture, including the up that
        // decides a tap, in this layout.
        return true;
    }

    /**
     * Clicks this row in the enclosing AdapterView, if there is one.
     */
    private void performAdapterViewItemClick() {
        View row = this;
        ViewParent parent = getParent();
        // Walks up to the nearest AdapterView, keeping the last view below it, so the row passed
        // to performItemClick is the list's direct child.
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) parent;
            int position = adapterView.getPositionForView(row);
            // A view the list maps to no position is not clicked.
            if (position != AdapterView.INVALID_POSITION) {
                adapterView.performItemClick(row, position, adapterView.getItemIdAtPosition(position));
            }
        }
    }
}
