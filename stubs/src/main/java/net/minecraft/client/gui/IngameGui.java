// Stand-in for net.minecraft.client.gui.IngameGui (Minecraft 1.16.5 host, not available here), with Forge's per-element overlay events (ForgeIngameGui).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.overlay.BossOverlayGui;
import net.minecraft.item.ItemStack;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;

public class IngameGui extends AbstractGui {
    private final Minecraft field_73839_d;
    private final NewChatGui persistantChatGUI;
    private final BossOverlayGui overlayBoss;
    private int ticks;
    private int field_92017_k;
    private ItemStack highlightingItemStack = ItemStack.field_190927_a;

    public IngameGui(Minecraft mc) {
        this.field_73839_d = mc;
        this.persistantChatGUI = new NewChatGui(mc);
        this.overlayBoss = new BossOverlayGui(mc);
    }

    public NewChatGui func_146158_b() {
        return persistantChatGUI;
    }

    public BossOverlayGui func_184046_j() {
        return overlayBoss;
    }

    public int getTicks() {
        return ticks;
    }

    /** Counts ticks; a newly selected item shows its name for 40 ticks. */
    public void tick() {
        ++ticks;
        ClientPlayerEntity player = field_73839_d.field_71439_g;
        if (player == null) return;
        ItemStack stack = player.field_71071_by.func_70448_g();
        if (stack.func_190926_b()) field_92017_k = 0;
        else if (!highlightingItemStack.func_190926_b() && stack.func_77973_b() == highlightingItemStack.func_77973_b()
                && stack.func_200301_q().getString().equals(highlightingItemStack.func_200301_q().getString())) {
            if (field_92017_k > 0) --field_92017_k;
        } else field_92017_k = 40;
        highlightingItemStack = stack;
    }

    private boolean pre(ElementType type, MatrixStack ms) {
        return MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(ms, type));
    }

    private void post(ElementType type, MatrixStack ms) {
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(ms, type));
    }

    /** renderIngameGui: each element between its Pre (cancelable) and Post event, all of it inside ALL. */
    public void render(MatrixStack ms, float partialTicks) {
        int width = field_73839_d.func_228018_at_().func_198107_o(), height = field_73839_d.func_228018_at_().func_198087_p();
        ClientPlayerEntity player = field_73839_d.field_71439_g;
        FontRenderer font = field_73839_d.field_71466_p;
        if (pre(ElementType.ALL, ms)) return;
        // The game blits the hotbar from its widget texture. Here it is a half-transparent black
        // strip, 182 px wide at 20 px per slot, with a white line over the selected slot.
        if (!pre(ElementType.HOTBAR, ms)) {
            int x = width / 2 - 91;
            func_238467_a_(ms, x, height - 22, x + 182, height, 0x80000000);
            func_238467_a_(ms, x - 1 + player.field_71071_by.field_70461_c * 20, height - 23, x + 23 + player.field_71071_by.field_70461_c * 20, height - 22, 0xFFFFFFFF);
            for (int i = 0; i < 9; i++) {
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                if (!stack.func_190926_b()) field_73839_d.func_175599_af().func_180450_b(stack, x + i * 20 + 3, height - 19);
            }
            post(ElementType.HOTBAR, ms);
        }
        if (!pre(ElementType.CROSSHAIRS, ms)) {
            // Two white 9 px bars are drawn where the game blits its crosshair texture.
            if (field_73839_d.field_71474_y.func_243230_g().func_243192_a()) {
                func_238467_a_(ms, width / 2 - 4, height / 2, width / 2 + 5, height / 2 + 1, 0xFFFFFFFF);
                func_238467_a_(ms, width / 2, height / 2 - 4, width / 2 + 1, height / 2 + 5, 0xFFFFFFFF);
            }
            post(ElementType.CROSSHAIRS, ms);
        }
        if (!pre(ElementType.BOSSHEALTH, ms)) {
            overlayBoss.render(ms);
            post(ElementType.BOSSHEALTH, ms);
        }
        if (!pre(ElementType.EXPERIENCE, ms)) {
            // This bar is drawn in every game mode here, where the game draws it only when the
            // player controller says the HUD is shown.
            int x = width / 2 - 91;
            func_238467_a_(ms, x, height - 29, x + 182, height - 24, 0xFF202020);
            func_238467_a_(ms, x, height - 29, x + (int) (player.field_71106_cc * 183.0F), height - 24, 0xFF80FF20);
            if (player.field_71068_ca > 0) {
                String level = "" + player.field_71068_ca;
                font.func_238421_b_(ms, level, (width - font.func_78256_a(level)) / 2.0F, height - 35, 0x80FF20);
            }
            post(ElementType.EXPERIENCE, ms);
        }
        if (field_92017_k > 0 && !highlightingItemStack.func_190926_b()) {
            ITextComponent name = highlightingItemStack.func_200301_q();
            font.func_243246_a(ms, name, (width - font.func_238414_a_(name)) / 2.0F, height - 59, 0xFFFFFF);
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Text(ms));
        post(ElementType.TEXT, ms);
        // Unlike the game, which first tries the sidebar slot for the player's team colour, this
        // reads only display slot 1, the plain sidebar.
        ScoreObjective objective = field_73839_d.field_71441_e.func_96441_U().func_96539_a(1);
        if (objective != null) displayScoreboardSidebar(ms, objective);
        persistantChatGUI.render(ms, ticks);
        post(ElementType.ALL, ms);
    }

    /** The sidebar: at most 15 scores (names starting with '#' hidden), right of centre, the title above. */
    public void displayScoreboardSidebar(MatrixStack ms, ScoreObjective objective) {
        Scoreboard scoreboard = objective.func_96682_a();
        Collection<Score> all = scoreboard.func_96534_i(objective);
        List<Score> list = new ArrayList<>();
        for (Score s : all) if (s.func_96653_e() != null && !s.func_96653_e().startsWith("#")) list.add(s);
        if (list.size() > 15) list = new ArrayList<>(list.subList(list.size() - 15, list.size()));
        FontRenderer font = field_73839_d.field_71466_p;
        ITextComponent title = objective.func_96678_d();
        int titleWidth = font.func_238414_a_(title), j = titleWidth;
        List<ITextComponent> names = new ArrayList<>();
        for (Score s : list) {
            ITextComponent name = ScorePlayerTeam.func_237500_a_(scoreboard.func_96509_i(s.func_96653_e()), new StringTextComponent(s.func_96653_e()));
            names.add(name);
            j = Math.max(j, font.func_238414_a_(name) + font.func_78256_a(": ") + font.func_78256_a(Integer.toString(s.func_96652_c())));
        }
        int width = field_73839_d.func_228018_at_().func_198107_o(), height = field_73839_d.func_228018_at_().func_198087_p();
        int bottom = height / 2 + list.size() * 9 / 3, left = width - j - 3, right = width - 3 + 2;
        for (int l = 1; l <= list.size(); l++) {
            int y = bottom - l * 9;
            String points = "\u00a7c" + list.get(l - 1).func_96652_c();
            // The background alphas are fixed here (0x4C is about 0.3 and 0x66 is 0.4), where the
            // game takes them from its text background opacity setting.
            func_238467_a_(ms, left - 2, y, right, y + 9, 0x4C000000);
            font.func_243246_a(ms, names.get(l - 1), left, y, 0x20FFFFFF);
            font.func_238421_b_(ms, points, right - font.func_78256_a(points), y, 0x20FFFFFF);
            if (l == list.size()) {
                func_238467_a_(ms, left - 2, y - 10, right, y - 1, 0x66000000);
                func_238467_a_(ms, left - 2, y - 1, right, y, 0x4C000000);
                font.func_243246_a(ms, title, left + j / 2 - titleWidth / 2, y - 9, 0x20FFFFFF);
            }
        }
    }
}
