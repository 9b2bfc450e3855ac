/*
 * Keeps user settings in the default SharedPreferences: a sound flag, a once-asked permission
 * flag, two favorite lists and the wallpaper choices. Each favorite list is a JSON array of {"id":
 * ...} objects stored as one string under NATION or TIMEZONE. Add, remove and check all reread and
 * reparse that string, and add and remove rewrite the whole array with a synchronous commit. Read
 * failures turn into empty lists or false instead of exceptions.
 */
package com.rallevio.earth3d.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.rallevio.earth3d.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfHelper {

    public static void saveSoundOn(Context context, boolean on) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("SOUND_ON", on);
        editor.commit();
    }

    /**
     * Sound counts as on until false has been saved.
     */
    public static boolean getSoundOn(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SOUND_ON", true);
    }

    /**
     * False until saveRequestPermission runs, and nothing shown here sets it back to false.
     */
    public static boolean isRequestPermission(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("REQUEST_PERMISSION", false);
    }

    public static void saveRequestPermission(Context context) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("REQUEST_PERMISSION", true);
        editor.commit();
    }

    // 즐겨찾기
    public static void addNationFavorit(Context context, String nationId) {


        // Appends without looking for an existing entry, so adding the same id twice stores two
        // entries; any JSON error is logged and skips the commit, leaving the stored list
        // unchanged.
        try{

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", nationId);

            JSONArray jsonArray = getNationFavoritList(context);

            jsonArray.put(jsonObject);

            editor.putString("NATION", jsonArray.toString());
            editor.commit();
        }
        catch(Exception e){
            Log.d("JDK", Log.getStackTraceString(e));
        }
    }

    /**
     * Removes only the first matching entry and stops, so [A, B, A] minus A gives [B, A]; an id
     * that is not present rewrites the same list.
     */
    public static void removeNationFavorit(Context context, String nationId) {

        try{

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

            JSONArray jsonArray = getNationFavoritList(context);

            for(int i=0; i<jsonArray.length(); i++){

                JSONObject obj = jsonArray.getJSONObject(i);

                if(obj.getString("id").equals(nationId)){
                    jsonArray.remove(i);
                    break;
                }
            }

            editor.putString("NATION", jsonArray.toString());
            editor.commit();
        }
        catch(Exception e){
            Log.d("JDK", Log.getStackTraceString(e));
        }

    }

    /**
     * A missing or unparsable stored string gives a new empty array, so callers can append to the
     * result and write it back.
     */
    public static JSONArray getNationFavoritList(Context context){

        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("NATION", null);

        if(json == null) {
            return new JSONArray();
        }

        try{
            return new JSONArray(json);
        }
        catch(Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Linear scan over the stored list; an entry without an id throws inside the loop and ends the
     * check as false.
     */
    public static boolean isNationFavorit(Context context, String nationId){

        try{
            JSONArray jsonArray = getNationFavoritList(context);

            for(int i=0; i<jsonArray.length(); i++){
                JSONObject obj = jsonArray.getJSONObject(i);

                if(obj.getString("id").equals(nationId)){
                    return true;
                }
            }
        }
        catch(Exception e) {
            // ignore
        }

        return false;
    }

    // 타임존 즐겨찾기
    public static void addTimezoneFavorit(Context context, String timezoneId) {


        // Uses the same storage scheme as the nation favorites under the TIMEZONE key, including
        // the duplicate entries on repeated adds.
        try{

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", timezoneId);

            JSONArray jsonArray = getTimezoneFavoritList(context);

            jsonArray.put(jsonObject);

            editor.putString("TIMEZONE", jsonArray.toString());
            editor.commit();
        }
        catch(Exception e){
            Log.d("JDK", Log.getStackTraceString(e));
        }
    }

    /**
     * Like removeNationFavorit, only the first matching timezone entry is removed.
     */
    public static void removeTimezoneFavorit (Context context, String timezoneId) {

        try{

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

            JSONArray jsonArray = getTimezoneFavoritList(context);

            for(int i=0; i<jsonArray.length(); i++){

                JSONObject obj = jsonArray.getJSONObject(i);

                if(obj.getString("id").equals(timezoneId)){
                    jsonArray.remove(i);
                    break;
                }
            }

            editor.putString("TIMEZONE", jsonArray.toString());
            editor.commit();
        }
        catch(Exception e){
            Log.d("JDK", Log.getStackTraceString(e));
        }

    }

    /**
     * Corrupt or missing data gives an empty array instead of an exception.
     */
    public static JSONArray getTimezoneFavoritList(Context context){

        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("TIMEZONE", null);

        if(json == null) {
            return new JSONArray();
        }

        try{
            return new JSONArray(json);
        }
        catch(Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Any JSON error during the scan counts as not a favorite.
     */
    public static boolean isTimezoneFavorit(Context context, String timezoneId){

        try{
            JSONArray jsonArray = getTimezoneFavoritList(context);

            for(int i=0; i<jsonArray.length(); i++){
                JSONObject obj = jsonArray.getJSONObject(i);

                if(obj.getString("id").equals(timezoneId)){
                    return true;
                }
            }
        }
        catch(Exception e) {
            // ignore
        }

        return false;
    }

    // 배경화면 설정: each choice is a drawable id, and the layer's -1 means "no layer".
    public static boolean isWallpaperRotation(Context context) {
        // Rotation counts as on until false has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("WALLPAPER_ROTATION", true);
    }

    /**
     * commit writes synchronously; its success flag is not checked here or in the other setters
     * below.
     */
    public static void setWallpaperRotation(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("WALLPAPER_ROTATION", on).commit();
    }

    /**
     * The grid counts as off until true has been saved.
     */
    public static boolean isWallpaperGrid(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("WALLPAPER_GRID", false);
    }

    public static void setWallpaperGrid(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("WALLPAPER_GRID", on).commit();
    }

    /**
     * Returns a raw drawable id, earth1 until another id is stored.
     */
    public static int getWallpaperEarth(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("WALLPAPER_EARTH", R.drawable.earth1);
    }

    public static void setWallpaperEarth(Context context, int resId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("WALLPAPER_EARTH", resId).commit();
    }

    /**
     * Returns -1 until a layer id has been stored.
     */
    public static int getWallpaperLayer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("WALLPAPER_LAYER", -1);
    }

    public static void setWallpaperLayer(Context context, int resId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("WALLPAPER_LAYER", resId).commit();
    }

    /**
     * Returns space1 until another drawable id is stored.
     */
    public static int getWallpaperSpace(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("WALLPAPER_SPACE", R.drawable.space1);
    }

    public static void setWallpaperSpace(Context context, int resId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("WALLPAPER_SPACE", resId).commit();
    }
}
