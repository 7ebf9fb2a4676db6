/*
 * Initializes the CloudRecordManager singleton with the Robolectric application, stores three
 * records under two accounts, updates one of them with a real temporary file, then checks reads
 * per account, their order and deletion. The steps depend on their order: updateRecord changes a
 * record added earlier, and the file check relies on deleteRecords removing the file named by that
 * record's filePath.
 */
package com.syvolin.cloud.newCloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** The local list of downloaded clips: per account, newest first, saved and deleted with its files. */
@RunWith(RobolectricTestRunner.class)
public class CloudRecordManagerTest {

    @Test
    public void keepsRecordsPerAccountAndDeletesThemWithTheirFiles() throws Exception {
        CloudRecordManager manager = CloudRecordManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        // The seven-argument form leaves ipcType null, as the check on records.get(1) shows; the
        // eight-argument form used next sets it to 2.
        CloudRecordInfo older = new CloudRecordInfo(1, "alice@US", "cam1", 1, 1000L, 2000L, 10L);
        CloudRecordInfo newer = new CloudRecordInfo(1, "alice@US", "cam2", 1, 3000L, 4000L, 20L, 2);
        manager.addRecord(older);
        manager.addRecord(newer);
        // An account name full of quote marks still keeps its single record apart from alice's.
        manager.addRecord(new CloudRecordInfo(1, "bob' OR '1'='1", "cam3", 1, 0L, 1L, 30L));

        // A real file, so its removal by deleteRecords can be observed.
        File clip = File.createTempFile("clip", ".mp4");
        older.status = 0;
        older.filePath = clip.getAbsolutePath();
        older.size = 1234;
        // Status, path and size set on older are written back here and read again as
        // records.get(1).
        manager.updateRecord(older);

        List<CloudRecordInfo> records = manager.getRecords("alice@US");
        assertEquals(2, records.size());
        assertEquals("cam2", records.get(0).uid);
        assertEquals(Integer.valueOf(2), records.get(0).ipcType);
        assertNull(records.get(1).ipcType);
        assertEquals(0, records.get(1).status);
        assertEquals(1234, records.get(1).size);

        // deleteRecords reports true, and the record's file is gone with it.
        assertTrue(manager.deleteRecords(Collections.singletonList(records.get(1))));
        assertFalse(clip.exists());
        assertEquals(1, manager.getRecords("alice@US").size());
        // Deleting alice's record leaves the other account's record in place.
        assertEquals(1, manager.getRecords("bob' OR '1'='1").size());
    }
}
