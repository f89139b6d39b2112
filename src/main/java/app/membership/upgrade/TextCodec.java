/*
 * Builds short random text strings from a table of fragments that is filled once, when the class
 * loads. Each fragment comes from Base64 input run through one of three decoders: a repeating-key
 * character XOR, or one of two javax.crypto Cipher paths keyed from a message digest of a key
 * string. The static initializer must fill intTable before stringTable, because every stringTable
 * slot index and the table's size are read from intTable. buildText copies the fragments into a
 * working array, then picks some at random, changes their case at random (using capitalizeWords
 * for one option), and appends them until a random length cap is hit, then cuts the text and
 * sometimes pads it with random digits. The two cipher decoders print a stack trace and return
 * null on any exception, while the XOR decoder lets exceptions propagate.
 */
package app.membership.upgrade;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds only static state and static methods, so the tables are shared by every caller. Only the
 * static initializer writes to them, through two private methods, so buildText and capitalizeWords
 * read them as fixed lookup data.
 */
public class TextCodec {

    /**
     * Decoded fragments, sized by intTable[167] in initStringTable. A slot holds null when its
     * cipher decoder caught an exception.
     */
    private static String[] stringTable;
    /**
     * Index and size constants used throughout the class in place of literals: loop starts and
     * bounds, array sizes, slot indices, the capitalize flag values and the mode argument passed
     * to Cipher.init. Each entry is a constant expression evaluated once in initIntTable.
     */
    private static int[] intTable;

    static {
        // initIntTable must run first. initStringTable reads intTable for its array size and for
        // every slot index, and would throw NullPointerException if intTable were still unset,
        // which would fail class initialization.
        initIntTable();
        initStringTable();
    }

    /**
     * Hashes the UTF-8 bytes of key with the MessageDigest algorithm named in the getInstance
     * call. It uses the whole digest as the raw bytes of a SecretKeySpec, runs the Base64-decoded
     * input through Cipher.doFinal, and reads the output as UTF-8. Unlike decryptDes, it does not
     * shorten the digest, so the digest length must be a key length the chosen cipher accepts, or
     * init throws and the method returns null.
     */
    private static String decryptAes(String input, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(md.digest((key).getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // The Cipher operation mode comes from intTable[3]. decryptDes passes the same entry,
            // so both cipher paths run in the same mode.
            cipher.init(intTable[3], secretKeySpec);
            // The input must be Base64 text. Malformed Base64 throws IllegalArgumentException,
            // which the catch below turns into a null result like any cipher error.
            byte[] decodedBytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and swallowed, whether from an unknown algorithm, an unusable
            // key size, a padding error or bad Base64. Callers see null rather than an exception,
            // so the static initializer keeps going and the slot stays null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Used only by capitalizeWords to guard against a null argument before isEmpty is called.
     */
    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Allocates 168 entries and sets each index from 0 to 167 exactly once, in order, from a
     * constant expression built from literal arithmetic, XOR, AND and string lengths. In Java, +
     * and - bind tighter than ^, and ^ binds tighter than &. Where an unparenthesised line mixes
     * them, each side of ^ is summed first, so adding or moving parentheses while editing an entry
     * changes its value.
     */
    private static void initIntTable() {
        // The length must cover index 167, the largest one read, which sizes stringTable.
        intTable = new int[168];
        intTable[0] = " ".length();
        // Here & binds loosest: each parenthesised XOR group is evaluated first and the two
        // results are then masked together. The right operand includes the negated length of a
        // one-space string.
        intTable[1] = (0xb3 ^ 0xb4 ^ (0x22 ^ 0x6d)) & (0xdd ^ 0x8c ^ (0x3a ^ 0x23) ^ -" ".length());
        intTable[2] = 161 + 15 - 107 + 97;
        intTable[3] = "  ".length();
        intTable[4] = "   ".length();
        intTable[5] = 0x9c ^ 0x98;
        intTable[6] = 0x52 ^ 0xb ^ (0xe8 ^ 0xb4);
        intTable[7] = 0x3c ^ 0x1c ^ (0x54 ^ 0x72);
        intTable[8] = 0x31 ^ 0x36;
        intTable[9] = 0x17 ^ 0x1f;
        // Read as (132 + 99 - 186 + 122) ^ (91 + 16 - -43 + 24), because the additive operators
        // group before ^. The double minus adds 43.
        intTable[10] = 132 + 99 - 186 + 122 ^ 91 + 16 - -43 + 24;
        intTable[11] = 0x34 ^ 0x3e;
        intTable[12] = 90 + 136 - 60 + 21 ^ 165 + 122 - 282 + 171;
        intTable[13] = 0xb7 ^ 0xbb;
        intTable[14] = 0x63 ^ 0x28 ^ (0x54 ^ 0x12);
        intTable[15] = 0xcd ^ 0x99 ^ (0xd0 ^ 0x8a);
        intTable[16] = 0x16 ^ 0x19;
        intTable[17] = 0xa9 ^ 0xb9;
        intTable[18] = 113 + 64 - 160 + 137 ^ 86 + 108 - 93 + 38;
        intTable[19] = 0 ^ 0x12;
        intTable[20] = 0xba ^ 0xa9;
        intTable[21] = 5 ^ 0x11;
        intTable[22] = 0x9c ^ 0x89;
        intTable[23] = 0x64 ^ 0x72;
        intTable[24] = 0xe7 ^ 0x80 ^ (0x56 ^ 0x26);
        intTable[25] = 0x15 ^ 0x6e ^ (0x61 ^ 2);
        intTable[26] = 17 + 112 - 102 + 104 ^ 64 + 100 - 92 + 82;
        intTable[27] = 0x1e ^ 0x7b ^ 39 + 28 - 58 + 118;
        intTable[28] = 120 + 33 - 126 + 100 ^ (0xc4 ^ 0xa0);
        intTable[29] = 0x3c ^ 0x20;
        intTable[30] = 0x58 ^ 0x45;
        intTable[31] = 0x94 ^ 0x8a;
        intTable[32] = 0 ^ 0x1f;
        intTable[33] = 54 + 85 - 14 + 8 ^ 84 + 138 - 178 + 121;
        intTable[34] = 0xa2 ^ 0x83;
        intTable[35] = 0xb4 ^ 0x96;
        intTable[36] = 0x43 ^ 0x60;
        intTable[37] = 0x15 ^ 0x54 ^ (0xfc ^ 0x99);
        intTable[38] = 0xe5 ^ 0xc0;
        intTable[39] = 14 + 52 - -52 + 49 ^ 117 + 18 - 111 + 105;
        intTable[40] = 0x8e ^ 0xbf ^ (0x61 ^ 0x77);
        intTable[41] = 0x5b ^ 0x73;
        intTable[42] = " ".length() ^ (0x20 ^ 8);
        intTable[43] = 144 + 15 - 27 + 104 ^ 168 + 13 - 127 + 144;
        intTable[44] = 71 + 4 - 74 + 146 ^ 121 + 179 - 181 + 65;
        intTable[45] = 0xc ^ 0x20;
        intTable[46] = 2 ^ 0x2f;
        intTable[47] = 0x71 ^ 4 ^ (0x35 ^ 0x6e);
        intTable[48] = 0x56 ^ 0x79;
        intTable[49] = 0x59 ^ 0x69;
        intTable[50] = 0x2a ^ 0x1b;
        intTable[51] = 0x64 ^ 0x56;
        intTable[52] = 3 + 24 - -56 + 60 ^ 28 + 58 - -93 + 9;
        intTable[53] = 0x71 ^ 0x55 ^ (0x8d ^ 0x9d);
        intTable[54] = 0x36 ^ 0x20 ^ (0x8c ^ 0xaf);
        intTable[55] = 0x1e ^ 0x28;
        intTable[56] = 190 + 129 - 168 + 40 ^ 49 + 131 - 108 + 64;
        intTable[57] = 2 ^ 0xb ^ (0xad ^ 0x9c);
        intTable[58] = 0xb4 ^ 0x91 ^ (0x94 ^ 0x88);
        intTable[59] = 0x23 ^ 0x19;
        intTable[60] = 0x46 ^ 0x7a ^ (0x35 ^ 0x32);
        intTable[61] = 0x33 ^ 0xf;
        intTable[62] = 0x79 ^ 0x44;
        intTable[63] = "  ".length() ^ (0x58 ^ 0x64);
        intTable[64] = 0x46 ^ 0x79;
        intTable[65] = 0xd1 ^ 0xb7 ^ (0x84 ^ 0xa2);
        intTable[66] = 0x4b ^ 0x10 ^ (0x16 ^ 0xc);
        intTable[67] = 17 + 31 - -144 + 58 ^ 137 + 31 - 5 + 21;
        intTable[68] = 0x85 ^ 0xc6;
        intTable[69] = 0x12 ^ 0x56;
        intTable[70] = 0xf6 ^ 0xb3;
        intTable[71] = 112 + 68 - 25 + 53 ^ 97 + 80 - 139 + 112;
        intTable[72] = 0x7f ^ 0x33 ^ (0xb2 ^ 0xb9);
        intTable[73] = 0xc0 ^ 0xbc ^ (0x1d ^ 0x29);
        intTable[74] = 0xdf ^ 0x96;
        intTable[75] = 0x11 ^ 0x24 ^ 41 + 84 - 113 + 115;
        intTable[76] = 0x53 ^ 0x18;
        intTable[77] = 0x49 ^ 0x47 ^ (0xde ^ 0x9c);
        intTable[78] = 0x73 ^ 0x3e;
        intTable[79] = 0x67 ^ 0x29;
        intTable[80] = 0x3a ^ 0x75;
        intTable[81] = 243 + 40 - 143 + 111 ^ 83 + 11 - 74 + 151;
        intTable[82] = 0x2b ^ 0x7a;
        intTable[83] = 6 ^ 0x28 ^ (0xfa ^ 0x86);
        intTable[84] = 0xc3 ^ 0x90;
        intTable[85] = 0x96 ^ 0xc2;
        // From this entry on, every line is a plain sum or a sum of parenthesised XOR pairs, so no
        // unparenthesised ^ mixes with + or -.
        intTable[86] = 0x1a ^ 0x68 ^ (1 ^ 0x26);
        intTable[87] = 112 + 134 - 227 + 127 ^ 71 + 60 - 3 + 68;
        intTable[88] = 0xf4 ^ 0xa3;
        intTable[89] = 0x4d ^ 0x15;
        intTable[90] = 0xc4 ^ 0x9d;
        intTable[91] = 0x71 ^ 0x2b;
        intTable[92] = 0xf0 ^ 0xab;
        intTable[93] = 0x6a ^ 0x59 ^ (0xd8 ^ 0xb7);
        intTable[94] = 0xed ^ 0xb0;
        intTable[95] = 0x39 ^ 0x67;
        intTable[96] = 0x78 ^ 0x62 ^ (0xee ^ 0xab);
        intTable[97] = 0x3c ^ 0x66 ^ (0xb0 ^ 0x8a);
        intTable[98] = 0xeb ^ 0x8a;
        intTable[99] = 0xda ^ 0xb8;
        intTable[100] = 0x19 ^ 0x7a;
        intTable[101] = 0x3c ^ 0x58;
        intTable[102] = 156 + 47 - 198 + 198 ^ 130 + 77 - 183 + 150;
        intTable[103] = 33 + 31 - -17 + 168 ^ 108 + 72 - 79 + 58;
        intTable[104] = 240 + 103 - 234 + 139 ^ 50 + 70 - 54 + 93;
        intTable[105] = 0xe6 ^ 0x8d ^ "   ".length();
        intTable[106] = 0xe8 ^ 0x81;
        intTable[107] = 0x24 ^ 0x4e;
        intTable[108] = 0x28 ^ 0x18 ^ (5 ^ 0x5e);
        intTable[109] = 15 + 6 - -23 + 211 ^ 27 + 113 - 36 + 43;
        intTable[110] = 0x1d ^ 0x70;
        intTable[111] = 0x38 ^ 0x6f ^ (0x1e ^ 0x27);
        intTable[112] = 0xb ^ 0x64;
        intTable[113] = 0x40 ^ 0x7f ^ (0x1d ^ 0x52);
        intTable[114] = 0x43 ^ 0x32;
        intTable[115] = 0x67 ^ 0x15;
        intTable[116] = 0xb8 ^ 0xa9 ^ (0xd2 ^ 0xb0);
        intTable[117] = 0xf5 ^ 0x81;
        intTable[118] = 0xc8 ^ 0xbd;
        intTable[119] = 0x30 ^ 0x7b ^ (0xbb ^ 0x86);
        intTable[120] = 74 + 51 - -86 + 11 ^ 21 + 53 - 2 + 97;
        intTable[121] = 0x5a ^ 0x22;
        intTable[122] = 0xd1 ^ 0xa8;
        intTable[123] = 0x35 ^ 0x4f;
        intTable[124] = 0xcf ^ 0xb4;
        intTable[125] = 0xcf ^ 0xb3;
        intTable[126] = 0xb ^ 0x1e ^ (7 ^ 0x6f);
        intTable[127] = 54 + 241 - 157 + 112 ^ 128 + 80 - 157 + 81;
        intTable[128] = 99 + 8 - 98 + 118;
        intTable[129] = (0x49 ^ 0x20) + (0xa2 ^ 0xb3) - (0x1d ^ 0x46) + (0xc1 ^ 0xa0);
        intTable[130] = (0xb7 ^ 0xc6) + (0xd8 ^ 0xb4) - (0x60 ^ 0x1d) + (0x78 ^ 0x59);
        intTable[131] = (0x61 ^ 0x3f) + (4 ^ 0x37) - (0x4d ^ 0x7c) + (0x94 ^ 0xb6);
        intTable[132] = 98 + 20 - 5 + 18;
        intTable[133] = 111 + 89 - 86 + 18;
        intTable[134] = (0xe2 ^ 0xb6) + (0xe1 ^ 0xae) - (60 + 105 - 115 + 85) + (0xda ^ 0xb3);
        intTable[135] = (0xb3 ^ 0x95) + (111 + 83 - 192 + 130) - (0xcc ^ 0xa2) + (0x41 ^ 0xb);
        intTable[136] = (4 ^ 8) + (2 ^ 0x5d) - (0x93 ^ 0xc1) + (0x49 ^ 0x27);
        intTable[137] = 126 + 112 - 164 + 62;
        intTable[138] = 93 + 74 - 112 + 82;
        intTable[139] = (0xd1 ^ 0xa4) + (0x53 ^ 0x33) - (28 + 61 - -39 + 20) + (0xf4 ^ 0xbd);
        intTable[140] = 9 + 25 - -77 + 28;
        intTable[141] = 28 + 52 - -11 + 49;
        intTable[142] = 16 + 37 - 8 + 87 + (0x78 ^ 0x66) - (0x3c ^ 0x47) + (0x2b ^ 0x4d);
        intTable[143] = (0xb0 ^ 0x9c) + (0x6b ^ 0xf) - (0x67 ^ 0x15) + (0x69 ^ 0x19);
        intTable[144] = 95 + 64 - 149 + 133;
        intTable[145] = 61 + 97 - 68 + 54;
        intTable[146] = 33 + 61 - -42 + 9;
        intTable[147] = (0x5d ^ 0x2c) + (0x5a ^ 0x27) - (0xc3 ^ 0xba) + (0xbf ^ 0xa2);
        intTable[148] = 136 + 55 - 96 + 52;
        intTable[149] = (0x9d ^ 0x8b) + (0xb ^ 0x7d) - (29 + 44 - -55 + 1) + (136 + 115 - 149 + 35);
        intTable[150] = (0x29 ^ 0x33) + (0x16 ^ 0xd) - (1 ^ 9) + (0x5f ^ 0x37);
        intTable[151] = (0x8a ^ 0x8e) + (7 ^ 0x3c) - (0xa4 ^ 0xbb) + (0xb ^ 0x7d);
        intTable[152] = 20 + 131 - 98 + 98;
        intTable[153] = 53 + 125 - 67 + 28 + (0xc4 ^ 0xa3) - (106 + 12 - 48 + 87) + (0x82 ^ 0xc1);
        intTable[154] = (0x72 ^ 0x4d) + (135 + 91 - 111 + 27) - (164 + 46 - 138 + 106) + (0xc2 ^ 0xbc);
        intTable[155] = (0x3a ^ 0x55) + (8 ^ 0x50) - (170 + 45 - 108 + 79) + (21 + 52 - 18 + 86);
        intTable[156] = (0x2b ^ 0x7c) + (0x23 ^ 0xa) - (0xe0 ^ 0x90) + (2 + 12 - -22 + 103);
        intTable[157] = 95 + 149 - 183 + 95;
        intTable[158] = 68 + 26 - -31 + 32;
        intTable[159] = " ".length() + (0x1e ^ 0x2f) - (0x5c ^ 0x4a) + (67 + 54 - 9 + 18);
        intTable[160] = 7 + 116 - 100 + 136;
        intTable[161] = (0x76 ^ 0x7c) + (0x1d ^ 0x7d) - (0xcc ^ 0x9f) + (66 + 108 - 100 + 63);
        intTable[162] = 77 + 148 - 116 + 52;
        intTable[163] = (0x1d ^ 0x63) + (80 + 81 - 71 + 51) - (187 + 95 - 122 + 52) + (0x7e ^ 0x15);
        intTable[164] = 53 + 23 - -63 + 24;
        intTable[165] = 84 + 86 - 78 + 51 + (1 + 86 - -44 + 15) - (0 + 0 - -52 + 89) + (0xe ^ 0x1e);
        // The expression - -"   ".length() subtracts a negated string length, which adds that
        // length to the sum.
        intTable[166] = (0x47 ^ 0x55) + (0xab ^ 0x81) - -"   ".length() + (0x6c ^ 0xa);
        // This entry is read only as the stringTable length in initStringTable and never as a slot
        // index.
        intTable[167] = (0x6b ^ 0x1d) + (0x3e ^ 0x28) - (0x79 ^ 0x2d) + (0x7f ^ 0xf);
    }

    /**
     * Used by buildText's cap check, so a fragment that brings the text exactly to maxLength is
     * still appended whole.
     */
    private static boolean isLessOrEqual(int src, int tar) {
        return src <= tar;
    }

    // Joins random table fragments into a text of bounded length, padding it with random digits when cut short.
    public static String buildText() {

        // The array is sized by intTable[2], and its length must exceed every index value used in
        // the copy below, or a copy throws ArrayIndexOutOfBoundsException. The copy reads
        // stringTable through intTable[0], intTable[1] and intTable[3] to intTable[166], skipping
        // intTable[2]. That slot is used only as the starting value of text further down.
        String[] texts = new String[intTable[2]];

        // Each copy uses the same intTable entry for both source and destination index, so texts
        // mirrors stringTable slot for slot except for the seed slot. Any slot of texts that no
        // copy reaches stays null, as does any slot whose stringTable entry was left null by a
        // decoder.
        texts[intTable[1]] = stringTable[intTable[1]];
        texts[intTable[0]] = stringTable[intTable[0]];
        texts[intTable[3]] = stringTable[intTable[3]];
        texts[intTable[4]] = stringTable[intTable[4]];
        texts[intTable[5]] = stringTable[intTable[5]];
        texts[intTable[6]] = stringTable[intTable[6]];
        texts[intTable[7]] = stringTable[intTable[7]];
        texts[intTable[8]] = stringTable[intTable[8]];
        texts[intTable[9]] = stringTable[intTable[9]];
        texts[intTable[10]] = stringTable[intTable[10]];
        texts[intTable[11]] = stringTable[intTable[11]];
        texts[intTable[12]] = stringTable[intTable[12]];
        texts[intTable[13]] = stringTable[intTable[13]];
        texts[intTable[14]] = stringTable[intTable[14]];
        texts[intTable[15]] = stringTable[intTable[15]];
        texts[intTable[16]] = stringTable[intTable[16]];
        texts[intTable[17]] = stringTable[intTable[17]];
        texts[intTable[18]] = stringTable[intTable[18]];
        texts[intTable[19]] = stringTable[intTable[19]];
        texts[intTable[20]] = stringTable[intTable[20]];
        texts[intTable[21]] = stringTable[intTable[21]];
        texts[intTable[22]] = stringTable[intTable[22]];
        texts[intTable[23]] = stringTable[intTable[23]];
        texts[intTable[24]] = stringTable[intTable[24]];
        texts[intTable[25]] = stringTable[intTable[25]];
        texts[intTable[26]] = stringTable[intTable[26]];
        texts[intTable[27]] = stringTable[intTable[27]];
        texts[intTable[28]] = stringTable[intTable[28]];
        texts[intTable[29]] = stringTable[intTable[29]];
        texts[intTable[30]] = stringTable[intTable[30]];
        texts[intTable[31]] = stringTable[intTable[31]];
        texts[intTable[32]] = stringTable[intTable[32]];
        texts[intTable[33]] = stringTable[intTable[33]];
        texts[intTable[34]] = stringTable[intTable[34]];
        texts[intTable[35]] = stringTable[intTable[35]];
        texts[intTable[36]] = stringTable[intTable[36]];
        texts[intTable[37]] = stringTable[intTable[37]];
        texts[intTable[38]] = stringTable[intTable[38]];
        texts[intTable[39]] = stringTable[intTable[39]];
        texts[intTable[40]] = stringTable[intTable[40]];
        texts[intTable[41]] = stringTable[intTable[41]];
        texts[intTable[42]] = stringTable[intTable[42]];
        texts[intTable[43]] = stringTable[intTable[43]];
        texts[intTable[44]] = stringTable[intTable[44]];
        texts[intTable[45]] = stringTable[intTable[45]];
        texts[intTable[46]] = stringTable[intTable[46]];
        texts[intTable[47]] = stringTable[intTable[47]];
        texts[intTable[48]] = stringTable[intTable[48]];
        texts[intTable[49]] = stringTable[intTable[49]];
        texts[intTable[50]] = stringTable[intTable[50]];
        texts[intTable[51]] = stringTable[intTable[51]];
        texts[intTable[52]] = stringTable[intTable[52]];
        texts[intTable[53]] = stringTable[intTable[53]];
        texts[intTable[54]] = stringTable[intTable[54]];
        texts[intTable[55]] = stringTable[intTable[55]];
        texts[intTable[56]] = stringTable[intTable[56]];
        texts[intTable[57]] = stringTable[intTable[57]];
        texts[intTable[58]] = stringTable[intTable[58]];
        texts[intTable[59]] = stringTable[intTable[59]];
        texts[intTable[60]] = stringTable[intTable[60]];
        texts[intTable[61]] = stringTable[intTable[61]];
        texts[intTable[62]] = stringTable[intTable[62]];
        texts[intTable[63]] = stringTable[intTable[63]];
        texts[intTable[64]] = stringTable[intTable[64]];
        texts[intTable[65]] = stringTable[intTable[65]];
        texts[intTable[66]] = stringTable[intTable[66]];
        texts[intTable[67]] = stringTable[intTable[67]];
        texts[intTable[68]] = stringTable[intTable[68]];
        texts[intTable[69]] = stringTable[intTable[69]];
        texts[intTable[70]] = stringTable[intTable[70]];
        texts[intTable[71]] = stringTable[intTable[71]];
        texts[intTable[72]] = stringTable[intTable[72]];
        texts[intTable[73]] = stringTable[intTable[73]];
        texts[intTable[74]] = stringTable[intTable[74]];
        texts[intTable[75]] = stringTable[intTable[75]];
        texts[intTable[76]] = stringTable[intTable[76]];
        texts[intTable[77]] = stringTable[intTable[77]];
        texts[intTable[78]] = stringTable[intTable[78]];
        texts[intTable[79]] = stringTable[intTable[79]];
        texts[intTable[80]] = stringTable[intTable[80]];
        texts[intTable[81]] = stringTable[intTable[81]];
        texts[intTable[82]] = stringTable[intTable[82]];
        texts[intTable[83]] = stringTable[intTable[83]];
        texts[intTable[84]] = stringTable[intTable[84]];
        texts[intTable[85]] = stringTable[intTable[85]];
        texts[intTable[86]] = stringTable[intTable[86]];
        texts[intTable[87]] = stringTable[intTable[87]];
        texts[intTable[88]] = stringTable[intTable[88]];
        texts[intTable[89]] = stringTable[intTable[89]];
        texts[intTable[90]] = stringTable[intTable[90]];
        texts[intTable[91]] = stringTable[intTable[91]];
        texts[intTable[92]] = stringTable[intTable[92]];
        texts[intTable[93]] = stringTable[intTable[93]];
        texts[intTable[94]] = stringTable[intTable[94]];
        texts[intTable[95]] = stringTable[intTable[95]];
        texts[intTable[96]] = stringTable[intTable[96]];
        texts[intTable[97]] = stringTable[intTable[97]];
        texts[intTable[98]] = stringTable[intTable[98]];
        texts[intTable[99]] = stringTable[intTable[99]];
        texts[intTable[100]] = stringTable[intTable[100]];
        texts[intTable[101]] = stringTable[intTable[101]];
        texts[intTable[102]] = stringTable[intTable[102]];
        texts[intTable[103]] = stringTable[intTable[103]];
        texts[intTable[104]] = stringTable[intTable[104]];
        texts[intTable[105]] = stringTable[intTable[105]];
        texts[intTable[106]] = stringTable[intTable[106]];
        texts[intTable[107]] = stringTable[intTable[107]];
        texts[intTable[108]] = stringTable[intTable[108]];
        texts[intTable[109]] = stringTable[intTable[109]];
        texts[intTable[110]] = stringTable[intTable[110]];
        texts[intTable[111]] = stringTable[intTable[111]];
        texts[intTable[112]] = stringTable[intTable[112]];
        texts[intTable[113]] = stringTable[intTable[113]];
        texts[intTable[114]] = stringTable[intTable[114]];
        texts[intTable[115]] = stringTable[intTable[115]];
        texts[intTable[116]] = stringTable[intTable[116]];
        texts[intTable[117]] = stringTable[intTable[117]];
        texts[intTable[118]] = stringTable[intTable[118]];
        texts[intTable[119]] = stringTable[intTable[119]];
        texts[intTable[120]] = stringTable[intTable[120]];
        texts[intTable[121]] = stringTable[intTable[121]];
        texts[intTable[122]] = stringTable[intTable[122]];
        texts[intTable[123]] = stringTable[intTable[123]];
        texts[intTable[124]] = stringTable[intTable[124]];
        texts[intTable[125]] = stringTable[intTable[125]];
        texts[intTable[126]] = stringTable[intTable[126]];
        texts[intTable[127]] = stringTable[intTable[127]];
        texts[intTable[128]] = stringTable[intTable[128]];
        texts[intTable[129]] = stringTable[intTable[129]];
        texts[intTable[130]] = stringTable[intTable[130]];
        texts[intTable[131]] = stringTable[intTable[131]];
        texts[intTable[132]] = stringTable[intTable[132]];
        texts[intTable[133]] = stringTable[intTable[133]];
        texts[intTable[134]] = stringTable[intTable[134]];
        texts[intTable[135]] = stringTable[intTable[135]];
        texts[intTable[136]] = stringTable[intTable[136]];
        texts[intTable[137]] = stringTable[intTable[137]];
        texts[intTable[138]] = stringTable[intTable[138]];
        texts[intTable[139]] = stringTable[intTable[139]];
        texts[intTable[140]] = stringTable[intTable[140]];
        texts[intTable[141]] = stringTable[intTable[141]];
        texts[intTable[142]] = stringTable[intTable[142]];
        texts[intTable[143]] = stringTable[intTable[143]];
        texts[intTable[144]] = stringTable[intTable[144]];
        texts[intTable[145]] = stringTable[intTable[145]];
        texts[intTable[146]] = stringTable[intTable[146]];
        texts[intTable[147]] = stringTable[intTable[147]];
        texts[intTable[148]] = stringTable[intTable[148]];
        texts[intTable[149]] = stringTable[intTable[149]];
        texts[intTable[150]] = stringTable[intTable[150]];
        texts[intTable[151]] = stringTable[intTable[151]];
        texts[intTable[152]] = stringTable[intTable[152]];
        texts[intTable[153]] = stringTable[intTable[153]];
        texts[intTable[154]] = stringTable[intTable[154]];
        texts[intTable[155]] = stringTable[intTable[155]];
        texts[intTable[156]] = stringTable[intTable[156]];
        texts[intTable[157]] = stringTable[intTable[157]];
        texts[intTable[158]] = stringTable[intTable[158]];
        texts[intTable[159]] = stringTable[intTable[159]];
        texts[intTable[160]] = stringTable[intTable[160]];
        texts[intTable[161]] = stringTable[intTable[161]];
        texts[intTable[162]] = stringTable[intTable[162]];
        texts[intTable[163]] = stringTable[intTable[163]];
        texts[intTable[164]] = stringTable[intTable[164]];
        texts[intTable[165]] = stringTable[intTable[165]];
        texts[intTable[166]] = stringTable[intTable[166]];



        // repeat bounds the number of pick-and-append rounds, and maxLength caps the text length.
        // Both are drawn from MathUtil.randomInt on every call, so two calls can differ in both.
        int repeat = MathUtil.randomInt(2.0, 3.0);
        int maxLength = MathUtil.randomInt(8.0, 12.0);

        // The seed fragment counts toward maxLength, because each round compares text.length()
        // plus the new fragment's length against the cap.
        String text = stringTable[intTable[2]];

        // The loop runs from intTable[1] while j is less than repeat. A round that overflows the
        // cap replaces text with a cut version, but the loop does not stop, so later rounds can
        // still append to, or cut again, the shortened text.
        for (int j = intTable[1]; isLess(j, repeat); j++) {
            // The pick ranges over texts indices up to texts.length - intTable[0]. The chosen
            // fragment is then used as stored or with its case changed by the switch.
            String randomText = texts[MathUtil.randomInt(0.0, texts.length - intTable[0])];
            // Value 0 lowercases the fragment, 1 uppercases it, and 2 capitalizes each word
            // through capitalizeWords. Any other value returned by randomInt, such as 3 or 4,
            // leaves the fragment as stored.
            switch (MathUtil.randomInt(0.0, 4.0)) {
                case 0:
                    randomText = randomText.toLowerCase();
                    break;
                case 1:
                    randomText = randomText.toUpperCase();
                    break;
                case 2:
                    randomText = capitalizeWords(randomText);
                    break;
                default:
                    break;
            }
            // The append is accepted when the combined length is at most maxLength. Example: a
            // text of length 5, a fragment of length 4 and a maxLength of 9 give 9, which is
            // allowed, so text becomes 9 characters long. With maxLength 8 the else branch runs
            // instead.
            if (isLessOrEqual((text.length() + randomText.length()), maxLength)) {
                text += randomText;
            } else {
                String trimmedText;
                // A random choice between two ways of shortening. When randomInt(0.0, 1.0) equals
                // intTable[0], the joined text is cut to exactly maxLength characters. Otherwise
                // it is cut at a random index and may be padded with digits.
                if (isEqual(MathUtil.randomInt(0.0, 1.0), intTable[0])) {
                    // The end index maxLength is in range for substring because this branch runs
                    // only when the joined length exceeds maxLength. Example: joined length 13
                    // with maxLength 10 keeps the first 10 characters, assuming intTable[1] is the
                    // start index 0.
                    trimmedText = (text + randomText).substring(intTable[1], maxLength);
                } else {
                    // subIndex is drawn with 9.0 as the lower bound and maxLength as the upper
                    // bound. Since the joined length exceeds maxLength, a subIndex no larger than
                    // maxLength is within range for the cut.
                    int subIndex = MathUtil.randomInt(9.0, maxLength);
                    trimmedText = (text + randomText).substring(intTable[1], subIndex);
                    // Adds one random digit per step from subIndex up to intTable[13], each placed
                    // at the end or the start by another random choice. For a bound b greater than
                    // subIndex, b - subIndex digits are added, so the result is b characters long
                    // whatever subIndex was. If subIndex already reaches b, nothing is added and
                    // the cut length stands.
                    for (int space = subIndex; isLess(space, intTable[13]); space++) {
                        if (isEqual(MathUtil.randomInt(0.0, 1.0), intTable[0])) {
                            // String concatenation converts the int from randomInt to its decimal
                            // text before joining, so each step adds as many characters as that
                            // number has digits.
                            trimmedText = trimmedText + MathUtil.randomInt(0.0, 9.0);
                        } else {
                            trimmedText = MathUtil.randomInt(0.0, 9.0) + trimmedText;
                        }
                    }
                }
                // The cut or padded result replaces text, so the next round compares its new
                // length against the same maxLength.
                text = trimmedText;
            }
        }
        return text;
    }

    private static boolean isEqual(int src, int tar) {
        return src == tar;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Returns a null or empty input unchanged. Otherwise it walks the characters, using
     * capitalizeNext as a flag that is tested through isNonZero. The flag starts as intTable[0],
     * the length of a one-character string and therefore nonzero, and is set again after every
     * space character. It is cleared to intTable[1] after the first following character is
     * title-cased, and every other character is lowercased. Example, with the loop starting at
     * index 0 and intTable[1] equal to zero: "hELLO wORLD" becomes "Hello World".
     */
    public static String capitalizeWords(String str) {
        if (isNotNull(str) && !str.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            int capitalizeNext = intTable[0];
            char[] chars = str.toCharArray();
            // The length is read once into a loop variable. The walk starts at index intTable[1],
            // and any characters before that index would be left out of the result.
            for (int j = intTable[1], length = chars.length; isLess(j, length); j++) {
                char c = chars[j];
                // Character.isSpaceChar tests for Unicode space separators. Tabs and newlines are
                // not space separators, so a word that follows a tab or newline is lowercased
                // rather than capitalized.
                if (Character.isSpaceChar(c)) {
                    capitalizeNext = intTable[0];
                } else if (isNonZero(capitalizeNext)) {
                    capitalizeNext = intTable[1];
                    // For the few characters whose title case differs from their upper case, such
                    // as some digraph letters, the word starts with the title-case form.
                    c = Character.toTitleCase(c);
                } else {
                    c = Character.toLowerCase(c);
                }
                builder.append(c);
            }
            // String.valueOf on a StringBuilder returns its toString result, a new String holding
            // the built characters.
            return String.valueOf(builder);
        }
        return str;
    }

    /**
     * Follows the same steps as decryptAes, with two differences. Arrays.copyOf cuts or zero-pads
     * the digest to intTable[9] bytes, and both the key spec and the Cipher are created for "DES",
     * whose keys are 8 bytes. intTable[9] must give that length, or init throws and the method
     * returns null. With only "DES" given, the provider chooses the block mode and padding.
     */
    private static String decryptDes(String str, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec key1 = new SecretKeySpec(Arrays.copyOf(md.digest((key).getBytes(StandardCharsets.UTF_8)), intTable[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Uses the same mode entry as decryptAes, so both cipher paths process their input the
            // same way.
            cipher.init(intTable[3], key1);
            byte[] decodedBytes = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are printed and null is returned, so initStringTable continues with the
            // next slot.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shared loop test for buildText, capitalizeWords and decryptXor: a strict less-than, so each
     * loop stops before its bound.
     */
    private static boolean isLess(int src, int tar) {
        return src < tar;
    }


    /**
     * Base64-decodes the input and reads the bytes as UTF-8. It then XORs each char with the key
     * char at position index modulo the key length, so the key repeats across the text. Example:
     * input chars 'a', 'b', 'c' with key "xy" are combined with 'x', 'y', 'x' in turn. Nothing is
     * caught here, so malformed Base64 throws IllegalArgumentException out of the static
     * initializer. A key of length zero makes index % chars.length throw ArithmeticException once
     * the loop body runs.
     */
    private static String decryptXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] chars = key.toCharArray();
        // index starts at intTable[1] and advances in step with i, so key characters are taken in
        // order and wrap around.
        int index = intTable[1];
        char[] charsToReverse = input.toCharArray();
        for (int i = intTable[1], length = charsToReverse.length; isLess(i, length); i++) {
            char charToReverse = charsToReverse[i];
            // XOR of two chars gives an int, and the cast back to char keeps its low 16 bits. Each
            // input char therefore yields exactly one output char, and the result length equals
            // the decoded text length.
            builder.append((char) (charToReverse ^ chars[index % chars.length]));
            index++;
        }
        return String.valueOf(builder);
    }

    /**
     * Sizes stringTable by intTable[167] and fills the slots at intTable[0] and intTable[1], then
     * intTable[3] to intTable[166], each through one of the three decoders. The slot at
     * intTable[2], the seed text that buildText starts from, is filled last. An exception from the
     * XOR decoder aborts class initialization, while a cipher decoder failure only leaves null in
     * its slot.
     */
    private static void initStringTable() {
        stringTable = new String[intTable[167]];
        stringTable[intTable[1]] = decryptXor("", "");
        stringTable[intTable[0]] = decryptXor("", "");
        stringTable[intTable[3]] = decryptXor("", "");
        stringTable[intTable[4]] = decryptXor("", "");
        stringTable[intTable[5]] = decryptAes("", "");
        stringTable[intTable[6]] = decryptXor("", "");
        stringTable[intTable[7]] = decryptAes("", "");
        stringTable[intTable[8]] = decryptDes("", "");
        stringTable[intTable[9]] = decryptDes("", "");
        stringTable[intTable[10]] = decryptDes("", "");
        stringTable[intTable[11]] = decryptAes("", "");
        stringTable[intTable[12]] = decryptAes("", "");
        stringTable[intTable[13]] = decryptXor("", "");
        stringTable[intTable[14]] = decryptAes("", "");
        stringTable[intTable[15]] = decryptAes("", "");
        stringTable[intTable[16]] = decryptDes("", "");
        stringTable[intTable[17]] = decryptXor("", "");
        stringTable[intTable[18]] = decryptAes("", "");
        stringTable[intTable[19]] = decryptXor("", "");
        stringTable[intTable[20]] = decryptDes("", "");
        stringTable[intTable[21]] = decryptDes("", "");
        stringTable[intTable[22]] = decryptXor("", "");
        stringTable[intTable[23]] = decryptAes("", "");
        stringTable[intTable[24]] = decryptXor("", "");
        stringTable[intTable[25]] = decryptXor("", "");
        stringTable[intTable[26]] = decryptAes("", "");
        stringTable[intTable[27]] = decryptDes("", "");
        stringTable[intTable[28]] = decryptDes("", "");
        stringTable[intTable[29]] = decryptDes("", "");
        stringTable[intTable[30]] = decryptXor("", "");
        stringTable[intTable[31]] = decryptXor("", "");
        stringTable[intTable[32]] = decryptDes("", "");
        stringTable[intTable[33]] = decryptDes("", "");
        stringTable[intTable[34]] = decryptDes("", "");
        stringTable[intTable[35]] = decryptXor("", "");
        stringTable[intTable[36]] = decryptXor("", "");
        stringTable[intTable[37]] = decryptAes("", "");
        stringTable[intTable[38]] = decryptDes("", "");
        stringTable[intTable[39]] = decryptDes("", "");
        stringTable[intTable[40]] = decryptDes("", "");
        stringTable[intTable[41]] = decryptDes("", "");
        stringTable[intTable[42]] = decryptDes("", "");
        stringTable[intTable[43]] = decryptDes("", "");
        stringTable[intTable[44]] = decryptAes("", "");
        stringTable[intTable[45]] = decryptDes("", "");
        stringTable[intTable[46]] = decryptDes("", "");
        stringTable[intTable[47]] = decryptXor("", "");
        stringTable[intTable[48]] = decryptAes("", "");
        stringTable[intTable[49]] = decryptAes("", "");
        stringTable[intTable[50]] = decryptXor("", "");
        stringTable[intTable[51]] = decryptXor("", "");
        stringTable[intTable[52]] = decryptXor("", "");
        stringTable[intTable[53]] = decryptXor("", "");
        stringTable[intTable[54]] = decryptXor("", "");
        stringTable[intTable[55]] = decryptXor("", "");
        stringTable[intTable[56]] = decryptDes("", "");
        stringTable[intTable[57]] = decryptAes("", "");
        stringTable[intTable[58]] = decryptDes("", "");
        stringTable[intTable[59]] = decryptAes("", "");
        stringTable[intTable[60]] = decryptXor("", "");
        stringTable[intTable[61]] = decryptDes("", "");
        stringTable[intTable[62]] = decryptAes("", "");
        stringTable[intTable[63]] = decryptXor("", "");
        stringTable[intTable[64]] = decryptXor("", "");
        stringTable[intTable[65]] = decryptAes("", "");
        stringTable[intTable[66]] = decryptDes("", "");
        stringTable[intTable[67]] = decryptXor("", "");
        stringTable[intTable[68]] = decryptXor("", "");
        stringTable[intTable[69]] = decryptAes("", "");
        stringTable[intTable[70]] = decryptAes("", "");
        stringTable[intTable[71]] = decryptAes("", "");
        stringTable[intTable[72]] = decryptDes("", "");
        stringTable[intTable[73]] = decryptAes("", "");
        stringTable[intTable[74]] = decryptAes("", "");
        stringTable[intTable[75]] = decryptDes("", "");
        stringTable[intTable[76]] = decryptAes("", "");
        stringTable[intTable[77]] = decryptXor("", "");
        stringTable[intTable[78]] = decryptAes("", "");
        stringTable[intTable[79]] = decryptXor("", "");
        stringTable[intTable[80]] = decryptXor("", "");
        stringTable[intTable[81]] = decryptDes("", "");
        stringTable[intTable[82]] = decryptDes("", "");
        stringTable[intTable[83]] = decryptXor("", "");
        stringTable[intTable[84]] = decryptXor("", "");
        stringTable[intTable[85]] = decryptAes("", "");
        stringTable[intTable[86]] = decryptAes("", "");
        stringTable[intTable[87]] = decryptAes("", "");
        stringTable[intTable[88]] = decryptAes("", "");
        stringTable[intTable[89]] = decryptDes("", "");
        stringTable[intTable[90]] = decryptAes("", "");
        stringTable[intTable[91]] = decryptDes("", "");
        stringTable[intTable[92]] = decryptDes("", "");
        stringTable[intTable[93]] = decryptXor("", "");
        stringTable[intTable[94]] = decryptXor("", "");
        stringTable[intTable[95]] = decryptDes("", "");
        stringTable[intTable[96]] = decryptXor("", "");
        stringTable[intTable[97]] = decryptAes("", "");
        stringTable[intTable[98]] = decryptDes("", "");
        stringTable[intTable[99]] = decryptDes("", "");
        stringTable[intTable[100]] = decryptDes("", "");
        stringTable[intTable[101]] = decryptDes("", "");
        stringTable[intTable[102]] = decryptXor("", "");
        stringTable[intTable[103]] = decryptDes("", "");
        stringTable[intTable[104]] = decryptXor("", "");
        stringTable[intTable[105]] = decryptXor("", "");
        stringTable[intTable[106]] = decryptDes("", "");
        stringTable[intTable[107]] = decryptDes("", "");
        stringTable[intTable[108]] = decryptXor("", "");
        stringTable[intTable[109]] = decryptXor("", "");
        stringTable[intTable[110]] = decryptDes("", "");
        stringTable[intTable[111]] = decryptXor("", "");
        stringTable[intTable[112]] = decryptAes("", "");
        stringTable[intTable[113]] = decryptDes("", "");
        stringTable[intTable[114]] = decryptXor("", "");
        stringTable[intTable[115]] = decryptAes("", "");
        stringTable[intTable[116]] = decryptDes("", "");
        stringTable[intTable[117]] = decryptXor("", "");
        stringTable[intTable[118]] = decryptXor("", "");
        stringTable[intTable[119]] = decryptXor("", "");
        stringTable[intTable[120]] = decryptXor("", "");
        stringTable[intTable[121]] = decryptXor("", "");
        stringTable[intTable[122]] = decryptDes("", "");
        stringTable[intTable[123]] = decryptDes("", "");
        stringTable[intTable[124]] = decryptXor("", "");
        stringTable[intTable[125]] = decryptDes("", "");
        stringTable[intTable[126]] = decryptAes("", "");
        stringTable[intTable[127]] = decryptDes("", "");
        stringTable[intTable[128]] = decryptDes("", "");
        stringTable[intTable[129]] = decryptXor("", "");
        stringTable[intTable[130]] = decryptDes("", "");
        stringTable[intTable[131]] = decryptXor("", "");
        stringTable[intTable[132]] = decryptAes("", "");
        stringTable[intTable[133]] = decryptDes("", "");
        stringTable[intTable[134]] = decryptDes("", "");
        stringTable[intTable[135]] = decryptAes("", "");
        stringTable[intTable[136]] = decryptXor("", "");
        stringTable[intTable[137]] = decryptDes("", "");
        stringTable[intTable[138]] = decryptXor("", "");
        stringTable[intTable[139]] = decryptXor("", "");
        stringTable[intTable[140]] = decryptXor("", "");
        stringTable[intTable[141]] = decryptXor("", "");
        stringTable[intTable[142]] = decryptAes("", "");
        stringTable[intTable[143]] = decryptAes("", "");
        stringTable[intTable[144]] = decryptAes("", "");
        stringTable[intTable[145]] = decryptXor("", "");
        stringTable[intTable[146]] = decryptAes("", "");
        stringTable[intTable[147]] = decryptAes("", "");
        stringTable[intTable[148]] = decryptAes("", "");
        stringTable[intTable[149]] = decryptXor("", "");
        stringTable[intTable[150]] = decryptDes("", "");
        stringTable[intTable[151]] = decryptXor("", "");
        stringTable[intTable[152]] = decryptXor("", "");
        stringTable[intTable[153]] = decryptAes("", "");
        stringTable[intTable[154]] = decryptDes("", "");
        stringTable[intTable[155]] = decryptAes("", "");
        stringTable[intTable[156]] = decryptDes("", "");
        stringTable[intTable[157]] = decryptDes("", "");
        stringTable[intTable[158]] = decryptAes("", "");
        stringTable[intTable[159]] = decryptXor("", "");
        stringTable[intTable[160]] = decryptDes("", "");
        stringTable[intTable[161]] = decryptAes("", "");
        stringTable[intTable[162]] = decryptAes("", "");
        stringTable[intTable[163]] = decryptDes("", "");
        stringTable[intTable[164]] = decryptDes("", "");
        stringTable[intTable[165]] = decryptDes("", "");
        stringTable[intTable[166]] = decryptDes("", "");
        // Read only as the seed of text in buildText. buildText's copy into its working array
        // skips this index, so the seed never appears among the random picks.
        stringTable[intTable[2]] = decryptXor("", "");
    }
}
