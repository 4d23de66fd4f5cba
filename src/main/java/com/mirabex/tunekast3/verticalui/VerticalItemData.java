/*
 * Immutable binding; type holds the local id, so 12003 means item type 12 once passed to
 * BlockFactory.getItemTypeFromLocalId.
 */
package com.mirabex.tunekast3.verticalui;

/** A block bound to a cell: its local id and its data, such as a CarouselBlockData. */
public class VerticalItemData {
	private final int    type;
	private final Object data;

	public VerticalItemData(int type, Object data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
