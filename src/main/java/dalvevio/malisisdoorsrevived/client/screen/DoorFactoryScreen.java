/*
 * Client screen for the door factory menu. It draws a beveled panel, four value rows with arrow
 * buttons, three toggle buttons, a mode button and a create/apply button, plus frames behind the
 * active slots. A button press only sends a numeric id from 0 to 12 to the server through the
 * menu's button-click path; the screen never changes a value itself. Displayed values come from
 * the menu's data indices 0 to 6 and its create-mode flag. Button captions are refreshed at init
 * and on every container tick, so they follow changes made on the server.
 */
package dalvevio.malisisdoorsrevived.client.screen;

import java.util.List;

import dalvevio.malisisdoorsrevived.door.DoorRegistry;
import dalvevio.malisisdoorsrevived.door.RedstoneBehavior;
import dalvevio.malisisdoorsrevived.menu.DoorFactoryMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class DoorFactoryScreen extends AbstractContainerScreen<DoorFactoryMenu>
{
    /**
     * Row layout in pixels relative to the panel's top-left corner. Row n starts at ROW_Y + n *
     * ROW_H, and each row is drawn and clicked over ROW_H - 1 pixels, so neighbouring rows leave a
     * one-pixel gap.
     */
    private static final int ROW_X = 36;
    private static final int ROW_Y = 16;
    private static final int ROW_H = 15;
    private static final int ROW_W = 162;
    private static final int TEXT_COLOR = 0xff404040;

    /**
     * Kept so updateButtons can rewrite their captions; the arrow buttons have fixed text and are
     * not stored.
     */
    private Button redstoneButton;
    private Button doubleDoorButton;
    private Button proximityButton;
    private Button modeButton;
    private Button createButton;

    public DoorFactoryScreen(DoorFactoryMenu menu, Inventory playerInventory, Component title)
    {
        super(menu, playerInventory, title, 204, 226);
    }

    @Override
    protected void init()
    {
        super.init();
        int x = leftPos + ROW_X;

        // Each value row gets a decrease/increase pair: row 0 sends ids 0/1, row 1 ids 2/3, row 2
        // ids 4/5 and row 3 ids 6/7.
        arrows(0, 0, 1, "<", ">");
        arrows(1, 2, 3, "<", ">");
        arrows(2, 4, 5, "-", "+");
        arrows(3, 6, 7, "-", "+");

        // Rows 4 to 6 are full-width toggles sending ids 8, 9 and 10. rowY(4) is topPos + 76, and
        // row 6 ends at topPos + 120, just above the buttons at topPos + 124.
        redstoneButton = addRenderableWidget(Button.builder(Component.empty(), button -> click(8)).bounds(x, rowY(4), ROW_W, ROW_H - 1).build());
        doubleDoorButton = addRenderableWidget(Button.builder(Component.empty(), button -> click(9)).bounds(x, rowY(5), ROW_W, ROW_H - 1).build());
        proximityButton = addRenderableWidget(Button.builder(Component.empty(), button -> click(10)).bounds(x, rowY(6), ROW_W, ROW_H - 1).build());

        modeButton = addRenderableWidget(Button.builder(Component.empty(), button -> click(11)).bounds(leftPos + 8, topPos + 124, 70, 14).build());
        createButton = addRenderableWidget(Button.builder(Component.empty(), button -> click(12)).bounds(leftPos + 84, topPos + 124, 80, 14).build());

        // Captions start empty, so they are filled now rather than on the first tick.
        updateButtons();
    }

    private int rowY(int row)
    {
        return topPos + ROW_Y + row * ROW_H;
    }

    private void arrows(int row, int less, int more, String lessText, String moreText)
    {
        // The left button sits at offset 36 and the right one at 36 + 162 - 14 = 184; each is 14
        // pixels square, so the pair spans the whole row.
        addRenderableWidget(Button.builder(Component.literal(lessText), button -> click(less)).bounds(leftPos + ROW_X, rowY(row), 14, 14).build());
        addRenderableWidget(Button.builder(Component.literal(moreText), button -> click(more)).bounds(leftPos + ROW_X + ROW_W - 14, rowY(row), 14, 14).build());
    }

    private void click(int button)
    {
        // Without a client game mode the click cannot be sent, so it is dropped silently.
        if (minecraft == null || minecraft.gameMode == null)
        {
            return;
        }
        // Only the id travels; new values come back through the menu data read in updateButtons
        // and extractLabels.
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, button);
    }

    @Override
    protected void containerTick()
    {
        super.containerTick();
        updateButtons();
    }

    private void updateButtons()
    {
        // Guards against calls made before init has built the buttons. Init assigns all five
        // before its own call, so checking one is enough.
        if (redstoneButton == null)
        {
            return;
        }

        // The index is clamped into the enum's range, so an out-of-range value shows the first or
        // last behavior instead of throwing.
        RedstoneBehavior behavior = RedstoneBehavior.values()[Mth.clamp(menu.getData(4), 0, RedstoneBehavior.values().length - 1)];
        redstoneButton.setMessage(Component.translatable(behavior.getTranslationKey()));
        // Indices 5 and 6 act as booleans: any non-zero value reads as on.
        doubleDoorButton.setMessage(Component.translatable("malisisdoors.gui.double_door." + (menu.getData(5) != 0 ? "on" : "off")));
        proximityButton.setMessage(Component.translatable("malisisdoors.gui.proximity." + (menu.getData(6) != 0 ? "on" : "off")));
        modeButton.setMessage(Component.translatable("malisisdoors.gui.mode." + (menu.isCreateMode() ? "create" : "edit")));
        createButton.setMessage(Component.translatable("malisisdoors.gui." + (menu.isCreateMode() ? "create" : "apply")));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick)
    {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        int x = leftPos;
        int y = topPos;
        // Four layered fills make a bevel: a one-pixel black outline, a white highlight on the top
        // and left, a dark grey shadow on the bottom and right, and a light grey face inset 3
        // pixels on every side.
        graphics.fill(x, y, x + imageWidth, y + imageHeight, 0xff000000);
        graphics.fill(x + 1, y + 1, x + imageWidth - 1, y + imageHeight - 1, 0xffffffff);
        graphics.fill(x + 3, y + 3, x + imageWidth - 1, y + imageHeight - 1, 0xff555555);
        graphics.fill(x + 3, y + 3, x + imageWidth - 3, y + imageHeight - 3, 0xffc6c6c6);

        for (int row = 0; row < 4; row++)
        {
            // The strip spans offsets 51 to 183, between the arrow buttons at 36..50 and 184..198,
            // leaving one clear pixel beside each.
            int rowXStart = x + ROW_X + 15;
            int rowXEnd = x + ROW_X + ROW_W - 15;
            int rowYStart = y + ROW_Y + row * ROW_H;
            graphics.fill(rowXStart, rowYStart, rowXEnd, rowYStart + ROW_H - 1, 0xff8b8b8b);
        }

        for (Slot slot : menu.slots)
        {
            // Inactive slots get no frame, so no empty square is left behind them.
            if (slot.isActive())
            {
                drawSlot(graphics, x + slot.x, y + slot.y);
            }
        }
    }

    private static void drawSlot(GuiGraphicsExtractor graphics, int x, int y)
    {
        // The dark square shifted up-left overlaps the white square shifted down-right, and the
        // 17-pixel grey face leaves a dark top-left edge and a white bottom-right edge.
        graphics.fill(x - 1, y - 1, x + 17, y + 17, 0xff373737);
        graphics.fill(x, y, x + 18, y + 18, 0xffffffff);
        graphics.fill(x, y, x + 17, y + 17, 0xff8b8b8b);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY)
    {
        // Positions here omit leftPos and topPos, whereas the background adds them.
        graphics.text(font, title, 8, 5, TEXT_COLOR, false);
        // Create mode labels three material rows; edit mode labels a single door row at the height
        // of the top label.
        if (menu.isCreateMode())
        {
            graphics.text(font, Component.translatable("malisisdoors.gui.frame"), 8, 20, TEXT_COLOR, false);
            graphics.text(font, Component.translatable("malisisdoors.gui.top"), 8, 52, TEXT_COLOR, false);
            graphics.text(font, Component.translatable("malisisdoors.gui.bottom"), 8, 84, TEXT_COLOR, false);
        }
        else
        {
            graphics.text(font, Component.translatable("malisisdoors.gui.door"), 8, 52, TEXT_COLOR, false);
        }

        List<String> movements = DoorRegistry.listMovements();
        List<String> sounds = DoorRegistry.listSounds();
        // Indices 0 and 1 pick entries from the registry's movement and sound lists, clamped so
        // that a value past either end picks that end.
        String movement = movements.get(Mth.clamp(menu.getData(0), 0, movements.size() - 1));
        String sound = sounds.get(Mth.clamp(menu.getData(1), 0, sounds.size() - 1));
        int autoClose = menu.getData(3);

        drawValue(graphics, 0, Component.translatable("malisisdoors.movement." + movement));
        drawValue(graphics, 1, Component.translatable("malisisdoors.sound." + sound));
        drawValue(graphics, 2, Component.translatable("malisisdoors.gui.opening_time", menu.getData(2)));
        // An auto-close value of zero or below shows the off text; a positive value fills the time
        // text.
        drawValue(graphics, 3, autoClose > 0
                ? Component.translatable("malisisdoors.gui.auto_close_time", autoClose)
                : Component.translatable("malisisdoors.gui.auto_close_off"));
    }

    private void drawValue(GuiGraphicsExtractor graphics, int row, Component text)
    {
        // The row's middle is at offset 36 + 81 = 117.
        int center = ROW_X + ROW_W / 2;
        int width = font.width(text);
        int maxWidth = ROW_W - 32;
        // Text wider than 130 pixels (the row minus 16 per side) is cut to 124 pixels and followed
        // by "...". For example, a 150-pixel name shows as at most 124 pixels plus the ellipsis.
        if (width > maxWidth)
        {
            text = Component.literal(font.substrByWidth(text, maxWidth - 6).getString() + "...");
        }
        graphics.centeredText(font, text, center, ROW_Y + row * ROW_H + 3, 0xffffffff);
    }
}
