/*
 * Base for the app's fragments: onCreateView inflates getLayoutId(), wraps the root in an
 * AppQuery, hides the left icon, asks the subclass for its content view, wires the top-bar text
 * buttons and then calls afterViewCreated. Each instance stays registered with the EventBus from
 * onCreate to onDestroy. Resume, pause and hidden-state changes report to the analytics agent or
 * forward to hooks that do nothing unless overridden.
 */
package com.raltavan.newclient.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.util.ResultEvent;
import com.umeng.analytics.MobclickAgent;
import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{
	
	public AppQuery views;
	
	/**
	 * Full class name of the concrete subclass, since getClass() runs on the runtime instance;
	 * used as the analytics page name.
	 */
	private final String pageName=getClass().getName();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Registers with the application before anything is inflated; onDestroyView() removes it again.
		getBaseApp().addFragment(this);
		// Inflated with a null parent, so this call does not apply the root element's layout
		// params.
		View root = inflater.inflate(getLayoutId(), null);
		views = new AppQuery(root);
		
		hideLeftIcon();
		
		// views is already set at this point, so subclasses can use it inside createContentView;
		// the view it returns, not root, becomes the fragment's view.
		View contentView = createContentView(root, savedInstanceState);
		
		bindTopBarActions();
		afterViewCreated();
		
		return contentView;
	}
	
	protected String getPageName(){
		return pageName;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister(this) call in onDestroy().
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getBaseApp().removeFragment(this);
	}
	
	public void hideLeftIcon() {
		views.id(R.id.iv_lefticon).gone();
	}

	protected void afterViewCreated() {
		
	}
	
	/**
	 * Clicks on the two text views go to onLeftClick and onRightClick, which do nothing unless a
	 * subclass overrides them.
	 */
	protected void bindTopBarActions() {
		views.id(R.id.tv_lefticon).clicked(new LeftClickListener(this));
		
		views.id(R.id.tv_righticon).clicked(new RightClickListener(this));
	}
	
	public void onLeftClick() {

	}

	protected void onRightClick(View v) {
		
	}

	protected abstract View createContentView(View root,
			Bundle savedInstanceState);

	public abstract int getLayoutId();

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	public void onEventMainThread(ResultEvent resultEvent){
	}
	
	protected BaseApp getBaseApp() {
		return (BaseApp) getActivity().getApplication();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start and onResume here pair with page end and onPause in onPause().
		MobclickAgent.onPageStart(getPageName());
		MobclickAgent.onResume(getActivity());
		onPageResumed();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getPageName());
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			onPageHidden();
		} else {
			onPageShown();
		}
	}

	public void onPageResumed() {
	}

	public void onPageShown() {
	}

	public void onPageHidden() {
	}

}
