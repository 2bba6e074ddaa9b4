/*
 * Dialog that shows one booking's clerk avatar, name, start time, project name, duration and
 * average rating. newInstance stores the order as a JSON string in the arguments, and onCreate
 * parses it into order. onCreateView inflates the untitled layout, looks up the views and fills
 * them through bindOrder. Both the close icon and the cancel text only dismiss the dialog.
 */
package com.raltavan.newclient.project.select;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.model.Order;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.JsonUtil;

public class OrderNotifyFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key under which newInstance stores the order JSON and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private View rootView;
    AppQuery query;
    private Order order;

    private TextView cancelOrderText;//取消预约
    private TextView clerkNameText;//美容师姓名
    private TextView timeText;//时间
    private TextView projectNameText;//项目名称
    private TextView durationText;//项目时长
    private ImageView closeIcon;
    private RatingBar ratingBar;//评价星

    private void bindOrder() {
        // Loads the clerk avatar URL into the head image, passing that view's own width as the
        // target width and the default head mipmap as the fallback.
        query.id(rootView).id(R.id.order_notify_beautician_head_iv).image(order.getClerkAvatar(), false,
                true, query.id(rootView).id(R.id.order_notify_beautician_head_iv).getImageView().getWidth(),
                R.mipmap.personal_my_head_default_icon);
        clerkNameText.setText(DataUtils.firstNonEmptyOrEmpty(order.getClerkName()));
        timeText.setText(DataUtils.formatRelativeDate(order.getStartTime(), true));
        projectNameText.setText(DataUtils.firstNonEmptyOrEmpty(order.getProductName()));
        // For example, a duration of 60 gives 共计60分钟.
        durationText.setText("共计" + order.getCurseDuration() + "分钟");
        ratingBar.setRating((float) order.getAverageRank());
    }

    public static OrderNotifyFragment newInstance(String order) {
        OrderNotifyFragment fragment = new OrderNotifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, order);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up every child view once and registers this fragment as the click handler for the
     * cancel text and the close icon; bindOrder needs these fields set.
     */
    private void initViews(View rootView) {
        cancelOrderText = (TextView) rootView.findViewById(R.id.order_notify_cancel_order_tv);
        cancelOrderText.setOnClickListener(this);
        clerkNameText = (TextView) rootView.findViewById(R.id.order_notify_beautician_name_tv);
        closeIcon = (ImageView) rootView.findViewById(R.id.cancle_dialog_iv);
        closeIcon.setOnClickListener(this);
        timeText = (TextView) rootView.findViewById(R.id.order_notify_time_tv);
        projectNameText = (TextView) rootView.findViewById(R.id.order_notify_project_name_tv);
        durationText = (TextView) rootView.findViewById(R.id.order_notify_duration_tv);
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingbar_clerck);
    }

    public OrderNotifyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated, since Android accepts
        // window features only before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.fragment_order_notify, container);
        query = new AppQuery(rootView);
        initViews(rootView);
        // order is null when no arguments were set, and the views then keep their layout contents.
        if (order != null) bindOrder();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so order is already parsed when the views are bound.
        if (getArguments() != null) {
            String orderJson = getArguments().getString(ARG_PARAM1);
            order = JsonUtil.fromJson(orderJson, Order.class);
        }
    }

    @Override
    public void onClick(View v) {
        // The two ids share one branch; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.cancle_dialog_iv:
            case R.id.order_notify_cancel_order_tv:
                dismiss();
                break;
        }
    }

}
