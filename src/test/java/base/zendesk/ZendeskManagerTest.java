/*
 * Checks under Robolectric that a stored token lets restoreSession save the Zendesk user id and
 * show messaging on each call. It also checks that the messaging delegate sorts links by an inner
 * flag in the URL fragment.
 */
package base.zendesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvolin.base.util.PrefsUtil;
import com.syvolin.base.utils.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zendesk.android.Zendesk;
import zendesk.android.messaging.Messaging;
import zendesk.android.messaging.UrlSource;

@RunWith(RobolectricTestRunner.class)
public class ZendeskManagerTest {

  @Test
  public void savedTokenSignsInOnceThenSupportOpensFromTheStoredUser() {
    Application app = RuntimeEnvironment.getApplication();
    AppContextHolder.INSTANCE.init(app);
    ZendeskManager manager = ZendeskManager.instance;
    manager.setZendesk(app);
    PrefsUtil.getInstance().putString("ZENDDESK_TOKEN", "head.claims.sig");

    manager.restoreSession(app);
    String userId = PrefsUtil.getInstance().getString("ZENDDESK_USER_ID");
    assertEquals("user-1", userId);
    manager.restoreSession(app);
    // Two restores give two shows: the second call still opens messaging.
    assertEquals(2, Zendesk.getInstance().getMessaging().getShownCount());

    manager.setMessagingDelegate(url -> manager.isInnerUrl(url));
    // inner=1 in the query after # keeps the link from Messaging, while inner=0 leaves it to
    // Messaging.
    assertFalse(Messaging.getDelegate().shouldHandleUrl("https://h5.example/#/faq?inner=1&a=2", UrlSource.TEXT));
    assertTrue(Messaging.getDelegate().shouldHandleUrl("https://h5.example/#/faq?inner=0", UrlSource.TEXT));
    // inner=1 in a plain query with no fragment does not count as inner.
    assertFalse(manager.isInnerUrl("https://h5.example/page?inner=1"));
  }
}
