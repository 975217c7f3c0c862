// Stand-in for Minecraft 1.21.5: ServerWorld: its players, particles sent to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    public final List<class_3222> players = new ArrayList<>();

    public class_3218(long seed) {
        super(false, class_5819.create(seed));
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        return players.stream().filter(predicate).toList();
    }

    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("[particles] %s x%d at %.1f %.1f %.1f%n", particle, count, x, y, z);
        // Counts every player, skipping the game's per-player distance check.
        return players.size();
    }
}
