package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.CollisionMap;
import net.unethicalite.api.movement.pathfinder.GlobalCollisionMap;
import net.unethicalite.api.movement.pathfinder.LocalCollisionMap;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.client.Static;

@TaskDesc(name = "Walking to chest", priority = 50, blocking = true)
public class WalkToChestTask extends Task
{
	// tile around which the trapdoor object is looked up
	private static final WorldPoint chestLocation;
	
	// tiles to stand at to open the chest
	private static final List<WorldPoint> approachTiles;
	
	private static final String trapdoorName;
	private static final String doorName;
	private static final String chestInteractAction;
	private static final String chestRequiredAction;
	
	private final SquireBarrows barrows;
	
	static
	{
		trapdoorName = decryptDes("", "");
		doorName = xorDecode("", "");
		chestInteractAction = decryptCipher("", "");
		chestRequiredAction = xorDecode("", "");
		
		approachTiles = List.of(
			new WorldPoint(3656, 9709, 0),
			new WorldPoint(3565, 9709, 0)
		);
		
		chestLocation = new WorldPoint(3551, 9694, 0);
	}
	
	@Inject
	public WalkToChestTask(final SquireBarrows barrows)
	{
		this.barrows = barrows;
	}
	
	public boolean run()
	{
		if (isTrue(this.barrows.isActive() ? 1 : 0))
		{
			return false;
		}
		
		if (isFalse(this.barrows.isInBarrows() ? 1 : 0))
		{
			return false;
		}
		
		TileObject trapdoor = TileObjects.getFirstSurrounding(chestLocation, 10, trapdoorName);
		
		if (isNull(trapdoor))
		{
			return false;
		}
		
		TileObject door = TileObjects.getNearest(doorName);
		
		if (isNotNull(door)
			&& isTrue(Reachable.isInteractable(door) ? 1 : 0))
		{
			return false;
		}
		
		Player local = Players.getLocal();
		
		if (isNotNull(local.getInteracting())
			&& isTrue(this.barrows.isInteractingWithBrother() ? 1 : 0)
			&& isFalse(this.barrows.isQueueEmpty() ? 1 : 0))
		{
			return false;
		}
		
		if (isTrue(Reachable.isInteractable(trapdoor) ? 1 : 0))
		{
			return false;
		}
		
		if (isTrue(approachTiles.contains(local.getWorldLocation()) ? 1 : 0))
		{
			TileObject startChest = TileObjects.getNearest(object ->
				isTrue(object.hasAction(chestRequiredAction) ? 1 : 0)
					&& isTrue(Reachable.isInteractable(object) ? 1 : 0));
			
			if (isNotNull(startChest))
			{
				startChest.interact(chestInteractAction);
				sleep(10);
				
				return true;
			}
		}
		
		Object playerCollisionMap = Static.getGlobalWithLocalCollisions();
		CollisionMap baseCollisionMap = Static.getGlobalCollisionMap();
		
		if (isTrue((
			baseCollisionMap instanceof GlobalCollisionMap) ? 1 : 0))
		{
			playerCollisionMap = new LocalCollisionMap(
				(GlobalCollisionMap)baseCollisionMap, false);
		}
		
		Walker.walkAlong(
			Walker.calculateTilePath(
				List.of(local.getWorldLocation()),
				trapdoor.getWorldLocation().toWorldArea(),
				(CollisionMap)playerCollisionMap), Collections.emptyMap());
		
		return true;
	}
	
	private static boolean isFalse(int n)
	{
		return n == 0;
	}
	
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int n = 0;
		for (final char c : encoded.toCharArray())
		{
			sb.append((char)(c ^ keyChars[n % keyChars.length]));
			n++;
		}
		return String.valueOf(sb);
	}
	
	private static boolean isNull(Object o)
	{
		return o == null;
	}
	
	private static String decryptDes(final String encoded, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
	
	private static boolean isTrue(int n)
	{
		return n != 0;
	}
	
	private static String decryptCipher(final String encoded, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
	
	private static boolean isNotNull(Object o)
	{
		return o != null;
	}
}
