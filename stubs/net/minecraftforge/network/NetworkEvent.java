// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** What a message's handler is given: its direction and, on the server, the player who sent it. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean handled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** The stand-in has one thread: the work runs now; what it throws is logged, as the game's main thread does. */
        public void enqueueWork(Runnable work) {
            try {
                work.run();
            } catch (RuntimeException e) {
                org.slf4j.LoggerFactory.getLogger(NetworkEvent.class).error("Failed to handle a message", e);
            }
        }

        public void setPacketHandled(boolean handled) {
            this.handled = handled;
        }
    }
}
