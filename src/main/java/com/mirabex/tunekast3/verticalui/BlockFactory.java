/*
 * Gives carousel blocks the shared VerticalUiController and, through it, the activity.
 */
package com.mirabex.tunekast3.verticalui;

import com.mirabex.tunekast3.activities.MainActivity;

public class BlockFactory {
	private final VerticalUiController verticalUi;

	public BlockFactory(VerticalUiController verticalUi) {
		this.verticalUi = verticalUi;
	}

	/** A block's local id is its item type x 1000 + the block's position. */
	public static int getItemTypeFromLocalId(int localId) {
		// Integer division drops the position: 12003 gives 12, 1200 gives 1, and 5000 gives 5.
		return localId / 1000;
	}

	public MainActivity getMainActivity() {
		return verticalUi.getMainActivity();
	}

	public VerticalUiController verticalUi() {
		return verticalUi;
	}
}
