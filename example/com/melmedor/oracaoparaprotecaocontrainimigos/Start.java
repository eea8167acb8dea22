package com.melmedor.oracaoparaprotecaocontrainimigos;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

/**
 * Starts the app in its host, Robolectric: the manifest's AdsClass, then Principal, with the web
 * API stand-in serving, and prints what the first page shows once the prayer list has loaded.
 * Run it with: mvn -q test -Dtest=Start
 */
public class Start extends AppTest {

    @Test
    public void run() {
        Principal principal = launchPrincipal();
        ViewPager pager = principal.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("[página] " + pager.getAdapter().getPageTitle(i));
        }
        RecyclerView lista = page(principal, 0).findViewById(R.id.card_recycler_view);
        waitFor(() -> lista.getAdapter() != null);
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            TextView nome = row(lista, i).findViewById(R.id.nome);
            System.out.println("[oração] " + nome.getText());
        }
    }
}
