package mc.z1gned.nme.mixin;

import net.minecraft.class_1887;
import net.minecraft.class_1909;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(class_1909.class)
public class SilkTouchEnchantmentMixin {
    // Allows this enchantment to be combined with any other enchantment.
    @Overwrite
    public boolean method_8180(class_1887 other) {
        if (other == (Object) this) return false;
        return true;
    }
}
