/*
 * Checks the first-run start path: the splash asks for the guide as its next screen, and the
 * guide, started on its own, shows its banner view.
 */
package com.pritelix.mevideos.app;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void firstRunSplashHandsOnToTheGuide() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(FirstGuidActivity.class.getName(), nextScreen(splash));
        FirstGuidActivity guide = start(FirstGuidActivity.class);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.bannerViewss).getVisibility());
    }
}
