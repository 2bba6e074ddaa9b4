/*
 * Stand-in for the support library's android.support.v4.widget.ViewDragHelper, which support-v4 r7
 * does not have. Written for what the app's SwipeLayout / SwipeDragCallback use: one pointer,
 * capture on touch or after the touch slop, drag with the callback's clamping, release with the
 * finger's velocity, and a scroller-driven smoothSlideViewTo / continueSettling.
 */
package android.support.v4.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * This stub has no settleCapturedViewAt, flingCapturedView, captureChildView or edge tracking, all
 * of which the support library's ViewDragHelper provides.
 */
public class ViewDragHelper {

    public static final int INVALID_POINTER = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    private static final int MAX_SETTLE_DURATION = 600;

    private static final Interpolator QUINTIC = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * What the helper asks of, and tells, its user.
     */
    public abstract static class Callback {

        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }

        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        public int getViewVerticalDragRange(View child) {
            return 0;
        }

        public abstract boolean tryCaptureView(View child, int pointerId);

        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }
    }

    private final ViewGroup parentView;
    private final Callback callback;
    private final int touchSlop;
    private final float maxVelocity;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;

    private int dragState = STATE_IDLE;
    private View capturedView;
    private int activePointerId = INVALID_POINTER;
    private float initialX;
    private float initialY;
    private float lastX;
    private float lastY;

    private final Runnable setIdleRunnable = new Runnable() {
        @Override
        public void run() {
            setDragState(STATE_IDLE);
        }
    };

    public static ViewDragHelper create(ViewGroup forParent, Callback cb) {
        return new ViewDragHelper(forParent.getContext(), forParent, cb);
    }

    private ViewDragHelper(Context context, ViewGroup forParent, Callback cb) {
        if (forParent == null || cb == null) {
            throw new IllegalArgumentException("Parent view and callback may not be null");
        }
        parentView = forParent;
        callback = cb;
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxVelocity = vc.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context, QUINTIC);
    }

    /**
     * Forgets the gesture in progress (not a settle).
     */
    public void cancel() {
        activePointerId = INVALID_POINTER;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Stops a settle where it is.
     */
    public void abort() {
        cancel();
        scroller.abortAnimation();
        setDragState(STATE_IDLE);
    }

    /**
     * Animates child to (finalLeft, finalTop); continueSettling moves it on each frame. Returns
     * false when it is already there.
     */
    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        capturedView = child;
        activePointerId = INVALID_POINTER;
        int startLeft = child.getLeft();
        int startTop = child.getTop();
        int dx = finalLeft - startLeft;
        int dy = finalTop - startTop;
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        int range = Math.max(1, Math.max(callback.getViewHorizontalDragRange(child), callback.getViewVerticalDragRange(child)));
        int distance = Math.max(Math.abs(dx), Math.abs(dy));
        // The duration here is 600 ms scaled by distance over drag range, floored at 200 ms, and
        // ignores velocity. The support library has no 200 ms floor and weighs the fling velocity.
        int duration = Math.min(MAX_SETTLE_DURATION, Math.max(200, (int) (MAX_SETTLE_DURATION * (float) distance / range)));
        scroller.startScroll(startLeft, startTop, dx, dy, duration);
        setDragState(STATE_SETTLING);
        return true;
    }

    /**
     * Moves the settling view one step; true while the settle goes on (call again on the next
     * frame, e.g. from computeScroll).
     */
    public boolean continueSettling(boolean deferCallbacks) {
        if (dragState == STATE_SETTLING) {
            boolean keepGoing = scroller.computeScrollOffset();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            int dx = x - capturedView.getLeft();
            int dy = y - capturedView.getTop();
            if (dx != 0) {
                capturedView.offsetLeftAndRight(dx);
            }
            if (dy != 0) {
                capturedView.offsetTopAndBottom(dy);
            }
            if (dx != 0 || dy != 0) {
                callback.onViewPositionChanged(capturedView, x, y, dx, dy);
            }
            if (keepGoing && x == scroller.getFinalX() && y == scroller.getFinalY()) {
                scroller.abortAnimation();
                keepGoing = false;
            }
            if (!keepGoing) {
                if (deferCallbacks) {
                    parentView.post(setIdleRunnable);
                } else {
                    setDragState(STATE_IDLE);
                }
            }
        }
        return dragState == STATE_SETTLING;
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
        }
        trackVelocity(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                saveDown(ev);
                View toCapture = findTopChildUnder((int) ev.getX(), (int) ev.getY());
                // A tap on a settling view catches it.
                if (toCapture != null && toCapture == capturedView && dragState == STATE_SETTLING) {
                    tryCaptureViewForDrag(toCapture, ev.getPointerId(0));
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragState == STATE_DRAGGING) {
                    break;
                }
                float dx = ev.getX() - initialX;
                float dy = ev.getY() - initialY;
                View toCapture = findTopChildUnder((int) initialX, (int) initialY);
                if (toCapture != null && checkTouchSlop(toCapture, dx, dy)) {
                    tryCaptureViewForDrag(toCapture, ev.getPointerId(0));
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
        }
        return dragState == STATE_DRAGGING;
    }

    public void processTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
        }
        trackVelocity(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                saveDown(ev);
                View toCapture = findTopChildUnder((int) ev.getX(), (int) ev.getY());
                if (toCapture != null) {
                    tryCaptureViewForDrag(toCapture, ev.getPointerId(0));
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragState == STATE_DRAGGING) {
                    int dx = (int) (ev.getX() - lastX);
                    int dy = (int) (ev.getY() - lastY);
                    dragTo(capturedView.getLeft() + dx, capturedView.getTop() + dy, dx, dy);
                    lastX += dx;
                    lastY += dy;
                } else {
                    View toCapture = findTopChildUnder((int) initialX, (int) initialY);
                    if (toCapture != null && checkTouchSlop(toCapture, ev.getX() - initialX, ev.getY() - initialY)) {
                        tryCaptureViewForDrag(toCapture, ev.getPointerId(0));
                    }
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragState == STATE_DRAGGING) {
                    // Velocity is only capped at the maximum fling velocity. The support library
                    // also zeroes speeds below the minimum fling velocity before calling
                    // onViewReleased.
                    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    dispatchViewReleased(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                }
                cancel();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (dragState == STATE_DRAGGING) {
                    dispatchViewReleased(0, 0);
                }
                cancel();
                break;
            }
        }
    }

    public View findTopChildUnder(int x, int y) {
        // Children are tried in plain index order from the top. The support library maps each
        // index through the callback's getOrderedChildIndex.
        for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
            View child = parentView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE
                    && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void saveDown(MotionEvent ev) {
        initialX = lastX = ev.getX();
        initialY = lastY = ev.getY();
        activePointerId = ev.getPointerId(0);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private boolean checkTouchSlop(View child, float dx, float dy) {
        boolean horizontal = callback.getViewHorizontalDragRange(child) > 0;
        boolean vertical = callback.getViewVerticalDragRange(child) > 0;
        if (horizontal && vertical) {
            return dx * dx + dy * dy > touchSlop * touchSlop;
        } else if (horizontal) {
            return Math.abs(dx) > touchSlop;
        } else if (vertical) {
            return Math.abs(dy) > touchSlop;
        }
        return false;
    }

    private boolean tryCaptureViewForDrag(View toCapture, int pointerId) {
        // The support library returns true for the same view and pointer whatever the drag state;
        // here that shortcut applies only while dragging.
        if (toCapture == capturedView && activePointerId == pointerId && dragState == STATE_DRAGGING) {
            return true;
        }
        if (callback.tryCaptureView(toCapture, pointerId)) {
            scroller.abortAnimation();
            capturedView = toCapture;
            activePointerId = pointerId;
            callback.onViewCaptured(toCapture, pointerId);
            setDragState(STATE_DRAGGING);
            return true;
        }
        return false;
    }

    private void dragTo(int left, int top, int dx, int dy) {
        int oldLeft = capturedView.getLeft();
        int oldTop = capturedView.getTop();
        int clampedX = oldLeft;
        int clampedY = oldTop;
        if (dx != 0) {
            clampedX = callback.clampViewPositionHorizontal(capturedView, left, dx);
            capturedView.offsetLeftAndRight(clampedX - oldLeft);
        }
        if (dy != 0) {
            clampedY = callback.clampViewPositionVertical(capturedView, top, dy);
            capturedView.offsetTopAndBottom(clampedY - oldTop);
        }
        if (dx != 0 || dy != 0) {
            callback.onViewPositionChanged(capturedView, clampedX, clampedY, clampedX - oldLeft, clampedY - oldTop);
        }
    }

    private void dispatchViewReleased(float xvel, float yvel) {
        callback.onViewReleased(capturedView, xvel, yvel);
        if (dragState == STATE_DRAGGING) {
            // The callback started no settle.
            setDragState(STATE_IDLE);
        }
    }

    private void setDragState(int state) {
        parentView.removeCallbacks(setIdleRunnable);
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
            if (dragState == STATE_IDLE) {
                capturedView = null;
            }
        }
    }
}
