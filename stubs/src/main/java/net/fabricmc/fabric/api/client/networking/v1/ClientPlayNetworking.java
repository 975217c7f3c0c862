// Stand-in for Fabric API's ClientPlayNetworking: decodes a payload for its receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    @SuppressWarnings("unchecked")
    public static void receive(class_8710.class_9155<?, ?> type, class_9129 buf) {
        class_8710 payload = ((class_9139<class_9129, class_8710>) type.codec()).decode(buf);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(type.id());
        // Handlers get a null context here, unlike Fabric API, which passes a Context with the
        // client and player.
        if (handler != null) handler.receive(payload, null);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
    }
}
