// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.16.5 host, not available here).
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.PotionSpriteUploader;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.math.RayTraceResult;
import java.util.*;
import java.util.function.*;
import java.io.*;

public class Minecraft {
    public MainWindow field_195558_d;
    public File field_71412_D;
    public MouseHelper field_71417_B;
    public String field_71426_K;
    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public PlayerController field_71442_b;
    public IngameGui field_71456_v;
    public GameRenderer field_71460_t;
    public Screen field_71462_r;
    public FontRenderer field_71466_p;
    public GameSettings field_71474_y;
    public RayTraceResult field_71476_x;
    public TextureManager func_110434_K() { return null; }
    public void func_147108_a(Screen a0) { }
    public ClientPlayNetHandler func_147114_u() { return null; }
    public SoundHandler func_147118_V() { return null; }
    public EntityRendererManager func_175598_ae() { return null; }
    public net.minecraft.client.renderer.ItemRenderer func_175599_af() { return null; }
    public Entity func_175606_aa() { return null; }
    public IResourceManager func_195551_G() { return null; }
    public PotionSpriteUploader func_213248_ap() { return null; }
    public void func_213254_o() { }
    public MainWindow func_228018_at_() { return null; }
    public void func_71400_g() { }
    public static Minecraft func_71410_x() { return null; }
    public void updateTitle() { }
    public Minecraft(GameConfiguration a0) {}
    public Minecraft() {}
}
