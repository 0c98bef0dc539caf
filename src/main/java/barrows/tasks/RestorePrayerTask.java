/*
 * When the player is in Barrows and prayer points are zero or less, picks the first inventory item
 * that has a given action and whose lower-cased name contains either of two strings. It uses that
 * item only while the nearest NPC accepted by Brother.isBrother exists and is not dead, then
 * sleeps. It returns true only after that use. Strings and constants come from the static block,
 * as in the other task.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Restoring prayer", priority = 133337)
public class RestorePrayerTask extends Task
{
	private final SquireBarrows barrows;

	@Override
	public boolean run()
	{
		// Here the "true" value in each ternary is [1], which is four, and the "false" value is
		// [0], which is zero: (0x50 ^ 0x41) is 0x11, masked by ~0x11. Only zero versus non-zero
		// matters.
		if (isZero(barrows.isInBarrows() ? intConstants[1] : intConstants[0]))
		{
			return intConstants[0] != 0;
		}

		// Any positive prayer total skips the task, so it acts only at zero or below.
		if (isPositive(Prayers.getPoints()))
		{
			return intConstants[0] != 0;
		}

		Item potion = Inventory.getFirst(item ->
		{
			// The filter needs the action in stringConstants[1] and a name holding
			// stringConstants[2] or [3]. It returns [2] (one) or zero, which isNonZero turns back
			// into a boolean.
			return isNonZero(item.hasAction(stringConstants[intConstants[2]])
					&& (!isZero(item.getName().toLowerCase().contains(stringConstants[intConstants[3]]) ? intConstants[1] : intConstants[0])
					|| isNonZero(item.getName().toLowerCase().contains(stringConstants[intConstants[4]]) ? intConstants[1] : intConstants[0]))
					? intConstants[2] : intConstants[0]);
		});



		if (isNull(potion))
		{
			return intConstants[0] != 0;
		}

		NPC brother = NPCs.getNearest(Brother::isBrother);
		// With no brother nearby or a dead one, the item is not used and the method returns false.
		if (isNotNull(brother) && !isNonZero(brother.isDead() ? intConstants[1] : intConstants[0]))
		{
			potion.interact(stringConstants[intConstants[0]]);
			// The argument is [1], four; its unit is set by Task.sleep.
			sleep(intConstants[1]);
			return intConstants[2] != 0;
		}
		return intConstants[0] != 0;
	}

	private static int[] intConstants;
	private static String[] stringConstants;
	static
	{
		initIntConstants();
		initStringConstants();
	}

	private static boolean isZero(int a)
	{
		return a == 0;
	}

	private static boolean isPositive(int a)
	{
		return a > 0;
	}

	private static boolean isNonZero(int a)
	{
		return a != 0;
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	private static String decodeXorBase64(String src, String key)
	{
		src = new String(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] k = key.toCharArray();
		int j = intConstants[0];
		char[] srcCA = src.toCharArray();
		for (int i = intConstants[0], length = srcCA.length; isLessThan(i, length); i++, j++)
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
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// [3] is two, Cipher.DECRYPT_MODE. The same constant also indexes stringConstants[2]
			// in run.
			cipher.init(intConstants[3], keySpec);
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
			// [5] is 0xB4 ^ 0xBC = 8, the DES key length in bytes.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], keySpec);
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
		intConstants = new int[6];
		intConstants[0] = (0x50 ^ 0x41) & ~(0x74 ^ 0x65);
		intConstants[1] = 0xB1 ^ 0xB5;
		intConstants[2] = " ".length();
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = 0xB4 ^ 0xBC;
	}

	private static void initStringConstants()
	{
		// Sized by [1], four, for the four decoded strings.
		stringConstants = new String[intConstants[1]];
		stringConstants[0] = decryptDes("", "");
		stringConstants[1] = decodeXorBase64("", "");
		stringConstants[2] = decryptDes("", "");
		stringConstants[3] = decryptAes("", "");
	}

	@Inject
	public RestorePrayerTask(SquireBarrows barrows)
	{
		this.barrows = barrows;
	}
}
