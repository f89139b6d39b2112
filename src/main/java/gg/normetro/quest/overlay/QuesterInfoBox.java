package gg.normetro.quest.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class QuesterInfoBox extends OverlayPanel
{
    private static int[] constants;
    private static String[] labels;

    private final TaskManager taskManager;

    @Override
    public Dimension render(Graphics2D graphics)
    {
        panelComponent.getChildren().add(TitleComponent.builder()
            .color(ColorScheme.BRAND_ORANGE)
            .text(labels[constants[0x0]])
            .build());

        panelComponent.getChildren().add(LineComponent.builder()
            .left(labels[constants[0x1]])
            .right(labels[constants[0x2]])
            .build());

        panelComponent.getChildren().add(LineComponent.builder()
            .left(labels[constants[0x3]])
            .right(taskManager.getCurrentTask())
            .build());

        panelComponent.setPreferredSize(new Dimension(constants[0x4], constants[0x0]));

        return super.render(graphics);
    }

    private static void initConstants()
    {
        constants = new int[0x7];
        constants[0x0] = (82 + 47 - 31 + 29 ^ (0x79 ^ 0x32)) & (0x6B ^ 0x72 ^ (0x9D ^ 0xB0) ^ -" ".length());
        constants[0x1] = " ".length();
        constants[0x2] = "  ".length();
        constants[0x3] = "   ".length();
        constants[0x4] = -(~0x115C & 0x39DD) & (~0x4230 & 0x6BB2);
        constants[0x5] = 0x5E ^ 0x5A;
        constants[0x6] = 0x67 ^ 0x6F;
    }

    @Inject
    public QuesterInfoBox(SquireQuester quester)
    {
        this.taskManager = quester.getManager();

        this.setPosition(OverlayPosition.TOP_LEFT);
    }

    // Base64-decodes the data and decrypts it with a key derived from the digest of the key text
    private static String decryptDes(String data, String key)
    {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(
                Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    constants[0x6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[0x2], secretKey);
            return new String(instance.doFinal(
                Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))
            ), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the data and decrypts it with a key derived from the digest of the key text
    private static String decryptBlowfish(String data, String key)
    {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(
                MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(constants[0x2], secretKey);
            return new String(instance.doFinal(
                Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))
            ), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initLabels()
    {
        labels = new String[constants[0x5]];
        labels[constants[0x0]] = decryptDes("", "");
        labels[constants[0x1]] = decryptBlowfish("", "");
        labels[constants[0x2]] = decryptBlowfish("", "");
        labels[constants[0x3]] = decryptBlowfish("", "");
    }

    static {
        initConstants();
        initLabels();
    }
}
