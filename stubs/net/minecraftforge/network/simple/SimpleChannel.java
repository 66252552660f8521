// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/** Sends each message as bytes: encoded, then decoded into a fresh message that the other side handles. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /**
     * The id and direction are ignored: messages are told apart only by class, so a second builder
     * added for one class replaces the first.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type);
    }

    public <M> void sendToServer(M message) {
        // Forge sends over the client's connection; here the handler runs at once in this JVM,
        // with the connection's player as sender.
        Connection connection = Minecraft.m_91087_().connection;
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, connection.player));
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        deliver(message, new NetworkEvent.Context(direction, direction == NetworkDirection.PLAY_TO_SERVER ? connection.player : null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        MessageBuilder<M> type = (MessageBuilder<M>) messages.get(message.getClass());
        if (type == null)
            throw new IllegalArgumentException("Message not registered on " + name + ": " + message.getClass());
        FriendlyByteBuf out = new FriendlyByteBuf();
        type.encoder.accept(message, out);
        M received = type.decoder.apply(new FriendlyByteBuf(out.array()));
        type.consumer.test(received, () -> context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiPredicate<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type) {
            this.type = type;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        /** The handler; it returns whether it handled the message. */
        public MessageBuilder<M> consumer(BiPredicate<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.put(type, this);
        }
    }
}
