/*
 * Shows the current account's downloaded cloud recordings as a list, lets the user play finished
 * rows, restart failed ones and tick rows to delete, and follows up to two downloads at once. Two
 * parallel sets of fields, suffixed 1 and 2, each track one download: CloudDownloadManager feeds
 * DownloadListener1 and CloudDownloadManager2 feeds DownloadListener2, and these listeners mostly
 * just store progress, speed and finish flags. A matching runnable on the main handler polls those
 * fields once a second and copies them into the row at mDownloadItem1 or mDownloadItem2, stopping
 * once the finish flag is set. RecordListAdapter reads the list, the slot positions and the speed
 * fields directly to draw each row. Deleting through the dialog, or through a LabelHolder event on
 * the bus, removes rows and then looks each slot's row up again by identity.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.ui.DialogCallback;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;
import com.syvolin.cloud.newCloud.manager.CloudDownloadManager;
import com.syvolin.cloud.newCloud.manager.CloudDownloadManager2;
import com.syvolin.cloud.newCloud.manager.CloudRecordManager;

import datasource.DeviceDataSource;
import datasource.UserAccount;
import datasource.UserDataSource;
import datasource.YiStatistic;
import cloud.di.ActivityInjector;
import cloud.landerix.LabelHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import logging.Logger;
import rxbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Opened through ARouter at this path; onItemClick uses the same router to open the players.
 */
@Route(path = "/cloud/videodownloadball")
public class CloudVideoDownloadBallActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {
    private static final String TAG = "CloudVideoDownloadBallActivity";

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    @Inject
    UserDataSource userDataSource;
    @Inject
    DeviceDataSource deviceDataSource;

    private View titleLayoutShow, titleLayoutEdit;
    private TextView mobileTotalSizeText, videoMessageDelete, videoMessageDeleteChoose, videoMessageDeleteTitle;

    /**
     * Package-visible so RecordListAdapter can read it; true while the selection checkboxes are
     * shown.
     */
    boolean isEdit;
    private boolean isAllSelected;
    /**
     * Package-visible because the adapter draws straight from it; initData replaces this empty
     * list with the stored records, and deletes remove rows from it in place.
     */
    List<CloudRecordInfo> cloudRecordInfoList = new ArrayList<>();
    /**
     * Rows currently ticked in edit mode, in the order they were ticked; it is created in
     * initData, which runs before any click can reach cancelEdit.
     */
    private List<CloudRecordInfo> cloudDeleteList;

    private DownloadListener1 recordListener1;
    private DownloadListener2 recordListener2;
    private Disposable rx;

    /**
     * Set by a listener's onComplete, onError or onCancelled, and read by the runnable to choose
     * final status 0 or 2.
     */
    private boolean isDownloadSuccess1,isDownloadSuccess2;
    /**
     * True when the slot has no running download; onItemClick starts a new download only when both
     * flags are true.
     */
    boolean isDownloadFinish1,isDownloadFinish2;
    /**
     * Index in cloudRecordInfoList of the row each slot is downloading, or -1 for none; indexes
     * shift when rows are removed, so every removal recomputes them with indexOf on the remembered
     * row.
     */
    int mDownloadItem1 = -1,mDownloadItem2 = -1;
    /**
     * Last value from onProgress; the adapter copies it into the row while the download runs, and
     * the runnable copies it once more when it finishes.
     */
    int mCurrentProgress1,mCurrentProgress2;


    /**
     * Created with the activity on the main thread, so the posted runnables run there too;
     * onDestroy removes everything still queued.
     */
    private Handler mHandler = new Handler();
    /**
     * Polls slot 1 once a second: while running it reposts itself and only refreshes the row,
     * since the adapter pulls the live progress; once isDownloadFinish1 is set it writes the final
     * progress, size and status into the row, asks the media scanner to index the file on success,
     * and stops rescheduling.
     */
    private Runnable updateDownloadRunnable1 = new Runnable() {
        @Override
        public void run() {
            Logger.info(TAG, "updateDownloadRunnable isDownloadEnd : " + isDownloadFinish1 + ", mDownloadItem : " + mDownloadItem1);
            // The row may be gone (deleted while downloading); then there is nothing to show.
            if (mDownloadItem1 < 0 || mDownloadItem1 >= cloudRecordInfoList.size()) {
                mHandler.removeCallbacks(updateDownloadRunnable1);
                return;
            }
            if (isDownloadFinish1) {
                CloudRecordInfo item = cloudRecordInfoList.get(mDownloadItem1);
                item.progress = mCurrentProgress1;
                // The last onSpeed value becomes the row's size, which the adapter formats as a
                // file size for status 0 rows.
                item.size = mTotalSpeed1;
                if (isDownloadSuccess1) {
                    item.status = 0;
                    updateSystemMediaGallery(getApplicationContext(), item.filePath);
                } else {
                    item.status = 2;
                }
                // Also drops any poll that onStart may have queued, so nothing runs after the
                // final update.
                mHandler.removeCallbacks(updateDownloadRunnable1);
            } else {
                mHandler.postDelayed(updateDownloadRunnable1, 1000);
            }
            // Runs in both branches, so the final status is drawn even on the pass that stops
            // polling.
            adapter.notifyItemChanged(mDownloadItem1);
        }
    };
    /**
     * Same as updateDownloadRunnable1, but reads and writes the slot 2 fields.
     */
    private Runnable updateDownloadRunnable2 = new Runnable() {
        @Override
        public void run() {
            Logger.info(TAG, "updateDownloadRunnable isDownloadEnd : " + isDownloadFinish2 + ", mDownloadItem : " + mDownloadItem2);
            // The row may be gone (deleted while downloading); then there is nothing to show.
            if (mDownloadItem2 < 0 || mDownloadItem2 >= cloudRecordInfoList.size()) {
                mHandler.removeCallbacks(updateDownloadRunnable2);
                return;
            }
            if (isDownloadFinish2) {
                CloudRecordInfo item = cloudRecordInfoList.get(mDownloadItem2);
                item.progress = mCurrentProgress2;
                item.size = mTotalSpeed2;
                if (isDownloadSuccess2) {
                    item.status = 0;
                    updateSystemMediaGallery(getApplicationContext(), item.filePath);
                } else {
                    item.status = 2;
                }
                mHandler.removeCallbacks(updateDownloadRunnable2);
            } else {
                mHandler.postDelayed(updateDownloadRunnable2, 1000);
            }
            adapter.notifyItemChanged(mDownloadItem2);
        }
    };
    /**
     * mTotalSpeed holds the latest onSpeed value; mLastSpeed holds the value from the adapter's
     * previous bind of that row, and the adapter turns their difference into the speed text before
     * moving mLastSpeed forward.
     */
    int mLastSpeed1,mTotalSpeed1,mLastSpeed2,mTotalSpeed2;
    @Inject
    YiStatistic yiStatistic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: initData reads userDataSource, and binding rows reads
        // deviceDataSource.
        ActivityInjector.getComponent().inject(this);
        setContentView(R.layout.H2);
        initView();//初始化布局
        // initData needs the adapter from initView, because updateRecord and the slot setup
        // refresh it.
        initData();
        initFileSize();
        registerRx();
    }

    /**
     * Shows total and free space of external storage when it is mounted, otherwise of the data
     * partition, each computed as block size times block count. For example, 4096-byte blocks with
     * 1,000,000 available give 4,096,000,000 free bytes, which the platform Formatter turns into a
     * short text.
     */
    private void initFileSize() {
        File fileDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//SD卡存在
            fileDir = Environment.getExternalStorageDirectory();
        } else {
            fileDir = Environment.getDataDirectory();
        }
        StatFs statFs = new StatFs(fileDir.getPath());
        long blockSize = statFs.getBlockSize();
        long blockSum = statFs.getBlockCount();
        long aviSize = statFs.getAvailableBlocks();
        String totalSize = Formatter.formatFileSize(this, blockSize * blockSum);
        String aviSizeText = Formatter.formatFileSize(this, blockSize * aviSize);

        // The format receives the total first and the free space second.
        String totalSizeInfo = String.format(getString(R.string.RF0), totalSize, aviSizeText);
        mobileTotalSizeText.setText(totalSizeInfo);
    }

    private void initView() {
        mobileTotalSizeText = findView(R.id.vk);

        titleLayoutShow = findView(R.id.Rt);
        titleLayoutEdit = findView(R.id.Qt);

        videoMessageDelete = findView(R.id.Hy);
        videoMessageDeleteTitle = findView(R.id.Ky);
        videoMessageDeleteChoose = findView(R.id.Jy);

        videoMessageDelete.setOnClickListener(this);
        videoMessageDeleteChoose.setOnClickListener(this);
        findView(R.id.Pg).setOnClickListener(this);
        findView(R.id.Ly).setOnClickListener(this);
        findView(R.id.Iy).setOnClickListener(this);

        recyclerView = findView(R.id.Pn);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordListAdapter(this, R.layout.m3);
        recyclerView.setAdapter(adapter);
        // With no item animator, the once-a-second notifyItemChanged redraws a row in place
        // without a change animation.
        recyclerView.setItemAnimator(null);

        adapter.setItemClickListener(this);
    }

    /**
     * Dispatches by view id: close the screen, enter or leave edit mode, toggle select-all, or ask
     * to delete the ticked rows.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.Pg) {
            finish();
        } else if (id == R.id.Ly) {
            sureEdit();
        } else if (id == R.id.Iy) {
            cancelEdit();
        } else if (id == R.id.Jy) {
            editAllSelected();
        } else if (id == R.id.Hy) {
            deleteMessage();
        }
    }

    /**
     * Enters edit mode by swapping the title bars, showing the delete bar instead of the storage
     * text and rebinding every row so the adapter shows the checkboxes; selection state is reset
     * only in cancelEdit.
     */
    private void sureEdit() {
        isEdit = true;
        titleLayoutShow.setVisibility(View.GONE);
        titleLayoutEdit.setVisibility(View.VISIBLE);
        videoMessageDelete.setVisibility(View.VISIBLE);
        mobileTotalSizeText.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves edit mode and resets all selection state: it empties the delete list, disables
     * delete, restores the default texts and unticks every row. Deletes also end here, so this is
     * where the bars return to their starting state.
     */
    private void cancelEdit() {
        isEdit = false;
        isAllSelected = false;
        cloudDeleteList.clear();
        videoMessageDelete.setEnabled(false);
        videoMessageDeleteTitle.setText(R.string.FQ);
        videoMessageDeleteChoose.setText(R.string.KT);
        for (CloudRecordInfo item : cloudRecordInfoList) {
            item.isSelected = false;
        }
        titleLayoutShow.setVisibility(View.VISIBLE);
        titleLayoutEdit.setVisibility(View.GONE);
        videoMessageDelete.setVisibility(View.GONE);
        mobileTotalSizeText.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles between every row ticked and none. On select-all, the delete list becomes a copy of
     * the whole list, so a following delete removes every row.
     */
    private void editAllSelected() {
        isAllSelected = !isAllSelected;
        videoMessageDelete.setEnabled(isAllSelected);
        for (CloudRecordInfo item : cloudRecordInfoList) {
            item.isSelected = isAllSelected;
        }

        cloudDeleteList.clear();
        if (isAllSelected) {
            cloudDeleteList.addAll(cloudRecordInfoList);
            videoMessageDeleteTitle.setText(R.string.PT);
            videoMessageDeleteChoose.setText(R.string.NT);
        } else {
            videoMessageDeleteTitle.setText(R.string.FQ);
            videoMessageDeleteChoose.setText(R.string.KT);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation showing the ticked count, then deletes the rows through
     * CloudRecordManager. Only when that call returns true are running downloads of deleted rows
     * stopped and the rows removed from the screen; when it returns false, the list and the
     * selection stay as they are.
     */
    private void deleteMessage() {
        String deleteMessage = String.format(getString(R.string.tA0), cloudDeleteList.size());
        getHelper().showConfirmDialog(deleteMessage, new DialogCallback() {
            @Override
            public void onConfirm(SimpleDialogFragment fragment) {
                if (CloudRecordManager.getInstance().deleteRecords(cloudDeleteList)) {
                    // A running slot is stopped only when its row is among the deleted rows,
                    // matched by record id; downloads of kept rows go on.
                    if (!isDownloadFinish1 && recordAt(mDownloadItem1) != null) {
                        CloudRecordInfo recordInfo = cloudRecordInfoList.get(mDownloadItem1);
                        long id1 = recordInfo.id;
                        boolean isContinue = false;
                        for (CloudRecordInfo deleteInfo : cloudDeleteList) {
                            if (deleteInfo.id == id1) {
                                isContinue = true;
                                break;
                            }
                        }

                        if (isContinue) {
                            // Removing the pending poll stops any further row updates for this
                            // slot.
                            CloudDownloadManager.getInstance().stopDownload();
                            mHandler.removeCallbacks(updateDownloadRunnable1);
                        }
                    }
                    if (!isDownloadFinish2 && recordAt(mDownloadItem2) != null) {
                        CloudRecordInfo recordInfo = cloudRecordInfoList.get(mDownloadItem2);
                        long id1 = recordInfo.id;
                        boolean isContinue = false;
                        for (CloudRecordInfo deleteInfo : cloudDeleteList) {
                            if (deleteInfo.id == id1) {
                                isContinue = true;
                                break;
                            }
                        }

                        if (isContinue) {
                            CloudDownloadManager2.getInstance().stopDownload();
                            mHandler.removeCallbacks(updateDownloadRunnable2);
                        }
                    }
                    // Rows are taken before removeAll so their new positions can be found. For
                    // example, a slot at index 3 with rows 0 and 1 deleted moves to index 1; if
                    // the slot's own row was deleted, indexOf gives -1.
                    CloudRecordInfo downloading1 = recordAt(mDownloadItem1);
                    CloudRecordInfo downloading2 = recordAt(mDownloadItem2);
                    cloudRecordInfoList.removeAll(cloudDeleteList);
                    // The rows after a removed one move up, so each slot's row is looked up again.
                    mDownloadItem1 = downloading1 == null ? -1 : cloudRecordInfoList.indexOf(downloading1);
                    mDownloadItem2 = downloading2 == null ? -1 : cloudRecordInfoList.indexOf(downloading2);
                    // An empty list hides the list and the edit button and shows the empty view,
                    // the same as initData does.
                    if (cloudRecordInfoList.size() == 0) {
                        findView(R.id.Pn).setVisibility(View.GONE);
                        findView(R.id.Ly).setVisibility(View.GONE);
                        findView(R.id.ya).setVisibility(View.VISIBLE);
                    }
                    // Besides resetting the selection, this rebinds every row with the recomputed
                    // slot indexes.
                    cancelEdit();
                    getHelper().showMessage(R.string.mi0);
                } else {
                    getHelper().showMessage(R.string.li0);
                }
            }

            @Override
            public void onCancel(SimpleDialogFragment fragment) {

            }
        });
    }

    /**
     * Disposes the bus subscription, drops every pending runnable and unregisters both listeners,
     * so no callback keeps updating this activity once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRx();
        mHandler.removeCallbacksAndMessages(null);
        CloudDownloadManager.getInstance().removeListener(recordListener1);
        CloudDownloadManager2.getInstance().removeListener(recordListener2);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, Back leaves edit mode instead of closing the screen.
        if (isEdit) {
            cancelEdit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loads the current account's records and checks rows left at status 1 against the two
     * managers. Such a row is taken as a slot's running download only when that manager reports
     * recording, the row's ipcType matches the slot, the slot is still free and the row is recent:
     * at most 3 minutes old without a file path, or 15 minutes with one. Every other status 1 row
     * is marked failed through updateRecord, which also deletes its partial file.
     */
    private void initData() {
        // Both slots start as finished, so nothing counts as running until a row is taken.
        isDownloadFinish1 = true;
        isDownloadFinish2 = true;
        cloudDeleteList = new ArrayList<>();

        UserAccount userAccount = userDataSource.getUserAccount();
        cloudRecordInfoList = CloudRecordManager.getInstance().getRecords(userAccount.getUserAccountWithArea());
        Logger.info(TAG, "initData cloudRecordInfoList size : " + cloudRecordInfoList.size());
        if (cloudRecordInfoList.size() == 0) {
            findView(R.id.Pn).setVisibility(View.GONE);
            findView(R.id.Ly).setVisibility(View.GONE);
            findView(R.id.ya).setVisibility(View.VISIBLE);
        } else {
            boolean isRecording1 = CloudDownloadManager.getInstance().isRecording();
            boolean isRecording2 = CloudDownloadManager2.getInstance().isRecording();
            Logger.info(TAG, "initData isRecording1 : " + isRecording1);
            Logger.info(TAG, "initData isRecording2 : " + isRecording2);
            for (int i = 0; i < cloudRecordInfoList.size(); i++) {
                CloudRecordInfo item = cloudRecordInfoList.get(i);
                if (item.status == 1) {
                    //判断download队列正在下载的视频
                    if(isRecording1 && item.ipcType != null && 1 == item.ipcType){
                        // Age example: a row created 10 minutes ago is 600000 ms old; with a file
                        // path that is within 900000 ms and the row is taken, while without one
                        // the limit is 180000 ms and it is marked failed.
                        long interval = System.currentTimeMillis() - item.createTime;
                        // The slot-free check means the first matching row wins, and any later
                        // match for the same slot is marked failed.
                        if (mDownloadItem1 == -1 && (TextUtils.isEmpty(item.filePath) && interval <= 3 * 60 * 1000 || !TextUtils.isEmpty(item.filePath) && interval <= 15 * 60 * 1000)) {
                            mDownloadItem1 = i;
                        } else {
                            updateRecord(item, false);
                        }
                    }else if(isRecording2 && item.ipcType != null && 2 == item.ipcType){
                        long interval = System.currentTimeMillis() - item.createTime;
                        if (mDownloadItem2 == -1 && (TextUtils.isEmpty(item.filePath) && interval <= 3 * 60 * 1000 || !TextUtils.isEmpty(item.filePath) && interval <= 15 * 60 * 1000)) {
                            mDownloadItem2 = i;
                        } else {
                            updateRecord(item, false);
                        }
                    }else {
                        updateRecord(item, false);
                    }
                }
            }
            // A recording manager with no matching row is stopped; otherwise the slot is marked
            // running, a listener is registered and polling starts one second later.
            if (isRecording1) {
                //先判断队列中是否有正在下载的
                if (mDownloadItem1 == -1) {
                    //表示队列中没有正在下载的视频
                    CloudDownloadManager.getInstance().stopDownload();
                } else {
                    isDownloadFinish1 = false;
                    recordListener1 = new DownloadListener1();
                    CloudDownloadManager.getInstance().addListener(recordListener1);
                    mHandler.postDelayed(updateDownloadRunnable1, 1000);
                }
            }
            if (isRecording2) {
                //先判断队列中是否有正在下载的
                if (mDownloadItem2 == -1) {
                    //表示队列中没有正在下载的视频
                    CloudDownloadManager2.getInstance().stopDownload();
                } else {
                    isDownloadFinish2 = false;
                    recordListener2 = new DownloadListener2();
                    CloudDownloadManager2.getInstance().addListener(recordListener2);
                    mHandler.postDelayed(updateDownloadRunnable2, 1000);
                }
            }
        }
    }

    /**
     * Either readies a row for a new download (rePull: status 1, progress 0) or marks it failed
     * (status 2); in both cases size becomes 0 and any file at filePath is deleted before the row
     * is saved through CloudRecordManager. It rebinds every row, so the adapter must already
     * exist.
     */
    private void updateRecord(CloudRecordInfo recordInfo, boolean rePull) {
        if (rePull) {
            recordInfo.status = 1;
            recordInfo.progress = 0;
        } else {
            recordInfo.status = 2;
        }
        recordInfo.size = 0;
        if (!TextUtils.isEmpty(recordInfo.filePath)) {
            File file = new File(recordInfo.filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        adapter.notifyDataSetChanged();
        CloudRecordManager.getInstance().updateRecord(recordInfo);
    }

    /**
     * In edit mode, toggles the row's tick and sets the bar from the count: zero disables delete,
     * a partial count is shown in the title, and ticking every row counts as select-all. Outside
     * edit mode, status 0 plays the file and status 2 restarts the download; status 1 does
     * nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        CloudRecordInfo recordInfo = cloudRecordInfoList.get(position);
        Logger.info(TAG, "onItemClick position : " + position + ", isEdit : " + isEdit + ", info.status : " + recordInfo.status);
        if (isEdit) {
            recordInfo.isSelected = !recordInfo.isSelected;
            if (recordInfo.isSelected) {
                cloudDeleteList.add(recordInfo);
            } else {
                cloudDeleteList.remove(recordInfo);
            }
            int deleteSize = cloudDeleteList.size();

            // Enabled first and disabled again just below when the count falls to zero.
            videoMessageDelete.setEnabled(true);
            if (deleteSize == 0) {
                isAllSelected = false;
                videoMessageDelete.setEnabled(false);
                videoMessageDeleteTitle.setText(R.string.FQ);
                videoMessageDeleteChoose.setText(R.string.KT);
            } else if (deleteSize > 0 && deleteSize < cloudRecordInfoList.size()) {
                isAllSelected = false;
                String deleteText = String.format(getString(R.string.OT), cloudDeleteList.size());
                videoMessageDeleteTitle.setText(deleteText);
                videoMessageDeleteChoose.setText(R.string.KT);
            } else {
                isAllSelected = true;
                videoMessageDeleteTitle.setText(R.string.PT);
                videoMessageDeleteChoose.setText(R.string.NT);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (recordInfo.status == 0) {
                //播放视频
                if(!TextUtils.isEmpty(recordInfo.filePath2)){
                    ARouter.getInstance()
                            .build("/message/alert/videoball")
                            .withString("videoInfo", recordInfo.filePath)
                            .withString("videoInfo2", recordInfo.filePath2).navigation();
                }else{
                    ARouter.getInstance()
                            .build("/app/video_player")
                            .withString("videoInfo", recordInfo.filePath)
                            .navigation();
                }
            } else if (recordInfo.status == 2) {
                // A restart is refused while either slot runs. ipcType 2 goes to the second
                // manager; 1 goes to the first with startDownload, and null or any other value
                // also goes to the first, with startDefaultDownload.
                if (isDownloadFinish1 && isDownloadFinish2) {
                    //重新下载
                    if(recordInfo.ipcType != null && 1 == recordInfo.ipcType){
                        isDownloadFinish1 = false;
                        mDownloadItem1 = position;
                        // Runs before startDownload, so the old file is deleted and the row shows
                        // status 1 before the manager reports anything.
                        updateRecord(recordInfo, true);
                        // The listener is created once and reused for every later restart of this
                        // slot.
                        if (recordListener1 == null) {
                            recordListener1 = new DownloadListener1();
                        }
                        CloudDownloadManager.getInstance().addListener(recordListener1);
                        CloudDownloadManager.getInstance().startDownload(recordInfo, getScopeProvider());
                    }else if(recordInfo.ipcType != null && 2 == recordInfo.ipcType){
                        isDownloadFinish2 = false;
                        mDownloadItem2 = position;
                        updateRecord(recordInfo, true);
                        if (recordListener2 == null) {
                            recordListener2 = new DownloadListener2();
                        }
                        CloudDownloadManager2.getInstance().addListener(recordListener2);
                        CloudDownloadManager2.getInstance().startDownload(recordInfo, getScopeProvider());
                    }else {
                        isDownloadFinish1 = false;
                        mDownloadItem1 = position;
                        updateRecord(recordInfo, true);
                        if (recordListener1 == null) {
                            recordListener1 = new DownloadListener1();
                        }
                        CloudDownloadManager.getInstance().addListener(recordListener1);
                        CloudDownloadManager.getInstance().startDefaultDownload(recordInfo, getScopeProvider());
                    }
                } else {
                    //正在下载别的文件,暂不能操作
                    getHelper().showMessage(R.string.dH0);
                }
            }
        }
    }

    /**
     * Receives slot 1 callbacks from CloudDownloadManager and only records them in activity
     * fields, except onStart, which writes the url and path into the row; drawing is left to
     * updateDownloadRunnable1.
     */
    public final class DownloadListener1 implements CloudDownloadManager.DownloadCallback {

        @Override
        public void onStart(String videoUrl, String filePath) {
            isDownloadFinish1 = false;
            // The row may have been deleted in the meantime; then the address is not shown.
            CloudRecordInfo recordInfo = recordAt(mDownloadItem1);
            if (recordInfo == null) {
                return;
            }
            recordInfo.videoUrl = videoUrl;
            recordInfo.filePath = filePath;
            recordInfo.status = 1;
            // Removing before posting keeps a single pending poll even if onStart arrives while
            // one is already queued.
            mHandler.removeCallbacks(updateDownloadRunnable1);
            mHandler.postDelayed(updateDownloadRunnable1, 1000);
        }

        @Override
        public void onProgress(int progress) {
            mCurrentProgress1 = progress;
            Logger.info(TAG, "mCurrentProgress : " + mCurrentProgress1);
        }

        @Override
        public void onSpeed(int speed) {
            mTotalSpeed1 = speed;
        }

        @Override
        public void onComplete() {
            // Only flags are set here; the next poll writes the final status to the row and stops.
            isDownloadFinish1 = true;
            isDownloadSuccess1 = true;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).setEvent("CloudSetting_download_success").report();
            Logger.info(TAG, "onComplete");
        }

        @Override
        public void onError(int errCode) {
            isDownloadFinish1 = true;
            isDownloadSuccess1 = false;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).setEvent("CloudSetting_download_failed").report();
            Logger.info(TAG, "error : " + errCode);
        }

        @Override
        public void onInfo(int ret) {
            Logger.info(TAG, "onInfo : " + ret);
        }

        /**
         * A cancel counts as a failure, so the row ends at status 2 and can be restarted from the
         * list.
         */
        @Override
        public void onCancelled() {
            isDownloadFinish1 = true;
            isDownloadSuccess1 = false;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).setEvent("CloudSetting_download_canceled").report();
            Logger.info(TAG, "onCancelled");
        }
    }

    /**
     * Mirrors DownloadListener1 for slot 2, with callbacks from CloudDownloadManager2 and the slot
     * 2 fields and runnable.
     */
    public final class DownloadListener2 implements CloudDownloadManager2.DownloadCallback2 {
        @Override
        public void onStart(String videoUrl, String filePath) {
            isDownloadFinish2 = false;
            // The row may have been deleted in the meantime; then the address is not shown.
            CloudRecordInfo recordInfo = recordAt(mDownloadItem2);
            if (recordInfo == null) {
                return;
            }
            recordInfo.videoUrl = videoUrl;
            recordInfo.filePath = filePath;
            recordInfo.status = 1;
            mHandler.removeCallbacks(updateDownloadRunnable2);
            mHandler.postDelayed(updateDownloadRunnable2, 1000);
        }

        @Override
        public void onProgress(int progress) {
            mCurrentProgress2 = progress;
            Logger.info(TAG, "mCurrentProgress : " + mCurrentProgress2);
        }

        @Override
        public void onSpeed(int speed) {
            mTotalSpeed2 = speed;
        }

        @Override
        public void onComplete() {
            isDownloadFinish2 = true;
            isDownloadSuccess2 = true;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).setEvent("CloudSetting_download_success").report();
            Logger.info(TAG, "onComplete");
        }

        @Override
        public void onError(int errCode) {
            isDownloadFinish2 = true;
            isDownloadSuccess2 = false;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).setEvent("CloudSetting_download_failed").report();
            Logger.info(TAG, "error : " + errCode);
        }

        @Override
        public void onInfo(int ret) {
            Logger.info(TAG, "onInfo : " + ret);
        }

        @Override
        public void onCancelled() {
            isDownloadFinish2 = true;
            isDownloadSuccess2 = false;
            yiStatistic.create(CloudVideoDownloadBallActivity.this).setEvent("CloudSetting_download_canceled").report();
            Logger.info(TAG, "onCancelled");
        }
    }

    /**
     * Subscribes to LabelHolder events on the bus; they are delivered on the main thread to a
     * CloudVideoDownloadBallConsumer built with this activity, and the subscription is also tied
     * to the activity scope through AutoDispose.
     */
    private void registerRx() {
        rx = EventBus.getInstance().toObservable(LabelHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CloudVideoDownloadBallConsumer(this));
    }

    /** The row at a slot's position, or null when the slot has none. */
    private CloudRecordInfo recordAt(int position) {
        return position >= 0 && position < cloudRecordInfoList.size() ? cloudRecordInfoList.get(position) : null;
    }

    private void unregisterRx() {
        if (rx != null && !rx.isDisposed()) {
            rx.dispose();
        }
    }

    /**
     * Package-visible static entry point that forwards an event to the private handleLabel.
     */
    static void handleBallLabel(CloudVideoDownloadBallActivity activity, LabelHolder holder) {
        activity.handleLabel(holder);
    }

    /**
     * Deletes at most one row, the first whose filePath equals the event's label, from both the
     * list and CloudRecordManager; holder.label must not be null, since equals is called on it.
     * The break right after remove ends the loop before the iterator runs again over the changed
     * list. Slot indexes are then recomputed as in deleteMessage, and cancelEdit resets any
     * selection in progress.
     */
    private void handleLabel(LabelHolder holder) {
        CloudRecordInfo downloading1 = recordAt(mDownloadItem1);
        CloudRecordInfo downloading2 = recordAt(mDownloadItem2);
        List<CloudRecordInfo> cloudList = new ArrayList<>();
        for(CloudRecordInfo item : cloudRecordInfoList){
            if(holder.label.equals(item.filePath)){
                cloudList.add(item);
                cloudRecordInfoList.remove(item);
                break;
            }
        }

        if(cloudList.size()>0) {
            CloudRecordManager.getInstance().deleteRecords(cloudList);
        }
        mDownloadItem1 = downloading1 == null ? -1 : cloudRecordInfoList.indexOf(downloading1);
        mDownloadItem2 = downloading2 == null ? -1 : cloudRecordInfoList.indexOf(downloading2);

        if (cloudRecordInfoList.size() == 0) {
            findView(R.id.Pn).setVisibility(View.GONE);
            findView(R.id.Ly).setVisibility(View.GONE);
            findView(R.id.ya).setVisibility(View.VISIBLE);
        }

        cancelEdit();
    }

    /**
     * Sends a media scanner broadcast with a file URI so the finished video gets indexed; a null
     * path is only logged.
     */
    public void updateSystemMediaGallery(Context context, String strVideoPath) {
        if (strVideoPath == null) {
            Logger.info(TAG, "filePath is null");
            return;
        }
        File file = new File(strVideoPath);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
