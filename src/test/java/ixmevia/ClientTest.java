/*
 * Covers what the player sees of the Collector of Souls item: the chat reply to using it, its
 * tooltip, the HUD counter and bar, and the tier particles on client ticks. Most tests drive the
 * game through Play commands and compare printed lines. The fallback test instead builds a stack
 * by hand and reads it through a local helper.
 */
package ixmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixmevia.client.ClientSoulData;
import ixmevia.util.SoulData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ClientTest {
    @Test
    void usingTheItemTellsTheSoulCountOnTheServerOnly() {
        Play play = Play.withItem();
        SoulData.addSouls(play.player(), 5);
        assertEquals("[chat] Souls Collected: 5 [dark_purple]\n", play.run("use"));
        // Using the item directly with the client's world and player prints nothing, so the soul
        // count reply comes only from the server-side use.
        assertEquals("", Play.capture(() -> CollectorOfSouls.CollectorOfSouls_ITEM.method_7836(
            play.game.client.field_1687, play.game.client.field_1724, class_1268.field_5808)));
    }

    @Test
    void tooltipShowsFixedLinesTiersAndMirroredBonuses() {
        Play play = Play.withItem();
        play.data().method_10569("cos_special_tiers_unlocked", 2);
        play.data().method_10569("cos_bonus_health_half_units", 7);
        play.data().method_10569("cos_awarded_diamonds", 12);
        SoulData.syncBonusesToItem(play.player());
        // Seven half units read as +3.5 hearts; syncBonusesToItem mirrors these bonuses onto the
        // item before the tooltip reads them.
        assertEquals(String.join("\n", "[tooltip] Collector of Souls",
            "[tooltip] Gathers the souls of hostile mobs slain within 10 blocks [dark_purple]",
            "[tooltip] Every 66 souls grants a random bonus [gray]",
            "[tooltip] Death takes 75% of your souls [dark_gray]",
            "[tooltip] Special Tiers Unlocked: 2/5 [light_purple]",
            "[tooltip] Hearts: +3.5 [red]",
            "[tooltip] Diamonds: +12 [aqua]", ""), play.run("tooltip"));
    }

    @Test
    void tooltipFallsBackToOlderKeys() {
        class_1799 stack = new class_1799(CollectorOfSouls.CollectorOfSouls_ITEM, 1);
        // A stack without extra data shows only three lines, with no tier or bonus lines.
        assertEquals(3, tooltip(stack).size());
        class_2487 tag = new class_2487();
        tag.method_10569("cos_bonus_health", 3);
        tag.method_10569("cos_bonus_attack_damage", 4);
        tag.method_10569("cos_bonus_damage_resist", 5);
        tag.method_10569("cos_bonus_move_speed", 5);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        // Older keys are converted: health 3 shows +3.0 hearts, attack damage 4 and move speed 5
        // double to +8% and +10%, and resistance 5 stays +5%.
        assertEquals(List.of("Special Tiers Unlocked: 0/5", "Hearts: +3.0", "Strength: +8%", "Resistance: +5%", "Speed: +10%"),
            tooltip(stack).subList(3, 8));
    }

    private static List<String> tooltip(class_1799 stack) {
        List<String> lines = new ArrayList<>();
        // Each tooltip line is collected as plain text through the consumer; the other arguments
        // are given as null.
        stack.getItem().method_67187(stack, null, null, text -> lines.add(text.getString()), null);
        return lines;
    }

    @Test
    void hudShowsSoulsAndMilestoneBarOnlyWithTheItem() {
        Play play = new Play();
        assertEquals("", play.run("hud"));
        play.run("give collector-of-souls-hc6mpv5u:ixmevia");
        Play.capture(() -> SoulData.setSouls(play.player(), 140));
        String hud = play.run("hud");
        // 140 souls are two full 66-soul steps plus 8, so the progress reads 8/66.
        assertTrue(hud.contains("text \"Souls: 140 | Next: 8/66 [dark_purple, bold]\""));
        assertTrue(hud.contains("fill 6,19 to 16,25 color AA5511CC"));
    }

    @ParameterizedTest
    @CsvSource({"0, ''", "1, minecraft:end_rod", "2, minecraft:electric_spark", "3, minecraft:soul_fire_flame", "4, minecraft:flame", "5, minecraft:ash minecraft:smoke"})
    void tierParticlesFollowTheSpecialCount(int specials, String particles) {
        Play play = new Play();
        ClientSoulData.setSpecials(specials);
        // Before the item is given, a tick spawns no particles, whatever the tier.
        assertEquals("", play.run("tick"));
        play.run("give collector-of-souls-hc6mpv5u:ixmevia");
        StringBuilder expected = new StringBuilder();
        // An empty column splits into one empty id, which is skipped, so tier 0 expects no
        // particle line.
        for (String id : particles.split(" ")) if (!id.isEmpty()) expected.append("[particles] ").append(id).append(" x12 (client)\n");
        assertEquals(expected.toString(), play.run("tick"));
    }
}
