/*
 * Keeps small app state in the status_app SharedPreferences file: arbitrary strings, a favorites
 * counter and a daily play counter. Every setter writes through the one editor made in the
 * constructor and commits at once, so the value is saved before the call returns. The play counter
 * is tied to a stored day string, and checkAndResetPlayCountIfNeeded zeroes it when the day
 * changes, so it belongs before reading or incrementing the count.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.services;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrefManager {

    private static final String FAVORITES_COUNT = "favorites_count";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "status_app";

    private static final String PLAY_COUNT = "play_count";
    private static final String LAST_PLAY_DATE = "last_play_date";

    public PrefManager (Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // This single editor is shared by every setter below.
        editor = pref.edit();
    }

    public void setString(String key, String value){
        editor.putString(key,value);
        editor.commit();
    }

    public void remove(String key){
        if(pref.contains(key)){
            editor.remove(key);
            editor.commit();
        }
    }

    public String getString(String key){
        if(pref.contains(key)){
            return pref.getString(key,null);
        }
        // A missing key gives an empty string, never null.
        return "";
    }


    // Método para obter a contagem de favoritos
    public int getFavoritesCount() {
        return pref.getInt(FAVORITES_COUNT, 0); // O valor padrão é 0 se não estiver definido
    }

    public void setFavoritesCount(int count) {
        editor.putInt(FAVORITES_COUNT, count);
        editor.commit();
    }

    // Método para incrementar a contagem de favoritos
    public void incrementFavoritesCount() {
        int count = getFavoritesCount();
        setFavoritesCount(count + 1);
    }

    // Método para decrementar a contagem de favoritos
    public void decrementFavoritesCount() {
        int count = getFavoritesCount();
        // This method never takes the count below zero: 0 stays 0.
        if (count > 0) {
            setFavoritesCount(count - 1);
        }

    }

    public void setPlayCount(int count) {
        editor.putInt(PLAY_COUNT, count);
        editor.commit();
    }

    public int getPlayCount() {
        return pref.getInt(PLAY_COUNT, 0);
    }

    public void incrementPlayCount() {
        int currentCount = getPlayCount();
        setPlayCount(currentCount + 1);
    }

    public void resetPlayCount() {
        setPlayCount(0);
    }

    public void setLastPlayDate(String date) {
        editor.putString(LAST_PLAY_DATE, date);
        editor.commit();
    }

    public String getLastPlayDate() {
        // The empty default makes the first check always differ and reset.
        return pref.getString(LAST_PLAY_DATE, "");
    }

    public void checkAndResetPlayCountIfNeeded() {
        String lastPlayDate = getLastPlayDate();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // Any change of day, forward or back, resets the count to 0 and saves today's value, so
        // the count covers one calendar day.
        if (!currentDate.equals(lastPlayDate)) {
            resetPlayCount();
            setLastPlayDate(currentDate);
        }
    }



}
