/*
 * Holds one Game and gives tests short routes to its player, the player's soul compound, attribute
 * values and printed output. Output is caught by swapping System.out for an in-memory stream
 * around an action.
 */
package ixmevia;

import ixmevia.util.IEntityDataSaver;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_1320;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

import standin.Game;

/**
 * A stand-in game started as its main starts it, with what a test reads back from it.
 */
final class Play {
    final Game game = new Game(7);

    static Play withItem() {
        Play play = new Play();
        play.run("give collector-of-souls-hc6mpv5u:ixmevia");
        return play;
    }

    class_3222 player() {
        return game.player;
    }

    class_2487 data() {
        // Reads through the IEntityDataSaver mixin, so this is the compound the mod saves, created
        // on first call.
        return ((IEntityDataSaver) game.player).getPersistentData();
    }

    double attribute(class_6880<class_1320> attribute) {
        return game.player.method_5996(attribute).method_6194();
    }

    /** Runs game commands and returns what they printed. */
    String run(String... commands) {
        return capture(() -> {
            for (String command : commands) game.run(command);
        });
    }

    static String capture(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally, so a throwing action still leaves System.out as it was.
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "a,b,"
        // splits into 3 pieces, giving 2 commas.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
