/*
 * Lists the current account's saved cloud-video downloads, where the user can play finished files,
 * retry failed ones, and select rows to delete. At most one download is tracked at a time, through
 * the index mDownloadItem. DownloadListener callbacks write shared fields (progress, byte total,
 * finish and success flags). updateDownloadRunnable polls these once a second on the main Handler,
 * writes the final state into the record when the download ends, and calls notifyItemChanged so
 * CloudRecordAdapter redraws the row. Event-bus labels remove the record whose file path matches,
 * and every removal looks up the active row again by identity.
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
import com.syvolin.cloud.newCloud.manager.CloudRecordManager;
import logging.Logger;

import rxbus.EventBus;
import datasource.DeviceDataSource;
import datasource.UserAccount;
import datasource.UserDataSource;
import datasource.YiStatistic;
import cloud.di.ActivityInjector;
import cloud.landerix.LabelHolder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/cloud/videodownload")
public class CloudVideoDownloadActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {
    private static final String TAG = "CloudVideoDownloadActivity";

    private View titleLayoutShow;
    private View titleLayoutEdit;
    private TextView videoMessageDelete;
    private TextView videoMessageDeleteChoose;
    private TextView videoMessageDeleteTitle;
    private TextView mobileTotalSizeText;

    /**
     * Package-private so the adapter can read it; initData replaces it with the stored records.
     */
    List<CloudRecordInfo> cloudRecordInfoList = new ArrayList<>();

    private DownloadListener recordListener;

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;

    /**
     * True whenever no download is running; initData starts it true, and a retry is refused while
     * it is false.
     */
    boolean isDownloadFinish;
    private boolean isDownloadSuccess;
    private Handler mHandler = new Handler();
    /**
     * Index of the row being downloaded, or -1 when there is none; it must be looked up again
     * whenever rows are removed.
     */
    int mDownloadItem = -1;
    int mCurrentProgress;
    /**
     * Running byte total reported by onSpeedChanged; the adapter turns its growth into a speed,
     * and at the end it is stored as the record's size.
     */
    int mTotalSpeed;
    int mLastSpeed;
    /**
     * Runs once a second while a download is active. On each tick it either reposts itself or,
     * once finished, marks the record as done (0) or failed (2), stores the progress and byte
     * total, and stops. Both paths refresh the row. If mDownloadItem no longer points into the
     * list, get throws, the catch ends the tick, and nothing is reposted.
     */
    private Runnable updateDownloadRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d(TAG, "updateDownloadRunnable" +
                    " isDownloadEnd : " + isDownloadFinish +
                    ", mDownloadItem : " + mDownloadItem);
            try {
                if (isDownloadFinish) {
                    final int downloadItem = mDownloadItem;
                    CloudRecordInfo recordInfo = cloudRecordInfoList.get(downloadItem);

                    recordInfo.progress = mCurrentProgress;
                    recordInfo.size = mTotalSpeed;
                    if (isDownloadSuccess) {
                        recordInfo.status = 0;
                        // A successful file is announced to the media scanner so gallery apps can
                        // see it.
                        updateSystemMediaGallery(getApplicationContext(), recordInfo.filePath);
                    } else {
                        recordInfo.status = 2;
                    }
                    mHandler.removeCallbacks(updateDownloadRunnable);
                } else {
                    mHandler.postDelayed(updateDownloadRunnable, 1000);
                }
                adapter.notifyItemChanged(mDownloadItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Disposable rx;

    boolean isEdit;
    private boolean isAllSelected;
    private List<CloudRecordInfo> cloudDeleteList;
    @Inject
    DeviceDataSource deviceDataSource;

    @Inject
    YiStatistic yiStatistic;

    @Inject
    UserDataSource userDataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInjector.getComponent().inject(this);
        // The views are bound before initData and initFileSize touch them.
        setContentView(R.layout.H2);

        initView();
        initData();
        initFileSize();
        registerRx();
    }

    private void initFileSize() {
        File path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获取SD卡根目录
            path = Environment.getExternalStorageDirectory();
        } else {
            // 获取到Android数据目录
            path = Environment.getDataDirectory();
        }
        // Space is block count times block size; for example 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes, which is then formatted for display.
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        String totalSize = Formatter.formatFileSize(this, totalBlocks * blockSize);
        String availSize = Formatter.formatFileSize(this, availableBlocks * blockSize);
        String format = getString(R.string.RF0);
        // The format string takes the total first, then the available size.
        String mobileSize = String.format(format, totalSize, availSize);
        mobileTotalSizeText.setText(mobileSize);
    }

    private void registerRx() {
        Observable<LabelHolder> observable = EventBus.getInstance().observe(LabelHolder.class)
                .observeOn(AndroidSchedulers.mainThread());
        // AutoDispose ends the subscription with the activity's scope; rx is still kept so
        // unregisterRx can dispose of it earlier.
        rx = observable.as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CloudVideoDownloadConsumer(this));
    }

    static void handleDownloadLabel(CloudVideoDownloadActivity activity, LabelHolder holder) {
        activity.onLabelRemoved(holder);
    }

    private void onLabelRemoved(LabelHolder holder) {
        // The active record is captured before any removal so its new index can be found
        // afterwards.
        CloudRecordInfo downloading = downloadingRecord();
        List<CloudRecordInfo> delInfoList = new ArrayList<>();
        for (CloudRecordInfo cloudRecordInfo : cloudRecordInfoList) {
            if (holder.label.equals(cloudRecordInfo.filePath)) {
                delInfoList.add(cloudRecordInfo);
                cloudRecordInfoList.remove(cloudRecordInfo);
                // Breaking right after remove stops the for-each loop from advancing its iterator
                // over the changed list, which would throw ConcurrentModificationException, so at
                // most one matching record is removed.
                break;
            }
        }

        if (delInfoList.size() > 0) {
            CloudRecordManager.getInstance().deleteRecords(delInfoList);
        }
        reindexDownloadItem(downloading);

        if (cloudRecordInfoList.size() == 0) {
            findView(R.id.Pn).setVisibility(View.GONE);
            findView(R.id.Ly).setVisibility(View.GONE);
            findView(R.id.ya).setVisibility(View.VISIBLE);
        }

        // Leaving edit mode also clears selections, which may have included the removed record.
        cancelEdit();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRx();

        // Dropping pending ticks and the listener stops callbacks and the poll loop from touching
        // this finished activity.
        mHandler.removeCallbacksAndMessages(null);
        CloudDownloadManager.getInstance().removeListener(recordListener);
    }

    private void initView() {
        mobileTotalSizeText = findView(R.id.vk);

        titleLayoutShow = findView(R.id.Rt);
        titleLayoutEdit = findView(R.id.Qt);
        videoMessageDelete = findView(R.id.Hy);
        videoMessageDeleteChoose = findView(R.id.Jy);
        videoMessageDeleteTitle = findView(R.id.Ky);
        videoMessageDelete.setOnClickListener(this);
        videoMessageDeleteChoose.setOnClickListener(this);
        findView(R.id.Pg).setOnClickListener(this);
        findView(R.id.Ly).setOnClickListener(this);
        findView(R.id.Iy).setOnClickListener(this);

        recyclerView = findView(R.id.Pn);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CloudRecordAdapter(this, R.layout.m3);
        recyclerView.setAdapter(adapter);
        // With no item animator, the once-a-second progress rebinds of a row don't cross-fade.
        recyclerView.setItemAnimator(null);
        adapter.setItemClickListener(this);
    }

    private void initData() {
        isDownloadFinish = true;
        cloudDeleteList = new ArrayList<>();

        UserAccount userAccount = userDataSource.getUserAccount();
        // Records are stored per account-with-area key, so another account's downloads are not
        // listed.
        cloudRecordInfoList = CloudRecordManager.getInstance().getRecords(userAccount.getUserAccountWithArea());
        Logger.d(TAG, "initData cloudRecordInfoList size : " + cloudRecordInfoList.size());
        if (cloudRecordInfoList.size() == 0) {
            findView(R.id.Pn).setVisibility(View.GONE);
            findView(R.id.Ly).setVisibility(View.GONE);
            findView(R.id.ya).setVisibility(View.VISIBLE);
            return;
        }

        // 正在下载时，只续接最近创建的一条记录（未获取路径3分钟内、已获取路径15分钟内），其余记为下载失败
        boolean isRecording = CloudDownloadManager.getInstance().isRecording();
        Logger.d(TAG, "initData isRecording : " + isRecording);
        for (int i = 0; i < cloudRecordInfoList.size(); i++) {
            CloudRecordInfo recordInfo = cloudRecordInfoList.get(i);
            if (recordInfo.status == 1) {
                if (isRecording) {
                    long currentTime = System.currentTimeMillis();
                    long time = currentTime - recordInfo.createTime;
                    // && binds tighter than ||, so a row is resumed only if no earlier row was
                    // picked and it has either no path yet and is at most 3 minutes old, or a path
                    // and is at most 15 minutes old. For example, a pathless row created 120,000
                    // ms ago (under 180,000) resumes, while one created 600,000 ms ago is marked
                    // failed.
                    if (mDownloadItem == -1 && (TextUtils.isEmpty(recordInfo.filePath) && time <= 3 * 60 * 1000
                            || !TextUtils.isEmpty(recordInfo.filePath) && time <= 15 * 60 * 1000)) {
                        mDownloadItem = i;
                    } else {
                        updateRecord(recordInfo, false);
                    }
                } else {
                    updateRecord(recordInfo, false);
                }
            }
        }

        if (isRecording) {
            if (mDownloadItem == -1) {
                // A download is running but no row qualified to own it, so it is stopped rather
                // than left unreported.
                CloudDownloadManager.getInstance().stopDownload();
            } else {
                isDownloadFinish = false;
                recordListener = new DownloadListener();
                CloudDownloadManager.getInstance().addListener(recordListener);
                // Polling begins for the resumed row, which is already at status 1.
                mHandler.postDelayed(updateDownloadRunnable, 1000);
            }
        }
    }

    /**
     * Puts the record into downloading state (1, progress 0) or failed state (2). It zeroes the
     * size and deletes any partial file at the stored path, then refreshes the list and persists
     * the record.
     */
    private void updateRecord(CloudRecordInfo recordInfo, boolean isDownloading) {
        if (isDownloading) {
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

    /** The row being downloaded, or null when none is. */
    private CloudRecordInfo downloadingRecord() {
        // Bounds-checked so a stale or -1 index yields null instead of throwing.
        return mDownloadItem >= 0 && mDownloadItem < cloudRecordInfoList.size()
                ? cloudRecordInfoList.get(mDownloadItem) : null;
    }

    /** Points mDownloadItem at the row's position after rows were removed, or -1 once it is gone. */
    private void reindexDownloadItem(CloudRecordInfo downloading) {
        // indexOf returns -1 when the record was removed, which also means no active row.
        mDownloadItem = downloading == null ? -1 : cloudRecordInfoList.indexOf(downloading);
    }

    private void unregisterRx() {
        if (rx != null && !rx.isDisposed()) {
            rx.dispose();
        }
    }

    private void sureEdit() {
        isEdit = true;
        titleLayoutShow.setVisibility(View.GONE);
        titleLayoutEdit.setVisibility(View.VISIBLE);
        videoMessageDelete.setVisibility(View.VISIBLE);
        mobileTotalSizeText.setVisibility(View.GONE);

        adapter.notifyDataSetChanged();
    }

    private void cancelEdit() {
        isEdit = false;
        isAllSelected = false;
        // Delete stays disabled until something is selected again.
        videoMessageDelete.setEnabled(false);
        videoMessageDeleteTitle.setText(R.string.FQ);
        videoMessageDeleteChoose.setText(R.string.KT);
        cloudDeleteList.clear();
        for (CloudRecordInfo info : cloudRecordInfoList) {
            info.isSelected = false;
        }

        titleLayoutShow.setVisibility(View.VISIBLE);
        titleLayoutEdit.setVisibility(View.GONE);
        videoMessageDelete.setVisibility(View.GONE);
        mobileTotalSizeText.setVisibility(View.VISIBLE);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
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

    private void editAllSelected() {
        // Each call flips between selecting every row and clearing every selection, and rebuilds
        // cloudDeleteList to match.
        isAllSelected = !isAllSelected;
        videoMessageDelete.setEnabled(isAllSelected);
        for (CloudRecordInfo info : cloudRecordInfoList) {
            info.isSelected = isAllSelected;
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

    private void deleteMessage() {
        // The prompt shows the number of records selected for deletion.
        String hint = String.format(getString(R.string.tA0), cloudDeleteList.size());
        getHelper().showDialog(hint,
                new DialogCallback() {
                    @Override
                    public void onPositive(SimpleDialogFragment fragment) {
                        // The list is changed only if the stored records were deleted; otherwise a
                        // failure toast is shown and the rows stay.
                        if (CloudRecordManager.getInstance().deleteRecords(cloudDeleteList)) {
                            // 删除的记录中包含正在下载的，则停止下载
                            if (!isDownloadFinish && downloadingRecord() != null) {
                                // Matching is by record id, so a download is stopped only when its
                                // own record is among those being deleted.
                                long downloadId = cloudRecordInfoList.get(mDownloadItem).id;
                                for (CloudRecordInfo delInfo : cloudDeleteList) {
                                    if (delInfo.id == downloadId) {
                                        // stop download
                                        CloudDownloadManager.getInstance().stopDownload();
                                        mHandler.removeCallbacks(updateDownloadRunnable);
                                        break;
                                    }
                                }
                            }

                            CloudRecordInfo downloading = downloadingRecord();
                            // removeAll matches by equals on the selected records, which came from
                            // this same list.
                            cloudRecordInfoList.removeAll(cloudDeleteList);
                            // The rows after a removed one move up, so the running download's
                            // row is looked up again.
                            reindexDownloadItem(downloading);
                            if (cloudRecordInfoList.size() == 0) {
                                findView(R.id.Pn).setVisibility(View.GONE);
                                findView(R.id.Ly).setVisibility(View.GONE);
                                findView(R.id.ya).setVisibility(View.VISIBLE);
                            }

                            cancelEdit();
                            getHelper().showToast(R.string.mi0);
                        } else {
                            getHelper().showToast(R.string.li0);
                        }
                    }

                    @Override
                    public void onNegative(SimpleDialogFragment fragment) {
                    }
                });

    }


    @Override
    public void onItemClick(View view, int position) {
        // In edit mode a tap toggles the row's selection; otherwise it plays a finished file or
        // retries a failed one. A tap on a row with status 1 does nothing.
        final CloudRecordInfo recordInfo = cloudRecordInfoList.get(position);
        Logger.d(TAG, "onItemClick position : " + position + ", isEdit : " + isEdit + ", info.status : " + recordInfo.status);
        if (isEdit) {
            recordInfo.isSelected = !recordInfo.isSelected;
            if (recordInfo.isSelected) {
                cloudDeleteList.add(recordInfo);
            } else {
                cloudDeleteList.remove(recordInfo);
            }

            final int selectCount = cloudDeleteList.size();
            videoMessageDelete.setEnabled(true);
            if (selectCount == 0) {
                isAllSelected = false;
                videoMessageDelete.setEnabled(false);

                videoMessageDeleteTitle.setText(R.string.FQ);
                videoMessageDeleteChoose.setText(R.string.KT);
            } else if (selectCount > 0 && selectCount < cloudRecordInfoList.size()) {
                isAllSelected = false;
                String str = String.format(getString(R.string.OT), cloudDeleteList.size());
                videoMessageDeleteTitle.setText(str);

                videoMessageDeleteChoose.setText(R.string.KT);
            } else {
                isAllSelected = true;

                videoMessageDeleteTitle.setText(R.string.PT);
                videoMessageDeleteChoose.setText(R.string.NT);
            }

            adapter.notifyDataSetChanged();
        } else {
            // 云视频播放
            if (recordInfo.status == 0) {
                // A record with a second file path opens a two-file player route; otherwise the
                // single-file player is opened.
                if (!TextUtils.isEmpty(recordInfo.filePath2)) {
                    ARouter.getInstance().build("/message/alert/videoball")
                            .withString("videoInfo", recordInfo.filePath)
                            .withString("videoInfo2", recordInfo.filePath2)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/app/video_player")
                            .withString("videoInfo", recordInfo.filePath)
                            .navigation();
                }
                // 下载失败重试
            } else if (recordInfo.status == 2) {
                if (!isDownloadFinish) {
                    getHelper().showToast(R.string.dH0);
                    return;
                }

                // State is set before startDownload so that the listener's early callbacks find
                // the right row and isDownloadFinish already false.
                isDownloadFinish = false;
                mDownloadItem = position;
                updateRecord(recordInfo, true);
                // One listener is reused for the activity's lifetime and registered again on each
                // retry.
                if (recordListener == null) {
                    recordListener = new DownloadListener();
                }
                CloudDownloadManager.getInstance().addListener(recordListener);
                CloudDownloadManager.getInstance().startDownload(recordInfo, getScopeProvider());
            }
        }
    }

    /**
     * Callbacks only write the activity's shared fields; the poll loop turns them into record
     * changes and redraws.
     */
    public final class DownloadListener implements CloudDownloadManager.DownloadCallback {
        @Override
        public void onProgress(int progress) {
            mCurrentProgress = progress;
            Logger.d(TAG, "mCurrentProgress : " + mCurrentProgress);
        }

        @Override
        public void onCancelled() {
            // Only the flags change here; the running poll loop applies the failed state on its
            // next tick.
            isDownloadFinish = true;
            isDownloadSuccess = false;
            yiStatistic.create(CloudVideoDownloadActivity.this).event("CloudSetting_download_canceled").send();
            Logger.d(TAG, "onCancelled");
        }

        @Override
        public void onInfo(int what) {
            Logger.d(TAG, "onInfo : " + what);
        }

        @Override
        public void onUrlReady(String videoUrl, String filePath) {
            // An out-of-range mDownloadItem, such as -1 after the row was deleted, makes get throw
            // and the update is skipped.
            isDownloadFinish = false;

            CloudRecordInfo recordInfo;
            try {
                recordInfo = cloudRecordInfoList.get(mDownloadItem);
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            recordInfo.videoUrl = videoUrl;
            recordInfo.filePath = filePath;
            recordInfo.status = 1;

            mHandler.removeCallbacks(updateDownloadRunnable);
            // The poll loop is restarted so exactly one pending tick exists once the path is
            // known.
            mHandler.postDelayed(updateDownloadRunnable, 1000);
        }

        @Override
        public void onSpeedChanged(int speed) {
            mTotalSpeed = speed;
        }

        @Override
        public void onError(int error) {
            isDownloadFinish = true;
            isDownloadSuccess = false;
            mHandler.removeCallbacks(updateDownloadRunnable);
            // The loop is reposted so the failed state is applied even if polling had already
            // stopped.
            mHandler.postDelayed(updateDownloadRunnable, 1000);
            yiStatistic.create(CloudVideoDownloadActivity.this).event("CloudSetting_download_failed").send();
            Logger.d(TAG, "error : " + error);
        }

        @Override
        public void onComplete() {
            // The poll loop sees these flags on its next tick and then marks the record finished
            // and scans it.
            isDownloadFinish = true;
            isDownloadSuccess = true;
            yiStatistic.create(CloudVideoDownloadActivity.this).event("CloudSetting_download_success").send();
            Logger.d(TAG, "onComplete");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode and only closes the screen when not editing.
        if (isEdit) {
            cancelEdit();
            return;
        }
        super.onBackPressed();
    }

    public void updateSystemMediaGallery(Context context, String filePath) {
        if (filePath == null) {
            Logger.e(TAG, "filePath is null");
            return;
        }
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        // The scan broadcast asks the system to index the file so it appears in gallery apps.
        context.sendBroadcast(intent);
    }
}
