package com.melmedor.oracaoparaprotecaocontrainimigos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melmedor.oracaoparaprotecaocontrainimigos.novos.Play;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.melmedor.oracaoparaprotecaocontrainimigos.services.Config;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PlayBilling;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Does the host's part for each test: the web API stand-in, the lifecycle-process provider that
 * Robolectric does not create, a fresh process's config, and closing every activity afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        // Started here, not before the class, so that its TLS comes from Robolectric's provider.
        ApiServer.start();
        AdsClass.abertura = AdsClass.banner = AdsClass.duplo = AdsClass.versao = "";
        AdsClass.titlo = AdsClass.mensagem = AdsClass.novo_link = "";
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.melmedor.oracaoparaprotecaocontrainimigos.lifecycle-process");
    }

    @After
    public void closeAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).close();
        }
        // Let this run's config answer land now, so that it sets up no ads in a later test.
        waitFor(() -> ShadowLog.getLogsForTag("Scriptt").stream()
                .anyMatch(l -> l.msg.equals("response") || l.msg.equals("error")));
        AppOpenManager manager = AdsClass.getInstance().getAppOpenManager();
        if (manager != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
        }
        idleFor(Duration.ofMillis(800));
        for (String plano : new String[]{Config.SUBSCRIPTION_ID_1mes, Config.SUBSCRIPTION_ID_6mes, Config.SUBSCRIPTION_ID_1ano}) {
            PlayBilling.setPaid(plano, false);
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** Launches the activity and answers its controller, for a test that moves its lifecycle. */
    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    protected Principal launchPrincipal() {
        return launch(Principal.class, null);
    }

    /** Brings Principal's page into view and answers the page's view once it is built. */
    protected View page(Principal principal, int position) {
        ViewPager pager = principal.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** The prayer list on Principal's first page, once the prayers API has answered. */
    protected RecyclerView prayerList(Principal principal) {
        RecyclerView lista = page(principal, 0).findViewById(R.id.card_recycler_view);
        waitFor(() -> lista.getAdapter() != null);
        return lista;
    }

    /** The row at this position, laid out so that its views can be read and tapped. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The extras the list adapters send for the first served prayer. */
    protected static Intent prayerIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), Play.class)
                .putExtra("Oracao", "Senhor, guarda-me de todo mal e de todo inimigo. Amém.")
                .putExtra("Image", "https://api.example/placeholder.png")
                .putExtra("Sond", "https://api.example/audio/1.mp3")
                .putExtra("NomeOracao", "Oração de Proteção")
                .putExtra("Id_oracao", "1");
    }

    /** How many of the ads stand-in's app-open log lines start with this text. */
    protected static long appOpenLogs(String start) {
        return ShadowLog.getLogsForTag("AppOpenAd").stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /** Runs the main looper until the condition holds, as answers from the network land. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Moves the main looper's clock, running what falls due on the way. */
    protected static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected static void waitForConfig() {
        waitFor(() -> !AdsClass.getAbertura().isEmpty());
    }
}
