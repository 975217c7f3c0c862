// Stand-in for Minecraft 1.21.5: DrawContext: prints what it draws.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Corners print as given; Minecraft swaps reversed corners first.
        System.out.printf("[hud] fill %d,%d to %d,%d color %08X%n", x1, y1, x2, y2, color);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        System.out.printf("[hud] text \"%s\" at %d,%d color %06X%s%n", text, x, y, color, shadow ? " shadow" : "");
        return x + textRenderer.method_27525(text);
    }
}
