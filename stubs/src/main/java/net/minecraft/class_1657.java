// Stand-in for Minecraft 1.21.5: PlayerEntity: inventory, levels, chat and drops.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final String name;
    protected class_1661 inventory = new class_1661();
    public int experienceLevel;

    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
        eyeHeight = 1.62f;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public void method_7316(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        System.out.println("[drop] " + stack);
        return new class_1542(world, stack);
    }

    /**
     * Overlay is ignored; the game shows overlay messages above the hotbar, not in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    protected void writeCustomData(class_2487 nbt) {
        nbt.method_10569("XpLevel", experienceLevel);
        // A compound keyed by slot, not the game's slot-tagged list.
        nbt.method_10566("Inventory", inventory.writeNbt());
    }

    @Override
    protected void readCustomData(class_2487 nbt) {
        experienceLevel = nbt.method_10550("XpLevel").orElse(0);
        nbt.method_10562("Inventory").ifPresent(inventory::readNbt);
    }
}
