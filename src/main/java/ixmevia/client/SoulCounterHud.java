/*
 * Draws a soul counter in the top-left corner, but only while the player carries the mod's item.
 * It shows a bold purple line with the total souls and the progress within the current 66-soul
 * block, over a translucent black box. Below that line sits an 80-by-6 progress bar for the same
 * progress.
 */
package ixmevia.client;

import ixmevia.CollectorOfSouls;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class SoulCounterHud implements HudRenderCallback {
    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        boolean hasItem = client.field_1724.method_31548().method_55753(stack -> stack.method_31574(CollectorOfSouls.CollectorOfSouls_ITEM));
        if (!hasItem) {
            return;
        }

        int souls = ClientSoulData.getSouls();
        class_327 textRenderer = client.field_1772;

        // Total souls and progress toward the next 66-soul milestone
        int milestone = 66;
        // The remainder restarts at 0 on every exact multiple. For example, 140 souls shows "Next:
        // 8/66", and 132 souls shows "Next: 0/66".
        int progress = souls % milestone;
        class_2561 text = class_2561.method_43470("Souls: " + souls + " | Next: " + progress + "/" + milestone).method_27695(class_124.field_1064, class_124.field_1067);

        int x = 6;
        int y = 6;
        // Background behind text
        int textWidth = textRenderer.method_27525(text);
        int padding = 2;
        // The box extends 2 pixels past the text width and font height on every side, with alpha
        // 0x80 for half transparency.
        drawContext.method_25294(x - padding, y - padding, x + textWidth + padding, y + textRenderer.field_2000 + padding, 0x80000000);
        // Foreground text
        drawContext.method_51439(textRenderer, text, x, y, 0x9B30FF, true);

        // Progress bar toward the next milestone
        int barX = x;
        // The bar sits 4 pixels below the text line, which keeps it clear of the text background's
        // 2-pixel padding.
        int barY = y + textRenderer.field_2000 + 4;
        int barW = 80;
        int barH = 6;
        // Draw order matters: the outer frame and track come first, then the fill, and the four
        // 1-pixel black edges are drawn last so they sit over the fill.
        drawContext.method_25294(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, 0x40000000);
        drawContext.method_25294(barX, barY, barX + barW, barY + barH, 0x30000000);
        // For example, progress 33 gives 0.5 × 80 = 40 pixels. Progress never exceeds 65, so the
        // fill tops out at round(78.79) = 79 pixels and never quite reaches the full bar.
        int fill = (int) Math.round((progress / (double) milestone) * barW);
        drawContext.method_25294(barX, barY, barX + fill, barY + barH, 0xAA5511CC);
        // This and the next three calls draw the top, bottom, left and right edges, each inside
        // the 80-by-6 bar area.
        drawContext.method_25294(barX, barY, barX + barW, barY + 1, 0xFF000000);
        drawContext.method_25294(barX, barY + barH - 1, barX + barW, barY + barH, 0xFF000000);
        drawContext.method_25294(barX, barY, barX + 1, barY + barH, 0xFF000000);
        drawContext.method_25294(barX + barW - 1, barY, barX + barW, barY + barH, 0xFF000000);
    }
}
