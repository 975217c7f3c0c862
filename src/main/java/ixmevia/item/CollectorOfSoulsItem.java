/*
 * Gives the collector item two behaviours: method_7836 reports the user's soul count from SoulData
 * in a chat message on the server side, and method_67187 builds its tooltip. The tooltip starts
 * with three fixed translated lines. Then, only if the stack carries a class_9334.field_49628
 * component, it reads integer keys from that component's tag and adds one line per stat. The
 * tooltip reads only the stack's tag, never the player's data, so it shows whatever values were
 * last stored on the stack.
 */
package ixmevia.item;

import ixmevia.util.SoulData;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class CollectorOfSoulsItem extends class_1792 {

    public CollectorOfSoulsItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The message is sent only on the server side; SUCCESS is returned either way.
        if (!world.field_9236) {
            // The count comes from the user passed in, not from the stack, so the message shows
            // the player's total whichever stack was used.
            int souls = SoulData.getSouls(user);
            user.method_7353(
                class_2561.method_43470("Souls Collected: " + souls).method_27692(class_124.field_1064), 
                false
            );
        }
        return class_1269.field_5812;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.collector-of-souls-hc6mpv5u.ixmevia.tooltip1").method_27692(class_124.field_1064));
        textConsumer.accept(class_2561.method_43471("item.collector-of-souls-hc6mpv5u.ixmevia.tooltip2").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43471("item.collector-of-souls-hc6mpv5u.ixmevia.tooltip3").method_27692(class_124.field_1063));

        // This is null when the stack has no such component; then the tooltip holds only the three
        // fixed lines above.
        class_9279 nbtComp = stack.method_58694(class_9334.field_49628);
        if (nbtComp != null) {
            class_2487 tag = nbtComp.method_57463();
            // Unlike the lines below, this line is shown even at zero, so with no stored key it
            // reads "Special Tiers Unlocked: 0/5". The "/5" is fixed text and the value is not
            // clamped to it.
            int specials = tag.method_10550("cos_special_tiers_unlocked").orElse(0);
            textConsumer.accept(class_2561.method_43470("Special Tiers Unlocked: " + specials + "/5").method_27692(class_124.field_1076));

            // Prefers the half-unit key and otherwise doubles the older whole-unit key. For
            // example, with no half-unit key and cos_bonus_health = 3, this gives 6 half units,
            // shown as "Hearts: +3.0". The fallback lookup inside orElse runs every time, but its
            // result is used only when the newer key is absent.
            int halfUnits = tag.method_10550("cos_bonus_health_half_units").orElse(tag.method_10550("cos_bonus_health").orElse(0) * 2);
            if (halfUnits > 0) {
                // Dividing by 2.0 keeps odd counts: 5 half units print as +2.5, where integer
                // division would give 2.
                double hearts = halfUnits / 2.0;
                textConsumer.accept(class_2561.method_43470(String.format("Hearts: +%.1f", hearts)).method_27692(class_124.field_1061));
            }
            // Same fallback shape as health: an older cos_bonus_attack_damage of 7 with no percent
            // key shows as "Strength: +14%".
            int dmgPct = tag.method_10550("cos_bonus_attack_damage_percent").orElse(tag.method_10550("cos_bonus_attack_damage").orElse(0) * 2);
            if (dmgPct > 0) textConsumer.accept(class_2561.method_43470("Strength: +" + dmgPct + "%").method_27692(class_124.field_1079));
            
            // Unlike strength and speed, the older resistance value is used as it is, not doubled:
            // an old value of 7 shows as +7%.
            int resistPct = tag.method_10550("cos_bonus_damage_resist_percent").orElse(tag.method_10550("cos_bonus_damage_resist").orElse(0));
            if (resistPct > 0) textConsumer.accept(class_2561.method_43470("Resistance: +" + resistPct + "%").method_27692(class_124.field_1078));

            int speedPct = tag.method_10550("cos_bonus_move_speed_percent").orElse(tag.method_10550("cos_bonus_move_speed").orElse(0) * 2);
            if (speedPct > 0) textConsumer.accept(class_2561.method_43470("Speed: +" + speedPct + "%").method_27692(class_124.field_1060));
            
            // Luck and the award counters below have no older key to fall back on. Each line is
            // added only when its value is positive, so zero or negative values stay hidden.
            int luckPts = tag.method_10550("cos_bonus_luck").orElse(0);
            if (luckPts > 0) textConsumer.accept(class_2561.method_43470("Luck: +" + luckPts).method_27692(class_124.field_1065));

            int xpLvls = tag.method_10550("cos_awarded_xp_levels").orElse(0);
            if (xpLvls > 0) textConsumer.accept(class_2561.method_43470("XP Levels: +" + xpLvls).method_27692(class_124.field_1075));

            int diamonds = tag.method_10550("cos_awarded_diamonds").orElse(0);
            if (diamonds > 0) textConsumer.accept(class_2561.method_43470("Diamonds: +" + diamonds).method_27692(class_124.field_1075));

            int netherite = tag.method_10550("cos_awarded_netherite").orElse(0);
            if (netherite > 0) textConsumer.accept(class_2561.method_43470("Netherite Ingots: +" + netherite).method_27692(class_124.field_1063));

            int bedrock = tag.method_10550("cos_awarded_bedrock").orElse(0);
            if (bedrock > 0) textConsumer.accept(class_2561.method_43470("Bedrock: +" + bedrock).method_27692(class_124.field_1074));

            int awardsTotal = tag.method_10550("cos_milestones_awarded").orElse(0);
            if (awardsTotal > 0) textConsumer.accept(class_2561.method_43470("Total Awards: " + awardsTotal).method_27692(class_124.field_1076));
        }
    }
}
