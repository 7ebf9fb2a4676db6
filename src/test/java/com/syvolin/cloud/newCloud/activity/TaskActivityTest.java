package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syvolin.base.h5.H5Activity;
import com.syvolin.cloud.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import cloudserver.ServerTest;

/** The bean task page answers the page's account, reward task and video calls, opens pages and closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskActivityTest extends ServerTest {

    @Test
    public void pageReadsAccountAndTaskWatchesNoVideoOpensAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)
                .putExtra(H5Activity.KEY_PATH, "https://h5.example/tasks");
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        TaskActivity.TaskCallbacks page = (TaskActivity.TaskCallbacks) activity.getJsApi();
        List<String> answers = new ArrayList<>();

        page.getUserInfo("", answers::add);
        page.getRewardTask("", answers::add);
        // No ad service here: the video cannot be played and the page hears the failure code.
        page.watchRewardVideo("uid-1", answers::add);
        await(() -> answers.size() == 3);
        assertEquals(List.of("{\"userid\":\"demo\"}", "{}", "{\"status\":-1}"), answers);

        page.startNewPage("https://h5.example/tasks/2");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/tasks/2", next.getStringExtra(H5Activity.KEY_PATH));

        // The page names its title and has gone on to a second page: the title bar's back arrow goes back in the page.
        page.setTitle("Tasks");
        WebView web = activity.findViewById(com.syvolin.base.R.id.base_web_view);
        shadowOf(web).pushEntryToHistory("https://h5.example/tasks");
        shadowOf(web).pushEntryToHistory("https://h5.example/tasks/rules");
        ShadowLooper.idleMainLooper();
        Screens.shot("task_page");
        Screens.tap(activity.findViewById(com.syvolin.base.R.id.base_navigation_icon));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        page.closePage("");
        assertTrue(activity.isFinishing());
    }
}
