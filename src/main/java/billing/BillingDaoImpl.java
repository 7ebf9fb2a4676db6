/*
 * Stores BillingRecord objects in the SQLite billings table through Room, one row per record with
 * seven columns from purchaseToken through purchaseTime. The constructor builds three reusable
 * statement helpers on a single RoomDatabase. The write methods insert, update and deleteByToken
 * run those helpers inside a transaction. The two reads take a pooled query, bind its arguments,
 * walk the cursor and copy each column into a new BillingRecord. Every method runs Room's
 * assertNotSuspendingTransaction check, and finally blocks release cursors and statements even
 * when a step throws.
 */
package billing;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The four fields are set once in the constructor, and every later call on this object shares
 * them.
 */
public final class BillingDaoImpl implements BillingDao {
    public final RoomDatabase __db;
    /**
     * One compiled DELETE statement reused across calls, so each acquire must be paired with a
     * release before the next caller can use it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByToken;
    public final EntityInsertionAdapter<BillingRecord> __insertionAdapterOfBillingRecord;
    public final EntityDeletionOrUpdateAdapter<BillingRecord> __updateAdapterOfBillingRecord;

    /**
     * Returns the shared immutable empty list from Collections, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    public BillingDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The bind positions 1 to 7 follow the column order in createQuery below. Changing one
        // without the other writes values into the wrong columns.
        this.__insertionAdapterOfBillingRecord = new EntityInsertionAdapter<BillingRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BillingRecord billingRecord) {
                // Each text column binds SQL NULL when its getter returns null, because bindString
                // does not accept null.
                if (billingRecord.getPurchaseToken() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, billingRecord.getPurchaseToken());
                }
                if (billingRecord.getUserId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, billingRecord.getUserId());
                }
                if (billingRecord.getProductId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, billingRecord.getProductId());
                }
                if (billingRecord.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, billingRecord.getPackageName());
                }
                if (billingRecord.getOrderId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, billingRecord.getOrderId());
                }
                if (billingRecord.getOrderCode() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, billingRecord.getOrderCode());
                }
                // purchaseTime is bound with bindLong and has no null branch, so it is always
                // written as a number.
                supportSQLiteStatement.bindLong(7, billingRecord.getPurchaseTime());
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a unique or primary key is deleted and
                // replaced instead of the insert failing.
                return "INSERT OR REPLACE INTO `billings` (`purchaseToken`,`userId`,`productId`,`packageName`,`orderId`,`orderCode`,`purchaseTime`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Binds eight parameters: the seven SET values in the same order as the insert, then
        // purchaseToken again for the WHERE clause.
        this.__updateAdapterOfBillingRecord = new EntityDeletionOrUpdateAdapter<BillingRecord>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BillingRecord billingRecord) {
                if (billingRecord.getPurchaseToken() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, billingRecord.getPurchaseToken());
                }
                if (billingRecord.getUserId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, billingRecord.getUserId());
                }
                if (billingRecord.getProductId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, billingRecord.getProductId());
                }
                if (billingRecord.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, billingRecord.getPackageName());
                }
                if (billingRecord.getOrderId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, billingRecord.getOrderId());
                }
                if (billingRecord.getOrderCode() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, billingRecord.getOrderCode());
                }
                supportSQLiteStatement.bindLong(7, billingRecord.getPurchaseTime());
                // Parameter 8 is the WHERE key and comes from the same record, so the row is found
                // by the record's current token. For example, a record with token "t1" rewrites
                // the row whose token is "t1" and changes nothing if no such row exists. A null
                // token binds NULL, which an = comparison never matches.
                if (billingRecord.getPurchaseToken() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, billingRecord.getPurchaseToken());
                }
            }

            @Override
            public String createQuery() {
                // With UPDATE OR REPLACE, if the new values clash with another row's unique key,
                // that other row is removed instead of the update failing.
                return "UPDATE OR REPLACE `billings` SET `purchaseToken` = ?,`userId` = ?,`productId` = ?,`packageName` = ?,`orderId` = ?,`orderCode` = ?,`purchaseTime` = ? WHERE `purchaseToken` = ?";
            }
        };
        // The statement text has one parameter, which deleteByToken binds on each call.
        this.__preparedStmtOfDeleteByToken = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM billings WHERE purchaseToken = ?";
            }
        };
    }

    @Override
    public void deleteByToken(String token) {
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, which must be handed back by release in the finally
        // block below.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByToken.acquire();
        // A null token binds NULL, and purchaseToken = NULL is never true in SQL, so nothing is
        // deleted.
        if (token == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, token);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement is not
            // left held.
            this.__preparedStmtOfDeleteByToken.release(acquire);
        }
    }

    @Override
    public List<BillingRecord> queryByUserId(String userId) {
        // Pooled query object with one argument slot. It must be released once the cursor is
        // finished with.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM billings WHERE userId = ?", 1);
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a renamed column fails here instead of reading
            // wrong data.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "purchaseToken");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "productId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "orderId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "orderCode");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purchaseTime");
            // Sized to the row count. When no row matches the user, the loop never runs and an
            // empty list is returned, not null.
            ArrayList<BillingRecord> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                BillingRecord billingRecord = new BillingRecord();
                // Each text column turns SQL NULL into a null field, while purchaseTime is read
                // with getLong and has no null check.
                billingRecord.setPurchaseToken(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                billingRecord.setUserId(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                billingRecord.setProductId(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                billingRecord.setPackageName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                billingRecord.setOrderId(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                billingRecord.setOrderCode(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                billingRecord.setPurchaseTime(query.getLong(columnIndexOrThrow7));
                arrayList.add(billingRecord);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released here, so both are freed even if a getter
            // above throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public BillingRecord queryByTokenAndUser(String token, String userId) {
        // LIMIT 1 means at most one row is read, even if several rows share the token and user.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM billings WHERE purchaseToken = ? AND userId = ? LIMIT 1", 2);
        if (token == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, token);
        }
        if (userId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "purchaseToken");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "productId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "orderId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "orderCode");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "purchaseTime");
            // Stays null when moveToFirst finds no row. Callers therefore get null for a missing
            // match, including when either argument is null.
            BillingRecord billingRecord = null;
            if (query.moveToFirst()) {
                BillingRecord billingRecord2 = new BillingRecord();
                billingRecord2.setPurchaseToken(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                billingRecord2.setUserId(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                billingRecord2.setProductId(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                billingRecord2.setPackageName(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                billingRecord2.setOrderId(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                billingRecord2.setOrderCode(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                billingRecord2.setPurchaseTime(query.getLong(columnIndexOrThrow7));
                billingRecord = billingRecord2;
            }
            return billingRecord;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insert(BillingRecord billingRecord) {
        // Runs the INSERT OR REPLACE inside a transaction. If the insert fails, the transaction is
        // never marked successful and endTransaction rolls it back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBillingRecord.insert(billingRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(BillingRecord billingRecord) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the record and runs the UPDATE. If no row holds the record's token,
            // nothing changes and no row is inserted.
            this.__updateAdapterOfBillingRecord.handle(billingRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
