// Stand-in for Fabric Loader: boots Mixin, starts the mod and loads game classes through the mixin transformer.
package net.fabricmc.loader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Knot extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    record Key(String name) implements IPropertyKey {}
    static final Map<IPropertyKey, Object> properties = new HashMap<>();
    static IMixinTransformer transformer;

    public static void main(String[] args) throws Exception {
        MixinBootstrap.init();
        JsonObject mod = new Gson().fromJson(new InputStreamReader(Knot.class.getResourceAsStream("/fabric.mod.json")), JsonObject.class);
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main"))
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        ClassLoader game = new ClassLoader(null) {
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                try {
                    byte[] bytes = transformer.transformClass(MixinEnvironment.getDefaultEnvironment(), name, bytes(name));
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (java.io.IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        Object[] instances = new Object[args.length];
        for (int i = 0; i < args.length; i++) instances[i] = game.loadClass("net.minecraft." + args[i]).getConstructor().newInstance();
        Class<?> enchantment = game.loadClass("net.minecraft.class_1887");
        for (int i = 0; i < args.length; i++)
            for (int j = 0; j < args.length; j++)
                System.out.println(i + " " + args[i] + " accepts " + j + " " + args[j] + ": "
                        + instances[i].getClass().getMethod("method_8180", enchantment).invoke(instances[i], instances[j]));
    }

    static byte[] bytes(String name) throws java.io.IOException, ClassNotFoundException {
        InputStream in = Knot.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class");
        if (in == null) throw new ClassNotFoundException(name);
        return in.readAllBytes();
    }

    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
    }

    public String getName() { return "Knot"; }
    public boolean isValid() { return true; }
    /**
     * This stub returns null for the class provider, transformer provider and class tracker,
     * unlike Fabric Loader's Mixin service, which returns itself for each of them.
     */
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return Knot.class.getClassLoader().getResourceAsStream(name); }
    public ClassNode getClassNode(String name) throws ClassNotFoundException, java.io.IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, java.io.IOException { return getClassNode(name, runTransformers, 0); }
    /**
     * This stub ignores runTransformers and always parses the untransformed bytes from the
     * classpath, unlike Fabric Loader's Mixin service, which passes the flag on when it fetches
     * the class bytes.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, java.io.IOException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, flags);
        return node;
    }
    public IPropertyKey resolveKey(String name) { return new Key(name); }
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = properties.get(key);
        return value == null ? defaultValue : value.toString();
    }
}
