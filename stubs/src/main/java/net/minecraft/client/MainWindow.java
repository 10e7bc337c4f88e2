// Stand-in for net.minecraft.client.MainWindow (Minecraft 1.16.5 host, not available here).
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;
import net.minecraft.client.main.Main;
import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.opengl.GL;

/** A real GLFW window with a compatibility (2.1) OpenGL context, current on the thread that made it. */
public class MainWindow {
    private final long handle;
    private final int width, height;
    private double guiScaleFactor;
    private int scaledWidth, scaledHeight;
    private String title;

    /**
     * Takes only a size and a title; the game's constructor also takes event and monitor handlers
     * and a video mode.
     */
    public MainWindow(int width, int height, String title) {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not be initialised (no display?)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_OPENGL_API);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 2);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 1);
        handle = GLFW.glfwCreateWindow(width, height, title, 0L, 0L);
        if (handle == 0L) throw new IllegalStateException("GLFW could not create the window");
        this.title = title;
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        this.width = width;
        this.height = height;
        setGuiScale(2.0D);
    }

    public void setGuiScale(double scaleFactor) {
        guiScaleFactor = scaleFactor;
        int i = (int) (width / scaleFactor), j = (int) (height / scaleFactor);
        scaledWidth = width / scaleFactor > i ? i + 1 : i;
        scaledHeight = height / scaleFactor > j ? j + 1 : j;
    }

    /** Ends a frame: shows it and takes the window system's events. */
    public void flipFrame() {
        GLFW.glfwSwapBuffers(handle);
        GLFW.glfwPollEvents();
    }

    public void close() {
        GLFW.glfwDestroyWindow(handle);
        GLFW.glfwTerminate();
    }

    public int func_198083_n() { return height; }
    public int func_198087_p() { return scaledHeight; }
    public long func_198092_i() { return handle; }
    public double func_198100_s() { return guiScaleFactor; }
    public int func_198105_m() { return width; }
    public int func_198107_o() { return scaledWidth; }

    public String getTitle() {
        return title;
    }

    /** setWindowIcon: the two PNGs (16 and 32 px in the game) become the window's icons; printed as `[ICON] <bytes> <bytes>`. */
    public void func_216529_a(InputStream iconStream16X16, InputStream iconStream32X32) {
        try {
            byte[][] data = { readAll(iconStream16X16), readAll(iconStream32X32) };
            GLFWImage.Buffer icons = GLFWImage.malloc(2);
            for (int n = 0; n < 2; n++) {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(data[n]));
                if (img == null) throw new IOException("not an image");
                ByteBuffer pixels = BufferUtils.createByteBuffer(img.getWidth() * img.getHeight() * 4);
                for (int y = 0; y < img.getHeight(); y++) {
                    for (int x = 0; x < img.getWidth(); x++) {
                        int argb = img.getRGB(x, y);
                        pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
                    }
                }
                pixels.flip();
                icons.position(n).width(img.getWidth()).height(img.getHeight()).pixels(pixels);
            }
            icons.position(0);
            GLFW.glfwSetWindowIcon(handle, icons);
            icons.free();
            // The [ICON] line is printed only by this stub; the game sets the icon without
            // printing.
            Main.print("[ICON] " + data[0].length + " " + data[1].length);
        } catch (IOException e) {
            // The game reports this failure through its logger; this stub prints a line instead.
            Main.print("[WARN] Couldn't set icon: " + e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** setWindowTitle; printed as `[TITLE] <title>` when it changes. */
    public void func_230148_b_(String title) {
        GLFW.glfwSetWindowTitle(handle, title);
        // Printing the new title is done only by this stub; the game's setWindowTitle only passes
        // the title to GLFW.
        if (!title.equals(this.title)) Main.print("[TITLE] " + title);
        this.title = title;
    }
}
