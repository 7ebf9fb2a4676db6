package billing;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\bg\u0018\u00002\u00020\u0001J\u0016\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0003\u001a\u00020\u0002H'J\u0018\u0010\b\u001a\u00020\u00052\u0006\u0010\u0007\u001a\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0002H'J\u0010\u0010\u000b\u001a\u00020\n2\u0006\u0010\t\u001a\u00020\u0005H'J\u0010\u0010\f\u001a\u00020\n2\u0006\u0010\t\u001a\u00020\u0005H'J\u0010\u0010\r\u001a\u00020\n2\u0006\u0010\u0007\u001a\u00020\u0002H'\u00a8\u0006\u000e"}, d2 = {"Lhb/a;", "", "", "userId", "", "Lhb/c;", "b", "token", "c", "billing", "Lkotlin/d2;", "insert", "update", "a", "cloudBiz_release"}, k = 1, mv = {1, 8, 0})
@Dao
public interface BillingDao {
    @Query("DELETE FROM billings WHERE purchaseToken = :token")
    void deleteByToken(@NonNull String token);

    @Query("SELECT * FROM billings WHERE userId = :userId")
    @NonNull
    List<BillingRecord> queryByUserId(@NonNull String userId);

    @Query("SELECT * FROM billings WHERE purchaseToken = :token AND userId = :userId LIMIT 1")
    @Nullable
    BillingRecord queryByTokenAndUser(@NonNull String token, @NonNull String userId);

    @Insert(onConflict = 1)
    void insert(@NonNull BillingRecord billing);

    @Update(onConflict = 1)
    void update(@NonNull BillingRecord billing);
}
