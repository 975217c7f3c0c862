/*
 * Gives each class_1297 entity an extra NBT compound, reached through IEntityDataSaver, and
 * carries it through saving and loading under one namespaced key. getPersistentData creates the
 * compound on demand. Writing adds the compound only once it exists. Both hooks run at the head of
 * writeNbt and readNbt.
 */
package ixmevia.mixin;

import ixmevia.util.IEntityDataSaver;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityDataSaverMixin implements IEntityDataSaver {
    @Unique
    private static final String DATA_KEY = "collector-of-souls-hc6mpv5u.data";

    /**
     * Created on first use, so an entity that never holds soul data writes nothing.
     */
    @Unique
    private class_2487 persistentData;

    @Override
    public class_2487 getPersistentData() {
        if (persistentData == null) {
            persistentData = new class_2487();
        }
        return persistentData;
    }

    @Inject(method = "writeNbt", at = @At("HEAD"))
    private void writePersistentData(class_2487 nbt, CallbackInfoReturnable<class_2487> cir) {
        if (persistentData != null) {
            nbt.method_10566(DATA_KEY, persistentData);
        }
    }

    @Inject(method = "readNbt", at = @At("HEAD"))
    private void readPersistentData(class_2487 nbt, CallbackInfo ci) {
        // A load without the key resets the field to null, dropping any compound held before
        // rather than keeping it.
        persistentData = nbt.method_10562(DATA_KEY).orElse(null);
    }
}
