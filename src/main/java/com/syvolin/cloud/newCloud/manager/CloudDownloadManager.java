package com.syvolin.cloud.newCloud.manager;

import android.content.Context;
import android.os.Environment;

import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.cloud.newCloud.bean.CloudRecordInfo;
import com.syvolin.cloud.newCloud.http.CloudServiceCloudApiProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import logging.Logger;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads one cloud clip at a time: a device's recorded video between a record's start and end
 * time, fetched from the cloud server into a local file. Listeners hear the clip's address and
 * file, the progress in percent, the bytes received so far, and the end (complete, error or
 * cancelled), always on the main thread. The record's status, path, progress and size are saved
 * through CloudRecordManager as the download goes.
 *
 * <p>The download lives as long as the scope the caller hands in; when that scope ends, the
 * download is cancelled.
 */
public class CloudDownloadManager {
    private static final String TAG = "CloudDownloadManager";

    /** The server has no recording for the record's time range. */
    public static final int ERROR_NO_VIDEO = 1;
    /** The clip could not be received or written. */
    public static final int ERROR_IO = 2;

    private static final CloudDownloadManager instance = new CloudDownloadManager();

    private final List<DownloadCallback> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean recording;
    private CloudRecordInfo currentRecord;
    private io.reactivex.disposables.Disposable disposable;

    protected CloudDownloadManager() {
    }

    public static CloudDownloadManager getInstance() {
        return instance;
    }

    /**
     * What a download reports. Callers name some events differently (onStart/onUrlReady,
     * onSpeed/onSpeedChanged, onComplete/onDownloadComplete); each first name hands the event on
     * to its other name by default, so a listener overrides whichever name it uses and hears the
     * event once.
     */
    public interface DownloadCallback {
        /** The clip's address and the file it is written to are known; the transfer starts. */
        default void onStart(String videoUrl, String filePath) {
            onUrlReady(videoUrl, filePath);
        }

        default void onUrlReady(String videoUrl, String filePath) {
        }

        /** Percent of the clip received, 0 to 100. */
        default void onProgress(int progress) {
        }

        /** Bytes received so far (a running total, not a rate). */
        default void onSpeed(int speed) {
            onSpeedChanged(speed);
        }

        default void onSpeedChanged(int speed) {
        }

        default void onPosition(int position) {
        }

        default void onInfo(int what) {
        }

        /** The finished file: its path and its name. */
        default void onFileResult(String filePath, String fileName) {
        }

        default void onComplete() {
            onDownloadComplete();
        }

        default void onDownloadComplete() {
        }

        default void onError(int errorCode) {
        }

        default void onCancelled() {
        }
    }

    public void addListener(DownloadCallback callback) {
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void removeListener(DownloadCallback callback) {
        listeners.remove(callback);
    }

    public void unregisterListener(DownloadCallback callback) {
        removeListener(callback);
    }

    /** Whether a download is running. */
    public boolean isRecording() {
        return recording;
    }

    public boolean isDownloading() {
        return recording;
    }

    /** Downloads the record's clip, from the record's lens (ipcType) on a two-lens camera. */
    public void startDownload(CloudRecordInfo recordInfo, ScopeProvider scopeProvider) {
        start(recordInfo, recordInfo.ipcType, scopeProvider);
    }

    /** Downloads the record's clip from the camera's default stream. */
    public void startDefaultDownload(CloudRecordInfo recordInfo, ScopeProvider scopeProvider) {
        start(recordInfo, null, scopeProvider);
    }

    /** Cancels the running download; its partial file is deleted and its record marked failed. */
    public void stopDownload() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private synchronized void start(CloudRecordInfo recordInfo, Integer lens, ScopeProvider scopeProvider) {
        stopDownload();
        recording = true;
        currentRecord = recordInfo;
        final File file = targetFile(recordInfo, lens);
        disposable = Observable.<long[]>create(emitter -> {
            Call<ResponseBody> call = CloudServiceCloudApiProvider.INSTANCE.invoke()
                    .downloadClip(recordInfo.uid, recordInfo.startTime, recordInfo.endTime, lens);
            emitter.setCancellable(call::cancel);
            // A cancelled download fails its call too; tryOnError drops that error once nobody listens.
            try {
                Response<ResponseBody> response = call.execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    emitter.onError(new NoVideoException(response.code()));
                    return;
                }
                recordInfo.videoUrl = call.request().url().toString();
                recordInfo.filePath = file.getAbsolutePath();
                emitter.onNext(new long[]{-1, 0});
                long total = body.contentLength();
                long received = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                        out.write(buffer, 0, n);
                        received += n;
                        int percent = total > 0 ? (int) (received * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(new long[]{percent, received});
                        }
                    }
                }
                emitter.onNext(new long[]{100, received});
                emitter.onComplete();
            } catch (IOException e) {
                emitter.tryOnError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> finish(recordInfo, file, 2, -1))
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(event -> {
                    if (event[0] < 0) {
                        recordInfo.status = 1;
                        CloudRecordManager.getInstance().updateRecord(recordInfo);
                        for (DownloadCallback l : listeners) {
                            l.onStart(recordInfo.videoUrl, recordInfo.filePath);
                        }
                        return;
                    }
                    recordInfo.progress = (int) event[0];
                    recordInfo.size = (int) event[1];
                    for (DownloadCallback l : listeners) {
                        l.onProgress((int) event[0]);
                        l.onSpeed((int) event[1]);
                    }
                }, error -> {
                    Logger.e(TAG, "download failed : " + error);
                    finish(recordInfo, file, 2, error instanceof NoVideoException ? ERROR_NO_VIDEO : ERROR_IO);
                }, () -> finish(recordInfo, file, 0, 0));
    }

    /**
     * Ends the download once: status 0 completes it, status 2 fails it with the error code, or
     * cancels it when the code is -1. A failed or cancelled clip's partial file is deleted.
     */
    private synchronized void finish(CloudRecordInfo recordInfo, File file, int status, int errorCode) {
        if (currentRecord != recordInfo || !recording) {
            return;
        }
        recording = false;
        currentRecord = null;
        recordInfo.status = status;
        if (status != 0) {
            recordInfo.size = 0;
            if (file.exists()) {
                file.delete();
            }
        }
        CloudRecordManager.getInstance().updateRecord(recordInfo);
        for (DownloadCallback l : listeners) {
            if (status == 0) {
                l.onFileResult(file.getAbsolutePath(), file.getName());
                l.onComplete();
            } else if (errorCode == -1) {
                l.onCancelled();
            } else {
                l.onError(errorCode);
            }
        }
    }

    private static File targetFile(CloudRecordInfo recordInfo, Integer lens) {
        Context context = AppContextHolder.INSTANCE.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "cloud_download");
        }
        dir.mkdirs();
        String name = recordInfo.uid + "_" + recordInfo.startTime + "_" + recordInfo.endTime
                + (lens == null ? "" : "_" + lens) + ".mp4";
        return new File(dir, name);
    }

    private static final class NoVideoException extends IOException {
        NoVideoException(int code) {
            super("no clip, http " + code);
        }
    }
}
