/*
 * Holds the outcome of placing an order: totals, balance, coupons, the ordered items with their
 * final prices, and payment-method flags. getObjectFromJson reads the head from the whole response
 * string and maps the body string onto an AddOrderResult through JsonUtil.fromJson. It then stores
 * the head on the result. Each entry in orderItemViewList is an OrderItemViewListBean, and each
 * may carry a FinalPrice holding a price, a price meta type and a source id.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AddOrderResult extends BaseModel {
    private BigDecimal amount;
    /**
     * The amount fields (amount, balance, couponMoney, disCourseCard, gross and realPay) are
     * separate BigDecimal values. This class never sums or compares them, so realPay, for example,
     * is not computed here from gross minus couponMoney.
     */
    private BigDecimal balance;
    private String code;
    private BigDecimal couponMoney;
    /**
     * Holds the list object as set, and getCoupons returns that same list, so changes made through
     * it show up in this result.
     */
    private List<Coupon> coupons;
    private BigDecimal disCourseCard;
    private BigDecimal gross;
    /**
     * Starts true for any instance built through the constructor, while isWXPay starts false.
     * Nothing links the two flags, so both can be true or both false at once.
     */
    private boolean isBalancePay = true;
    private boolean isWXPay;
    /**
     * Shares the stored list in the same way as coupons, since the getter returns the list itself.
     */
    private List<OrderItemViewListBean> orderItemViewList;
    private String ordersn;
    private BigDecimal realPay;
    /**
     * Stored as text, not as a number or a date.
     */
    private String times;

    public static AddOrderResult getObjectFromJSONObject(String str) {
        return JsonUtil.fromJson(str, AddOrderResult.class);
    }

    /**
     * Returns null when DataUtils.isBlank rejects the input. Otherwise the head is taken from the
     * full string and written onto the result mapped from the body, replacing whatever head that
     * mapping left, so the body must map to an object.
     */
    public static AddOrderResult getObjectFromJson(String jsonStr) {
        AddOrderResult data = null;
        if (!DataUtils.isBlank(jsonStr)) {
            Head head = getHead(jsonStr);
            data = getObjectFromJSONObject(getBody(jsonStr));
            data.head = head;
        }
        return data;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public String getCode() {
        return code;
    }

    public BigDecimal getCouponMoney() {
        return couponMoney;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public BigDecimal getDisCourseCard() {
        return disCourseCard;
    }

    public BigDecimal getGross() {
        return gross;
    }

    public List<OrderItemViewListBean> getOrderItemViewList() {
        return orderItemViewList;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public BigDecimal getRealPay() {
        return realPay;
    }

    public String getTimes() {
        return times;
    }

    public boolean isBalancePay() {
        return isBalancePay;
    }

    public boolean isWXPay() {
        return isWXPay;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * Writes the isBalancePay field even though the setter's name drops the is prefix, and
     * isBalancePay() reads it back.
     */
    public void setBalancePay(boolean isBalancePay) {
        this.isBalancePay = isBalancePay;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponMoney(BigDecimal couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public void setDisCourseCard(BigDecimal disCourseCard) {
        this.disCourseCard = disCourseCard;
    }

    public void setGross(BigDecimal gross) {
        this.gross = gross;
    }

    public void setOrderItemViewList(List<OrderItemViewListBean> orderItemViewList) {
        this.orderItemViewList = orderItemViewList;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setRealPay(BigDecimal realPay) {
        this.realPay = realPay;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setWXPay(boolean isWXPay) {
        this.isWXPay = isWXPay;
    }

    /**
     * A static nested Serializable class, so items can be built and serialized without an
     * AddOrderResult instance. It has no parsing helpers of its own.
     */
    public static class OrderItemViewListBean implements Serializable {
        private String additional1;
        private String additional2;
        private FinalPrice finalPrice;
        private String goodsCategory;
        private String goodsCode;
        private String goodsMetaType;
        private String goodsName;
        private String isGift;
        /**
         * originPrice and price are both BigDecimal and are stored separately from finalPrice.
         */
        private BigDecimal originPrice;
        private BigDecimal price;
        private String priceList;
        /**
         * quantity and isGift are strings, so a caller must parse quantity before doing arithmetic
         * with it and compare isGift as text.
         */
        private String quantity;
        private String relatedPromotionCode;

        public String getAdditional1() {
            return additional1;
        }

        public String getAdditional2() {
            return additional2;
        }

        public FinalPrice getFinalPrice() {
            return finalPrice;
        }

        public String getGoodsCategory() {
            return goodsCategory;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getGoodsMetaType() {
            return goodsMetaType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getIsGift() {
            return isGift;
        }

        public BigDecimal getOriginPrice() {
            return originPrice;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public String getPriceList() {
            return priceList;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRelatedPromotionCode() {
            return relatedPromotionCode;
        }

        public void setAdditional1(String additional1) {
            this.additional1 = additional1;
        }

        public void setAdditional2(String additional2) {
            this.additional2 = additional2;
        }

        public void setFinalPrice(FinalPrice finalPrice) {
            this.finalPrice = finalPrice;
        }

        public void setGoodsCategory(String goodsCategory) {
            this.goodsCategory = goodsCategory;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setGoodsMetaType(String goodsMetaType) {
            this.goodsMetaType = goodsMetaType;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIsGift(String isGift) {
            this.isGift = isGift;
        }

        public void setOriginPrice(BigDecimal originPrice) {
            this.originPrice = originPrice;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public void setPriceList(String priceList) {
            this.priceList = priceList;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setRelatedPromotionCode(String relatedPromotionCode) {
            this.relatedPromotionCode = relatedPromotionCode;
        }

        /**
         * Nested one level deeper and also Serializable. Its finalPrice field has the same name as
         * the class, so item.getFinalPrice().getFinalPrice() reaches the BigDecimal value.
         */
        public static class FinalPrice implements Serializable {
            private BigDecimal finalPrice;
            /**
             * Both ints read 0 when never set.
             */
            private int priceMetaType;
            private int sourceId;

            public BigDecimal getFinalPrice() {
                return finalPrice;
            }

            public int getPriceMetaType() {
                return priceMetaType;
            }

            public int getSourceId() {
                return sourceId;
            }

            public void setFinalPrice(BigDecimal finalPrice) {
                this.finalPrice = finalPrice;
            }

            public void setPriceMetaType(int priceMetaType) {
                this.priceMetaType = priceMetaType;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }
        }
    }
}
