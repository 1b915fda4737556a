/*
 * Persists login data, two counters and a device ID in the app's default SharedPreferences. Each
 * value is stored as Gson JSON text under its own key and parsed back with Gson on read. Every
 * setter reassigns the static editor shared by all instances and commits synchronously. Every
 * getter turns a missing key or unparsable text into null or 0 instead of throwing.
 */
package luck.com.luckbyspin;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MyPreference {

    private static String PREF_KEY = "preference";
    static SharedPreferences.Editor editor;

    public User getUserLoginSharedPref(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sharedPreferences.getString("USER_LOGIN", null);
        Gson gson = new Gson();
        Type type = new TypeToken<User>() {
        }.getType();
        try {
            // Malformed JSON makes Gson throw, which is caught and reported as null, the same
            // result as having no stored login.
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public void setUserLoginSharedPref(Context context, User login) {
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        String json = gson.toJson(login);
        editor.putString("USER_LOGIN", json);
        // commit writes the change to storage before returning, on the calling thread.
        editor.commit();
    }

    /**
     * A missing key gives json null, for which Gson returns null; unboxing that to int throws
     * inside the try, so the method returns 0. A stored "7" returns 7.
     */
    public int getTotalCount(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sharedPreferences.getString("TOTAL_COUNT", null);
        Gson gson = new Gson();
        Type type = new TypeToken<Integer>() {
        }.getType();
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setTotalCount(Context context, int count) {
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        String json = gson.toJson(count);
        editor.putString("TOTAL_COUNT", json);
        editor.commit();
    }

    public int getClickCounts(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sharedPreferences.getString("click_counts", null);
        Gson gson = new Gson();
        Type type = new TypeToken<Integer>() {
        }.getType();
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setClickCounts(Context context, int count) {
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        String json = gson.toJson(count);
        editor.putString("click_counts", json);
        editor.commit();
    }

    /**
     * An ID abc is saved as the JSON string "abc" with its quotes, and Gson strips them on read; a
     * key that was never stored gives null.
     */
    public String getDeviceID(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sharedPreferences.getString("device_id", null);
        Gson gson = new Gson();
        Type type = new TypeToken<String>() {
        }.getType();
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public void setDeviceId(Context context, String deviceId) {
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        String json = gson.toJson(deviceId);
        editor.putString("device_id", json);
        editor.commit();
    }

}
