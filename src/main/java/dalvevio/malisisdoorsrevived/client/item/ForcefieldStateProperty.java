package dalvevio.malisisdoorsrevived.client.item;

import com.mojang.serialization.MapCodec;

import dalvevio.malisisdoorsrevived.item.ForcefieldItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jspecify.annotations.Nullable;

/**
 * Drives the forcefield item's `state` model property off its selection: 0 while nothing is
 * selected, 0.25 when no block is aimed at, 0.5 when the aimed spot is invalid and 0.75 when
 * it is valid.
 */
public record ForcefieldStateProperty() implements RangeSelectItemModelProperty {

    /**
     * The record holds no fields, so its codec is a unit codec that always yields a fresh empty
     * instance.
     */
    public static final MapCodec<ForcefieldStateProperty> CODEC =
            MapCodec.unit(new ForcefieldStateProperty());

    @Override
    public float get(ItemStack stack, @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed) {
        // Nothing selected yet: show the default (idle) state, independent of what is aimed at.
        ForcefieldItem.Selection selection = ForcefieldItem.getSelection(stack);
        if (selection == null) {
            return 0.0F;
        }

        // The aim comes from the local client's crosshair, not from the stack's owner. Every
        // rendered copy of a stack that has a selection reflects where the local player is
        // looking.
        Minecraft mc = Minecraft.getInstance();
        if (mc.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
            // Validate against the position in front of the aimed face.
            BlockPos pos = hit.getBlockPos().relative(hit.getDirection());
            // With no local player, validation is done as non-creative.
            boolean creative = mc.player != null && mc.player.isCreative();
            return ForcefieldItem.isValid(stack, selection.pos(), pos, creative) ? 0.75F : 0.5F;
        }
        return 0.25F;
    }

    @Override
    public MapCodec<ForcefieldStateProperty> type() {
        return CODEC;
    }
}
