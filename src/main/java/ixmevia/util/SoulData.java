/*
 * Keeps a player's soul count in persistent NBT and turns rises in that count into rewards. Every
 * change goes through setSouls, which stores the count and then, for a server player, runs
 * checkMilestones, rebuilds attribute modifiers, copies the bonus counters onto the first
 * Collector of Souls item and sends a SoulSyncPayload. checkMilestones pays one random bonus for
 * each unpaid 66-soul milestone, then a fivefold bonus for each special threshold reached. Reward
 * bookkeeping lives in counters separate from the soul count. Losing souls therefore never takes
 * bonuses back, and regaining souls pays nothing until the milestone total passes what was already
 * awarded.
 */
package ixmevia.util;

import ixmevia.CollectorOfSouls;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class SoulData {
    private static final String SOUL_KEY = "collector_of_souls";
    private static final String MILESTONE_KEY = "collector_of_souls_milestone_index";
    private static final String BONUS_HEALTH = "cos_bonus_health";
    private static final String BONUS_HEALTH_HALF_UNITS = "cos_bonus_health_half_units"; // 1 unit = 0.5 heart
    private static final String BONUS_ARMOR = "cos_bonus_armor";
    private static final String BONUS_ATTACK_DAMAGE = "cos_bonus_attack_damage";        // legacy flat key
    private static final String BONUS_ATTACK_DAMAGE_PERCENT = "cos_bonus_attack_damage_percent"; // % stored
    private static final String BONUS_ATTACK_SPEED = "cos_bonus_attack_speed";
    private static final String BONUS_MOVE_SPEED = "cos_bonus_move_speed";              // legacy flat key
    private static final String BONUS_MOVE_SPEED_PERCENT = "cos_bonus_move_speed_percent"; // % stored
    private static final String BONUS_DAMAGE_RESIST = "cos_bonus_damage_resist";        // legacy flat key
    private static final String BONUS_DAMAGE_RESIST_PERCENT = "cos_bonus_damage_resist_percent"; // % stored
    private static final String BONUS_LUCK = "cos_bonus_luck";
    /**
     * Running totals of XP and item rewards handed out; this file only adds to them and copies
     * them into the item snapshot.
     */
    private static final String AWARDED_XP_LEVELS = "cos_awarded_xp_levels";
    private static final String AWARDED_DIAMONDS = "cos_awarded_diamonds";
    private static final String AWARDED_NETHERITE = "cos_awarded_netherite";
    private static final String AWARDED_BEDROCK = "cos_awarded_bedrock";
    private static final String AWARDS_TOTAL = "cos_milestones_awarded"; // total milestone awards given (survives soul loss + death)
    /**
     * Also serves as an index into SPECIAL_TIERS marking the next tier to check: a value of 2
     * means the 100 and 1000 tiers are paid, and 5 means all are.
     */
    private static final String SPECIAL_TIERS_UNLOCKED = "cos_special_tiers_unlocked"; // count of special tiers cleared

    // Special soul thresholds — each grants a one-time bonus at 5× the milestone values
    private static final int[] SPECIAL_TIERS = { 100, 1000, 10000, 50000, 100000 };

    /**
     * Returns -1 when the key has never been written, which keeps that case apart from a stored 0.
     */
    public static int getMilestoneIndex(class_1657 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        return nbt.method_10550(MILESTONE_KEY).orElse(-1);
    }

    /**
     * A missing key reads as 0, so a player with no saved data starts with no souls.
     */
    public static int getSouls(class_1657 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        return nbt.method_10550(SOUL_KEY).orElse(0);
    }

    /**
     * No range check is done here, so any int is stored as given. removeSouls and
     * applyDeathPenalty clamp at 0 before calling, and addSouls does not.
     */
    public static void setSouls(class_1657 player, int souls) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        // The old count has to be read before the write below, because checkMilestones compares
        // old and new.
        int oldSouls = nbt.method_10550(SOUL_KEY).orElse(0);
        nbt.method_10569(SOUL_KEY, souls);
        // Only server players get rewards, modifiers, item sync and the packet; any other player
        // object just has its count stored.
        if (player instanceof class_3222 serverPlayer) {
            checkMilestones(oldSouls, souls, serverPlayer);
            SoulAttributeModifiers.updatePlayerAttributes(serverPlayer);
            syncBonusesToItem(serverPlayer);
            // Read after checkMilestones, so tiers unlocked by this very change are included in
            // the packet.
            int specials = nbt.method_10550(SPECIAL_TIERS_UNLOCKED).orElse(0);
            ServerPlayNetworking.send(serverPlayer, new SoulSyncPayload(souls, specials));
        }
    }

    public static void addSouls(class_1657 player, int amount) {
        int current = getSouls(player);
        // Plain int addition: a negative amount lowers the count with no clamp, and a sum past
        // Integer.MAX_VALUE wraps around.
        setSouls(player, current + amount);
    }

    public static void removeSouls(class_1657 player, int amount) {
        int current = getSouls(player);
        // Clamped at 0, so removing 25 from 10 souls stores 0.
        setSouls(player, Math.max(0, current - amount));
    }

    // Death penalty: lose 75% of souls, keep 25%
    public static void applyDeathPenalty(class_1657 player) {
        int current = getSouls(player);
        // The float product is truncated, so the penalty rounds down and the player keeps the
        // remainder. With 10 souls, 7.5 becomes a penalty of 7 and 3 remain; with 1 soul the
        // penalty is 0.
        int penalty = (int) (current * 0.75f);
        int remaining = current - penalty;
        // Lowering souls never awards anything: milestones are paid only when their count rises,
        // and every tier at or below the old count is already unlocked.
        setSouls(player, remaining);
        // The message is sent even when the penalty is 0.
        if (player instanceof class_3222 serverPlayer) {
            serverPlayer.method_7353(
                class_2561.method_43470("You lost " + penalty + " souls! (" + remaining + " remaining)")
                    .method_27695(class_124.field_1061, class_124.field_1067),
                false
            );
        }
    }

    /**
     * Called from setSouls after the new count is stored. It pays ordinary milestones first, then
     * special tiers, then refreshes modifiers and item data.
     */
    private static void checkMilestones(int oldSouls, int newSouls, class_3222 player) {
        // One milestone per full 66 souls: 131 souls is 1 milestone and 132 is 2. Math.max keeps a
        // negative count, where -70 / 66 is -1, from producing negative milestones.
        int oldMilestones = Math.max(0, oldSouls / 66);
        int newMilestones = Math.max(0, newSouls / 66);
        // Milestones are awarded only when their count rises; the special tiers below are checked
        // on every call, so going from 99 to 100 unlocks the 100 tier.

        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        // Only award for milestones that haven't been awarded yet.
        // awardsSoFar tracks total awards given (decoupled from current soul count) so bonuses
        // are not re-awarded after soul loss or the death penalty.
        int awardsSoFar = nbt.method_10550(AWARDS_TOTAL).orElse(0);
        // Example: with 4 awards already paid, a drop to 66 souls (1 milestone) and a climb back
        // to 330 (5 milestones) pays 5 − 4 = 1 award, not 4. When awardsSoFar is at or above
        // newMilestones, the difference is zero or negative and the loop below does not run.
        int toAward = newMilestones > oldMilestones ? newMilestones - awardsSoFar : 0;

        for (int i = 0; i < toAward; i++) {
            // A bound of 9 gives rolls 0 to 8. Cases 0 to 7 each have a branch, and 8 lands in
            // default.
            int roll = player.method_59922().method_43048(9);
            switch (roll) {
                case 0 -> {
                    // Health: +0.5 or +1 heart per milestone
                    int units = 1 + player.method_59922().method_43048(2); // 1=+0.5 heart, 2=+1 heart
                    nbt.method_10569(BONUS_HEALTH_HALF_UNITS, nbt.method_10550(BONUS_HEALTH_HALF_UNITS).orElse(0) + units);
                }
                case 1 -> {
                    // Attack damage: percentage of your base damage
                    int pct = 1 + player.method_59922().method_43048(2); // +1% to +2%
                    nbt.method_10569(BONUS_ATTACK_DAMAGE_PERCENT, nbt.method_10550(BONUS_ATTACK_DAMAGE_PERCENT).orElse(0) + pct);
                }
                case 2 -> {
                    // Damage resistance: percentage of damage reduced
                    int pct = 1 + player.method_59922().method_43048(2); // +1% to +2%
                    nbt.method_10569(BONUS_DAMAGE_RESIST_PERCENT, nbt.method_10550(BONUS_DAMAGE_RESIST_PERCENT).orElse(0) + pct);
                }
                case 3 -> {
                    // Move speed: percentage faster than your base
                    int pct = 1 + player.method_59922().method_43048(2); // +1% to +2%
                    nbt.method_10569(BONUS_MOVE_SPEED_PERCENT, nbt.method_10550(BONUS_MOVE_SPEED_PERCENT).orElse(0) + pct);
                }
                case 4 -> {
                    // Luck: flat points
                    int pts = 1 + player.method_59922().method_43048(4);
                    // Adds 1 to 4 points, which SoulAttributeModifiers applies as flat luck.
                    nbt.method_10569(BONUS_LUCK, nbt.method_10550(BONUS_LUCK).orElse(0) + pts);
                }
                case 5 -> {
                    // XP levels
                    int lvls = 15 + player.method_59922().method_43048(16); // 15–30 levels
                    nbt.method_10569(AWARDED_XP_LEVELS, nbt.method_10550(AWARDED_XP_LEVELS).orElse(0) + lvls);
                    // Levels are granted directly. The stored total is only bookkeeping for the
                    // item snapshot.
                    player.method_7316(lvls);
                }
                case 6 -> {
                    // Diamonds: given in stacks of at most 64
                    int diamonds = 5 + player.method_59922().method_43048(16); // 5–20 diamonds
                    nbt.method_10569(AWARDED_DIAMONDS, nbt.method_10550(AWARDED_DIAMONDS).orElse(0) + diamonds);
                    int remaining = diamonds;
                    // The loop splits a grant into stacks of at most 64. For 5 to 20 diamonds it
                    // runs once; the special-tier grant of 100 goes out as 64, then 36.
                    while (remaining > 0) {
                        int give = Math.min(remaining, 64);
                        class_1799 stack = new class_1799(class_1802.field_8477, give);
                        boolean inserted = player.method_31548().method_7394(stack);
                        // If insertion fails or leaves part of the stack, whatever is left is
                        // dropped into the world, so a full inventory still receives the items.
                        if (!inserted || stack.method_7947() > 0) player.method_7328(stack, false);
                        remaining -= give;
                    }
                }
                case 7 -> {
                    // Netherite ingots
                    int ingots = 1 + player.method_59922().method_43048(2); // 1–2 netherite ingots
                    nbt.method_10569(AWARDED_NETHERITE, nbt.method_10550(AWARDED_NETHERITE).orElse(0) + ingots);
                    class_1799 stack = new class_1799(class_1802.field_22020, ingots);
                    boolean inserted = player.method_31548().method_7394(stack);
                    if (!inserted || stack.method_7947() > 0) player.method_7328(stack, false);
                }
                // Reached only by a roll of 8.
                default -> {
                    // Bedrock: one block
                    int count = 1;
                    nbt.method_10569(AWARDED_BEDROCK, nbt.method_10550(AWARDED_BEDROCK).orElse(0) + count);
                    class_1799 stack = new class_1799(class_1802.field_8542, count);
                    boolean inserted = player.method_31548().method_7394(stack);
                    if (!inserted || stack.method_7947() > 0) player.method_7328(stack, false);
                }
            }
            awardsSoFar++;
            // Saved after every single award, so the stored total matches the awards paid so far,
            // and the next call's toAward subtracts them.
            nbt.method_10569(AWARDS_TOTAL, awardsSoFar);

            // The null first argument excludes no player, so this player hears the sound along
            // with anyone nearby.
            player.method_37908().method_43128(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                CollectorOfSouls.SOUL_MILESTONES,
                class_3419.field_15248,
                0.35f, 1.15f
            );
            player.method_7353(
                class_2561.method_43470("✦ Milestone reached! Random bonus awarded.")
                    .method_27695(class_124.field_1064, class_124.field_1067),
                false
            );
            CollectorOfSouls.LOGGER.info("{} awarded random soul bonus (milestone {}/{})",
                player.method_5477().getString(), awardsSoFar, newMilestones);
        }

        // --- Special soul tiers ---
        // Each threshold reached grants one bonus with 5× the reward values.
        int unlocked = nbt.method_10550(SPECIAL_TIERS_UNLOCKED).orElse(0);
        // The loop resumes at the first unpaid tier and stops at the first threshold not yet
        // reached, so one call can pay several tiers. Jumping from 50 to 1500 souls with none
        // unlocked pays the 100 and 1000 tiers and leaves unlocked at 2. A player who falls below
        // a paid tier and climbs back is not paid again, because unlocked has already moved past
        // it.
        for (int i = unlocked; i < SPECIAL_TIERS.length; i++) {
            if (newSouls < SPECIAL_TIERS[i]) break;
            int roll = player.method_59922().method_43048(9);
            switch (roll) {
                case 0 -> {
                    int units = (1 + player.method_59922().method_43048(2)) * 5; // 5 or 10 half-units (+2.5 or +5 hearts)
                    nbt.method_10569(BONUS_HEALTH_HALF_UNITS, nbt.method_10550(BONUS_HEALTH_HALF_UNITS).orElse(0) + units);
                }
                case 1 -> {
                    int pct = (1 + player.method_59922().method_43048(2)) * 5; // +5% or +10%
                    nbt.method_10569(BONUS_ATTACK_DAMAGE_PERCENT, nbt.method_10550(BONUS_ATTACK_DAMAGE_PERCENT).orElse(0) + pct);
                }
                case 2 -> {
                    int pct = (1 + player.method_59922().method_43048(2)) * 5; // +5% or +10%
                    nbt.method_10569(BONUS_DAMAGE_RESIST_PERCENT, nbt.method_10550(BONUS_DAMAGE_RESIST_PERCENT).orElse(0) + pct);
                }
                case 3 -> {
                    int pct = (1 + player.method_59922().method_43048(2)) * 5; // +5% or +10%
                    nbt.method_10569(BONUS_MOVE_SPEED_PERCENT, nbt.method_10550(BONUS_MOVE_SPEED_PERCENT).orElse(0) + pct);
                }
                case 4 -> {
                    // Gives 5, 10, 15 or 20 luck points.
                    int pts = (1 + player.method_59922().method_43048(4)) * 5;
                    nbt.method_10569(BONUS_LUCK, nbt.method_10550(BONUS_LUCK).orElse(0) + pts);
                }
                case 5 -> {
                    int lvls = (15 + player.method_59922().method_43048(16)) * 5; // 75–150 levels
                    nbt.method_10569(AWARDED_XP_LEVELS, nbt.method_10550(AWARDED_XP_LEVELS).orElse(0) + lvls);
                    player.method_7316(lvls);
                }
                case 6 -> {
                    int diamonds = (5 + player.method_59922().method_43048(16)) * 5; // 25–100 diamonds
                    nbt.method_10569(AWARDED_DIAMONDS, nbt.method_10550(AWARDED_DIAMONDS).orElse(0) + diamonds);
                    int rem = diamonds;
                    while (rem > 0) {
                        int give = Math.min(rem, 64);
                        class_1799 stack = new class_1799(class_1802.field_8477, give);
                        boolean inserted = player.method_31548().method_7394(stack);
                        if (!inserted || stack.method_7947() > 0) player.method_7328(stack, false);
                        rem -= give;
                    }
                }
                case 7 -> {
                    int ingots = (1 + player.method_59922().method_43048(2)) * 5; // 5–10 netherite ingots
                    nbt.method_10569(AWARDED_NETHERITE, nbt.method_10550(AWARDED_NETHERITE).orElse(0) + ingots);
                    class_1799 stack = new class_1799(class_1802.field_22020, ingots);
                    boolean inserted = player.method_31548().method_7394(stack);
                    if (!inserted || stack.method_7947() > 0) player.method_7328(stack, false);
                }
                default -> {
                    // Five bedrock blocks in one stack, five times the single block of an ordinary
                    // milestone.
                    int count = 5;
                    nbt.method_10569(AWARDED_BEDROCK, nbt.method_10550(AWARDED_BEDROCK).orElse(0) + count);
                    class_1799 stack = new class_1799(class_1802.field_8542, count);
                    boolean inserted = player.method_31548().method_7394(stack);
                    if (!inserted || stack.method_7947() > 0) player.method_7328(stack, false);
                }
            }
            // Stored before the sound and message, so the next call starts at the following tier.
            unlocked = i + 1;
            nbt.method_10569(SPECIAL_TIERS_UNLOCKED, unlocked);
            player.method_37908().method_43128(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                CollectorOfSouls.AURA_UNLOCK_DARK, class_3419.field_15248,
                2.0f, 0.75f  // louder and lower-pitched than the regular milestone sound
            );
            player.method_7353(
                class_2561.method_43470("✦ Special soul tier unlocked! A powerful bonus has been granted.")
                    .method_27695(class_124.field_1064, class_124.field_1067),
                false
            );
        }

        // Reached on every call, whether or not anything was awarded.
        SoulAttributeModifiers.updatePlayerAttributes(player);
        // Both refreshes run even when nothing was awarded, so modifiers and item data always
        // reflect the NBT after each soul change.
        syncBonusesToItem(player);
    }

    // Writes the player's current soul bonuses onto the first Collector of Souls item's custom data.
    public static void syncBonusesToItem(class_3222 player) {
        // Starting from the empty stack lets the isEmpty check below also cover an inventory with
        // no matching item.
        class_1799 stack = class_1799.field_8037;
        class_1661 inv = player.method_31548();
        // Slots are scanned in index order and only the first match is updated; any further
        // Collector of Souls items keep their old data.
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (!s.method_7960() && s.method_31574(CollectorOfSouls.CollectorOfSouls_ITEM)) {
                stack = s;
                break;
            }
        }
        if (stack.method_7960()) return;

        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        // A fresh snapshot of every counter, legacy keys included, with 0 for any missing key. A
        // missing newer key stays absent, so the tooltip still falls back to its legacy key.
        class_2487 tag = new class_2487();
        tag.method_10569(BONUS_HEALTH, nbt.method_10550(BONUS_HEALTH).orElse(0));
        nbt.method_10550(BONUS_HEALTH_HALF_UNITS).ifPresent(v -> tag.method_10569(BONUS_HEALTH_HALF_UNITS, v));
        tag.method_10569(BONUS_ARMOR, nbt.method_10550(BONUS_ARMOR).orElse(0));
        tag.method_10569(BONUS_ATTACK_DAMAGE, nbt.method_10550(BONUS_ATTACK_DAMAGE).orElse(0));
        nbt.method_10550(BONUS_ATTACK_DAMAGE_PERCENT).ifPresent(v -> tag.method_10569(BONUS_ATTACK_DAMAGE_PERCENT, v));
        tag.method_10569(BONUS_ATTACK_SPEED, nbt.method_10550(BONUS_ATTACK_SPEED).orElse(0));
        tag.method_10569(BONUS_MOVE_SPEED, nbt.method_10550(BONUS_MOVE_SPEED).orElse(0));
        nbt.method_10550(BONUS_MOVE_SPEED_PERCENT).ifPresent(v -> tag.method_10569(BONUS_MOVE_SPEED_PERCENT, v));
        tag.method_10569(BONUS_DAMAGE_RESIST, nbt.method_10550(BONUS_DAMAGE_RESIST).orElse(0));
        nbt.method_10550(BONUS_DAMAGE_RESIST_PERCENT).ifPresent(v -> tag.method_10569(BONUS_DAMAGE_RESIST_PERCENT, v));
        tag.method_10569(BONUS_LUCK, nbt.method_10550(BONUS_LUCK).orElse(0));
        tag.method_10569(AWARDED_XP_LEVELS, nbt.method_10550(AWARDED_XP_LEVELS).orElse(0));
        tag.method_10569(AWARDED_DIAMONDS, nbt.method_10550(AWARDED_DIAMONDS).orElse(0));
        tag.method_10569(AWARDED_NETHERITE, nbt.method_10550(AWARDED_NETHERITE).orElse(0));
        tag.method_10569(AWARDED_BEDROCK, nbt.method_10550(AWARDED_BEDROCK).orElse(0));
        tag.method_10569(AWARDS_TOTAL, nbt.method_10550(AWARDS_TOTAL).orElse(0));
        tag.method_10569(SPECIAL_TIERS_UNLOCKED, nbt.method_10550(SPECIAL_TIERS_UNLOCKED).orElse(0));
        // Setting the component replaces any custom data already on that stack with this tag. The
        // soul count itself is not part of the snapshot.
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }
}
