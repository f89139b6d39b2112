/*
 * Represents an axis-aligned box of game tiles with a plane range, tested with contains. It can be
 * built from a region id, two corner points, a single point or default bounds. Every default
 * bound, mask and shift comes from a private constant table that the static block fills at class
 * load, before any constructor runs. Bounds are inclusive on all three axes, and only the plane
 * bounds are mutable, so the region-plus-plane constructor can narrow them after delegating.
 */
package app.membership.upgrade;

import net.runelite.api.coords.WorldPoint;

public class WorldArea
{
    /**
     * Not final, so a delegating constructor can overwrite the plane range after this(...) has set
     * the defaults.
     */
    private int minPlane;
    private int maxPlane;
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;
    /**
     * Eleven slots of bounds, shift amounts and masks; slot 1 is two and slot 10 is one, both
     * string lengths.
     */
    private static int[] constantTable;
    
    /**
     * Builds the region box, then sets both plane bounds to plane, so the area covers that
     * single plane. For example, WorldArea(id, 1) has minPlane = maxPlane = 1.
     */
    public WorldArea(final int regionId, final int plane) {
        // Runs first, so the region box and default planes are set before both plane bounds are
        // replaced.
        this(regionId);
        this.maxPlane = plane;
        this.minPlane = plane;
    }
    
    public int getMaxX() {
        return this.maxX;
    }
    
    public int getMaxY() {
        return this.maxY;
    }
    
    public WorldArea() {
        // Every bound comes from the table, so all no-argument areas share the same box.
        this.minPlane = WorldArea.constantTable[0];
        this.maxPlane = WorldArea.constantTable[1];
        this.minX = WorldArea.constantTable[2];
        this.maxX = WorldArea.constantTable[3];
        this.minY = WorldArea.constantTable[4];
        this.maxY = WorldArea.constantTable[5];
    }
    
    public int getMinY() {
        return this.minY;
    }
    
    private static boolean lessOrEqual(final int n, final int n2) {
        return n <= n2;
    }
    
    public int getMinX() {
        return this.minX;
    }
    
    public WorldArea(final WorldPoint corner, final WorldPoint otherCorner) {
        this.minPlane = WorldArea.constantTable[0];
        this.maxPlane = WorldArea.constantTable[1];
        // Taking the min and max per axis lets the corners come in either order: corners (3200,
        // 3210, 0) and (3190, 3220, 1) give x 3190..3200, y 3210..3220 and planes 0..1.
        this.minX = Math.min(corner.getX(), otherCorner.getX());
        this.maxX = Math.max(corner.getX(), otherCorner.getX());
        this.minY = Math.min(corner.getY(), otherCorner.getY());
        this.maxY = Math.max(corner.getY(), otherCorner.getY());
        this.minPlane = Math.min(corner.getPlane(), otherCorner.getPlane());
        this.maxPlane = Math.max(corner.getPlane(), otherCorner.getPlane());
    }
    
    // Area of the map region with the given id: x in the upper byte, y in the lower byte.
    public WorldArea(final int regionId) {
        // A region area keeps the default plane range from slots 0 and 1 unless the two-argument
        // constructor narrows it.
        this.minPlane = WorldArea.constantTable[0];
        this.maxPlane = WorldArea.constantTable[1];
        // Shifting right by slot 6 and masking with slot 7 extracts the x part of the id, and
        // shifting left by slot 8 turns it into the region's first tile x.
        this.minX = (regionId >> WorldArea.constantTable[6] & WorldArea.constantTable[7]) << WorldArea.constantTable[8];
        // The upper bound sits slot 9 (63) past the lower one on each axis, so with contains
        // inclusive at both ends the area holds the region's 64 tiles and no more.
        this.maxX = this.minX + WorldArea.constantTable[9];
        // Uses the same mask and left shift without the right shift, so y comes from the low bits.
        this.minY = (regionId & WorldArea.constantTable[7]) << WorldArea.constantTable[8];
        this.maxY = this.minY + WorldArea.constantTable[9];
    }
    
    private static void initTable() {
        (WorldArea.constantTable = new int[11])[0] = ((0xB5 ^ 0xC6 ^ (0x93 ^ 0xFF)) & (0x11 ^ 0x7C ^ (0x4B ^ 0x39) ^ -" ".length()));
        WorldArea.constantTable[1] = "  ".length();
        WorldArea.constantTable[2] = (-(0x147F & ~0x40C) & (0x5CFA & ~0x4808));
        WorldArea.constantTable[3] = (0x7FFF & ~0x70C0);
        WorldArea.constantTable[4] = (0xFE3 & ~0x623);
        WorldArea.constantTable[5] = (0x123F & ~0x200);
        WorldArea.constantTable[6] = (0xBD ^ 0xB5);
        WorldArea.constantTable[7] = ((22 + 24 - 36 + 141) + (113 + 81 - 151 + 179) + (0x3D ^ 0x16) - (39 + 128 - 69 + 63));
        WorldArea.constantTable[8] = (0x27 ^ 0x41 ^ (0x95 ^ 0xF5));
        WorldArea.constantTable[9] = (55 + 45 - 8 + 65 ^ 11 + 83 - 59 + 186) - " ".length();
        WorldArea.constantTable[10] = " ".length();
    }
    
    /**
     * Builds a single-tile area whose min and max coincide on every axis, so contains matches only
     * this exact point.
     */
    public WorldArea(final WorldPoint worldPoint) {
        this.minPlane = WorldArea.constantTable[0];
        this.maxPlane = WorldArea.constantTable[1];
        this.minX = worldPoint.getX();
        this.maxX = worldPoint.getX();
        this.minY = worldPoint.getY();
        this.maxY = worldPoint.getY();
        this.minPlane = worldPoint.getPlane();
        this.maxPlane = worldPoint.getPlane();
    }
    
    public boolean contains(final WorldPoint worldPoint) {
        // Every bound is inclusive, so a point lying exactly on maxX, maxY or maxPlane is inside.
        // The true result comes from slot 10, which is one.
        return (WorldArea.lessOrEqual(this.minX, worldPoint.getX()) && WorldArea.lessOrEqual(worldPoint.getX(), this.maxX) && WorldArea.lessOrEqual(this.minY, worldPoint.getY()) && WorldArea.lessOrEqual(worldPoint.getY(), this.maxY) && WorldArea.lessOrEqual(this.minPlane, worldPoint.getPlane()) && WorldArea.lessOrEqual(worldPoint.getPlane(), this.maxPlane)) ? (WorldArea.constantTable[10] != 0) : (WorldArea.constantTable[0] != 0);
    }
    
    public WorldPoint getMinPoint() {
        // Uses minPlane, so for a multi-plane area the returned point lies on the lowest plane.
        return new WorldPoint(this.minX, this.minY, this.minPlane);
    }
    
    static {
        // Runs before any constructor, since every constructor reads constantTable for its
        // defaults.
        initTable();
    }
}
