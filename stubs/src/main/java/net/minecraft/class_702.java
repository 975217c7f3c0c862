// Stand-in for Minecraft 1.21.5: ParticleManager: keeps the particles added.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    public final List<class_703> particles = new ArrayList<>();

    public class_703 method_3056(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        // Position and velocity are dropped; nothing ages these.
        class_703 particle = new class_703(effect);
        particles.add(particle);
        return particle;
    }
}
