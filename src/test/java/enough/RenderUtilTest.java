package enough;

import enough.utils.RenderUtil;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/** RenderUtil's own rules that ClickGui rests on: the scissor in window pixels, colours per ARGB channel. */
class RenderUtilTest extends HostTest {
    @Test
    void scissorIsInWindowPixelsAndColoursBlendPerChannel() {
        // GUI (10, 20) 30x40 at scale 2 in a 720 px high window: GL counts y from the bottom.
        RenderUtil.enableScissor(10, 20, 30, 40);
        int[] box = new int[4];
        GL11.glGetIntegerv(GL11.GL_SCISSOR_BOX, box);
        assertArrayEquals(new int[]{20, 600, 60, 80}, box);
        RenderUtil.disableScissor();
        assertFalse(GL11.glIsEnabled(GL11.GL_SCISSOR_TEST));

        // Alpha blends too (ClickGui's tab fades from alpha 0 to 255); high alpha must not smear into other channels.
        assertEquals(0x80FF0000, RenderUtil.interpolateColor(0x00FF0000, 0xFFFF0000, 0.5f));
        assertEquals(0xFF1E1E1E, RenderUtil.interpolateColor(0xFF191919, 0xFF232323, 0.5f));
        assertEquals(0xBF404040, RenderUtil.interpolateColor(0xFF000000, 0x00FFFFFF, 0.25f));
    }
}
