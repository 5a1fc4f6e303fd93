// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTAdManager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * The real SDK asks for phone-state/location permissions here. The stand-in needs none, so it
     * asks for nothing.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
