/*
 * Describes a menu entry made of a title and a drawable. The title can be resolved from a resource
 * id or given as text, and the icon can be loaded by resource id or passed in directly.
 */
package com.raltavan.newclient.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class MenuItem implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * The position constants CENTER, LEFT and RIGHT are not read anywhere inside this class.
     */
    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;


    public Drawable mDrawable;
    public CharSequence mTitle;

    /**
     * The context is used only to look up the title text and the icon from resources. It is not
     * kept.
     */
    public MenuItem(Context context, int title, int icon) {
        this.mTitle = context.getResources().getText(title);
        this.mDrawable = context.getResources().getDrawable(icon);
    }

    public MenuItem(Context context, CharSequence title, int icon) {
        this.mTitle = title;
        this.mDrawable = context.getResources().getDrawable(icon);
    }

    public MenuItem(Drawable drawable, CharSequence title) {
        this.mDrawable = drawable;
        this.mTitle = title;
    }
}
