// Stand-in for Minecraft 1.21.5: PlayerInventory: 36 main slots, slot 0 in the main hand.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Predicate;

public class class_1661 implements class_1263 {
    private final class_1799[] main = new class_1799[36];

    public class_1661() {
        Arrays.fill(main, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return main.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    /**
     * Searches only the main slots; the game also checks armor and offhand.
     */
    public boolean method_55753(Predicate<class_1799> predicate) {
        return Arrays.stream(main).anyMatch(predicate);
    }

    // Fills stacks of the same item first, then empty slots; lowers the stack by what it placed.
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        for (int i = 0; i < main.length && !stack.method_7960(); i++) {
            if (main[i].canStackWith(stack)) main[i].setCount(main[i].method_7947() + take(stack, main[i].getMaxCount() - main[i].method_7947()));
        }
        for (int i = 0; i < main.length && !stack.method_7960(); i++) {
            if (main[i].method_7960()) main[i] = stack.copyWithCount(take(stack, stack.getMaxCount()));
        }
        return stack.method_7947() < before;
    }

    private static int take(class_1799 stack, int room) {
        int moved = Math.min(stack.method_7947(), room);
        stack.setCount(stack.method_7947() - moved);
        return moved;
    }

    public class_2487 writeNbt() {
        class_2487 nbt = new class_2487();
        for (int i = 0; i < main.length; i++) if (!main[i].method_7960()) nbt.method_10566(String.valueOf(i), main[i].writeNbt());
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        for (int i = 0; i < main.length; i++) main[i] = nbt.method_10562(String.valueOf(i)).map(class_1799::fromNbt).orElse(class_1799.field_8037);
    }
}
