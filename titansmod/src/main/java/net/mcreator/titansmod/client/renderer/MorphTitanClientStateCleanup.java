package net.mcreator.titansmod.client.renderer;

import net.mcreator.titansmod.entity.MorphTitanHitboxes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * When the client logs out of a world, clears the shared morph-titan client state in {@link MorphTitanHitboxes}.
 */
@Mod.EventBusSubscriber(modid = "titansmod", value = Dist.CLIENT)
public final class MorphTitanClientStateCleanup {

    private MorphTitanClientStateCleanup() {
    }

    /**
     * Runs on client logout, so morph state from one world or server is not carried into the next
     * session.
     */
    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        MorphTitanHitboxes.clearClientState();
    }
}
