/*
 * Holds one catalogue item as the server sends it, with its prices, counts, category, parent,
 * dates and card type, and turns raw response strings into these items. Every static factory first
 * splits the response with BaseModel.getHead and BaseModel.getBody, then hands the body text to
 * JsonUtil, which fills the fields by name. getListFromJson yields a flat list, getMapListFromJson
 * groups lists under each category name, and getObjectFromJson yields one item. All three return
 * null for null or blank input and attach the head to what they return. The accessors read and
 * write fields with no checks, except getEndDate, which parses its stored text on each call.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.JsonUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectItem extends BaseModel {
    /**
     * These string code constants are never read inside this class; they exist for callers that
     * compare them with the item's string fields.
     */
    public static final String NORMAL = "NORMAL";
    /**
     * 限时优惠
     */
    public static final String XIANSHIYOUHUI = "XIANSHIYOUHUI";
    /**
     * 疗程卡
     */
    public static final String LIAOCHENGKA = "LIAOCHENGKA";
    public static final String SHIXIAOKA = "SHIXIAOKA";
    /**
     * 次卡
     */
    public static final String CIKA = "CIKA";
    /**
     * Holds the same text as BY_COURSE_CARD_TYPE, so an equals check against either constant gives
     * the same answer.
     */
    public static final String COURSE_TYPE = "COURSE_TYPE";
    public static final String IN_DELIVERING = "IN_DELIVERING";


    public static final String TWO_LEV = "TWO_LEV";
    /**
     * Carries the same string as TWO_LEV, so comparing a value with either constant gives the same
     * result.
     */
    public static final String BY_TWO_LEV_TYPE = "TWO_LEV";

    public static final String BY_THR_LEV_TYPE = "THR_LEV";

    public static final String BY_COURSE_CARD_TYPE = "COURSE_TYPE";

    /**
     * Money and count fields use BigDecimal, so decimal digits are kept exactly as parsed, while
     * discountAmount, discountPrice, onceCost and monthNum stay as the server's raw text and need
     * converting before any arithmetic.
     */
    private BigDecimal amount;
    private String belongToPartyCode;
    private String belongToPartyType;
    private String categoryCode;
    private String categoryName;
    private String code;
    private BigDecimal collectNumber;
    private String comments;
    private String courseCardType;
    private Integer courseDuration;
    private String cover;
    private String createBy;
    private String createPartyType;
    private String createdAt;
    private String description;
    private String discountAmount;
    private String discountPrice;
    private boolean allShops;
    /**
     * Kept as the raw text from the response; getEndDate converts it to a Date only when read,
     * while startDate is handed back as text.
     */
    private String endDate;
    private String forSale;
    private Integer gender;
    private String goodsCode;
    /**
     * Primitive, so an item with no id reads as 0 rather than null; times behaves the same way,
     * whereas gender, type and courseDuration are Integer and can be null.
     */
    private int id;
    private String monthNum;
    private String name;
    private String objName;
    private String onceCost;
    private String parentCode;
    private String parentName;
    private BigDecimal parentPrice;
    private BigDecimal parentTimes;
    private String pinYin;
    private BigDecimal price;
    private String promotionCode;
    private BigDecimal quotaPolicy;
    private BigDecimal remainCount;
    private String serviceType;
    private String singleServiceCode;
    private String startDate;
    private String status;
    private boolean synClient;
    private String taoCardCode;
    private String thrLevType;
    private int times;
    private BigDecimal totalCount;
    private String twoLevType;
    private Integer type;
    private String unlimited;
    private String updateBy;
    private String updatePartyType;
    private String updatedAt;
    private String usageRule;
    private String validTimeType;
    private String xsyhCode;
    /**
     * The factories here never set this flag themselves; it starts false and changes through
     * setSelected, unless the JSON itself carries a matching key.
     */
    private boolean isSelected;

    /**
     * Parses a bare JSON array of items, with no head, by giving JsonUtil the array class
     * ProjectItem[]; the other factories call this once they have stripped the head.
     */
    public static List<ProjectItem> getListFromJSONObject(String bodyJson) {
        return JsonUtil.fromJsonList(bodyJson,ProjectItem[].class);

    }

    /**
     * Returns null for a null or blank string without reaching the parser; otherwise both the head
     * and the parsed list go into a new BaseListModel. For a body of
     * [{"code":"A1"},{"code":"B2"}], the model's list holds two items whose getCode values are A1
     * and B2.
     */
    public static BaseListModel<ProjectItem> getListFromJson(String json) {
        BaseListModel<ProjectItem> baseListModel = null;
        if (!DataUtils.isBlank(json)) {
            Head head = BaseModel.getHead(json);
            String bodyJson = BaseModel.getBody(json);

            List<ProjectItem> projectLists = getListFromJSONObject(bodyJson);
            baseListModel = new BaseListModel<>();
            baseListModel.setLists(projectLists);
            baseListModel.setHead(head);
        }
        return baseListModel;
    }

    /**
     * Expects the body to be a JSON array of groups, each with a categoryName and a subjects value
     * that holds that category's items. Each group becomes one map entry, so a body with two
     * groups named Face and Body gives a map with those two keys, each pointing to its item list.
     */
    public static BaseListModel<ProjectItem> getMapListFromJson(String jsonString) {
        BaseListModel<ProjectItem> result = null;
        if (!DataUtils.isBlank(jsonString)) {
            Head head;
            String body;
            head = BaseModel.getHead(jsonString);
            body = BaseModel.getBody(jsonString);
            // A HashMap keeps no order, so callers that iterate it will not see categories in the
            // response's order; a repeated categoryName replaces the earlier group's list.
            Map<String, List<ProjectItem>> map = new HashMap<String, List<ProjectItem>>();
            try {
                JSONArray array = new JSONArray(body);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // The subjects value is read as text and parsed again through
                    // getListFromJSONObject, so it must itself hold an array of items.
                    List<ProjectItem> lists = getListFromJSONObject(object.getString("subjects"));
                    map.put(object.getString("categoryName"), lists);
                }
            } catch (JSONException e) {
                // Any malformed group or missing key ends the whole parse. result is still null at
                // this point, so the caller gets null, and both the head and any groups already
                // read are dropped.
                return result;
            }
            // Reached only after every group has parsed; this model carries the map and the head
            // but no flat list.
            result = new BaseListModel<ProjectItem>();
            result.setHead(head);
            result.setMap(map);
        }
        return result;
    }

    public static ProjectItem getObjectFromJSONObject(String bodyJson) {
        return JsonUtil.fromJson(bodyJson,ProjectItem.class);
    }

    /**
     * Single-item counterpart of getListFromJson: a null or blank response yields null; otherwise
     * the body is parsed into one item and the response head is stored on it.
     */
    public static ProjectItem getObjectFromJson(String json) {
        ProjectItem projectItem = null;
        if (!DataUtils.isBlank(json)) {
            Head head = BaseModel.getHead(json);
            String bodyJson = BaseModel.getBody(json);

            projectItem = getObjectFromJSONObject(bodyJson);
            // Stores the head on the item itself, whereas the list factories store it on the
            // BaseListModel.
            projectItem.head = head;
        }
        return projectItem;
    }


    public BigDecimal getAmount() {
        return amount;
    }

    public String getBelongToPartyCode() {
        return belongToPartyCode;
    }

    public String getBelongToPartyType() {
        return belongToPartyType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCode() {
        return code;
    }

    public BigDecimal getCollectNumber() {
        return collectNumber;
    }

    public String getComments() {
        return comments;
    }

    public String getCourseCardType() {
        return courseCardType;
    }

    public Integer getCourseDuration() {
        return courseDuration;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreatePartyType() {
        return createPartyType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Converts the stored text through DataUtils.parseDateTime each time it is called; the field
     * itself stays a string, and setEndDate takes text in the form that parser reads.
     */
    public Date getEndDate() {
        return DataUtils.parseDateTime(endDate);
    }

    public String getForSale() {
        return forSale;
    }

    public Integer getGender() {
        return gender;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public int getId() {
        return id;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public String getName() {
        return name;
    }

    public String getObjName() {
        return objName;
    }

    public String getOnceCost() {
        return onceCost;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public BigDecimal getParentPrice() {
        return parentPrice;
    }

    public BigDecimal getParentTimes() {
        return parentTimes;
    }

    public String getPinYin() {
        return pinYin;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public BigDecimal getQuotaPolicy() {
        return quotaPolicy;
    }

    public BigDecimal getRemainCount() {
        return remainCount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSingleServiceCode() {
        return singleServiceCode;
    }

    /**
     * Returned as the raw string, unlike getEndDate, so a caller that needs a Date must parse it
     * itself.
     */
    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTaoCardCode() {
        return taoCardCode;
    }

    public String getThrLevType() {
        return thrLevType;
    }

    public int getTimes() {
        return times;
    }

    public BigDecimal getTotalCount() {
        return totalCount;
    }

    public String getTwoLevType() {
        return twoLevType;
    }

    public Integer getType() {
        return type;
    }

    public String getUnlimited() {
        return unlimited;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdatePartyType() {
        return updatePartyType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUsageRule() {
        return usageRule;
    }

    public String getValidTimeType() {
        return validTimeType;
    }

    public String getXsyhCode() {
        return xsyhCode;
    }

    public boolean isAllShops() {
        return allShops;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSynClient() {
        return synClient;
    }

    public void setAllShops(boolean allShops) {
        this.allShops = allShops;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBelongToPartyCode(String belongToPartyCode) {
        this.belongToPartyCode = belongToPartyCode;
    }

    public void setBelongToPartyType(String belongToPartyType) {
        this.belongToPartyType = belongToPartyType;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectNumber(BigDecimal collectNumber) {
        this.collectNumber = collectNumber;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCourseCardType(String courseCardType) {
        this.courseCardType = courseCardType;
    }

    public void setCourseDuration(Integer courseDuration) {
        this.courseDuration = courseDuration;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreatePartyType(String createPartyType) {
        this.createPartyType = createPartyType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setForSale(String forSale) {
        this.forSale = forSale;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setOnceCost(String onceCost) {
        this.onceCost = onceCost;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentPrice(BigDecimal parentPrice) {
        this.parentPrice = parentPrice;
    }

    public void setParentTimes(BigDecimal parentTimes) {
        this.parentTimes = parentTimes;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setQuotaPolicy(BigDecimal quotaPolicy) {
        this.quotaPolicy = quotaPolicy;
    }

    public void setRemainCount(BigDecimal remainCount) {
        this.remainCount = remainCount;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSingleServiceCode(String singleServiceCode) {
        this.singleServiceCode = singleServiceCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSynClient(boolean synClient) {
        this.synClient = synClient;
    }

    public void setTaoCardCode(String taoCardCode) {
        this.taoCardCode = taoCardCode;
    }

    public void setThrLevType(String thrLevType) {
        this.thrLevType = thrLevType;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTotalCount(BigDecimal totalCount) {
        this.totalCount = totalCount;
    }

    public void setTwoLevType(String twoLevType) {
        this.twoLevType = twoLevType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnlimited(String unlimited) {
        this.unlimited = unlimited;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdatePartyType(String updatePartyType) {
        this.updatePartyType = updatePartyType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsageRule(String usageRule) {
        this.usageRule = usageRule;
    }

    public void setValidTimeType(String validTimeType) {
        this.validTimeType = validTimeType;
    }

    public void setXsyhCode(String xsyhCode) {
        this.xsyhCode = xsyhCode;
    }
}
