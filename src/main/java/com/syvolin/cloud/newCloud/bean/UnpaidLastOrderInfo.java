/*
 * Holds the latest unpaid order as plain public fields, with nested types for the ordered product,
 * a discount-code result and an unpaid-order reward with its gift products. There are no setters
 * or checks, so callers read and write the fields directly. A placeholder from noValidData has
 * hasValidData false and every other field at its Java default. Callers should test hasValidData()
 * first, because a placeholder's zero, null and false values look the same as a real order with
 * those values.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UnpaidLastOrderInfo implements Serializable {
    public int id;
    /**
     * 项目代码
     */
    public String code;
    /**
     * 项目名称
     */
    public String skuName;
    /**
     * 描述
     */
    public String description;
    /**
     * 商品id
     */
    public int skuId;
    public int userId;
    /**
     * 额外配置存这个order里面
     */
    public int serviceCycle;
    /**
     * 额外配置存这个order里面
     */
    public int serviceMax;
    /**
     * 额外配置存这个order里面
     */
    public int serviceType;
    /**
     * 额外配置存这个order里面
     */
    public int serviceLoop;
    /**
     * 状态 0已创建，2待支付，4支付完成，6关闭，8关闭
     */
    public int type;
    /**
     * 下单类型1新购 2续费
     */
    public int orderType;
    /**
     * 支付状态0 ：未支付，1：支付中，2：支付成功
     */
    public int payStatus;
    /**
     * 售价
     */
    public int payAmount;
    /**
     * 订单超时
     */
    public boolean isClosed;
    /**
     * 支付方式
     */
    public int payType;
    /**
     * 送短剧-未支付订单有效期结束时间
     */
    public long endTime;
    /**
     * 送短剧-未支付订单有效期开始时间
     */
    public long startTime;
    /**
     * 订阅状态 0：已订阅 1：未订阅 2:订阅成功
     */
    public int subscribeStatus;
    /**
     * 下次扣费日期
     */
    public long nextbillingDate;
    public long payTime;


    public String region;//区域
    public String country;//国家 短码
    /**
     * Typed as a String here, while ProductsDTO.appPlatform is an int, so the two cannot be
     * compared without conversion.
     */
    public String appPlatform;//终端:1ios  2Android 3web
    public String currency;//货币
    public String remark;

    /**
     * These three nested objects stay null unless filled in, and noValidData never fills them, so
     * each needs a null check before it is dereferenced.
     */
    public ProductsDTO products;
    public ValidateDiscountCodeRes validateDiscountCodeRes;
    public UnPayReward unPayReward;


    /**
     * 当前是否有有效数据，默认是true，未能获取到最新的订单时返回的是默认值{@link #noValidData()}
     */
    public boolean hasValidData = true;
    /**
     * 返回一个默认值，hasValidData设为false
     */
    public static UnpaidLastOrderInfo noValidData(){
        // A new instance starts with hasValidData true from its field initializer; only this
        // factory sets it to false, so an object built with the plain constructor counts as valid.
        UnpaidLastOrderInfo unpaidLastOrderInfo = new UnpaidLastOrderInfo();
        unpaidLastOrderInfo.hasValidData = false;
        return unpaidLastOrderInfo;
    }
    /**
     * 判断当前UnpaidLastOrderInfo实例对象是否为有效数据
     */
    public boolean hasValidData(){
        // Returns the public field unchanged, so reading hasValidData directly gives the same
        // answer.
        return hasValidData;
    }

    /**
     * 优惠券
     */
    @Keep
    public static class ValidateDiscountCodeRes {

        /**
         * The percentage is a whole number held as an int; both fields keep their defaults, 0 and
         * false, when not set.
         */
        public int discountPercentage;
        public boolean valid;
    }

    /**
     * 未支付订单赠送信息
     */
    @Keep
    public static class UnPayReward {

        /**
         * giftProducts is null rather than empty when never assigned, so loops over it need a null
         * check.
         */
        public long countdownMillis;
        public int discountPercentage;
        public List<GiftProducts> giftProducts;
    }

    /**
     * Carries two int counts per gift, both 0 when not set.
     */
    @Keep
    public static class GiftProducts {
        //服务周期
        public int serviceCycle;
        //服务周期天数
        public int serviceDay;
    }

    /**
     * 商品信息
     */
    @Keep
    public static class ProductsDTO implements Serializable {
        /**
         * 当前产品对应到平台商品的推荐排名(用于计时商品,显示fast)
         */
        public int rank;

        public int productId;
        public String name;
        public String skuName;
        public int serviceType;
        /**
         * 本产品视频服务的天数
         */
        public int serviceDay;
        /**
         * 物理设备-给谁设备服务
         */
        public int skuId;
        public int skuGrade;
        /**
         * price is an int while activePrice is a String, so comparing or showing them together
         * needs a conversion.
         */
        public int price;
        /**
         * 原价
         */
        public String activePrice;
        /**
         * 描述
         */
        public String description;
        /**
         * 商品关联的服务策略
         */
        public String serviceStrategy;
        public String remarks;
        /**
         * 此产品总共分配的单通道录制最大时长
         */
        public int serviceLoop;
        /**
         * 总共可使用的单通道循环录制天数
         */
        public int serviceCycle;
        /**
         * 可购买通道最大值
         */
        public int serviceMax;
        /**
         * 续费折扣%
         */
        public int discount;
        /**
         * 免费信息说明
         */
        public int free;
        /**
         * 服务天数，送几天
         */
        public int freeDays;
        /**
         * 平台折扣商品分组id
         */
        public Object groupId;
        /**
         * 手机平台
         */
        public int appPlatform;
        /**
         * 手机系统
         */
        public int appSystem;
        /**
         * 1可续费 2不可续费 3转赠
         */
        public String subscribeType;
        /**
         * 状态  1为可用   0为不可用[废弃]
         */
        public int status;
        public int customerShow;
        /**
         * E911的支持 1支持 ,2 不支持  3 白名单支持
         */
        public Object e911Service;
        public int isAutoFlag;
        //折扣  展示滚动数组时-取上一个index 的折扣率没打8折赠送1个月
        public double discountRete;
        //商品归属类型，支付回调回传
        public Object benefitType;
        //是否是热门商品
        public boolean hotRank;
        //苹果内购商品id
        public String tripartiteProductIdentifier;
        //stripe内购商品id
        public String stripeProductId;
        //商品类型
        public int type;
        //google 内购商品id
        public PaymentProductId paymentProductIds;
        //图片
        public Object img;
        public String planId;
        public Object channel;
        //展示支付通道列表
        public Object showPayMethod;
    }

    /**
     * Wraps a single Google Play product id string, null when not set.
     */
    @Keep
    public static class PaymentProductId {

        public String googlePlayId;
    }
}
