/*
 * Gives expandable list adapters a shared row pipeline: group and child rows are each inflated or
 * reused from one common layout through getHolder, then handed to decorateGroupView or
 * decorateChildView for the subclass's own content. A single AppQuery built from the context does
 * the inflation and the view lookups. viewHolder holds the tag of the row most recently prepared,
 * so it belongs to the current getGroupView or getChildView call. Group and child ids are their
 * positions, ids are reported as unstable, and no child is selectable.
 */
package com.raltavan.newclient.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.raltavan.newclient.R;

public abstract class BaseExpandableAdapter<T,K> extends BaseExpandableListAdapter {

	public Context context;
	
	protected AppQuery viewFinder;
	
	/**
	 * Overwritten by every getHolder call, so subclasses should read it only while decorating that
	 * same row.
	 */
	protected K viewHolder;
	
	public T data;
	
	public BaseExpandableAdapter(Context context){
		this.context=context;
		viewFinder = new AppQuery(context);
	}
	
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		convertView = getHolder(R.layout.n_item_common_cell,convertView);
		convertView=decorateChildView(groupPosition, childPosition,isLastChild,convertView,parent);
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		convertView=getHolder(R.layout.n_item_common_group,convertView);
		convertView=decorateGroupView(groupPosition, isExpanded,convertView,parent);
		return convertView;
	}
	
	/**
	 * 将通用视图转为组类型视图
	 */
	protected View decorateGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return convertView;
	}


	/**
	 * 将通用视图转为子类型视图
	 */
	protected View decorateChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {		
		return convertView;
	}


	/**
	 * 加接视图
	 */
	protected View getHolder(int layoutId,View convertView){
		convertView=viewFinder.inflate(convertView, layoutId, null);
		viewFinder.recycle(convertView);
		viewHolder=(K) convertView.getTag();
		// A view without a tag gets its holder from createHolder; the base version returns the
		// null it is given, so the holder stays null unless a subclass overrides it.
		if(viewHolder==null){
			viewHolder=createHolder(layoutId,viewHolder);
		}
		return convertView;
	}
	
	
	
	/**
	 * 创建holder
	 * @param layoutId 加载视图id
	 */
	protected K createHolder(int layoutId, K holder) {
		return holder;
	}


	public void setData(T data) {
		this.data=data;
	}

	protected View inflate(int layout, ViewGroup root) {
		return LayoutInflater.from(context).inflate(layout, root);
	}
	
	protected void hideRightButton(){
		viewFinder.id(R.id.linRight).gone();
	}
	
	
	protected void setHeaderTitle(String title){
		viewFinder.id(R.id.header).text(title);
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
}
