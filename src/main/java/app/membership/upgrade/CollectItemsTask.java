package app.membership.upgrade;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Client;
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.api.Quest;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.pathfinder.Walker;

@Slf4j
@TaskDesc(name="Collecting Items")
public class CollectItemsTask extends Task
{

	private final Client client;
	private final SquireQuesterConfig config;

	@Inject
	public CollectItemsTask(Client client, SquireQuesterConfig config)
	{
		this.client = client;
		this.config = config;
	}

	// runs client script 4024 for the quest and reads its result from the int stack
	private int runScriptInt(int questId)
	{
		client.runScript(4024, questId);
		return client.getIntStack()[0];
	}

	@Override
	public boolean run()
	{
		if(config.quest() != QuestId.BELOW_ICE_MOUNTAIN) return false;

		var questProgress = runScriptInt(Quest.BELOW_ICE_MOUNTAIN.getId());
		if(questProgress != 0) return false;

		if(!Inventory.contains(946))
		{
			var groundItem = TileItems.getFirstAt(new WorldPoint(3205, 3212, 0), 946);
			if(groundItem == null){
				Walker.walkTo(new WorldPoint(3206, 3212, 0));
			}else{
				groundItem.interact(stringConsts[0]);
			}
		}

		if(!Inventory.contains(2142)){
			if(!Inventory.contains(2134)){
				NPC npc = NPCs.getNearest(stringConsts[1]);
				var rawMeat = TileItems.getNearest(2134);
				if(rawMeat == null){
					if(npc != null){
						npc.interact(stringConsts[2]);
					}
				}else{
					rawMeat.interact(stringConsts[3]);
				}
			}else{
				String[] objectName = new String[1];
				objectName[0] = stringConsts[4];
				TileObject range = TileObjects.getNearest(objectName);
				if(range == null){
					Walker.walkTo(new WorldPoint(3211,3215,0));
				}else{
					var rawMeat = Inventory.getFirst(2134);
					rawMeat.useOn(range);
				}
			}
		}

		if(!Inventory.contains(ItemID.COINS_995)){
			interactWithNpcOrWalk();
		}
		if(Inventory.getCount(true, ItemID.COINS_995) < 15){
			if(Inventory.contains(22521)){
				Inventory.getFirst(22521).interact(stringConsts[5]);
			}
			interactWithNpcOrWalk();
		}
		if(!Inventory.contains(2309) && Inventory.getCount(true, ItemID.COINS_995) >= 15){
			String[] npcName = new String[1];
			npcName[0] = stringConsts[6];
			var shopkeeper = NPCs.getNearest(npcName);
			if(Shop.isOpen()){
				Shop.buyOne(2309);
			}else{
				if(shopkeeper == null){
					Walker.walkTo(new WorldPoint(3013,3205,0));
				}else{
					shopkeeper.interact(stringConsts[7]);
				}
			}
		}
		return false;
	}

	private static boolean isNotNull(Object obj){
		return obj != null;
	}

	private void interactWithNpcOrWalk(){
		String[] targetNames = new String[2];
		targetNames[0] = stringConsts[8];
		targetNames[1] = stringConsts[9];
		NPC target = NPCs.getNearest(targetNames);
		if(isNotNull(target)){
			if(Combat.getCurrentHealth() > 2) {
				target.interact(stringConsts[10]);
			}else{
				System.out.println(stringConsts[11]);
			}
		}else{
			Walker.walkTo(new WorldPoint(3222,3219,0));
		}
	}


	private static String xorDecode(String encrypedString, String key)
	{
		encrypedString = new String(Base64.getDecoder().decode(encrypedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		int keyIndex = 0;
		char[] keyAsCharArray = key.toCharArray();

		for (char character : encrypedString.toCharArray())
		{
			decrypted.append((char) (character ^ keyAsCharArray[keyIndex % keyAsCharArray.length]));
			keyIndex++;
		}
		return String.valueOf(decrypted);
	}

	private static String decryptDes(String cipherText, String key)
	{
		try
		{
			byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8);
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
			Cipher des = Cipher.getInstance("DES");
			des.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(des.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptCipher(String cipherText, String key)
	{
		try
		{
			byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}



	private static String[] stringConsts;

	// string table decoded once at class load
	private static void initStrings()
	{
		stringConsts = new String[12];
		stringConsts[0] = xorDecode("", "");
		stringConsts[1] = xorDecode("", "");
		stringConsts[2] = decryptCipher("", "");
		stringConsts[3] = xorDecode("", "");
		stringConsts[4] = decryptCipher("", "");
		stringConsts[5] = decryptCipher("", "");
		stringConsts[6] = decryptCipher("", "");
		stringConsts[7] = decryptCipher("", "");
		stringConsts[8] = decryptCipher("", "");
		stringConsts[9] = xorDecode("", "");
		stringConsts[10] = xorDecode("", "");
		stringConsts[11] = decryptDes("", "");
	}

	static
	{
		initStrings();
	}
}
