package com.syvolin.cloud.google_billing.bean;

import androidx.annotation.Keep;

import androidx.annotation.Nullable;

import java.util.List;

@Keep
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
