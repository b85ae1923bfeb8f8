package net.minecraft.world.entity.player;

/** Stand-in for the game's API: what a player may do: fly, build instantly, take no damage. */
public class Abilities {
	/** invulnerable */
	public boolean f_35934_;
	/** flying */
	public boolean f_35935_;
	/** mayfly */
	public boolean f_35936_;
	/** instabuild */
	public boolean f_35937_;
	private float flyingSpeed = 0.05F;

	/** getFlyingSpeed */
	public float m_35942_() {
		return flyingSpeed;
	}

	/** setFlyingSpeed */
	public void m_35943_(float flyingSpeed) {
		this.flyingSpeed = flyingSpeed;
	}

	/** Host-only: copies another player's abilities, as the client takes them from the server. */
	public void copyFrom(Abilities other) {
		this.f_35934_ = other.f_35934_;
		this.f_35935_ = other.f_35935_;
		this.f_35936_ = other.f_35936_;
		this.f_35937_ = other.f_35937_;
		this.flyingSpeed = other.flyingSpeed;
	}
}
