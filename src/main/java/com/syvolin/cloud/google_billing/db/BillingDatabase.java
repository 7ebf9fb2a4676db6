package com.syvolin.cloud.google_billing.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import billing.BillingDao;
import billing.BillingRecord;

/**
 * The local store of Google Play purchases that wait for the own server's acknowledgement. Room
 * finds the hand-written BillingDatabase_Impl by its name.
 */
@Database(entities = {BillingRecord.class}, version = 1, exportSchema = false)
public abstract class BillingDatabase extends RoomDatabase {
    private static final String DB_NAME = "billing.db";

    private static volatile BillingDatabase instance;

    public abstract BillingDao billingDao();

    public static BillingDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), BillingDatabase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }
}
