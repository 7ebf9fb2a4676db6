/*
 * Builds an AlipayInfoObserver whose callbacks record what it hands back: page answers go into
 * page, pay results into results, and the last callback counts failures. One test feeds an error
 * to an observer holding a fragment with no activity. The other attaches the fragment to a live
 * activity, feeds an order string, and polls for a pay result.
 */
package com.syvolin.cloud.newCloud.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvolin.cloud.newCloud.pay.PayHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

/** The Alipay order info of a one-off payment: a failure answers the page, an order goes to Alipay. */
@RunWith(RobolectricTestRunner.class)
public class AlipayInfoObserverTest {

    private final List<String> page = new ArrayList<>();
    private final List<Integer> results = new ArrayList<>();
    /**
     * This counter is increased only by the last lambda passed in observer().
     */
    private int failures;

    private AlipayInfoObserver observer(Fragment fragment) {
        return new AlipayInfoObserver(fragment, results::add, "test", "order-1", page::add,
                () -> Unit.INSTANCE, () -> { failures++; return Unit.INSTANCE; });
    }

    @Test
    public void noOrderInfoAnswersFailedAndRecordsIt() {
        observer(new Fragment()).onError(new RuntimeException("offline"));
        // 5001 is the status the page receives when no order info could be had.
        assertEquals(List.of("{\"status\":5001}"), page);
        assertEquals(1, failures);
    }

    @Test
    public void orderGoesToAlipayWhichReportsNotPaid() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        observer(fragment).onNext("app_id=1&biz_content=x");
        // The loop polls at most 50 times at 20 ms, about one second, and idles the main looper
        // each pass so that a result posted there gets delivered.
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The Alipay stand-in answers cancelled: the page is not told here and nothing counts as paid.
        assertEquals(List.of(PayHelper.PAY_NOT_PAID), results);
        assertEquals(0, page.size());
    }
}
