/*
 * Holds what one JSON response carries: a card log entry, a list of clerks, and five tag lists,
 * all modelled by the three nested static classes. getBaseModelFromJson reads the head with the
 * inherited getHead, parses the model from the result of getBody through getModelFromJson, and
 * then attaches the head. The nested classes are plain holders with no logic.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

import java.util.List;

public class CommentsParamsMoudle extends BaseModel{

    private CardLogBean cardLog;
    private List<ClerksBean> clerks;
    /**
     * The five tag fields share the TagOneBean type and differ only by field name.
     */
    private List<TagOneBean> tagFiv;
    private List<TagOneBean> tagFou;
    private List<TagOneBean> tagOne;
    private List<TagOneBean> tagThr;
    private List<TagOneBean> tagTwo;

    /**
     * Returns null when DataUtils.isBlank reports the input blank. Otherwise the head has to be
     * set after getModelFromJson, because the model is built from the body alone and carries no
     * head of its own.
     */
    public static CommentsParamsMoudle getBaseModelFromJson(String json){
        CommentsParamsMoudle commentsParamsMoudle = null;
        if(!DataUtils.isBlank(json)){
            Head head = CommentsParamsMoudle.getHead(json);
            commentsParamsMoudle = getModelFromJson(CommentsParamsMoudle.getBody(json));
            commentsParamsMoudle.setHead(head);
        }
        return commentsParamsMoudle;
    }

    /**
     * Expects JSON that holds only the model's fields; getBaseModelFromJson passes it the body,
     * not the whole response.
     */
    public static CommentsParamsMoudle getModelFromJson(String json){
        return JsonUtil.fromJson(json, CommentsParamsMoudle.class);
    }

    public CardLogBean getCardLog() {
        return cardLog;
    }

    public void setCardLog(CardLogBean cardLog) {
        this.cardLog = cardLog;
    }

    public List<ClerksBean> getClerks() {
        return clerks;
    }

    public void setClerks(List<ClerksBean> clerks) {
        this.clerks = clerks;
    }

    public List<TagOneBean> getTagFiv() {
        return tagFiv;
    }

    public void setTagFiv(List<TagOneBean> tagFiv) {
        this.tagFiv = tagFiv;
    }

    public List<TagOneBean> getTagFou() {
        return tagFou;
    }

    public void setTagFou(List<TagOneBean> tagFou) {
        this.tagFou = tagFou;
    }

    public List<TagOneBean> getTagOne() {
        return tagOne;
    }

    public void setTagOne(List<TagOneBean> tagOne) {
        this.tagOne = tagOne;
    }

    public List<TagOneBean> getTagThr() {
        return tagThr;
    }

    public void setTagThr(List<TagOneBean> tagThr) {
        this.tagThr = tagThr;
    }

    public List<TagOneBean> getTagTwo() {
        return tagTwo;
    }

    public void setTagTwo(List<TagOneBean> tagTwo) {
        this.tagTwo = tagTwo;
    }

    /**
     * useDate stays a String here, with no conversion to Date like the one Card does for its date
     * fields.
     */
    public static class CardLogBean {

        private String courseCardName;
        private String useDate;
        private String code;
        private String objCourseCardCode;

        public String getCourseCardName() {
            return courseCardName;
        }

        public void setCourseCardName(String courseCardName) {
            this.courseCardName = courseCardName;
        }

        public String getUseDate() {
            return useDate;
        }

        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getObjCourseCardCode() {
            return objCourseCardCode;
        }

        public void setObjCourseCardCode(String objCourseCardCode) {
            this.objCourseCardCode = objCourseCardCode;
        }
    }

    /**
     * averageRank is a primitive float, so it reads 0.0 until set.
     */
    public static class ClerksBean {

        private String avatar;
        private String code;
        private String objName;
        private float averageRank;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getObjName() {
            return objName;
        }

        public void setObjName(String objName) {
            this.objName = objName;
        }

        public float getAverageRank() {
            return averageRank;
        }

        public void setAverageRank(float averageRank) {
            this.averageRank = averageRank;
        }
    }

    /**
     * Used by all five tag lists. rankLevel and isSelected are primitives, so they read 0 and
     * false until set; isSelected is read through isSelected() and written through
     * setSelected(boolean).
     */
    public static class TagOneBean {

        private String code;
        private String content;
        private int rankLevel;
        private boolean isSelected;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getRankLevel() {
            return rankLevel;
        }

        public void setRankLevel(int rankLevel) {
            this.rankLevel = rankLevel;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
