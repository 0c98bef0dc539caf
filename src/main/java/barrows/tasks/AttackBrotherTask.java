/*
 * Runs one step of a fight against the brother that the plugin has selected, each time the task's
 * run is called. It goes on only when a brother is selected, barrows.isActive() is false and the
 * player is in Barrows. It then finds a living NPC of that brother that is targeting the local
 * player. In that run it either sets up autocast through two widgets, or prepares the special
 * attack (gear swap, then toggle), or swaps to normal gear and attacks. Every condition is turned
 * into one or zero and tested again. The static block builds the constants and strings once,
 * before any run.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(name = "Attacking brother", priority = 13337, blocking = true)
public class AttackBrotherTask extends Task
{

	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;
	private final GearProvider gearProvider;
	/**
	 * Id of the client enum that getSpecCost(int) reads. It is final, so it is assigned in the
	 * static block only after initIntConstants has filled the array.
	 */
	private static final int SPEC_ENUM_ID;

	/**
	 * Every early exit that finds nothing to fight returns false. A branch that has acted, or
	 * finds the player already attacking, returns true.
	 */
	@Override
	public boolean run()
	{
		Brother brother = barrows.getSelectedBrother();
		// intConstants[7] is one and intConstants[4] is zero, so each "cond ? [7] : [4]" passed to
		// isZero or isNonZero just tests cond again. Likewise "[4] != 0" is false and "[7] != 0"
		// is true.
		if (isNull(brother))
		{
			return intConstants[4] != 0;
		}

		// Goes on only when isActive() is false and isInBarrows() is true; any other pair returns
		// false.
		if (!isZero(barrows.isActive() ? intConstants[7] : intConstants[4]) || isZero(barrows.isInBarrows() ? intConstants[7] : intConstants[4]))
		{
			return intConstants[4] != 0;
		}

		// Keeps NPCs that are not dead, whose name contains the brother's NPC name, and whose
		// interacting target is the very same object as the local player (reference comparison).
		NPC nearestBrother = NPCs.getNearest(npc -> {
			return isZero(npc.isDead() ? intConstants[7] : intConstants[4])
					&& isNonZero(npc.getName().contains(brother.getNpcName()) ? intConstants[7] : intConstants[4])
					&& isSame(npc.getInteracting(), Players.getLocal());
		});
		if (isNull(nearestBrother))
		{
			return intConstants[4] != 0;
		}

		SpellBook.Standard spell = SpellBook.Standard.IBAN_BLAST;
		// Autocast setup runs only when the three ids in intConstants[6], [8] and [10] are
		// equipped, Iban Blast can be cast and no autocast is active.
		if (isNonZero(Equipment.contains(intConstants[6], intConstants[8], intConstants[10]) ? intConstants[7] : intConstants[4])
				&& isNonZero(Magic.canCast(spell) ? intConstants[7] : intConstants[4])
				&& isZero(Magic.isAutoCasting()? intConstants[7] : intConstants[4]))
		{
			Log.info(stringConstants[intConstants[4]]);

			// Each widget is looked up by the id in [11] or [13], and a widget that is not loaded
			// is skipped. The method returns true either way, so a later run checks
			// isAutoCasting() again and retries if needed.
			Widget spellWidget = Static.getClient().getWidget(intConstants[11]);
			if (isNotNull(spellWidget))
			{
				spellWidget.interact(intConstants[7], intConstants[12], intConstants[0], intConstants[11]);
			}

			Widget toggleWidget = Static.getClient().getWidget(intConstants[13]);
			if (isNotNull(toggleWidget))
			{
				toggleWidget.interact(intConstants[7], intConstants[12], intConstants[14], intConstants[13]);
			}

			return intConstants[7] != 0;
		}

		int specCost = getSpecCost(brother);
		boolean usesSpec = usesSpec(brother);

		int hasEnergy = isAtLeast(Combat.getSpecEnergy(), specCost) ? intConstants[7] : intConstants[4];
		// specNow is set only when usesSpec is true and energy meets the cost; isAtLeast is
		// inclusive. For example, energy 50 against cost 50 qualifies, and 49 does not.
		int specNow = isNonZero(usesSpec ? intConstants[7] : intConstants[4]) && isNonZero(hasEnergy) ? intConstants[7] : intConstants[4];

		if (isNonZero(specNow))
		{
			// Each preparation step returns right after acting. A gear swap waits for a later run
			// before the spec is toggled, and the toggle waits for a later run before the attack.
			// With gear on and spec enabled, control falls through to the attack.
			if (isZero(Gear.isEquipped(gearProvider.getSpecGear(brother)) ? intConstants[7] : intConstants[4]))
			{
				Log.info(stringConstants[intConstants[7]]);
				Gear.swapTo(gearProvider.getSpecGear(brother));
				return intConstants[7] != 0;
			}
			else if (isZero(Combat.isSpecEnabled() ? intConstants[7] : intConstants[4]))
			{
				Log.info(stringConstants[intConstants[9]]);
				Combat.toggleSpec();
				return intConstants[7] != 0;
			}
		}
		else
		{
			// Unlike the spec path, this swap does not return, so the attack below is issued in
			// the same run.
			if (isZero(Gear.isEquipped(gearProvider.getGear(brother)) ? intConstants[7] : intConstants[4]))
			{
				Gear.swapTo(gearProvider.getGear(brother));
			}
		}

		// Already attacking this exact NPC object, so the click is not repeated.
		if (isSame(Players.getLocal().getInteracting(), nearestBrother))
		{
			return intConstants[7] != 0;
		}

		// The action string is stringConstants[3], because [5] is three. The NPC is stored on the
		// plugin only after the attack click.
		nearestBrother.interact(stringConstants[intConstants[5]]);
		barrows.setTrackedNpc(nearestBrother);

		return intConstants[7] != 0;
	}

	private static boolean isAtLeast(int a, int b)
	{
		return a >= b;
	}

	/**
	 * Any brother other than AHRIM and KARIL gets intConstants[1] without reading the config. For
	 * those two, both configured spec setups are read. A null setup leaves that weapon id at -1
	 * ([0]), which getSpecCost(int) also maps to [1].
	 */
	private int getSpecCost(Brother brother)
	{
		if (isNotSame(brother, Brother.AHRIM) && isNotSame(brother, Brother.KARIL)) {
			return intConstants[1];

		}

		final EquipmentSetup karilSpecGear = config.karilSpecGear().selected(EquipmentSetup.class);
		final EquipmentSetup ahrimSpecGear = config.ahrimSpecGear().selected(EquipmentSetup.class);

		int ahrimWeaponId = intConstants[0];
		int karilWeaponId = intConstants[0];

		if (isNotNull(ahrimSpecGear)) {
			ahrimWeaponId = ahrimSpecGear.get(EquipmentInventorySlot.WEAPON);

		}

		if (isNotNull(karilSpecGear)) {
			karilWeaponId = karilSpecGear.get(EquipmentInventorySlot.WEAPON);

		}

		int weaponId = isSame(brother, Brother.AHRIM) ? ahrimWeaponId : karilWeaponId;
		return getSpecCost(weaponId);
	}

	/**
	 * True only for AHRIM with specOnAhrim() set or KARIL with specOnKaril() set. For any other
	 * brother, both flags are zero.
	 */
	private boolean usesSpec(Brother brother)
	{
		int ahrim = isSame(brother, Brother.AHRIM) && isNonZero(config.specOnAhrim() ? intConstants[7] : intConstants[4])
				? intConstants[7] : intConstants[4];
		int karil = isSame(brother, Brother.KARIL) && isNonZero(config.specOnKaril() ? intConstants[7] : intConstants[4])
				? intConstants[7] : intConstants[4];
		return isNonZero((ahrim | karil) & intConstants[7]);
	}

	/**
	 * initIntConstants must run first, because the string decoders read intConstants for loop
	 * starts, cipher mode and key length.
	 */
	private static int[] intConstants;
	private static String[] stringConstants;
	static
	{
		initIntConstants();
		initStringConstants();
		SPEC_ENUM_ID = intConstants[2];
	}

	private static boolean isNonZero(int a)
	{
		return a != 0;
	}

	private static boolean isZero(int a)
	{
		return a == 0;
	}

	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	/**
	 * Reference equality, used both for Brother constants and for NPC and Player objects.
	 */
	private static boolean isSame(Object a, Object b)
	{
		return a == b;
	}

	private static boolean isNotSame(Object a, Object b)
	{
		return a != b;
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	// Looks the weapon's special attack cost up in a client enum
	public static int getSpecCost(int weaponId)
	{
		// -1, the weapon id used when no spec setup is configured, gives the same cost as a
		// non-spec brother.
		if (isEqual(weaponId, intConstants[0]))
		{
			return intConstants[1];
		}

		// [3] is ten: + binds tighter than ^, so the expression is 205 ^ 199. An enum entry of 500
		// gives 50, and 255 truncates to 25.
		return (Static.getClient().getEnum(SPEC_ENUM_ID).getIntValue(weaponId) / intConstants[3]);
	}

	private static String decodeXorBase64(String src, String key)
	{
		// Base64-decodes src as UTF-8 text, then XORs each char with the key char at j modulo the
		// key length. i and j advance together.
		src = new String(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] k = key.toCharArray();
		int j = intConstants[4];
		char[] srcCA = src.toCharArray();
		for (int i = intConstants[4], length = srcCA.length; isLessThan(i, length); i++, j++)
		{
			char c = srcCA[i];
			sb.append((char) (c ^ k[j % k.length]));
		}
		return String.valueOf(sb);
	}

	private static String decryptAes(String src, String key)
	{
		try
		{
			// The key is the digest of the key text. Mode [9] is two, Cipher.DECRYPT_MODE. Any
			// exception is printed and null is returned, so that string slot holds null.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[9], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String src, String key)
	{
		try
		{
			// The digest is cut to [16] bytes, which is eight: 0x21 ^ 0x29. Eight bytes is the DES
			// key length.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[16]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[9], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static void initIntConstants()
	{
		intConstants = new int[17];
		intConstants[0] = -" ".length();
		intConstants[1] = -(~0x7C8 & 0x7FCB) & (~0xC4 & 0x7DFF);
		intConstants[2] = -(~0x6100 & 0x6531) & (~0x1844 & 0x1FFE);
		intConstants[3] = 89 + 139 - 179 + 156 ^ 171 + 158 - 189 + 59;
		// Both halves XOR to 0x45 before the right half is inverted by ^ -1, so this is 0x45 &
		// ~0x45, which is zero.
		intConstants[4] = (0x52 ^ 0x5A ^ (0x22 ^ 0x6F)) & (0x7B ^ 0x65 ^ (0x35 ^ 0x6E) ^ -" ".length());
		intConstants[5] = "   ".length();
		intConstants[6] = ~0x6A72 & 0x6FF3;
		intConstants[7] = " ".length();
		intConstants[8] = -(~0x1441 & 0x5EC7) & (~0 & 0x7BF7);
		intConstants[9] = "  ".length();
		intConstants[10] = ~0x7A50 & 0x7FD2;
		intConstants[11] = ~0x2324 & 0x251233E;
		intConstants[12] = 0x88 ^ 0xB1;
		intConstants[13] = ~0x67D0 & 0xC967D1;
		intConstants[14] = 0x76 ^ 0x59;
		intConstants[15] = 6 ^ 2;
		intConstants[16] = (0x7C ^ 0x5D) ^ (0x75 ^ 0x5C);
	}

	private static void initStringConstants()
	{
		// Sized by [15], which is 6 ^ 2 = 4, so only slots 0 to 3 exist. run reads slot 0 through
		// [4], slot 1 through [7], slot 2 through [9] and slot 3 through [5].
		stringConstants = new String[intConstants[15]];
		stringConstants[0] = decodeXorBase64("", "");
		stringConstants[1] = decryptAes("", "");
		stringConstants[2] = decryptAes("", "");
		stringConstants[3] = decryptDes("", "");
	}

	@Inject
	public AttackBrotherTask(SquireBarrows barrows, SquireBarrowsConfig config, GearProvider gearProvider)
	{
		this.barrows = barrows;
		this.config = config;
		this.gearProvider = gearProvider;
	}
}
