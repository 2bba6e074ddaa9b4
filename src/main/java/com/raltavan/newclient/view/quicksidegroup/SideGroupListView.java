/*
 * Shows a grouped list with a filter box, a side bar of index letters and a footer that counts
 * rows. A FilterTextWatcher is attached to the filter edit, and SideGroupTouchListener handles
 * touches on the side bar. filterByKeyword rebuilds the adapter's rows, the count text and the
 * side bar letters from the entities field. setAdapter must run before any filtering, because it
 * attaches the adapter and creates the count footer that filterByKeyword writes to.
 */
package com.raltavan.newclient.view.quicksidegroup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.SortedGroupAdapter;
import com.raltavan.newclient.entity.SortGroupEntity;
import com.raltavan.newclient.util.CharacterParser;
import com.raltavan.newclient.view.ClearEditText;
import com.raltavan.newclient.view.pulltorefreshlayout.Pullable;

import java.util.ArrayList;
import java.util.List;

public class SideGroupListView extends LinearLayout implements SectionIndexer, Pullable {

    protected ListView listView;
    protected SortedGroupAdapter<?, ?> adapter;
    protected TextView dialogText;
    protected SideBar sideBar;

    protected ClearEditText filterEdit;
    protected TextView emptyView;
    /**
     * Full unfiltered list; filterByKeyword always reads from it and never changes it.
     */
    protected List<SortGroupEntity> entities = new ArrayList<SortGroupEntity>();
    protected CharacterParser characterParser = CharacterParser.getInstance();
    private TextView countText;
    private Context context;

    /**
     * The context must be an Activity, because setAdapter casts it to inflate the footer.
     */
    public SideGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        this.context = context;
    }

    private boolean footerAdded = false;

    /**
     * An empty keyword shows every entity and collects each distinct sort letter in first-seen
     * order, with "拓" moved to the front. Otherwise only entities that the Filter callback matches
     * are kept, and with no callback set nothing is kept. E.g. sort letters B, 拓, A, B give the
     * side bar 拓, B, A.
     */
    final void filterByKeyword(String keyword) {
        List<SortGroupEntity> sortedList = new ArrayList<SortGroupEntity>();
        List<String> letters = new ArrayList<String>();
        if (TextUtils.isEmpty(keyword)) {
            sortedList = new ArrayList<SortGroupEntity>(entities);
            for (SortGroupEntity entity : sortedList) {
                String letter = entity.getSortLetters();
                if (!letters.contains(letter)) {
                    if (letter.equals("拓")) {
                        letters.add(0, letter);
                    } else {
                        letters.add(letter);
                    }
                }
            }
        } else {
            for (SortGroupEntity entity : entities) {
                if (filterListener != null && filterListener.matches(keyword, entity.getEntity())) {
                    String letter = entity.getSortLetters();
                    if (!letters.contains(letter)) {
                        letters.add(letter);
                    }
                    sortedList.add(entity);
                }
            }

        }
        adapter.setSortedList(sortedList);
        countText.setText(sortedList.size() + "个档案");
        sideBar.letters = letters.toArray(new String[0]);
        sideBar.invalidate();

        // The empty notice appears only when filtering hid every entity, not when there is no data
        // at all.
        if (sortedList.size() == 0 && entities.size() > 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private Filter filterListener;

    public void setOnFilterListener(Filter callback) {
        filterListener = callback;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.side_group_list_view, this, true);
        listView = (ListView) findViewById(R.id.group_list);
        emptyView = (TextView) findViewById(R.id.title_layout_no_friends);

        sideBar = (SideBar) findViewById(R.id.sidebar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideGroupTouchListener(this));

        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new FilterTextWatcher(SideGroupListView.this));
    }

    @Override
    public boolean canPullDown() {
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= 0;
    }

    @Override
    public boolean canPullUp() {
        return false;
    }

    /**
     * 获取ListView
     */
    public ListView getListView() {
        return listView;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < adapter.getCount(); i++) {
            String sortStr = adapter.getItem(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public EditText getSearchEditText() {
        return filterEdit;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character's code, not upper-cased the way getPositionForSection
        // compares it.
        return adapter.getItem(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public void setAdapter(SortedGroupAdapter<?, ?> adapter) {
        // The footer is added only once, even if setAdapter is called again. It is not selectable,
        // and its count starts from the current size of entities.
        if (!footerAdded) {
            footerAdded = true;
            View vFooter = ((Activity) context).getLayoutInflater().inflate(R.layout.item_customer_count_footer, listView, false);
            countText = (TextView) vFooter.findViewById(R.id.customer_count_tv_footer);
            countText.setText(entities.size() + "个档案");
            listView.addFooterView(vFooter, null, false);
        }
        this.adapter = adapter;
        adapter.setGroupListView(this);
        listView.setAdapter(adapter);
    }

    /**
     * Decides whether an entity, passed as the object returned by getEntity, matches the typed
     * text.
     */
    public static interface Filter<T> {
        public boolean matches(String text, T entity);
    }

}
