package enough.mixin;

import enough.module.FreeLookModule;
import enough.module.Marker;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockReader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Marker
@Mixin(ActiveRenderInfo.class)
public abstract class MixinActiveRenderInfo {
    
    @Shadow
    protected abstract void func_216776_a(float yaw, float pitch);
    
    @Shadow
    protected abstract void func_216775_b(double x, double y, double z);
    
    @Shadow
    protected abstract double func_216779_a(double desiredCameraDistance);
    
    @Shadow
    protected abstract void func_216782_a(double x, double y, double z);
    
    /**
     * Runs after vanilla setup, so it overwrites the rotation and position vanilla just set. This
     * happens only in third person while free look is active; otherwise vanilla's result stands.
     */
    @Inject(method = "setup", at = @At("RETURN"))
    private void onSetupReturn(IBlockReader reader, Entity entity, boolean thirdPerson, boolean inverseView, float partialTicks, CallbackInfo ci) {
        // Проверяем, активен ли модуль FreeLook
        if (FreeLookModule.isFreeLookActive() && thirdPerson) {
            // В режиме FreeLook (вид от третьего лица) применяем углы, заданные игроком
            float yaw = FreeLookModule.yaw;
            // Yaw and pitch are copied into locals, so the inversion below leaves the module's
            // stored angles unchanged.
            float pitch = FreeLookModule.pitch;
            
            // The front view looks back at the player, so yaw turns half a circle and pitch is
            // mirrored. For example, yaw 30 and pitch 10 become 210 and -10.
            if (inverseView) {
                // F5 (вид спереди от третьего лица) - инвертируем углы
                yaw += 180.0F;
                pitch = -pitch;
            }
            
            // Применяем ротацию из нашего мода
            this.func_216776_a(yaw, pitch);

            // Вызываем оригинальный метод для перемещения камеры в позицию от третьего лица
            this.func_216775_b(
                MathHelper.func_219803_d(partialTicks, entity.field_70142_S, entity.func_226277_ct_()), 
                MathHelper.func_219803_d(partialTicks, entity.field_70137_T, entity.func_226278_cu_()) 
                + entity.func_70047_e(), 
                MathHelper.func_219803_d(partialTicks, entity.field_70136_U, entity.func_226281_cx_())
            );

            // Отодвигаем камеру от игрока
            this.func_216782_a(-this.func_216779_a(4.0D), 0.0D, 0.0D);
        }
        // Если FreeLook не активен, ванильная логика уже была выполнена до вызова этого инжекта.
    }
}
