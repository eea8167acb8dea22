package com.melmedor.oracaoparaprotecaocontrainimigos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melmedor.oracaoparaprotecaocontrainimigos.novos.Oracoes_GetDataAdapter;
import com.melmedor.oracaoparaprotecaocontrainimigos.novos.Play;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.Config;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PlayBilling;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PrefManager;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PrayersTest extends AppTest {

    @Test
    public void listsTheServedPrayersInOrderAndOpensPlay() {
        Principal principal = launchPrincipal();
        RecyclerView lista = prayerList(principal);
        assertEquals(6, lista.getAdapter().getItemCount());
        assertEquals("Oração de Proteção", nome(row(lista, 0)));
        assertEquals("Salmo 35", nome(row(lista, 5)));

        row(lista, 2).performClick();
        assertPlayFor3(shadowOf(principal).getNextStartedActivity());

        ignoresTapsWhileALayoutIsPending(principal, lista);
        assertFalse(Hawk.contains("favoriteItems"));
    }

    @Test
    public void starAddsThenRemovesAFavourite() {
        Principal principal = launchPrincipal();
        RecyclerView lista = prayerList(principal);
        PrefManager prefManager = new PrefManager(principal);

        star(lista, 1).performClick();
        List<Oracoes_GetDataAdapter> favoritas = Hawk.get("favoriteItems");
        assertEquals(1, favoritas.size());
        assertEquals("Oração contra Inimigos", favoritas.get(0).getnome());
        assertEquals(1, prefManager.getFavoritesCount());
        assertEquals(R.drawable.ic_favorite_black, shadowOf(star(lista, 1).getDrawable()).getCreatedFromResId());

        star(lista, 1).performClick();
        assertEquals(0, Hawk.<List<?>>get("favoriteItems").size());
        assertEquals(0, prefManager.getFavoritesCount());
        assertEquals(R.drawable.ic_favorite_border, shadowOf(star(lista, 1).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nonSubscriberStopsAtFiveFavouritesAndIsOfferedASubscription() {
        Principal principal = launchPrincipal();
        RecyclerView lista = prayerList(principal);
        for (int i = 0; i < 6; i++) {
            star(lista, i).performClick();
        }
        assertEquals(5, Hawk.<List<?>>get("favoriteItems").size());
        assertEquals(5, new PrefManager(principal).getFavoritesCount());

        AlertDialog limite = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(limite.isShowing());
        limite.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog oferta = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(oferta.isShowing());
        assertEquals(3, oferta.getListView().getAdapter().getCount());

        // At the limit, a stored favourite is still removed, with no new dialog.
        star(lista, 0).performClick();
        assertSame(oferta, ShadowDialog.getLatestDialog());
        assertEquals(4, Hawk.<List<?>>get("favoriteItems").size());
        assertEquals(4, new PrefManager(principal).getFavoritesCount());
    }

    @Test
    public void subscriberHasNoFavouriteLimit() {
        PlayBilling.setPaid(Config.SUBSCRIPTION_ID_1mes, true);
        RecyclerView lista = prayerList(launchPrincipal());
        for (int i = 0; i < 6; i++) {
            star(lista, i).performClick();
        }
        assertEquals(6, Hawk.<List<?>>get("favoriteItems").size());
    }

    @Test
    public void favouritesPageListsRemovesAndOpensFavourites() {
        Principal principal = launchPrincipal();
        View pagina = page(principal, 1);
        assertEquals(View.VISIBLE, pagina.findViewById(R.id.text_favorito).getVisibility());
        assertEquals(View.VISIBLE, pagina.findViewById(R.id.animation_view).getVisibility());

        RecyclerView lista = prayerList(principal);
        star(lista, 2).performClick();
        star(lista, 4).performClick();
        page(principal, 1);
        RecyclerView favoritas = pagina.findViewById(R.id.recyclerViewFavorites);
        assertEquals(2, favoritas.getAdapter().getItemCount());
        assertEquals(View.GONE, pagina.findViewById(R.id.text_favorito).getVisibility());

        star(favoritas, 1).performClick();
        assertEquals(1, favoritas.getAdapter().getItemCount());
        assertEquals(1, Hawk.<List<?>>get("favoriteItems").size());
        assertEquals(1, new PrefManager(principal).getFavoritesCount());

        ignoresTapsWhileALayoutIsPending(principal, favoritas);
        assertEquals(1, Hawk.<List<?>>get("favoriteItems").size());
        row(favoritas, 0).performClick();
        assertPlayFor3(shadowOf(principal).getNextStartedActivity());

        // Back on the list, the removed favourite's star is plain, and one tap adds it back.
        page(principal, 0);
        assertEquals(R.drawable.ic_favorite_border, shadowOf(star(lista, 4).getDrawable()).getCreatedFromResId());
        star(lista, 4).performClick();
        assertEquals(2, Hawk.<List<?>>get("favoriteItems").size());
    }

    /** Taps a row and its star after a change, before the list is laid out again. */
    private static void ignoresTapsWhileALayoutIsPending(Principal principal, RecyclerView list) {
        View pendente = row(list, 0);
        list.getAdapter().notifyDataSetChanged();
        pendente.performClick();
        pendente.findViewById(R.id.favoriteButton).performClick();
        assertNull(shadowOf(principal).getNextStartedActivity());
    }

    private static ImageView star(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.favoriteButton);
    }

    private static String nome(View row) {
        return ((TextView) row.findViewById(R.id.nome)).getText().toString();
    }

    private static void assertPlayFor3(Intent intent) {
        assertEquals(Play.class.getName(), intent.getComponent().getClassName());
        assertEquals("Salmo 91", intent.getStringExtra("NomeOracao"));
        assertEquals("3", intent.getStringExtra("Id_oracao"));
        assertEquals("https://api.example/audio/3.mp3", intent.getStringExtra("Sond"));
        assertEquals("https://api.example/placeholder.png", intent.getStringExtra("Image"));
        assertTrue(intent.getStringExtra("Oracao").startsWith("Aquele que habita"));
    }
}
