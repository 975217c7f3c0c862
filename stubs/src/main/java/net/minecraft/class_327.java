// Stand-in for Minecraft 1.21.5: TextRenderer: 9 px lines, 6 px a character.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_5348 text) {
        return text.getString().length() * 6;
    }
}
