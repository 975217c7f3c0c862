/*
 * Client-side wiring that stores synced soul data, installs the soul counter HUD, and plays a
 * tier-based particle trail each client tick. The network receiver writes into ClientSoulData, and
 * both the HUD and the tick handler read from it. The tick handler only spawns particles when a
 * player and world exist, the player carries the mod's item, and at least one special tier is
 * unlocked.
 */
package ixmevia;

import ixmevia.client.ClientSoulData;
import ixmevia.client.SoulCounterHud;
import ixmevia.util.SoulSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public class CollectorOfSoulsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Both values go through ClientSoulData setters, which clamp them, so bad payload values
        // cannot push the tier outside 0 to 5.
        ClientPlayNetworking.registerGlobalReceiver(SoulSyncPayload.ID, (payload, context) -> {
            ClientSoulData.setSouls(payload.souls());
            ClientSoulData.setSpecials(payload.specials());
        });

        HudRenderCallback.EVENT.register(new SoulCounterHud());

        // Client-side enhanced particle effects for higher tiers
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Neither the player nor the world exists on menus or while loading, and the code
            // below dereferences both.
            if (client.field_1724 == null) return;
            if (client.field_1687 == null) return;

            // Only show if player has the item
            boolean hasItem = client.field_1724.method_31548().method_55753(stack -> stack.method_31574(CollectorOfSouls.CollectorOfSouls_ITEM));
            if (!hasItem) return;

            int specials = ClientSoulData.getSpecials();
            if (specials <= 0) return;

            // Render enhanced effects based on tier
            int tier = class_3532.method_15340(specials, 0, 5);

            // This gives a horizontal unit vector from the yaw. For yaw 0, forward is (0, 0, 1),
            // and side, built as (z, 0, -x), is (1, 0, 0), perpendicular to it.
            float rad = (float) Math.toRadians(client.field_1724.method_36454());
            class_243 forward = new class_243(-Math.sin(rad), 0, Math.cos(rad))
                .method_1029();
            class_243 side = new class_243(forward.field_1350, 0, -forward.field_1352).method_1029();
            // Despite the name, this point sits 0.6 blocks behind the player along the facing
            // direction.
            class_243 baseRight = client.field_1724.method_19538()
                .method_1020(forward.method_1021(0.6));
            // The particles spawn at a single height: the player's Y plus 0.4 times the height
            // value from method_5751.
            double handY = client.field_1724.method_23318() + client.field_1724.method_5751() * 0.4;

            class_2394 main;
            // Tiers 1 to 4 each pick their own particle type, and any other tier, which here can
            // only be 5, falls to the last branch.
            if (tier == 1) main = class_2398.field_11207; else if (tier == 2) main = class_2398.field_29644; else if (tier == 3) main = class_2398.field_22246; else if (tier == 4) main = class_2398.field_11240; else main = class_2398.field_22247;

            int count = 12;
            double spread = 0.6;
            double depth = 0.5;
            // Each tick spawns 12 particles. Each one is shifted sideways by a random amount in
            // [-0.3, 0.3) and moved a further random 0 to 0.5 blocks behind the base point.
            for (int i = 0; i < count; i++) {
                double offsetSide = (client.field_1724.method_59922().method_43058() - 0.5) * spread;
                double offsetBack = client.field_1724.method_59922().method_43058() * depth;
                class_243 p = baseRight.method_1020(forward.method_1021(offsetBack))
                    .method_1019(side.method_1021(offsetSide));
                // The particles drift backward at 0.02 per tick against the facing direction, plus
                // up to ±0.005 of jitter on each axis. For yaw 0, vx is near 0 and vz is near
                // -0.02, while vy stays around 0.01 upward.
                double vx = -forward.field_1352 * 0.02 + (client.field_1724.method_59922().method_43058() - 0.5) * 0.01;
                double vy = 0.01 + (client.field_1724.method_59922().method_43058() - 0.5) * 0.01;
                double vz = forward.field_1350 * -0.02 + (client.field_1724.method_59922().method_43058() - 0.5) * 0.01;
                class_310.method_1551().field_1713.method_3056(main, p.field_1352, handY, p.field_1350, vx, vy, vz);
                // Tier 5 adds a second particle at the same spot with half the velocity, giving 24
                // particles per tick.
                if (tier == 5) {
                    class_310.method_1551().field_1713.method_3056(class_2398.field_11251, p.field_1352, handY, p.field_1350, vx * 0.5, vy * 0.5, vz * 0.5);
                }
            }
        });
    }
}
