/*
 * On the server side, every 100 calls of tick each player's soul bonuses are reapplied and
 * mirrored onto the collector item. The same refresh sends that player's client a SoulSyncPayload
 * holding the soul count and the unlocked special tiers.
 */
package ixmevia.mixin;

import ixmevia.util.IEntityDataSaver;
import ixmevia.util.SoulAttributeModifiers;
import ixmevia.util.SoulData;
import ixmevia.util.SoulSyncPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityTickMixin {
    @Unique
    private int attributeUpdateTimer = 0;
    
    @Inject(method = "tick", at = @At("HEAD"))
    private void onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        
        if (!player.method_37908().field_9236) {
            attributeUpdateTimer++;
            
            // With the counter starting at 0, the first refresh comes on the 100th server-side
            // tick call, and then every 100 calls after that.
            if (attributeUpdateTimer >= 100) {
                attributeUpdateTimer = 0;
                SoulAttributeModifiers.updatePlayerAttributes(player);
                // Mirror bonuses onto the item for tooltip display
                SoulData.syncBonusesToItem((class_3222) player);
                
                // Sync data to client for UI
                int specials = ((IEntityDataSaver) player).getPersistentData().method_10550("cos_special_tiers_unlocked").orElse(0);
                ServerPlayNetworking.send((class_3222) player, new SoulSyncPayload(SoulData.getSouls(player), specials));
            }
        }
    }
}
