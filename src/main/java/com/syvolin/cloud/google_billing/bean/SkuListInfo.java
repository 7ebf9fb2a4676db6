package com.syvolin.cloud.google_billing.bean;

import androidx.annotation.Keep;

import dj.l;

import java.util.List;

import kotlin.d0;

@Keep
@d0(
   mv = {1, 8, 0},
   k = 1,
   d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0005\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0007\u0018\u00002\u00020\u0001:\u0002\u000b\fB\u0005\u00a2\u0006\u0002\u0010\u0002R\u0013\u0010\u0003\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0004\u0010\u0005R\u0019\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\r"},
   d2 = {"Lcom/syvolin/cloud/google_billing/bean/SkuListInfo;", "", "()V", "iapIdentifiers", "getIapIdentifiers", "()Ljava/lang/Object;", "productsDtos", "", "Lcom/syvolin/cloud/google_billing/bean/SkuListInfo$ProductsDtosBean;", "getProductsDtos", "()Ljava/util/List;", "PaymentProductIdsBean", "ProductsDtosBean", "cloudBiz_release"},
   xi = 48
)
public final class SkuListInfo {
   @l
   private Object iapIdentifiers;
   @l
   private List<ProductsDtosBean> productsDtos;

   @l
   public final Object getIapIdentifiers() {
      return this.iapIdentifiers;
   }

   @l
   public final List<ProductsDtosBean> getProductsDtos() {
      return this.productsDtos;
   }

   @Keep
   @d0(
      mv = {1, 8, 0},
      k = 1,
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\f\b\u0007\u0018\u00002\u00020\u0001B\u0019\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006R\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001e\u0010\u000b\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u0010\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0011"},
      d2 = {"Lcom/syvolin/cloud/google_billing/bean/SkuListInfo$PaymentProductIdsBean;", "", "googlePlayId", "", "autoFlag", "", "(Ljava/lang/String;Ljava/lang/Integer;)V", "getGooglePlayId", "()Ljava/lang/String;", "setGooglePlayId", "(Ljava/lang/String;)V", "type", "getType", "()Ljava/lang/Integer;", "setType", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "cloudBiz_release"},
      xi = 48
   )
   public static final class PaymentProductIdsBean {
      @l
      private String googlePlayId;
      @l
      private Integer type;

      public PaymentProductIdsBean(@l String googlePlayId, @l Integer type) {
         this.googlePlayId = googlePlayId;
         this.type = type;
      }

      @l
      public final String getGooglePlayId() {
         return this.googlePlayId;
      }

      @l
      public final Integer getType() {
         return this.type;
      }

      public final void setGooglePlayId(@l String googlePlayId) {
         this.googlePlayId = googlePlayId;
      }

      public final void setType(@l Integer type) {
         this.type = type;
      }
   }

   @Keep
   @d0(
      mv = {1, 8, 0},
      k = 1,
      d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0013\n\u0002\u0010\u000e\n\u0002\b\u0013\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b'\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u0013\u0010\u0003\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0004\u0010\u0005R\u0013\u0010\u0006\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\u0005R\u0013\u0010\b\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\u0005R\u0013\u0010\n\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\u0005R\u0013\u0010\f\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u0005R\u0013\u0010\u000e\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0005R\u0013\u0010\u0010\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0005R\u0013\u0010\u0012\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0005R\u0013\u0010\u0014\u001a\u0004\u0018\u00010\u0015\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\u0013\u0010\u0018\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u0005R\u0013\u0010\u001a\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u0005R\u0013\u0010\u001c\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u001d\u0010\u0005R\u0013\u0010\u001e\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u001f\u0010\u0005R\u0013\u0010 \u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b!\u0010\u0005R\u0013\u0010\"\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b#\u0010\u0005R\u0013\u0010$\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b%\u0010\u0005R\u0013\u0010&\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b'\u0010\u0005R\u0015\u0010(\u001a\u0004\u0018\u00010)\u00a2\u0006\n\n\u0002\u0010+\u001a\u0004\b(\u0010*R\u0013\u0010,\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b-\u0010\u0005R\u0013\u0010.\u001a\u0004\u0018\u00010/\u00a2\u0006\b\n\0\u001a\u0004\b0\u00101R\u0013\u00102\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b3\u0010\u0005R\u0013\u00104\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b5\u0010\u0005R\u0013\u00106\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b7\u0010\u0005R\u0013\u00108\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b9\u0010\u0005R\u0013\u0010:\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b;\u0010\u0005R\u0013\u0010<\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b=\u0010\u0005R\u0013\u0010>\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b?\u0010\u0005R\u0013\u0010@\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bA\u0010\u0005R\u0013\u0010B\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bC\u0010\u0005R\u0013\u0010D\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bE\u0010\u0005R\u0013\u0010F\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bG\u0010\u0005R\u0013\u0010H\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bI\u0010\u0005R\u0013\u0010J\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bK\u0010\u0005R\u0013\u0010L\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bM\u0010\u0005R\u0013\u0010N\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bO\u0010\u0005R\u0013\u0010P\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bQ\u0010\u0005R\u0013\u0010R\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bS\u0010\u0005R\u0013\u0010T\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bU\u0010\u0005\u00a8\u0006V"},
      d2 = {"Lcom/syvolin/cloud/google_billing/bean/SkuListInfo$ProductsDtosBean;", "", "()V", "activePrice", "getActivePrice", "()Ljava/lang/Object;", "appPlatform", "getAppPlatform", "appSystem", "getAppSystem", "benefitType", "getBenefitType", "channel", "getChannel", "country", "getCountry", "currency", "getCurrency", "customerShow", "getCustomerShow", "description", "", "getDescription", "()Ljava/lang/String;", "discount", "getDiscount", "discountRete", "getDiscountRete", "e911Service", "getE911Service", "free", "getFree", "freeDays", "getFreeDays", "groupId", "getGroupId", "hotRank", "getHotRank", "img", "getImg", "isAutoFlag", "", "()Ljava/lang/Integer;", "Ljava/lang/Integer;", "name", "getName", "paymentProductIds", "Lcom/syvolin/cloud/google_billing/bean/SkuListInfo$PaymentProductIdsBean;", "getPaymentProductIds", "()Lcom/syvolin/cloud/google_billing/bean/SkuListInfo$PaymentProductIdsBean;", "planId", "getPlanId", "price", "getPrice", "productId", "getProductId", "rank", "getRank", "remarks", "getRemarks", "serviceCycle", "getServiceCycle", "serviceDay", "getServiceDay", "serviceLoop", "getServiceLoop", "serviceMax", "getServiceMax", "serviceStrategy", "getServiceStrategy", "serviceType", "getServiceType", "skuGrade", "getSkuGrade", "skuId", "getSkuId", "skuName", "getSkuName", "status", "getStatus", "stripeProductId", "getStripeProductId", "tripartiteProductIdentifier", "getTripartiteProductIdentifier", "type", "getType", "cloudBiz_release"},
      xi = 48
   )
   public static final class ProductsDtosBean {
      @l
      private Object activePrice;
      @l
      private Object appPlatform;
      @l
      private Object appSystem;
      @l
      private Object benefitType;
      @l
      private Object channel;
      @l
      private Object country;
      @l
      private Object currency;
      @l
      private Object customerShow;
      @l
      private String description;
      @l
      private Object discount;
      @l
      private Object discountRete;
      @l
      private Object e911Service;
      @l
      private Object free;
      @l
      private Object freeDays;
      @l
      private Object groupId;
      @l
      private Object hotRank;
      @l
      private Object img;
      @l
      private Integer isAutoFlag;
      @l
      private Object name;
      @l
      private PaymentProductIdsBean paymentProductIds;
      @l
      private Object planId;
      @l
      private Object price;
      @l
      private Object productId;
      @l
      private Object rank;
      @l
      private Object remarks;
      @l
      private Object serviceCycle;
      @l
      private Object serviceDay;
      @l
      private Object serviceLoop;
      @l
      private Object serviceMax;
      @l
      private Object serviceStrategy;
      @l
      private Object serviceType;
      @l
      private Object skuGrade;
      @l
      private Object skuId;
      @l
      private Object skuName;
      @l
      private Object status;
      @l
      private Object stripeProductId;
      @l
      private Object tripartiteProductIdentifier;
      @l
      private Object type;

      @l
      public final Object getActivePrice() {
         return this.activePrice;
      }

      @l
      public final Object getAppPlatform() {
         return this.appPlatform;
      }

      @l
      public final Object getAppSystem() {
         return this.appSystem;
      }

      @l
      public final Object getBenefitType() {
         return this.benefitType;
      }

      @l
      public final Object getChannel() {
         return this.channel;
      }

      @l
      public final Object getCountry() {
         return this.country;
      }

      @l
      public final Object getCurrency() {
         return this.currency;
      }

      @l
      public final Object getCustomerShow() {
         return this.customerShow;
      }

      @l
      public final String getDescription() {
         return this.description;
      }

      @l
      public final Object getDiscount() {
         return this.discount;
      }

      @l
      public final Object getDiscountRete() {
         return this.discountRete;
      }

      @l
      public final Object getE911Service() {
         return this.e911Service;
      }

      @l
      public final Object getFree() {
         return this.free;
      }

      @l
      public final Object getFreeDays() {
         return this.freeDays;
      }

      @l
      public final Object getGroupId() {
         return this.groupId;
      }

      @l
      public final Object getHotRank() {
         return this.hotRank;
      }

      @l
      public final Object getImg() {
         return this.img;
      }

      @l
      public final Object getName() {
         return this.name;
      }

      @l
      public final PaymentProductIdsBean getPaymentProductIds() {
         return this.paymentProductIds;
      }

      @l
      public final Object getPlanId() {
         return this.planId;
      }

      @l
      public final Object getPrice() {
         return this.price;
      }

      @l
      public final Object getProductId() {
         return this.productId;
      }

      @l
      public final Object getRank() {
         return this.rank;
      }

      @l
      public final Object getRemarks() {
         return this.remarks;
      }

      @l
      public final Object getServiceCycle() {
         return this.serviceCycle;
      }

      @l
      public final Object getServiceDay() {
         return this.serviceDay;
      }

      @l
      public final Object getServiceLoop() {
         return this.serviceLoop;
      }

      @l
      public final Object getServiceMax() {
         return this.serviceMax;
      }

      @l
      public final Object getServiceStrategy() {
         return this.serviceStrategy;
      }

      @l
      public final Object getServiceType() {
         return this.serviceType;
      }

      @l
      public final Object getSkuGrade() {
         return this.skuGrade;
      }

      @l
      public final Object getSkuId() {
         return this.skuId;
      }

      @l
      public final Object getSkuName() {
         return this.skuName;
      }

      @l
      public final Object getStatus() {
         return this.status;
      }

      @l
      public final Object getStripeProductId() {
         return this.stripeProductId;
      }

      @l
      public final Object getTripartiteProductIdentifier() {
         return this.tripartiteProductIdentifier;
      }

      @l
      public final Object getType() {
         return this.type;
      }

      @l
      public final Integer isAutoFlag() {
         return this.isAutoFlag;
      }
   }
}
