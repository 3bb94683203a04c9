/*
 * Lets the user paste arbitrary text, extract server addresses from it with ServerAddressParser,
 * review them and append the new ones to the saved server list. The screen swaps between two
 * layouts by clearing and rebuilding its widgets: showPasteMode builds the paste box and buttons,
 * a scan that finds addresses stores them in pendingAddresses and calls showConfirmAddMode, and
 * confirming loads the list, skips addresses already present, saves and returns to the parent.
 * headerMessage and statusMessage are drawn every frame by extractRenderState whichever layout is
 * showing.
 */
package org.gartavia.untitled.client;

import java.util.LinkedHashSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.network.chat.Component;

/**
 * A screen that extracts server addresses from pasted text and adds them to
 * the Minecraft server list after confirmation.
 */
public class BulkAddServersScreen extends Screen {
	private final Screen parent;

	/**
	 * Records which of the two widget layouts is current; each show method sets it before
	 * rebuilding.
	 */
	private enum Mode { PASTE, CONFIRM_ADD }
	private Mode mode = Mode.PASTE;

	// Widgets
	private MultiLineEditBox pasteBox;

	// State shared between modes
	private List<String> pendingAddresses = List.of();
	private Component headerMessage = Component.empty();
	/**
	 * Set when a scan finds no address, and cleared by a scan that finds some.
	 */
	private Component statusMessage = Component.empty();

	public BulkAddServersScreen(Screen parent) {
		super(Component.literal("Bulk Add Servers"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		// Each call of init rebuilds paste mode from scratch with a new, empty box, so any typed
		// text or pending confirmation on screen is dropped.
		showPasteMode();
	}

	// -------------------- Mode: PASTE --------------------

	private void showPasteMode() {
		mode = Mode.PASTE;
		// Removes the previous layout's widgets so buttons from both modes never pile up.
		clearWidgets();
		headerMessage = Component.empty();

		// Width is capped at 500 with at least 20 px margin per side; for a 427-wide screen the
		// box is 387 wide at x 20. Height minus 140 leaves room above for the title and header and
		// below for the buttons and status line; at height 240 the box is 100 tall and the buttons
		// sit at y 150.
		int boxWidth = Math.min(500, this.width - 40);
		int boxHeight = this.height - 140;
		int boxX = (this.width - boxWidth) / 2;
		int boxY = 40;

		this.pasteBox = MultiLineEditBox.builder()
			.setX(boxX)
			.setY(boxY)
			.setPlaceholder(Component.literal("Click here, then paste (Ctrl+V) your list of server IPs..."))
			.build(this.font, boxWidth, boxHeight, Component.literal("Server address paste box"));
		this.addRenderableWidget(this.pasteBox);

		int buttonY = boxY + boxHeight + 10;
		this.addRenderableWidget(Button.builder(Component.literal("Scan Text"), button -> onScanClicked())
			.bounds(boxX, buttonY, 120, 20)
			.build());

		// Only empties the box; statusMessage keeps its last text.
		this.addRenderableWidget(Button.builder(Component.literal("Clear"), button -> this.pasteBox.setValue(""))
			.bounds(boxX + 130, buttonY, 80, 20)
			.build());

		this.addRenderableWidget(Button.builder(Component.literal("Cancel"), button -> this.onClose())
			.bounds(boxX + boxWidth - 80, buttonY, 80, 20)
			.build());
	}

	private void onScanClicked() {
		List<String> addresses = ServerAddressParser.extractAddresses(this.pasteBox.getValue());
		// On an empty result the screen stays in paste mode with the text intact and only the
		// status line changes.
		if (addresses.isEmpty()) {
			this.statusMessage = Component.literal("No server addresses found in the pasted text.");
			return;
		}

		this.statusMessage = Component.empty();
		this.pendingAddresses = addresses;
		showConfirmAddMode();
	}

	// -------------------- Mode: CONFIRM_ADD --------------------

	private void showConfirmAddMode() {
		this.mode = Mode.CONFIRM_ADD;
		clearWidgets();

		int addressCount = this.pendingAddresses.size();
		// Pluralises by count: 1 gives "Found 1 server address", 3 gives "Found 3 server
		// addresses".
		this.headerMessage = Component.literal("Found " + addressCount + " server address"
			+ (addressCount == 1 ? "" : "es") + ". Add them?");

		int boxWidth = Math.min(500, this.width - 40);
		int boxHeight = this.height - 140;
		int boxX = (this.width - boxWidth) / 2;
		int boxY = 40;

		// Edits made in this box are not read back; the confirm button adds pendingAddresses
		// exactly as scanned.
		MultiLineEditBox listBox = MultiLineEditBox.builder()
			.setX(boxX)
			.setY(boxY)
			.build(this.font, boxWidth, boxHeight, Component.literal("Found server addresses"));
		listBox.setValue(String.join("\n", this.pendingAddresses));
		this.addRenderableWidget(listBox);

		int buttonY = boxY + boxHeight + 10;
		this.addRenderableWidget(Button.builder(Component.literal("Add " + addressCount + " Server"
			+ (addressCount == 1 ? "" : "s")), button -> onConfirmAddClicked())
			.bounds(boxX, buttonY, 180, 20)
			.build());

		// Rebuilds paste mode with a fresh, empty box, so the earlier pasted text is not restored.
		this.addRenderableWidget(Button.builder(Component.literal("No, Go Back"), button -> showPasteMode())
			.bounds(boxX + boxWidth - 120, buttonY, 120, 20)
			.build());
	}

	private void onConfirmAddClicked() {
		Minecraft client = Minecraft.getInstance();
		// Loads the list saved on disk rather than using the parent screen's in-memory list.
		ServerList serverList = new ServerList(client);
		serverList.load();

		// Track which addresses already exist so we don't add duplicates
		LinkedHashSet<String> existing = new LinkedHashSet<>();
		for (int i = 0; i < serverList.size(); i++) {
			existing.add(serverList.get(i).ip);
		}

		int added = 0;
		for (String address : this.pendingAddresses) {
			if (existing.contains(address)) {
				continue;
			}
			serverList.add(new ServerData(address, address, ServerData.Type.OTHER), false);
			// Recording the new address also stops a repeat within pendingAddresses from being
			// added twice.
			existing.add(address);
			added++;
		}

		// Written to disk once, after all additions.
		serverList.save();

		// For 5 pending and 3 added this gives "3 server(s) added, 2 already in your list."
		int skipped = this.pendingAddresses.size() - added;
		String summary = added + " server(s) added"
			+ (skipped > 0 ? ", " + skipped + " already in your list." : ".");
		this.statusMessage = Component.literal(summary);

		returnToParentRefreshed(client);
	}

	private void returnToParentRefreshed(Minecraft client) {
		// Navigate back to the parent screen.
		client.setScreen(this.parent);
	}

	// -------------------- Shared --------------------

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		// Centres each line at width/2 minus half its text width; title at y 15, header at 27,
		// status 20 px above the bottom.
		graphics.text(this.font, this.title, this.width / 2 - this.font.width(this.title) / 2, 15, 0xFFFFFF, true);
		// The header is empty in paste mode, so it is only drawn during confirmation.
		if (!this.headerMessage.getString().isEmpty()) {
			graphics.text(this.font, this.headerMessage, this.width / 2 - this.font.width(this.headerMessage) / 2, 27, 0xFFFF55, true);
		}
		graphics.text(this.font, this.statusMessage, this.width / 2 - this.font.width(this.statusMessage) / 2, this.height - 20, 0xFFFF55, true);
	}

	@Override
	public void onClose() {
		// Used by the Cancel button as well as Escape; returns without saving anything.
		this.minecraft.setScreen(this.parent);
	}
}
