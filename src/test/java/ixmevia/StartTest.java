/*
 * Checks what startup and player join set up: the item and two sounds registered under the mod id,
 * and the tools tab entry. On join it checks the attribute refresh, the bonus mirror on the item
 * and the client sync. It also checks the sync payload's round trip through its codec.
 */
package ixmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixmevia.client.ClientSoulData;
import ixmevia.util.SoulSyncPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void registersSoundsItemAndToolsEntry() {
        Play play = new Play();
        assertSame(CollectorOfSouls.CollectorOfSouls_ITEM, class_7923.field_41178.get(class_2960.method_60655(CollectorOfSouls.MOD_ID, "ixmevia")));
        assertSame(CollectorOfSouls.SOUL_MILESTONES, class_7923.field_41172.get(class_2960.method_60655(CollectorOfSouls.MOD_ID, "soul_milestones")));
        assertSame(CollectorOfSouls.AURA_UNLOCK_DARK, class_7923.field_41172.get(class_2960.method_60655(CollectorOfSouls.MOD_ID, "aura_unlock_dark")));
        assertTrue(play.run("creative").contains("tools_and_utilities: [collector-of-souls-hc6mpv5u:ixmevia]"));
    }

    @Test
    void joiningPlayerGetsAttributesItemBonusesAndSync() {
        Play play = Play.withItem();
        play.data().method_10569("collector_of_souls", 70);
        play.data().method_10569("cos_bonus_health_half_units", 4);
        play.data().method_10569("cos_special_tiers_unlocked", 2);
        // Rejoining must apply everything written to the compound before it.
        play.run("rejoin");
        // 4 half units add 4 health over the base 20.
        assertEquals(24, play.attribute(class_5134.field_23716));
        // Slot 0 holds the given item, whose data component mirrors the player's bonus.
        var itemData = play.player().method_31548().method_5438(0).method_58694(class_9334.field_49628).method_57463();
        assertEquals(4, itemData.method_10550("cos_bonus_health_half_units").orElseThrow());
        assertEquals(70, ClientSoulData.getSouls());
        assertEquals(2, ClientSoulData.getSpecials());
    }

    @Test
    void syncPayloadReachesClientThroughItsCodec() {
        Play play = new Play();
        ServerPlayNetworking.send(play.player(), new SoulSyncPayload(300, 7));
        assertEquals(300, ClientSoulData.getSouls());
        // The sent 7 is expected back as 5, the top of the 0 to 5 tier range.
        assertEquals(5, ClientSoulData.getSpecials());
    }
}
