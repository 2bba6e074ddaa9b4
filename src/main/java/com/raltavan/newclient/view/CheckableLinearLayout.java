/*
 * A LinearLayout that keeps its own checked flag and exposes it as the state_checked drawable
 * state. Backgrounds and state-list drawables on it can then react to selection. setChecked and
 * toggle both end in refreshDrawableState, which calls back into onCreateDrawableState.
 */
package com.raltavan.newclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE = new int[] {android.R.attr.state_checked};
    private boolean checked = false;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to write state_checked into the
        // returned array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
        	mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
    	// Refreshes only on a real change, so repeated calls with the same value do no drawable
    	// work.
    	if (checked != this.checked) {
    		this.checked = checked;
    		refreshDrawableState();
    	}
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
