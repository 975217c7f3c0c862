/*
 * Carries a soul count and a special count as one network payload, keyed by a "soul_sync" id under
 * the mod's namespace and serialized by the shared codec.
 */
package ixmevia.util;

import ixmevia.CollectorOfSouls;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SoulSyncPayload(int souls, int specials) implements class_8710 {
    public static final class_8710.class_9154<SoulSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(CollectorOfSouls.MOD_ID, "soul_sync"));

    /**
     * Writes souls then specials, and reads them back in that order into the constructor, so both
     * ends must keep this order.
     */
    public static final class_9139<class_9129, SoulSyncPayload> CODEC = class_9139.method_56435(
            class_9135.field_48550, SoulSyncPayload::souls,
            class_9135.field_48550, SoulSyncPayload::specials,
            SoulSyncPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Every instance returns the same shared ID.
        return ID;
    }
}
