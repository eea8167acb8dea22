package com.melmedor.oracaoparaprotecaocontrainimigos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.melmedor.oracaoparaprotecaocontrainimigos.services.Config;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PlayBilling;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        AppOpenManager manager = AdsClass.getInstance().getAppOpenManager();
        if (manager != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        for (String plano : new String[]{Config.SUBSCRIPTION_ID_1mes, Config.SUBSCRIPTION_ID_6mes, Config.SUBSCRIPTION_ID_1ano}) {
            PlayBilling.setPaid(plano, false);
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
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

    protected static void waitForConfig() {
        waitFor(() -> !AdsClass.getAbertura().isEmpty());
    }
}
