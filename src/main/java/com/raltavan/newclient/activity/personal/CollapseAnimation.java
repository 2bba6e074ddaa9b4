/*
 * Shrinks collapseView from height h to zero over the animation while holding its width fixed,
 * then hides the view with GONE at the end.
 */
package com.raltavan.newclient.activity.personal;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
    final HealthDetailActivity activity;
    final int width;
    final int height;

    CollapseAnimation(HealthDetailActivity activity, int w, int h) {
        this.activity = activity;
        this.width = w;
        this.height = h;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            activity.collapseView.setVisibility(View.GONE);
        } else {
            activity.collapseView.getLayoutParams().width = width;
            // For example, with height 400 at interpolatedTime 0.25, the view is 400 - 100 = 300
            // tall.
            activity.collapseView.getLayoutParams().height = height - (int) (height * interpolatedTime);
            activity.collapseView.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework that the view's bounds change every frame, so layout
        // runs during the animation.
        return true;
    }
}
