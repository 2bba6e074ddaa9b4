package com.raltavan.newclient.activity.personal;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.entity.CommentContent;
import com.raltavan.newclient.model.CommentsParamsMoudle;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.view.hint.HintDialog;
import com.raltavan.newclient.view.flowlayout.TagFlowLayout;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user rate and tag the service on an order. initViews reads the order code and name from
 * the intent, starts the EvaluationDataCallback request and wires the tag listeners. bindComments,
 * given the loaded parameters, fills in the tag list, project name, date, time and up to three
 * clerks, then attaches the rating listener. The right title button submits through
 * CommentSubmitCallback once at least one tag is chosen, or simply closes when commented is set.
 * shareEvaluation opens a share sheet for WeChat and WeChat moments with a given URL.
 * selectedTags, commented, commentParams and tagLayout are read and changed by the separate
 * listener and callback classes.
 */
public class EvaluationActivity extends BaseAc {

    String orderCode;
    String targetName;
    /**
     * When true, the submit button only shows a toast and closes the page.
     */
    boolean commented;
    /**
     * Holds the codes of the selected tags, in tap order. TagClickListener keeps it at five or
     * fewer.
     */
    List<String> selectedTags;
    RatingBar ratingBar;
    TagFlowLayout tagLayout;
    List<String> clerkCodes;
    CommentContent commentContent;
    /**
     * Stays null until bindComments runs; until then the submit button does nothing.
     */
    CommentsParamsMoudle commentParams;
    HintDialog shareDialog;
    LayoutInflater inflater;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluation);
        this.orderCode = getIntent().getStringExtra("code");
        this.targetName = getIntent().getStringExtra("name");
        loadCommentParams();
        this.setTitle("评价");
        setRightTitle("提交");
        selectedTags = new ArrayList<String>();
        this.ratingBar = query.id(R.id.evaluate_rating).getRatingBar();
        tagLayout = (TagFlowLayout) query.id(R.id.id_flowlayout).getView();
        getLayoutInflater();
        this.inflater = LayoutInflater.from(this);
        this.tagLayout.setOnTagClickListener(new TagClickListener(this));
        this.tagLayout.setOnSelectListener(new TagSelectListener(this));
    }

    private void loadCommentParams() {
        this.query.request(new EvaluationDataCallback(this));
    }

    @Override
    public void onRightIconClick() {
        // A tap that arrives before the comment parameters have loaded is ignored silently.
        if (this.commentParams != null) {
            if (this.commented) {
                UiUtils.showToast(this, "已评论");
                finish();
            } else {
                // At least one tag is required. The upper bound of five is enforced when tags are
                // tapped, not here.
                if (this.selectedTags != null && !this.selectedTags.isEmpty()) {
                    submitEvaluation();
                } else {
                    UiUtils.showToast(this, "请选择1-5个印象标签");
                }
            }
        }
    }

    final void loadShareUrl() {
        query.request(new CommentShareUrlCallback(this));
    }

    void setupTagFlow(List<CommentsParamsMoudle.TagOneBean> tagLists) {

        // Every tag's selected flag is cleared, so the layout starts with nothing highlighted.
        for (CommentsParamsMoudle.TagOneBean tagOneBean : tagLists) {
            tagOneBean.setSelected(false);
        }
        this.tagLayout.setAdapter(new TagListAdapter(this, tagLists));
    }

    /**
     * This and the next two methods differ only in their view ids. Each reveals one clerk slot,
     * loads the avatar at the view's width with the default head icon as fallback, and shows the
     * name or an empty string.
     */
    private void showFirstClerk(CommentsParamsMoudle.ClerksBean clerksBean) {
        query.id(R.id.head_layout_1).getView().setVisibility(View.VISIBLE);
        query.id(R.id.activity_evaluation_head_iv_1).image(clerksBean.getAvatar(), false, false, query.id(R.id.activity_evaluation_head_iv_1).getImageView().getWidth(), R.mipmap.personal_my_head_default_icon);
        query.id(R.id.activity_evaluation_name_tv_1).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(clerksBean.getObjName()));
    }

    private void showSecondClerk(CommentsParamsMoudle.ClerksBean clerksBean) {
        query.id(R.id.head_layout_2).getView().setVisibility(View.VISIBLE);
        query.id(R.id.activity_evaluation_head_iv_2).image(clerksBean.getAvatar(), false, false, query.id(R.id.activity_evaluation_head_iv_2).getImageView().getWidth(), R.mipmap.personal_my_head_default_icon);
        query.id(R.id.activity_evaluation_name_tv_2).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(clerksBean.getObjName()));
    }

    private void showThirdClerk(CommentsParamsMoudle.ClerksBean clerksBean) {
        query.id(R.id.head_layout_3).getView().setVisibility(View.VISIBLE);
        query.id(R.id.activity_evaluation_head_iv_3).image(clerksBean.getAvatar(), false, false, query.id(R.id.activity_evaluation_head_iv_3).getImageView().getWidth(), R.mipmap.personal_my_head_default_icon);
        query.id(R.id.activity_evaluation_name_tv_3).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(clerksBean.getObjName()));
    }

    void bindComments(CommentsParamsMoudle commentParams) {
        // The tags are set up before commentParams is assigned, so onRightIconClick stays inactive
        // until the tag adapter exists.
        setupTagFlow(commentParams.getTagFiv());
        this.commentParams = commentParams;
        query.id(R.id.rating_content_tv).getTextView().setText("超出预期");
        // getCardLog() must be non-null; the project name, date and time all come from it.
        query.id(R.id.activity_evaluation_project_name_tv).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(commentParams.getCardLog().getCourseCardName()));
        query.id(R.id.activity_evaluation_time_tv).getTextView().setText(DataUtils.formatDateFromString(commentParams.getCardLog().getUseDate()).toString());
        query.id(R.id.activity_evaluation_time_hh_tv).getTextView().setText(DataUtils.formatTimeOfDay(commentParams.getCardLog().getUseDate()));

        // At most three clerks are shown
        switch (commentParams.getClerks() != null ? (commentParams.getClerks().isEmpty() ? 0 : commentParams.getClerks().size() > 3 ? 3 : commentParams.getClerks().size()) : 0) {
            case 1:
                showFirstClerk(commentParams.getClerks().get(0));
                break;
            case 2:
                showFirstClerk(commentParams.getClerks().get(0));
                showSecondClerk(commentParams.getClerks().get(1));
                break;
            case 3:
                showFirstClerk(commentParams.getClerks().get(0));
                showSecondClerk(commentParams.getClerks().get(1));
                showThirdClerk(commentParams.getClerks().get(2));
                break;
            default:
                break;
        }
        // The rating listener is attached only once the parameters have arrived, and it receives
        // the same parameters object.
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, commentParams));
    }

    private void submitEvaluation() {
        query.request(new CommentSubmitCallback(this));
    }

    /**
     * The share sheet offers only these two targets: WeChat chats and WeChat moments.
     */
    final SHARE_MEDIA[] shareMedia = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
    void shareEvaluation(String shareUrl) {

        UMImage image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_image));
        // This is a static library setting, so it stays in effect for every later share in the
        // process.
        Config.OpenEditor = false;
        new ShareAction(this).withTitle("快戳我，巨大礼包从天而降！")
                .withText("这家美容店好棒的，刚做完护理，美美哒~你也快去领礼包做护理吧~")
                .setDisplayList(shareMedia)
                .withTargetUrl(shareUrl)
                .withMedia(image)
                .setListenerList(shareListener).open();
    }

    /**
     * Created along with the activity and passed to every share, so share outcomes come back
     * through ShareListener.
     */
    UMShareListener shareListener = new ShareListener(this);

}
