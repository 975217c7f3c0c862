/*
 * Injected at the head of onDeath for every living entity, this awards souls to nearby collector
 * holders when a qualifying entity dies. An entity qualifies if it is not a class_1657 and is a
 * class_1588, class_1569, class_1510 or class_1528; on the client side the handler stops there. On
 * the server it scans the world's players. Each one within range who has the collector item gets
 * the full gain, an immediate refresh of attribute modifiers, and two particle bursts at the dying
 * entity.
 */
package ixmevia.mixin;

import ixmevia.CollectorOfSouls;
import ixmevia.util.SoulAttributeModifiers;
import ixmevia.util.SoulData;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1550;
import net.minecraft.class_1560;
import net.minecraft.class_1569;
import net.minecraft.class_1584;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7260;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityDeathMixin {
    @Inject(method = "onDeath", at = @At("HEAD"))
    private void onEntityDeath(class_1282 damageSource, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        
        boolean isEligible = !(entity instanceof class_1657) &&
                ((entity instanceof class_1588) ||
                        (entity instanceof class_1569) ||
                        (entity instanceof class_1510) ||
                        (entity instanceof class_1528));
        
        if (!isEligible) {
            return;
        }
        
        // The server-world cast below is only reached on the server side.
        if (entity.method_37908().field_9236) return;
        
        class_3218 world = (class_3218) entity.method_37908();
        // Players within 10 blocks (squared distance)
        List<class_3222> nearbyPlayers = world.method_18766(player -> 
                player.method_5858(entity) <= 100.0 
        );
        
        for (class_3222 player : nearbyPlayers) {
            // Only players for whom this check passes gain anything; others in range are skipped
            // without effect.
            boolean hasCollector = player.method_31548().method_55753(stack -> stack.method_31574(CollectorOfSouls.CollectorOfSouls_ITEM));
            
            if (hasCollector) {
                // Default gain for a qualifying entity that matches none of the types below. The
                // chain stops at the first type that matches, so its order decides the gain for an
                // entity that is an instance of more than one listed type.
                int soulGain = 1;
                
                if (entity instanceof class_1560) soulGain = 5;
                else if (entity instanceof class_1584) soulGain = 50; 
                else if (entity instanceof class_1510) soulGain = 5000; 
                else if (entity instanceof class_1528) soulGain = 1000; 
                else if (entity instanceof class_1550) soulGain = 200; 
                else if (entity instanceof class_7260) soulGain = 300; 
                
                SoulData.addSouls(player, soulGain);
                // Modifiers are refreshed right away rather than waiting for the 100-tick refresh
                // in the player tick handler.
                SoulAttributeModifiers.updatePlayerAttributes(player);
                
                // Particles are spawned once per qualifying player, so two holders in range
                // produce two sets at the same spot.
                world.method_65096(class_2398.field_23114,
                        entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
                        5, 0.3, 0.5, 0.3, 0.02);
                
                world.method_65096(class_2398.field_22246,
                        entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(),
                        3, 0.2, 0.3, 0.2, 0.01);
            }
        }
    }
}
