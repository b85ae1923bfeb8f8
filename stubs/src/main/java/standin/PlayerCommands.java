package standin;

import java.io.PrintStream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

/** Host-only: console commands of a player: it shoots, and what its client holds of an entity. */
final class PlayerCommands {
	private final ServerCommands commands;

	PlayerCommands(ServerCommands commands) {
		this.commands = commands;
	}

	void register(Console console) {
		console.register("shoot", "shoot NAME arrow|trident|fireball|dragon_fireball [pierce [LEVEL]]  (from the eyes where it looks: a full bow's arrow, a thrown trident, a ghast's or the dragon's fireball)", this::shoot);
		console.register("seen", "seen NAME ID|PLAYER  (the entity as NAME's client holds it, with the parts in its level)", this::seen);
	}

	/** As a bow at full draw (speed 3), a trident (2.5), or a fireball sped up along the look as a ghast's or the dragon's. */
	private void shoot(String[] args, PrintStream out) {
		ServerPlayer player = commands.player(args[0]);
		ServerLevel level = (ServerLevel) player.m_9236_();
		Vec3 look = player.m_20154_();
		Projectile projectile = switch (args[1]) {
		case "arrow" -> new Arrow(level, player);
		case "trident" -> new ThrownTrident(level, player, new ItemStack(Items.f_42713_));
		case "fireball" -> new LargeFireball(level, player, look.f_82479_, look.f_82480_, look.f_82481_, 1);
		case "dragon_fireball" -> new DragonFireball(level, player, look.f_82479_, look.f_82480_, look.f_82481_);
		default -> throw new IllegalArgumentException("no projectile " + args[1]);
		};
		if (args.length > 2) {
			if (!(projectile instanceof Arrow arrow) || !args[2].equals("pierce"))
				throw new IllegalArgumentException("only an arrow pierces");
			arrow.m_36767_(args.length > 3 ? Byte.parseByte(args[3]) : 1);
		}
		// Unlike a bow at full draw, the arrow is not made critical, and for arrow and trident
		// alike the shooter's own motion is not added, as the game's shootFromRotation would add
		// it.
		if (projectile instanceof AbstractArrow arrow) {
			arrow.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, arrow instanceof ThrownTrident ? 2.5F : 3.0F, 1.0F);
		} else {
			Vec3 eye = player.m_146892_();
			projectile.m_6034_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
		}
		level.m_7967_(projectile);
		out.println(player.getScoreboardName() + " shot " + ServerCommands.describe(projectile));
	}

	private void seen(String[] args, PrintStream out) {
		ServerPlayer viewer = commands.player(args[0]);
		ClientLevel level = Host.get().client(viewer).minecraft().f_91073_;
		Entity copy = null;
		for (Entity entity : level.entities())
			if (args[1].equals(String.valueOf(entity.m_19879_())) || entity instanceof Player player && args[1].equals(player.getScoreboardName()))
				copy = entity;
		if (copy == null) {
			out.println(viewer.getScoreboardName() + "'s client has no " + args[1]);
			return;
		}
		out.println(viewer.getScoreboardName() + "'s client: " + ServerCommands.describe(copy));
		if (copy.isMultipartEntity())
			for (PartEntity<?> part : copy.getParts())
				if (level.getPartEntities().contains(part))
					out.println("    part " + part.m_19879_() + " " + part.m_20191_());
	}
}
