// Stand-in for Fabric Loader's start and the Minecraft game: the mods' entrypoints, one world, one player and its client, driven by commands.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private static final Map<String, Function<class_1937, class_1309>> MOBS = Map.of(
        "zombie", class_1588::new, "enderman", class_1560::new, "ravager", class_1584::new,
        "elder_guardian", class_1550::new, "warden", class_7260::new, "wither", class_1528::new,
        "ender_dragon", class_1510::new, "cow", class_1309::new);

    static {
        try {
            // The vanilla items are registered before the mods start, as in the game's bootstrap.
            Class.forName(class_1802.class.getName());
            for (String kind : List.of("main", "client")) {
                for (JsonObject mod : Launcher.mods()) {
                    if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(kind)) continue;
                    for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                        // Only class names with a no-argument constructor work; Fabric's default
                        // adapter also takes field and method references written with ::.
                        Object instance = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
                        if (instance instanceof ModInitializer main) main.onInitialize();
                        else ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start the mods", e);
        }
    }

    public final class_3218 world;
    public final class_310 client = class_310.method_1551();
    public class_3222 player;

    public Game(long seed) {
        world = new class_3218(seed);
        client.field_1687 = new class_638(class_5819.create(seed));
        client.field_1713.particles.clear();
        join(new class_3222(world, "Player"));
    }

    private void join(class_3222 joining) {
        enter(joining);
        System.out.println("[chat] " + joining.method_5477().getString() + " joined the game");
        // Only JOIN fires; Fabric fires INIT before it.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(joining), new PacketSender() {
        }, new MinecraftServer());
    }

    private void enter(class_3222 entering) {
        world.players.remove(player);
        world.players.add(entering);
        player = entering;
        client.field_1724 = new class_746(client.field_1687, entering);
    }

    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "give" -> {
                class_1792 item = class_7923.field_41178.get(class_2960.parse(a[1]));
                if (item == null) throw new IllegalArgumentException("Unknown item '" + a[1] + "'");
                // No lower bound: the game's command rejects counts below 1, while here 0 or less
                // inserts and drops nothing.
                int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                class_1799 stack = new class_1799(item, count);
                player.method_31548().method_7394(stack);
                player.method_7328(stack, false);
                System.out.println("[chat] Gave " + count + " [" + item.getName().getString() + "] to Player");
            }
            case "kill" -> {
                class_1309 mob = MOBS.get(a[1]).apply(world);
                mob.x = player.x + (a.length > 2 ? Double.parseDouble(a[2]) : 2);
                mob.method_64397(world, new class_1282(), Float.MAX_VALUE);
                System.out.println("[entity] " + a[1] + " died " + Math.sqrt(mob.method_5858(player)) + " blocks away");
            }
            case "hurt" -> {
                player.method_64397(world, new class_1282(), Float.parseFloat(a[1]));
                System.out.println("[health] " + player.getHealth() + "/" + player.method_6063());
                // Respawns at once; the game keeps the player dead until the client asks to
                // respawn.
                if (player.method_29504()) {
                    class_3222 respawned = new class_3222(world, "Player");
                    respawned.method_14203(player, false);
                    enter(respawned);
                    System.out.println("[respawn] health " + player.getHealth());
                }
            }
            case "tick" -> {
                // Only the player ticks and only END_CLIENT_TICK fires; no world, mob or server
                // ticks run.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    player.method_5773();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                }
                client.field_1713.particles.stream().collect(Collectors.groupingBy(p -> p.effect().toString(), TreeMap::new, Collectors.counting()))
                    .forEach((id, n) -> System.out.println("[particles] " + id + " x" + n + " (client)"));
                client.field_1713.particles.clear();
            }
            // Runs once with the server world; the game calls use on the client and then the
            // server.
            case "use" -> player.method_31548().method_5438(0).getItem().method_7836(world, player, class_1268.field_5808);
            case "tooltip" -> {
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (stack.method_7960() || stack.getItem().getId().namespace().equals("minecraft")) continue;
                    System.out.println("[tooltip] " + stack.getItem().getName().getString());
                    // Context and tooltip type are null, where the game supplies both.
                    stack.getItem().method_67187(stack, null, new class_10712(), text -> System.out.println("[tooltip] " + text), null);
                }
            }
            // The tick counter is null; the game passes its render tick counter.
            case "hud" -> HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), null);
            case "rejoin" -> {
                class_2487 saved = player.method_5647(new class_2487()).copy();
                class_3222 rejoined = new class_3222(world, "Player");
                rejoined.method_5651(saved);
                // No DISCONNECT event fires for the player being replaced, unlike the game.
                join(rejoined);
            }
            case "status" -> {
                System.out.println("[status] health " + player.getHealth() + ", xp level " + player.experienceLevel);
                for (class_6880<class_1320> attribute : List.of(class_5134.field_23716, class_5134.field_23724, class_5134.field_23721,
                        class_5134.field_23723, class_5134.field_23719, class_5134.field_23726)) {
                    System.out.printf("[status] %s %.4f%n", attribute.value().id(), player.method_5996(attribute).method_6194());
                }
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    if (!player.method_31548().method_5438(i).method_7960()) System.out.println("[status] slot " + i + ": " + player.method_31548().method_5438(i));
                }
            }
            case "creative" -> {
                FabricItemGroupEntries entries = new FabricItemGroupEntries();
                ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
                System.out.println("[creative] " + class_7706.field_41060.method_29177() + ": " + entries.items);
            }
            default -> throw new IllegalArgumentException("Unknown command '" + a[0] + "'");
        }
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game(args.length > 0 ? Long.parseLong(args[0]) : new Random().nextLong());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                if (!line.isBlank()) game.run(line);
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
        }
    }
}
