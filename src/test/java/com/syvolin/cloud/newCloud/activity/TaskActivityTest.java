package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvolin.base.h5.H5Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudserver.ServerTest;

/** The bean task page answers the page's account, reward task and video calls, opens pages and closes. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest extends ServerTest {

    @Test
    public void pageReadsAccountAndTaskWatchesNoVideoOpensAndCloses() {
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

        page.closePage("");
        assertTrue(activity.isFinishing());
    }
}
