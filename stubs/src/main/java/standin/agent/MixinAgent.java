// Stand-in for Forge's mixin launch (host not available here): a java agent that applies the mixins of the config named in its argument.
package standin.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "standin/agent/", "enough/mixin/"};

    public static void premain(String config, Instrumentation inst) {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration(config);
        MixinService service = (MixinService) org.spongepowered.asm.service.MixinService.getService();
        service.enterDefaultPhase();
        final IMixinTransformer transformer = service.createTransformer();
        final ClassLoader app = ClassLoader.getSystemClassLoader();
        inst.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != app || name == null || redefined != null) return null;
                for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
                String dotted = name.replace('/', '.');
                try {
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM ignores a transformer's exceptions; hand it bytes it refuses, so the class fails to load.
                    System.err.println("Mixin failed to transform " + dotted + ":");
                    t.printStackTrace();
                    return new byte[] {0};
                }
            }
        });
    }
}
