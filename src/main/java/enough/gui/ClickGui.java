/*
 * A Screen subclass that draws the module menu: a sidebar with a logo, a search box and category
 * buttons, and a two-column grid of module cards whose settings rows slide open beneath them, with
 * optional drifting particles behind it all. Each render pass eases many animation values kept in
 * maps keyed by module or setting, lays the cards out again from the current scroll offset, and
 * clips drawing to the content panel. The mouse handler repeats the same layout arithmetic to map
 * a click to a sidebar button, a card, its bind icon or a settings row, so row heights and offsets
 * there must stay in step with the render methods. Keyboard input goes first to the search field,
 * then to a listening BindSetting, then to a module waiting for a key, and only after that can
 * close the screen. Slider and colour-picker drags begin on a click and end when the render pass
 * sees the left button released.
 */
package enough.gui;

import enough.module.BindManager;
import enough.module.BindSetting;
import enough.module.BooleanSetting;
import enough.module.Category;
import enough.module.ClickGuiModule;
import enough.module.ColorSetting;
import enough.module.Marker;
import enough.module.Module;
import enough.module.ModeSetting;
import enough.module.NumberSetting;
import enough.module.Setting;
import enough.module.UpdateChecker;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.Enough;
import enough.gui.clickgui.ConfigGui;
import enough.utils.RenderUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

/**
 * selectedCategory and the particle array are static, so they carry over when a new ClickGui is
 * built, while all animation maps, scroll and drag state belong to the instance and start empty.
 */
@Marker
public class ClickGui extends Screen {

    private static final ResourceLocation ICON_LOGO = new ResourceLocation("enough", "texture/logo.png");
    private static final ResourceLocation ICON_VISUALS = new ResourceLocation("enough", "category/visuals.png");
    private static final ResourceLocation ICON_HUD = new ResourceLocation("enough", "category/hud.png");
    private static final ResourceLocation ICON_UTILS = new ResourceLocation("enough", "category/utilities.png");
    private static final ResourceLocation ICON_SEARCH = new ResourceLocation("enough", "clickgui/search.png");
    private static final ResourceLocation ICON_CFG = new ResourceLocation("enough", "clickgui/cfgcat.png");
    private static final ResourceLocation ICON_BIND = new ResourceLocation("enough", "clickgui/bind.png");
    private static final ResourceLocation ICON_LOCK = new ResourceLocation("enough", "texture/locked.png");
    private static final ResourceLocation ICON_CHECK = new ResourceLocation("enough", "icon/strelka.png");
    /**
     * This texture is drawn rotated about its own centre wherever it marks an open or closed
     * section, so one image serves for both directions.
     */
    private static final ResourceLocation ICON_ARROW_DOWN = new ResourceLocation("enough", "icon/strelka.png");

    /**
     * Colours are packed ARGB ints from java.awt.Color; a Color built without an alpha argument is
     * fully opaque.
     */
    private static final int COL_BG_MAIN = new Color(12, 12, 12, 250).getRGB();
    private static final int COL_CARD_BG = new Color(20, 20, 20).getRGB();
    private static final int COL_CARD_OUTLINE = new Color(38, 38, 38).getRGB();
    private static final int COL_ACCENT = new Color(160, 140, 255).getRGB();
    /**
     * -1 is 0xFFFFFFFF, opaque white.
     */
    private static final int COL_TEXT_MAIN = -1;
    private static final int COL_TEXT_SEC = new Color(120, 120, 120).getRGB();
    private static final int COL_SEARCH_BG = new Color(28, 28, 28).getRGB();
    private static final int COL_LOCKED = new Color(100, 50, 50).getRGB();

    private static final int COL_SETTING_BG = new Color(45, 45, 45).getRGB();
    private static final int COL_SLIDER_BG = new Color(35, 35, 35).getRGB();

    /**
     * Fixed panel size: 550 by 340, with a 140-wide sidebar on the left and the card grid filling
     * the rest.
     */
    private static final float MAIN_WIDTH = 550;
    private static final float MAIN_HEIGHT = 340;
    private static final float SIDEBAR_WIDTH = 140;
    private static final float PADDING = 12;
    private static final float CARD_GAP = 8;
    private static final float MODULE_BASE_HEIGHT = 36;
    private static final float OFFSET_LOGO = 5;

    /**
     * Vertical spacing for the sidebar, shared by renderSidebar and the getSearchY,
     * getCategoriesStartY and getOtherStartY helpers, so the click hit tests land on the rows that
     * were drawn.
     */
    private static final float HEIGHT_LOGO = 35;
    private static final float GAP_LOGO_SEARCH = 12;
    private static final float HEIGHT_SEARCH = 22;
    private static final float GAP_SEARCH_CATS = 15;
    private static final float HEIGHT_HEADER = 12;
    private static final float GAP_HEADER_ITEMS = 4;
    private static final float HEIGHT_ITEM = 24;
    private static final float GAP_ITEMS = 3;
    private static final float GAP_BETWEEN_SECTIONS = 8;

    /**
     * Colour picker geometry; COLOR_PICKER_HEIGHT plus 5 is the extra height a colour row gains
     * when its picker is fully open.
     */
    private static final float COLOR_PICKER_HEIGHT = 85f;
    private static final float COLOR_SV_SIZE = 65f;
    private static final float COLOR_HUE_WIDTH = 12f;
    private static final float COLOR_ALPHA_WIDTH = 12f;
    private static final float COLOR_PREVIEW_SIZE = 20f;

    /**
     * One thousand particles, each drawn as an 8-triangle fan every frame.
     */
    private static final int PARTICLE_COUNT = 1000;
    /**
     * Shared by all instances and built once by initParticles; particlesInitialized keeps later
     * constructions from rebuilding it.
     */
    private static Particle[] particles;
    private static boolean particlesInitialized = false;

    /**
     * Top-left corner of the panel, set by updateLayout; every sidebar and content position is
     * derived from these two values.
     */
    private float guiX, guiY;

    /**
     * Static, so the last chosen category is shown again the next time a ClickGui is created.
     */
    private static Category selectedCategory = Category.HUD;
    /**
     * setModuleExpanded clears this map before storing a true value, so at most one module is
     * marked expanded at a time.
     */
    private final Map<Module, Boolean> expandedModules = new HashMap<>();
    /**
     * Eased height of each module's settings area; the mouse handler reads the last frame's value
     * here so its card positions match what was drawn.
     */
    private final Map<Module, Float> animationHeight = new HashMap<>();
    private final Map<Module, Float> hoverAnimations = new HashMap<>();
    private final Map<Module, Float> toggleAnimations = new HashMap<>();
    /**
     * Per-setting animation values keyed by the setting objects, each eased between 0 and 1 by its
     * render method.
     */
    private final Map<Setting, Float> boolAnimations = new HashMap<>();
    private final Map<Setting, Float> modeAnimations = new HashMap<>();
    private final Map<Setting, Float> bindAnimations = new HashMap<>();
    private final Map<Setting, Float> bindPulseAnimations = new HashMap<>();
    private final Map<ColorSetting, Float> colorExpandAnimations = new HashMap<>();

    /**
     * Ripples are keyed by the nav button key (a category name or "CONFIGS"); a new click on the
     * same button replaces the running one.
     */
    private final Map<String, RippleEffect> rippleEffects = new HashMap<>();
    private final Map<String, Float> categorySelectAnimations = new HashMap<>();

    /**
     * activeDropdown is the ModeSetting whose option list is open; justClosedDropdown lives for a
     * single click so the same click cannot close and reopen it.
     */
    private ModeSetting activeDropdown = null;
    private ModeSetting justClosedDropdown = null;
    /**
     * Position and width of the open option list, stored in panel coordinates when the mode button
     * is clicked and not updated while it stays open.
     */
    private float dropdownScreenX, dropdownScreenY, dropdownW;
    private float dropdownAnim = 0.0f;

    /**
     * The colour setting being dragged on each picker part; at most one is set from a single
     * click, and all are cleared when the left button is up.
     */
    private ColorSetting draggingColorSV = null;
    private ColorSetting draggingColorHue = null;
    private ColorSetting draggingColorAlpha = null;

    /**
     * Module waiting for a key press to become its bind; any mouse click clears it.
     */
    private Module bindingModule = null;

    /**
     * scrollY is eased toward targetScrollY each frame; both stay between -maxScrollY and 0, and
     * maxScrollY is recomputed from the last laid-out content height.
     */
    private float scrollY = 0.0f;
    private float targetScrollY = 0.0f;
    private float maxScrollY = 0.0f;

    /**
     * The content panel clip rectangle before scaling, saved so renderModuleCard can set it again
     * after clipping a settings area.
     */
    private float globalScissorX, globalScissorY, globalScissorW, globalScissorH;

    /**
     * Module list of the selected category, sorted by name; the search filter is applied on top of
     * it during rendering and clicks.
     */
    private List<Module> currentModules = new ArrayList<>();
    private String searchText = "";
    private boolean isTypingSearch = false;
    /**
     * NumberSetting whose slider follows the mouse; renderNumberSetting writes the value each
     * frame while this is set.
     */
    private Setting draggingSetting = null;
    /**
     * Grows from 0 toward 1 to scale the panel in; reset whenever func_231160_c_ runs.
     */
    private float openAnim = 0.0f;

    private float backgroundAlpha = 0.0f;

    public ClickGui() {
        super(new StringTextComponent("ClickGui"));
    }

    /**
     * Recenters the panel, reloads the module list and resets opening animations, open dropdown,
     * pending module bind, ripples and every BindSetting's listening flag.
     */
    @Override
    public void func_231160_c_() {
        super.func_231160_c_();
        updateLayout();
        updateModuleList();
        openAnim = 0.0f;
        backgroundAlpha = 0.0f;
        activeDropdown = null;
        justClosedDropdown = null;
        dropdownAnim = 0.0f;
        bindingModule = null;
        rippleEffects.clear();
        // Listening flags belong to the settings, not the screen, so they are cleared across every
        // module here to drop any left from earlier use.
        resetAllBindListening();

        // The particle array is static, so it is only created the first time; later calls reuse
        // the existing particles and their positions.
        if (!particlesInitialized || particles == null) {
            initParticles();
        }
    }

    /**
     * Creates each particle with a random position within the current bounds and random speed,
     * size, alpha and wobble, all from one Random.
     */
    private void initParticles() {
        particles = new Particle[PARTICLE_COUNT];
        Random rand = new Random();
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            particles[i] = new Particle();
            // When field_230708_k_ or field_230709_l_ is not yet positive, 1920 and 1080 are used
            // as the bounds instead.
            particles[i].init(field_230708_k_ > 0 ? field_230708_k_ : 1920,
                    field_230709_l_ > 0 ? field_230709_l_ : 1080, rand);
        }
        particlesInitialized = true;
    }

    /**
     * Equal margins on both sides: with field_230708_k_ of 1000, guiX = (1000 − 550) / 2 = 225.
     */
    private void updateLayout() {
        guiX = (field_230708_k_ - MAIN_WIDTH) / 2;
        guiY = (field_230709_l_ - MAIN_HEIGHT) / 2;
    }

    /**
     * Sorts a new ArrayList copy, so the collection returned by getModulesByCategory is not
     * reordered.
     */
    private void updateModuleList() {
        currentModules = new ArrayList<>(Enough.instance.modulesManager.getModulesByCategory(selectedCategory));
        currentModules.sort(Comparator.comparing(Module::getName));
    }

    /**
     * Modules never put in the map count as collapsed.
     */
    private boolean isModuleExpanded(Module m) {
        return expandedModules.getOrDefault(m, false);
    }

    /**
     * Opening one module first wipes every entry, which collapses any other; collapsing just
     * stores false for this one.
     */
    private void setModuleExpanded(Module m, boolean expanded) {
        if (expanded) {
            expandedModules.clear();
        }
        expandedModules.put(m, expanded);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    /**
     * Eases the open and overlay animations, draws overlay, particles, the scaled panel with
     * sidebar and cards, then the dropdown above it, and finally updates ripples and ends released
     * drags.
     */
    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float delta) {
        // Both values only move toward fixed targets, so the overlay settles at 0.75 and the panel
        // at full size.
        openAnim = RenderUtil.lerp(openAnim, 1.0f, 0.15f);
        backgroundAlpha = RenderUtil.lerp(backgroundAlpha, 0.75f, 0.08f);

        // The matrix calls with (cx, cy), (scale, scale) and (-cx, -cy) apply openAnim as a scale
        // about the midpoint of field_230708_k_ and field_230709_l_; scissor rectangles elsewhere
        // repeat this mapping by hand.
        float scale = openAnim;
        float cx = field_230708_k_ / 2.0f;
        float cy = field_230709_l_ / 2.0f;

        // The overlay and particles are drawn before the panel so they sit behind it.
        this.func_230446_a_(stack);
        if (ClickGuiModule.particles.getValue()) renderParticles(stack);

        stack.func_227860_a_();
        stack.func_227861_a_(cx, cy, 0);
        stack.func_227862_a_(scale, scale, 1.0f);
        stack.func_227861_a_(-cx, -cy, 0);

        RenderUtil.drawRoundedRect(stack, guiX, guiY, MAIN_WIDTH, MAIN_HEIGHT, 14.0f, COL_BG_MAIN);
        RenderUtil.drawRoundedOutline(stack, guiX, guiY, MAIN_WIDTH, MAIN_HEIGHT, 14.0f, 1.0f, new Color(45, 45, 45).getRGB());

        renderSidebar(stack, mouseX, mouseY);
        renderContent(stack, mouseX, mouseY);

        stack.func_227865_b_();

        // The dropdown is drawn after the panel's matrix block with the same scale, so it paints
        // over the cards and outside the content panel clip.
        if (activeDropdown != null) {
            dropdownAnim = RenderUtil.lerp(dropdownAnim, 1.0f, 0.25f);
            stack.func_227860_a_();
            stack.func_227861_a_(cx, cy, 0);
            stack.func_227862_a_(scale, scale, 1.0f);
            stack.func_227861_a_(-cx, -cy, 0);
            renderDropdown(stack, mouseX, mouseY);
            stack.func_227865_b_();
        } else dropdownAnim = 0;

        // Runs after drawing, so a ripple that reached full progress this frame was still drawn
        // once before removal.
        updateRippleEffects();
        endDragsOnRelease(mouseX, mouseY);
    }

    @Override
    public void func_230446_a_(MatrixStack stack) {
        // Only the alpha byte is set, giving a black overlay; at the settled 0.75 this is
        // (int)(191.25) = 191 shifted into the top byte.
        int overlayColor = (int) (backgroundAlpha * 255) << 24;
        func_238467_a_(stack, 0, 0, field_230708_k_, field_230709_l_, overlayColor);
    }

    /**
     * Moves and draws every particle as a small filled circle, batched into a single triangle
     * buffer and sent in one draw.
     */
    private void renderParticles(MatrixStack mx) {
        if (particles == null) return;

        // Seconds within a 100-second cycle, so the wobble phase jumps when the millisecond clock
        // crosses a multiple of 100000.
        float time = (System.currentTimeMillis() % 100000) / 1000.0f;

        // Particles fade in faster than the panel grows: at openAnim 0.4 the factor is 0.6, and it
        // caps at 1 from openAnim 0.667 on; below 0.01 nothing is drawn.
        float fadeIn = Math.min(openAnim * 1.5f, 1.0f);
        if (fadeIn < 0.01f) return;

        RenderSystem.enableBlend();
        RenderSystem.disableTexture();
        RenderSystem.defaultBlendFunc();

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buffer = tess.func_178180_c();
        Matrix4f mat = mx.func_227866_c_().func_227870_a_();

        buffer.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f);

        // Unit-circle points for 8 segments, computed once per frame and shared by every particle.
        int segments = 8;
        float[] cos = new float[segments];
        float[] sin = new float[segments];
        for (int i = 0; i < segments; i++) {
            float angle = (float) (2 * Math.PI * i / segments);
            cos[i] = (float) Math.cos(angle);
            sin[i] = (float) Math.sin(angle);
        }

        // Each draw call also advances every particle, so their speed is per rendered frame rather
        // than per unit of time.
        for (Particle p : particles) {
            p.update(field_230708_k_, field_230709_l_, time);

            // With particle alpha 0.3, full fade-in and background 0.75, a particle is drawn at
            // 0.225; any under 0.01 is skipped.
            float alpha = p.alpha * fadeIn * backgroundAlpha;
            if (alpha < 0.01f) continue;

            float size = p.size;
            float px = p.x;
            float py = p.y;

            // The accent colour is moved halfway to white: red 160 gives 160/255 × 0.5 + 0.5 ≈
            // 0.81.
            float r = ((COL_ACCENT >> 16) & 0xFF) / 255f;
            float g = ((COL_ACCENT >> 8) & 0xFF) / 255f;
            float b = (COL_ACCENT & 0xFF) / 255f;

            r = r * 0.5f + 0.5f;
            g = g * 0.5f + 0.5f;
            b = b * 0.5f + 0.5f;

            // A fan of 8 triangles around the centre, 24 vertices per particle and 24000 for the
            // full set.
            for (int i = 0; i < segments; i++) {
                int next = (i + 1) % segments;
                float x1 = px + cos[i] * size;
                float y1 = py + sin[i] * size;
                float x2 = px + cos[next] * size;
                float y2 = py + sin[next] * size;

                buffer.func_227888_a_(mat, px, py, 0).func_227885_a_(r, g, b, alpha).func_181675_d();
                buffer.func_227888_a_(mat, x1, y1, 0).func_227885_a_(r, g, b, alpha).func_181675_d();
                buffer.func_227888_a_(mat, x2, y2, 0).func_227885_a_(r, g, b, alpha).func_181675_d();
            }
        }

        // Sends the whole batch; texturing and blending are then set back.
        tess.func_78381_a();

        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
    }

    /**
     * Progress runs from 0 to 1 over 400 ms since the click; a finished ripple is removed through
     * the iterator so the map is not changed mid-loop.
     */
    private void updateRippleEffects() {
        Iterator<Map.Entry<String, RippleEffect>> it = rippleEffects.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, RippleEffect> entry = it.next();
            RippleEffect ripple = entry.getValue();
            long elapsed = System.currentTimeMillis() - ripple.startTime;
            ripple.progress = Math.min(1.0f, elapsed / 400f);
            if (ripple.progress >= 1.0f) {
                it.remove();
            }
        }
    }

    /**
     * Polls GLFW directly for the left button, so drags end even when the release happens outside
     * this screen's input handling.
     */
    private void endDragsOnRelease(int mouseX, int mouseY) {
        boolean isMouseDown = GLFW.glfwGetMouseButton(field_230706_i_.func_228018_at_().func_198092_i(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        if (!isMouseDown) {
            draggingSetting = null;
            draggingColorSV = null;
            draggingColorHue = null;
            draggingColorAlpha = null;
            // justClosedDropdown is cleared here too, so the close-then-reopen guard never
            // outlasts the click that set it.
            justClosedDropdown = null;
        }
    }

    /**
     * Draws logo and title, the search box, the three category buttons and the configs button,
     * stepping y with the same constants the click helpers sum.
     */
    private void renderSidebar(MatrixStack mx, int mouseX, int mouseY) {
        float sx = guiX + PADDING;
        float sy = guiY + PADDING + OFFSET_LOGO;
        float logoSize = 24;

        RenderUtil.drawImage(mx, ICON_LOGO, sx, sy, logoSize, logoSize, -1);

        mx.func_227860_a_();
        mx.func_227861_a_(sx + logoSize + 6, sy, 0);
        mx.func_227862_a_(1.4f, 1.4f, 1.0f);
        Enough.instance.fontManager.drawString(mx, "enough", 0, 0, COL_TEXT_MAIN);
        mx.func_227865_b_();

        mx.func_227860_a_();
        mx.func_227861_a_(sx + logoSize + 6, sy + 14, 0);
        mx.func_227862_a_(0.9f, 0.9f, 1.0f);
        Enough.instance.fontManager.drawString(mx, "visuals", 0, 0, COL_ACCENT);
        mx.func_227865_b_();

        float searchY = sy + HEIGHT_LOGO + GAP_LOGO_SEARCH;
        float searchW = SIDEBAR_WIDTH - PADDING * 2;

        RenderUtil.drawRoundedRect(mx, sx, searchY, searchW, HEIGHT_SEARCH, 6, COL_SEARCH_BG);
        RenderUtil.drawRoundedOutline(mx, sx, searchY, searchW, HEIGHT_SEARCH, 6, 0.5f, new Color(50, 50, 50).getRGB());
        RenderUtil.drawImage(mx, ICON_SEARCH, sx + 8, searchY + 5, 12, 12, COL_TEXT_SEC);

        // The placeholder shows only while the field is empty and not being typed into; while
        // typing, "_" is appended for the second half of each second to blink a cursor.
        String displayStr = searchText.isEmpty() && !isTypingSearch ? "Поиск..." : searchText;
        int txtCol = searchText.isEmpty() && !isTypingSearch ? COL_TEXT_SEC : COL_TEXT_MAIN;
        mx.func_227860_a_();
        mx.func_227861_a_(sx + 25, searchY + 6, 0);
        Enough.instance.fontManager.drawString(mx, displayStr + (isTypingSearch && (System.currentTimeMillis() % 1000 > 500) ? "_" : ""), 0, 0, txtCol);
        mx.func_227865_b_();

        // With sy = guiY + 17 and searchY = guiY + 64, the category buttons start at guiY + 117,
        // the value getCategoriesStartY returns.
        float currentY = searchY + HEIGHT_SEARCH + GAP_SEARCH_CATS;
        renderCategoryHeader(mx, "Категории", sx, currentY);
        currentY += HEIGHT_HEADER;
        currentY += GAP_HEADER_ITEMS;

        // Order here must match the loop in func_231044_a_, which steps through the same three
        // categories at the same spacing.
        Category[] mainCats = {Category.VISUALS, Category.HUD, Category.UTILITIES};

        for (Category cat : mainCats) {
            boolean sel = (cat == selectedCategory);
            renderNavButton(mx, getCategoryName(cat), getCategoryIcon(cat), sx, currentY, sel, mouseX, mouseY, cat.name());
            currentY += (HEIGHT_ITEM + GAP_ITEMS);
        }

        currentY += GAP_BETWEEN_SECTIONS;

        renderCategoryHeader(mx, "Прочее", sx, currentY);
        currentY += HEIGHT_HEADER;
        currentY += GAP_HEADER_ITEMS;

        // The configs button is never drawn as selected; clicking it opens ConfigGui instead of
        // changing selectedCategory.
        boolean cfgsSel = false;
        renderNavButton(mx, "Конфиги", ICON_CFG, sx, currentY, cfgsSel, mouseX, mouseY, "CONFIGS");
    }

    private void renderCategoryHeader(MatrixStack mx, String text, float x, float y) {
        mx.func_227860_a_();
        mx.func_227861_a_(x + 5, y, 0);
        mx.func_227862_a_(0.85f, 0.85f, 1.0f);
        Enough.instance.fontManager.drawString(mx, text, 0, 0, new Color(70, 70, 70).getRGB());
        mx.func_227865_b_();
    }

    /**
     * Draws one sidebar row with a faded selection background, hover fill, ripple, icon and label;
     * key names the row's entries in categorySelectAnimations and rippleEffects.
     */
    private void renderNavButton(MatrixStack mx, String text, ResourceLocation icon, float x, float y, boolean sel, int mouseX, int mouseY, String key) {
        float w = SIDEBAR_WIDTH - PADDING * 2;
        float h = HEIGHT_ITEM;
        boolean hov = isHovered(mouseX, mouseY, x, y, w, h);

        float targetAnim = sel ? 1.0f : 0.0f;
        // An unseen key starts at its target, so the first frame shows the row in its final state
        // without animating.
        float currentAnim = categorySelectAnimations.getOrDefault(key, targetAnim);
        currentAnim = RenderUtil.lerp(currentAnim, targetAnim, 0.15f);
        categorySelectAnimations.put(key, currentAnim);

        // The hover fill is only shown once the selection background has faded below 0.01.
        if (currentAnim > 0.01f) {
            int bgCol = RenderUtil.interpolateColor(
                    new Color(25, 25, 25, 0).getRGB(),
                    new Color(35, 35, 35, 255).getRGB(),
                    currentAnim
            );
            RenderUtil.drawRoundedRect(mx, x, y, w, h, 6, bgCol);
        } else if (hov) {
            RenderUtil.drawRoundedRect(mx, x, y, w, h, 6, new Color(25, 25, 25).getRGB());
        }

        // The ripple is drawn under the icon and label.
        RippleEffect ripple = rippleEffects.get(key);
        if (ripple != null && ripple.progress < 1.0f) {
            renderRipple(mx, x, y, w, h, ripple);
        }

        float iconS = 12;
        int iconCol = RenderUtil.interpolateColor(COL_TEXT_SEC, COL_TEXT_MAIN, currentAnim);
        RenderUtil.drawImage(mx, icon, x + 8, y + (h - iconS) / 2, iconS, iconS, iconCol);

        int txtCol = RenderUtil.interpolateColor(COL_TEXT_SEC, COL_TEXT_MAIN, currentAnim);
        mx.func_227860_a_();
        mx.func_227861_a_(x + 28, y + h / 2 - 5, 0);
        Enough.instance.fontManager.drawString(mx, text, 0, 0, txtCol);
        mx.func_227865_b_();
    }

    /**
     * Radius grows with an ease-out curve while alpha falls from 0.3; at 200 ms progress is 0.5,
     * the radius 0.875 of maxRadius and alpha 0.15.
     */
    private void renderRipple(MatrixStack mx, float x, float y, float w, float h, RippleEffect ripple) {
        float progress = ripple.progress;
        float radius = ripple.maxRadius * easeOutCubic(progress);
        float alpha = (1.0f - progress) * 0.3f;

        if (alpha < 0.01f) return;

        // Clipping to the button rectangle keeps the circle inside the row even when its radius is
        // wider than the button.
        RenderUtil.enableScissor(x, y, w, h);

        int rippleColor = applyAlphaToColor(COL_ACCENT, alpha);
        RenderUtil.drawFilledCircle(mx, ripple.x, ripple.y, radius, rippleColor);

        RenderUtil.disableScissor();
    }

    /**
     * Fast start and slow finish: t = 0.5 gives 1 − 0.5³ = 0.875.
     */
    private float easeOutCubic(float t) {
        return 1.0f - (float) Math.pow(1.0f - t, 3);
    }

    /**
     * The button diagonal is used as the radius limit; for a 116 by 24 row it is about 118.5,
     * enough to cover the row from any click point.
     */
    private void startRipple(String id, float x, float y, float w, float h) {
        float maxRadius = (float) Math.sqrt(w * w + h * h);
        rippleEffects.put(id, new RippleEffect(x, y, maxRadius));
    }

    /**
     * guiY + 12 + 5 + 35 + 12 = guiY + 64, the same y renderSidebar draws the search box at.
     */
    private float getSearchY() {
        return guiY + PADDING + OFFSET_LOGO + HEIGHT_LOGO + GAP_LOGO_SEARCH;
    }

    /**
     * guiY + 64 + 22 + 15 + 12 + 4 = guiY + 117.
     */
    private float getCategoriesStartY() {
        return getSearchY() + HEIGHT_SEARCH + GAP_SEARCH_CATS + HEIGHT_HEADER + GAP_HEADER_ITEMS;
    }

    /**
     * Three category rows of 27 each plus the section gap and second header: guiY + 117 + 81 + 24
     * = guiY + 222.
     */
    private float getOtherStartY() {
        return getCategoriesStartY() + (HEIGHT_ITEM + GAP_ITEMS) * 3 + GAP_BETWEEN_SECTIONS + HEIGHT_HEADER + GAP_HEADER_ITEMS;
    }

    /**
     * Draws the centred category title, then lays out the filtered modules in two columns inside a
     * clipped, scrollable panel, and finally updates the scroll limit from the laid-out height.
     */
    private void renderContent(MatrixStack mx, int mouseX, int mouseY) {
        float cx = guiX + SIDEBAR_WIDTH;
        float cy = guiY + PADDING;
        // The panel is 398 wide (550 − 140 − 12) and 316 tall before the 30-pixel title band is
        // taken off.
        float cw = MAIN_WIDTH - SIDEBAR_WIDTH - PADDING;
        float ch = MAIN_HEIGHT - PADDING * 2;

        String title = getCategoryName(selectedCategory);
        ResourceLocation icon = getCategoryIcon(selectedCategory);
        // Icon 16 wide plus a 6 gap precede the title, which is drawn at 1.3 scale, so the pair is
        // centred as one block.
        float tW = Enough.instance.fontManager.getStringWidth(title) * 1.3f;
        float totalW = tW + 22;

        float startX = cx + (cw - totalW) / 2;
        RenderUtil.drawImage(mx, icon, startX, cy + 2, 16, 16, COL_TEXT_MAIN);

        mx.func_227860_a_();
        mx.func_227861_a_(startX + 22, cy + 1, 0);
        mx.func_227862_a_(1.3f, 1.3f, 1.0f);
        Enough.instance.fontManager.drawString(mx, title, 0, 0, COL_TEXT_MAIN);
        mx.func_227865_b_();

        float topOffset = 30;
        float panelY = cy + topOffset;
        float panelH = ch - topOffset;

        // The clip extends 2 pixels past the panel on each side so card outlines at the edge are
        // not cut.
        globalScissorX = cx - 2;
        globalScissorY = panelY - 2;
        globalScissorW = cw + 4;
        globalScissorH = panelH + 4;

        float sf = openAnim;
        float scx = field_230708_k_ / 2.0f;
        float scy = field_230709_l_ / 2.0f;
        // The clip rectangle is mapped by hand with the same open-animation scale about the
        // midpoint, since the clip does not follow the matrix stack.
        RenderUtil.enableScissor(scx + (globalScissorX - scx) * sf, scy + (globalScissorY - scy) * sf, globalScissorW * sf, globalScissorH * sf);

        // Rows use this eased value, so a wheel step glides over several frames.
        scrollY = RenderUtil.lerp(scrollY, targetScrollY, 0.2f);

        // Two columns of (398 − 8) / 2 = 195 each; the second starts at cx + 203.
        float col1X = cx;
        float col2X = cx + cw / 2 + CARD_GAP / 2;
        float colW = (cw - CARD_GAP) / 2;

        List<Module> visibleModules = new ArrayList<>();
        for (Module m : currentModules) {
            // Case-insensitive substring match on the name; an empty search keeps every module.
            if (!searchText.isEmpty() && !m.getName().toLowerCase().contains(searchText.toLowerCase())) continue;
            visibleModules.add(m);
        }

        float col1Y = panelY + scrollY;
        float col2Y = panelY + scrollY;

        // Even indices go left and odd ones right, and each column stacks on its own, so an
        // expanded card only pushes cards in its own column.
        for (int i = 0; i < visibleModules.size(); i++) {
            Module m = visibleModules.get(i);
            // Eases the settings area toward its full or zero height; the stored value is what the
            // card draws and what the click handler measures.
            float targetSettingsH = isModuleExpanded(m) ? calculateSettingsHeight(m) : 0;
            float currentExpH = animationHeight.getOrDefault(m, 0f);
            currentExpH = RenderUtil.lerp(currentExpH, targetSettingsH, 0.2f);
            animationHeight.put(m, currentExpH);

            float fullH = MODULE_BASE_HEIGHT + currentExpH;
            boolean isCol1 = (i % 2 == 0);
            float tx = isCol1 ? col1X : col2X;
            float ty = isCol1 ? col1Y : col2Y;

            // Cards entirely above or below the panel are skipped but their heights still advance
            // the column.
            if (ty + fullH > panelY && ty < panelY + panelH) {
                renderModuleCard(mx, m, tx, ty, colW, MODULE_BASE_HEIGHT, currentExpH, mouseX, mouseY, panelY, panelY + panelH);
            }

            if (isCol1) col1Y += fullH + CARD_GAP;
            else col2Y += fullH + CARD_GAP;
        }

        RenderUtil.disableScissor();

        // Content height excludes the scroll offset; content 400 tall in a 286 panel gives
        // maxScrollY = 124.
        float contentBottom = Math.max(col1Y, col2Y);
        float contentH = contentBottom - scrollY - panelY;
        maxScrollY = Math.max(0, contentH - panelH + 10);
        // Clamping here pulls the scroll back when content shrinks, as after collapsing a card or
        // narrowing the search.
        targetScrollY = MathHelper.func_76131_a(targetScrollY, -maxScrollY, 0);
    }

    /**
     * Draws one card: background and outline eased by hover, name and shortened description, then
     * either a lock icon or the switch, bind icon and expand arrow, and finally the clipped
     * settings rows.
     */
    private void renderModuleCard(MatrixStack mx, Module m, float x, float y, float w, float baseH, float expH, int mouseX, int mouseY, float scissorY, float scissorBottom) {
        float totalH = baseH + expH;
        float round = 8;

        // Locked modules get a red-tinted outline, grey name and lock icon, with no switch, bind
        // icon, arrow or settings; clicks on them are swallowed in func_231044_a_.
        boolean isLocked = UpdateChecker.lockedModules.contains(m.getName());
        boolean hov = isHovered(mouseX, mouseY, x, y, w, baseH);
        float hoverAnim = hoverAnimations.getOrDefault(m, 0f);
        hoverAnim = RenderUtil.lerp(hoverAnim, hov ? 1f : 0f, 0.15f);
        hoverAnimations.put(m, hoverAnim);

        int bgCol = RenderUtil.interpolateColor(COL_CARD_BG, new Color(30, 30, 30).getRGB(), hoverAnim);
        int outlineCol = isLocked ? COL_LOCKED : COL_CARD_OUTLINE;

        RenderUtil.drawRoundedRect(mx, x, y, w, totalH, round, bgCol);
        RenderUtil.drawRoundedOutline(mx, x, y, w, totalH, round, 1.0f, outlineCol);

        float pad = 10;
        float textY = y + pad - 2;

        mx.func_227860_a_();
        mx.func_227861_a_(x + pad, textY, 0);
        Enough.instance.fontManager.drawString(mx, m.getName(), 0, 0, isLocked ? Color.GRAY.getRGB() : COL_TEXT_MAIN);
        mx.func_227865_b_();

        float descY = y + pad + 10;
        mx.func_227860_a_();
        mx.func_227861_a_(x + pad, descY, 0);
        mx.func_227862_a_(0.75f, 0.75f, 1.0f);
        String desc = m.getDescription() != null ? m.getDescription() : "";
        // Descriptions over 28 characters are cut to 28 plus "...".
        if (desc.length() > 28) desc = desc.substring(0, 28) + "...";
        Enough.instance.fontManager.drawString(mx, desc, 0, 0, COL_TEXT_SEC);
        mx.func_227865_b_();

        if (isLocked) {
            float iSize = 16;
            RenderUtil.drawImage(mx, ICON_LOCK, x + w - iSize - 8, y + (baseH - iSize) / 2, iSize, iSize, Color.RED.getRGB());
        } else {
            float swW = 28;
            float swH = 14;
            float swX = x + w - swW - pad;
            float swY = y + (baseH - swH) / 2;

            renderSwitch(mx, swX, swY, swW, swH, m);

            String nameStr = m.getName();
            float nameW = Enough.instance.fontManager.getStringWidth(nameStr);

            float bindIconSize = 10;
            // The bind icon sits 8 pixels after the name; its hover box reaches 24 pixels past the
            // icon to cover the key name drawn after it, and func_231044_a_ tests the same box.
            float bindIconX = x + pad + nameW + 8;
            float bindIconY = y + pad - 2;

            boolean isBinding = (bindingModule == m);
            boolean bindIconHov = isHovered(mouseX, mouseY, bindIconX - 2, bindIconY - 2, bindIconSize + 24, bindIconSize + 4);
            int bindIconCol = isBinding ? COL_ACCENT : (bindIconHov ? COL_TEXT_MAIN : COL_TEXT_SEC);

            RenderUtil.drawImage(mx, ICON_BIND, bindIconX, bindIconY, bindIconSize, bindIconSize, bindIconCol);

            // "..." marks a module waiting for a key; a name of "NONE" in any case hides the
            // label.
            String bindName = isBinding ? "..." : BindManager.getKeyName(m.getKeyBind());
            if (bindName.equalsIgnoreCase("NONE")) bindName = "";

            if (!bindName.isEmpty()) {
                mx.func_227860_a_();
                mx.func_227861_a_(bindIconX + 14, bindIconY + 0.5f, 0);
                mx.func_227862_a_(0.8f, 0.8f, 1.0f);
                Enough.instance.fontManager.drawString(mx, bindName, 0, 0, isBinding ? COL_ACCENT : COL_TEXT_SEC);
                mx.func_227865_b_();
            }

            if (!m.getSettings().isEmpty()) {
                float arrowX = x + w - swW - 25;
                float arrowY = y + baseH / 2;

                // Arrow angle follows the expansion share: 60 of a 120-pixel settings area gives
                // 0.5, a 90-degree turn; the max with 1 avoids dividing by zero.
                float progress = animationHeight.getOrDefault(m, 0f) / Math.max(1, calculateSettingsHeight(m));
                float angle = progress * 180f;

                mx.func_227860_a_();
                mx.func_227861_a_(arrowX, arrowY, 0);
                mx.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(angle));
                mx.func_227861_a_(-arrowX, -arrowY, 0);

                RenderUtil.drawImage(mx, ICON_ARROW_DOWN, arrowX - 4, arrowY - 4, 8, 8, COL_TEXT_SEC);
                mx.func_227865_b_();
            }
        }

        // Settings are only drawn once more than one pixel of the area is open.
        if (!m.getSettings().isEmpty() && !isLocked && expH > 1) {
            float scx = field_230708_k_ / 2.0f;
            float scy = field_230709_l_ / 2.0f;
            // The clip is the overlap of the settings area and the panel; a card whose settings
            // start 20 pixels above the panel top is clipped from the panel top.
            float intersectY = Math.max(y + baseH, scissorY);
            float intersectH = Math.min(y + baseH + expH, scissorBottom) - intersectY;

            if (intersectH > 0) {
                RenderUtil.enableScissor(scx + (x - scx) * openAnim, scy + (intersectY - scy) * openAnim, w * openAnim, intersectH * openAnim);
                renderSettings(mx, m, x + pad, y + baseH, w - pad * 2, mouseX, mouseY);
                RenderUtil.disableScissor();

                // After the settings clip ends, the panel clip is set again from the saved global
                // fields so the remaining cards stay clipped.
                RenderUtil.enableScissor(scx + (globalScissorX - scx) * openAnim, scy + (globalScissorY - scy) * openAnim, globalScissorW * openAnim, globalScissorH * openAnim);
            }
        }
    }

    /**
     * Track colour and knob position follow the same eased value; with a 28 by 14 track the knob
     * is 10 wide and moves from x + 2 to x + 16, sitting at x + 9 halfway through.
     */
    private void renderSwitch(MatrixStack mx, float x, float y, float w, float h, Module m) {
        float target = m.isEnabled() ? 1.0f : 0.0f;
        float anim = toggleAnimations.getOrDefault(m, target);
        anim = RenderUtil.lerp(anim, target, 0.2f);
        toggleAnimations.put(m, anim);

        int trackCol = RenderUtil.interpolateColor(new Color(45, 45, 45).getRGB(), COL_ACCENT, anim);
        RenderUtil.drawRoundedRect(mx, x, y, w, h, h / 2, trackCol);

        float knobSize = h - 4;
        float minPos = x + 2;
        float maxPos = x + w - knobSize - 2;
        float knobX = minPos + (maxPos - minPos) * anim;

        RenderUtil.drawFilledCircle(mx, knobX + knobSize / 2, y + 2 + knobSize / 2, knobSize / 2, -1);
    }

    /**
     * Row heights here must equal what the render methods return for each setting type, since card
     * layout and the arrow angle depend on this sum; one boolean and one number give 5 + 20 + 30 +
     * 5 = 60.
     */
    private float calculateSettingsHeight(Module m) {
        if (m.getSettings().isEmpty()) return 0;
        float h = 5;
        for (Setting s : m.getSettings()) {
            if (!s.isVisible()) continue;
            if (s instanceof BooleanSetting) h += 20;
            else if (s instanceof NumberSetting) h += 30;
            else if (s instanceof ModeSetting) h += 25;
            else if (s instanceof BindSetting) h += 25;
            else if (s instanceof ColorSetting) {
                ColorSetting cs = (ColorSetting) s;
                h += 22;
                if (cs.isRainbow()) {
                    // A colour row grows by 90 times its eased open value, so a half-open picker
                    // adds 45.
                    h += (COLOR_PICKER_HEIGHT + 5) * colorExpandAnimations.getOrDefault(cs, 0f);
                }
            } else h += 20;
        }
        return h + 5;
    }

    /**
     * Draws a divider line, then each visible setting row; each render method returns the y where
     * the next row starts.
     */
    private void renderSettings(MatrixStack mx, Module m, float x, float y, float w, int mouseX, int mouseY) {
        float rowY = y + 5;

        RenderUtil.drawRect(mx, x, rowY - 5, w, 1, new Color(40, 40, 40).getRGB());

        for (Setting s : m.getSettings()) {
            if (!s.isVisible()) continue;

            if (s instanceof ModeSetting)
                rowY = renderModeSetting(mx, (ModeSetting) s, x, rowY, w, mouseX, mouseY);
            else if (s instanceof NumberSetting)
                rowY = renderNumberSetting(mx, (NumberSetting) s, x, rowY, w, mouseX, mouseY);
            else if (s instanceof BooleanSetting)
                rowY = renderBooleanSetting(mx, (BooleanSetting) s, x, rowY, w);
            else if (s instanceof BindSetting)
                rowY = renderBindSetting(mx, (BindSetting) s, x, rowY, w, mouseX, mouseY);
            else if (s instanceof ColorSetting)
                rowY = renderColorSetting(mx, (ColorSetting) s, x, rowY, w, mouseX, mouseY);
        }
    }

    /**
     * Label on the left and a 70-wide button on the right showing the current option; the returned
     * y is 25 below the row top.
     */
    private float renderModeSetting(MatrixStack mx, ModeSetting s, float x, float y, float w, int mouseX, int mouseY) {
        mx.func_227860_a_();
        mx.func_227861_a_(x, y + 4, 0);
        Enough.instance.fontManager.drawString(mx, s.getName(), 0, 0, COL_TEXT_MAIN);
        mx.func_227865_b_();

        float btnW = 70;
        float btnH = 16;
        float btnX = x + w - btnW;
        boolean hov = isHovered(mouseX, mouseY, btnX, y, btnW, btnH);

        float anim = modeAnimations.getOrDefault(s, 0f);
        anim = RenderUtil.lerp(anim, hov ? 1f : 0f, 0.2f);
        modeAnimations.put(s, anim);

        int btnBg = RenderUtil.interpolateColor(new Color(30, 30, 30).getRGB(), new Color(45, 45, 45).getRGB(), anim);
        RenderUtil.drawRoundedRect(mx, btnX, y, btnW, btnH, 4, btnBg);
        RenderUtil.drawRoundedOutline(mx, btnX, y, btnW, btnH, 4, 0.5f, new Color(50, 50, 50).getRGB());

        String mode = s.getValue();
        // Options over 10 characters are cut to 10 plus ".".
        if (mode.length() > 10) mode = mode.substring(0, 10) + ".";
        mx.func_227860_a_();
        mx.func_227861_a_(btnX + 4, y + 4, 0);
        mx.func_227862_a_(0.8f, 0.8f, 1.0f);
        Enough.instance.fontManager.drawString(mx, mode, 0, 0, COL_ACCENT);
        mx.func_227865_b_();

        // The chevron flips to point the other way while this setting's option list is open.
        boolean open = (activeDropdown == s);
        mx.func_227860_a_();
        float chevX = btnX + btnW - 6;
        float chevY = y + btnH / 2;
        mx.func_227861_a_(chevX, chevY, 0);
        if (open) mx.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180f));
        mx.func_227861_a_(-chevX, -chevY, 0);
        RenderUtil.drawImage(mx, ICON_ARROW_DOWN, chevX - 4, chevY - 4, 8, 8, COL_TEXT_SEC);
        mx.func_227865_b_();

        return y + 25;
    }

    /**
     * Draws label, value, track, fill and knob; a slider being dragged is first set from the mouse
     * so the drawn value follows the cursor in the same frame.
     */
    private float renderNumberSetting(MatrixStack mx, NumberSetting s, float x, float y, float w, int mouseX, int mouseY) {
        float sliderY = y + 10;
        float sliderH = 3;
        float knobSize = 6;

        if (draggingSetting == s) {
            float relX = mouseX - x;
            // With min 0, max 10 and the mouse 97.5 into a 195-wide track, pct is 0.5 and the
            // value 5.0; positions past either end clamp to min or max.
            float pct = MathHelper.func_76131_a(relX / w, 0, 1);
            double val = s.getMin() + (pct * (s.getMax() - s.getMin()));
            // Rounded to two decimals before storing, while the label shows one decimal.
            s.setValue(Math.round(val * 100.0) / 100.0);
        }

        mx.func_227860_a_();
        mx.func_227861_a_(x, y, 0);
        Enough.instance.fontManager.drawString(mx, s.getName(), 0, 0, COL_TEXT_MAIN);
        mx.func_227865_b_();

        String valStr = String.format("%.1f", s.getValue());
        mx.func_227860_a_();
        mx.func_227861_a_(x + w - Enough.instance.fontManager.getStringWidth(valStr) * 0.8f, y, 0);
        mx.func_227862_a_(0.8f, 0.8f, 1.0f);
        Enough.instance.fontManager.drawString(mx, valStr, 0, 0, COL_TEXT_SEC);
        mx.func_227865_b_();

        float trackY = sliderY + 4;
        RenderUtil.drawRoundedRect(mx, x, trackY, w, sliderH, sliderH / 2, COL_SLIDER_BG);

        // The fill width and knob use the stored value, not the mouse, so they reflect any
        // rounding applied by setValue.
        float pct = (float) ((s.getValue() - s.getMin()) / (s.getMax() - s.getMin()));
        RenderUtil.drawRoundedRect(mx, x, trackY, w * pct, sliderH, sliderH / 2, COL_ACCENT);

        RenderUtil.drawFilledCircle(mx, x + w * pct, trackY + sliderH / 2, knobSize / 2, -1);

        // sliderY is y + 10, so this row takes 30, the height calculateSettingsHeight counts.
        return sliderY + 20;
    }

    private float renderBooleanSetting(MatrixStack mx, BooleanSetting s, float x, float y, float w) {
        float target = s.getValue() ? 1f : 0f;
        // An unseen setting starts at its target so the box does not animate on first draw.
        float anim = boolAnimations.getOrDefault(s, target);
        anim = RenderUtil.lerp(anim, target, 0.2f);
        boolAnimations.put(s, anim);

        mx.func_227860_a_();
        mx.func_227861_a_(x, y + 2, 0);
        Enough.instance.fontManager.drawString(mx, s.getName(), 0, 0, COL_TEXT_MAIN);
        mx.func_227865_b_();

        float boxSize = 12;
        float boxX = x + w - boxSize;

        int boxCol = RenderUtil.interpolateColor(COL_SETTING_BG, COL_ACCENT, anim);

        RenderUtil.drawRoundedRect(mx, boxX, y, boxSize, boxSize, 3, boxCol);

        // The check mark scales about the box centre with the eased value and fades with it, and
        // is skipped below 0.05.
        if (anim > 0.05f) {
            mx.func_227860_a_();
            mx.func_227861_a_(boxX + boxSize / 2, y + boxSize / 2, 0);
            mx.func_227862_a_(anim, anim, 1f);
            mx.func_227861_a_(-(boxX + boxSize / 2), -(y + boxSize / 2), 0);

            int checkCol = applyAlphaToColor(-1, anim);
            RenderUtil.drawImage(mx, ICON_CHECK, boxX + 2, y + 2, boxSize - 4, boxSize - 4, checkCol);
            mx.func_227865_b_();
        }

        return y + 20;
    }

    /**
     * A 55-wide button showing the key name; while the setting is listening the button pulses in
     * the accent colour and shows "...".
     */
    private float renderBindSetting(MatrixStack mx, BindSetting s, float x, float y, float w, int mouseX, int mouseY) {
        mx.func_227860_a_();
        mx.func_227861_a_(x, y + 4, 0);
        Enough.instance.fontManager.drawString(mx, s.getName(), 0, 0, COL_TEXT_MAIN);
        mx.func_227865_b_();

        float btnW = 55;
        float btnH = 16;
        float btnX = x + w - btnW;
        boolean hov = isHovered(mouseX, mouseY, btnX, y, btnW, btnH);
        boolean listen = s.isListening();

        float anim = bindAnimations.getOrDefault(s, 0f);
        anim = RenderUtil.lerp(anim, hov ? 1f : 0f, 0.2f);
        bindAnimations.put(s, anim);

        // The phase steps 0.1 per frame and wraps at 2π; the pulse uses sin(phase × 3), so one
        // wrap holds three light-dark cycles.
        float pulseAnim = bindPulseAnimations.getOrDefault(s, 0f);
        if (listen) {
            pulseAnim += 0.1f;
            if (pulseAnim > Math.PI * 2) pulseAnim -= Math.PI * 2;
        } else {
            pulseAnim = 0f;
        }
        bindPulseAnimations.put(s, pulseAnim);

        int btnBg;
        if (listen) {
            float pulse = (float) (Math.sin(pulseAnim * 3) * 0.5 + 0.5);
            btnBg = RenderUtil.interpolateColor(COL_ACCENT, new Color(200, 180, 255).getRGB(), pulse);
        } else {
            btnBg = RenderUtil.interpolateColor(new Color(30, 30, 30).getRGB(), new Color(45, 45, 45).getRGB(), anim);
        }

        RenderUtil.drawRoundedRect(mx, btnX, y, btnW, btnH, 4, btnBg);

        int outlineCol = listen ? COL_ACCENT : RenderUtil.interpolateColor(new Color(50, 50, 50).getRGB(), new Color(80, 80, 80).getRGB(), anim);
        RenderUtil.drawRoundedOutline(mx, btnX, y, btnW, btnH, 4, listen ? 1.5f : 0.5f, outlineCol);

        String txt = listen ? "..." : s.getKeyName();
        int txtCol = listen ? COL_TEXT_MAIN : COL_ACCENT;

        float txtW = Enough.instance.fontManager.getStringWidth(txt) * 0.8f;
        // The label is centred using its width at the 0.8 draw scale.
        float txtX = btnX + (btnW - txtW) / 2;

        mx.func_227860_a_();
        mx.func_227861_a_(txtX, y + 3, 0);
        mx.func_227862_a_(0.8f, 0.8f, 1.0f);
        Enough.instance.fontManager.drawString(mx, txt, 0, 0, txtCol);
        mx.func_227865_b_();

        return y + 25;
    }

    /**
     * Draws label, colour preview and chevron, then the picker below when the setting's isRainbow
     * flag is set, easing its open amount.
     */
    private float renderColorSetting(MatrixStack mx, ColorSetting s, float x, float y, float w, int mouseX, int mouseY) {
        float target = s.isRainbow() ? 1.0f : 0.0f;
        float anim = colorExpandAnimations.getOrDefault(s, target);
        anim = RenderUtil.lerp(anim, target, 0.12f);
        colorExpandAnimations.put(s, anim);

        mx.func_227860_a_();
        mx.func_227861_a_(x, y + 4, 0);
        Enough.instance.fontManager.drawString(mx, s.getName(), 0, 0, COL_TEXT_MAIN);
        mx.func_227865_b_();

        float previewW = 35;
        float previewH = 14;
        float previewX = x + w - previewW;

        RenderUtil.drawRoundedRect(mx, previewX, y, previewW, previewH, 4, s.getRgb());
        RenderUtil.drawRoundedOutline(mx, previewX, y, previewW, previewH, 4, 0.5f, new Color(60, 60, 60).getRGB());

        mx.func_227860_a_();
        float chevX = previewX - 10;
        float chevY = y + 7;
        mx.func_227861_a_(chevX, chevY, 0);
        mx.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(anim * 180f));
        mx.func_227861_a_(-chevX, -chevY, 0);
        RenderUtil.drawImage(mx, ICON_ARROW_DOWN, chevX - 4, chevY - 4, 8, 8, COL_TEXT_SEC);
        mx.func_227865_b_();

        // The row header takes 22 (14 preview plus 8), matching calculateSettingsHeight.
        float currentY = y + previewH + 8;

        if (anim > 0.01f) {
            // Full open adds COLOR_PICKER_HEIGHT + 5 = 90; the returned y grows with the animation
            // so rows below slide down.
            float expandedH = (COLOR_PICKER_HEIGHT + 5) * anim;

            mx.func_227860_a_();
            renderColorPicker(mx, s, x, currentY, w, mouseX, mouseY, anim);
            mx.func_227865_b_();

            currentY += expandedH;
        }

        return currentY;
    }

    /**
     * Draws the saturation-brightness square, hue bar, alpha bar, preview, hex text and alpha
     * percent, applying any drag in progress from the mouse position.
     */
    private void renderColorPicker(MatrixStack mx, ColorSetting s, float x, float y, float w, int mouseX, int mouseY, float anim) {
        if (anim < 0.02f) return;

        int baseColor = s.getRgb();
        float alpha = anim;

        // Hue, saturation and brightness are refreshed from the setting's colour only while no
        // part of this picker is dragged, so drag values stay as set and are not recomputed every
        // frame.
        if (draggingColorSV != s && draggingColorHue != s && draggingColorAlpha != s) {
            s.updateHsb();
        }

        float h = s.getHue();
        float sat = s.getSaturation();
        float bri = s.getBrightness();
        float a = s.getAlpha();

        float pickerPadding = 5;
        float svSize = COLOR_SV_SIZE;
        float hueW = COLOR_HUE_WIDTH;
        float alphaW = COLOR_ALPHA_WIDTH;
        float previewSize = COLOR_PREVIEW_SIZE;
        float gap = 8;

        float svX = x;
        float svY = y + pickerPadding;
        float hueX = svX + svSize + gap;
        float hueY = y + pickerPadding;
        float alphaX = hueX + hueW + gap;
        float alphaY = y + pickerPadding;
        float previewX = alphaX + alphaW + 10;
        float previewY = y + pickerPadding;

        // The square is three layers: the pure hue, a left-to-right white-to-clear wash for
        // saturation, and a top-to-bottom clear-to-black wash for brightness.
        int pureHue = Color.HSBtoRGB(h, 1f, 1f);

        RenderUtil.drawRoundedRect(mx, svX, svY, svSize, svSize, 4, applyAlphaToColor(pureHue, alpha));

        int white = applyAlphaToColor(0xFFFFFFFF, alpha);
        int whiteTransparent = applyAlphaToColor(0x00FFFFFF, alpha);
        drawGradientRectFast(mx, svX, svY, svSize, svSize, white, whiteTransparent, false);

        int transparent = applyAlphaToColor(0x00000000, alpha);
        int black = applyAlphaToColor(0xFF000000, alpha);
        drawGradientRectFast(mx, svX, svY, svSize, svSize, transparent, black, true);

        RenderUtil.drawRoundedOutline(mx, svX, svY, svSize, svSize, 4, 1.0f, applyAlphaToColor(new Color(50, 50, 50).getRGB(), alpha));

        // Saturation comes from the x offset and brightness from the inverted y offset, each
        // clamped to 0–1 over the 65-pixel square.
        if (draggingColorSV == s) {
            float newSat = MathHelper.func_76131_a((mouseX - svX) / svSize, 0, 1);
            float newBri = MathHelper.func_76131_a(1.0f - (mouseY - svY) / svSize, 0, 1);
            s.setHsba(h, newSat, newBri, a);
            sat = newSat;
            bri = newBri;
        }

        // Saturation 0.5 and brightness 0.8 put the cursor 32.5 right of the square's left edge
        // and 13 down from its top.
        float cursorX = svX + sat * svSize;
        float cursorY = svY + (1.0f - bri) * svSize;

        int cursorOutline = applyAlphaToColor(0xFFFFFFFF, alpha);
        int cursorFill = applyAlphaToColor(baseColor | 0xFF000000, alpha);
        RenderUtil.drawRoundedOutline(mx, cursorX - 4, cursorY - 4, 8, 8, 4, 2, cursorOutline);
        RenderUtil.drawFilledCircle(mx, cursorX, cursorY, 3, cursorFill);

        drawHueBarSmooth(mx, hueX, hueY, hueW, svSize, alpha);
        RenderUtil.drawRoundedOutline(mx, hueX, hueY, hueW, svSize, 3, 1.0f, applyAlphaToColor(new Color(50, 50, 50).getRGB(), alpha));

        if (draggingColorHue == s) {
            // Hue 0 is at the top of the bar and 1 at the bottom, matching the red-to-red gradient
            // drawHueBarSmooth paints.
            float newHue = MathHelper.func_76131_a((mouseY - hueY) / svSize, 0, 1);
            s.setHsba(newHue, sat, bri, a);
            h = newHue;
        }

        float hueCursorY = hueY + h * svSize;
        RenderUtil.drawRect(mx, hueX - 1, hueCursorY - 2, hueW + 2, 4, applyAlphaToColor(0xFFFFFFFF, alpha));
        RenderUtil.drawRoundedOutline(mx, hueX - 1, hueCursorY - 2, hueW + 2, 4, 1, 1, applyAlphaToColor(new Color(30, 30, 30).getRGB(), alpha));

        // The alpha bar fades from the colour at full opacity at the top to fully clear at the
        // bottom, over a dark backing.
        RenderUtil.drawRoundedRect(mx, alphaX, alphaY, alphaW, svSize, 3, applyAlphaToColor(new Color(40, 40, 40).getRGB(), alpha));
        int opaqueColor = applyAlphaToColor(baseColor | 0xFF000000, alpha);
        int transColor = applyAlphaToColor(baseColor & 0x00FFFFFF, alpha);
        drawGradientRectFast(mx, alphaX, alphaY, alphaW, svSize, opaqueColor, transColor, true);
        RenderUtil.drawRoundedOutline(mx, alphaX, alphaY, alphaW, svSize, 3, 1.0f, applyAlphaToColor(new Color(50, 50, 50).getRGB(), alpha));

        if (draggingColorAlpha == s) {
            // The top of the bar is alpha 1: a mouse 13 pixels below the top gives 1 − 13/65 =
            // 0.8.
            float newAlpha = MathHelper.func_76131_a(1.0f - (mouseY - alphaY) / svSize, 0, 1);
            s.setHsba(h, sat, bri, newAlpha);
            a = newAlpha;
        }

        float alphaCursorY = alphaY + (1.0f - a) * svSize;
        RenderUtil.drawRect(mx, alphaX - 1, alphaCursorY - 2, alphaW + 2, 4, applyAlphaToColor(0xFFFFFFFF, alpha));
        RenderUtil.drawRoundedOutline(mx, alphaX - 1, alphaCursorY - 2, alphaW + 2, 4, 1, 1, applyAlphaToColor(new Color(30, 30, 30).getRGB(), alpha));

        RenderUtil.drawRoundedRect(mx, previewX, previewY, previewSize, previewSize, 4, applyAlphaToColor(new Color(40, 40, 40).getRGB(), alpha));
        RenderUtil.drawRoundedRect(mx, previewX, previewY, previewSize, previewSize, 4, applyAlphaToColor(baseColor, alpha));
        RenderUtil.drawRoundedOutline(mx, previewX, previewY, previewSize, previewSize, 4, 1.0f, applyAlphaToColor(new Color(60, 60, 60).getRGB(), alpha));

        // Only the low 24 bits are shown, as six uppercase hex digits.
        String hex = String.format("#%06X", (0xFFFFFF & baseColor));
        mx.func_227860_a_();
        mx.func_227861_a_(previewX, previewY + previewSize + 5, 0);
        mx.func_227862_a_(0.7f, 0.7f, 1.0f);
        Enough.instance.fontManager.drawString(mx, hex, 0, 0, applyAlphaToColor(COL_TEXT_SEC, alpha));
        mx.func_227865_b_();

        // Truncates, so an alpha of 0.555 shows as 55%.
        String alphaVal = (int) (a * 100) + "%";
        mx.func_227860_a_();
        mx.func_227861_a_(previewX, previewY + previewSize + 15, 0);
        mx.func_227862_a_(0.7f, 0.7f, 1.0f);
        Enough.instance.fontManager.drawString(mx, alphaVal, 0, 0, applyAlphaToColor(COL_TEXT_SEC, alpha));
        mx.func_227865_b_();
    }

    /**
     * With vertical true, startColor goes on the top edge and endColor on the bottom, so the
     * gradient runs vertically. With false, startColor goes on the left edge and endColor on the
     * right. Smooth shading is turned on so colours blend across the quad, and it is set back to
     * flat afterwards.
     */
    private void drawGradientRectFast(MatrixStack mx, float x, float y, float w, float h, int startColor, int endColor, boolean vertical) {
        RenderSystem.enableBlend();
        RenderSystem.disableTexture();
        RenderSystem.defaultBlendFunc();
        RenderSystem.shadeModel(GL11.GL_SMOOTH);

        // Unpacks each ARGB int into 0–1 floats for the vertex colours.
        float a1 = ((startColor >> 24) & 0xFF) / 255f;
        float r1 = ((startColor >> 16) & 0xFF) / 255f;
        float g1 = ((startColor >> 8) & 0xFF) / 255f;
        float b1 = (startColor & 0xFF) / 255f;

        float a2 = ((endColor >> 24) & 0xFF) / 255f;
        float r2 = ((endColor >> 16) & 0xFF) / 255f;
        float g2 = ((endColor >> 8) & 0xFF) / 255f;
        float b2 = (endColor & 0xFF) / 255f;

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        Matrix4f matrix = mx.func_227866_c_().func_227870_a_();

        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

        if (vertical) {
            buffer.func_227888_a_(matrix, x + w, y, 0).func_227885_a_(r1, g1, b1, a1).func_181675_d();
            buffer.func_227888_a_(matrix, x, y, 0).func_227885_a_(r1, g1, b1, a1).func_181675_d();
            buffer.func_227888_a_(matrix, x, y + h, 0).func_227885_a_(r2, g2, b2, a2).func_181675_d();
            buffer.func_227888_a_(matrix, x + w, y + h, 0).func_227885_a_(r2, g2, b2, a2).func_181675_d();
        } else {
            buffer.func_227888_a_(matrix, x + w, y, 0).func_227885_a_(r2, g2, b2, a2).func_181675_d();
            buffer.func_227888_a_(matrix, x, y, 0).func_227885_a_(r1, g1, b1, a1).func_181675_d();
            buffer.func_227888_a_(matrix, x, y + h, 0).func_227885_a_(r1, g1, b1, a1).func_181675_d();
            buffer.func_227888_a_(matrix, x + w, y + h, 0).func_227885_a_(r2, g2, b2, a2).func_181675_d();
        }

        tessellator.func_78381_a();

        RenderSystem.shadeModel(GL11.GL_FLAT);
        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
    }

    /**
     * Paints the hue bar as six vertical gradients through the listed colours; a 65-tall bar gives
     * segments of about 10.8 each.
     */
    private void drawHueBarSmooth(MatrixStack mx, float x, float y, float w, float h, float alpha) {
        int[] hueColors = {
                0xFFFF0000,
                0xFFFFFF00,
                0xFF00FF00,
                0xFF00FFFF,
                0xFF0000FF,
                0xFFFF00FF,
                0xFFFF0000
        };

        float segmentH = h / (hueColors.length - 1);

        for (int i = 0; i < hueColors.length - 1; i++) {
            int c1 = applyAlphaToColor(hueColors[i], alpha);
            int c2 = applyAlphaToColor(hueColors[i + 1], alpha);
            drawGradientRectFast(mx, x, y + i * segmentH, w, segmentH, c1, c2, true);
        }
    }

    /**
     * Scales only the alpha byte and keeps the colour: 0xFF000000 at 0.5 becomes alpha 127; a
     * colour with zero alpha stays clear at any factor.
     */
    private int applyAlphaToColor(int color, float alpha) {
        int a = (int) (((color >> 24) & 0xFF) * alpha);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Draws the open option list below its mode button; its height grows with dropdownAnim, and
     * the clip hides options below the current height.
     */
    private void renderDropdown(MatrixStack mx, int mouseX, int mouseY) {
        List<String> options = activeDropdown.getOptions();
        float optH = 15;
        float totalH = options.size() * optH * dropdownAnim;
        RenderUtil.drawRoundedRect(mx, dropdownScreenX, dropdownScreenY, dropdownW, totalH, 4, new Color(25, 25, 25).getRGB());
        RenderUtil.drawRoundedOutline(mx, dropdownScreenX, dropdownScreenY, dropdownW, totalH, 4, 1, new Color(50, 50, 50).getRGB());

        RenderUtil.enableScissor(dropdownScreenX, dropdownScreenY, dropdownW, totalH);

        for (int i = 0; i < options.size(); i++) {
            String op = options.get(i);
            // Options sit at fixed 15-pixel steps, so a click position maps straight to an index.
            float oy = dropdownScreenY + i * optH;
            if (isHovered(mouseX, mouseY, dropdownScreenX, oy, dropdownW, optH)) RenderUtil.drawRect(mx, dropdownScreenX, oy, dropdownW, optH, new Color(40, 40, 40).getRGB());
            int color = op.equals(activeDropdown.getValue()) ? COL_ACCENT : COL_TEXT_SEC;
            mx.func_227860_a_();
            mx.func_227861_a_(dropdownScreenX + 4, oy + 4, 0);
            mx.func_227862_a_(0.8f, 0.8f, 1.0f);
            Enough.instance.fontManager.drawString(mx, op, 0, 0, color);
            mx.func_227865_b_();
        }
        RenderUtil.disableScissor();
    }

    /**
     * Walks every module's settings, not only the selected category, so no BindSetting keeps
     * listening anywhere.
     */
    private void resetAllBindListening() {
        for (Module m : Enough.instance.modulesManager.getModules()) {
            for (Setting s : m.getSettings()) {
                if (s instanceof BindSetting) {
                    ((BindSetting) s).setListening(false);
                }
            }
        }
    }

    /**
     * Returns the first listening BindSetting found, or null; handleSettingsClick resets all
     * others before setting one, so at most one is expected.
     */
    private BindSetting findListeningBindSetting() {
        for (Module m : Enough.instance.modulesManager.getModules()) {
            for (Setting s : m.getSettings()) {
                if (s instanceof BindSetting && ((BindSetting) s).isListening()) {
                    return (BindSetting) s;
                }
            }
        }
        return null;
    }

    /**
     * Handles the open dropdown, bind cancellation, search box, category and configs buttons, then
     * card clicks, returning true once a click is used.
     */
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (activeDropdown != null) {
            float optH = 15;
            float totalH = activeDropdown.getOptions().size() * optH * dropdownAnim;
            // Any button inside the list closes it and consumes the click, but only the left
            // button picks an option.
            if (isHovered(mouseX, mouseY, dropdownScreenX, dropdownScreenY, dropdownW, totalH)) {
                if (button == 0) {
                    // A click 37 pixels below the list top gives index 2, the third option.
                    int index = (int) ((mouseY - dropdownScreenY) / optH);
                    if (index >= 0 && index < activeDropdown.getOptions().size())
                        activeDropdown.setValue(activeDropdown.getOptions().get(index));
                }
                activeDropdown = null;
                return true;
            } else {
                // A click outside an open dropdown closes it and records which setting it belonged
                // to. If the same click lands on that setting's mode button, handleSettingsClick
                // sees justClosedDropdown and does not reopen it. Clicking the button of an open
                // dropdown therefore closes it instead of closing and reopening it in one click.
                ModeSetting openedSetting = activeDropdown;
                activeDropdown = null;
                justClosedDropdown = openedSetting;
            }
        }

        // A left click outside the content panel stops listening; inside it the click carries on,
        // so it can also reach the card and settings checks below.
        BindSetting listeningBind = findListeningBindSetting();
        if (listeningBind != null && button == 0) {
            float contentX = guiX + SIDEBAR_WIDTH;
            float contentY = guiY + PADDING + 30;
            float panelW = MAIN_WIDTH - SIDEBAR_WIDTH - PADDING;
            float panelH = MAIN_HEIGHT - PADDING * 2 - 30;
            
            if (!isHovered(mouseX, mouseY, contentX, contentY, panelW, panelH)) {
                listeningBind.setListening(false);
            }
        }

        // A click while a module waits for its key cancels the wait and does nothing else.
        if (bindingModule != null) {
            bindingModule = null;
            return true;
        }

        // Clicking the search box toggles typing; a click anywhere else ends typing and carries
        // on.
        float searchY = getSearchY();
        if (isHovered(mouseX, mouseY, guiX + PADDING, searchY, SIDEBAR_WIDTH - PADDING * 2, HEIGHT_SEARCH)) {
            isTypingSearch = !isTypingSearch;
            return true;
        } else {
            isTypingSearch = false;
        }

        float navX = guiX + PADDING;
        float navW = SIDEBAR_WIDTH - PADDING * 2;

        float catY = getCategoriesStartY();
        Category[] mainCats = {Category.VISUALS, Category.HUD, Category.UTILITIES};

        for (Category cat : mainCats) {
            if (isHovered(mouseX, mouseY, navX, catY, navW, HEIGHT_ITEM)) {
                startRipple(cat.name(), (float) mouseX, (float) mouseY, navW, HEIGHT_ITEM);
                selectedCategory = cat;
                // Switching category resets scroll, reloads the list, closes any dropdown and
                // stops every listening bind.
                targetScrollY = 0;
                scrollY = 0;
                updateModuleList();
                activeDropdown = null;
                resetAllBindListening();
                return true;
            }
            catY += HEIGHT_ITEM + GAP_ITEMS;
        }

        float otherY = getOtherStartY();

        if (isHovered(mouseX, mouseY, navX, otherY, navW, HEIGHT_ITEM)) {
            startRipple("CONFIGS", (float) mouseX, (float) mouseY, navW, HEIGHT_ITEM);
            openConfigGui();
            return true;
        }

        // Same panel rectangle renderContent clips to, 398 by 286 below the title band.
        float contentX = guiX + SIDEBAR_WIDTH;
        float contentY = guiY + PADDING + 30;
        float contentW = MAIN_WIDTH - SIDEBAR_WIDTH - PADDING;
        float contentH = MAIN_HEIGHT - PADDING * 2 - 30;

        if (isHovered(mouseX, mouseY, contentX, contentY, contentW, contentH)) {
            float col1X = contentX;
            float col2X = contentX + contentW / 2 + CARD_GAP / 2;
            float colW = (contentW - CARD_GAP) / 2;

            // Same filter as renderContent, so index i here names the same card that was drawn at
            // index i.
            List<Module> filtered = new ArrayList<>();
            for (Module m : currentModules) {
                if (searchText.isEmpty() || m.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    filtered.add(m);
                }
            }

            float col1Y = contentY + scrollY;
            float col2Y = contentY + scrollY;

            for (int i = 0; i < filtered.size(); i++) {
                Module m = filtered.get(i);
                boolean expanded = isModuleExpanded(m);
                // Uses last frame's eased height so the hit box matches the card as drawn.
                float expH = animationHeight.getOrDefault(m, 0f);
                float baseH = MODULE_BASE_HEIGHT;
                float totalH = baseH + expH;

                boolean isCol1 = (i % 2 == 0);
                float cardX = isCol1 ? col1X : col2X;
                float cardY = isCol1 ? col1Y : col2Y;

                if (cardY + totalH > contentY && cardY < contentY + contentH) {
                    if (isHovered(mouseX, mouseY, cardX, cardY, colW, totalH)) {
                        // Clicks on a locked card are consumed without effect.
                        if (UpdateChecker.lockedModules.contains(m.getName())) return true;

                        float nameW = Enough.instance.fontManager.getStringWidth(m.getName());
                        float iconX = cardX + 10 + nameW + 8;
                        float iconY = cardY + 8;
                        float iconSize = 10;

                        // Left click starts waiting for a module key; right click sets the
                        // module's bind to 0.
                        if (isHovered(mouseX, mouseY, iconX - 2, iconY - 2, iconSize + 24, iconSize + 4)) {
                            if (button == 0) {
                                bindingModule = m;
                                return true;
                            } else if (button == 1) {
                                Enough.instance.bindManager.setBind(m, 0);
                                return true;
                            }
                        }

                        // A click below the header of an open card goes to the settings rows and
                        // is always consumed, even if it hits no control.
                        if (expanded && expH > 1 && mouseY > cardY + baseH) {
                            handleSettingsClick(m, cardX + 10, cardY + baseH, colW - 20, mouseX, mouseY, button);
                            return true;
                        }

                        // On the header, left click toggles the module and right click opens or
                        // closes its settings when it has any.
                        if (button == 0) {
                            m.toggle();
                            return true;
                        } else if (button == 1) {
                            if (!m.getSettings().isEmpty()) setModuleExpanded(m, !expanded);
                            return true;
                        }
                    }
                }

                // Columns advance with the same heights and gap as in renderContent.
                if (isCol1) col1Y += totalH + CARD_GAP;
                else col2Y += totalH + CARD_GAP;
            }
        }
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    /**
     * Walks the visible settings with the same row heights as renderSettings and acts on the
     * control under the mouse; x and w arrive inset by 10 on each side as renderModuleCard passes
     * them.
     */
    private void handleSettingsClick(Module m, float x, float y, float w, double mouseX, double mouseY, int button) {
        float rowY = y + 5;

        for (Setting s : m.getSettings()) {
            if (!s.isVisible()) continue;
            if (s instanceof ModeSetting) {
                float btnW = 70;
                float btnH = 16;
                float btnX = x + w - btnW;
                if (isHovered(mouseX, mouseY, btnX, rowY, btnW, btnH)) {
                    if (button == 0) {
                        // This is the second half of the close-then-reopen guard started in the
                        // mouse handler. The flag is consumed here, and endDragsOnRelease also clears
                        // it once the left button is up.
                        if (justClosedDropdown == s) {
                            justClosedDropdown = null;
                        } else if (activeDropdown == s) {
                            activeDropdown = null;
                        } else {
                            activeDropdown = (ModeSetting) s;
                            dropdownScreenX = btnX;
                            dropdownScreenY = rowY + btnH;
                            dropdownW = btnW;
                            dropdownAnim = 0;
                        }
                    } else if (button == 1) {
                        // Right click steps to the next option, wrapping at the end; a value not
                        // in the list gives indexOf −1, so it moves to the first option.
                        ModeSetting mode = (ModeSetting) s;
                        List<String> options = mode.getOptions();
                        mode.setValue(options.get((options.indexOf(mode.getValue()) + 1) % options.size()));
                    }
                }
                rowY += 25;
            } else if (s instanceof NumberSetting) {
                // Only a left click within the 10-pixel band below the label starts a drag;
                // renderNumberSetting then writes values until the button is released.
                float sliderY = rowY + 10;
                if (isHovered(mouseX, mouseY, x, sliderY, w, 10) && button == 0) {
                    draggingSetting = s;
                }
                rowY += 30;
            } else if (s instanceof BooleanSetting) {
                // The whole row width, 15 tall, toggles the value.
                if (isHovered(mouseX, mouseY, x, rowY, w, 15) && button == 0) ((BooleanSetting) s).toggle();
                rowY += 20;
            } else if (s instanceof BindSetting) {
                float btnW = 55;
                float btnX = x + w - btnW;
                if (isHovered(mouseX, mouseY, btnX, rowY, btnW, 16)) {
                    if (button == 0) {
                        // Other listening binds are stopped first, so only this one waits for the
                        // next key.
                        resetAllBindListening();
                        ((BindSetting) s).setListening(true);
                    } else if (button == 1) {
                        ((BindSetting) s).setValue(-1);
                        ((BindSetting) s).setListening(false);
                    }
                }
                rowY += 25;
            } else if (s instanceof ColorSetting) {
                ColorSetting cs = (ColorSetting) s;
                // Read before the toggle below, so a row that was closed at the start of the click
                // does not take picker clicks in the same click.
                float anim = colorExpandAnimations.getOrDefault(cs, cs.isRainbow() ? 1.0f : 0.0f);

                float previewW = 35;
                float previewH = 14;
                float previewX = x + w - previewW;

                // The hit area reaches 15 pixels left of the preview to include the chevron drawn
                // at previewX − 10.
                if (isHovered(mouseX, mouseY, previewX - 15, rowY, previewW + 15, previewH) && button == 0) {
                    cs.setRainbow(!cs.isRainbow());
                    if (cs.isRainbow()) {
                        cs.updateHsb();
                    }
                }

                rowY += 22;

                // Picker parts react only once the open animation is past half, and the row then
                // counts the full picker height.
                if (cs.isRainbow() && anim > 0.5f) {
                    float pickerBaseY = rowY + 5;

                    float svSize = COLOR_SV_SIZE;
                    float hueW = COLOR_HUE_WIDTH;
                    float alphaW = COLOR_ALPHA_WIDTH;

                    float svX = x;
                    float svY = pickerBaseY;

                    float hueX = svX + svSize + 8;
                    float hueY = pickerBaseY;

                    float alphaX = hueX + hueW + 8;
                    float alphaY = pickerBaseY;

                    if (button == 0) {
                        if (isHovered(mouseX, mouseY, svX, svY, svSize, svSize)) {
                            draggingColorSV = cs;
                        } else if (isHovered(mouseX, mouseY, hueX, hueY, hueW, svSize)) {
                            draggingColorHue = cs;
                        } else if (isHovered(mouseX, mouseY, alphaX, alphaY, alphaW, svSize)) {
                            draggingColorAlpha = cs;
                        }
                    }

                    rowY += COLOR_PICKER_HEIGHT + 5;
                }
            }
        }
    }

    @Override
    public boolean func_231043_a_(double mouseX, double mouseY, double delta) {
        // The open list keeps the position stored when it opened, so scrolling closes it.
        activeDropdown = null;

        // Each wheel step moves the target 40 pixels, clamped to the current scroll range.
        targetScrollY += delta * 40;
        targetScrollY = MathHelper.func_76131_a(targetScrollY, -maxScrollY, 0);
        return true;
    }

    @Override
    public boolean func_231042_a_(char codePoint, int modifiers) {
        if (isTypingSearch) {
            // Only letters, digits and spaces are added; while typing, every character is
            // consumed.
            if (Character.isLetterOrDigit(codePoint) || codePoint == ' ') searchText += codePoint;
            return true;
        }
        return super.func_231042_a_(codePoint, modifiers);
    }

    /**
     * Keys go to search typing first, then to a listening BindSetting, then to a module waiting
     * for a bind, and only then can Escape or right Shift close the screen.
     */
    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        if (isTypingSearch) {
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !searchText.isEmpty())
                searchText = searchText.substring(0, searchText.length() - 1);
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_ESCAPE) isTypingSearch = false;
            return true;
        }

        BindSetting listeningBind = findListeningBindSetting();
        if (listeningBind != null) {
            // Escape or Delete clears a setting bind to −1, any other key becomes the bind, and
            // listening stops either way.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_DELETE) {
                listeningBind.setValue(-1);
            } else {
                listeningBind.setValue(keyCode);
            }
            listeningBind.setListening(false);
            return true;
        }

        if (bindingModule != null) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_DELETE) {
                // Module binds use 0 for no key, unlike the −1 used by BindSetting.
                Enough.instance.bindManager.setBind(bindingModule, 0);
            } else {
                Enough.instance.bindManager.setBind(bindingModule, keyCode);
            }
            bindingModule = null;
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            // Passes null to the same call openConfigGui uses with a new ConfigGui.
            field_230706_i_.func_147108_a(null);
            return true;
        }

        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    @Override
    public void func_231175_as__() {
        // Clears listening flags before handing off, so no setting is left waiting for a key after
        // this runs.
        resetAllBindListening();
        super.func_231175_as__();
    }

    private void openConfigGui() {
        field_230706_i_.func_147108_a(new ConfigGui());
    }

    /**
     * Edges are inclusive, so a point on the right or bottom border still counts.
     */
    private boolean isHovered(double mx, double my, float x, float y, float w, float h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    private String getCategoryName(Category cat) {
        switch (cat) {
            case VISUALS:
                return "Визуалы";
            case HUD:
                return "Худ";
            case UTILITIES:
                return "Утилиты";
            default:
                // Any category outside these three shows "???".
                return "???";
        }
    }

    private ResourceLocation getCategoryIcon(Category cat) {
        switch (cat) {
            case VISUALS:
                return ICON_VISUALS;
            case HUD:
                return ICON_HUD;
            case UTILITIES:
                return ICON_UTILS;
            default:
                // Other categories fall back to the bind icon.
                return ICON_BIND;
        }
    }

    /**
     * A background dot drifting down with a sideways sine wobble, wrapping around the screen
     * edges.
     */
    static class Particle {
        float x, y;
        float speedX, speedY;
        float size;
        float alpha;
        float wobbleOffset;
        float wobbleSpeed;

        private Particle() {}

        /**
         * Falls 0.3–1.0 per update, drifts sideways ±0.15, radius 0.3–1.0, alpha 0.1–0.5, with a
         * random wobble phase and rate.
         */
        void init(int width, int height, Random rand) {
            this.x = rand.nextFloat() * width;
            this.y = rand.nextFloat() * height;
            this.speedY = 0.3f + rand.nextFloat() * 0.7f;
            this.speedX = (rand.nextFloat() - 0.5f) * 0.3f;
            this.size = 0.3f + rand.nextFloat() * 0.7f;
            this.alpha = 0.1f + rand.nextFloat() * 0.4f;
            this.wobbleOffset = rand.nextFloat() * (float) Math.PI * 2;
            this.wobbleSpeed = 0.02f + rand.nextFloat() * 0.03f;
        }

        /**
         * The wobble adds up to ±0.5 on top of the sideways drift; passing 10 below the bottom
         * restarts the particle 10 above the top at a random x, and leaving 10 past either side
         * puts it 10 beyond the other side.
         */
        void update(int screenW, int screenH, float time) {
            float wobble = (float) Math.sin(time * wobbleSpeed + wobbleOffset) * 0.5f;
            this.x += speedX + wobble;
            this.y += speedY;

            if (this.y > screenH + 10) {
                this.y = -10;
                this.x = (float) (Math.random() * screenW);
            }

            if (this.x < -10) this.x = screenW + 10;
            if (this.x > screenW + 10) this.x = -10;
        }
    }

    /**
     * A click ripple: centre point, radius limit, start time, and progress written each frame by
     * updateRippleEffects.
     */
    static class RippleEffect {
        float x, y;
        float progress;
        float maxRadius;
        long startTime;

        RippleEffect(float x, float y, float maxRadius) {
            this.x = x;
            this.y = y;
            this.maxRadius = maxRadius;
            this.progress = 0;
            this.startTime = System.currentTimeMillis();
        }
    }
}
