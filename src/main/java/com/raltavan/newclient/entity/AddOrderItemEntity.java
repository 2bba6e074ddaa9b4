/*
 * Holds one line of an order being added. All five fields are Strings, including quantity and
 * isGift, so callers must format numbers and flags as text before storing them.
 */
package com.raltavan.newclient.entity;

/**
 * 添加订单条目
 */

public class AddOrderItemEntity {

    //商品分类编码
    private String goodsCategoryCode;

    //商品元类型
    private String goodsMetaType;

    //是否赠品
    private String isGift;

    //数量
    private String quantity;

    //商品编码
    private String goodsCode;

    /**
     * Leaves every field null so that setters can fill them in afterwards.
     */
    public AddOrderItemEntity() {
    }

    /**
     * The parameter order (category, quantity, meta type, gift flag, goods code) does not follow
     * the field declaration order. Because every parameter is a String, swapped arguments still
     * compile. For example, new AddOrderItemEntity("c1", "2", "m", "0", "g1") stores quantity "2"
     * and goodsCode "g1".
     */
    public AddOrderItemEntity(String goodsCategoryCode, String quantity, String goodsMetaType, String isGift, String goodsCode) {
        this.goodsCategoryCode = goodsCategoryCode;
        this.quantity = quantity;
        this.goodsMetaType = goodsMetaType;
        this.isGift = isGift;
        this.goodsCode = goodsCode;
    }

    public String getGoodsCategoryCode() {
        return goodsCategoryCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsMetaType() {
        return goodsMetaType;
    }

    public String getIsGift() {
        return isGift;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setGoodsCategoryCode(String goodsCategoryCode) {
        this.goodsCategoryCode = goodsCategoryCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsMetaType(String goodsMetaType) {
        this.goodsMetaType = goodsMetaType;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

}
