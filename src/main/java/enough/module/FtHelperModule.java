/*
 * Draws in-world guides and a chat-driven waypoint. onChat reads chat lines containing "Появился
 * на координатах" and stores the parsed point in target, a label in targetName and the arrival
 * time in targetTime. Each frame, onRenderWorld clears that target once the distance to it drops
 * under 5 or it is older than 15 minutes, then passes it to renderTarget for a beam, a spinning
 * gem and a label. In the same frame, the item read into hand and the boolean settings decide
 * which outline boxes (drawBox, drawFacingBox) and ground circles (drawCircle) are drawn around
 * playerPos. target is shared state: onChat writes it, while onRenderWorld and onDisable clear it.
 */
package enough.module;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.Enough;
import enough.utils.RenderUtil;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

@Marker
@RuntimeTag
public class FtHelperModule extends Module {

    private final BooleanSetting showTrap = new BooleanSetting("Показывать трапку", true);
    private final BooleanSetting dragonTrap = new BooleanSetting("Драконья трапка", false);
    private final BooleanSetting showYavka = new BooleanSetting("Показывать явку", true);
    private final BooleanSetting showDezka = new BooleanSetting("Показывать дезку", true);
    private final BooleanSetting showAura = new BooleanSetting("Показывать божью ауру", true);
    private final BooleanSetting showPlast = new BooleanSetting("Показывать пласт", true);
    private final BooleanSetting autoGps = new BooleanSetting("AutoGPS", true);

    /**
     * Case-insensitive and Unicode-aware. After the phrase it lazily skips text to the first three
     * signed integers, separated by spaces and/or commas, with an optional opening and closing
     * bracket or parenthesis. For example, "Появился на координатах [100, 64, -200]" gives groups
     * 100, 64 and -200.
     */
    private final Pattern coordsPattern = Pattern.compile("(?iu)Появился на координатах.*?[\\[\\(]?\\s*(-?\\d+)[\\s,]+\\s*(-?\\d+)[\\s,]+\\s*(-?\\d+)\\s*[\\]\\)]?");
    /**
     * A null value means no marker; both the render handler and renderTarget check or read this
     * field.
     */
    private Vector3d target = null;
    private String targetName = "Event";
    /**
     * Holds the time, in milliseconds, at which the current target was set; onRenderWorld compares
     * it against a 15-minute limit.
     */
    private long targetTime = 0;

    public FtHelperModule() {
        super("FTHelper", Category.UTILITIES, "Хелпер для FunTime");
        addSettings(showTrap, dragonTrap, showYavka, showDezka, showAura, showPlast, autoGps);
    }

    @Override
    public void onDisable() {
        // Clearing here keeps a stale marker from reappearing when the module is enabled again.
        target = null;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onChat(ClientChatReceivedEvent event) {
        if (mc.field_71439_g == null || !autoGps.getValue()) return;
        
        String msg = event.getMessage().getString();
        
        String lower = msg.toLowerCase();
        // This cheap substring test on the lower-cased text runs before the regex, so most chat
        // lines never reach the matcher.
        if (!lower.contains("появился на координатах")) return;

        Matcher matcher = coordsPattern.matcher(msg);
        if (matcher.find()) {
            try {
                double x = Double.parseDouble(matcher.group(1));
                double y = Double.parseDouble(matcher.group(2));
                double z = Double.parseDouble(matcher.group(3));
                // The 0.5 offsets move X and Z to the centre of the block, so [100, 64, -200]
                // becomes (100.5, 64, -199.5).
                target = new Vector3d(x + 0.5, y, z + 0.5);
                targetTime = System.currentTimeMillis();
                
                // The branches are tested in order and the first keyword found wins, so a message
                // containing both "сундук" and "груз" is labelled "Сундук смерти".
                if (lower.contains("мистический")) targetName = "Мистик";
                else if (lower.contains("дед мороз")) targetName = "Дед Мороз";
                else if (lower.contains("сундук")) targetName = "Сундук смерти";
                else if (lower.contains("груз")) targetName = "Аирдроп";
                else if (lower.contains("босс")) targetName = "Босс";
                else targetName = "Эвент";

                // The confirmation truncates the parsed doubles back to integers, so it echoes the
                // coordinates as they appeared in the message.
                mc.field_71439_g.func_146105_b(new StringTextComponent(
                    "§a[FTHelper] §fМетка на " + targetName + ": §e" + (int)x + " " + (int)y + " " + (int)z), 
                    false
                );
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    /**
     * Runs each frame. It expires the target, sets up blending with depth testing and depth writes
     * off, draws the item-dependent guides in world coordinates, and then restores the render
     * state in reverse order.
     */
    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event) {
        if (mc.field_71439_g == null) return;
        
        MatrixStack stack = event.getMatrixStack();
        Vector3d view = mc.field_71460_t.func_215316_n().func_216785_c();
        Item hand = mc.field_71439_g.func_184614_ca().func_77973_b();
        BlockPos playerPos = mc.field_71439_g.func_233580_cy_();

        // Авто-сброс метки
        if (target != null) {
            // 15 * 60 * 1000 = 900000 ms. The marker is dropped on whichever comes first: being
            // within 5 units of it, or reaching that age.
            if (mc.field_71439_g.func_213303_ch().func_72438_d(target) < 5 || 
                System.currentTimeMillis() - targetTime > 15 * 60 * 1000) {
                target = null;
            }
        }

        RenderSystem.pushMatrix();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableTexture();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.lineWidth(2.0f);

        stack.func_227860_a_();
        // Subtracting the view position lets drawBox and drawCircle use absolute block coordinates
        // directly.
        stack.func_227861_a_(-view.field_72450_a, -view.field_72448_b, -view.field_72449_c);

        // Трапка (AABB)
        if (showTrap.getValue() && hand == Items.field_234760_kn_) {
            // The corners sit at block-corner coordinates, so -2..+3 spans 5 blocks on each
            // horizontal axis and 0..4 spans 4 blocks up.
            drawBox(stack, playerPos.func_177982_a(-2, 0, -2), playerPos.func_177982_a(3, 4, 3), 0xFFFF5555); // 4 block up
            // Drawn in addition to the first box, not instead of it. It spans -4..+4, which is 8
            // blocks wide, and 5 blocks tall.
            if (dragonTrap.getValue()) drawBox(stack, playerPos.func_177982_a(-4, 0, -4), playerPos.func_177982_a(4, 5, 4), 0xFFFFAA00);
        }
        
        // Пласт
        if (showPlast.getValue() && hand == Items.field_203180_bP) {
            // Unlike the trap boxes, this box is placed ahead of playerPos according to the facing
            // read inside drawFacingBox.
            drawFacingBox(stack, playerPos);
        }

        // Остальное
        if (showYavka.getValue() && hand == Items.field_151102_aT) drawCircle(stack, playerPos, 10, 0xFF55FFFF);
        if (showDezka.getValue() && hand == Items.field_151061_bv) drawCircle(stack, playerPos, 10, 0xFFAA00AA);
        // Uses the same ground circle as the two lines above, but with radius 2 instead of 10.
        if (showAura.getValue() && hand == Items.field_204840_eX) drawCircle(stack, playerPos, 2, 0xFFFFFF55);

        stack.func_227865_b_();

        // renderTarget subtracts view itself, so it runs only after the world translation above
        // has been undone. Calling it before that pop would apply the camera offset twice.
        if (autoGps.getValue() && target != null) {
            renderTarget(stack, view);
        }

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
        RenderSystem.popMatrix();
    }

    /**
     * Works in coordinates relative to view: both the line end and the gem use endPointRelative,
     * which is clamped when the target is farther than range.
     */
    private void renderTarget(MatrixStack stack, Vector3d view) {
        double dist = mc.field_71439_g.func_213303_ch().func_72438_d(target);
        Vector3d relativeTarget = target.func_178788_d(view);
        
        // --- ЛИНИЯ ---
        double range = mc.field_71474_y.field_151451_c * 16 * 0.8;
        // range is a setting value × 16 × 0.8; for example, 12 gives 153.6. Within that distance
        // the true relative position is used. Beyond it, the end point is computed from
        // relativeTarget and range, so the marker stays at a bounded distance.
        Vector3d endPointRelative = dist > range ? relativeTarget.func_72432_b().func_186678_a(range) : relativeTarget;

        // The hue completes a cycle every 3000 ms; at 1500 ms into a cycle it is 0.5. The line,
        // the gem tint and the label outline all share this colour in a given frame.
        int color = Color.HSBtoRGB((System.currentTimeMillis() % 3000) / 3000f, 0.8f, 1f);
        float r = (color >> 16 & 255) / 255f;
        float g = (color >> 8 & 255) / 255f;
        float b = (color & 255) / 255f;

        // Each of the four pushes in this method is matched by a pop before it returns. An early
        // return between them would leave the stack unbalanced.
        stack.func_227860_a_();
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder bb = tess.func_178180_c();
        Matrix4f m = stack.func_227866_c_().func_227870_a_();
        bb.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);
        // The line starts 0.1 below the origin, offset by half of a vector read from the object
        // held in the field used for playerPos, so it does not begin exactly at the view point.
        Vector3d start = new Vector3d(0, -0.1, 0).func_178787_e(mc.field_71439_g.func_70040_Z().func_186678_a(0.5));
        // Alpha runs from 0 at the start to 0.8 at the far end, so the beam fades in towards the
        // target. The far end is raised by 0.5.
        bb.func_227888_a_(m, (float)start.field_72450_a, (float)start.field_72448_b, (float)start.field_72449_c).func_227885_a_(r, g, b, 0f).func_181675_d();
        bb.func_227888_a_(m, (float)endPointRelative.field_72450_a, (float)endPointRelative.field_72448_b + 0.5f, (float)endPointRelative.field_72449_c).func_227885_a_(r, g, b, 0.8f).func_181675_d();
        tess.func_78381_a();

        // --- 3D КАМЕНЬ ---
        stack.func_227861_a_(endPointRelative.field_72450_a, endPointRelative.field_72448_b + 1.5, endPointRelative.field_72449_c);
        
        // Анимация: вращение + покачивание
        stack.func_227860_a_();
        long now = System.currentTimeMillis();
        // One full turn every 2000 ms; for example, 500 ms into a cycle gives 90 degrees.
        float rotationAngle = (now % 2000) / 2000f * 360f;
        // The offset swings between -0.1 and +0.1 with a period of 2π·200, about 1257 ms.
        float bobbingOffset = (float)Math.sin(now / 200.0) * 0.1f;
        
        stack.func_227861_a_(0.0, bobbingOffset, 0.0); // Покачивание вверх-вниз
        stack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotationAngle)); // Вращение
        // Halves the gem, so its 0.3 radius and 0.5 half-height become 0.15 and 0.25.
        stack.func_227862_a_(0.5f, 0.5f, 0.5f); // Размер камня
        drawGem(stack, r, g, b);
        stack.func_227865_b_();

        // --- ТЕКСТ ---
        stack.func_227860_a_();
        // The label sits 0.8 above the gem's base point. The two rotations use values read from
        // the same camera object as view.
        stack.func_227861_a_(0.0, 0.8, 0.0);
        stack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-mc.field_71460_t.func_215316_n().func_216778_f()));
        stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(mc.field_71460_t.func_215316_n().func_216777_e()));
        // The scale is 0.003 per unit of the computed length, clamped to between 0.02 and 0.5. A
        // length of 100 gives 0.3, a length of 5 is raised to 0.02, and a length of 200 is capped
        // at 0.5.
        float s = Math.min(Math.max((float)endPointRelative.func_72433_c() * 0.003f, 0.02f), 0.5f);
        // The x and y factors are negated, which mirrors both axes for the text drawing that
        // follows.
        stack.func_227862_a_(-s, -s, s);

        String distanceText = (int)dist + "m";
        float w1 = Enough.instance.fontManager.getStringWidth(distanceText);
        float w2 = Enough.instance.fontManager.getStringWidth(targetName);
        // The 8 adds 4 units of padding on each side of the wider of the two strings. The panel
        // below is centred on x = 0 and spans y = -22 to 0.
        float width = Math.max(w1, w2) + 8;

        RenderSystem.disableDepthTest();
        RenderSystem.enableTexture();
        
        int bgColor = new Color(10, 10, 10, 180).getRGB();
        RenderUtil.drawRoundedRect(stack, -width / 2, -22, width, 22, 3, bgColor);
        RenderUtil.drawRoundedOutline(stack, -width / 2, -22, width, 22, 3, 1.0f, color);

        Enough.instance.fontManager.drawString(stack, targetName, -w2 / 2, -22 + 3, -1);
        stack.func_227860_a_();
        stack.func_227862_a_(0.85f, 0.85f, 1f);
        // The coordinates are divided by 0.85 to cancel the 0.85 scale. With w1 = 20, x = -11.76,
        // which lands at -10 after scaling, so the distance text stays centred and at y = -10.
        Enough.instance.fontManager.drawString(stack, distanceText, -w1 / 2 / 0.85f, (-22 + 12) / 0.85f, color);
        stack.func_227865_b_();

        // These two pops close the text entry and the entry opened before the line drawing, in
        // that order, which returns the stack to its depth on entry.
        stack.func_227865_b_(); // Текст
        stack.func_227865_b_(); // Конечная позиция
        
        // Restores the texture and depth state that this method changed for the text, matching
        // what the caller had set before calling it.
        RenderSystem.disableTexture();
        RenderSystem.enableDepthTest();
    }

    // --- МОДЕЛЬ АЛМАЗА (ОКТАЭДР + СЕТКА) ---
    private void drawGem(MatrixStack stack, float r, float g, float b) {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder bb = tess.func_178180_c();
        Matrix4f m = stack.func_227866_c_().func_227870_a_();
        // size is the horizontal radius of the square waist and height is the distance from the
        // waist to each apex, giving an octahedron that is taller than it is wide.
        float size = 0.3f;
        float height = 0.5f;

        // Верхняя часть (кристалл)
        bb.func_181668_a(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.field_181706_f);
        // The fan runs from the top apex around the four waist corners. The first corner is
        // repeated at the end to close the last face.
        bb.func_227888_a_(m, 0, height, 0).func_227885_a_(r, g, b, 0.8f).func_181675_d(); // Центр
        bb.func_227888_a_(m, size, 0, 0).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bb.func_227888_a_(m, 0, 0, size).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bb.func_227888_a_(m, -size, 0, 0).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bb.func_227888_a_(m, 0, 0, -size).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bb.func_227888_a_(m, size, 0, 0).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        tess.func_78381_a();
        
        // Нижняя часть
        bb.func_181668_a(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.field_181706_f);
        // The lower fan visits the waist corners in the opposite order from the upper fan, which
        // reverses the winding of the mirrored faces.
        bb.func_227888_a_(m, 0, -height, 0).func_227885_a_(r, g, b, 0.8f).func_181675_d();
        bb.func_227888_a_(m, size, 0, 0).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bb.func_227888_a_(m, 0, 0, -size).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bb.func_227888_a_(m, -size, 0, 0).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bb.func_227888_a_(m, 0, 0, size).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        bb.func_227888_a_(m, size, 0, 0).func_227885_a_(r, g, b, 0.4f).func_181675_d();
        tess.func_78381_a();
        
        // Белый контур граней
        RenderSystem.lineWidth(1.5f);
        // Each loop traces one vertical cross-section (apex, waist, apex, waist), so the two loops
        // outline the gem in the X and Z planes.
        bb.func_181668_a(GL11.GL_LINE_LOOP, DefaultVertexFormats.field_181706_f);
        bb.func_227888_a_(m, 0, height, 0).func_227885_a_(1f, 1f, 1f, 1f).func_181675_d();
        bb.func_227888_a_(m, size, 0, 0).func_227885_a_(1f, 1f, 1f, 1f).func_181675_d();
        bb.func_227888_a_(m, 0, -height, 0).func_227885_a_(1f, 1f, 1f, 1f).func_181675_d();
        bb.func_227888_a_(m, -size, 0, 0).func_227885_a_(1f, 1f, 1f, 1f).func_181675_d();
        tess.func_78381_a();

        bb.func_181668_a(GL11.GL_LINE_LOOP, DefaultVertexFormats.field_181706_f);
        bb.func_227888_a_(m, 0, height, 0).func_227885_a_(1f, 1f, 1f, 1f).func_181675_d();
        bb.func_227888_a_(m, 0, 0, size).func_227885_a_(1f, 1f, 1f, 1f).func_181675_d();
        bb.func_227888_a_(m, 0, -height, 0).func_227885_a_(1f, 1f, 1f, 1f).func_181675_d();
        bb.func_227888_a_(m, 0, 0, -size).func_227885_a_(1f, 1f, 1f, 1f).func_181675_d();
        tess.func_78381_a();
    }

    /**
     * Draws the 12 edges of the box between two corners. The line strip covers the bottom square,
     * one vertical edge and the top square; the three remaining vertical edges are added as
     * separate segments.
     */
    private void drawBox(MatrixStack stack, BlockPos s, BlockPos e, int c) {
        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder b = t.func_178180_c();
        Matrix4f m = stack.func_227866_c_().func_227870_a_();
        float r = (c >> 16 & 0xFF) / 255f;
        float g = (c >> 8 & 0xFF) / 255f;
        float bl = (c & 0xFF) / 255f;
        double x1 = s.func_177958_n(), y1 = s.func_177956_o(), z1 = s.func_177952_p();
        double x2 = e.func_177958_n(), y2 = e.func_177956_o(), z2 = e.func_177952_p();
        
        // These ten vertices give nine segments: four for the bottom, one up the x1/z1 corner and
        // four for the top.
        b.func_181668_a(GL11.GL_LINE_STRIP, DefaultVertexFormats.field_181706_f);
        b.func_227888_a_(m, (float)x1, (float)y1, (float)z1).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x2, (float)y1, (float)z1).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x2, (float)y1, (float)z2).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x1, (float)y1, (float)z2).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x1, (float)y1, (float)z1).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x1, (float)y2, (float)z1).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x2, (float)y2, (float)z1).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x2, (float)y2, (float)z2).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x1, (float)y2, (float)z2).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x1, (float)y2, (float)z1).func_227885_a_(r, g, bl, 1f).func_181675_d();
        t.func_78381_a();

        // Three vertex pairs draw the vertical edges at (x2,z1), (x2,z2) and (x1,z2), which the
        // strip above does not reach.
        b.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);
        b.func_227888_a_(m, (float)x2, (float)y1, (float)z1).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x2, (float)y2, (float)z1).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x2, (float)y1, (float)z2).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x2, (float)y2, (float)z2).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x1, (float)y1, (float)z2).func_227885_a_(r, g, bl, 1f).func_181675_d();
        b.func_227888_a_(m, (float)x1, (float)y2, (float)z2).func_227885_a_(r, g, bl, 1f).func_181675_d();
        t.func_78381_a();
    }

    /**
     * Chooses a 5-wide, 2-deep, 4-tall box 2 to 4 blocks off p on the side given by the facing
     * value. For example, NORTH spans z from p−4 to p−2.
     */
    private void drawFacingBox(MatrixStack stack, BlockPos p) {
        Direction f = mc.field_71439_g.func_174811_aO();
        BlockPos s = null, e = null;
        switch (f) {
            case NORTH: s = p.func_177982_a(-2, 0, -4); e = p.func_177982_a(3, 4, -2); break;
            case SOUTH: s = p.func_177982_a(-2, 0, 2); e = p.func_177982_a(3, 4, 4); break;
            case WEST: s = p.func_177982_a(-4, 0, -2); e = p.func_177982_a(-2, 4, 3); break;
            case EAST: s = p.func_177982_a(2, 0, -2); e = p.func_177982_a(4, 4, 3); break;
            // Facings other than the four horizontal ones leave s and e null, so no box is drawn.
            default: break;
        }
        // -1 is 0xFFFFFFFF, so the box is white. drawBox ignores the alpha byte and always uses an
        // alpha of 1.
        if (s != null && e != null) drawBox(stack, s, e, -1);
    }

    /**
     * The circle is centred on the middle of block p and raised 0.1 above its base. It is
     * flattened onto the horizontal plane.
     */
    private void drawCircle(MatrixStack stack, BlockPos p, int radius, int c) {
        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder b = t.func_178180_c();
        Matrix4f m = stack.func_227866_c_().func_227870_a_();
        double x = p.func_177958_n() + 0.5, y = p.func_177956_o() + 0.1, z = p.func_177952_p() + 0.5;
        float red = (c >> 16 & 0xFF) / 255f;
        float green = (c >> 8 & 0xFF) / 255f;
        float blue = (c & 0xFF) / 255f;
        
        b.func_181668_a(GL11.GL_LINE_LOOP, DefaultVertexFormats.field_181706_f);
        // The loop runs 41 times (i = 0..40). Step 40 gives an angle of 2π, which repeats the
        // first point.
        for (int i = 0; i <= 40; i++) {
            double a = (i * Math.PI * 2.0 / 40.0);
            b.func_227888_a_(m, (float)(x + Math.cos(a) * radius), (float)y, (float)(z + Math.sin(a) * radius)).func_227885_a_(red, green, blue, 1f).func_181675_d();
        }
        t.func_78381_a();
    }
}
