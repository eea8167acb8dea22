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
        ActivityController<Principal> principal = start(Principal.class, null);
        // The config lands after Principal has started, as at a user's cold start.
        waitFor(() -> appOpenLogs("shown on AdsClass") == 1);

        principal.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        principal.restart().start().resume();
        waitFor(() -> appOpenLogs("shown on Principal") == 1);
        assertEquals(2, appOpenLogs("load"));
    }

    @Test
    public void noAppOpenAdWhenAberturaSaysNo() {
        waitFor(() -> AdsClass.getInstance().getAppOpenManager() != null);
        AdsClass.abertura = "nao";
        launchPrincipal();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, appOpenLogs("load"));
    }

    @Test
    public void leavingPlayAsksForANewAdOnlyWhenDuploAllows() {
        waitFor(() -> AdsClass.getInstance().getAppOpenManager() != null);
        Principal principal = launchPrincipal();
        waitFor(() -> appOpenLogs("shown on") == 1);

        Play play = launch(Play.class, prayerIntent());
        play.onBackPressed();
        assertEquals(2, appOpenLogs("load"));
        assertTrue(play.isFinishing());

        AdsClass.duplo = "nao";
        Play other = launch(Play.class, prayerIntent());
        other.onSupportNavigateUp();
        assertEquals(2, appOpenLogs("load"));
        assertTrue(other.isFinishing());

        // A plan bought while the app runs: the manager stays, but leaving Play loads no ad.
        AdsClass.duplo = "sim";
        PlayBilling.setPaid(Config.SUBSCRIPTION_ID_1ano, true);
        principal.showDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertNotNull(AdsClass.getInstance().getAppOpenManager());
        launch(Play.class, prayerIntent()).onBackPressed();
        assertEquals(2, appOpenLogs("load"));
    }

    @Test
    public void subscriberGetsNoAppOpenManagerAndNoAd() {
        PlayBilling.setPaid(Config.SUBSCRIPTION_ID_6mes, true);
        launchPrincipal();
        waitForConfig();
        assertNull(AdsClass.getInstance().getAppOpenManager());

        launch(Play.class, prayerIntent()).onBackPressed();
        assertEquals(0, appOpenLogs("load"));
    }
}
