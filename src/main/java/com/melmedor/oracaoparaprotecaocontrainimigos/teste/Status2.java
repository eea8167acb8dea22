/*
 * Shows images bundled in the app's assets in a two-column grid, with no network access. A fixed
 * array of asset URIs is turned by prepareData into a list of AndroidVersion objects, one per URI
 * and in array order. initViews hands that list to a DataAdapter on the RecyclerView. Everything
 * is built once, inside onCreateView, and the lifecycle overrides only pass through to Fragment.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.teste;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmedor.oracaoparaprotecaocontrainimigos.R;

import java.util.ArrayList;

/**
 * No constructor is declared, so the class has the implicit public no-argument constructor that
 * the Fragment framework uses when it recreates the fragment.
 */
public class Status2 extends Fragment {
    /**
     * Assigned in onCreateView before initViews runs, and initViews configures it straight away,
     * so that order must be kept.
     */
    RecyclerView recyclerView;

    private final String[] android_image_urls = {
            "file:///android_asset/1/1.webp",
            "file:///android_asset/1/2.webp",
            "file:///android_asset/1/3.webp",
            "file:///android_asset/1/4.webp",
            "file:///android_asset/1/5.webp",
            "file:///android_asset/1/6.webp",
            "file:///android_asset/1/7.webp",
            "file:///android_asset/1/8.webp",
            "file:///android_asset/1/9.webp",
            "file:///android_asset/1/10.webp",
            "file:///android_asset/1/11.webp",
            "file:///android_asset/1/12.webp",
            "file:///android_asset/1/13.webp",
            "file:///android_asset/1/14.webp",
            "file:///android_asset/1/15.webp",
            "file:///android_asset/1/16.webp",
            "file:///android_asset/1/17.webp",
            "file:///android_asset/1/18.webp",
            "file:///android_asset/1/19.webp",
            "file:///android_asset/1/20.webp",
            "file:///android_asset/1/21.webp",
            "file:///android_asset/1/22.webp",
            "file:///android_asset/1/23.webp",
            "file:///android_asset/1/24.webp",
            "file:///android_asset/1/25.webp",
            "file:///android_asset/1/26.webp",
            "file:///android_asset/1/27.webp",
            "file:///android_asset/1/28.webp",
            "file:///android_asset/1/29.webp",
            "file:///android_asset/1/30.webp",
            "file:///android_asset/2/1.webp",
            "file:///android_asset/2/2.webp",
            "file:///android_asset/2/3.webp",
            "file:///android_asset/2/4.webp",
            "file:///android_asset/2/5.webp",
            "file:///android_asset/2/6.webp",
            "file:///android_asset/2/7.webp",
            "file:///android_asset/2/8.webp",
            "file:///android_asset/2/9.webp",
            "file:///android_asset/2/10.webp",
            "file:///android_asset/2/11.webp",
            "file:///android_asset/2/12.webp",
            "file:///android_asset/2/13.webp",
            "file:///android_asset/2/14.webp",
            "file:///android_asset/2/15.webp",
            "file:///android_asset/2/16.webp",
            "file:///android_asset/2/17.webp",
            "file:///android_asset/2/18.webp",
            "file:///android_asset/2/19.webp",
            "file:///android_asset/2/20.webp",
            "file:///android_asset/2/21.webp",
            "file:///android_asset/2/22.webp",
            "file:///android_asset/2/23.webp",
            "file:///android_asset/2/24.webp",
            "file:///android_asset/2/25.webp",
            "file:///android_asset/2/26.webp",
            "file:///android_asset/2/27.webp",
            "file:///android_asset/2/28.webp",
            "file:///android_asset/2/29.webp",
            "file:///android_asset/2/30.webp",
            "file:///android_asset/3/1.webp",
            "file:///android_asset/3/2.webp",
            "file:///android_asset/3/3.webp",
            "file:///android_asset/3/4.webp",
            "file:///android_asset/3/5.webp",
            "file:///android_asset/3/6.webp",
            "file:///android_asset/3/7.webp",
            "file:///android_asset/3/8.webp",
            "file:///android_asset/3/9.webp",
            "file:///android_asset/3/10.webp",
            "file:///android_asset/3/11.webp",
            "file:///android_asset/3/12.webp",
            "file:///android_asset/3/13.webp",
            "file:///android_asset/3/14.webp",
            "file:///android_asset/3/15.webp",
            "file:///android_asset/3/16.webp",
            "file:///android_asset/3/17.webp",
            "file:///android_asset/3/18.webp",
            "file:///android_asset/3/19.webp",
            "file:///android_asset/3/20.webp",
            "file:///android_asset/3/21.webp",
            "file:///android_asset/3/22.webp",
            "file:///android_asset/3/23.webp",
            "file:///android_asset/3/24.webp",
            "file:///android_asset/3/25.webp",
            "file:///android_asset/3/26.webp",
            "file:///android_asset/3/27.webp",
            "file:///android_asset/3/28.webp",
            "file:///android_asset/3/29.webp",
            "file:///android_asset/3/30.webp",
            "file:///android_asset/4/1.webp",
            "file:///android_asset/4/2.webp",
            "file:///android_asset/4/3.webp",
            "file:///android_asset/4/4.webp",
            "file:///android_asset/4/5.webp",
            "file:///android_asset/4/6.webp",
            "file:///android_asset/4/7.webp",
            "file:///android_asset/4/8.webp",
            "file:///android_asset/4/9.webp",
            "file:///android_asset/4/10.webp",
            "file:///android_asset/4/11.webp",
            "file:///android_asset/4/12.webp",
            "file:///android_asset/4/13.webp",
            "file:///android_asset/4/14.webp",
            "file:///android_asset/4/15.webp",
            "file:///android_asset/4/16.webp",
            "file:///android_asset/4/17.webp",
            "file:///android_asset/4/18.webp",
            "file:///android_asset/4/19.webp",
            "file:///android_asset/4/20.webp",
            "file:///android_asset/4/21.webp",
            "file:///android_asset/4/22.webp",
            "file:///android_asset/4/23.webp",
            "file:///android_asset/4/24.webp",
            "file:///android_asset/4/25.webp",
            "file:///android_asset/4/26.webp",
            "file:///android_asset/4/27.webp",
            "file:///android_asset/4/28.webp",
            "file:///android_asset/4/29.webp",
            "file:///android_asset/4/30.webp",
            "file:///android_asset/5/1.webp",
            "file:///android_asset/5/2.webp",
            "file:///android_asset/5/3.webp",
            "file:///android_asset/5/4.webp",
            "file:///android_asset/5/5.webp",
            "file:///android_asset/5/6.webp",
            "file:///android_asset/5/7.webp",
            "file:///android_asset/5/8.webp",
            "file:///android_asset/5/9.webp",
            "file:///android_asset/5/10.webp",
            "file:///android_asset/5/11.webp",
            "file:///android_asset/5/12.webp",
            "file:///android_asset/5/13.webp",
            "file:///android_asset/5/14.webp",
            "file:///android_asset/5/15.webp",
            "file:///android_asset/5/16.webp",
            "file:///android_asset/5/17.webp",
            "file:///android_asset/5/18.webp",
            "file:///android_asset/5/19.webp",
            "file:///android_asset/5/20.webp",
            "file:///android_asset/5/21.webp",
            "file:///android_asset/5/22.webp",
            "file:///android_asset/5/23.webp",
            "file:///android_asset/5/24.webp",
            "file:///android_asset/5/25.webp",
            "file:///android_asset/5/26.webp",
            "file:///android_asset/5/27.webp",
            "file:///android_asset/5/28.webp",
            "file:///android_asset/5/29.webp",
            "file:///android_asset/5/30.webp",
            "file:///android_asset/6/1.webp",
            "file:///android_asset/6/2.webp",
            "file:///android_asset/6/3.webp",
            "file:///android_asset/6/4.webp",
            "file:///android_asset/6/5.webp",
            "file:///android_asset/6/6.webp",
            "file:///android_asset/6/7.webp",
            "file:///android_asset/6/8.webp",
            "file:///android_asset/6/9.webp",
            "file:///android_asset/6/10.webp",
            "file:///android_asset/6/11.webp",
            "file:///android_asset/6/12.webp",
            "file:///android_asset/6/13.webp",
            "file:///android_asset/6/14.webp",
            "file:///android_asset/6/15.webp",
            "file:///android_asset/6/16.webp",
            "file:///android_asset/6/17.webp",
            "file:///android_asset/6/18.webp",
            "file:///android_asset/6/19.webp",
            "file:///android_asset/6/20.webp",
            "file:///android_asset/6/21.webp",
            "file:///android_asset/6/22.webp",
            "file:///android_asset/6/23.webp",
            "file:///android_asset/6/24.webp",
            "file:///android_asset/6/25.webp",
            "file:///android_asset/6/26.webp",
            "file:///android_asset/6/27.webp",
            "file:///android_asset/6/28.webp",
            "file:///android_asset/6/29.webp",
            "file:///android_asset/6/30.webp",
            "file:///android_asset/7/1.webp",
            "file:///android_asset/7/2.webp",
            "file:///android_asset/7/3.webp",
            "file:///android_asset/7/4.webp",
            "file:///android_asset/7/5.webp",
            "file:///android_asset/7/6.webp",
            "file:///android_asset/7/7.webp",
            "file:///android_asset/7/8.webp",
            "file:///android_asset/7/9.webp",
            "file:///android_asset/7/10.webp",
            "file:///android_asset/7/11.webp",
            "file:///android_asset/7/12.webp",
            "file:///android_asset/7/13.webp",
            "file:///android_asset/7/14.webp",
            "file:///android_asset/7/15.webp",
            "file:///android_asset/7/16.webp",
            "file:///android_asset/7/17.webp",
            "file:///android_asset/7/18.webp",
            "file:///android_asset/7/19.webp",
            "file:///android_asset/7/20.webp",
            "file:///android_asset/7/21.webp",
            "file:///android_asset/7/22.webp",
            "file:///android_asset/7/23.webp",
            "file:///android_asset/7/24.webp",
            "file:///android_asset/7/25.webp",
            "file:///android_asset/7/26.webp",
            "file:///android_asset/7/27.webp",
            "file:///android_asset/7/28.webp",
            "file:///android_asset/7/29.webp",
            "file:///android_asset/7/30.webp",
            "file:///android_asset/8/1.webp",
            "file:///android_asset/8/2.webp",
            "file:///android_asset/8/3.webp",
            "file:///android_asset/8/4.webp",
            "file:///android_asset/8/5.webp",
            "file:///android_asset/8/6.webp",
            "file:///android_asset/8/7.webp",
            "file:///android_asset/8/8.webp",
            "file:///android_asset/8/9.webp",
            "file:///android_asset/8/10.webp",
            "file:///android_asset/8/11.webp",
            "file:///android_asset/8/12.webp",
            "file:///android_asset/8/13.webp",
            "file:///android_asset/8/14.webp",
            "file:///android_asset/8/15.webp",
            "file:///android_asset/8/16.webp",
            "file:///android_asset/8/17.webp",
            "file:///android_asset/8/18.webp",
            "file:///android_asset/8/19.webp",
            "file:///android_asset/8/20.webp",
            "file:///android_asset/8/21.webp",
            "file:///android_asset/8/22.webp",
            "file:///android_asset/8/23.webp",
            "file:///android_asset/8/24.webp",
            "file:///android_asset/8/25.webp",
            "file:///android_asset/8/26.webp",
            "file:///android_asset/8/27.webp",
            "file:///android_asset/8/28.webp",
            "file:///android_asset/8/29.webp",
            "file:///android_asset/8/30.webp",
            "file:///android_asset/9/1.webp",
            "file:///android_asset/9/2.webp",
            "file:///android_asset/9/3.webp",
            "file:///android_asset/9/4.webp",
            "file:///android_asset/9/5.webp",
            "file:///android_asset/9/6.webp",
            "file:///android_asset/9/7.webp",
            "file:///android_asset/9/8.webp",
            "file:///android_asset/9/9.webp",
            "file:///android_asset/9/10.webp",
            "file:///android_asset/9/11.webp",
            "file:///android_asset/9/12.webp",
            "file:///android_asset/9/13.webp",
            "file:///android_asset/9/14.webp",
            "file:///android_asset/9/15.webp",
            "file:///android_asset/9/16.webp",
            "file:///android_asset/9/17.webp",
            "file:///android_asset/9/18.webp",
            "file:///android_asset/9/19.webp",
            "file:///android_asset/9/20.webp",
            "file:///android_asset/9/21.webp",
            "file:///android_asset/9/22.webp",
            "file:///android_asset/9/23.webp",
            "file:///android_asset/9/24.webp",
            "file:///android_asset/9/25.webp",
            "file:///android_asset/9/26.webp",
            "file:///android_asset/9/27.webp",
            "file:///android_asset/9/28.webp",
            "file:///android_asset/9/29.webp",
            "file:///android_asset/9/30.webp",
            "file:///android_asset/10/1.webp",
            "file:///android_asset/10/2.webp",
            "file:///android_asset/10/3.webp",
            "file:///android_asset/10/4.webp",
            "file:///android_asset/10/5.webp",
            "file:///android_asset/10/6.webp",
            "file:///android_asset/10/7.webp",
            "file:///android_asset/10/8.webp",
            "file:///android_asset/10/9.webp",
            "file:///android_asset/10/10.webp",
            "file:///android_asset/10/11.webp",
            "file:///android_asset/10/12.webp",
            "file:///android_asset/10/13.webp",
            "file:///android_asset/10/14.webp",
            "file:///android_asset/10/15.webp",
            "file:///android_asset/10/16.webp",
            "file:///android_asset/10/17.webp",
            "file:///android_asset/10/18.webp",
            "file:///android_asset/10/19.webp",
            "file:///android_asset/10/20.webp",
            "file:///android_asset/10/21.webp",
            "file:///android_asset/10/22.webp",
            "file:///android_asset/10/23.webp",
            "file:///android_asset/10/24.webp",
            "file:///android_asset/10/25.webp",
            "file:///android_asset/10/26.webp",
            "file:///android_asset/10/27.webp",
            "file:///android_asset/10/28.webp",
            "file:///android_asset/10/29.webp",
            "file:///android_asset/10/30.webp",
    };
    /**
     * Builds the whole screen at once: it inflates the layout, finds the grid and fills it, so
     * each time the view is created the grid starts from the same full list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself; attaching it here as well would give the view two parents.
        View view = inflater.inflate(R.layout.lista, container, false);

        // Must come before initViews, which calls methods on recyclerView immediately; in the
        // other order the field would still be null and initViews would throw a
        // NullPointerException.
        recyclerView = view.findViewById(R.id.card_recycler_view);

        // Runs only after the view is inflated and the RecyclerView is found, so every setup step
        // below works on views that exist.
        initViews();

        // The returned view is the one holding the configured grid, and the framework shows it as
        // this fragment's content.
        return view;
    }

    /**
     * Sets up the grid in a fixed order: it sizes the RecyclerView, sets the layout manager,
     * builds the data and then sets the adapter. Nothing here is repeated later, so the grid keeps
     * this one adapter and list until the view is recreated.
     */
    private void initViews() {
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size, so it can skip a full relayout of itself when items change; the
        // list here is built once and left unchanged.
        recyclerView.setHasFixedSize(true);
        // Two columns: the 300 entries fill 150 rows, with index 2k on the left and 2k + 1 on the
        // right of row k, so index 30 (2/1.webp) starts row 15 on the left. getActivity() is
        // non-null here because the fragment is attached while onCreateView runs, and its
        // application context is what the manager and adapter receive.
        GridLayoutManager manager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        recyclerView.setLayoutManager(manager);
        // prepareData builds a new list on each call, so each view creation gets its own set of
        // items, and changing one list does not affect another.
        ArrayList<AndroidVersion> androidVersions = prepareData();
        // The adapter gets the application context and the list from prepareData; this class does
        // not change the list afterwards, so no notify call is needed.
        DataAdapter adapter = new DataAdapter(getActivity().getApplicationContext(), androidVersions);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Wraps each URI in an AndroidVersion that has only its image URL set. The result has exactly
     * android_image_urls.length items, 300 here, in the same order, so list index i holds array
     * index i; for example, list item 31 carries 2/2.webp. With an empty array the loop does not
     * run and an empty list is returned.
     */
    private ArrayList<AndroidVersion> prepareData() {

        ArrayList<AndroidVersion> android_version = new ArrayList<>();
        for (int i = 0; i < android_image_urls.length; i++) {
            // A new object is made for each entry, so no two list items share an instance.
            AndroidVersion androidVersion = new AndroidVersion();
            androidVersion.setAndroid_image_url(android_image_urls[i]);
            android_version.add(androidVersion);
        }
        return android_version;
    }

    /**
     * Only calls the Fragment implementation and adds no cleanup of its own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only calls the Fragment implementation; the grid is not rebuilt on resume, so the same items
     * stay on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only calls the Fragment implementation and stops or saves nothing of its own.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
