// Stand-in for a Minecraft enchantment.
package net.minecraft;

public class class_1909 extends class_1887 {
    /**
     * Always false, unlike Minecraft, where it depends on other.
     */
    public boolean method_8180(class_1887 other) {
        return false;
    }
}
