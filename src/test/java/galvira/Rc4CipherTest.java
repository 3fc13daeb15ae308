/*
 * Checks the cipher against the published RC4 vector for "Key" and "Plaintext", that a second
 * fresh pass restores the text, that ranged processing and late keying give the same keystream,
 * and the static digest, key-mixing and text-drawing helpers.
 */
package galvira;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.HexFormat;

import org.junit.Test;

public class Rc4CipherTest {

  private static final HexFormat HEX = HexFormat.of();

  @Test
  public void encryptsToThePublishedVectorAndBack() {
    byte[] text = "Plaintext".getBytes();
    new Rc4Cipher("Key".getBytes()).processBytes(text);
    assertEquals("bbf316e8d940af0ad3", HEX.formatHex(text));
    new Rc4Cipher("Key".getBytes()).processBytes(text);
    assertEquals("Plaintext", new String(text));
  }

  @Test
  public void processRangeWorksFromTheOffset() {
    byte[] text = "xxPlaintext".getBytes();
    // Offset 2, length 9: both "x" bytes stay 78 and the nine after them match a whole-array run,
    // so the keystream starts at the offset.
    new Rc4Cipher("Key".getBytes()).processRange(text, 2, 9);
    assertEquals("7878bbf316e8d940af0ad3", HEX.formatHex(text));
  }

  @Test
  public void keyingLaterGivesTheSameStream() {
    byte[] keyed = "Plaintext".getBytes();
    new Rc4Cipher("Key".getBytes()).processBytes(keyed);
    Rc4Cipher later = new Rc4Cipher();
    later.setKey("Key".getBytes());
    byte[] text = "Plaintext".getBytes();
    later.processBytes(text);
    assertArrayEquals(keyed, text);
    // Keying again resets the state, so this pass repeats the first instead of continuing.
    later.setKey("Key".getBytes());
    text = "Plaintext".getBytes();
    later.processBytes(text);
    assertArrayEquals(keyed, text);
  }

  @Test
  public void digestsInHex() throws Exception {
    assertEquals("900150983cd24fb0d6963f7d28e17f72", Rc4Cipher.digestHex("abc".getBytes()));
    DataInputStream din = new DataInputStream(new ByteArrayInputStream(new byte[] {0, 0x0f, (byte) 0xff, 0x41}));
    // Reads exactly three bytes: 00, 0f, ff give zero-padded lowercase "000fff", leaving 0x41
    // unread.
    assertEquals("000fff", Rc4Cipher.readHexDigest(new byte[3], din));
    assertEquals(0x41, din.read());
  }

  @Test
  public void mixesKeysWithAndWithoutPadding() {
    assertTrue(Rc4Cipher.mixKeyHex("hello".getBytes(), "pw").startsWith("0BD42D5B441A70CDBEF33D4FE61A8149"));
    assertTrue(Rc4Cipher.mixKeyHex("hello".getBytes(), "a-longer-password!")
        .startsWith("890E15802BE4A778A37FD63C82F0CE683A40"));
  }

  @Test
  public void drawsAlignedOnThePoint() {
    int[] box = painted(0, 0);
    assertTrue(Math.abs((box[0] + box[2]) / 2.0 - 100) <= 2);
    assertTrue(Math.abs((box[1] + box[3]) / 2.0 - 100) <= 2);
    box = painted(1, 1);
    // With 1 on both axes all painted pixels lie at or above and left of the point; with -1, at or
    // below and right.
    assertTrue(box[2] <= 100 && box[3] <= 100);
    box = painted(-1, -1);
    assertTrue(box[0] >= 100 && box[1] >= 100);
  }

  // the painted pixels' bounds: left, top, right, bottom
  private static int[] painted(int xo, int yo) {
    System.setProperty("java.awt.headless", "true");
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    Rc4Cipher.drawCenteredString(g, "HHHH", 100, 100, xo, yo);
    g.dispose();
    int[] box = {200, 200, -1, -1};
    for (int y = 0; y < 200; y++) {
      for (int x = 0; x < 200; x++) {
        // The image starts black, so any nonzero pixel counts as painted.
        if ((image.getRGB(x, y) & 0xffffff) != 0) {
          box[0] = Math.min(box[0], x);
          box[1] = Math.min(box[1], y);
          box[2] = Math.max(box[2], x);
          box[3] = Math.max(box[3], y);
        }
      }
    }
    // The box starts inverted, so a right edge still at -1 means nothing was drawn.
    assertTrue(box[2] >= 0);
    return box;
  }
}
