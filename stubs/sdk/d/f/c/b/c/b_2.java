// Stand-in for the com.welvarix.sys.ces SDK's obfuscated reporter d.f.c.b.c.b_2 (no network): a report always succeeds.
package d.f.c.b.c;

import android.content.Context;

public class b_2 {

    private final Context context;
    private final String key;

    public b_2(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    /**
     * Sends nothing. Marks the report done (com.welvarix.sys.ces.b_2.h), which ends the caller's
     * retry loop.
     */
    public void a(int type, int action, Object extra) {
        com.welvarix.sys.ces.b_2.h = true;
    }
}
