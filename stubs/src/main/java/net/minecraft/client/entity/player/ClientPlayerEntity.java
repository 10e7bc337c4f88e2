// Stand-in for net.minecraft.client.entity.player.ClientPlayerEntity (Minecraft 1.16.5 host, not available here).
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.client.CPlayerDiggingPacket;
import net.minecraft.util.Direction;
import net.minecraft.util.MovementInput;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import java.util.UUID;

public class ClientPlayerEntity extends AbstractClientPlayerEntity {
    protected final Minecraft field_71159_c;
    public MovementInput field_71158_b = new MovementInput();
    public ClientPlayNetHandler field_71174_a;

    public ClientPlayerEntity(Minecraft mc, ClientWorld world, ClientPlayNetHandler connection, GameProfile profile) {
        super(world, profile);
        field_71159_c = mc;
        field_71174_a = connection;
    }

    /** sendMessage: shown in the chat. */
    @Override public void func_145747_a(ITextComponent message, UUID sender) { field_71159_c.field_71456_v.func_146158_b().func_146227_a(message); }
    /** sendStatusMessage: chat messages go to the chat (there is no action bar here). */
    @Override public void func_146105_b(ITextComponent message, boolean actionBar) { if (!actionBar) func_145747_a(message, func_110124_au()); }

    /** drop: tells the server, and one item (or the whole stack) leaves the selected hotbar slot. */
    public boolean func_225609_n_(boolean fullStack) {
        field_71174_a.func_147297_a(new CPlayerDiggingPacket(fullStack ? CPlayerDiggingPacket.Action.DROP_ALL_ITEMS : CPlayerDiggingPacket.Action.DROP_ITEM, BlockPos.field_177992_a, Direction.DOWN));
        ItemStack stack = field_71071_by.func_70448_g();
        if (stack.func_190926_b()) return false;
        stack.func_190918_g(fullStack ? stack.func_190916_E() : 1);
        if (stack.func_190926_b()) field_71071_by.func_70299_a(field_71071_by.field_70461_c, ItemStack.field_190927_a);
        return true;
    }

    /** tick: walks by the movement input from the held keys (sprinting stops without forward input), jumps from the ground. */
    @Override public void func_70071_h_() {
        MovementInput in = field_71158_b;
        in.tick(field_71159_c.field_71474_y);
        func_226284_e_(in.field_228350_h_);
        if (func_70051_ag() && (in.field_192832_b <= 0 || field_70123_F)) func_70031_b(false);
        double speed = (func_70051_ag() ? 0.28 : 0.216) * (func_225608_bj_() ? 0.3 : 1), yaw = Math.toRadians(field_70177_z);
        double mx = (in.field_78902_a * Math.cos(yaw) - in.field_192832_b * Math.sin(yaw)) * speed;
        double mz = (in.field_192832_b * Math.cos(yaw) + in.field_78902_a * Math.sin(yaw)) * speed;
        func_213293_j(mx, func_213322_ci().field_72448_b, mz);
        if (in.field_78901_c && func_233570_aj_()) func_70664_aZ();
        super.func_70071_h_();
        field_70759_as = field_70761_aq = field_70177_z;
    }
}
