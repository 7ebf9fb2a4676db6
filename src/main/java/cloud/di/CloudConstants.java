/*
 * Holds the cloud storage directory paths, media addresses and task status codes.
 */
package cloud.di;

public class CloudConstants {


    /**
     * Both directory constants start and end with a slash.
     */
    public static final String LOCAL_STORAGE_DIR = "/.ants/home/cloud_storage/";

    public static final String TS_DIR = "/cloud_storage/ts/";


    public static final String TUTORIAL_VIDEO_URL = "http://media.example/publicfiles/homecam/gesture/CloudStorage_Tutorial_en_us.mp4";
    public static final String BIND_VIDEO_URL = "http://files.example/cloud/home/bindvideo.mp4";
    public static final String FACE_DETECTION_URL = "https://h5-test.example/cnApph5/faceDetection/";

    /**
     * The status codes are distinct ints spaced ten apart, from 0 for CODE_OK to 50 for
     * CODE_CANCELLED.
     */
    public static final int CODE_OK = 0;
    public static final int CODE_PENDING = 10;
    public static final int CODE_RUNNING = 20;
    public static final int CODE_PAUSED = 30;
    public static final int CODE_FAILED = 40;
    public static final int CODE_CANCELLED = 50;

}
