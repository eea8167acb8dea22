/*
 * Checks Principal's pages. Principal must start from the manifest application with four pages in
 * a fixed order. The bundled image grid must fill at once. The status grid must recover through
 * pull-to-refresh from a failed first load. Pages are reached through AppTest's page helper, which
 * waits for the fragment's view.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.melmedor.oracaoparaprotecaocontrainimigos.novos.Favoritas;
import com.melmedor.oracaoparaprotecaocontrainimigos.novos.TodasOracoes;
import com.melmedor.oracaoparaprotecaocontrainimigos.status.Status;
import com.melmedor.oracaoparaprotecaocontrainimigos.teste.Status2;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import apistub.ApiServer;

public class MainScreenTest extends AppTest {

    @Test
    public void startsFromTheManifestWithFourPages() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdsClass);
        Principal principal = launchPrincipal();
        // The static instance is set in onCreate.
        assertSame(principal, Principal.getmInstanceActivity());

        ViewPager pager = principal.findViewById(R.id.pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // The count and order follow Principal's paginas array, and titles come from titulos at
        // the same index.
        assertEquals(4, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof TodasOracoes);
        assertTrue(adapter.getItem(1) instanceof Favoritas);
        assertTrue(adapter.getItem(2) instanceof Status);
        assertTrue(adapter.getItem(3) instanceof Status2);
        assertEquals("Favoritas", adapter.getPageTitle(1));
    }

    @Test
    public void bundledImagesFillATwoColumnGrid() throws Exception {
        Principal principal = launchPrincipal();
        RecyclerView grid = page(principal, 3).findViewById(R.id.card_recycler_view);
        // The image grid needs no network, so its 300 entries are there as soon as the view is
        // built.
        assertEquals(300, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Opening an asset that is not bundled throws, which fails the test.
        principal.getAssets().open("10/30.webp").close();
    }

    @Test
    public void statusGridShowsEachServedEntryAndPullReloads() throws Exception {
        // The first load fails: the spinner stops with no grid, and a pull then loads it.
        ApiServer.stop();
        Principal principal = launchPrincipal();
        View pagina = page(principal, 2);
        SwipeRefreshLayout swipe = pagina.findViewById(R.id.swipe_refresh_layout);
        RecyclerView grade = pagina.findViewById(R.id.recyclerView1);
        // With the server stopped, the first load fails and stops the spinner without setting a
        // grid adapter.
        waitFor(() -> !swipe.isRefreshing());
        ApiServer.start();
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // reads it to start a reload without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(swipe.isRefreshing());
        waitFor(() -> grade.getAdapter() != null);
        // Four entries are served, one grid cell each.
        assertEquals(4, grade.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grade.getLayoutManager()).getSpanCount());
        assertFalse(swipe.isRefreshing());

        // An empty answer stops the spinner too.
        swipe.setRefreshing(true);
        ((Status) principal.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Status).findFirst().get()).JSON_PARSE_DATA_AFTER_WEBCALL(new JSONArray());
        assertFalse(swipe.isRefreshing());
    }
}
