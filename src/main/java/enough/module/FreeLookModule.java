/*
 * On enable, copies field_70177_z and field_70125_A of mc.field_71439_g into the static yaw and
 * pitch fields. It also offers a static check that other code can call to learn whether free look
 * should apply, which needs the module enabled and the perspective test to fail.
 */
package enough.module;

import enough.Enough;

import net.minecraft.client.Minecraft;

@RuntimeTag
public class FreeLookModule extends Module {

    public static float yaw;
    public static float pitch;

    public FreeLookModule() {
        super("FreeLook", Category.UTILITIES, "Описание не задано");
    }

    @Override
    public void onEnable() {
        if (mc.field_71439_g != null) {
            yaw = mc.field_71439_g.field_70177_z;
            pitch = mc.field_71439_g.field_70125_A;
        }
    }

    public static boolean isFreeLookActive() {
        // Returns false until the client instance and its module manager exist, so the check can
        // be called before startup finishes.
        if (Enough.instance == null || Enough.instance.modulesManager == null) return false;
        FreeLookModule m = Enough.instance.modulesManager.getModule(FreeLookModule.class);
        if (m == null || !m.isEnabled()) return false;
        
        // Активен только не при виде от первого лица
        return !Minecraft.func_71410_x().field_71474_y.func_243230_g().func_243192_a();
    }
}
