/*
 * Holds one category (name, code and image URL) parsed from JSON. getListFromJson turns a
 * head-plus-body response into a BaseListModel by reading the head with getHead and parsing the
 * list from the result of getBody.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

import java.util.List;

public class CategoryList extends BaseModel{
    private String categoryName;
    private String code;
    private String imageUrl;

    public static List<CategoryList> getListFromJSONObject(String json){
        return JsonUtil.fromJsonList(json, CategoryList[].class);
    }
    /**
     * Returns null for input that DataUtils.isBlank reports blank. The return inside the branch
     * gives the same result as falling through, and here the list is set before the head.
     */
    public static BaseListModel<CategoryList> getListFromJson(String s){
        BaseListModel<CategoryList> categoryListBaseListModel = null;
        if (!DataUtils.isBlank(s)) {
            Head head = getHead(s);
            List<CategoryList> categoryLists = getListFromJSONObject(getBody(s));
            categoryListBaseListModel = new BaseListModel<CategoryList>();
            categoryListBaseListModel.setLists(categoryLists);
            categoryListBaseListModel.setHead(head);
            return categoryListBaseListModel;
        }
        return categoryListBaseListModel;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
