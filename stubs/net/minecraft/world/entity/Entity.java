// Stand-in for Minecraft 1.18.2 / Forge 40: written from the mod's callers.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * Something in a level: position, rotation, a plain gravity (it falls while the block below its feet is
 * air or fluid), names, and save/load through its type's registry name.
 */
public abstract class Entity extends CapabilityProvider<Entity> {
    private static int nextId;
    private final EntityType<?> type;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    public Level f_19853_;
    public final Random f_19796_ = new Random();
    public float f_19789_;
    public float yRot, xRot;
    private double x, y, z, fallSpeed;
    private boolean onGround, noGravity, shiftKeyDown, removed;
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.f_19853_ = level;
        gatherCapabilities();
    }

    public EntityType<?> m_6095_() { return type; }

    public int m_142049_() { return id; }

    public UUID m_20148_() { return uuid; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    private static int floor(double d) { return (int) Math.floor(d); }

    public BlockPos m_142538_() { return new BlockPos(floor(x), floor(y), floor(z)); }

    public BlockPos m_146901_() { return new BlockPos(floor(x), floor(y + type.height * 0.85), floor(z)); }

    public BlockPos m_20097_() { return new BlockPos(floor(x), floor(y - 0.2), floor(z)); }

    public void m_6027_(double x, double y, double z) { setPosRaw(x, y, z); }

    /** Moves without telling anyone (the other side of a player uses this). */
    public void setPosRaw(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146884_(Vec3 pos) { m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public AABB m_142469_() {
        double w = type.width / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public boolean m_20096_() { return onGround; }

    /**
     * Only the block at the feet is tested, and only for the water block itself; Minecraft instead
     * tracks water touching the whole bounding box.
     */
    public boolean m_20069_() { return f_19853_.m_8055_(m_142538_()).m_60713_(Blocks.f_49990_); }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_20068_() { return noGravity; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void m_20260_(boolean down) { shiftKeyDown = down; }

    public void m_6593_(Component name) { customName = name; }

    /**
     * This stub ignores the flag, unlike Minecraft, which stores it in the entity's synced data.
     */
    public void m_20340_(boolean visible) { }

    public Component m_7755_() { return customName != null ? customName : new TextComponent(type.getDescriptionId()); }

    public Component m_5446_() { return m_7755_(); }

    public void m_146870_() {
        removed = true;
        f_19853_.entities.remove(this);
    }

    public boolean m_146910_() { return removed; }

    public boolean m_6084_() { return !removed; }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.f_19070_; }

    /** Horizontal facing from the yaw: 0 south, 90 west, 180 north, 270 east. */
    public Direction m_6350_() {
        return switch (floor(yRot / 90 + 0.5) & 3) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        lookAt(target.f_82479_, target.f_82480_, target.f_82481_);
    }

    /** Turns the eyes toward a point. */
    public void lookAt(double tx, double ty, double tz) {
        double dx = tx - x, dy = ty - (y + type.height * 0.85), dz = tz - z;
        yRot = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90);
        xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
    }

    public boolean isSolid(BlockPos pos) {
        BlockState state = f_19853_.m_8055_(pos);
        return !state.m_60795_() && state.m_60819_().m_76178_();
    }

    /** Steps by dx, dz if feet and head find room there, climbing one block when the block ahead has room above. */
    public boolean walk(double dx, double dz) {
        double nx = x + dx, nz = z + dz;
        BlockPos feet = new BlockPos(floor(nx), floor(y), floor(nz));
        double ny = y;
        if (isSolid(feet) || isSolid(feet.m_7494_())) {
            if (isSolid(feet.m_7494_()) || isSolid(feet.m_7494_().m_7494_()))
                return false;
            ny = floor(y) + 1;
        }
        yRot = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90);
        m_6027_(nx, ny, nz);
        return true;
    }

    /** Gravity: falls while the block below its feet is air or fluid; water stops the fall. */
    public void m_8119_() {
        if (m_20069_())
            f_19789_ = 0;
        if (noGravity || y == Math.floor(y) && isSolid(new BlockPos(floor(x), floor(y) - 1, floor(z)))) {
            onGround = !noGravity;
            fallSpeed = 0;
            if (onGround)
                f_19789_ = 0;
            return;
        }
        onGround = false;
        fallSpeed = m_20069_() ? 0.02 : Math.min(3.9, (fallSpeed + 0.08) * 0.98);
        double ny = y - fallSpeed;
        for (int by = floor(y) - 1; by >= (int) Math.ceil(ny) - 1; by--)
            if (isSolid(new BlockPos(floor(x), by, floor(z)))) {
                ny = by + 1;
                onGround = true;
                break;
            }
        f_19789_ += y - ny;
        setPosRaw(x, ny, z);
        if (onGround || m_20069_()) {
            f_19789_ = 0;
            fallSpeed = Math.min(fallSpeed, 0.02);
        }
    }

    public void m_7380_(CompoundTag tag) { }

    public void m_7378_(CompoundTag tag) { }

    /**
     * Position goes out as x, y, z doubles and the UUID as a string, unlike Minecraft's Pos list
     * and int-array UUID; the custom name is plain text, not JSON.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", type.getRegistryName().toString());
        tag.m_128347_("x", x);
        tag.m_128347_("y", y);
        tag.m_128347_("z", z);
        tag.m_128359_("UUID", uuid.toString());
        if (customName != null)
            tag.m_128359_("CustomName", customName.getString());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPosRaw(tag.m_128459_("x"), tag.m_128459_("y"), tag.m_128459_("z"));
        uuid = UUID.fromString(tag.m_128461_("UUID"));
        if (tag.m_128441_("CustomName"))
            customName = new TextComponent(tag.m_128461_("CustomName"));
        m_7378_(tag);
    }
}
