/*
 * Checks the prayer screen Play, opened with AppTest's prayerIntent. It covers the title and text,
 * sharing through a chooser, the banner that only non-subscribers get, the view count kept by the
 * prayers API, and audio playback limited to ten plays a day. Audio runs on Robolectric's
 * ShadowMediaPlayer, which must know the source before it can prepare it.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.melmedor.oracaoparaprotecaocontrainimigos.novos.Play;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.Config;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PlayBilling;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PrefManager;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PlayTest extends AppTest {

    /**
     * The same URL as the "Sond" extra in prayerIntent, so the media info registered for it
     * matches what Play loads.
     */
    private static final String SOND = "https://api.example/audio/1.mp3";

    @Test
    public void showsThePrayerSharesItAndShowsABannerToNonSubscribers() {
        Play play = launch(Play.class, prayerIntent());

        TextView titulo = (TextView) play.getSupportActionBar().getCustomView();
        assertEquals("Oração de Proteção", titulo.getText().toString());
        assertEquals("Senhor, guarda-me de todo mal e de todo inimigo. Amém.",
                ((TextView) play.findViewById(R.id.oracao)).getText().toString());

        // The share button wraps an ACTION_SEND carrying the prayer text inside an ACTION_CHOOSER.
        play.findViewById(R.id.nao).performClick();
        Intent chooser = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Senhor, guarda-me de todo mal"));

        FrameLayout banner = play.findViewById(R.id.ad_view_container);
        // No plan is marked paid here, so the container holds an AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void subscriberGetsNoBanner() {
        PlayBilling.setPaid(Config.SUBSCRIPTION_ID_1ano, true);
        // Principal is launched first so that its PlayBilling.check stores SUBSCRIBED before Play
        // reads it.
        launchPrincipal();
        Play play = launch(Play.class, prayerIntent());
        assertEquals(0, ((FrameLayout) play.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void openingAPrayerCountsOneView() throws Exception {
        int antes = servedViews("1");
        launch(Play.class, prayerIntent());
        waitFor(() -> servedViews("1") == antes + 1);
        // The looper is run once more to show the count rose by exactly one and not by two.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(antes + 1, servedViews("1"));
    }

    @Test
    public void playsTheAudioTenTimesADayForNonSubscribers() {
        // MediaInfo takes the duration, 60 seconds, and the preparation delay, zero.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SOND), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Play play = launch(Play.class, prayerIntent());
        ToggleButton toggle = play.findViewById(R.id.play1);

        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.mPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(SOND), shadowOf(play.mPlayer).getDataSource());
        PrefManager prefManager = new PrefManager(play);
        assertEquals(1, prefManager.getPlayCount());

        // Off, then on, then off again before the looper runs, so the second start is still
        // preparing when it is stopped.
        toggle.performClick();
        // Switched off while it still prepares, the player is let go and nothing plays.
        toggle.performClick();
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(play.mPlayer);
        // At ten plays the next tap shows the limit dialog and does not raise the count.
        prefManager.setPlayCount(10);
        toggle.performClick();
        AlertDialog limite = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(limite.isShowing());
        assertEquals(10, prefManager.getPlayCount());

        // A new day starts the count again.
        prefManager.setLastPlayDate("2000-01-01");
        // With the last play date set to an earlier day, a new Play resets the count to 0 when it
        // is created.
        Play amanha = launch(Play.class, prayerIntent());
        assertEquals(0, prefManager.getPlayCount());
        ((ToggleButton) amanha.findViewById(R.id.play1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(amanha.mPlayer.isPlaying());
        // The first screen's player, if it still exists, is not playing.
        assertFalse(play.mPlayer != null && play.mPlayer.isPlaying());
    }

    /**
     * Fetches the same URL TodasOracoes uses and reads "visualizacao" as an int for the matching
     * id. For example, id "1" with "7" answers 7. It throws AssertionError when the fetch or parse
     * fails or no entry has that id.
     */
    private static int servedViews(String id) {
        try (InputStream in = new URL("https://api.example/app_santos/api/api_oracoes.php").openStream()) {
            JSONArray oracoes = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < oracoes.length(); i++) {
                if (oracoes.getJSONObject(i).getString("id").equals(id)) {
                    return Integer.parseInt(oracoes.getJSONObject(i).getString("visualizacao"));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no prayer " + id);
    }
}
