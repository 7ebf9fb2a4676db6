package cloudserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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

    /** The server again on its port from the seed with its account changed as the test says. */
    protected static void restartWith(Consumer<JsonObject> account) throws Exception {
        JsonObject seed = new Gson().fromJson(Files.readString(SEED), JsonObject.class);
        account.accept(seed.getAsJsonArray("accounts").get(0).getAsJsonObject());
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        restartServer(file);
    }

    /** The account's payment order paid ("30"): the server answers every order unpaid, so only a test makes one paid. */
    protected static void markPaid(JsonObject account, String orderCode) {
        for (JsonElement order : account.getAsJsonArray("payOrders")) {
            if (orderCode.equals(order.getAsJsonObject().get("orderCode").getAsString())) {
                order.getAsJsonObject().addProperty("status", "30");
            }
        }
    }

    protected static void restartWithPaidOrder(String orderCode) throws Exception {
        restartWith(account -> markPaid(account, orderCode));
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
