package com.melmedor.oracaoparaprotecaocontrainimigos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.melmedor.oracaoparaprotecaocontrainimigos.novos.Play;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.Config;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PlayBilling;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SubscriptionTest extends AppTest {

    @Test
    public void playsDailyLimitClosesPlayAndOpensTheOffer() {
        launchPrincipal();
        Play play = launch(Play.class, prayerIntent());
        new PrefManager(play).setPlayCount(10);
        play.findViewById(R.id.play1).performClick();

        AlertDialog limite = (AlertDialog) ShadowDialog.getLatestDialog();
        limite.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(play.isFinishing());
        AlertDialog oferta = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(limite, oferta);
        assertTrue(oferta.isShowing());
    }

    @Test
    public void offerListsThePlansAndOnlyAPaidPlanSubscribes() {
        Principal principal = launchPrincipal();
        PrefManager prefManager = new PrefManager(principal);

        ListAdapter planos = offer(principal).getAdapter();
        assertEquals(3, planos.getCount());
        assertEquals("Mensal - R$ 9,90", planos.getItem(0));
        assertEquals("Semestral - R$ 49,90", planos.getItem(1));
        assertEquals("Anual - R$ 89,90", planos.getItem(2));

        offer(principal).performItemClick(null, 1, 1);
        assertEquals("", prefManager.getString("SUBSCRIBED"));

        PlayBilling.setPaid(Config.SUBSCRIPTION_ID_6mes, true);
        offer(principal).performItemClick(null, 1, 1);
        assertEquals("TRUE", prefManager.getString("SUBSCRIBED"));

        launchPrincipal();
        assertEquals("TRUE", prefManager.getString("SUBSCRIBED"));

        PlayBilling.setPaid(Config.SUBSCRIPTION_ID_6mes, false);
        launchPrincipal();
        assertEquals("", prefManager.getString("SUBSCRIBED"));
    }

    private static ListView offer(Principal principal) {
        principal.showDialog();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }
}
