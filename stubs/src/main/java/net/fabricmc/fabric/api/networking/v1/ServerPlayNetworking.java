// Stand-in for Fabric API's ServerPlayNetworking: encodes with the registered codec and hands the bytes to the one client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9155<?, ?> type = PayloadTypeRegistry.PLAY_S2C.get(payload.method_56479());
        if (type == null) throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered for play S2C");
        class_9129 buf = new class_9129();
        ((class_9139<class_9129, class_8710>) type.codec()).encode(buf, payload);
        ClientPlayNetworking.receive(type, buf);
    }
}
