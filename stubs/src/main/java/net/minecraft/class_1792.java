// Stand-in for Minecraft 1.21.5: Item, its Settings and TooltipContext.
package net.minecraft;

import java.util.Objects;
import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    final int maxCount;

    public class_1792(class_1793 settings) {
        Objects.requireNonNull(settings.registryKey, "Item id not set");
        maxCount = settings.maxCount;
    }

    @Override
    public class_1792 asItem() {
        return this;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.PASS;
    }

    /**
     * Always false here; the game's glint follows the stack's enchantments.
     */
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    public class_2960 getId() {
        return class_7923.field_41178.getId(this);
    }

    public class_2561 getName() {
        return class_2561.method_43471("item." + getId().namespace() + "." + getId().path());
    }

    @Override
    public String toString() {
        return String.valueOf(getId());
    }

    public static class class_1793 {
        class_5321<class_1792> registryKey;
        int maxCount = 64;

        public class_1793 method_63686(class_5321<class_1792> registryKey) {
            this.registryKey = registryKey;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    public interface class_9635 {
    }
}
