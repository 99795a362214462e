/*
 * Robolectric tests for the information screen and the more-apps screen. The information test
 * opens its panels one at a time and closes the screen with Back. The more-apps tests click each
 * free and full button and read the intent that is started, or the latest toast, under three store
 * setups chosen by flags on the AApplication singleton. googleBuild puts those flags back after
 * every test, so a test that sets none of them runs with full screen on and the Amazon and ads
 * flags off.
 */
package com.pelbetor.dailyabworkoutfree1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nanshi.jianshenjiddoysagd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoAndMoreAppsTest {

    /**
     * FREE, FULL and APPS are parallel arrays: index i of each names the same app, and the loops
     * pair FREE[i] and FULL[i] with APPS[i], so all three must keep the same length and order.
     */
    private static final int[] FREE = {R.id.abFreeButton, R.id.armFreeButton, R.id.buttFreeButton, R.id.cardioFreeButton,
            R.id.legFreeButton, R.id.workoutsFreeButton, R.id.yogaFreeButton};
    private static final int[] FULL = {R.id.abFullButton, R.id.armFullButton, R.id.buttFullButton, R.id.cardioFullButton,
            R.id.legFullButton, R.id.workoutsFullButton, R.id.yogaFullButton};
    private static final String[] APPS = {"dailyabworkout", "dailyarmworkout", "dailybuttworkout", "dailycardioworkout",
            "dailylegworkout", "dailyworkouts", "dailyyoga"};

    /**
     * Runs after every test and resets the three flags that the Amazon and Nook tests change, so
     * no test sees another's setup.
     */
    @After
    public void googleBuild() {
        AApplication.getInstance().fullScreen = true;
        AApplication.getInstance().amazonStore = false;
        AApplication.getInstance().showAds = false;
    }

    /**
     * setup() creates, starts and resumes the activity; window focus is then reported by hand as
     * the host would report it, and the activity is returned for clicking.
     */
    private static Moreapps_Activity moreApps() {
        ActivityController<Moreapps_Activity> controller = Robolectric.buildActivity(Moreapps_Activity.class).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    @Test
    public void infoPanelsShowOneAtATimeCloseHidesThemAndBackCloses() {
        ActivityController<Instructions_Activity> controller = Robolectric.buildActivity(Instructions_Activity.class).setup();
        controller.windowFocusChanged(true);
        Instructions_Activity info = controller.get();
        View terms = info.findViewById(R.id.hiddenScrollViewTerms);
        View privacy = info.findViewById(R.id.hiddenScrollViewPrivacy);
        View close = info.findViewById(R.id.hiddenViewCloseButton);
        assertEquals(info.getString(R.string.Information_text_ab_free), ((TextView) info.findViewById(R.id.infoText)).getText().toString());
        assertEquals(View.INVISIBLE, terms.getVisibility());

        info.findViewById(R.id.termsOfUseButton).performClick();
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        info.findViewById(R.id.privacyPolicyButton).performClick();
        assertEquals(View.INVISIBLE, terms.getVisibility());
        assertEquals(View.VISIBLE, privacy.getVisibility());
        close.performClick();
        assertEquals(View.INVISIBLE, privacy.getVisibility());
        assertEquals(View.INVISIBLE, close.getVisibility());

        // Back is delivered straight to onKeyUp as a key-up event, and with no panel open it must
        // finish the activity.
        info.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(info.isFinishing());
    }

    @Test
    public void googleBuildOpensEachMarketPageOrSaysTheMarketIsMissing() throws Exception {
        Moreapps_Activity screen = moreApps();
        screen.findViewById(R.id.abFullButton).performClick();
        // With no market app installed, the click starts nothing and only shows a toast.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Sorry, the market is not installed", ShadowToast.getTextOfLatestToast());

        // Once HomeActivityTest.installMarket has run, every button must start a store page.
        HomeActivityTest.installMarket();
        for (int i = 0; i < APPS.length; i++) {
            screen.findViewById(FREE[i]).performClick();
            // The free package id may end in either free or free1, for example
            // com.pelbetor.dailyabworkoutfree1, so a regex is used here while the paid id is
            // compared exactly.
            assertTrue(shadowOf(screen).getNextStartedActivity().getDataString()
                    .matches("market://details\\?id=com\\.pelbetor\\." + APPS[i] + "(free|free1)"));
            screen.findViewById(FULL[i]).performClick();
            assertEquals("market://details?id=com.pelbetor." + APPS[i] + "paid", shadowOf(screen).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void amazonBuildOpensTheAmazonPages() {
        AApplication.getInstance().fullScreen = false;
        AApplication.getInstance().amazonStore = true;
        Moreapps_Activity screen = moreApps();
        for (int i = 0; i < APPS.length; i++) {
            screen.findViewById(FULL[i]).performClick();
            assertEquals("amzn://apps/android?p=com.pelbetor." + APPS[i] + "paid", shadowOf(screen).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void nookBuildHidesFreeButtonsAndSellsEachFullVersionByItsEan() {
        // Nook setup: full screen off and ads on, with the Amazon flag left false. Free buttons
        // are hidden, and full buttons read BUY and send the shop-details action with an EAN
        // extra.
        AApplication.getInstance().fullScreen = false;
        AApplication.getInstance().showAds = true;
        Moreapps_Activity screen = moreApps();
        java.util.Set<String> eans = new java.util.HashSet<>();
        for (int i = 0; i < APPS.length; i++) {
            assertEquals(View.INVISIBLE, screen.findViewById(FREE[i]).getVisibility());
            Button full = screen.findViewById(FULL[i]);
            assertEquals("BUY", full.getText().toString());
            full.performClick();
            Intent shop = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.bn.sdk.shop.details", shop.getAction());
            eans.add(shop.getStringExtra("product_details_ean"));
        }
        // A set as large as APPS shows that every app sends a different EAN, and the application's
        // own fullBN must be one of them.
        assertEquals(APPS.length, eans.size());
        assertTrue(eans.contains(AApplication.getInstance().fullBN));
    }
}
