package com.raltavan.newclient.booking;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final ProjectFragment fragment;

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        ((RadioButton)fragment.categoryRadioGroup.getChildAt(i)).setChecked(true);
    }

    PageChangeListener(ProjectFragment projectFragment)
    {
        fragment = projectFragment;
    }
}
