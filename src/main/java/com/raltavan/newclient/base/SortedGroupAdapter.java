/*
 * List adapter over sort-group entities that also acts as a SectionIndexer, so a section index can
 * be mapped to the first row whose sort letters start with that letter.
 */
package com.raltavan.newclient.base;

import android.widget.SectionIndexer;

import com.raltavan.newclient.entity.SortGroupEntity;
import com.raltavan.newclient.view.quicksidegroup.SideGroupListView;

import java.util.ArrayList;
import java.util.List;

public abstract class SortedGroupAdapter<T,K> extends BaseListAdapter<SortGroupEntity<T>,K> implements SectionIndexer {

	private SideGroupListView groupListView;
	
	protected SortedGroupAdapter() {
		super(null, 0);
	}
	
	public void setGroupListView(SideGroupListView groupListView){
		this.groupListView=groupListView;
	}
	
	@SuppressWarnings("unchecked")
	public void setSortedList(List<SortGroupEntity> list){
		List<SortGroupEntity<T>> sortedList= new ArrayList<SortGroupEntity<T>>(list.size());
		for(SortGroupEntity entity:list){
			sortedList.add(entity);
		}
		super.replaceItems(sortedList);
	}
	
	@Override
	public int getPositionForSection(int sectionIndex) {
		// Linear scan in row order. sectionIndex is compared as a char code, so section 66 ('B')
		// matches the first row whose uppercased sort letters begin with B; -1 means no row does.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((SortGroupEntity) getItem(i)).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

}
