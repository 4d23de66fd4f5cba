/*
 * Holds the BlockFactory that MainActivity hands to the carousel cell.
 */
package com.mirabex.tunekast3.verticalui;

public class CarouselBlockController {
	private final BlockFactory factory;

	public CarouselBlockController(BlockFactory factory) {
		this.factory = factory;
	}

	public BlockFactory getFactory() {
		return factory;
	}
}
