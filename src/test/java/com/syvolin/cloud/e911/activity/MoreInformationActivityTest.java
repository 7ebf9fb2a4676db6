package com.syvolin.cloud.e911.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvolin.base.h5.H5Activity;
import com.syvolin.cloud.R;
import com.syvolin.cloud.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** More information: the disconnect and FAQ rows open their pages from the release params file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreInformationActivityTest {

    @Test
    public void rowsOpenTheDisconnectAndFaqPages() throws Exception {
        MoreInformationActivity activity = Robolectric.buildActivity(MoreInformationActivity.class).setup().get();
        Screens.shot("e911_more_information");
        Screens.tap(activity.findViewById(R.id.tv_disconnect));
        Intent disconnect = shadowOf(activity).getNextStartedActivity();
        // The disconnect row opens the shared H5 page and passes the URL in its path extra.
        assertEquals(H5Activity.class.getName(), disconnect.getComponent().getClassName());
        assertEquals("https://h5.example/e911/disconnect.html", disconnect.getStringExtra("path"));
        // getNextStartedActivity takes the intent off the queue, so this call sees only the FAQ
        // row's intent.
        Screens.tap(activity.findViewById(R.id.tv_faq));
        assertEquals("https://h5.example/e911/faq.html", shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }
}
