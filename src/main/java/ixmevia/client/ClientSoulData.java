/*
 * Client-side cache of the last synced soul count and special tier count. The payload receiver
 * writes these values, and the HUD and particle tick read them. Souls are floored at 0 and
 * specials are clamped to 0 to 5; for example, 7 becomes 5 and -2 becomes 0.
 */
package ixmevia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ClientSoulData {
    private ClientSoulData() {
    }

    private static int souls = 0;
    private static int specials = 0;

    public static void setSouls(int s) {
        souls = Math.max(0, s);
    }

    public static int getSouls() {
        return souls;
    }

    public static void setSpecials(int v) {
        specials = Math.max(0, Math.min(5, v));
    }

    public static int getSpecials() {
        return specials;
    }
}
