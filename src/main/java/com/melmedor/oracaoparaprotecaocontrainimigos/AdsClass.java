/*
 * Application subclass that, at launch, initializes Fresco, records itself as the shared instance
 * and fetches a JSON array of remote settings for this package through its Volley queue. Each
 * element's fields are copied into static strings that other classes read directly or through the
 * static getters; they stay "" until a response arrives. Both the success path and the error path
 * then call initializeAppOpenManager, which starts the Mobile Ads SDK once per launch and creates
 * the AppOpenManager for users whose subscription value is not "TRUE".
 */
package com.melmedor.oracaoparaprotecaocontrainimigos;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PrefManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsClass extends Application {

    /**
     * Static so that AppOpenManager and screens can read them without the instance;
     * AppOpenManager.onStart allows its ad when abertura is "sim" or still "", so a failed or
     * pending fetch does not block it.
     */
    public static String abertura = "";
    public static String banner = "";
    public static String duplo = "";


    public static String versao = "";
    private RequestQueue requestQueue;
    public static String titlo = "";
    public static String mensagem = "";
    public static String novo_link = "";
    private static final String DEFAULT_STRING_VALUE = "";
    private AppOpenManager appOpenManager;
    private Handler handler = new Handler(Looper.getMainLooper());
    private int responseCount = 0;
    private int expectedResponses = 2; // Altere isso conforme necessário
    /**
     * Set in onCreate; getInstance returns null until the application object has been created.
     */
    private static AdsClass instance;


    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
        // The ad SDK starts anew with each launch, so its stored flag does too.
        getSharedPreferences("ads_prefs", Context.MODE_PRIVATE).edit().putBoolean("ads_initialized", false).apply();
        try {
            // A delay of 0 still queues the runnable on the main looper, so the request is built
            // and queued only after onCreate returns.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The package name tells the service which app's settings to return.
                    String url = "https://config-api.example/api/api_aplicativos2_config.php?app=" + getPackageName();

                    JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                            new Response.Listener<JSONArray>() {
                                @Override
                                public void onResponse(JSONArray response) {
                                    processResponse(response);
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            processErrorResponse(error);
                        }
                    });

                    // Adicione a requisição à fila do Volley
                    requestQueue.add(jsonArrayRequest);
                }
            }, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every element overwrites the same statics, so with an array of two objects they end up
     * holding the second one's values. An empty array leaves them at "" and creates no
     * AppOpenManager. A JSONException stops the loop, but finally still counts the callback.
     */
    private synchronized void processResponse(JSONArray response) {
        // Processar a resposta aqui

        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.getJSONObject(i);
                // optString returns the given default "" for a missing key instead of throwing.
                abertura = jsonObject.optString("abertura", DEFAULT_STRING_VALUE);
                banner = jsonObject.optString("banner", DEFAULT_STRING_VALUE);
                duplo = jsonObject.optString("duplo", DEFAULT_STRING_VALUE);
                versao = jsonObject.optString("versao", DEFAULT_STRING_VALUE);
                titlo = jsonObject.optString("titlo", DEFAULT_STRING_VALUE);
                mensagem = jsonObject.optString("mensagem", DEFAULT_STRING_VALUE);
                novo_link = jsonObject.optString("novo_link", DEFAULT_STRING_VALUE);
                Log.i("Scriptt", "response");
                initializeAppOpenManager();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            checkAndCloseAdsClass();
        }
    }

    /**
     * No settings arrive here, so the statics keep "" and ads are still started with those empty
     * defaults.
     */
    private synchronized void processErrorResponse(VolleyError error) {

        // Processar o erro aqui
        Log.i("Scriptt", "error");

        initializeAppOpenManager();
        checkAndCloseAdsClass();
    }

    private synchronized void initializeAppOpenManager() {
        try {
            UserManager userManager = (UserManager) getSystemService(Context.USER_SERVICE);

            SharedPreferences sp = getSharedPreferences("ads_prefs", Context.MODE_PRIVATE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // isUserUnlocked holds back the SDK start until the user has unlocked the device
                // after boot. The flag, reset to false in onCreate and set to true in the
                // completion callback, keeps a second call in the same launch from starting the
                // SDK again. Below API 24, the SDK is not started here.
                if (userManager.isUserUnlocked() && !sp.getBoolean("ads_initialized", false)) {
                    MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                            sp.edit().putBoolean("ads_initialized", true).apply();
                        }
                    });
                } else {
                    sp.edit().putBoolean("ads_initialized", false).apply();
                }
            }

            // checkSUBSCRIBED returns true for non-subscribers, so only they get an
            // AppOpenManager, which registers itself for activity and process lifecycle events.
            if (checkSUBSCRIBED()) {
                appOpenManager = new AppOpenManager(this);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public boolean checkSUBSCRIBED() {
        PrefManager prefManager = new PrefManager(getApplicationContext());
        // True for any stored value other than the exact string "TRUE".
        return !prefManager.getString("SUBSCRIBED").equals("TRUE");
    }

    private synchronized void checkAndCloseAdsClass() {
        // Each success or error callback adds one; closeAdsClass runs only when the count equals
        // expectedResponses exactly.
        responseCount++;
        if (responseCount == expectedResponses) {
            closeAdsClass();
        }
    }

    private synchronized void closeAdsClass() {
    }

    /** The app's one Volley queue, started in onCreate and shared by every screen. */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Null until initializeAppOpenManager has created one, and it stays null for subscribers.
     */
    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    public static  AdsClass getInstance(){
        return instance;
    }


    public static String getDuplo() {

        return duplo;
    }


    public static String getAbertura() {
        return abertura;
    }


    public static String getBanner() {
        return banner;
    }


    public static String getVersao() {
        return versao;
    }


    public static String getTitlo() {
        return titlo;
    }


    public static String getMensagem() {
        return mensagem;
    }

    public static String getNovoLink() {
        return novo_link;
    }


}
