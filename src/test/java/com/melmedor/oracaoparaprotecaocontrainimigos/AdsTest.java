package com.melmedor.oracaoparaprotecaocontrainimigos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melmedor.oracaoparaprotecaocontrainimigos.novos.Play;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.Config;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PlayBilling;

import org.junit.Test;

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
    public void appOpenAdShowsOnTheActivityThatComesToTheForeground() {
        waitFor(() -> AdsClass.getInstance().getAppOpenManager() != null);
        launchPrincipal();
        waitFor(() -> appOpenLogs("shown on Principal") == 1);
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
        launchPrincipal();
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
