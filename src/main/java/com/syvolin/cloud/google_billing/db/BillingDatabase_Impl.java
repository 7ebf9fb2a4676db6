/*
 * Provides a Room database for billing records with one table, billings, keyed by purchaseToken.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, validates and reports on the
 * version 1 schema, and getOpenHelper later opens the helper it returns. billingDao lazily builds
 * one BillingDaoImpl bound to this database and shares it across threads. clearAllTables empties
 * the table through that same open helper. The invalidation tracker watches the billings table,
 * and the remaining hooks report that no auto-migrations or migration specs are needed.
 */
package com.syvolin.cloud.google_billing.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import billing.BillingDao;
import billing.BillingDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingDatabase_Impl
extends BillingDatabase {
    /**
     * Volatile, so the unlocked null check in billingDao sees either null or a fully constructed
     * instance published by another thread.
     */
    private volatile BillingDao _billingDao;

    /**
     * Uses double-checked locking: the fast path returns the cached DAO without locking, and the
     * second check under the lock stops two racing threads from each creating their own
     * BillingDaoImpl.
     */
    public BillingDao billingDao() {
        if (this._billingDao != null) {
            return this._billingDao;
        }
        BillingDatabase_Impl billingDatabase_Impl = this;
        synchronized (billingDatabase_Impl) {
            if (this._billingDao == null) {
                this._billingDao = new BillingDaoImpl(this);
            }
            BillingDao billingDao = this._billingDao;
            return billingDao;
        }
    }

    /**
     * Deletes every billing row in one transaction, then compacts the file; Room refuses this on
     * the main thread because the work blocks.
     */
    public void clearAllTables() {
        this.assertNotMainThread();
        SupportSQLiteDatabase _db = this.getOpenHelper().getWritableDatabase();
        try {
            this.beginTransaction();
            // The single delete runs inside the transaction, so observers of the billings table
            // see one change rather than a partial state.
            _db.execSQL("DELETE FROM `billings`");
            this.setTransactionSuccessful();
            return;
        }
        finally {
            // Runs even after the return in the try block, so the transaction is always ended and
            // the checkpoint and vacuum still happen.
            this.endTransaction();
            // A full WAL checkpoint moves logged pages back into the main file first, so the
            // VACUUM that follows can actually shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction, so it is skipped when the caller
            // still holds an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow or view tables; only changes to billings are
        // reported to observers.
        return new InvalidationTracker((RoomDatabase)this, new HashMap(0), new HashMap(0), "billings");
    }

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version; RoomOpenHelper compares it with the
        // file's version to choose between create, migrate or open.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, (RoomOpenHelper.Delegate)new RoomOpenHelper.Delegate(1){

            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `billings` (`purchaseToken` TEXT NOT NULL, `userId` TEXT NOT NULL, `productId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `orderId` TEXT NOT NULL, `orderCode` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, PRIMARY KEY(`purchaseToken`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores this schema's identity hash in the fixed row 42, which RoomOpenHelper
                // checks against the hash passed below on later opens to detect a schema change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'acccff3bce3f5ac1151ea97afcdf40ba')");
            }

            // Called for destructive migration: the table is dropped, and every registered
            // callback is told so it can react before the table is rebuilt.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `billings`");
                if (BillingDatabase_Impl.this.mCallbacks != null) {
                    int _size = BillingDatabase_Impl.this.mCallbacks.size();
                    int _i = 0;
                    while (_i < _size) {
                        ((RoomDatabase.Callback)BillingDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                        ++_i;
                    }
                }
            }

            public void onCreate(SupportSQLiteDatabase _db) {
                if (BillingDatabase_Impl.this.mCallbacks != null) {
                    int _size = BillingDatabase_Impl.this.mCallbacks.size();
                    int _i = 0;
                    while (_i < _size) {
                        ((RoomDatabase.Callback)BillingDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                        ++_i;
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database and the invalidation tracker are set up before callbacks run,
                // so any callback that queries or observes already works.
                BillingDatabase_Impl.this.mDatabase = _db;
                BillingDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (BillingDatabase_Impl.this.mCallbacks != null) {
                    int _size = BillingDatabase_Impl.this.mCallbacks.size();
                    int _i = 0;
                    while (_i < _size) {
                        ((RoomDatabase.Callback)BillingDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                        ++_i;
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers((SupportSQLiteDatabase)_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected table description and compares it with what the file actually
            // holds; for example, a file whose billings table lacks orderCode reads back a
            // different TableInfo, so validation fails and the message lists both descriptions.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsBillings2 = new HashMap<String, TableInfo.Column>(7);
                // Arguments are name, type, not-null, primary key position, default value and
                // origin; purchaseToken alone has position 1, making it the sole primary key.
                _columnsBillings2.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 1, null, 1));
                _columnsBillings2.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsBillings2.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
                _columnsBillings2.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                _columnsBillings2.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
                _columnsBillings2.put("orderCode", new TableInfo.Column("orderCode", "TEXT", true, 0, null, 1));
                _columnsBillings2.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, 1));
                TableInfo _infoBillings2 = new TableInfo("billings", _columnsBillings2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingBillings2 = TableInfo.read((SupportSQLiteDatabase)_db, (String)"billings");
                if (!_infoBillings2.equals(_existingBillings2)) {
                    return new RoomOpenHelper.ValidationResult(false, "billings(billing.BillingRecord).\n Expected:\n" + _infoBillings2 + "\n Found:\n" + _existingBillings2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "acccff3bce3f5ac1151ea97afcdf40ba", "69f9791c0566c4a1fbee6819a7dae267");
        // The RoomOpenHelper is installed as the SQLite callback, so its delegate runs on create,
        // upgrade and open; nothing is opened until the helper is first used.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback((SupportSQLiteOpenHelper.Callback)_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // BillingDao is listed with the class list BillingDaoImpl.emptyClassList() returns, so
        // Room checks those converters are supplied when the database is built.
        _typeConvertersMap.put(BillingDao.class, BillingDaoImpl.emptyClassList());
        return _typeConvertersMap;
    }
}
