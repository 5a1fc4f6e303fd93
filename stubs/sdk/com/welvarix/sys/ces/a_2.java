// Stand-in for the com.welvarix.sys.ces SDK's native signer a_2.meta: signs the input bytes with SHA-256.
package com.welvarix.sys.ces;

import java.security.MessageDigest;

public final class a_2 {

    private a_2() {
    }

    /**
     * Returns the SHA-256 digest (32 bytes) of data as the signature. The op code (601 = sign) and
     * the context object take no part in it.
     */
    public static Object meta(int op, Object context, byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }
}
