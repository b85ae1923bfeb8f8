/*
 * Holds per-mob box blueprints and turns them into part entities that follow a parent. create
 * builds one part per spec in array order, assignIds numbers those parts after the parent's id,
 * and update places every part's box around the parent on each call. The three calls pair parts
 * and specs purely by index, so the parts made from a spec array must later be passed to update
 * with that same array. update rotates each spec's X/Z offset and footprint by the parent's
 * f_20883_ angle and keeps Y unrotated.
 */
package net.mcreator.titansmod.entity;

import java.util.function.IntFunction;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Shared blueprints and placement math for every segmented titan hitbox.
 *
 * <p>Box specs use the Minecraft model convention: X grows left/right, Y grows upward,
 * and positive Z points toward the mob's front. Each part is rotated with the parent's body yaw.
 */
public final class TitanHitboxLayouts {

	/** Blueprint: body-yaw local center X/Y/Z, width, height, depth, and damage multiplier. */
	public static final class Spec {

		/**
		 * Passed to the part factory in create along with the damage multiplier.
		 */
		public final String name;
		/**
		 * x and z are rotated by the parent's angle in update before being added to its position;
		 * y is added as is.
		 */
		public final double x;
		public final double y;
		public final double z;
		/**
		 * width spans local X and depth spans local Z; both are recombined into axis-aligned world
		 * extents in update, while height passes through unchanged.
		 */
		public final double width;
		public final double height;
		public final double depth;
		/**
		 * Handed to the part factory in create; update ignores it.
		 */
		public final float damageMultiplier;

		/**
		 * Private, so specs are built only through s inside this class.
		 */
		private Spec(String name, double x, double y, double z,
				double width, double height, double depth, float damageMultiplier) {
			this.name = name;
			this.x = x;
			this.y = y;
			this.z = z;
			this.width = width;
			this.height = height;
			this.depth = depth;
			this.damageMultiplier = damageMultiplier;
		}
	}

	/**
	 * Short factory that keeps each table row on one line.
	 */
	private static Spec s(String name, double x, double y, double z,
			double width, double height, double depth, float damageMultiplier) {
		return new Spec(name, x, y, z, width, height, depth, damageMultiplier);
	}

	/**
	 * Positive x is the left side and positive z the front, so front_left_leg sits at (8.2, 16.25)
	 * and back_right_leg at (-8.2, -16.25).
	 */
	public static final Spec[] CREEPER = {
		s("torso", 0.0, 49.0, 0.0, 34.0, 50.0, 18.0, 1.00F),
		s("neck", 0.0, 73.0, 0.0, 28.0, 8.0, 20.0, 1.08F),
		s("head", 0.0, 89.5, 0.0, 34.0, 34.0, 34.0, 1.25F),
		s("front_left_leg", 8.2, 12.25, 16.25, 17.0, 25.0, 17.0, 0.76F),
		s("front_right_leg", -8.2, 12.25, 16.25, 17.0, 25.0, 17.0, 0.76F),
		s("back_left_leg", 8.2, 12.25, -16.25, 17.0, 25.0, 17.0, 0.76F),
		s("back_right_leg", -8.2, 12.25, -16.25, 17.0, 25.0, 17.0, 0.76F)
	};

	public static final Spec[] IRON_GOLEM = {
		s("torso", 0.0, 76.5, 0.0, 57.0, 54.0, 35.0, 1.00F),
		s("head", 0.0, 118.5, 14.0, 27.0, 33.0, 32.0, 1.25F),
		s("left_arm", 34.5, 58.0, 0.0, 14.0, 95.0, 20.0, 0.90F),
		s("right_arm", -34.5, 58.0, 0.0, 14.0, 95.0, 20.0, 0.90F),
		s("left_leg", 14.0, 25.0, 2.0, 20.0, 51.0, 17.0, 0.76F),
		s("right_leg", -14.0, 25.0, 2.0, 20.0, 51.0, 17.0, 0.76F)
	};

	/**
	 * Tentacle y is negative, so those boxes are centred below the parent's position; the nine
	 * tentacles form a 3 by 3 grid with x and z each in -18.75, 0 and 18.75.
	 */
	public static final Spec[] GHAST = {
		s("core", 0.0, 24.0, 0.0, 61.0, 61.0, 61.0, 1.00F),
		s("face", 0.0, 24.0, 31.0, 50.0, 46.0, 7.0, 1.18F),
		s("tentacle_1", -18.75, -28.0, -18.75, 8.0, 52.0, 8.0, 0.66F),
		s("tentacle_2", 0.0, -28.0, -18.75, 8.0, 52.0, 8.0, 0.66F),
		s("tentacle_3", 18.75, -28.0, -18.75, 8.0, 52.0, 8.0, 0.66F),
		s("tentacle_4", -18.75, -28.0, 0.0, 8.0, 52.0, 8.0, 0.66F),
		s("tentacle_5", 0.0, -28.0, 0.0, 8.0, 52.0, 8.0, 0.66F),
		s("tentacle_6", 18.75, -28.0, 0.0, 8.0, 52.0, 8.0, 0.66F),
		s("tentacle_7", -18.75, -28.0, 18.75, 8.0, 52.0, 8.0, 0.66F),
		s("tentacle_8", 0.0, -28.0, 18.75, 8.0, 52.0, 8.0, 0.66F),
		s("tentacle_9", 18.75, -28.0, 18.75, 8.0, 52.0, 8.0, 0.66F)
	};

	public static final Spec[] SPIDER = {
		s("abdomen", 0.0, 28.0, -28.0, 33.0, 27.0, 40.0, 1.00F),
		s("thorax", 0.0, 28.0, 0.0, 20.0, 21.0, 20.0, 1.02F),
		s("head", 0.0, 28.0, 27.0, 27.0, 27.0, 27.0, 1.22F),
		s("left_leg_1", 24.0, 20.0, -25.0, 25.0, 22.0, 29.0, 0.64F),
		s("left_leg_2", 27.0, 20.0, -8.0, 32.0, 22.0, 19.0, 0.64F),
		s("left_leg_3", 27.0, 20.0, 9.0, 32.0, 22.0, 19.0, 0.64F),
		s("left_leg_4", 24.0, 20.0, 25.0, 25.0, 22.0, 29.0, 0.64F),
		s("right_leg_1", -24.0, 20.0, -25.0, 25.0, 22.0, 29.0, 0.64F),
		s("right_leg_2", -27.0, 20.0, -8.0, 32.0, 22.0, 19.0, 0.64F),
		s("right_leg_3", -27.0, 20.0, 9.0, 32.0, 22.0, 19.0, 0.64F),
		s("right_leg_4", -24.0, 20.0, 25.0, 25.0, 22.0, 29.0, 0.64F)
	};

	public static final Spec[] WITCH = {
		s("robe", 0.0, 51.5, 0.0, 31.0, 63.0, 24.0, 0.80F),
		s("torso", 0.0, 62.0, 0.0, 28.0, 42.0, 21.0, 1.00F),
		s("arms", 0.0, 72.0, 3.5, 29.0, 15.0, 15.0, 0.90F),
		s("head", 0.0, 100.0, 0.0, 29.0, 36.0, 29.0, 1.22F),
		s("nose", 0.0, 86.0, 17.0, 8.0, 15.0, 8.0, 1.30F),
		s("hat", 0.0, 130.0, 0.0, 36.0, 42.0, 36.0, 0.72F),
		s("left_leg", 7.0, 20.5, 0.0, 14.0, 42.0, 14.0, 0.72F),
		s("right_leg", -7.0, 20.5, 0.0, 14.0, 42.0, 14.0, 0.72F)
	};

	/**
	 * Segments run from head at z 15.5 back to tail_3 at z -48.0, each centred on x 0.
	 */
	public static final Spec[] SILVERFISH = {
		s("head", 0.0, 4.5, 15.5, 14.0, 9.5, 9.5, 1.22F),
		s("body_1", 0.0, 6.75, 6.5, 18.5, 14.0, 9.5, 1.08F),
		s("body_2", 0.0, 9.0, -4.5, 27.0, 18.5, 14.0, 1.02F),
		s("body_3", 0.0, 6.75, -17.5, 14.0, 14.0, 14.0, 1.00F),
		s("tail_1", 0.0, 4.5, -30.5, 9.5, 9.5, 14.0, 0.86F),
		s("tail_2", 0.0, 2.5, -41.5, 9.5, 5.0, 9.5, 0.78F),
		s("tail_3", 0.0, 2.5, -48.0, 5.0, 5.0, 5.0, 0.70F)
	};

	public static final Spec[] ZOMBIE = {
		s("left_leg", 5.0, 15.0, 0.0, 11.0, 31.0, 11.0, 0.76F),
		s("right_leg", -5.0, 15.0, 0.0, 11.0, 31.0, 11.0, 0.76F),
		s("torso", 0.0, 45.0, 0.0, 21.0, 31.0, 11.0, 1.00F),
		s("left_arm", 15.0, 45.0, 0.0, 11.0, 32.0, 11.0, 0.86F),
		s("right_arm", -15.0, 45.0, 0.0, 11.0, 32.0, 11.0, 0.86F),
		s("head", 0.0, 70.0, 0.0, 22.0, 22.0, 22.0, 1.25F)
	};

	public static final Spec[] SLIME = {
		s("core", 0.0, 21.25, 0.0, 34.0, 34.0, 34.0, 1.00F),
		s("top", 0.0, 36.50, 0.0, 35.0, 12.0, 35.0, 1.12F),
		s("bottom", 0.0, 6.00, 0.0, 35.0, 12.0, 35.0, 0.82F),
		s("left_mass", 17.0, 21.25, 0.0, 8.5, 34.0, 34.0, 0.92F),
		s("right_mass", -17.0, 21.25, 0.0, 8.5, 34.0, 34.0, 0.92F),
		s("front_mass", 0.0, 21.25, 17.0, 34.0, 34.0, 8.5, 0.96F),
		s("back_mass", 0.0, 21.25, -17.0, 34.0, 34.0, 8.5, 0.90F)
	};

	public static final Spec[] SKELETON = {
		s("left_leg", 6.25, 18.75, 0.0, 7.0, 38.0, 8.0, 0.66F),
		s("right_leg", -6.25, 18.75, 0.0, 7.0, 38.0, 8.0, 0.66F),
		s("ribcage", 0.0, 56.25, 0.0, 26.0, 39.0, 14.0, 1.00F),
		s("left_arm", 15.6, 56.25, 0.0, 8.0, 40.0, 10.0, 0.76F),
		s("right_arm", -15.6, 56.25, 0.0, 8.0, 40.0, 10.0, 0.76F),
		s("skull", 0.0, 87.50, 0.0, 26.0, 26.0, 26.0, 1.30F)
	};

	public static final Spec[] ENDERMAN = {
		s("left_leg", 5.0, 37.5, 0.0, 6.0, 76.0, 8.0, 0.66F),
		s("right_leg", -5.0, 37.5, 0.0, 6.0, 76.0, 8.0, 0.66F),
		s("torso", 0.0, 82.5, 0.0, 21.0, 31.0, 11.0, 1.00F),
		s("left_arm", 12.5, 60.0, 0.0, 6.0, 76.0, 8.0, 0.82F),
		s("right_arm", -12.5, 60.0, 0.0, 6.0, 76.0, 8.0, 0.82F),
		s("head", 0.0, 107.5, 0.0, 21.0, 21.0, 21.0, 1.25F)
	};

	public static final Spec[] DROWNED = {
		s("left_leg", 7.1, 22.5, 0.0, 16.0, 46.0, 16.0, 0.76F),
		s("right_leg", -7.1, 22.5, 0.0, 16.0, 46.0, 16.0, 0.76F),
		s("torso", 0.0, 67.5, 0.0, 31.0, 46.0, 16.0, 1.00F),
		s("left_arm", 18.75, 67.5, 0.0, 16.0, 46.0, 16.0, 0.86F),
		s("right_arm", -18.75, 67.5, 0.0, 16.0, 46.0, 16.0, 0.86F),
		s("head", 0.0, 105.0, 0.0, 31.0, 31.0, 31.0, 1.25F)
	};

	/**
	 * Rods sit on the four diagonals, stepping from 24.0 out at the top to 10.3 at the bottom.
	 */
	public static final Spec[] BLAZE = {
		s("head", 0.0, 72.0, 0.0, 29.0, 29.0, 29.0, 1.25F),
		s("upper_1", 24.0, 55.0, 24.0, 8.0, 29.0, 8.0, 0.74F),
		s("upper_2", -24.0, 55.0, 24.0, 8.0, 29.0, 8.0, 0.74F),
		s("upper_3", 24.0, 55.0, -24.0, 8.0, 29.0, 8.0, 0.74F),
		s("upper_4", -24.0, 55.0, -24.0, 8.0, 29.0, 8.0, 0.74F),
		s("middle_1", 17.2, 41.25, 17.2, 8.0, 29.0, 8.0, 0.72F),
		s("middle_2", -17.2, 41.25, 17.2, 8.0, 29.0, 8.0, 0.72F),
		s("middle_3", 17.2, 41.25, -17.2, 8.0, 29.0, 8.0, 0.72F),
		s("middle_4", -17.2, 41.25, -17.2, 8.0, 29.0, 8.0, 0.72F),
		s("lower_1", 10.3, 13.75, 10.3, 8.0, 29.0, 8.0, 0.68F),
		s("lower_2", -10.3, 13.75, 10.3, 8.0, 29.0, 8.0, 0.68F),
		s("lower_3", 10.3, 13.75, -10.3, 8.0, 29.0, 8.0, 0.68F),
		s("lower_4", -10.3, 13.75, -10.3, 8.0, 29.0, 8.0, 0.68F)
	};

	/**
	 * body and neck are offset along z rather than centred, so the box layout is longer front to
	 * back than side to side.
	 */
	public static final Spec[] RAVAGER = {
		s("body", 0.0, 45.5, -14.0, 25.0, 35.0, 51.0, 1.00F),
		s("neck", 0.0, 45.5, 2.0, 18.0, 18.0, 32.0, 1.05F),
		s("head", 0.0, 40.0, 31.5, 28.0, 38.0, 36.0, 1.25F),
		s("jaw", 0.0, 24.5, 28.0, 28.0, 7.0, 28.0, 1.15F),
		s("left_horn", 16.0, 55.0, 43.0, 5.0, 20.0, 26.0, 1.35F),
		s("right_horn", -16.0, 55.0, 43.0, 5.0, 20.0, 26.0, 1.35F),
		s("front_left_leg", 14.0, 32.5, 6.0, 14.0, 65.0, 14.0, 0.76F),
		s("front_right_leg", -14.0, 32.5, 6.0, 14.0, 65.0, 14.0, 0.76F),
		s("back_left_leg", 14.0, 32.5, -37.0, 14.0, 65.0, 14.0, 0.76F),
		s("back_right_leg", -14.0, 32.5, -37.0, 14.0, 65.0, 14.0, 0.76F)
	};

	/**
	 * Only static members, so the class is never instantiated.
	 */
	private TitanHitboxLayouts() {
	}

	/** Creates one part from its name and damage multiplier. */
	@FunctionalInterface
	public interface PartFactory<T extends TitanPart<?>> {

		/**
		 * Called once per spec, in spec order, by create.
		 */
		T create(String name, float damageMultiplier);
	}

	/** Creates a typed part array from a blueprint. */
	public static <T extends TitanPart<?>> T[] create(IntFunction<T[]> arrayFactory,
			PartFactory<T> factory, Spec[] specs) {
		// Generic arrays cannot be created directly, so the caller supplies a constructor
		// reference for the concrete array type; an empty spec array yields an empty part array.
		T[] parts = arrayFactory.apply(specs.length);
		for (int i = 0; i < specs.length; i++) {
			// Part i comes from spec i, the pairing that update relies on.
			parts[i] = factory.create(specs[i].name, specs[i].damageMultiplier);
		}
		return parts;
	}

	/** Gives the parts consecutive ids following the parent's id. */
	public static void assignIds(TitanPart<?>[] parts, int parentId) {
		// Null parts are ignored so callers need no guard.
		if (parts == null) {
			return;
		}
		for (int i = 0; i < parts.length; i++) {
			// Ids run from parentId + 1 to parentId + length, e.g. parent id 100 with the seven
			// CREEPER parts gives 101 to 107.
			parts[i].m_20234_(parentId + i + 1);
		}
	}

	/** Projects a blueprint into world space around the parent and writes the boxes to parts. */
	public static void update(LivingEntity parent, TitanPart<?>[] parts, Spec[] specs) {
		// A null or mismatched part array leaves every box where it was instead of pairing parts
		// with the wrong specs.
		if (parts == null || parts.length != specs.length) {
			return;
		}
		// The parent's angle is stored in degrees; the trigonometry needs radians.
		double yaw = Math.toRadians(parent.f_20883_);
		double sin = Math.sin(yaw);
		double cos = Math.cos(yaw);
		// Right and forward axes in world X/Z: at 0 degrees right is (1, 0) and forward (0, 1); at
		// 90 degrees right is (0, 1) and forward (-1, 0).
		double rightX = cos;
		double rightZ = sin;
		double forwardX = -sin;
		double forwardZ = cos;

		for (int i = 0; i < parts.length; i++) {
			Spec spec = specs[i];
			// Worked example at 90 degrees: CREEPER front_left_leg (x 8.2, z 16.25) moves by X =
			// 0*8.2 + -1*16.25 = -16.25 and Z = 1*8.2 + 0*16.25 = 8.2.
			Vec3 center = parent.m_20182_().m_82520_(
					rightX * spec.x + forwardX * spec.z,
					spec.y,
					rightZ * spec.x + forwardZ * spec.z);
			// Boxes stay axis aligned, so extents are the absolute projections of the rotated
			// footprint: at 0 or 90 degrees width and depth are kept or swapped, and at 45 degrees
			// the CREEPER torso (34 by 18) becomes about 36.77 by 36.77.
			double worldWidth = Math.abs(rightX) * spec.width + Math.abs(forwardX) * spec.depth;
			double worldDepth = Math.abs(rightZ) * spec.width + Math.abs(forwardZ) * spec.depth;
			// Passes full extents; placeBox halves them around the centre.
			parts[i].placeBox(center, worldWidth, spec.height, worldDepth);
		}
	}
}
