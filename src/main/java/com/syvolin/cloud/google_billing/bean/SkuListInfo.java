package com.syvolin.cloud.google_billing.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Metadata;

@Keep
@Metadata(
   mv = {1, 8, 0},
   k = 1,
   d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0005\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0007\u0018\u00002\u00020\u0001:\u0002\u000b\fB\u0005\u00a2\u0006\u0002\u0010\u0002R\u0013\u0010\u0003\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0004\u0010\u0005R\u0019\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\b\u0018\u00010\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\r"},
   d2 = {"Lcom/syvolin/cloud/google_billing/bean/SkuListInfo;", "", "()V", "iapIdentifiers", "getIapIdentifiers", "()Ljava/lang/Object;", "productsDtos", "", "Lcom/syvolin/cloud/google_billing/bean/SkuListInfo$ProductsDtosBean;", "getProductsDtos", "()Ljava/util/List;", "PaymentProductIdsBean", "ProductsDtosBean", "cloudBiz_release"},
   xi = 48
)
public final class SkuListInfo {
   @Nullable
   private Object iapIdentifiers;
   @Nullable
   private List<ProductsDtosBean> productsDtos;

   @Nullable
   public final Object getIapIdentifiers() {
      return this.iapIdentifiers;
   }

   @Nullable
   public final List<ProductsDtosBean> getProductsDtos() {
      return this.productsDtos;
   }

   @Keep
   @Metadata(
      mv = {1, 8, 0},
      k = 1,
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\f\b\u0007\u0018\u00002\u00020\u0001B\u0019\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006R\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001e\u0010\u000b\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u0010\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0011"},
      d2 = {"Lcom/syvolin/cloud/google_billing/bean/SkuListInfo$PaymentProductIdsBean;", "", "googlePlayId", "", "autoFlag", "", "(Ljava/lang/String;Ljava/lang/Integer;)V", "getGooglePlayId", "()Ljava/lang/String;", "setGooglePlayId", "(Ljava/lang/String;)V", "type", "getType", "()Ljava/lang/Integer;", "setType", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "cloudBiz_release"},
      xi = 48
   )
   public static final class PaymentProductIdsBean {
      @Nullable
      private String googlePlayId;
      @Nullable
      private Integer type;

      public PaymentProductIdsBean(@Nullable String googlePlayId, @Nullable Integer type) {
         this.googlePlayId = googlePlayId;
         this.type = type;
      }

      @Nullable
      public final String getGooglePlayId() {
         return this.googlePlayId;
      }

      @Nullable
      public final Integer getType() {
         return this.type;
      }

      public final void setGooglePlayId(@Nullable String googlePlayId) {
         this.googlePlayId = googlePlayId;
      }

      public final void setType(@Nullable Integer type) {
         this.type = type;
      }
   }

   @Keep
   @Metadata(
      mv = {1, 8, 0},
      k = 1,
      d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0013\n\u0002\u0010\u000e\n\u0002\b\u0013\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b'\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u0013\u0010\u0003\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0004\u0010\u0005R\u0013\u0010\u0006\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\u0005R\u0013\u0010\b\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\u0005R\u0013\u0010\n\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\u0005R\u0013\u0010\f\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u0005R\u0013\u0010\u000e\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0005R\u0013\u0010\u0010\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0005R\u0013\u0010\u0012\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0005R\u0013\u0010\u0014\u001a\u0004\u0018\u00010\u0015\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\u0013\u0010\u0018\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u0005R\u0013\u0010\u001a\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u0005R\u0013\u0010\u001c\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u001d\u0010\u0005R\u0013\u0010\u001e\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u001f\u0010\u0005R\u0013\u0010 \u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b!\u0010\u0005R\u0013\u0010\"\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b#\u0010\u0005R\u0013\u0010$\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b%\u0010\u0005R\u0013\u0010&\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b'\u0010\u0005R\u0015\u0010(\u001a\u0004\u0018\u00010)\u00a2\u0006\n\n\u0002\u0010+\u001a\u0004\b(\u0010*R\u0013\u0010,\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b-\u0010\u0005R\u0013\u0010.\u001a\u0004\u0018\u00010/\u00a2\u0006\b\n\0\u001a\u0004\b0\u00101R\u0013\u00102\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b3\u0010\u0005R\u0013\u00104\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b5\u0010\u0005R\u0013\u00106\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b7\u0010\u0005R\u0013\u00108\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b9\u0010\u0005R\u0013\u0010:\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b;\u0010\u0005R\u0013\u0010<\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b=\u0010\u0005R\u0013\u0010>\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\b?\u0010\u0005R\u0013\u0010@\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bA\u0010\u0005R\u0013\u0010B\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bC\u0010\u0005R\u0013\u0010D\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bE\u0010\u0005R\u0013\u0010F\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bG\u0010\u0005R\u0013\u0010H\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bI\u0010\u0005R\u0013\u0010J\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bK\u0010\u0005R\u0013\u0010L\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bM\u0010\u0005R\u0013\u0010N\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bO\u0010\u0005R\u0013\u0010P\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bQ\u0010\u0005R\u0013\u0010R\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bS\u0010\u0005R\u0013\u0010T\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\b\n\0\u001a\u0004\bU\u0010\u0005\u00a8\u0006V"},
      d2 = {"Lcom/syvolin/cloud/google_billing/bean/SkuListInfo$ProductsDtosBean;", "", "()V", "activePrice", "getActivePrice", "()Ljava/lang/Object;", "appPlatform", "getAppPlatform", "appSystem", "getAppSystem", "benefitType", "getBenefitType", "channel", "getChannel", "country", "getCountry", "currency", "getCurrency", "customerShow", "getCustomerShow", "description", "", "getDescription", "()Ljava/lang/String;", "discount", "getDiscount", "discountRete", "getDiscountRete", "e911Service", "getE911Service", "free", "getFree", "freeDays", "getFreeDays", "groupId", "getGroupId", "hotRank", "getHotRank", "img", "getImg", "isAutoFlag", "", "()Ljava/lang/Integer;", "Ljava/lang/Integer;", "name", "getName", "paymentProductIds", "Lcom/syvolin/cloud/google_billing/bean/SkuListInfo$PaymentProductIdsBean;", "getPaymentProductIds", "()Lcom/syvolin/cloud/google_billing/bean/SkuListInfo$PaymentProductIdsBean;", "planId", "getPlanId", "price", "getPrice", "productId", "getProductId", "rank", "getRank", "remarks", "getRemarks", "serviceCycle", "getServiceCycle", "serviceDay", "getServiceDay", "serviceLoop", "getServiceLoop", "serviceMax", "getServiceMax", "serviceStrategy", "getServiceStrategy", "serviceType", "getServiceType", "skuGrade", "getSkuGrade", "skuId", "getSkuId", "skuName", "getSkuName", "status", "getStatus", "stripeProductId", "getStripeProductId", "tripartiteProductIdentifier", "getTripartiteProductIdentifier", "type", "getType", "cloudBiz_release"},
      xi = 48
   )
   public static final class ProductsDtosBean {
      @Nullable
      private Object activePrice;
      @Nullable
      private Object appPlatform;
      @Nullable
      private Object appSystem;
      @Nullable
      private Object benefitType;
      @Nullable
      private Object channel;
      @Nullable
      private Object country;
      @Nullable
      private Object currency;
      @Nullable
      private Object customerShow;
      @Nullable
      private String description;
      @Nullable
      private Object discount;
      @Nullable
      private Object discountRete;
      @Nullable
      private Object e911Service;
      @Nullable
      private Object free;
      @Nullable
      private Object freeDays;
      @Nullable
      private Object groupId;
      @Nullable
      private Object hotRank;
      @Nullable
      private Object img;
      @Nullable
      private Integer isAutoFlag;
      @Nullable
      private Object name;
      @Nullable
      private PaymentProductIdsBean paymentProductIds;
      @Nullable
      private Object planId;
      @Nullable
      private Object price;
      @Nullable
      private Object productId;
      @Nullable
      private Object rank;
      @Nullable
      private Object remarks;
      @Nullable
      private Object serviceCycle;
      @Nullable
      private Object serviceDay;
      @Nullable
      private Object serviceLoop;
      @Nullable
      private Object serviceMax;
      @Nullable
      private Object serviceStrategy;
      @Nullable
      private Object serviceType;
      @Nullable
      private Object skuGrade;
      @Nullable
      private Object skuId;
      @Nullable
      private Object skuName;
      @Nullable
      private Object status;
      @Nullable
      private Object stripeProductId;
      @Nullable
      private Object tripartiteProductIdentifier;
      @Nullable
      private Object type;

      @Nullable
      public final Object getActivePrice() {
         return this.activePrice;
      }

      @Nullable
      public final Object getAppPlatform() {
         return this.appPlatform;
      }

      @Nullable
      public final Object getAppSystem() {
         return this.appSystem;
      }

      @Nullable
      public final Object getBenefitType() {
         return this.benefitType;
      }

      @Nullable
      public final Object getChannel() {
         return this.channel;
      }

      @Nullable
      public final Object getCountry() {
         return this.country;
      }

      @Nullable
      public final Object getCurrency() {
         return this.currency;
      }

      @Nullable
      public final Object getCustomerShow() {
         return this.customerShow;
      }

      @Nullable
      public final String getDescription() {
         return this.description;
      }

      @Nullable
      public final Object getDiscount() {
         return this.discount;
      }

      @Nullable
      public final Object getDiscountRete() {
         return this.discountRete;
      }

      @Nullable
      public final Object getE911Service() {
         return this.e911Service;
      }

      @Nullable
      public final Object getFree() {
         return this.free;
      }

      @Nullable
      public final Object getFreeDays() {
         return this.freeDays;
      }

      @Nullable
      public final Object getGroupId() {
         return this.groupId;
      }

      @Nullable
      public final Object getHotRank() {
         return this.hotRank;
      }

      @Nullable
      public final Object getImg() {
         return this.img;
      }

      @Nullable
      public final Object getName() {
         return this.name;
      }

      @Nullable
      public final PaymentProductIdsBean getPaymentProductIds() {
         return this.paymentProductIds;
      }

      @Nullable
      public final Object getPlanId() {
         return this.planId;
      }

      @Nullable
      public final Object getPrice() {
         return this.price;
      }

      @Nullable
      public final Object getProductId() {
         return this.productId;
      }

      @Nullable
      public final Object getRank() {
         return this.rank;
      }

      @Nullable
      public final Object getRemarks() {
         return this.remarks;
      }

      @Nullable
      public final Object getServiceCycle() {
         return this.serviceCycle;
      }

      @Nullable
      public final Object getServiceDay() {
         return this.serviceDay;
      }

      @Nullable
      public final Object getServiceLoop() {
         return this.serviceLoop;
      }

      @Nullable
      public final Object getServiceMax() {
         return this.serviceMax;
      }

      @Nullable
      public final Object getServiceStrategy() {
         return this.serviceStrategy;
      }

      @Nullable
      public final Object getServiceType() {
         return this.serviceType;
      }

      @Nullable
      public final Object getSkuGrade() {
         return this.skuGrade;
      }

      @Nullable
      public final Object getSkuId() {
         return this.skuId;
      }

      @Nullable
      public final Object getSkuName() {
         return this.skuName;
      }

      @Nullable
      public final Object getStatus() {
         return this.status;
      }

      @Nullable
      public final Object getStripeProductId() {
         return this.stripeProductId;
      }

      @Nullable
      public final Object getTripartiteProductIdentifier() {
         return this.tripartiteProductIdentifier;
      }

      @Nullable
      public final Object getType() {
         return this.type;
      }

      @Nullable
      public final Integer isAutoFlag() {
         return this.isAutoFlag;
      }
   }
}
