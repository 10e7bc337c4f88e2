package enough;

import enough.module.*;
import org.junit.jupiter.api.Test;
import net.minecraft.client.renderer.Tessellator;
import java.util.List;

class ScratchH15Test extends HostTest {
    static void p(Object o) { System.out.println("EXPLORE " + o); }
    static String[] frames(int n) { String[] a = new String[n]; java.util.Arrays.fill(a, "frame"); return a; }
    static boolean col(int rgb) { for (int c : Tessellator.colors) if ((c & 0xFFFFFF) == rgb) return true; return false; }
    @Test
    void explore() throws Exception {
        ModuleRegistry r = Enough.instance.modulesManager;
        p(run("join", "tick", "key 344", "screen"));
        run(frames(40));
        p(vertices(run("frame")));
        run("click 420 80 1", "release 420 80 1"); run(frames(30));
        run("click 420 120", "release 420 120"); run(frames(3));
        p("particles " + ClickGuiModule.particles.getValue() + " " + vertices(run("frame")));
        // search
        run("click 100 85", "release 100 85", "type pot", "key 256");
        Module po = r.getModuleByName("Potions");
        run("click 240 80", "release 240 80");
        p("potions " + po.isEnabled());
        run("click 100 85", "release 100 85", "key 259", "key 259", "key 259", "key 256");
        // tab visuals + scroll
        run("click 100 139", "release 100 139", "frame", "scroll 400 200 -1"); run(frames(40));
        p("ar " + r.getModuleByName("AspectRatio").isEnabled() + " bo " + r.getModuleByName("BlockOverlay").isEnabled());
        run("click 240 70", "release 240 70");
        p("ar " + r.getModuleByName("AspectRatio").isEnabled() + " bo " + r.getModuleByName("BlockOverlay").isEnabled());
        // utilities: ClickPearl bind row
        run("click 100 193", "release 100 193", "frame");
        Module cp = r.getModuleByName("ClickPearl");
        BindSetting bs = (BindSetting) cp.getSettings().get(0);
        p("bind " + bs.getValue());
        run("click 420 80 1", "release 420 80 1"); run(frames(30));
        run("click 540 100", "release 540 100", "frame");
        p("listening " + bs.isListening());
        run("key 71");
        p("bind " + bs.getValue());
        run("click 540 100 1", "release 540 100 1");
        p("bind rc " + bs.getValue());
        // module bind from card: AutoSprint col1 y 52
        Module as = r.getModuleByName("AutoSprint");
        float nw = Enough.instance.fontManager.getStringWidth("AutoSprint");
        int ix = (int) (185 + 10 + nw + 8 + 4);
        run("click " + ix + " 65", "release " + ix + " 65", "key 74");
        p("as key " + as.getKeyBind() + " bm " + Enough.instance.bindManager.getBind(as));
        // configs
        p(run("click 100 244", "release 100 244", "screen"));
        run("type default", "click 390 185", "release 390 185", "key 256", "screen", "key 256");
        p(run("screen"));
        run(frames(30));
        p("error colour " + col(0xFF5555));
        Thread.sleep(2700);
        run(frames(3));
        p("error colour later " + col(0xFF5555));
    }
}
