package com.raltavan.newclient.booking;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageChangeListener
    implements ViewPager.e
{

    final ProjectFragment fragment;

    @Override
    public void b(int i)
    {
    }

    @Override
    public void a(int i, float f, int j)
    {
    }

    @Override
    public void a(int i)
    {
        ((RadioButton)fragment.categoryRadioGroup.getChildAt(i)).setChecked(true);
    }

    PageChangeListener(ProjectFragment projectFragment)
    {
        fragment = projectFragment;
    }
}
