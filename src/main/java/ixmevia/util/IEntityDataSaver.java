/*
 * Exposes an entity's persistent NBT compound, reached by casting a player to this interface.
 */
package ixmevia.util;

import net.minecraft.class_2487;

public interface IEntityDataSaver {
    class_2487 getPersistentData();
}
