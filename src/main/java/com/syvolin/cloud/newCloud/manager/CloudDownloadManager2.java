package com.syvolin.cloud.newCloud.manager;

/**
 * The second download slot of two-lens cameras: a download of its own, running beside
 * CloudDownloadManager's, that fetches the second lens's clip (records with ipcType 2). It works
 * and reports exactly as CloudDownloadManager does.
 */
public class CloudDownloadManager2 extends CloudDownloadManager {

    private static final CloudDownloadManager2 instance = new CloudDownloadManager2();

    private CloudDownloadManager2() {
    }

    public static CloudDownloadManager2 getInstance() {
        return instance;
    }

    /** The second slot's listener: the same events as CloudDownloadManager.DownloadCallback. */
    public interface DownloadCallback2 extends DownloadCallback {
    }
}
