package cloudserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Tests that run the app against the cloud server stand-in: the server starts on a free port
 * before the application does, and the app's setting points at it.
 */
public abstract class ServerTest {

    /** The seed every test starts from. */
    protected static final Path SEED = Paths.get("stubs/cloudserver/seed.json");

    /** The port the server runs on: the app started on it keeps it. */
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = CloudServer.start(0, SEED);
        System.setProperty("cloud.server.url", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void stopServer() {
        CloudServer.stop();
        System.clearProperty("cloud.server.url");
    }

    /** The server again on its port, from the given seed, for the app already started. */
    protected static void restartServer(Path seed) throws Exception {
        CloudServer.stop();
        CloudServer.start(port, seed);
    }

    /**
     * Answers still on their way land in this test's looper, not in the next test's; and the
     * manager is one per process: a paid order one test saw is not the next test's.
     */
    @After
    public void settle() throws Exception {
        long end = System.currentTimeMillis() + 200;
        await(() -> System.currentTimeMillis() > end);
        Field newPayment = CloudManager.class.getDeclaredField("newPayment");
        newPayment.setAccessible(true);
        newPayment.setBoolean(CloudManager.getInstance(), false);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
