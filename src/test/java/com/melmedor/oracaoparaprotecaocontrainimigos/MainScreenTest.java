package com.melmedor.oracaoparaprotecaocontrainimigos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melmedor.oracaoparaprotecaocontrainimigos.novos.Favoritas;
import com.melmedor.oracaoparaprotecaocontrainimigos.novos.TodasOracoes;
import com.melmedor.oracaoparaprotecaocontrainimigos.status.Status;
import com.melmedor.oracaoparaprotecaocontrainimigos.teste.Status2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends AppTest {

    @Test
    public void startsFromTheManifestWithFourPages() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdsClass);
        Principal principal = launchPrincipal();
        assertSame(principal, Principal.getmInstanceActivity());

        ViewPager pager = principal.findViewById(R.id.pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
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
        assertEquals(300, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        principal.getAssets().open("10/30.webp").close();
    }
}
