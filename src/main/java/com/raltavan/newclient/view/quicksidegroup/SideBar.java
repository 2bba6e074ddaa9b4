/*
 * Draws a vertical letter index on a canvas, giving each letter an equal slice of the view's
 * height. Each touch maps the finger's y to a slice. When the finger enters a new slice, the
 * listener gets the letter and the optional pop-up TextView shows it. Lifting or cancelling hides
 * the pop-up and clears the highlight. The letters array is read on every draw and touch, so a new
 * array takes effect at the next invalidate.
 */
package com.raltavan.newclient.view.quicksidegroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index bar: draws letters top to bottom; touching or sliding over one tells the listener
 * and shows the letter in the pop-up text view until the finger lifts.
 */
public class SideBar extends View {

    /** The letters shown, replaced by SideGroupListView when it filters. */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textDialog;
    /**
     * Index of the highlighted letter, or -1 while no finger is down. It also stops repeated
     * listener calls while the finger stays inside one slice.
     */
    private int chosenIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters == null || letters.length == 0) {
            return;
        }
        float cellHeight = (float) getHeight() / Math.max(letters.length, 1);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosenIndex ? 0xFF3399FF : 0xFF666666);
            // Centres the glyph in its cell. Ascent is negative, so subtracting half of ascent
            // plus descent moves the baseline down to the cell's middle.
            float y = cellHeight * i + cellHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(letters[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters == null || letters.length == 0) {
            return false;
        }
        // Maps y to a slice: with 27 letters in a 540 px bar, y 100 gives 100 / 540 * 27 = 5,
        // which is "F". The cast truncates toward zero, so a point just above the bar still gives
        // 0. Indexes past either end are skipped below.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel reset the highlight whatever the index, so the pop-up never stays
                // visible after the gesture.
                chosenIndex = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                if (index != chosenIndex && index >= 0 && index < letters.length) {
                    chosenIndex = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(letters[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the whole gesture on the bar, even while the finger moves
        // outside it.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
