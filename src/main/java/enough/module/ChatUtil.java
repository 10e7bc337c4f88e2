/*
 * Sends client-side chat lines, each prefixed with a gray-bracketed aqua "Enough" tag and then
 * colored white, green, red or yellow, or sends a ready-made component as is. Every method does
 * nothing while mc.field_71439_g is null, so calls made before that field is set are dropped
 * silently instead of throwing.
 */
package enough.module;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

public class ChatUtil {
    /**
     * Looked up once when the class loads; every method goes through this cached reference.
     */
    private static final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Ends in a space and a GRAY code, so each send method appends its own color code after it;
     * otherwise the message body would stay gray.
     */
    private static final String prefix = TextFormatting.GRAY + "[" + TextFormatting.AQUA + "Enough" + TextFormatting.GRAY + "] ";

    public static void sendMessage(String message) {
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_145747_a(new StringTextComponent(prefix + TextFormatting.WHITE + message), mc.field_71439_g.func_110124_au());
        }
    }

    public static void sendSuccess(String message) {
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_145747_a(new StringTextComponent(prefix + TextFormatting.GREEN + message), mc.field_71439_g.func_110124_au());
        }
    }

    public static void sendError(String message) {
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_145747_a(new StringTextComponent(prefix + TextFormatting.RED + message), mc.field_71439_g.func_110124_au());
        }
    }

    public static void sendWarning(String message) {
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_145747_a(new StringTextComponent(prefix + TextFormatting.YELLOW + message), mc.field_71439_g.func_110124_au());
        }
    }

    /**
     * Unlike the other methods, the component is sent exactly as given, with no prefix and no
     * color added.
     */
    public static void sendComponent(ITextComponent component) {
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_145747_a(component, mc.field_71439_g.func_110124_au());
        }
    }
}
