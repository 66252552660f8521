// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package standin;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Boots the mod in the stand-in game: one server level, one player, and the client of that player. */
public final class Launcher {
    public MinecraftServer server;
    public ServerLevel level;
    public ServerPlayer player;
    public Minecraft client;

    /** Loads the mod (once per JVM), starts the server on the world folder, adds "Player" and makes the client. */
    public static Launcher start(Path worldFolder, boolean dedicated) {
        ModLoader.load(dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        Launcher l = new Launcher();
        l.server = new MinecraftServer(worldFolder, dedicated);
        l.server.start();
        l.player = l.server.addPlayer("Player");
        l.level = l.player.m_183503_();
        l.client = new Minecraft();
        ClientLevel clientLevel = new ClientLevel(l.level.m_46472_());
        l.client.f_91073_ = clientLevel;
        l.client.f_91074_ = new LocalPlayer(clientLevel, l.player);
        l.client.connection = l.player.f_8906_.f_9742_;
        return l;
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++)
            server.tick();
    }

    public void stop() {
        server.stop();
    }

    /** A right click on the block: its use runs on the client, then on the server. */
    public void useBlock(BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
        client.f_91073_.m_8055_(pos).m_60664_(client.f_91073_, client.f_91074_, InteractionHand.MAIN_HAND, hit);
        level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, hit);
    }

    /** Puts the stack in both players' main hand, then uses it on the client, then on the server. */
    public void useItem(ItemStack stack) {
        client.f_91074_.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        client.f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41682_(client.f_91073_, client.f_91074_, InteractionHand.MAIN_HAND);
        player.m_21120_(InteractionHand.MAIN_HAND).m_41682_(level, player, InteractionHand.MAIN_HAND);
    }

    /** A right click on the entity, on the server. */
    public void useEntity(Entity entity) {
        player.m_36157_(entity, InteractionHand.MAIN_HAND);
    }

    /** Starts in a temporary folder, ticks 200 times, stops, and prints what happened. */
    public static void main(String[] args) throws Exception {
        Path folder = Files.createTempDirectory("standin-world");
        Launcher l = start(folder, false);
        System.out.println("Loaded " + ModLoader.MODS.keySet() + ": " + ForgeRegistries.BLOCKS.getValues().size() + " blocks (vanilla and mod), "
                + ForgeRegistries.ENTITIES.getValues().size() + " entity types, " + ForgeRegistries.CONTAINERS.getValues().size() + " menu types");
        l.tick(200);
        System.out.println("Ticked 200 times; " + l.player.m_5446_().getString() + " at " + l.player.m_142538_());
        l.stop();
        try (var files = Files.list(folder)) {
            System.out.println("Stopped; saved in " + folder + ": " + files.map(p -> p.getFileName().toString()).toList());
        }
    }
}
