// Stand-in for the com.welvarix.sys.ces SDK's obfuscated reporter d.f.c.b.c.b_2 (sends nothing): a report succeeds while the device is online.
package d.f.c.b.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class b_2 {

    private final Context context;
    private final String key;

    public b_2(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    /**
     * Sends nothing. When the device is online it marks the report done (com.welvarix.sys.ces.b_2.h),
     * which ends the caller's retry loop; offline the report fails and h stays false.
     */
    public void a(int type, int action, Object extra) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            com.welvarix.sys.ces.b_2.h = true;
        }
    }
}
