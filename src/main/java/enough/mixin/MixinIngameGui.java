/*
 * Replaces the vanilla scoreboard sidebar with a boxed panel whenever the ScoreboardHud module is
 * enabled. The HEAD injection cancels the original method and passes the objective to the unique
 * renderer. The renderer filters and trims the scores, then measures every row to size the box. It
 * then draws, in order, the background, the optional header and accent, the title and the rows.
 * Padding, rounding, position, colors and the hide options are read from the module's settings on
 * each call.
 */
package enough.mixin;

import enough.module.ClickGuiModule;
import enough.module.ScoreboardHud;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Pair;

import enough.Enough;
import enough.utils.RenderUtil;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IngameGui.class)
public abstract class MixinIngameGui {

    @Shadow @Final private Minecraft field_73839_d;

    @Inject(method = "displayScoreboardSidebar", at = @At("HEAD"), cancellable = true)
    private void onDisplayScoreboard(MatrixStack matrixStack, ScoreObjective objective, CallbackInfo ci) {
        // Returns early while the client or its module manager is not yet built, so in that case
        // the vanilla sidebar draws as usual.
        if (Enough.instance == null || Enough.instance.modulesManager == null) return;

        ScoreboardHud module = Enough.instance.modulesManager.getModule(ScoreboardHud.class);
        if (module != null && module.isEnabled()) {
            // Cancelling at HEAD skips the whole original method, so only the custom panel
            // appears.
            ci.cancel();
            enough$renderCustomScoreboard(matrixStack, objective, module);
        }
    }

    @Unique
    private void enough$renderCustomScoreboard(MatrixStack matrixStack, ScoreObjective objective, ScoreboardHud module) {
        Scoreboard scoreboard = objective.func_96682_a();
        Collection<Score> collection = scoreboard.func_96534_i(objective);

        // Entries with a null name or a name starting with '#' are dropped before counting.
        List<Score> list = collection.stream()
                .filter(score -> score.func_96653_e() != null && !score.func_96653_e().startsWith("#"))
                .collect(Collectors.toList());

        // Keeps only the last 15 entries: with 20 entries, Iterables.skip drops the first 5.
        if (list.size() > 15) {
            list = Lists.newArrayList(Iterables.skip(list, list.size() - 15));
        }

        FontRenderer fontRenderer = field_73839_d.field_71466_p;
        int lineHeight = fontRenderer.field_78288_b;

        // Width starts at the title's width, so the box is never narrower than the header text.
        int maxWidth = fontRenderer.func_238414_a_(objective.func_96678_d());
        List<Pair<Score, IFormattableTextComponent>> entries = Lists.newArrayList();

        for (Score score : list) {
            IFormattableTextComponent teamName = ScorePlayerTeam.func_237500_a_(
                    scoreboard.func_96509_i(score.func_96653_e()),
                    new StringTextComponent(score.func_96653_e())
            );
            String scoreStr = module.hideNumbers.getValue() ? "" : " " + score.func_96652_c();
            // The measured score string carries a leading space, which leaves a gap between name
            // and number; the string drawn on the row has no such space.
            maxWidth = Math.max(maxWidth, fontRenderer.func_238414_a_(teamName) + (module.hideNumbers.getValue() ? 0 : fontRenderer.func_78256_a(scoreStr)));
            entries.add(Pair.of(score, teamName));
        }

        int lines = entries.size();
        int totalHeight = lines * lineHeight;

        int screenWidth = field_73839_d.func_228018_at_().func_198107_o();
        int screenHeight = field_73839_d.func_228018_at_().func_198087_p();
        int padding = (int) module.offset.getValue();
        int rounding = (int) module.rounding.getValue();
        boolean showHeader = !module.hideTitle.getValue();
        int titleHeight = showHeader ? lineHeight + padding : 0;

        // Example: maxWidth 80 and padding 3 give a width of 80 + 6 + 4 = 90; with 5 rows,
        // lineHeight 9 and the title shown, the height is 45 + 6 + 12 = 63.
        int boxWidth = maxWidth + (padding * 2) + 4;
        int boxHeight = totalHeight + (padding * 2) + titleHeight;


        // Any position other than "Right" puts the box 3 pixels from the left edge; the right side
        // keeps the same 3-pixel margin.
        int x = module.position.matches("Right")
                ? (screenWidth - boxWidth - 3)
                : 3;

        int y = (screenHeight - boxHeight) / 2;


        // Texturing stays off only while the rectangles are drawn and is re-enabled before any
        // text; blending covers both and is switched off at the end.
        RenderSystem.enableBlend();
        RenderSystem.disableTexture();

        RenderUtil.drawRoundedRect(matrixStack, x, y, boxWidth, boxHeight, rounding, module.backgroundColor.getRgb());

        if (showHeader) {
            // The header rectangle is lineHeight + 2 × padding tall and is drawn over the top of
            // the background.
            RenderUtil.drawRoundedRect(matrixStack, x, y, boxWidth, lineHeight + (padding * 2), rounding, module.headerColor.getRgb());
            if (module.clientAccent.getValue()) {
                // A 1-pixel accent line sits on the header's bottom row, inset by padding on each
                // side.
                RenderUtil.drawRect(matrixStack, x + padding, y + lineHeight + (padding * 2) - 1, boxWidth - (padding * 2), 1, ClickGuiModule.getPaletteColor());
            }
        }

        RenderSystem.enableTexture();

        if (showHeader) {
            ITextComponent title = objective.func_96678_d();
            int titleWidth = fontRenderer.func_238414_a_(title);
            fontRenderer.func_243246_a(matrixStack, title, x + (boxWidth - titleWidth) / 2, y + padding, 0xFFFFFFFF);
        }

        // titleHeight + padding equals the header's height, so the first row starts just under the
        // header, or at padding alone when the title is hidden.
        int rowY = y + titleHeight + padding;
        // Rows run from the last entry to the first, so the last kept score is drawn at the top.
        for (int i = lines - 1; i >= 0; i--) {
            Pair<Score, IFormattableTextComponent> entry = entries.get(i);
            Score score = entry.getFirst();
            IFormattableTextComponent name = entry.getSecond();

            fontRenderer.func_243246_a(matrixStack, name, x + padding, rowY, 0xFFFFFFFF);
            if (!module.hideNumbers.getValue()) {
                String scoreStr = String.valueOf(score.func_96652_c());
                // Numbers are right-aligned to the inner edge at boxWidth - padding.
                fontRenderer.func_238405_a_(matrixStack, scoreStr, x + boxWidth - padding - fontRenderer.func_78256_a(scoreStr), rowY, 0xFFFF5555);
            }

            rowY += lineHeight;
        }

        RenderSystem.disableBlend();
    }
}
