/*
 * Checks how soul bonus counters kept in the player's persistent compound become attribute
 * modifiers and damage resistance. Each test starts a fresh Play and writes integer keys straight
 * into the compound. It then calls SoulAttributeModifiers or runs commands, and reads values back
 * through Play.attribute.
 */
package ixmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ixmevia.util.SoulAttributeModifiers;

import net.minecraft.class_2487;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class BonusesTest {
    @Test
    void bonusesBecomeModifiersWithNewerKeysWinningAndOlderKeysDoubled() {
        Play play = new Play();
        class_2487 data = play.data();
        data.method_10569("cos_bonus_health", 3);
        data.method_10569("cos_bonus_armor", 2);
        data.method_10569("cos_bonus_attack_damage", 50);
        data.method_10569("cos_bonus_attack_damage_percent", 10);
        data.method_10569("cos_bonus_attack_speed", 5);
        data.method_10569("cos_bonus_move_speed", 5);
        data.method_10569("cos_bonus_luck", 3);
        SoulAttributeModifiers.updatePlayerAttributes(play.player());
        // Older health 3 gives 26, which is 6 points over the base 20. Attack damage 50 is ignored
        // because the percent key is present, so 10% on base 1 gives 1.1. Older move speed 5
        // doubles to 10%, giving 0.11.
        assertEquals(26, play.attribute(class_5134.field_23716), 1e-9);
        assertEquals(2, play.attribute(class_5134.field_23724), 1e-9);
        assertEquals(1.1, play.attribute(class_5134.field_23721), 1e-9);
        assertEquals(4.4, play.attribute(class_5134.field_23723), 1e-9);
        assertEquals(0.11, play.attribute(class_5134.field_23719), 1e-9);
        assertEquals(3, play.attribute(class_5134.field_23726), 1e-9);

        // Newer keys written as zero still override the older health, attack damage and move speed
        // keys left at 3, 50 and 5, so those values fall back to their bases.
        for (String key : new String[] {"cos_bonus_health_half_units", "cos_bonus_armor", "cos_bonus_attack_damage_percent",
                "cos_bonus_attack_speed", "cos_bonus_move_speed_percent", "cos_bonus_luck"}) {
            data.method_10569(key, 0);
        }
        SoulAttributeModifiers.updatePlayerAttributes(play.player());
        assertEquals(20, play.attribute(class_5134.field_23716));
        assertEquals(1, play.attribute(class_5134.field_23721));
        assertEquals(0.1, play.attribute(class_5134.field_23719));
        assertEquals(0, play.attribute(class_5134.field_23726));
    }

    @Test
    void ticksRefreshModifiersEveryHundredTicks() {
        Play play = new Play();
        play.data().method_10569("cos_bonus_armor", 4);
        // After 99 ticks armor is still 0; the refresh comes on the 100th tick.
        play.run("tick 99");
        assertEquals(0, play.attribute(class_5134.field_23724));
        play.run("tick");
        assertEquals(4, play.attribute(class_5134.field_23724));
    }

    @Test
    void clearingModifiersKeepsTheCounters() {
        Play play = new Play();
        play.data().method_10569("cos_bonus_armor", 4);
        SoulAttributeModifiers.updatePlayerAttributes(play.player());
        // Clearing drops only the modifiers; the stored counter of 4 rebuilds them.
        SoulAttributeModifiers.clearPlayerAttributeModifiers(play.player());
        assertEquals(0, play.attribute(class_5134.field_23724));
        SoulAttributeModifiers.updatePlayerAttributes(play.player());
        assertEquals(4, play.attribute(class_5134.field_23724));
    }

    @Test
    void resistanceBonusLowersDamageTaken() {
        Play play = new Play();
        play.run("hurt 10");
        assertEquals(10, play.player().getHealth(), 1e-4);
        play.data().method_10569("cos_bonus_damage_resist_percent", 20);
        // 20% resistance turns 5 damage into 5 * 0.8 = 4, taking health from 10 to 6; the float
        // result needs the tolerance.
        play.run("hurt 5");
        assertEquals(6, play.player().getHealth(), 1e-4);
    }

    @Test
    void damageResistanceIsTheStoredPercentAsAFractionNeverBelowZero() {
        Play play = new Play();
        play.data().method_10569("cos_bonus_damage_resist", 12);
        assertEquals(0.12, SoulAttributeModifiers.calculateDamageResistance(play.player()));
        // The older key 12 gives 0.12 without doubling, then the newer percent key takes over, and
        // a negative value gives 0.
        play.data().method_10569("cos_bonus_damage_resist_percent", 30);
        assertEquals(0.3, SoulAttributeModifiers.calculateDamageResistance(play.player()));
        play.data().method_10569("cos_bonus_damage_resist_percent", -5);
        assertEquals(0, SoulAttributeModifiers.calculateDamageResistance(play.player()));
    }
}
