/*
 * Checks what the analytics and attribution calls on `platform` pass to each SDK, by reading the
 * log lines recorded under each SDK's tag in call order. Remote config values come from the static
 * `FirebaseRemoteConfig.serverValues` map, which the test clears before and after use because it
 * lives for the whole process. Every test starts a fresh activity first through `Bridge`.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Remote config, analytics, ad-worth, TikTok and Adjust events. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void start() {
        Bridge.start();
    }

    @Test
    public void remoteConfigGivesDefaultsUntilFetchedAndActivated() {
        // The map is static, so a previous test's entries are cleared. The first fetch then
        // activates an empty set.
        FirebaseRemoteConfig.serverValues.clear();
        platform.remoteConfigFetchAndActivate();
        FirebaseRemoteConfig.serverValues.put("hard", "true");
        FirebaseRemoteConfig.serverValues.put("lives", "5");
        FirebaseRemoteConfig.serverValues.put("rate", "0.25");
        FirebaseRemoteConfig.serverValues.put("greeting", "hi");
        // Values put on the server side are not visible until the next fetch-and-activate: "hard"
        // still reads false and "lives" still reads 0.
        assertFalse(platform.getGoogleRemoteConfigBool("hard"));
        assertEquals(Long.valueOf(0), platform.getGoogleRemoteConfigLong("lives"));
        platform.remoteConfigFetchAndActivate();
        // After the second fetch the strings convert: "true" to true, "5" to 5L and "0.25" to
        // 0.25.
        assertTrue(platform.getGoogleRemoteConfigBool("hard"));
        assertEquals(Long.valueOf(5), platform.getGoogleRemoteConfigLong("lives"));
        assertEquals(0.25, platform.getGoogleRemoteConfigDouble("rate"), 0);
        assertEquals("hi", platform.getGoogleRemoteConfigString("greeting"));
        // A key the server never sent reads as the type's default: 0.0 for a double and "" for a
        // string.
        assertEquals(0.0, platform.getGoogleRemoteConfigDouble("unknown"), 0);
        assertEquals("", platform.getGoogleRemoteConfigString("unknown"));
        FirebaseRemoteConfig.serverValues.clear();
    }

    @Test
    public void analyticsEventsCarryTheGamesValues() {
        platform.SendGoogleAnalyticsEventLog("level_up", "4");
        platform.SetGoogleAnalyticsUserID("player-7");
        platform.logIAPEventFirebase(1.99);
        platform.sendOnAdShowEvent("admob", "unit-1", "banner", 0.5f);
        // Purchases and ad impressions are logged with currency USD, and ad impressions carry the
        // source, unit name and format passed in.
        assertEquals(Arrays.asList("logEvent level_up value=4", "setUserId player-7",
                "logEvent purchase currency=USD value=1.99",
                "logEvent ad_impression ad_format=banner ad_source=admob ad_unit_name=unit-1 currency=USD value=0.5"),
                Bridge.logs("FirebaseAnalytics"));
    }

    @Test
    public void adWorthEventsAreNamedAfterTheirMilestone() {
        // Purchases keep their own currency, EUR here. Ad revenue is logged as AdImpression with
        // USD.
        platform.logIAPEventFacebook(4.99, "EUR");
        platform.sendFacebookIAAEvent(0.25f);
        platform.logFacebookCustomEvent("Boss", 2f, "stage3");
        platform.EventUserLogCustomerEvent("Shop", "open");
        platform.EventUserAdWorthLogCustomerEvent("Shop", "close");
        // The fixed milestone events are named after the method, without the prefix:
        // `EventUserDay1Mins120` logs Day1Mins120 with valueToSum 0.0.
        platform.EventUserDay1Mins120();
        platform.EventUserAdWorthGet0005();
        platform.EventUserAdWorthChanged(0.75f);
        // The integer argument becomes a suffix on the name: 2 with 1.5f logs AllIn1_2 with
        // valueToSum=1.5.
        platform.EventUserAdWorthEventAllIn1(2, 1.5f);
        platform.sendEventUserAdWorthTest33333();
        assertEquals(Arrays.asList("logPurchase 4.99 EUR", "logEvent AdImpression valueToSum=0.25 currency=USD",
                "logEvent Boss valueToSum=2.0 key=stage3", "logEvent Shop valueToSum=0.0 value=open",
                "logEvent Shop valueToSum=0.0 value=close", "logEvent Day1Mins120 valueToSum=0.0",
                "logEvent Get0005 valueToSum=0.0", "logEvent AdWorthChanged valueToSum=0.75",
                "logEvent AllIn1_2 valueToSum=1.5", "logEvent Test33333 valueToSum=0.0"),
                Bridge.logs("AppEventsLogger"));
    }

    @Test
    public void tiktokEventsAreDroppedUntilTheSdkIsStarted() {
        // Before the SDK is initialised the event is not tracked: one line is logged under
        // "TiktokEvent" and nothing under "TikTokBusinessSdk".
        platform.sendTiktokEvent("Purchase", 1f);
        assertEquals(1, Bridge.logs("TiktokEvent").size());
        platform.initTiktokSDK("token", "app-1");
        // Initialisation is queued on the main thread, so it must run before the next event is
        // sent, and that event needs another idle as well.
        Bridge.idle();
        platform.sendTiktokEvent("Purchase", 2.5f);
        Bridge.idle();
        // The tracked event carries the value as JSON with currency USD, and initialisation uses
        // the app's package name.
        assertEquals(Arrays.asList("initializeSdk appId=app-1 package=org.cocos2dx.cpp",
                "trackEvent Purchase {\"value\":2.5,\"currency\":\"USD\"}"), Bridge.logs("TikTokBusinessSdk"));
    }

    @Test
    public void adjustGetsRevenueOnlyWhenPositiveAndTheMappedSource() {
        // A positive amount adds revenue in USD, while 0f sends the event token alone.
        platform.sendAdjustAWEEvent("tok1", 0.5f);
        platform.sendAdjustAWEEvent("tok2", 0f);
        platform.sendAdjustAdRevenue(0.02f, "applovin", "unit-1", "inter");
        platform.sendAdjustAdRevenue(0.03f, "other", "unit-2", "");
        // Revenue is passed on as a double widened from the float, so 0.02f shows as
        // 0.019999999552965164. "applovin" maps to the source applovin_max_sdk and any other
        // network to publisher. An empty placement is left out.
        assertEquals(Arrays.asList("trackEvent {eventToken=tok1, revenue=0.5, currency=USD}",
                "trackEvent {eventToken=tok2}",
                "trackAdRevenue {source=applovin_max_sdk, revenue=0.019999999552965164, currency=USD, network=applovin, unit=unit-1, placement=inter}",
                "trackAdRevenue {source=publisher, revenue=0.029999999329447746, currency=USD, network=other, unit=unit-2}"),
                Bridge.logs("Adjust"));
    }
}
