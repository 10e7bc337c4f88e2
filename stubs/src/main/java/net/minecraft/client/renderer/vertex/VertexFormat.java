// Stand-in for net.minecraft.client.renderer.vertex.VertexFormat (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) { this.name = name; }

    public String toString() { return name; }
}
