/*
 * Publishes a fixed set of integer constants and twelve small int pairs to the rest of the
 * package, all read from one private lookup table. Class initialization builds the table first,
 * copies slots into the public final fields, then fills each pair array and finally gathers the
 * twelve pairs into pairTable. Every public value is fixed once the class loads. final fixes the
 * array references but not their elements.
 */
package app.membership.upgrade;

public class TileLayout
{
    /**
     * Has forty-four slots. Each field below and each array index names a slot number, so moving
     * or reordering slots changes every value that reads it.
     */
    private static int[] constantTable;
    public static final int tableBase;
    public static final int tableStride;
    public static final int tableLimit;
    public static final int tableCount;
    public static final int tableOffset;
    public static final int tableSpan;
    public static final int tableWidth;
    public static final int tableHeight;
    /**
     * tableDepth and tableDepthAlt are both copied from slot 8, so they always hold the same
     * value.
     */
    public static final int tableDepth;
    public static final int tableDepthAlt;
    public static final int tableMargin;
    public static final int tableRows;
    public static final int tableGap;
    /**
     * Each pair array has the length held in slot 12, which is two because it is the length of a
     * two-space string.
     */
    public static final int[] pairOne;
    public static final int[] pairTwo;
    public static final int[] pairThree;
    public static final int[] pairFour;
    public static final int[] pairFive;
    public static final int[] pairSix;
    public static final int[] pairSeven;
    public static final int[] pairEight;
    public static final int[] pairNine;
    public static final int[] pairTen;
    public static final int[] pairEleven;
    public static final int[] pairTwelve;
    /**
     * Holds the twelve pair arrays by reference, so pairTable[i][j] and the matching pairX[j] name
     * the same element.
     */
    public static final int[][] pairTable;
    
    static {
        // Must run before any slot is read; otherwise constantTable is still null and class
        // initialization throws.
        initTable();
        tableBase = TileLayout.constantTable[0];
        tableStride = TileLayout.constantTable[1];
        tableLimit = TileLayout.constantTable[2];
        tableCount = TileLayout.constantTable[3];
        tableOffset = TileLayout.constantTable[4];
        tableSpan = TileLayout.constantTable[5];
        tableWidth = TileLayout.constantTable[6];
        tableHeight = TileLayout.constantTable[7];
        tableDepth = TileLayout.constantTable[8];
        tableDepthAlt = TileLayout.constantTable[8];
        tableMargin = TileLayout.constantTable[9];
        tableRows = TileLayout.constantTable[10];
        tableGap = TileLayout.constantTable[11];
        // Every pair is sized from slot 12 and filled at the indices in slots 13 and 14; slot 14
        // is one, the length of a one-space string.
        pairOne = new int[TileLayout.constantTable[12]];
        // pairOne reuses slots 7 and 11, so it holds the same two numbers as tableHeight and
        // tableGap.
        TileLayout.pairOne[TileLayout.constantTable[13]] = TileLayout.constantTable[7];
        TileLayout.pairOne[TileLayout.constantTable[14]] = TileLayout.constantTable[11];
        pairTwo = new int[TileLayout.constantTable[12]];
        // Pairs two through twelve read consecutive slots 15 to 36, two per pair, with the first
        // element from the odd slot and the second from the following even slot.
        TileLayout.pairTwo[TileLayout.constantTable[13]] = TileLayout.constantTable[15];
        TileLayout.pairTwo[TileLayout.constantTable[14]] = TileLayout.constantTable[16];
        pairThree = new int[TileLayout.constantTable[12]];
        TileLayout.pairThree[TileLayout.constantTable[13]] = TileLayout.constantTable[17];
        TileLayout.pairThree[TileLayout.constantTable[14]] = TileLayout.constantTable[18];
        pairFour = new int[TileLayout.constantTable[12]];
        TileLayout.pairFour[TileLayout.constantTable[13]] = TileLayout.constantTable[19];
        TileLayout.pairFour[TileLayout.constantTable[14]] = TileLayout.constantTable[20];
        pairFive = new int[TileLayout.constantTable[12]];
        TileLayout.pairFive[TileLayout.constantTable[13]] = TileLayout.constantTable[21];
        TileLayout.pairFive[TileLayout.constantTable[14]] = TileLayout.constantTable[22];
        pairSix = new int[TileLayout.constantTable[12]];
        TileLayout.pairSix[TileLayout.constantTable[13]] = TileLayout.constantTable[23];
        TileLayout.pairSix[TileLayout.constantTable[14]] = TileLayout.constantTable[24];
        pairSeven = new int[TileLayout.constantTable[12]];
        TileLayout.pairSeven[TileLayout.constantTable[13]] = TileLayout.constantTable[25];
        TileLayout.pairSeven[TileLayout.constantTable[14]] = TileLayout.constantTable[26];
        pairEight = new int[TileLayout.constantTable[12]];
        TileLayout.pairEight[TileLayout.constantTable[13]] = TileLayout.constantTable[27];
        TileLayout.pairEight[TileLayout.constantTable[14]] = TileLayout.constantTable[28];
        pairNine = new int[TileLayout.constantTable[12]];
        TileLayout.pairNine[TileLayout.constantTable[13]] = TileLayout.constantTable[29];
        TileLayout.pairNine[TileLayout.constantTable[14]] = TileLayout.constantTable[30];
        pairTen = new int[TileLayout.constantTable[12]];
        TileLayout.pairTen[TileLayout.constantTable[13]] = TileLayout.constantTable[31];
        TileLayout.pairTen[TileLayout.constantTable[14]] = TileLayout.constantTable[32];
        pairEleven = new int[TileLayout.constantTable[12]];
        TileLayout.pairEleven[TileLayout.constantTable[13]] = TileLayout.constantTable[33];
        TileLayout.pairEleven[TileLayout.constantTable[14]] = TileLayout.constantTable[34];
        pairTwelve = new int[TileLayout.constantTable[12]];
        TileLayout.pairTwelve[TileLayout.constantTable[13]] = TileLayout.constantTable[35];
        TileLayout.pairTwelve[TileLayout.constantTable[14]] = TileLayout.constantTable[36];
        // The length comes from slot 7, the same slot as tableHeight. The twelve row positions
        // below come from slots 13, 14, 12, 37 to 40, 5, 41, 8, 42 and 43.
        pairTable = new int[TileLayout.constantTable[7]][];
        TileLayout.pairTable[TileLayout.constantTable[13]] = TileLayout.pairOne;
        TileLayout.pairTable[TileLayout.constantTable[14]] = TileLayout.pairTwo;
        // pairThree sits at slot 12's value, which is the same number used as every pair's length.
        TileLayout.pairTable[TileLayout.constantTable[12]] = TileLayout.pairThree;
        // Slot 37 is three, a string length, so pairFour comes right after pairThree at index two.
        TileLayout.pairTable[TileLayout.constantTable[37]] = TileLayout.pairFour;
        TileLayout.pairTable[TileLayout.constantTable[38]] = TileLayout.pairFive;
        TileLayout.pairTable[TileLayout.constantTable[39]] = TileLayout.pairSix;
        TileLayout.pairTable[TileLayout.constantTable[40]] = TileLayout.pairSeven;
        // Slot 5 also supplies tableSpan, and slot 8 below also supplies tableDepth, so changing
        // either slot moves both a field value and a row of pairTable.
        TileLayout.pairTable[TileLayout.constantTable[5]] = TileLayout.pairEight;
        TileLayout.pairTable[TileLayout.constantTable[41]] = TileLayout.pairNine;
        TileLayout.pairTable[TileLayout.constantTable[8]] = TileLayout.pairTen;
        TileLayout.pairTable[TileLayout.constantTable[42]] = TileLayout.pairEleven;
        // The length from slot 7 must exceed every row index used here. If two index slots held
        // the same value, the later row would overwrite the earlier one and leave another position
        // null.
        TileLayout.pairTable[TileLayout.constantTable[43]] = TileLayout.pairTwelve;
    }
    
    // Fills the lookup table that all constants above are read from.
    private static void initTable() {
        (TileLayout.constantTable = new int[44])[0] = (0x79 ^ 0x1A);
        // Each slot is a constant expression that is evaluated once at class load. No slot reads
        // another, so only each slot's index matters, not the order of these lines.
        TileLayout.constantTable[1] = (0xAD ^ 0xEC);
        TileLayout.constantTable[2] = (0xAA ^ 0xEE);
        TileLayout.constantTable[3] = (0x1AA7 & ~0x1800);
        TileLayout.constantTable[4] = (0x2D ^ 0x6F);
        TileLayout.constantTable[5] = (0xC2 ^ 0xC5);
        TileLayout.constantTable[6] = (0x73AF & ~0x7181);
        TileLayout.constantTable[7] = (0x1B ^ 0x20 ^ (0x37 ^ 0x0));
        TileLayout.constantTable[8] = (0x73 ^ 0x7A);
        TileLayout.constantTable[9] = (0x46 ^ 0x54);
        TileLayout.constantTable[10] = (0xA1 ^ 0xB2);
        TileLayout.constantTable[11] = (0xA0 ^ 0xE8 ^ (0x46 ^ 0x3));
        // Slots 12, 14 and 37 are written as string lengths (two, one and three) and serve as the
        // small counts and indices above.
        TileLayout.constantTable[12] = "  ".length();
        TileLayout.constantTable[13] = ((0x36 ^ 0x25) & ~(0x72 ^ 0x61));
        TileLayout.constantTable[14] = " ".length();
        TileLayout.constantTable[15] = (0x98 ^ 0x88);
        TileLayout.constantTable[16] = (0x6B ^ 0x4F ^ (0xBA ^ 0x8F));
        TileLayout.constantTable[17] = (0xB2 ^ 0x9C ^ (0x2E ^ 0x14));
        TileLayout.constantTable[18] = (0x1B ^ 0xE);
        TileLayout.constantTable[19] = (0x3B ^ 0x76 ^ (0x49 ^ 0x1C));
        TileLayout.constantTable[20] = (73 + 142 - 69 + 15 ^ 24 + 84 - 67 + 143);
        TileLayout.constantTable[21] = (0x66 ^ 0x7A);
        TileLayout.constantTable[22] = (0x4B ^ 0x56);
        TileLayout.constantTable[23] = (0x97 ^ 0xF8 ^ (0x7A ^ 0x35));
        TileLayout.constantTable[24] = (0x82 ^ 0xA3);
        TileLayout.constantTable[25] = (0x27 ^ 0x3);
        TileLayout.constantTable[26] = (0x0 ^ 0x1C ^ (0xB8 ^ 0x81));
        TileLayout.constantTable[27] = (0x7E ^ 0x46 ^ (0xF ^ 0x1C));
        TileLayout.constantTable[28] = (153 + 37 - 0 + 9 ^ 213 + 223 - 286 + 85);
        TileLayout.constantTable[29] = (24 + 24 - -72 + 78 ^ 59 + 12 - -132 + 30);
        TileLayout.constantTable[30] = (0x3A ^ 0x4C ^ (0x4 ^ 0x42));
        TileLayout.constantTable[31] = (0x70 ^ 0x43);
        TileLayout.constantTable[32] = (0x46 ^ 0x61 ^ (0x13 ^ 0x0));
        TileLayout.constantTable[33] = (69 + 32 - 67 + 136 ^ 86 + 2 - 5 + 74);
        TileLayout.constantTable[34] = (0x43 ^ 0x7B);
        TileLayout.constantTable[35] = (0x43 ^ 0x78);
        TileLayout.constantTable[36] = (0x71 ^ 0x4D);
        TileLayout.constantTable[37] = "   ".length();
        TileLayout.constantTable[38] = (0x51 ^ 0x55);
        TileLayout.constantTable[39] = (44 + 42 - -32 + 44 ^ 63 + 87 - 79 + 96);
        TileLayout.constantTable[40] = (0x26 ^ 0x64 ^ (0x33 ^ 0x77));
        TileLayout.constantTable[41] = (0x83 ^ 0xFE ^ (0x7B ^ 0xE));
        TileLayout.constantTable[42] = (0x83 ^ 0x89);
        // This is index 43 of 44, so adding a slot also needs a larger allocation above.
        TileLayout.constantTable[43] = (0x37 ^ 0x60 ^ (0x3F ^ 0x63));
    }
}
