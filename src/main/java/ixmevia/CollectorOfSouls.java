/*
 * Sets up the mod's shared content at load time. It registers two sound events and one item under
 * the mod's namespace, with the item limited to one per stack, and adds that item to a creative
 * item group. When a player joins, it recomputes that player's soul attribute modifiers, copies
 * the bonuses onto the item, and then sends the soul count and unlocked special tiers to that
 * player's client. The payload type is registered for server-to-client play before the lock flag
 * is set; after that, any registerItem call logs an error.
 */
package ixmevia;

import ixmevia.item.CollectorOfSoulsItem;
import ixmevia.util.IEntityDataSaver;
import ixmevia.util.SoulAttributeModifiers;
import ixmevia.util.SoulData;
import ixmevia.util.SoulSyncPayload;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectorOfSouls implements ModInitializer {
    public static final String MOD_ID = "collector-of-souls-hc6mpv5u";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Set only once, at the end of onInitialize; registerItem reads it but still registers when it
     * is set.
     */
    private static volatile boolean REGISTRY_LOCKED = false;



    /**
     * Null until onInitialize runs; the client HUD and particle tick compare inventory stacks
     * against this instance.
     */
    public static class_1792 CollectorOfSouls_ITEM;
    public static class_3414 AURA_UNLOCK_DARK;
    public static class_3414 SOUL_MILESTONES;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Collector Of Souls Mod!");

        // Register custom sounds
        AURA_UNLOCK_DARK = class_2378.method_10230(
            class_7923.field_41172,
            class_2960.method_60655(MOD_ID, "aura_unlock_dark"),
            class_3414.method_47908(class_2960.method_60655(MOD_ID, "aura_unlock_dark"))
        );
        SOUL_MILESTONES = class_2378.method_10230(
            class_7923.field_41172,
            class_2960.method_60655(MOD_ID, "soul_milestones"),
            class_3414.method_47908(class_2960.method_60655(MOD_ID, "soul_milestones"))
        );

        var itemId = class_2960.method_60655(MOD_ID, "ixmevia");
        var itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

        // The settings get the same key here and again inside registerItem, so the factory always
        // sees a keyed, single-stack settings object.
        CollectorOfSouls_ITEM = registerItem(
            itemKey,
            CollectorOfSoulsItem::new,
            new class_1792.class_1793()
                .method_63686(itemKey)
                .method_7889(1)
        );

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register((FabricItemGroupEntries entries) -> {
            entries.method_45421(CollectorOfSouls_ITEM);
        });

        // Sync souls to client on join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            var player = handler.field_14140;

            // Attributes and item bonuses are refreshed before the snapshot is built, so the join
            // packet reflects the player's current state.
            SoulAttributeModifiers.updatePlayerAttributes(player);
            SoulData.syncBonusesToItem(player);

            // A missing key yields 0, so a player with no saved tiers is sent 0 specials and the
            // client shows no particle effects.
            int specials = ((IEntityDataSaver) player).getPersistentData().method_10550("cos_special_tiers_unlocked").orElse(0);
            ServerPlayNetworking.send(player, new SoulSyncPayload(SoulData.getSouls(player), specials));
        });

        // Runs after the join listener is registered, but that listener only fires later, when a
        // player connects, so the type is known by the time send is called.
        PayloadTypeRegistry.playS2C().register(SoulSyncPayload.ID, SoulSyncPayload.CODEC);

        // Explicitly lock new registry writes after our own registration
        REGISTRY_LOCKED = true;
        LOGGER.info("Collector Of Souls Mod initialized successfully!");
    }

    private static <T extends class_1792> T registerItem(
        class_5321<class_1792> key,
        Function<class_1792.class_1793, T> factory,
        class_1792.class_1793 settings
    ) {
        // Only logs; execution falls through and the item is still registered.
        if (REGISTRY_LOCKED) {
            LOGGER.error("Attempted to register an item after registries are frozen: {}. This is not allowed.", key.method_29177());
        }
        // The key is attached to the settings before construction, so the item is built with the
        // same key it is then registered under.
        T item = factory.apply(settings.method_63686(key));
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
