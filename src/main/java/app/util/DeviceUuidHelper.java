/*
 * Keeps one random UUID in SharedPreferences until app data is cleared, and one helper per
 * process. The first getInstance call reads or creates the id, and every later call returns that
 * same object whatever context it passes.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备 UUID：首次生成后保存，之后不变
 */
public class DeviceUuidHelper {

    private static DeviceUuidHelper instance;
    private UUID uuid;

    private DeviceUuidHelper(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device_id.xml", 0);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        // fromString throws if the stored text is not a UUID.
        uuid = UUID.fromString(id);
    }

    public static DeviceUuidHelper getInstance(Context context) {
        synchronized (DeviceUuidHelper.class) {
            if (instance == null) {
                instance = new DeviceUuidHelper(context);
            }
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }

}
