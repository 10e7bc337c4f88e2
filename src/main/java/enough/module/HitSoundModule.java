/*
 * Plays the sound chosen in the mode setting through SoundPlayer, at volume 100, when the local
 * player attacks; the setting lists the sound names and defaults to bell.
 */
package enough.module;

import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@RuntimeTag
public class HitSoundModule extends Module {

    private final ModeSetting soundSetting = new ModeSetting("Звук", "bell", "bell", "bonk", "bubble", "hit1", "hit2", "hit3", "moan1", "moan2", "moan3", "moan4", "pop", "uwu");

    public HitSoundModule() {
        super("HitSound", Category.UTILITIES, "Заменяет звук удара");
        this.addSettings(this.soundSetting);
    }

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        // Only events whose player is the same object as mc.field_71439_g trigger the sound.
        if (event.getPlayer() == mc.field_71439_g) playHitSound();
    }

    public void playHitSound() {
        SoundPlayer.playSound(this.soundSetting.getValue(), 100.0f);
    }
}
