/*
 * Shows one prayer passed in Intent extras: a custom action-bar title, a background image loaded
 * by Glide, the text, a share button and a toggle that streams the Sond audio through MediaPlayer.
 * onCreate first lets PrefManager reset the play count when due, loads a banner unless the user is
 * subscribed, and sends a view-count request through Volley. Plays are allowed while the stored
 * count is below 10 or SUBSCRIBED is "TRUE"; otherwise a dialog's only button closes the screen.
 * mPlayer is shared by the toggle, the completion listener and the lifecycle methods, which set it
 * to null after releasing it.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.novos;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.melmedor.oracaoparaprotecaocontrainimigos.AdsClass;
import com.melmedor.oracaoparaprotecaocontrainimigos.Principal;
import com.melmedor.oracaoparaprotecaocontrainimigos.R;
import com.melmedor.oracaoparaprotecaocontrainimigos.services.PrefManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class Play extends AppCompatActivity {
    TextView oracao;
    ToggleButton play1;
    Button share;
    private PrefManager prefManager;
    /**
     * Tag for the Volley error log in CountVisualizacao.
     */
    private static String TAG = "EntryActivity";
    /**
     * Prefix of the view-count request; CountVisualizacao appends the Id_oracao extra to it as is.
     */
    private String visualizacao = "https://api.example/app_santos/api/visualizacao_oracao.php?id=";


    public Play() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play);

        prefManager = new PrefManager(getApplicationContext());
        // Runs before any tap can read the count in the toggle listener below.
        prefManager.checkAndResetPlayCountIfNeeded();

        // A NullPointerException from checkSUBSCRIBED or loadBanner is printed, and the rest of
        // onCreate still runs.
        try {
            // An empty flag counts the same as "sim". The banner loads only when that holds and
            // the user is not subscribed.
            if ("sim".equals(AdsClass.banner) || "".equals(AdsClass.banner)) {
                if(!checkSUBSCRIBED()) {
                    loadBanner();

                }

            }

        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        // Runs on every onCreate, so each new instance of this screen sends one more view count.
        CountVisualizacao();
        // Defaults to true when the caller sets no such extra.
        boolean showUpButton = getIntent().getBooleanExtra("show_up_button", true);
        // habilita o botão UP
        if (getSupportActionBar() != null) {
            // Serves as the title; the font is loaded from the app's assets on each onCreate.
            TextView custom = new TextView(getApplicationContext());

            custom.setText(getIntent().getStringExtra("NomeOracao"));
            custom.setTextSize(22);
            custom.setGravity(Gravity.CENTER_HORIZONTAL);
            custom.setTextColor(Color.parseColor("#FFFFFF"));
            custom.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font.ttf"));


            // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the up flag has
            // to be set after this call, as the next line does; swapping the two would hide the up
            // arrow.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
            getSupportActionBar().setCustomView(custom);
        }


        RelativeLayout layout = findViewById(R.id.dd);
        String im = getIntent().getStringExtra("Image");
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL); // Habilita o cache em disco
        // A ViewTarget sets the loaded image as the layout's background rather than an ImageView
        // source; DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on
        // disk.
        Glide.with(this)
                .load(im)
                .apply(requestOptions)
                .into(new ViewTarget<RelativeLayout, Drawable>(layout) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });


        oracao = findViewById(R.id.oracao);
        // The text is shown as passed; a missing extra gives null, which TextView shows as empty.
        oracao.setText(getIntent().getStringExtra("Oracao"));
        oracao.setTextSize(26);
        oracao.setTextColor(Color.parseColor("#737373"));


        share = findViewById(R.id.nao);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text joins the prayer, the app name and a store page built from
                // getPackageName().
                intent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("Oracao") +"  "+ getString(R.string.app_name) +" https://play.google.com/store/apps/details?id=" + getPackageName() +" Envie para 5 amigos e grupos");
                startActivity(Intent.createChooser(intent,"Envie Para 5 amigos e grupos"));
            }
        });




        play1 = findViewById(R.id.play1);
        play1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // ToggleButton flips its state before calling the listener, so isChecked() is the
                // new state: true means the user just asked to play.
                if (play1.isChecked()) {

                    // Example: with a stored count of 9 the tap plays and the count becomes 10; at
                    // 10 the check 10 < 10 fails, so a non-subscriber's next tap opens the limit
                    // dialog.
                    if (checkSUBSCRIBED() || prefManager.getPlayCount() < 10) {
                        playAudio();
                        // Counted when playback is requested, before the source has prepared, so a
                        // stream that fails to load still uses one play.
                        prefManager.incrementPlayCount();
                        // Set on the player playAudio just created. On completion it releases and
                        // drops mPlayer and unchecks the toggle, so the next tap builds a fresh
                        // player.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer player) {
                                // Guarded in case another path has already released and cleared
                                // mPlayer.
                                if (mPlayer != null) {
                                    mPlayer.release();
                                    mPlayer = null;
                                    play1.setChecked(false);
                                }

                            }
                        });
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Play.this);

                        builder.setIcon(R.drawable.icon_app);
                        builder.setTitle("Você atingiu o limite diário de reproduções.");

                        // Add the buttons
                        builder.setMessage("Assine Já e Tenha Acesso Exclusivo!"+"❤");
                        // No listener here; a Button listener is attached after show() below.
                        builder.setPositiveButton("Tudo Bem!", null);

                        // Create the AlertDialog
                        final AlertDialog alertDialog = builder.create();
                        // Touches outside the dialog do not close it.
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();

                        // getButton returns the button only once show() has created the dialog's
                        // views, so this has to come after show().
                        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setAllCaps(false);
                        positiveButton.setTextColor(getResources().getColor(R.color.gren));

                        // Setting the Button's own listener replaces the dialog's handler, so
                        // dismiss() has to be called here explicitly.
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View dialogButtonView) {
                                alertDialog.dismiss();

                                play1.setChecked(false); // Defina o ToggleButton para desligado automaticamente
                                finish(); // Chame o método finish() para fechar a activity atual
                                // Relies on getmInstanceActivity() returning a live Principal; its
                                // dialog is requested after this screen is told to finish.
                                Principal.getmInstanceActivity().showDialog();



                            }
                        });
                    }
                } else {
                    // Toggle switched off: release the current player and drop the reference.
                    if (mPlayer != null) {
                        mPlayer.release();
                        mPlayer = null;
                    }
                }
            }
        });
    }
    /**
     * Builds its own PrefManager on each call and is true only for the exact, case-sensitive
     * string "TRUE".
     */
    public boolean checkSUBSCRIBED() {
        PrefManager prefManager = new PrefManager(getApplicationContext());

        String status = prefManager.getString("SUBSCRIBED");

        return status.equals("TRUE");
    }
    /**
     * Null whenever no player exists; set by playAudio and cleared by the release paths.
     */
    public MediaPlayer mPlayer = null;

    /**
     * Releases any earlier player before creating a new one, so a previous stream is not left
     * running.
     */
    private void playAudio() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            mPlayer.release();
            mPlayer = new MediaPlayer();
        }
        // Shows a waiting label until onPrepared switches it to the stop label.
        play1.setText("Aguarde...");
        play1.setAllCaps(false);

        try {
            // An IOException here is logged, and the button goes back to off.
            mPlayer.setDataSource(getIntent().getStringExtra("Sond"));
            // Returns at once; preparation of the streamed source finishes later and triggers
            // onPrepared.
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    play1.setText("Parar");
                    // Starts the player handed to the callback, which is the one just prepared.
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            play1.setChecked(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // adView is set only by loadBanner, so without a banner nothing here runs.
        if (adView != null) {
            adView.resume();
            adContainerView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releasing here stops the audio whenever the screen leaves the foreground.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (adView != null) {
            adView.pause();
            adContainerView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPlayer != null) {
            mPlayer.pause();
            mPlayer = null;
            play1.setChecked(false);
        }
        if (adView != null) {
            adView.destroy();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and back both call fetchAppOpenAd() on Principal's instance before closing.
        Principal.getmInstanceActivity().fetchAppOpenAd();
        finish();
        return true;
    }


    @Override
    public void onBackPressed() {
        // código a executar quando o botão voltar do dispositivo é clicado
        Principal.getmInstanceActivity().fetchAppOpenAd();
        finish();
    }

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    //Banner
    private void loadBanner() {
        // The callback is empty, and the ad load below does not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // Marks the listed device id as a test device for ad requests made after this.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Must be assigned before getAdSize, which reads its width.
        adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(AD_BANNER_ID);
        // Clears the container so it holds only this new AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        //Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Se adContainerView ainda não tiver largura, use a largura total do dispositivo.
        float adWidthPixels = adContainerView.getWidth() == 0 ? outMetrics.widthPixels : adContainerView.getWidth();
        int adWidth = (int) (adWidthPixels / density);

        // The ads library picks the height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Each call sends one GET, through the app's one RequestQueue, that counts a view for this
     * prayer.
     */
    private void CountVisualizacao() {
        // making fresh volley request and getting json
        RequestQueue queue = AdsClass.getInstance().getRequestQueue();
        // The response body is ignored and an error is only logged; with the retry policy below, a
        // request times out after 30000 ms and is retried once, and the 1.0 multiplier raises the
        // retry's timeout to 60000 ms.
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                visualizacao + getIntent().getStringExtra("Id_oracao"), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Defina o intervalo de espera (em milissegundos), o máximo de tentativas e o multiplicador de tempo para o tempo limite de espera.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));

        // Adicione a requisição à fila para processá-la
        queue.add(jsonReq);
    }

}
