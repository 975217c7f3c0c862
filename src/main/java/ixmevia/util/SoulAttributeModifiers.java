/*
 * Turns the soul bonus counters kept in a player's persistent NBT into modifiers on six vanilla
 * attributes, plus a damage-resistance fraction that is returned rather than applied.
 * updatePlayerAttributes rebuilds every modifier from the stored counts, so it has to run again
 * whenever those counts change. clearPlayerAttributeModifiers strips the same modifiers by id and
 * leaves the NBT alone. The three static methods share nothing but the six fixed modifier ids.
 */
package ixmevia.util;

import ixmevia.CollectorOfSouls;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

public class SoulAttributeModifiers {

    // Unique identifiers for our modifiers
    private static final class_2960 HEALTH_ID = class_2960.method_60655(CollectorOfSouls.MOD_ID, "soul_health");
    private static final class_2960 ARMOR_ID = class_2960.method_60655(CollectorOfSouls.MOD_ID, "soul_armor");
    private static final class_2960 ATTACK_DAMAGE_ID = class_2960.method_60655(CollectorOfSouls.MOD_ID, "soul_attack_damage");
    private static final class_2960 ATTACK_SPEED_ID = class_2960.method_60655(CollectorOfSouls.MOD_ID, "soul_attack_speed");
    private static final class_2960 MOVE_SPEED_ID = class_2960.method_60655(CollectorOfSouls.MOD_ID, "soul_move_speed");
    private static final class_2960 LUCK_ID = class_2960.method_60655(CollectorOfSouls.MOD_ID, "soul_luck");

    // Re-applies the soul bonus modifiers from the player's stored NBT
    public static void updatePlayerAttributes(class_1657 player) {
        // Dead players are skipped, so their modifiers stay as they were until a later call for a
        // living player.
        if (player.method_29504()) return; // skip dead players

        // The cast assumes the player object implements IEntityDataSaver; a player that does not
        // throws ClassCastException here.
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        // Read current bonuses from NBT (falls back to the older keys, doubled)
        int heartsUnits = nbt.method_10550("cos_bonus_health_half_units").orElse(
            nbt.method_10550("cos_bonus_health").orElse(0) * 2
        );
        int armorPts     = nbt.method_10550("cos_bonus_armor").orElse(0);
        // A percent key wins whenever it exists, even when it holds 0. Only a missing percent key
        // falls back to the legacy key times two, so a legacy cos_bonus_attack_damage of 3 becomes
        // 6%.
        int dmgPercent   = nbt.method_10550("cos_bonus_attack_damage_percent").orElse(
            nbt.method_10550("cos_bonus_attack_damage").orElse(0) * 2
        );
        // Attack speed, armor and luck have no legacy fallback, so a missing key counts as 0.
        int atkSpdCount   = nbt.method_10550("cos_bonus_attack_speed").orElse(0);
        int moveSpdPercent = nbt.method_10550("cos_bonus_move_speed_percent").orElse(
            nbt.method_10550("cos_bonus_move_speed").orElse(0) * 2
        );
        int luckPts      = nbt.method_10550("cos_bonus_luck").orElse(0);

        // Convert to modifier values
        double healthBonus      = heartsUnits * 1.0;           // 1 unit = half a heart
        double armorBonus       = armorPts * 1.0;             // flat armor
        // Percent and count values become fractions, while health, armor and luck stay whole
        // points. For example, a stored 12% gives 0.12, 5 attack-speed awards give 5 × 0.02 =
        // 0.10, and 6 half-units give 6 HP, which is three hearts.
        double attackDamageMult = dmgPercent / 100.0;         // percentage bonus
        double attackSpeedMult  = atkSpdCount * 0.02;         // each = +2%
        double moveSpeedMult    = moveSpdPercent / 100.0;     // percentage bonus
        double luckBonus        = luckPts * 1.0;              // flat luck

        // Health (max health) — stored as half-units, 1 unit = 1 HP
        var healthAttr = player.method_5996(class_5134.field_23716); // MAX_HEALTH
        // An attribute the player lacks is skipped for that stat only; the other stats still
        // update.
        if (healthAttr != null) {
            // Removing by id before adding makes the method repeatable: each call replaces the
            // earlier modifier instead of stacking a second one. A bonus that has dropped to zero
            // or below stays removed.
            healthAttr.method_6200(HEALTH_ID);
            if (healthBonus > 0) {
                healthAttr.method_26837(new class_1322(HEALTH_ID, healthBonus, class_1322.class_1323.field_6328));
            }
        }

        // Armor — flat bonus
        var armorAttr = player.method_5996(class_5134.field_23724); // ARMOR
        if (armorAttr != null) {
            armorAttr.method_6200(ARMOR_ID);
            if (armorBonus > 0) {
                armorAttr.method_26837(new class_1322(ARMOR_ID, armorBonus, class_1322.class_1323.field_6328));
            }
        }

        // Attack damage — percentage
        var attackDmgAttr = player.method_5996(class_5134.field_23721); // ATTACK_DAMAGE
        if (attackDmgAttr != null) {
            attackDmgAttr.method_6200(ATTACK_DAMAGE_ID);
            if (attackDamageMult > 0) {
                // Percentage stats use operation field_6331, while the flat stats use field_6328,
                // so the 0.12 here is read by that operation as a multiplier and not as 0.12 added
                // damage points.
                attackDmgAttr.method_26837(new class_1322(ATTACK_DAMAGE_ID, attackDamageMult, class_1322.class_1323.field_6331));
            }
        }

        // Attack speed — percentage
        var attackSpeedAttr = player.method_5996(class_5134.field_23723); // ATTACK_SPEED
        if (attackSpeedAttr != null) {
            attackSpeedAttr.method_6200(ATTACK_SPEED_ID);
            if (attackSpeedMult > 0) {
                attackSpeedAttr.method_26837(new class_1322(ATTACK_SPEED_ID, attackSpeedMult, class_1322.class_1323.field_6331));
            }
        }

        // Movement speed — percentage (positive = faster)
        var moveSpeedAttr = player.method_5996(class_5134.field_23719); // MOVEMENT_SPEED
        if (moveSpeedAttr != null) {
            moveSpeedAttr.method_6200(MOVE_SPEED_ID);
            if (moveSpeedMult > 0) {
                moveSpeedAttr.method_26837(new class_1322(MOVE_SPEED_ID, moveSpeedMult, class_1322.class_1323.field_6331));
            }
        }

        // Luck — flat bonus
        var luckAttr = player.method_5996(class_5134.field_23726); // LUCK
        if (luckAttr != null) {
            luckAttr.method_6200(LUCK_ID);
            // The check runs on the integer count; because luckBonus is luckPts times 1.0, it has
            // the same sign, so this matches the other branches.
            if (luckPts > 0) {
                luckAttr.method_26837(new class_1322(LUCK_ID, luckBonus, class_1322.class_1323.field_6328));
            }
        }
    }

    // Returns the stored damage resistance as a fraction (percent / 100), never below 0.
    // Damage resistance is not applied as a vanilla attribute modifier here.
    public static double calculateDamageResistance(class_1657 player) {
        // The legacy cos_bonus_damage_resist value is used as it stands, not doubled as the other
        // legacy percent keys are, so a legacy 4 yields 0.04. Values above 100 pass through, so a
        // stored 150 returns 1.5.
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        int resistPercent = nbt.method_10550("cos_bonus_damage_resist_percent").orElse(
            nbt.method_10550("cos_bonus_damage_resist").orElse(0)
        );
        return Math.max(0.0, (resistPercent / 100.0));
    }

    // Remove all soul modifiers
    public static void clearPlayerAttributeModifiers(class_1657 player) {
        // Only the modifiers carrying the six ids above are removed, and the stored NBT counts are
        // kept, so a later updatePlayerAttributes call restores the same bonuses. Any modifier
        // added under a different id is beyond the reach of both methods.
        var healthAttr = player.method_5996(class_5134.field_23716);
        if (healthAttr != null) healthAttr.method_6200(HEALTH_ID);

        var armorAttr = player.method_5996(class_5134.field_23724);
        if (armorAttr != null) armorAttr.method_6200(ARMOR_ID);

        var attackDmgAttr = player.method_5996(class_5134.field_23721);
        if (attackDmgAttr != null) attackDmgAttr.method_6200(ATTACK_DAMAGE_ID);

        var attackSpeedAttr = player.method_5996(class_5134.field_23723);
        if (attackSpeedAttr != null) attackSpeedAttr.method_6200(ATTACK_SPEED_ID);

        var moveSpeedAttr = player.method_5996(class_5134.field_23719);
        if (moveSpeedAttr != null) moveSpeedAttr.method_6200(MOVE_SPEED_ID);

        var luckAttr = player.method_5996(class_5134.field_23726);
        if (luckAttr != null) luckAttr.method_6200(LUCK_ID);
    }
}
