package com.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.AbstractAQuery;

import java.io.File;

/**
 * Stand-in for the obfuscated name under which the app calls android-query's AbstractAQuery: each
 * one-letter member hands on to the real android-query 0.25.9 member of the same meaning.
 */
public abstract class a_2<T extends a_2<T>> extends AbstractAQuery<T> {

    public a_2(Activity act) { super(act); }
    public a_2(View root) { super(root); }
    public a_2(Context context) { super(context); }

    public T a(int id) { return id(id); }
    public View a() { return getView(); }
    public T a(CharSequence text) { return text(text); }
    public T a(View.OnClickListener listener) { return clicked(listener); }
    public T a(boolean checked) { return checked(checked); }
    public boolean b() { return isChecked(); }
    public T b(boolean enabled) { return enabled(enabled); }
    public T c() { return gone(); }
    public T d() { return visible(); }
    public T c(int visibility) { return visibility(visibility); }
    public T b(int resId) { return image(resId); }
    public ImageView e() { return getImageView(); }
    public TextView f() { return getTextView(); }
    public EditText g() { return getEditText(); }
    public Button h() { return getButton(); }
    public CheckBox i() { return getCheckBox(); }
    public ListView j() { return getListView(); }
    public GridView k() { return getGridView(); }
    public RatingBar l() { return getRatingBar(); }
    public CharSequence m() { return getText(); }
    public Context n() { return getContext(); }
    public T a(View view) { return recycle(view); }
    public View a(View convertView, int layoutId, ViewGroup root) { return inflate(convertView, layoutId, root); }
    public T b(Dialog dialog) { return dismiss(dialog); }
    public T b(View view) { return id(view); }
    public T a(Adapter adapter) { return adapter(adapter); }
    public T a(ExpandableListAdapter adapter) { return adapter(adapter); }
    public T a(String url, boolean memCache, boolean fileCache) { return image(url, memCache, fileCache); }
    public T a(String url, boolean memCache, boolean fileCache, int targetWidth, int fallbackId) {
        return image(url, memCache, fileCache, targetWidth, fallbackId);
    }
    public T a(File file, boolean memCache, int targetWidth, com.a.a.f callback) {
        return image(file, memCache, targetWidth, callback);
    }
    public <K> T a(String url, Class<K> type, com.a.a.d<K> callback) { return ajax(url, type, callback); }
}
