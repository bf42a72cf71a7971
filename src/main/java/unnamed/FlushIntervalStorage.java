/*
 * Keeps one integer setting in shared preferences, passing the name "flushInterval" and the
 * pending preferences future to the base storage class. save hands off to saveInt, which writes
 * the value and applies the edit.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.thinkingdata.core.sp.SharedPreferencesStorage;

import java.util.concurrent.Future;

public class FlushIntervalStorage extends SharedPreferencesStorage<Integer> {
    public final int defaultValue;

    public FlushIntervalStorage(Future<SharedPreferences> storageRequest, int defaultValue) {
        super(storageRequest, "flushInterval");
        this.defaultValue = defaultValue;
    }

    @Override
    public void save(SharedPreferences.Editor editor, Integer data) {
        saveInt(editor, data);
    }

    public void saveInt(SharedPreferences.Editor editor, Integer data) {
        editor.putInt(storageKey, data);
        editor.apply();
    }

    @Override
    public void load(SharedPreferences stored) {
        // If nothing has been stored under the key yet, load falls back to the defaultValue given
        // at construction.
        data = stored.getInt(storageKey, defaultValue);
    }
}
