/*
 * Draws a custom title screen. Each frame it renders a shader-blurred background (or a plain image
 * if the shader failed), a dark overlay and 1500 drifting snowflakes, then zooms the header, four
 * menu buttons and the footer in from the screen centre. Rendering records each button's rectangle
 * and advances its hover animation. Mouse clicks test against those recorded rectangles and open
 * the world list, the server list or the options screen, or exit. The blur program is static, so
 * it is built at most once per process and shared by every instance.
 */
package enough.gui;

import enough.module.Marker;
import enough.module.UpdateChecker;
import enough.module.ClickGuiModule;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import enough.Enough;
import enough.utils.RenderUtil;

import java.awt.Color;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraft.client.gui.screen.OptionsScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.WorldSelectionScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

@Marker
public class MainMenu extends Screen {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("enough", "design/back.png");
    private static final ResourceLocation LOGO = new ResourceLocation("enough", "texture/logo.png");
    private static final ResourceLocation ICON_SOLO = new ResourceLocation("enough", "texture/mm/solo.png");
    private static final ResourceLocation ICON_MULTI = new ResourceLocation("enough", "texture/mm/multi.png");
    private static final ResourceLocation ICON_SETTING = new ResourceLocation("enough", "texture/mm/setting.png");
    private static final ResourceLocation ICON_EXIT = new ResourceLocation("enough", "texture/mm/exit.png");

    /**
     * Black at alpha 140 of 255. It is drawn over the background to darken it before the snow.
     */
    private static final int BG_OVERLAY = new Color(0, 0, 0, 140).getRGB();

    /**
     * -1 means there is no usable program, which sends drawBlurredBackground to the plain image
     * path.
     */
    private static int shaderProgram = -1;
    /**
     * Set before the build attempt, so a failed build is never retried.
     */
    private static boolean shaderInitialized = false;

    private static final int BTN_COUNT = 4;
    private static final int BTN_SOLO = 0, BTN_MULTI = 1, BTN_SETTINGS = 2, BTN_EXIT = 3;
    private static final String[] BTN_TEXTS = {"Одиночная игра", "Мультиплеер", "Настройки", "Выход"};
    private static final ResourceLocation[] BTN_ICONS = {ICON_SOLO, ICON_MULTI, ICON_SETTING, ICON_EXIT};

    /**
     * Per-button hover progress, plus the rectangle from the last render. Hover tests and clicks
     * read these stored values instead of recomputing the layout.
     */
    private final float[] btnHoverAnim = new float[BTN_COUNT];
    private final float[] btnLastX = new float[BTN_COUNT], btnLastY = new float[BTN_COUNT];
    private final float[] btnLastW = new float[BTN_COUNT], btnLastH = new float[BTN_COUNT];

    /**
     * Flake state is kept in parallel arrays, indexed 0 to 1499.
     */
    private static final int SNOW_COUNT = 1500;
    private final float[] snowX = new float[SNOW_COUNT];
    private final float[] snowY = new float[SNOW_COUNT];
    private final float[] snowSize = new float[SNOW_COUNT];
    private final float[] snowSpeed = new float[SNOW_COUNT];
    private final float[] snowAlpha = new float[SNOW_COUNT];
    private final float[] snowSwayPhase = new float[SNOW_COUNT];

    private float openAnim = 0;
    private final Random random = new Random();
    private boolean initialized = false;

    /**
     * Box blur: averages an 11 by 11 grid of texels (radius 5, so 121 samples) around each
     * fragment, stepping by texelSize.
     */
    private static final String FRAGMENT_SHADER =
            "#version 120\n" +
                    "uniform sampler2D textureIn;\n" +
                    "uniform vec2 texelSize;\n" +
                    "void main() {\n" +
                    "    vec4 color = vec4(0.0);\n" +
                    "    float radius = 5.0;\n" +
                    "    for(float x = -radius; x <= radius; x++) {\n" +
                    "        for(float y = -radius; y <= radius; y++) {\n" +
                    "            color += texture2D(textureIn, gl_TexCoord[0].xy + vec2(x, y) * texelSize);\n" +
                    "        }\n" +
                    "    }\n" +
                    "    gl_FragColor = color / ((radius * 2.0 + 1.0) * (radius * 2.0 + 1.0));\n" +
                    "}";

    /**
     * Passes the first texture coordinate through and transforms the vertex with the
     * fixed-function matrices.
     */
    private static final String VERTEX_SHADER =
            "#version 120\n" +
                    "void main() {\n" +
                    "    gl_TexCoord[0] = gl_MultiTexCoord0;\n" +
                    "    gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;\n" +
                    "}";

    public MainMenu() {
        super(new StringTextComponent("Enough Menu"));
    }

    @Override
    public void func_231160_c_() { // init
        super.func_231160_c_();
        initShader();
        initSnow();
        initButtons();

        openAnim = 0;
        initialized = true;
    }

    private void initButtons() {
        for (int i = 0; i < BTN_COUNT; i++) {
            btnHoverAnim[i] = 0;
            btnLastX[i] = 0; btnLastY[i] = 0; btnLastW[i] = 0; btnLastH[i] = 0;
        }
    }

    private void initSnow() {
        for (int i = 0; i < SNOW_COUNT; i++) {
            resetSnow(i, true);
        }
    }

    /**
     * Initial flakes are spread over the whole height, while respawned ones start at y = -10, just
     * above the top. Size ranges 0.5 to 1.0, fall speed 0.5 to 1.5 per frame, alpha 0.1 to 0.5,
     * and sway phase 0 to 2π.
     */
    private void resetSnow(int i, boolean initial) {
        snowX[i] = random.nextFloat() * this.field_230708_k_;
        snowY[i] = initial ? random.nextFloat() * this.field_230709_l_ : -10;
        snowSize[i] = 0.5f + random.nextFloat() * 0.5f;
        snowSpeed[i] = 0.5f + random.nextFloat() * 1.0f;
        snowAlpha[i] = 0.1f + random.nextFloat() * 0.4f;
        snowSwayPhase[i] = random.nextFloat() * (float) Math.PI * 2;
    }

    private void updateSnow(int i) {
        snowY[i] += snowSpeed[i];
        // The sideways drift is a sine of the fall position plus the flake's phase. It moves at
        // most 0.2 per frame and repeats every 2π/0.01, about 628 units of fall.
        snowX[i] += (float) Math.sin(snowY[i] * 0.01 + snowSwayPhase[i]) * 0.2f;

        // A flake respawns at a new random x only after passing the bottom edge. Flakes that drift
        // past the sides are not reset.
        if (snowY[i] > this.field_230709_l_) {
            resetSnow(i, false);
        }
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        if (!initialized) return;

        // The update window opens once: the flag is set first, and the early return skips drawing
        // this menu for the frame.
        if (UpdateChecker.updateAvailable && !UpdateChecker.updateWindowShown) {
            UpdateChecker.updateWindowShown = true;
            this.field_230706_i_.func_147108_a(new Window(this));
            return;
        }

        // Moves openAnim a step toward 1 each frame with factor 0.1. Every later fade and zoom
        // reads it, so the entrance speed follows the frame rate.
        openAnim = RenderUtil.lerp(openAnim, 1.0f, 0.1f);

        drawBlurredBackground(matrixStack);

        RenderUtil.drawRect(matrixStack, 0, 0, this.field_230708_k_, this.field_230709_l_, BG_OVERLAY);
        renderSnow(matrixStack);

        // canvas
        float centerX = this.field_230708_k_ / 2.0f;
        float centerY = this.field_230709_l_ / 2.0f;

        // Scaling by openAnim about the screen centre makes the header, buttons and footer grow
        // from the middle. The push here is matched by the pop at the end of the method.
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(centerX, centerY, 0);
        matrixStack.func_227862_a_(openAnim, openAnim, 1.0f);
        matrixStack.func_227861_a_(-centerX, -centerY, 0);

        // header
        float contentOffset = -110.0f;
        // The header's top sits 150 above the centre (-110, then a further -40).
        drawHeader(matrixStack, centerX, centerY + contentOffset - 40.0f, openAnim);

        // btn
        float btnWidth = 210.0f;
        float btnHeight = 32.0f;
        float btnGap = 10.0f;
        // Buttons are 42 apart (32 tall plus a 10 gap) and start 40 above the centre. The fourth
        // button's top is therefore at centreY + 86, and the column ends at centreY + 118.
        float startY = centerY + contentOffset + 70.0f;

        for (int i = 0; i < BTN_COUNT; i++) {
            float x = centerX - (btnWidth / 2.0f);
            float y = startY + (i * (btnHeight + btnGap));
            float staggerDelay = i * 0.1f;
            // Each button starts 0.1 later than the one before. For button 2 at openAnim 0.6:
            // progress = (0.6 - 0.2) / 0.8 = 0.5, the cubic ease-out gives 0.875, and yOffset =
            // -1.25. Because y - yOffset is drawn, each button slides up from 10 below its slot;
            // the clamp holds early frames at 0.
            float progress = (openAnim - staggerDelay) / (1.0f - staggerDelay);
            progress = MathHelper.func_76131_a(progress, 0.0f, 1.0f);
            float eased = 1 - (float) Math.pow(1 - progress, 3);
            float yOffset = eased * 10.0f - 10.0f;

            renderButton(matrixStack, i, mouseX, mouseY, x, y - yOffset, btnWidth, btnHeight, progress);
        }

        drawFooter(matrixStack, mouseX, mouseY);

        matrixStack.func_227865_b_();
    }

    private void renderButton(MatrixStack matrixStack, int index, int mouseX, int mouseY, float x, float y, float w, float h, float animAlpha) {
        // The stored rectangle is in layout space, before this method's hover scale and the
        // caller's zoom are applied.
        btnLastX[index] = x; btnLastY[index] = y;
        btnLastW[index] = w; btnLastH[index] = h;

        boolean isHover = isButtonHovered(index, mouseX, mouseY);

        float targetHover = isHover ? 1.0f : 0.0f;
        btnHoverAnim[index] = RenderUtil.lerp(btnHoverAnim[index], targetHover, 0.2f);

        float safeAnim = MathHelper.func_76131_a(animAlpha, 0.0f, 1.0f);
        float safeHoverAnim = MathHelper.func_76131_a(btnHoverAnim[index], 0.0f, 1.0f);
        // Hover enlarges the button by up to 2% about its own centre.
        float scale = 1.0f + (0.02f * safeHoverAnim);

        matrixStack.func_227860_a_();
        float cx = x + w / 2.0f;
        float cy = y + h / 2.0f;
        matrixStack.func_227861_a_(cx, cy, 0);
        matrixStack.func_227862_a_(scale, scale, 1.0f);
        matrixStack.func_227861_a_(-cx, -cy, 0);

        // The background alpha moves from 30 to 70 as hover rises and is then multiplied by the
        // entrance progress. The clamp keeps it inside Color's 0 to 255 range.
        int bgAlpha = (int)(MathHelper.func_219799_g(safeHoverAnim, 30.0f, 70.0f) * safeAnim);
        bgAlpha = MathHelper.func_76125_a(bgAlpha, 0, 255);

        int currentBg = new Color(255, 255, 255, bgAlpha).getRGB(); // Чуть светлее при наведении

        RenderUtil.drawRoundedRect(matrixStack, x, y, w, h, 6, currentBg);

        // The palette colour is split into channels so the icon and text can blend from white
        // toward it as hover rises.
        int paletteColor = ClickGuiModule.getPaletteColor();
        int hoverR = (paletteColor >> 16) & 0xFF;
        int hoverG = (paletteColor >> 8) & 0xFF;
        int hoverB = paletteColor & 0xFF;

        float iconSize = 14.0f;

        String text = BTN_TEXTS[index];
        float textWidth = Enough.instance.fontManager.getStringWidth(text);

        // The icon, an 8-unit gap and the text are centred as one block. For example, w = 210 and
        // a text width of 60 give a content width of 82, so the block starts at x + 64.
        float contentWidth = iconSize + 8.0f + textWidth; // 8.0f - отступ
        float contentStartX = x + (w - contentWidth) / 2.0f;

        float visualOffset = 0.0f;

        float centerY = y + (h / 2.0f) ;

        int textAlpha = MathHelper.func_76125_a((int)(255 * safeAnim), 0, 255);

        int cR = (int) MathHelper.func_219799_g(safeHoverAnim, 255, hoverR);
        int cG = (int) MathHelper.func_219799_g(safeHoverAnim, 255, hoverG);
        int cB = (int) MathHelper.func_219799_g(safeHoverAnim, 255, hoverB);
        // Packs ARGB with alpha in the top byte. Every channel is kept within 0 to 255 first, so
        // no shift spills into the next byte.
        int finalColor = (textAlpha << 24) | (cR << 16) | (cG << 8) | cB;

        float iconX = contentStartX + visualOffset;
        float iconY = centerY - (iconSize / 2.0f);

        RenderUtil.drawImage(matrixStack, BTN_ICONS[index], iconX, iconY, iconSize, iconSize, finalColor);

        float textX = iconX + iconSize + 8.0f + visualOffset;

        Enough.instance.fontManager.drawString(matrixStack, text, textX, centerY - 6.0f, finalColor);

        matrixStack.func_227865_b_();
    }

    // --- ЛОГИКА ---
    private boolean isButtonHovered(int index, double mX, double mY) {
        // The bounds are inclusive. Before the first render every rectangle is zero-sized at 0,0,
        // so only the point (0,0) matches.
        return mX >= btnLastX[index] && mX <= (btnLastX[index] + btnLastW[index])
                && mY >= btnLastY[index] && mY <= (btnLastY[index] + btnLastH[index]);
    }

    /**
     * Each opened screen is given this menu as its parent. The exit index calls func_71400_g on
     * the client instead of opening a screen.
     */
    private void executeButtonAction(int index) {
        Minecraft mc = Minecraft.func_71410_x();
        switch (index) {
            case BTN_SOLO: mc.func_147108_a(new WorldSelectionScreen(this)); break;
            case BTN_MULTI: mc.func_147108_a(new MultiplayerScreen(this)); break;
            case BTN_SETTINGS: mc.func_147108_a(new OptionsScreen(this, mc.field_71474_y)); break;
            case BTN_EXIT: mc.func_71400_g(); break;
        }
    }

    // --- ХЕДЕР ---
    private void drawHeader(MatrixStack matrixStack, float centerX, float y, float alpha) {
        String title = "EnoughVisuals";
        float titleScale = 2.0f;
        float logoSize = 42.0f;
        float logoHeight = 50.0f;
        float gap = 12.0f;

        // The title width includes its 2x scale, so the logo, gap and scaled title are centred
        // together as one row.
        float titleWidth = Enough.instance.fontManager.getStringWidth(title) * titleScale;
        float totalWidth = logoSize + gap + titleWidth;
        float startX = centerX - (totalWidth / 2.0f);

        int color = ClickGuiModule.getPaletteColor();
        // Converts the 0 to 1 entrance value into an alpha byte and places it over the palette's
        // RGB.
        int a = MathHelper.func_76125_a((int)(MathHelper.func_76131_a(alpha, 0.0f, 1.0f) * 255), 0, 255);
        int finalColor = (a << 24) | ((color >> 16 & 0xFF) << 16) | ((color >> 8 & 0xFF) << 8) | (color & 0xFF);

        RenderUtil.drawImage(matrixStack, LOGO, startX, y, logoSize, logoHeight, finalColor);
        // Centres the scaled title against the 50-tall logo using a line height of 9: 9 × 2 / 2 =
        // 9, so titleY = y + 25 - 9 - 2 = y + 14.
        float titleY = y + (logoHeight / 2.0f) - (9.0f * titleScale / 2.0f) - 2.0f;
        matrixStack.func_227860_a_();
        // Translating before scaling lets the title be drawn at 0,0 in scaled space while landing
        // at its unscaled position.
        matrixStack.func_227861_a_(startX + logoSize + gap, titleY, 0);
        matrixStack.func_227862_a_(titleScale, titleScale, 1.0f);
        Enough.instance.fontManager.drawString(matrixStack, title, 0, 0, finalColor);
        matrixStack.func_227865_b_();
    }

    private void drawFooter(MatrixStack matrixStack, int mouseX, int mouseY) {
        float bottomY = this.field_230709_l_ - 15;
        // The gray fades in with openAnim, like the rest of the menu.
        int colorGray = new Color(150, 150, 150, (int)(255 * openAnim)).getRGB();

        String leftText = "";
        float w = Enough.instance.fontManager.getStringWidth(leftText);
        // The hover area runs from x = 12 across the text width, and from 5 above the text to the
        // bottom of the screen. The click handler tests the same area, so the two must stay in
        // sync.
        boolean linkHovered = mouseX >= 12 && mouseX <= 12 + w && mouseY >= bottomY - 5 && mouseY <= this.field_230709_l_;
        Enough.instance.fontManager.drawString(matrixStack, leftText, 12, bottomY, linkHovered ? ClickGuiModule.getPaletteColor() : colorGray);

        String rightText = "";
        float rightW = Enough.instance.fontManager.getStringWidth(rightText);
        // Right-aligned, 5 units from the right edge.
        Enough.instance.fontManager.drawString(matrixStack, rightText, this.field_230708_k_ - rightW - 5, bottomY, colorGray);
    }

    // --- СНЕГ ---
    private void renderSnow(MatrixStack matrixStack) {
        // Texturing is off while the circles are drawn and is switched back on afterward.
        RenderSystem.enableBlend();
        RenderSystem.disableTexture();
        RenderSystem.defaultBlendFunc();

        for (int i = 0; i < SNOW_COUNT; i++) {
            // Snow advances inside render, so its speed follows the frame rate rather than game
            // ticks.
            updateSnow(i);
            // Each flake's own alpha is multiplied by openAnim, so the snow fades in along with
            // the menu.
            int alpha = (int) (snowAlpha[i] * 255 * openAnim);
            alpha = MathHelper.func_76125_a(alpha, 0, 255);
            int color = new Color(255, 255, 255, alpha).getRGB();

            RenderUtil.drawFilledCircle(matrixStack, snowX[i], snowY[i], snowSize[i], color);
        }
        RenderSystem.enableTexture();
    }

    // --- СОБЫТИЯ ---
    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Left button only. The first hovered button plays the click sound, runs its action and
        // consumes the event; anything else goes to super.
        if (button == 0) {
            for (int i = 0; i < BTN_COUNT; i++) {
                if (isButtonHovered(i, mouseX, mouseY)) {
                    Minecraft.func_71410_x().func_147118_V().func_147682_a(SimpleSound.func_184371_a(SoundEvents.field_187909_gi, 1.0f));
                    executeButtonAction(i);
                    return true;
                }
            }

            String leftText = "";
            float w = Enough.instance.fontManager.getStringWidth(leftText);
            float bottomY = this.field_230709_l_ - 15;
            // Same area as drawFooter's hover test. A hit opens a fixed web address through the
            // platform and consumes the click.
            if (mouseX >= 12 && mouseX <= 12 + w && mouseY >= bottomY - 5 && mouseY <= this.field_230709_l_) {
                Util.func_110647_a().func_195640_a("https://t.me/example_channel"); // ссылка на тг
                return true;
            }
        }
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    // --- ШЕЙДЕРЫ ---
    private void initShader() {
        if (shaderInitialized) return;
        shaderInitialized = true;
        try {
            int vert = createShader(VERTEX_SHADER, GL20.GL_VERTEX_SHADER);
            int frag = createShader(FRAGMENT_SHADER, GL20.GL_FRAGMENT_SHADER);
            // A zero id from either shader, or a failed link below, leaves -1.
            if (vert == 0 || frag == 0) { shaderProgram = -1; return; }
            shaderProgram = GL20.glCreateProgram();
            GL20.glAttachShader(shaderProgram, vert);
            GL20.glAttachShader(shaderProgram, frag);
            GL20.glLinkProgram(shaderProgram);
            if (GL20.glGetProgrami(shaderProgram, GL20.GL_LINK_STATUS) == 0) shaderProgram = -1;
        } catch (Exception e) { shaderProgram = -1; }
    }

    /**
     * Returns 0 both when compilation fails and when any exception is thrown; initShader treats 0
     * as failure.
     */
    private int createShader(String src, int type) {
        try {
            int id = GL20.glCreateShader(type);
            GL20.glShaderSource(id, src);
            GL20.glCompileShader(id);
            if (GL20.glGetShaderi(id, GL20.GL_COMPILE_STATUS) == 0) return 0;
            return id;
        } catch (Exception ex) { return 0; }
    }

    private void drawBlurredBackground(MatrixStack matrixStack) {
        if (shaderProgram != -1) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            GL20.glUseProgram(shaderProgram);
            // texelSize is one over the screen size, so each blur offset steps about one screen
            // pixel and the blur reaches 5 pixels on each side.
            GL20.glUniform2f(GL20.glGetUniformLocation(shaderProgram, "texelSize"), 1f / this.field_230708_k_, 1f / this.field_230709_l_);
            Minecraft.func_71410_x().func_110434_K().func_110577_a(BACKGROUND);
            Tessellator tess = Tessellator.func_178181_a();
            BufferBuilder buf = tess.func_178180_c();
            // One full-screen quad with UVs 0..1 stretches the texture over the screen.
            buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
            buf.func_225582_a_(0, this.field_230709_l_, 0).func_225583_a_(0, 1).func_181675_d();
            buf.func_225582_a_(this.field_230708_k_, this.field_230709_l_, 0).func_225583_a_(1, 1).func_181675_d();
            buf.func_225582_a_(this.field_230708_k_, 0, 0).func_225583_a_(1, 0).func_181675_d();
            buf.func_225582_a_(0, 0, 0).func_225583_a_(0, 0).func_181675_d();
            tess.func_78381_a();
            // Unbinds the program and turns blending off so later drawing uses the default
            // pipeline.
            GL20.glUseProgram(0);
            RenderSystem.disableBlend();
        } else {
            // A tint of -1 has every bit set, which is opaque white, so the image is drawn without
            // colour change.
            RenderUtil.drawImage(matrixStack, BACKGROUND, 0, 0, this.field_230708_k_, this.field_230709_l_, -1);
        }
    }
}
