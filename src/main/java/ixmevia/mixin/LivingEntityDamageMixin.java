package ixmevia.mixin;

import ixmevia.util.SoulAttributeModifiers;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {
    /**
     * At RETURN the vanilla reductions are already applied, so the soul resistance takes its share
     * of what is left.
     */
    @Inject(method = "modifyAppliedDamage", at = @At("RETURN"), cancellable = true)
    private void applySoulResistance(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        if ((Object) this instanceof class_1657 player) {
            cir.setReturnValue((float) (cir.getReturnValueF() * (1.0 - SoulAttributeModifiers.calculateDamageResistance(player))));
        }
    }
}
