// Stand-in for the MIIT/MSA OAID SDK entry com.bun.miitmdid.core.MdidSdk: the OAID is a UUID made once per install.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MdidSdk {

    /** InitSdk的返回值：成功，结果已同步回调 */
    public static final int INIT_OK = 0;

    private static final String PREFS = "miitmdid";
    private static final String KEY_OAID = "oaid";

    /**
     * Calls listener.OnSupport before returning, with a supplier whose OAID is made on the first
     * call and kept in this app's SharedPreferences.
     */
    public int InitSdk(Context context, IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String oaid = prefs.getString(KEY_OAID, null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_OAID, oaid).apply();
        }
        final String id = oaid;
        listener.OnSupport(true, () -> id);
        return INIT_OK;
    }
}
