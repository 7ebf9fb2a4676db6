/*
 * Loads the release and test-only E911 params files. For each of the three page keys it expects an
 * https URL in the release file and a different URL in the test file.
 */
package com.syvolin.cloud.e911;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import cloud.ixdavik.CloudConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import params.AppParams;

/** The E911 params files E911ComponentHolder loads give every page key CloudConfig names. */
@RunWith(RobolectricTestRunner.class)
public class E911ParamsTest {

    @Test
    public void paramsFilesNameTheE911Pages() {
        Context context = RuntimeEnvironment.getApplication();
        AppParams release = new AppParams();
        release.loadParams(context, "params/e911_params_release.json");
        AppParams test = new AppParams();
        test.loadParams(context, "params/e911_params_test_only.json");
        for (String key : new String[] {CloudConfig.e911PageKey(), CloudConfig.disconnectKey(), CloudConfig.faqKey()}) {
            assertEquals(true, release.getUrl(key).startsWith("https://"));
            // Differing URLs show that the two files do not point these pages at the same address.
            assertNotEquals(release.getUrl(key), test.getUrl(key));
        }
    }
}
