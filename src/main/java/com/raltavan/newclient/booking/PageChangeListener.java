/*
 * Keeps ProjectFragment's category radio group in step with its ViewPager. Selecting page n checks
 * the group's nth child, and scroll events are ignored.
 */
package com.raltavan.newclient.booking;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final ProjectFragment fragment;

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    /**
     * Needs one RadioButton child per page, in page order. A missing child makes getChildAt return
     * null and setChecked throw.
     */
    @Override
    public void onPageSelected(int position)
    {
        ((RadioButton)fragment.categoryRadioGroup.getChildAt(position)).setChecked(true);
    }

    PageChangeListener(ProjectFragment projectFragment)
    {
        fragment = projectFragment;
    }
}
