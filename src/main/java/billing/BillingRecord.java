/*
 * Keeps one row per store purchase in the "billings" table until the own server has taken it, one
 * column per field. Records are built either empty and filled through the setters, or all at once
 * through the seven-argument constructor. Every text column is marked non-null and starts as an
 * empty string, so an unset field is stored as "" rather than null. The purchase time is the only
 * numeric column and is zero until set.
 */
package billing;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A Google Play purchase kept for its user until the own server has acknowledged it: the Play
 * purchase token, the user, the Play product and package, Play's order id, the own server's order
 * code and the purchase time. The columns mirror the server acknowledgement's body.
 */
@Entity(tableName = "billings")
public class BillingRecord {
    /**
     * Primary key of the table, so a purchase token names at most one stored row.
     */
    @PrimaryKey
    @NonNull
    private String purchaseToken = "";
    @NonNull
    private String userId = "";
    @NonNull
    private String productId = "";
    @NonNull
    private String packageName = "";
    @NonNull
    private String orderId = "";
    @NonNull
    private String orderCode = "";
    /**
     * A primitive long, so it is never null and reads zero on a record whose time was never set.
     */
    private long purchaseTime;

    /**
     * Leaves every text column as "" and purchaseTime at 0; callers then fill the fields through
     * the setters.
     */
    public BillingRecord() {
    }

    /**
     * Sets all seven columns in one step; the arguments follow the order of the fields.
     */
    public BillingRecord(@NonNull String purchaseToken, @NonNull String userId, @NonNull String productId,
                         @NonNull String packageName, @NonNull String orderId, @NonNull String orderCode,
                         long purchaseTime) {
        this.purchaseToken = purchaseToken;
        this.userId = userId;
        this.productId = productId;
        this.packageName = packageName;
        this.orderId = orderId;
        this.orderCode = orderCode;
        this.purchaseTime = purchaseTime;
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(@NonNull String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getProductId() {
        return productId;
    }

    public void setProductId(@NonNull String productId) {
        this.productId = productId;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    @NonNull
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(@NonNull String orderId) {
        this.orderId = orderId;
    }

    @NonNull
    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(@NonNull String orderCode) {
        this.orderCode = orderCode;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }
}
