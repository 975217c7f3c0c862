/*
 * Hooks two points of the server player's lifecycle. At the end of onDeath it applies SoulData's
 * death penalty. At the end of copyFrom, when the copy is for a respawn, it carries the soul keys
 * from the old player's persistent data to the new one. It then reapplies attribute modifiers,
 * mirrors bonuses onto the item and sends the client a fresh SoulSyncPayload. This way the new
 * player's bonuses and UI match the carried values without waiting for the periodic tick refresh.
 */
package ixmevia.mixin;

import ixmevia.util.IEntityDataSaver;
import ixmevia.util.SoulAttributeModifiers;
import ixmevia.util.SoulData;
import ixmevia.util.SoulSyncPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {
    
    @Inject(method = "onDeath", at = @At("TAIL"))
    private void applyDeathPenalty(class_1282 damageSource, CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        SoulData.applyDeathPenalty(player);
    }

    @Inject(method = "copyFrom", at = @At("TAIL"))
    private void cos$onRespawn(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        class_3222 self = (class_3222) (Object) this;
        
        // Only if it's a respawn (alive is false)
        if (!alive) {
            class_2487 oldNbt = ((IEntityDataSaver) oldPlayer).getPersistentData();
            class_2487 newNbt = ((IEntityDataSaver) self).getPersistentData();
            
            // Transfer all relevant keys manually
            String[] keys = {
                "collector_of_souls", "collector_of_souls_milestone_index",
                "cos_bonus_health", "cos_bonus_health_half_units", "cos_bonus_armor",
                "cos_bonus_attack_damage", "cos_bonus_attack_damage_percent",
                "cos_bonus_attack_speed", "cos_bonus_move_speed", "cos_bonus_move_speed_percent",
                "cos_bonus_damage_resist", "cos_bonus_damage_resist_percent", "cos_bonus_luck",
                "cos_awarded_xp_levels", "cos_awarded_diamonds", "cos_awarded_netherite", "cos_awarded_bedrock",
                "cos_milestones_awarded", "cos_special_tiers_unlocked"
            };
            
            // Entries already on the new player are overwritten only for keys that the old player
            // has.
            for (String k : keys) {
                // Absent keys stay absent, so a reader still falls back from a missing newer key.
                oldNbt.method_10550(k).ifPresent(v -> newNbt.method_10569(k, v));
            }
            
            // Re-apply modifiers immediately
            SoulAttributeModifiers.updatePlayerAttributes(self);
            // This runs after the copy so the item and the payload read the carried values, not
            // what the new player held before the copy.
            SoulData.syncBonusesToItem(self);
            
            // Sync the UI
            int specials = ((IEntityDataSaver) self).getPersistentData().method_10550("cos_special_tiers_unlocked").orElse(0);
            ServerPlayNetworking.send(self, new SoulSyncPayload(SoulData.getSouls(self), specials));
        }
    }
}
