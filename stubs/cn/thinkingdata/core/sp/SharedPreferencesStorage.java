/*
 * Stand-in for the ThinkingData SDK's SharedPreferencesStorage (cn.thinkingdata.core.sp), which no
 * registry here serves: one value kept under storageKey in shared preferences that are opened in
 * the background, loaded on first read. String values need no overrides; other types override
 * save and load.
 */
package cn.thinkingdata.core.sp;

import android.content.SharedPreferences;
import java.util.concurrent.Future;

public abstract class SharedPreferencesStorage<T> {
    protected T data;
    protected final String storageKey;
    private final Future<SharedPreferences> storageRequest;

    public SharedPreferencesStorage(Future<SharedPreferences> storageRequest, String storageKey) {
        this.storageRequest = storageRequest;
        this.storageKey = storageKey;
    }

    public synchronized T get() {
        if (data == null) {
            SharedPreferences stored = preferences();
            if (stored != null) load(stored);
        }
        return data;
    }

    public synchronized void put(T value) {
        data = value;
        SharedPreferences stored = preferences();
        if (stored != null) save(stored.edit(), value);
    }

    protected void save(SharedPreferences.Editor editor, T data) {
        editor.putString(storageKey, (String) data);
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    protected void load(SharedPreferences stored) {
        data = (T) stored.getString(storageKey, null);
    }

    private SharedPreferences preferences() {
        try {
            return storageRequest.get();
        } catch (Exception e) {
            return null;
        }
    }
}
