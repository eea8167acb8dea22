/*
 * Checks how the remote config and subscriptions steer app-open ads. Each test counts the
 * "AppOpenAd" log lines whose text starts with "load" or "shown on". AppTest resets every config
 * field to "" before each test, so a test that reads the config first waits for it to land.
 * Lifecycle moves use ActivityController, and delays are crossed with the looper's clock.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.melmedor.oracaoparaprotecaocontrainimigos.novos.Play;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.Config;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PlayBilling;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apistub.ApiServer;

public class AdsTest extends AppTest {

    @Test
    public void remoteConfigFillsTheGetters() {
        // Waits until abertura is no longer the "" that AppTest put there.
        waitForConfig();
        assertEquals("sim", AdsClass.getAbertura());
        assertEquals("sim", AdsClass.getBanner());
        assertEquals("sim", AdsClass.getDuplo());
        assertEquals("26", AdsClass.getVersao());
        assertEquals("Nova versão", AdsClass.getTitlo());
        assertEquals("Atualize o aplicativo para a nova versão.", AdsClass.getMensagem());
        assertEquals("https://play.google.com/store/apps/details?id=com.melmedor.oracaoparaprotecaocontrainimigos",
                AdsClass.getNovoLink());
    }

    @Test
    public void failedConfigKeepsEmptyValuesAndStillSetsUpAds() throws Exception {
        // With the server down the config request fails. The getters keep "", yet the app-open
        // manager is still created. The finally block brings the server back for closeAll and
        // later tests.
        ApiServer.stop();
        try {
            waitFor(() -> AdsClass.getInstance().getAppOpenManager() != null);
            assertEquals("", AdsClass.getAbertura());
            assertEquals("", AdsClass.getDuplo());
            assertEquals("", AdsClass.getNovoLink());
        } finally {
            ApiServer.start();
        }
    }

    @Test
    public void appOpenAdShowsAtTheStartAndWhenTheAppComesBack() {
        // start is used rather than launch so the test can pause, stop and restart the activity.
        ActivityController<Principal> principal = start(Principal.class, null);
        // The config lands after Principal has started, as at a user's cold start.
        waitFor(() -> appOpenLogs("load") == 1);
        // The loaded ad shows once, three seconds later.
        assertEquals(0, appOpenLogs("shown on"));
        // Four seconds covers the three-second delay before the ad shows.
        idleFor(Duration.ofSeconds(4));
        assertEquals(1, appOpenLogs("shown on AdsClass"));

        leaveAndComeBack(principal);
        waitFor(() -> appOpenLogs("load") == 2);
        idleFor(Duration.ofSeconds(3));
        assertEquals(1, appOpenLogs("shown on Principal"));

        // Leaving the app before the next ad shows drops it, and the next start loads a new one.
        leaveAndComeBack(principal);
        waitFor(() -> appOpenLogs("load") == 3);
        // Destroyed after the third load but before its delay ends, so that ad never shows and the
        // "shown on" count stays at two.
        principal.pause().stop().destroy();
        idleFor(Duration.ofSeconds(4));
        assertEquals(2, appOpenLogs("shown on"));
        launchPrincipal();
        // A fresh launch makes a fourth load.
        assertEquals(4, appOpenLogs("load"));
    }

    /** Sends Principal to the background and brings it back, as a user does. */
    private static void leaveAndComeBack(ActivityController<Principal> principal) {
        principal.pause().stop();
        // The activity stays stopped for 800 ms of looper time before it returns.
        idleFor(Duration.ofMillis(800));
        principal.restart().resume();
    }

    @Test
    public void noAppOpenAdWhenAberturaSaysNo() {
        waitFor(() -> AdsClass.getInstance().getAppOpenManager() != null);
        // Changed only after the manager exists. With "nao", launching Principal loads nothing.
        AdsClass.abertura = "nao";
        launchPrincipal();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, appOpenLogs("load"));
    }

    @Test
    public void leavingPlayAsksForANewAdOnlyWhenDuploAllows() {
        waitFor(() -> AdsClass.getInstance().getAppOpenManager() != null);
        Principal principal = launchPrincipal();
        waitFor(() -> appOpenLogs("load") == 1);
        idleFor(Duration.ofSeconds(3));
        assertEquals(1, appOpenLogs("shown on"));

        Play play = launch(Play.class, prayerIntent());
        // Going back from Play calls Principal's fetchAppOpenAd, which makes the second load and
        // finishes Play.
        play.onBackPressed();
        assertEquals(2, appOpenLogs("load"));
        assertTrue(play.isFinishing());

        AdsClass.duplo = "nao";
        Play other = launch(Play.class, prayerIntent());
        // With duplo "nao", fetchAppOpenAd skips the fetch, and leaving through the up arrow also
        // finishes Play.
        other.onSupportNavigateUp();
        assertEquals(2, appOpenLogs("load"));
        assertTrue(other.isFinishing());

        // A plan bought while the app runs: the manager stays, but leaving Play loads no ad.
        AdsClass.duplo = "sim";
        // The third row of the offer dialog is clicked, which runs comprar with that row's product
        // id. After the purchase the manager's subscription check fails, so going back loads
        // nothing.
        PlayBilling.setPaid(Config.SUBSCRIPTION_ID_1ano, true);
        principal.showDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertNotNull(AdsClass.getInstance().getAppOpenManager());
        launch(Play.class, prayerIntent()).onBackPressed();
        assertEquals(2, appOpenLogs("load"));
    }

    @Test
    public void subscriberGetsNoAppOpenManagerAndNoAd() {
        // Marked paid before launch, so PlayBilling.check stores SUBSCRIBED and the config answer
        // creates no manager.
        PlayBilling.setPaid(Config.SUBSCRIPTION_ID_6mes, true);
        launchPrincipal();
        waitForConfig();
        assertNull(AdsClass.getInstance().getAppOpenManager());

        launch(Play.class, prayerIntent()).onBackPressed();
        assertEquals(0, appOpenLogs("load"));
    }
}
