/*
 * A town hall block that carries a TownHallBE. Using it on the server side opens a
 * ColonyInitContainer bound to the block's level and position, titled "Town Hall", and the
 * position is also written into the opening buffer so the client side can rebuild the menu for it.
 */
package com.galtara.minecolonization.buildings.blocks;

import com.galtara.minecolonization.menus.buildings.ColonyInitContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * Used, it opens ColonyInitContainer for its position; the buffer carries that position only.
 */
public class TownHallBlock extends Block implements EntityBlock {

	public TownHallBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60978_(3.0F));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Each town hall block gets its own block entity at its position.
		return new TownHallBE(pos, state);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Only the server side opens the menu; a server-side player is a ServerPlayer, as
		// NetworkHooks.openGui needs. The client side just returns its result.
		if(!level.m_5776_())
			NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider((id, inv, p) -> new ColonyInitContainer(id, level, pos),
					new TextComponent("Town Hall")), pos);
		return InteractionResult.m_19078_(level.m_5776_());
	}
}
