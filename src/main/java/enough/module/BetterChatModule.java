/*
 * Rewrites incoming chat lines. A line matching the link pattern is swapped for a red removal
 * notice. With anti-spam off, only the optional timestamp is added to the event's message. With
 * anti-spam on, the event is cancelled and the line is inserted directly under an id taken from
 * its text hash, so a repeat of the previous line replaces its earlier copy with a gray repeat
 * counter. Timestamps come from addTimestamp as a gray hour-minute prefix.
 */
package enough.module;

import enough.mixin.IChatAccessor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@RuntimeTag
public class BetterChatModule extends Module {

    public static BooleanSetting infiniteChat = new BooleanSetting("Бесконечный чат", true);
    private final BooleanSetting antiSpam = new BooleanSetting("Анти спам", true);
    private final BooleanSetting antiLinks = new BooleanSetting("Анти ссылки", true);
    private final BooleanSetting showTime = new BooleanSetting("Показывать время", true);

    /**
     * Plain text of the last line sent through the anti-spam path, compared with each new line;
     * null after enable, so the first line never counts as a repeat.
     */
    private String lastMessage = null;
    /**
     * How many times lastMessage has arrived in a row; the second identical line shows "(2x)".
     */
    private int repeatCount = 1;

    private static final Pattern LINK_PATTERN = Pattern.compile("(?i)(http|https|www\\.|\\.(com|ru|net|org|xyz|site|fun|me|pw|io|co|us|biz|info))");

    public BetterChatModule() {
        super("BetterChat", Category.VISUALS, "Улучшает чат");
        addSettings(antiSpam, antiLinks, showTime, infiniteChat);
    }

    @Override
    public void onEnable() {
        // Reset so a line seen before the module was last disabled is not counted as a repeat
        // after enabling again.
        lastMessage = null;
        repeatCount = 1;
    }

    @SubscribeEvent
    public void onChatReceived(ClientChatReceivedEvent event) {
        // chat type id 2 is the action bar
        if (mc.field_71439_g == null || event.getType().func_192583_a() == 2) return;

        String message = event.getMessage().getString();
        IFormattableTextComponent originalComponent = (IFormattableTextComponent) event.getMessage();

        // Both the text and the component are replaced, so later steps compare and show the
        // notice; consecutive removed lines then collapse into one notice with a counter.
        if (antiLinks.getValue() && LINK_PATTERN.matcher(message).find()) {
            IFormattableTextComponent blocked = new StringTextComponent("[ Сообщение удалено ]");
            blocked.func_240699_a_(TextFormatting.RED);
            
            message = "[ Сообщение удалено ]";
            originalComponent = blocked;
            event.setMessage(blocked);
        
        }

        if (!antiSpam.getValue()) {
            if (showTime.getValue()) {
                event.setMessage(addTimestamp(originalComponent));
            }
            return;
        }

        // The game's own insert is cancelled, because the line is added below through the accessor
        // with a chosen id instead.
        event.setCanceled(true);

        IChatAccessor chatAccessor = (IChatAccessor) mc.field_71456_v.func_146158_b();
        // Same text gives the same id, so the earlier copy can be found and removed. Id 0 is the
        // one the game's own lines carry, so a text that hashes to 0 (an empty line) takes 1.
        int id = message.hashCode() == 0 ? 1 : message.hashCode();

        // Example: "hi" arrives three times; the first is added with count 1, the second removes
        // it and adds "hi (2x)", the third removes that and adds "hi (3x)", all under the hash of
        // "hi".
        if (message.equals(lastMessage)) {
            repeatCount++;
            
            IFormattableTextComponent newMsg = originalComponent.func_230532_e_(); 
            
            IFormattableTextComponent suffix = new StringTextComponent(" (" + repeatCount + "x)");
            suffix.func_240699_a_(TextFormatting.GRAY);
            newMsg.func_230529_a_(suffix);
            
            if (showTime.getValue()) {
                 newMsg = addTimestamp(newMsg);
            }

            // replace the previous copy of the repeated line
            chatAccessor.invokeRemoveById(id);
            chatAccessor.invokeAddMessage(newMsg, id);
        } else {
            lastMessage = message;
            // A different line resets the counter and removes nothing, so an older text that
            // returns later starts again at 1.
            repeatCount = 1;

            IFormattableTextComponent newMsg = originalComponent.func_230532_e_();
            if (showTime.getValue()) {
                newMsg = addTimestamp(newMsg);
            }
            chatAccessor.invokeAddMessage(newMsg, id);
        }
    }

    /**
     * Places the gray time, an empty reset-styled part and the original one after another under a
     * new empty root, so the original is not shown in the prefix's gray; at 14:05 the line reads
     * "14:05 hello".
     */
    private IFormattableTextComponent addTimestamp(IFormattableTextComponent original) {
        // HH gives a 24-hour clock in the default time zone.
        String timeStr = new SimpleDateFormat("HH:mm").format(new Date());
        IFormattableTextComponent timeComp = new StringTextComponent(timeStr + " ");
        timeComp.func_240699_a_(TextFormatting.GRAY);
        
        IFormattableTextComponent reset = new StringTextComponent("");
        reset.func_240699_a_(TextFormatting.RESET);
        
        IFormattableTextComponent combined = new StringTextComponent("");
        combined.func_230529_a_(timeComp);
        combined.func_230529_a_(reset);
        combined.func_230529_a_(original);
        
        return combined;
    }
}
