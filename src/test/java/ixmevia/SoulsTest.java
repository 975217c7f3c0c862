/*
 * Exercises server-side soul counting: which kills pay souls and how many, milestone and
 * special-tier awards, the death penalty across respawn, and NBT save and load of the soul
 * compound. Counts are read back from SoulData or from the player's compound. Play.count over
 * captured output tells how many chat lines and sounds fired.
 */
package ixmevia;

import static ixmevia.Play.capture;
import static ixmevia.Play.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixmevia.util.IEntityDataSaver;
import ixmevia.util.SoulData;

import net.minecraft.class_1282;
import net.minecraft.class_1588;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SoulsTest {
    @ParameterizedTest
    @CsvSource({"zombie, 1", "enderman, 5", "ravager, 50", "elder_guardian, 200", "warden, 300", "wither, 1000", "ender_dragon, 5000"})
    void killsNearTheItemGiveSoulsByMobType(String mob, int souls) {
        Play play = Play.withItem();
        assertTrue(play.run("kill " + mob).contains("[particles] minecraft:soul x5"));
        assertEquals(souls, SoulData.getSouls(play.player()));
    }

    @Test
    void noSoulsWithoutTheItemBeyondTenBlocksOrForPassiveMobsAndPlayers() {
        Play play = new Play();
        // None of these may pay: a kill before the item is given, a zombie 10.5 blocks away, a
        // cow, and next another player dying.
        play.run("kill zombie", "give collector-of-souls-hc6mpv5u:ixmevia", "kill zombie 10.5", "kill cow");
        capture(() -> new class_3222(play.game.world, "Other").method_64397(play.game.world, new class_1282(), 100));
        assertEquals(0, SoulData.getSouls(play.player()));
        // Exactly 10 blocks still counts, so the range check includes its limit.
        play.run("kill zombie 10");
        assertEquals(1, SoulData.getSouls(play.player()));
    }

    @Test
    void eachMilestonePaysOneAwardOnceForLife() {
        Play play = Play.withItem();
        // 200 souls pass the 66, 132 and 198 marks, so three milestones fire and the awarded
        // counter becomes 3.
        String out = capture(() -> SoulData.addSouls(play.player(), 200));
        assertEquals(3, count(out, "[chat] ✦ Milestone reached!"));
        assertEquals(3, count(out, "[sound] collector-of-souls-hc6mpv5u:soul_milestones"));
        assertEquals(3, play.data().method_10550("cos_milestones_awarded").orElseThrow());

        out = capture(() -> {
            // Removing 500 from 200 leaves 0 rather than going negative, as the later total of 263
            // shows. 263 is below the fourth mark at 264, so nothing fires until the next soul.
            SoulData.removeSouls(play.player(), 500);
            SoulData.addSouls(play.player(), 263);
        });
        assertEquals(263, SoulData.getSouls(play.player()));
        assertEquals(0, count(out, "Milestone reached!"));
        assertEquals(1, count(capture(() -> SoulData.addSouls(play.player(), 1)), "Milestone reached!"));
    }

    @Test
    void specialTiersUnlockOnceEachWithTheirSound() {
        Play play = Play.withItem();
        String out = capture(() -> SoulData.addSouls(play.player(), 1000));
        assertEquals(2, count(out, "[sound] collector-of-souls-hc6mpv5u:aura_unlock_dark"));
        assertEquals(0, count(capture(() -> SoulData.addSouls(play.player(), 66)), "aura_unlock_dark"));
        // Raising the total to 100000 unlocks the other three tiers, for five in all.
        out = capture(() -> SoulData.setSouls(play.player(), 100000));
        assertEquals(3, count(out, "aura_unlock_dark"));
        assertEquals(5, play.data().method_10550("cos_special_tiers_unlocked").orElseThrow());
    }

    @Test
    void deathCostsThreeQuartersAndTheRespawnedPlayerKeepsEveryKey() {
        Play play = Play.withItem();
        capture(() -> SoulData.addSouls(play.player(), 70));
        play.data().method_10569("cos_bonus_luck", 4);
        play.data().method_10569("cos_bonus_health", 2);
        assertEquals(-1, SoulData.getMilestoneIndex(play.player()));
        class_3222 dying = play.player();

        // 70 * 0.75 = 52.5 is cut to 52 lost, leaving 18. The milestone counter stays at 1, the
        // one earned at 66.
        assertTrue(play.run("hurt 100").contains("[chat] You lost 52 souls! (18 remaining)"));
        // Death replaces the player object, so the later checks read the respawned one.
        assertFalse(dying == play.player());
        assertEquals(18, SoulData.getSouls(play.player()));
        assertEquals(1, play.data().method_10550("cos_milestones_awarded").orElseThrow());
        assertFalse(play.data().method_10545("cos_bonus_armor"));
        assertEquals(-1, SoulData.getMilestoneIndex(play.player()));
        assertEquals(4, play.attribute(class_5134.field_23726));
        // The older health key 2 still doubles after respawn: 20 + 4 = 24.
        assertEquals(24, play.attribute(class_5134.field_23716));
        assertTrue(play.run("tooltip").contains("[tooltip] Hearts: +2.0"));
    }

    @Test
    void soulDataSurvivesSaveAndLoad() {
        Play play = new Play();
        play.data().method_10569("collector_of_souls", 123);
        class_3222 loaded = new class_3222(play.game.world, "Player");
        loaded.method_5651(play.player().method_5647(new class_2487()).copy());
        assertEquals(123, SoulData.getSouls(loaded));
        assertEquals(play.data(), ((IEntityDataSaver) loaded).getPersistentData());
        // An entity whose compound was never requested writes no key at all.
        assertFalse(new class_1588(play.game.world).method_5647(new class_2487()).method_10545("collector-of-souls-hc6mpv5u.data"));
    }
}
