/*
 * A vertical picker that draws its item texts on a canvas. Items come from an
 * AbstractWheelTextAdapter, each item takes an equal slice of the padded height, and the current
 * item sits in a middle band between two lines. A drag builds up a pixel offset. Each time the
 * offset passes half an item, the current item steps by one through setCurrentItem, so listeners
 * hear every step, while the leftover offset keeps the text under the finger. Releasing drops the
 * offset and snaps to the current item. Cyclic wheels wrap indexes, and the others stop at the
 * ends.
 */
package com.raltavan.newclient.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.raltavan.newclient.view.wheel.widget.OnWheelChangedListener;
import com.raltavan.newclient.view.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: draws the adapter's item texts around the current item (in the middle
 * band) and moves the current item as the finger drags. Every change of the current item, by drag
 * or by setCurrentItem, is passed to the changing listeners.
 */
public class WheelView extends View {

    private static final int LINE_COLOR = 0xFFDDDDDD;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    /**
     * Rows sharing the height; setVisibleItems keeps it at least 1, since itemHeight divides by
     * it.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float lastY;
    /** Drag offset of the items in px, kept within half an item. */
    private float scrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        int count = getItemsCount();
        // Only the upper end is clamped, and listeners are not told. Shrinking from 10 items to 4
        // with item 7 current selects 3.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item; an index outside the items wraps on a cyclic wheel and is clamped
     * otherwise. Listeners hear of a change.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count > 0 && (index < 0 || index >= count)) {
            // The double modulo corrects Java's negative remainder. With 12 items, -1 wraps to 11
            // and 13 wraps to 1; on a non-cyclic wheel, -1 becomes 0 and 13 becomes 11. With no
            // items, the index is kept as given.
            index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        }
        // Any partial drag offset is dropped so the wheel lands exactly on the item; moveTo
        // restores it during a drag.
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners get the old and new index, iterated over a copy so one may add a listener
            // during its callback.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private float textSizePx() {
        int sp = viewAdapter == null ? AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE : viewAdapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int desiredItemHeight() {
        return (int) (textSizePx() * 2);
    }

    private int itemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout the height is zero, so the desired height is used. After that it
        // is the padded height over visibleItems: 300 px with 5 items gives 60 px. It is at least
        // 1 px, so the stepping loops in scrollBy always make progress.
        return height > 0 ? Math.max(1, height / visibleItems) : Math.max(1, desiredItemHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSizePx());
        float textWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            CharSequence text = viewAdapter.getItem(i);
            if (text != null) {
                textWidth = Math.max(textWidth, textPaint.measureText(text.toString()));
            }
        }
        // The widest item text plus padding, plus one item height of spare width.
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + desiredItemHeight();
        // Room for visibleItems rows, each twice the text size tall.
        int height = desiredItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        // The middle band is one item tall and centred in the padded area; the two lines mark its
        // edges.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(textSizePx());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // One extra row past each half is drawn so rows scrolling in at the edges are already
        // painted. With 5 visible items, half is 3 and offsets -3 to 3 are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Row i sits i item heights from the centre, shifted by the drag offset.
            float y = centerY + i * itemHeight + scrollOffset;
            // Items fade with their distance from the middle band.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
            textPaint.setColor(viewAdapter.getTextColor());
            // Scales the colour's own alpha from full in the middle down to a quarter at half item
            // heights away or more. Alpha 255 at distance 0.5 gives 255 * 0.625 = 159.
            textPaint.setAlpha((int) (alphaOf(viewAdapter.getTextColor()) * (1f - 0.75f * distance)));
            canvas.drawText(text.toString(), centerX, y - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    private static int alphaOf(int color) {
        // The unsigned shift moves the top byte of the ARGB int, the alpha, to the bottom.
        return (color >>> 24) & 0xff;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag on the wheel.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles on the item nearest the middle band.
                scrollOffset = 0;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Moves the items by dy px: dragging down brings earlier items to the middle.
     */
    private void scrollBy(float dy) {
        int itemHeight = itemHeight();
        int count = getItemsCount();
        scrollOffset += dy;
        // Each time the offset passes half an item, one step is taken and one item height is given
        // back. With 60 px items, an offset of 70 becomes 10 with the previous item current.
        while (scrollOffset > itemHeight / 2f) {
            // At the first item of a non-cyclic wheel, further downward drag is discarded instead
            // of building up.
            if (!cyclic && currentItem <= 0) {
                scrollOffset = 0;
                break;
            }
            scrollOffset -= itemHeight;
            moveTo(currentItem - 1, count);
        }
        while (scrollOffset < -itemHeight / 2f) {
            // At the last item of a non-cyclic wheel, further upward drag is discarded in the same
            // way.
            if (!cyclic && currentItem >= count - 1) {
                scrollOffset = 0;
                break;
            }
            scrollOffset += itemHeight;
            moveTo(currentItem + 1, count);
        }
        invalidate();
    }

    private void moveTo(int index, int count) {
        float offset = scrollOffset;
        // setCurrentItem zeroes the offset, so it is saved and restored around the call to keep
        // the rest of the drag.
        setCurrentItem(((index % count) + count) % count);
        scrollOffset = offset;
    }
}
