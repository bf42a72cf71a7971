/*
 * Ties the shared-preferences string storage base to the name "loginID" and adds no behaviour of
 * its own.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.thinkingdata.core.sp.SharedPreferencesStorage;

import java.util.concurrent.Future;

public class LoginIdStorage extends SharedPreferencesStorage<String> {
    public LoginIdStorage(Future<SharedPreferences> storageRequest) {
        super(storageRequest, "loginID");
    }
}
