/*
 * Checks which tiles each WorldArea constructor takes in: a box between two corners, a single
 * tile, a 64 by 64 region on all planes or on one plane, and the default area. Each test probes
 * the edges just inside and one step outside.
 */
package app.membership.upgrade;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class WorldAreaTest
{
	@Test
	void twoCornersInAnyOrderSpanTheBoxBetweenThem()
	{
		// Corners given high first still span x 2 to 5, y 3 to 9 and planes 0 to 1. Each false
		// check steps one past a single edge.
		WorldArea area = new WorldArea(new WorldPoint(5, 9, 1), new WorldPoint(2, 3, 0));
		assertTrue(area.contains(new WorldPoint(2, 3, 0)));
		assertTrue(area.contains(new WorldPoint(5, 9, 1)));
		assertFalse(area.contains(new WorldPoint(6, 9, 1)));
		assertFalse(area.contains(new WorldPoint(5, 10, 1)));
		assertFalse(area.contains(new WorldPoint(1, 3, 0)));
		assertFalse(area.contains(new WorldPoint(2, 2, 0)));
		assertFalse(area.contains(new WorldPoint(5, 9, 2)));
	}

	@Test
	void oneTileHoldsOnlyItself()
	{
		WorldArea area = new WorldArea(new WorldPoint(10, 20, 1));
		assertTrue(area.contains(new WorldPoint(10, 20, 1)));
		assertFalse(area.contains(new WorldPoint(10, 20, 0)));
		assertFalse(area.contains(new WorldPoint(11, 20, 1)));
	}

	@Test
	void regionHoldsItsSixtyFourTilesAndNoMore()
	{
		// region 12850 is x 3200..3263, y 3200..3263
		WorldArea area = new WorldArea(12850);
		assertTrue(area.contains(new WorldPoint(3200, 3200, 0)));
		assertTrue(area.contains(new WorldPoint(3263, 3263, 2)));
		assertFalse(area.contains(new WorldPoint(3264, 3230, 0)));
		assertFalse(area.contains(new WorldPoint(3230, 3264, 0)));
		assertFalse(area.contains(new WorldPoint(3199, 3230, 0)));
		// Plane 3 falls outside even when x and y lie inside the region.
		assertFalse(area.contains(new WorldPoint(3230, 3200, 3)));
	}

	@Test
	void regionOnOnePlaneHoldsThatPlaneOnly()
	{
		WorldArea area = new WorldArea(12850, 1);
		assertTrue(area.contains(new WorldPoint(3230, 3230, 1)));
		assertFalse(area.contains(new WorldPoint(3230, 3230, 0)));
		assertFalse(area.contains(new WorldPoint(3230, 3230, 2)));
	}

	@Test
	void defaultAreaTakesInPlanesUpToTheTopOne()
	{
		// Only planes 0 and 2 are checked as inside and plane 3 as outside, at one sample tile.
		WorldArea area = new WorldArea();
		assertTrue(area.contains(new WorldPoint(2000, 3000, 0)));
		assertTrue(area.contains(new WorldPoint(2000, 3000, 2)));
		assertFalse(area.contains(new WorldPoint(2000, 3000, 3)));
	}
}
