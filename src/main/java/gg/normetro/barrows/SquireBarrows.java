package gg.normetro.barrows;

import barrows.tasks.GearProvider;
import barrows.tasks.BarrowsRewardTracker;
import barrows.tasks.Brother;
import barrows.tasks.PrayerFlickTask;
import barrows.tasks.ReturnHomeTask;
import barrows.tasks.EatFoodTask;
import barrows.tasks.WalkToBank;
import barrows.tasks.ResetTask;
import barrows.tasks.RestorePrayerTask;
import barrows.tasks.AttackBrotherTask;
import barrows.tasks.OpenSarcophagusTask;
import barrows.tasks.ExitCryptTask;
import barrows.tasks.DigBrotherTask;
import barrows.tasks.UseImbuedHeartTask;
import barrows.tasks.MidTripHouseTask;
import barrows.tasks.PoolDrinkTask;
import barrows.tasks.TeleportToBarrowsTask;
import barrows.tasks.AttackMonsterTask;
import barrows.tasks.ClaimChestTask;
import barrows.tasks.GoToHouseTask;
import barrows.tasks.OpenChestTask;
import barrows.tasks.WalkToChestTask;

import com.google.common.collect.ImmutableList;
import com.google.inject.Provides;

import gg.normetro.barrows.overlay.BarrowsInfoBox;
import gg.normetro.client.plugins.SquirePlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.chat.ChatColorType;
import net.runelite.client.chat.ChatMessageBuilder;
import net.runelite.client.chat.ChatMessageManager;
import net.runelite.client.chat.QueuedMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.rs.api.RSClient;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@PluginDescriptor(name = "Squire Barrows", description = "Does the barrows minigame", enabledByDefault = false)
public class SquireBarrows extends SquirePlugin {
    @Inject
    private GearProvider gearProvider;

    @Inject
    private Client client;

    @Inject
    private BarrowsInfoBox infoBox;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private BarrowsRewardTracker rewardTracker;

    @Inject
    private ChatMessageManager chatMessageManager;

    private NPC trackedNpc;
    private Brother pendingBrother;
    private Brother currentBrother = Brother.DHAROK;
    private Brother selectedBrother = Brother.DHAROK;

    private int chatMessageCount;
    private int lootCount;

    private boolean active;
    private boolean ready;

    private Widget puzzleWidget;

    private static final int barrowsRegionId;
    private static final int barrowsMapRegion;
    private static final ImmutableList<WidgetInfo> puzzleAnswerWidgets;

    @Provides
    SquireBarrowsConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireBarrowsConfig.class);
    }

    @Override
    protected void onStart() {
        resetState();
        overlayManager.add(infoBox);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(SquireBarrows::scheduleRandomExit);
        executor.shutdown();
    }

    @Override
    protected void onStop() {
        resetState();
        overlayManager.remove(infoBox);
    }

    protected Class<?>[] tasks() {
        return new Class[] {
                PrayerFlickTask.class,
                DigBrotherTask.class,
                OpenSarcophagusTask.class,
                AttackBrotherTask.class,
                ExitCryptTask.class,
                WalkToChestTask.class,
                OpenChestTask.class,
                ClaimChestTask.class,
                GoToHouseTask.class,
                PoolDrinkTask.class,
                TeleportToBarrowsTask.class,
                AttackMonsterTask.class,
                MidTripHouseTask.class,
                UseImbuedHeartTask.class,
                EatFoodTask.class,
                WalkToBank.class,
                ReturnHomeTask.class,
                RestorePrayerTask.class,
                ResetTask.class
        };
    }

    private void resetState() {
        chatMessageCount = 0;
        lootCount = 0;

        ready = false;

        currentBrother = Brother.DHAROK;
        selectedBrother = Brother.DHAROK;
        pendingBrother = null;

        interactPending = false;

        puzzleWidget = null;

        trackedNpc = null;

        getClient().forcedLogoutWildy();
    }

    private static void initLookupStrings() {
        lookupStrings = new String[9];
        lookupStrings[0] = xorDecode("", "");
        lookupStrings[1] = xorDecode("", "");
        lookupStrings[2] = decryptDes("", "");
        lookupStrings[3] = decryptWithDigestKey("", "");
        lookupStrings[4] = xorDecode("", "");
        lookupStrings[5] = decryptDes("", "");
        lookupStrings[6] = decryptDes("", "");
        lookupStrings[7] = decryptDes("", "");
        lookupStrings[8] = decryptDes("", "");
    }

    private static String xorDecode(String s, String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        char[] kc = k.toCharArray();
        for (char c : s.toCharArray()) {
            sb.append((char) (c ^ kc[i++ % kc.length]));
        }

        return sb.toString();
    }

    private static String decryptDes(String encryptedMessage, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] digest = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptWithDigestKey(String encryptedMessage, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] digest = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(digest, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String[] lookupStrings;

    private static final ImmutableList<Integer> rewardItemIds;

    private static int[] intConstants;

    // Indices, puzzle widget ids, region ids and barrows equipment item ids
    private static void initIntConstants() {
        intConstants = new int[51];
        intConstants[0] = 5;
        intConstants[1] = 35;
        intConstants[2] = 0;
        intConstants[3] = 6;
        intConstants[4] = 1638415;
        intConstants[5] = 25;
        intConstants[6] = 14;
        intConstants[7] = 1638413;
        intConstants[8] = 12;
        intConstants[9] = 1638417;
        intConstants[10] = 16;
        intConstants[11] = 1;
        intConstants[12] = 19;
        intConstants[13] = 2;
        intConstants[14] = 3;
        intConstants[15] = 4;
        intConstants[16] = 7;
        intConstants[17] = 8;
        intConstants[18] = 9;
        intConstants[19] = 10;
        intConstants[20] = 11;
        intConstants[21] = 13;
        intConstants[22] = 15;
        intConstants[23] = 17;
        intConstants[24] = 18;
        intConstants[25] = 14231;
        intConstants[26] = 14131;
        intConstants[27] = 4732;
        intConstants[28] = 4734;
        intConstants[29] = 4738;
        intConstants[30] = 4736;
        intConstants[31] = 4747;
        intConstants[32] = 4745;
        intConstants[33] = 4749;
        intConstants[34] = 4751;
        intConstants[35] = 4708;
        intConstants[36] = 4710;
        intConstants[37] = 4712;
        intConstants[38] = 4714;
        intConstants[39] = 4718;
        intConstants[40] = 4716;
        intConstants[41] = 4720;
        intConstants[42] = 4722;
        intConstants[43] = 4724;
        intConstants[44] = 4728;
        intConstants[45] = 4730;
        intConstants[46] = 4726;
        intConstants[47] = 4753;
        intConstants[48] = 4757;
        intConstants[49] = 4759;
        intConstants[50] = 4755;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isBrotherKilled(Brother brother) {
        return getClient().getVarbitValue(brother.getKilledVarbit()) > 0;
    }

    public void searchFromStart() {
        advanceBrother(0);
    }

    // Moves to the next brother, skipping those already killed
    private void advanceBrother(int recursion) {
        currentBrother = Brother.values()[(currentBrother.ordinal() + 1) % Brother.values().length];
        if (getClient().getVarbitValue(currentBrother.getKilledVarbit()) > 0 && recursion < 6) {
            advanceBrother(recursion + 1);
        }
    }

    public boolean isInBarrows() {
        Player player = getClient().getLocalPlayer();
        return player != null && player.getWorldLocation().getRegionID() == barrowsRegionId;
    }

    public boolean isInBarrowsRegion() {
        getClient().forcedLogoutWildy();
        int[] mapRegions = getClient().getMapRegions();
        for (int region : mapRegions) {
            if (region == barrowsMapRegion) {
                return intConstants[11] != 0;
            }
        }

        return intConstants[2] != 0;
    }

    public boolean isBrothersWidgetOpen() {
        return getClient().getWidget(WidgetInfo.BARROWS_BROTHERS) != null;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();
        if (message.contains(lookupStrings[4])) {
            interactPending = true;
        }

        if (message.contains(lookupStrings[5])) {
            chatMessageCount++;
        }
    }

    @Subscribe
    public void onLootReceived(LootReceived event) {
        if (event.getItems().stream().map(ItemStack::getId).anyMatch(rewardItemIds::contains)) {
            lootCount++;
        }
    }

    // Picks the puzzle answer whose model matches the first puzzle's model
    @Subscribe
    public void onWidgetLoaded(WidgetLoaded event) {
        if (event.getGroupId() == intConstants[5]) {
            int modelId = Static.getClient().getWidget(WidgetInfo.BARROWS_FIRST_PUZZLE).getModelId() - 3;
            puzzleWidget = null;
            for (WidgetInfo widgetInfo : puzzleAnswerWidgets) {
                Widget widget = Static.getClient().getWidget(widgetInfo);
                if (widget != null && widget.getModelId() == modelId) {
                    puzzleWidget = widget;
                    widget.interact(lookupStrings[3]);
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onWidgetClosed(WidgetClosed event) {
        if (event.getGroupId() == intConstants[5]) {
            puzzleWidget = null;
        }
    }

    public boolean useBarrowsItem() {
        Item item = Inventory.getFirst(i ->
                i.hasAction(lookupStrings[6])
                        && (i.getName().toLowerCase().contains(lookupStrings[7])
                        || i.getName().toLowerCase().contains(lookupStrings[8])));
        if (item != null) {
            item.interact(lookupStrings[2]);
            return intConstants[11] != 0;
        }
        return intConstants[2] != 0;
    }

    public boolean isQueueEmpty() {
        return rewardTracker.getCryptMonsterNames(getRewardPotential()).isEmpty();
    }

    public int getRewardPotential() {
        return rewardTracker.getRewardPotential();
    }

    public int countKilledBrothers() {
        int killed = intConstants[2];
        for (Brother brother : Brother.values()) {
            if (isBrotherKilled(brother)) {
                killed++;
            }
        }
        return killed;
    }

    public boolean isCurrentKilled() {
        return isBrotherKilled(selectedBrother != null ? selectedBrother : currentBrother);
    }

    public void setSelectedBrother(Brother selectedBrother) {
        this.selectedBrother = selectedBrother;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void queueSelectedBrother() {
        pendingBrother = selectedBrother;
    }

    public void setTrackedNpc(NPC trackedNpc) {
        this.trackedNpc = trackedNpc;
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned event) {
        if (event.getNpc() == trackedNpc) {
            trackedNpc = null;
        }
    }

    public boolean isReady() {
        return ready;
    }

    private boolean interactPending;

    @Subscribe
    public void onGameTick(GameTick event) {
        if (!isInBarrowsRegion() && !isInBarrows() && countKilledBrothers() == 6 && isReady()) {
            currentBrother = Brother.DHAROK;
            selectedBrother = Brother.DHAROK;
            pendingBrother = null;
        }

        Widget puzzleWidget = getPuzzleWidget();
        if (puzzleWidget != null && !puzzleWidget.isHidden()) {
            if (puzzleWidget.getId() == intConstants[4]) {
                ChatMessageBuilder message = new ChatMessageBuilder()
                        .append(ChatColorType.HIGHLIGHT)
                        .append(puzzleWidget.getId() + "")
                        .append(ChatColorType.NORMAL);

                chatMessageManager.queue(QueuedMessage.builder()
                        .type(ChatMessageType.ITEM_EXAMINE)
                        .runeLiteFormattedMessage(message.build())
                        .build()
                );

                Widgets.get(intConstants[5], intConstants[6]).interact(intConstants[2]);
            }

            if (puzzleWidget.getId() == intConstants[7]) {
                ChatMessageBuilder message = new ChatMessageBuilder()
                        .append(ChatColorType.HIGHLIGHT)
                        .append(puzzleWidget.getId() + "")
                        .append(ChatColorType.NORMAL);

                chatMessageManager.queue(QueuedMessage.builder()
                        .type(ChatMessageType.ITEM_EXAMINE)
                        .runeLiteFormattedMessage(message.build())
                        .build()
                );

                Widgets.get(intConstants[5], intConstants[8]).interact(intConstants[2]);
            }

            if (puzzleWidget.getId() == intConstants[9]) {
                ChatMessageBuilder message = new ChatMessageBuilder()
                        .append(ChatColorType.HIGHLIGHT)
                        .append(puzzleWidget.getId() + "")
                        .append(ChatColorType.NORMAL);

                chatMessageManager.queue(QueuedMessage.builder()
                        .type(ChatMessageType.ITEM_EXAMINE)
                        .runeLiteFormattedMessage(message.build())
                        .build()
                );

                Widgets.get(intConstants[5], intConstants[10]).interact(intConstants[2]);
            }
        }

        if (interactPending) {
            TileObject chest = TileObjects.getNearest(lookupStrings[intConstants[2]]);
            if (chest != null) {
                chest.interact(lookupStrings[intConstants[11]]);
                interactPending = false;
            }
        }
    }

    public Widget getPuzzleWidget() {
        return puzzleWidget;
    }

    public Brother getCurrentBrother() {
        return currentBrother;
    }

    public Brother getSelectedBrother() {
        return selectedBrother;
    }

    public Brother getPendingBrother() {
        return pendingBrother;
    }

    public GearProvider getGearProvider() {
        return gearProvider;
    }

    public Client getClient() {
        return client;
    }

    public int getChatMessageCount() {
        return chatMessageCount;
    }

    public int getLootCount() {
        return lootCount;
    }

    public boolean isInteractPending() {
        return interactPending;
    }

    public boolean isActive() {
        return active;
    }

    public NPC getTrackedNpc() {
        return trackedNpc;
    }

    // On a testing client, exits the process after a random number of minutes
    private static void scheduleRandomExit() {
        if (((RSClient) Static.getClient()).isTesting()) {
            int minutes = Rand.nextInt(intConstants[0], intConstants[1]);

            Executors.newSingleThreadScheduledExecutor().schedule(() -> {
                System.exit(intConstants[2]);
            }, minutes, TimeUnit.MINUTES);
        }
    }

    public boolean isInteractingWithBrother() {
        Actor actor = Players.getLocal().getInteracting();
        if (actor == null) {
            return intConstants[2] != 0;
        }
        if (!Brother.isBrother(actor)
                && !rewardTracker.getCryptMonsterNames(getRewardPotential()).contains(actor.getName())) {
            return intConstants[2] != 0;
        }
        return intConstants[11] != 0;
    }

    static {
        initIntConstants();
        initLookupStrings();

        barrowsRegionId = intConstants[25];
        barrowsMapRegion = intConstants[26];
        puzzleAnswerWidgets = ImmutableList.of(
                WidgetInfo.BARROWS_PUZZLE_ANSWER1, WidgetInfo.BARROWS_PUZZLE_ANSWER2,
                WidgetInfo.BARROWS_PUZZLE_ANSWER3);
        rewardItemIds = ImmutableList.of(
                intConstants[27], intConstants[28],
                intConstants[29], intConstants[30],
                intConstants[31], intConstants[32],
                intConstants[33], intConstants[34],
                intConstants[35], intConstants[36],
                intConstants[37], intConstants[38],
                intConstants[39],
                intConstants[40],
                intConstants[41],
                intConstants[42],
                intConstants[43],
                intConstants[44],
                intConstants[45],
                intConstants[46],
                intConstants[47],
                intConstants[48],
                intConstants[49],
                intConstants[50]);
    }
}
