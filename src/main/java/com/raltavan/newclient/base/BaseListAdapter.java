package com.raltavan.newclient.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over items of type T with view holders of type K: rows are inflated from one
 * layout, the holder is kept in the row's tag, and query points at the row being bound.
 */
public abstract class BaseListAdapter<T, K> extends BaseAdapter {

	private final Context context;
	private final int layoutRes;
	protected List<T> items;
	protected AppQuery query;

	public BaseListAdapter(Context context, int layoutRes) {
		this(context, layoutRes, new ArrayList<T>());
	}

	public BaseListAdapter(Context context, int layoutRes, List<T> items) {
		this.context = context;
		this.layoutRes = layoutRes;
		this.items = items != null ? items : new ArrayList<T>();
		this.query = new AppQuery(context);
	}

	public Context getContext() {
		return context;
	}

	public List<T> getItems() {
		return items;
	}

	public void replaceItems(List<T> items) {
		this.items = items != null ? items : new ArrayList<T>();
		notifyDataSetChanged();
	}

	public void remove(T item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflateView(LayoutInflater.from(parent.getContext()), position, convertView, parent);
		query.recycle(view);
		K holder = (K) view.getTag();
		if (holder == null) {
			holder = createViewHolder(view, null);
			view.setTag(holder);
		}
		return bindView(position, holder, getItem(position), view, parent);
	}

	/**
	 * Inflates the row layout unless a row can be reused.
	 */
	protected View inflateView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, parent, false);
		}
		return convertView;
	}

	protected K createViewHolder(View view, K holder) {
		return holder;
	}

	protected abstract View bindView(int position, K holder, T item, View convertView, ViewGroup parent);
}
