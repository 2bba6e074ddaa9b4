/*
 * dispatchTouchEvent turns vertical finger movement, divided by RESISTANCE, into a translationY
 * offset on the content view. Once the content moves, the layout takes over the gesture and sends
 * the children a single cancel. On release, an offset of at least threshold in either direction
 * sets state, holds the content at plus or minus threshold and calls the listener. Smaller pulls
 * snap back. While state is not INIT, moves are not pulled. Only refreshFinish or loadMoreFinish
 * bring state back to INIT and offset back to 0, so the listener must call one of them.
 */
package com.raltavan.newclient.view.pulltorefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds one pullable content view. Pulling it down past a threshold while it is at its top asks
 * the listener to refresh; pulling it up at its bottom (when pull-up is enabled) asks it to load
 * more. The content stays shifted until refreshFinish / loadMoreFinish.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /** Result passed to refreshFinish / loadMoreFinish. */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * INIT allows a new pull; REFRESHING and LOADING hold the content until a finish call.
     */
    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /** Finger travel per pixel of pull. */
    private static final float RESISTANCE = 2f;

    private OnPullListener onPullListener;
    private int state = INIT;
    private boolean pullUpEnable = true;
    /**
     * Y of the previous event, used to turn each move into a delta.
     */
    private float lastY;
    /** Content offset: positive while pulled down, negative while pulled up. */
    private float offset;
    /**
     * Makes sure the children get only one cancel per gesture.
     */
    private boolean childrenCanceled;
    private final int threshold;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The distance that triggers an action is 60dp. Example: at density 2 it is 120 pixels,
        // which takes 240 pixels of finger travel.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /**
     * The content child: the first child implementing Pullable, else the first child.
     */
    public View getPullableView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Ends a refresh (result SUCCEED or FAIL) and puts the content back.
     */
    public void refreshFinish(int result) {
        // Success and failure both reset the same way; result is not used.
        reset();
    }

    /**
     * Ends a load-more (result SUCCEED or FAIL) and puts the content back.
     */
    public void loadMoreFinish(int result) {
        reset();
    }

    private void reset() {
        state = INIT;
        setOffset(0);
    }

    private void setOffset(float value) {
        offset = value;
        View content = getPullableView();
        if (content != null) {
            // translationY moves only where the content is drawn, so no new layout pass happens
            // during the pull.
            content.setTranslationY(offset);
        }
    }

    private static boolean canPullDown(View content) {
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullDown();
        }
        // Without Pullable, the view counts as at its top when it cannot scroll further up.
        return content != null && !content.canScrollVertically(-1);
    }

    private static boolean canPullUp(View content) {
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullUp();
        }
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with the children able to receive events again.
                lastY = ev.getY();
                childrenCanceled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // While refreshing or loading, moves pass straight to the children and do not
                // change the offset.
                if (state != INIT) {
                    break;
                }
                View content = getPullableView();
                // A positive offset keeps following the finger in both directions, clamped at 0,
                // so a pull-down never turns into a pull-up within one gesture. Example: dy 30
                // adds 15 to the offset.
                if (offset > 0 || (offset == 0 && dy > 0 && canPullDown(content))) {
                    setOffset(Math.max(0, offset + dy / RESISTANCE));
                } else if (offset < 0 || (offset == 0 && dy < 0 && pullUpEnable && canPullUp(content))) {
                    setOffset(Math.min(0, offset + dy / RESISTANCE));
                }
                if (offset != 0) {
                    // The pull owns the gesture from here: the content gets a cancel once.
                    if (!childrenCanceled) {
                        childrenCanceled = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // Sent through super so the children see the cancel and this method does
                        // not handle it again.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // While the content is offset, moves are consumed and not passed to the
                    // children.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == INIT && offset != 0) {
                    // Example with a threshold of 120: releasing at 150 starts a refresh and holds
                    // the content at 120; releasing at 80 snaps it back to 0. Without a listener,
                    // every release snaps back.
                    if (offset >= threshold && onPullListener != null) {
                        state = REFRESHING;
                        setOffset(threshold);
                        onPullListener.onRefresh(this);
                    } else if (offset <= -threshold && onPullListener != null) {
                        state = LOADING;
                        setOffset(-threshold);
                        onPullListener.onLoadMore(this);
                    } else {
                        setOffset(0);
                    }
                    // The release is consumed, so the children do not see the end of a pulled
                    // gesture.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
