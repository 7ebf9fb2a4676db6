/*
 * Describes one user coupon as public fields and gives coupons a natural order for sorting.
 * compareTo sorts by last-modified time, then by creation time, both ascending. isAvailable starts
 * true in both constructors, and the one-argument constructor fills only skuGroupId.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class UserCouponInfo implements Comparable<UserCouponInfo>, Serializable {
    /**
     * 优惠券code
     */
    public String CouponCode;

    public int skuId;
    /**
     * 总产品groupId 等同于之前skuFamilyId
     */
    public int skuGroupId;
    /**
     * 服务卡类型 0是云录制类型 1是AI类型
     */
    public int couponType;
    /**
     * 云录制产品子类
     * 1、云录制短时间
     * 2、云录制长时间
     * 3、云录制时间卡
     */
    public int cloudProductSubtype;
    /**
     * 服务月数
     */
    public int cloudServiceTime;
    /**
     * 服务天数 （添加一周的服务的时候使用，为了避免和月数重复设计的字段，国外新购几天的卡使用，sku为7）
     */
    public int couponTime;
    /**
     * 支持最大设备数
     */
    public int maxDeviceCount;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 过期时间时间
     */
    public long expiredTime;
    /**
     * used 1] 新增 [已使用 0]新增 [未使用]
     */
    public boolean isUsed;
    /**
     * 是否过期
     */
    public boolean isExpired;
    /**
     * 是否支持全天录制
     */
    public boolean isSupportAllDay;
    /**
     * 仅ui 标记是否选中
     */
    public boolean isSelect;
    /**
     * 折扣
     */
    public double couponDiscount;

    /**
     * 修改时间
     */
    public long lastModifiedDate;
    /**
     * 状态 <br>
     * 1] 新增 [可用 0]新增 [不可用]
     */
    public int status;
    
    /**
     * 表示这是一个可用的优惠券，而不是作为一个空对象生成的实例对象
     */
    public boolean isAvailable = true;

    /**
     * Orders by lastModifiedDate and breaks ties with createTime, both ascending. Example: both
     * modified at 100, created at 5 and at 9, so the one created at 5 returns -1 and sorts first.
     * Using < and > instead of subtracting the longs means large values cannot overflow the int
     * result. A null argument returns 0 and is treated as equal.
     */
    @Override
    public int compareTo(@NonNull UserCouponInfo o) {
        if (o == null) {
            return 0;
        }
        if (lastModifiedDate > o.lastModifiedDate) {
            return 1;
        } else if (lastModifiedDate < o.lastModifiedDate) {
            return -1;
        } else {
            if (createTime < o.createTime) {
                return -1;
            } else if (createTime > o.createTime) {
                return 1;
            } else {
                return 0;
            }
        }

    }
    /**
     * Every field keeps its Java default except isAvailable, which its initializer sets to true.
     */
    public UserCouponInfo() {
    }

    /**
     * Sets only the group id; isAvailable stays true unless the caller clears it.
     */
    public UserCouponInfo(int skuGroupId) {
        this.skuGroupId = skuGroupId;
    }

    @Override
    public String toString() {
        // Lists all eighteen fields in declaration order, with the coupon code in single quotes.
        return "UserCouponInfo{" +
            "CouponCode='" + CouponCode + '\'' +
            ", skuId=" + skuId +
            ", skuGroupId=" + skuGroupId +
            ", couponType=" + couponType +
            ", cloudProductSubtype=" + cloudProductSubtype +
            ", cloudServiceTime=" + cloudServiceTime +
            ", couponTime=" + couponTime +
            ", maxDeviceCount=" + maxDeviceCount +
            ", createTime=" + createTime +
            ", expiredTime=" + expiredTime +
            ", isUsed=" + isUsed +
            ", isExpired=" + isExpired +
            ", isSupportAllDay=" + isSupportAllDay +
            ", isSelect=" + isSelect +
            ", couponDiscount=" + couponDiscount +
            ", lastModifiedDate=" + lastModifiedDate +
            ", status=" + status +
            ", isAvailable=" + isAvailable +
            '}';
    }
}
