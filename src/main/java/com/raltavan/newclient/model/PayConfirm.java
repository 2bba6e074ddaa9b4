/*
 * PayConfirm holds a payment confirmation record built from a JSON response. getObjectFromJson
 * takes the full response string, reads its head and body through the static getHead and getBody
 * helpers inherited from BaseModel, turns the body into a PayConfirm with JsonUtil, and then
 * attaches the head. The nested BillItemListBean objects hold the line items and arrive in
 * billItemList through the same body deserialization. Every other member is a plain getter or
 * setter that stores or returns its field as given, with no validation and no derived values.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.JsonUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * There is no explicit constructor. Any field not filled by the deserializer or by a setter keeps
 * its Java default: null for String, Object, BigDecimal and List fields, 0 for billMetaType and
 * id, and false for hasChildBill.
 */
public class PayConfirm extends BaseModel{

    private String acceptDate;
    /**
     * addition1 to addition4 are typed as Object, so they keep whatever value object the
     * deserializer produces. Callers must check the runtime type before casting. addition5, by
     * contrast, is a String.
     */
    private Object addition1;
    private Object addition2;
    private Object addition3;
    private Object addition4;
    private String addition5;
    /**
     * Money values are BigDecimal so decimal amounts stay exact. For example, 0.1 plus 0.2 gives
     * exactly 0.3 here, where double arithmetic gives 0.30000000000000004.
     */
    private BigDecimal amount;
    private String balancingDate;
    private String belongToPartyCode;
    private String belongToPartyType;
    /**
     * billMetaType is a primitive int, so it can never be null. When it is never set, it reads as
     * 0.
     */
    private int billMetaType;
    private String businessSubject;
    private String cashierNameR;
    private String cashierPartyCode;
    private String cashierPartyType;
    private String code;
    private String comments;
    private String createBy;
    private String createPartyType;
    private String createdAt;
    private String currencyCode;
    private BigDecimal discountAbleAmount;
    private BigDecimal fixedAmount;
    /**
     * hasChildBill is a primitive boolean, so its getter follows the boolean naming pattern and is
     * called isHasChildBill rather than getHasChildBill.
     */
    private boolean hasChildBill;
    private int id;
    private String parentCode;
    private String payDate;
    private String payeeAccountCode;
    private String payeePartyCode;
    private String payeePartyType;
    private String payerPartyCode;
    private String payerPartyType;
    private String relatedOrderCode;
    /**
     * signature is typed as Object, like the addition fields, so its runtime type depends entirely
     * on what the deserializer builds.
     */
    private Object signature;
    private String status;
    private String subjectType;
    private String updatedAt;
    /**
     * billItemList stays null when it is never set. Callers should check for null before
     * iterating.
     */
    private List<BillItemListBean> billItemList;

    /**
     * Parses a string that is already just the body, with no head handling, so head on the
     * returned object is never set by this path. Use getObjectFromJson for full responses that
     * carry a head.
     */
    public static PayConfirm getObjectFromJSONObject(String json) {
        return JsonUtil.fromJson(json,PayConfirm.class);
    }

    /**
     * Returns null when DataUtils.isBlank reports the input as blank, and in that case neither
     * getHead nor getBody is called. Otherwise it returns a PayConfirm whose fields come from the
     * body and whose head comes from the same string.
     */
    public static PayConfirm getObjectFromJson(String json) {
        PayConfirm  pc = null;
        if(!DataUtils.isBlank(json)){
            // Both the head and the body are read from the same full response string. Neither call
            // changes the input, so their order does not matter.
            Head head = getHead(json);
            String body = getBody(json);
            // pc is dereferenced on the next line, so this path relies on the body deserializing
            // to an object.
            pc = getObjectFromJSONObject(body);
            // The head is attached only after the body is parsed, because deserialization creates
            // a fresh PayConfirm that could not carry a head set beforehand. The head field is
            // inherited from BaseModel and is written directly.
            pc.head = head;
        }
        // This is still null when the input was blank, so callers must handle a null result.
        return pc;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public Object getAddition1() {
        return addition1;
    }

    public Object getAddition2() {
        return addition2;
    }

    public Object getAddition3() {
        return addition3;
    }

    public Object getAddition4() {
        return addition4;
    }

    public String getAddition5() {
        return addition5;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getBalancingDate() {
        return balancingDate;
    }

    public String getBelongToPartyCode() {
        return belongToPartyCode;
    }

    public String getBelongToPartyType() {
        return belongToPartyType;
    }

    /**
     * Returns the list object itself, not a copy, so any changes a caller makes to it show up in
     * this PayConfirm.
     */
    public List<BillItemListBean> getBillItemList() {
        return billItemList;
    }

    public int getBillMetaType() {
        return billMetaType;
    }

    public String getBusinessSubject() {
        return businessSubject;
    }

    public String getCashierNameR() {
        return cashierNameR;
    }

    public String getCashierPartyCode() {
        return cashierPartyCode;
    }

    public String getCashierPartyType() {
        return cashierPartyType;
    }

    public String getCode() {
        return code;
    }

    public String getComments() {
        return comments;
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public BigDecimal getDiscountAbleAmount() {
        return discountAbleAmount;
    }

    public BigDecimal getFixedAmount() {
        return fixedAmount;
    }

    public int getId() {
        return id;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayeeAccountCode() {
        return payeeAccountCode;
    }

    public String getPayeePartyCode() {
        return payeePartyCode;
    }

    public String getPayeePartyType() {
        return payeePartyType;
    }

    public String getPayerPartyCode() {
        return payerPartyCode;
    }

    public String getPayerPartyType() {
        return payerPartyType;
    }

    public String getRelatedOrderCode() {
        return relatedOrderCode;
    }

    public Object getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns false when the field was never set.
     */
    public boolean isHasChildBill() {
        return hasChildBill;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public void setAddition1(Object addition1) {
        this.addition1 = addition1;
    }

    public void setAddition2(Object addition2) {
        this.addition2 = addition2;
    }

    public void setAddition3(Object addition3) {
        this.addition3 = addition3;
    }

    public void setAddition4(Object addition4) {
        this.addition4 = addition4;
    }

    public void setAddition5(String addition5) {
        this.addition5 = addition5;
    }

    /**
     * Accepts null, and stores the value without any scale or rounding change.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBalancingDate(String balancingDate) {
        this.balancingDate = balancingDate;
    }

    public void setBelongToPartyCode(String belongToPartyCode) {
        this.belongToPartyCode = belongToPartyCode;
    }

    public void setBelongToPartyType(String belongToPartyType) {
        this.belongToPartyType = belongToPartyType;
    }

    /**
     * Stores the given list reference, not a copy, so the caller and this object share the same
     * list.
     */
    public void setBillItemList(List<BillItemListBean> billItemList) {
        this.billItemList = billItemList;
    }

    public void setBillMetaType(int billMetaType) {
        this.billMetaType = billMetaType;
    }

    public void setBusinessSubject(String businessSubject) {
        this.businessSubject = businessSubject;
    }

    public void setCashierNameR(String cashierNameR) {
        this.cashierNameR = cashierNameR;
    }

    public void setCashierPartyCode(String cashierPartyCode) {
        this.cashierPartyCode = cashierPartyCode;
    }

    public void setCashierPartyType(String cashierPartyType) {
        this.cashierPartyType = cashierPartyType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComments(String comments) {
        this.comments = comments;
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

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDiscountAbleAmount(BigDecimal discountAbleAmount) {
        this.discountAbleAmount = discountAbleAmount;
    }

    public void setFixedAmount(BigDecimal fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    /**
     * This is the setter paired with isHasChildBill, and it overwrites the previous value
     * unconditionally.
     */
    public void setHasChildBill(boolean hasChildBill) {
        this.hasChildBill = hasChildBill;
    }

    /**
     * Accepts any int, including 0 and negative values.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayeeAccountCode(String payeeAccountCode) {
        this.payeeAccountCode = payeeAccountCode;
    }

    public void setPayeePartyCode(String payeePartyCode) {
        this.payeePartyCode = payeePartyCode;
    }

    public void setPayeePartyType(String payeePartyType) {
        this.payeePartyType = payeePartyType;
    }

    public void setPayerPartyCode(String payerPartyCode) {
        this.payerPartyCode = payerPartyCode;
    }

    public void setPayerPartyType(String payerPartyType) {
        this.payerPartyType = payerPartyType;
    }

    public void setRelatedOrderCode(String relatedOrderCode) {
        this.relatedOrderCode = relatedOrderCode;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Declared static so instances can be created without an enclosing PayConfirm, which lets them
     * be built on their own for each entry of billItemList. Nothing here computes amount from
     * price and quantity or checks these values against each other; each is kept exactly as set.
     */
    public static class BillItemListBean {

        private String additional1;
        private String additional2;
        private BigDecimal amount;
        /**
         * applyDiscountRule is a primitive boolean, so it reads false when it is never set.
         */
        private boolean applyDiscountRule;
        private String belongToPartyCode;
        private String belongToPartyType;
        private String billCode;
        private String businessSubjectCode;
        private String code;
        private String comments;
        private String createBy;
        private String createPartyType;
        private String createdAt;
        private String currencyCode;
        /**
         * discountPrice, originPrice and price are separate BigDecimal values, and none is derived
         * from another in this class.
         */
        private BigDecimal discountPrice;
        private String goodsCode;
        private String goodsMetaType;
        private String goodsNameR;
        private int id;
        /**
         * Because the field itself is named isGift, the boolean getter and setter come out as
         * isIsGift and setIsGift.
         */
        private boolean isGift;
        private String orderCode;
        private BigDecimal originPrice;
        private BigDecimal price;
        /**
         * quantity is a primitive int, so it defaults to 0 and can never be null.
         */
        private int quantity;
        private String relatedPromotionCode;
        private String status;
        private String updatedAt;
        /**
         * Stored and returned as a plain String, like the other code fields.
         */
        private String xsyhCode;

        public String getAdditional1() {
            return additional1;
        }

        public String getAdditional2() {
            return additional2;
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

        public String getBillCode() {
            return billCode;
        }

        public String getBusinessSubjectCode() {
            return businessSubjectCode;
        }

        public String getCode() {
            return code;
        }

        public String getComments() {
            return comments;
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

        public String getCurrencyCode() {
            return currencyCode;
        }

        public BigDecimal getDiscountPrice() {
            return discountPrice;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getGoodsMetaType() {
            return goodsMetaType;
        }

        public String getGoodsNameR() {
            return goodsNameR;
        }

        public int getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public BigDecimal getOriginPrice() {
            return originPrice;
        }

        public BigDecimal getPrice() {
            return price;
        }

        /**
         * Returns 0 when quantity was never set.
         */
        public int getQuantity() {
            return quantity;
        }

        public String getRelatedPromotionCode() {
            return relatedPromotionCode;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getXsyhCode() {
            return xsyhCode;
        }

        public boolean isApplyDiscountRule() {
            return applyDiscountRule;
        }

        /**
         * Returns false when isGift was never set.
         */
        public boolean isIsGift() {
            return isGift;
        }

        public void setAdditional1(String additional1) {
            this.additional1 = additional1;
        }

        public void setAdditional2(String additional2) {
            this.additional2 = additional2;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setApplyDiscountRule(boolean applyDiscountRule) {
            this.applyDiscountRule = applyDiscountRule;
        }

        public void setBelongToPartyCode(String belongToPartyCode) {
            this.belongToPartyCode = belongToPartyCode;
        }

        public void setBelongToPartyType(String belongToPartyType) {
            this.belongToPartyType = belongToPartyType;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public void setBusinessSubjectCode(String businessSubjectCode) {
            this.businessSubjectCode = businessSubjectCode;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setComments(String comments) {
            this.comments = comments;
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

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setDiscountPrice(BigDecimal discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setGoodsMetaType(String goodsMetaType) {
            this.goodsMetaType = goodsMetaType;
        }

        public void setGoodsNameR(String goodsNameR) {
            this.goodsNameR = goodsNameR;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * This is the setter for the isGift field, named to match the isIsGift getter.
         */
        public void setIsGift(boolean isGift) {
            this.isGift = isGift;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOriginPrice(BigDecimal originPrice) {
            this.originPrice = originPrice;
        }

        /**
         * Accepts null, and stores the BigDecimal as given.
         */
        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        /**
         * Accepts any int, including zero or negative values, and stores it unchanged.
         */
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setRelatedPromotionCode(String relatedPromotionCode) {
            this.relatedPromotionCode = relatedPromotionCode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         * Replaces xsyhCode with the given value, which may be null.
         */
        public void setXsyhCode(String xsyhCode) {
            this.xsyhCode = xsyhCode;
        }
    }
}
