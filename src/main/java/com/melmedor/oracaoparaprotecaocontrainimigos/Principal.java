package com.melmedor.oracaoparaprotecaocontrainimigos;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melmedor.oracaoparaprotecaocontrainimigos.novos.Favoritas;
import com.melmedor.oracaoparaprotecaocontrainimigos.novos.TodasOracoes;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.Billing;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.CallBackBilling;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.CallBackCheck;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.CallBackPrice;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.Config;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PlayBilling;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PrefManager;
import com.melmedor.oracaoparaprotecaocontrainimigos.status.Status;
import com.melmedor.oracaoparaprotecaocontrainimigos.teste.Status2;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * The launcher: the prayer list, favourites and both image grids as pages, and the subscription
 * offer.
 */
@SuppressWarnings("deprecation")
public class Principal extends AppCompatActivity {

    private static Principal mInstanceActivity;
    private PrefManager prefManager;

    private final Fragment[] paginas = {new TodasOracoes(), new Favoritas(), new Status(), new Status2()};
    private final String[] titulos = {"Orações", "Favoritas", "Status", "Imagens"};

    public static Principal getmInstanceActivity() {
        return mInstanceActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstanceActivity = this;
        prefManager = new PrefManager(getApplicationContext());

        // The stored status follows the store's answer, so a lapsed subscription brings ads and
        // limits back.
        PlayBilling.check(new CallBackCheck() {
            @Override
            public void onPurchase() {
                prefManager.setString("SUBSCRIBED", "TRUE");
            }

            @Override
            public void onNotPurchase() {
                prefManager.remove("SUBSCRIBED");
            }
        });

        // Favoritas reads Hawk as soon as its view is built, before any adapter initialises it.
        Hawk.init(this).build();

        setContentView(R.layout.activity_principal);
        ViewPager viewPager = findViewById(R.id.pager);
        // Without a behaviour argument the pager calls setUserVisibleHint, which refreshes Favoritas.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return paginas[position];
            }

            @Override
            public int getCount() {
                return paginas.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titulos[position];
            }
        });
    }

    /**
     * Called when Play is left: asks a non-subscriber for a new app-open ad under the same rule as
     * abertura and banner.
     */
    public void fetchAppOpenAd() {
        if ("sim".equals(AdsClass.getDuplo()) || "".equals(AdsClass.getDuplo())) {
            AppOpenManager appOpenManager = AdsClass.getInstance().getAppOpenManager();
            // The manager made at the start stays after a purchase; its check is true for a
            // non-subscriber.
            if (appOpenManager != null && appOpenManager.checkSUBSCRIBED()) {
                appOpenManager.fetchAd();
            }
        }
    }

    /**
     * The subscription offer: the three plans with their prices; choosing one buys it.
     */
    public void showDialog() {
        PlayBilling.getPrices(new CallBackPrice() {
            @Override
            public void onPrice(List<Billing> list) {
                String[] planos = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    String id = list.get(i).getProductId();
                    String nome = id.equals(Config.SUBSCRIPTION_ID_1mes) ? "Mensal"
                            : id.equals(Config.SUBSCRIPTION_ID_6mes) ? "Semestral" : "Anual";
                    planos[i] = nome + " - " + list.get(i).getPrice();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(Principal.this);
                builder.setIcon(R.drawable.icon_app);
                builder.setTitle("Assine Já e Tenha Acesso Exclusivo!\u2764");
                builder.setItems(planos, (dialog, which) -> comprar(list.get(which).getProductId()));
                builder.setNegativeButton("Agora não", null);
                builder.create().show();
            }

            @Override
            public void onNotLogin() {
                Toast.makeText(Principal.this, "Entre na sua conta da Play Store.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void comprar(String productId) {
        PlayBilling.purchase(productId, new CallBackBilling() {
            @Override
            public void onPurchase() {
                prefManager.setString("SUBSCRIBED", "TRUE");
                Toast.makeText(Principal.this, "Assinatura ativada. Obrigado!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNotPurchase() {
                Toast.makeText(Principal.this, "A assinatura não foi concluída.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNotLogin() {
                Toast.makeText(Principal.this, "Entre na sua conta da Play Store.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
