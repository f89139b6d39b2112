/*
 * Base class for quest steps that holds a step's text, hint, parent link and enabled flag, and
 * leaves completion checks and naming to subclasses through isComplete(Client) and getName().
 * Class initialization first fills a small integer table and then decrypts two separator strings
 * with it. Both the constructor and appendText read those tables, so they are ready before any
 * instance exists. appendText grows the text by joining the current value, one of the two
 * separators and the new piece.
 */
package app.membership.upgrade;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;

public abstract class AbstractQuestStep implements QuestStep
{
    /**
     * Starts as null from the constructor and changes only through setParent.
     */
    private QuestStep parent;
    /**
     * Two entries, decrypted once at class load; a failed decrypt leaves null in its slot.
     */
    private static String[] decodedStrings;
    private String text;
    private String hint;
    /**
     * Protected so subclasses can switch a step on or off; its starting value comes from flags[0].
     */
    protected boolean enabled;
    /**
     * Holds the index, array-size, cipher-mode and key-length values used by the static methods;
     * it must be filled before initStrings runs.
     */
    private static int[] flags;
    
    public AbstractQuestStep() {
        // Static initialization has already run before any constructor executes, so flags is
        // populated here.
        this.enabled = (AbstractQuestStep.flags[0] != 0);
        this.parent = null;
    }
    
    // Decodes a Base64 Blowfish string keyed with the MD5 of the password.
    private static String decryptBlowfish(final String s, final String s2) {
        try {
            // The full 16-byte MD5 digest becomes the Blowfish key, so any password string yields
            // a usable key.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // flags[2] is the length of a two-space string, which equals Cipher.DECRYPT_MODE.
            cipher.init(AbstractQuestStep.flags[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure, such as bad Base64 or bad padding, is printed and turned into a null
            // result instead of being thrown.
            ex.printStackTrace();
            return null;
        }
    }
    
    @Override
    public QuestStep getParent() {
        return this.parent;
    }
    
    /**
     * Appends addition after the current text with a separator between them. When the current text is
     * null, no separator is added. When addition is null, nothing is added for it, so a call with both
     * null sets text to "".
     */
    public void appendText(final String addition) {
        final StringBuilder sb = new StringBuilder();
        final String current = this.getText();
        String separator;
        // Empty current text still counts as present, so it takes the separator from slot
        // flags[0], while non-empty text takes the one from flags[1].
        if (isNotNull(current)) {
            sb.append(current);
            if (current.isEmpty()) {
                separator = AbstractQuestStep.decodedStrings[AbstractQuestStep.flags[0]];
            }
            else {
                separator = AbstractQuestStep.decodedStrings[AbstractQuestStep.flags[1]];
            }
            // If the chosen slot holds null because decryption failed, StringBuilder appends the
            // four characters "null" in its place.
            sb.append(separator);
        }
        if (isNotNull(addition)) {
            sb.append(addition);
        }
        this.text = String.valueOf(sb);
    }
    
    @Override
    public void setText(final String text) {
        this.text = text;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static void initFlags() {
        (AbstractQuestStep.flags = new int[4])[0] = ((0x1F ^ 0x1A ^ (0x8E ^ 0xC1)) & (54 + 47 - 14 + 68 ^ 130 + 166 - 262 + 175 ^ -" ".length()));
        AbstractQuestStep.flags[1] = " ".length();
        AbstractQuestStep.flags[2] = "  ".length();
        AbstractQuestStep.flags[3] = (0xC0 ^ 0xC4 ^ (0xB ^ 0x7));
    }
    
    @Override
    public void setHint(final String hint) {
        this.hint = hint;
    }
    
    @Override
    public abstract boolean isComplete(final Client client);
    
    @Nullable
    @Override
    public String getHint() {
        return this.hint;
    }
    
    @Override
    public abstract String getName();
    
    @Nullable
    @Override
    public String getText() {
        return this.text;
    }
    
    @Override
    public void setParent(final QuestStep parent) {
        this.parent = parent;
    }
    
    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
    
    static {
        // initFlags must come first, because initStrings sizes its array, picks its indices and
        // sets the cipher mode from flags.
        initFlags();
        initStrings();
    }
    
    private static void initStrings() {
        // flags[2] is two, which gives room for the entries at flags[0] and flags[1].
        AbstractQuestStep.decodedStrings = new String[AbstractQuestStep.flags[2]];
        AbstractQuestStep.decodedStrings[AbstractQuestStep.flags[0]] = decryptBlowfish("WKgqhmS36Lo=", "JDIkv");
        AbstractQuestStep.decodedStrings[AbstractQuestStep.flags[1]] = decryptDes("vZCAe18mzU8=", "PuEGi");
    }
    
    // Decodes a Base64 DES string keyed with the first bytes of the password's MD5.
    private static String decryptDes(final String string, final String password) {
        try {
            // The MD5 digest is cut to its first flags[3] bytes before it is used as the DES key.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), AbstractQuestStep.flags[3]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // Uses the same mode value as the Blowfish path, so both helpers only decrypt.
            cipher.init(AbstractQuestStep.flags[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
