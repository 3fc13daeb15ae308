package galvira;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import javax.xml.bind.DatatypeConverter;

/**
 * RC4 stream cipher, together with a few helpers for hex digests, key mixing
 * and drawing centred text.
 */
public class Rc4Cipher
{

  private byte[] sBox;                // RC4 state
  private int    iIndex;              // RC4 calculation index
  private int    jIndex;              // RC4 calculation index

  private static final String[] strings = decrypt(new String[] {"b\f==", "\u0001-d"});
  // decodes the obfuscated string table
  private static String[] decrypt(String[] sa){
          int secret = -1;
          while(true) {
          String str = sa[++secret];
          char[] ca = str.toCharArray();
          for(int i = -1, imax = ca.length; ++i < imax;)
            ca[i] ^= switch(i%5){
              case 0: yield 'L';
              case 1: yield 'i';
              case 2: yield 'Q';
              case 3: yield 'Y';
              default: yield '\u000f';
            };
          sa[secret] = new String(ca).intern();
          if(secret == 1) return sa;
        }
      }


  /**
   * Draw a String aligned on the given point of a Graphics context.
   * xo picks the horizontal alignment and yo the vertical; 0, 0 centres it.
  */
    public static void drawCenteredString(Graphics2D g, String str, int x, int y,
        int xo, int yo) {

        FontMetrics fm = g.getFontMetrics();
        x += switch(xo) {
			case 0: yield -(fm.stringWidth(str) >> 1);
			case 1: yield -fm.stringWidth(str);
            default: yield 0;
        };
        y += switch(yo) {
			case -1: yield fm.getAscent();
			case 0: yield (fm.getHeight() >> 1) - fm.getDescent();
			case 1: yield -fm.getDescent();
            default: yield 0;
        };
        g.drawString(str, x, y);
    }
  public static String digestHex(byte[] data){
      byte digest[] = computeDigest(data);
      return toHex(digest);
  }
  private static byte[] computeDigest(byte[] data) {
    try {
      MessageDigest md = MessageDigest.getInstance(strings[1]);
      md.reset();
      md.update(data);

      return md.digest();
    }
    catch (Exception e) {
    }

    return null;
  }
  public static String readHexDigest(byte[] digest, DataInputStream din) throws IOException {
    int len = digest.length;
    for(int i = 0; i < len; i++){
      digest[i] = din.readByte();
    }
    return toHex(digest);
  }
  private static String toHex(byte digest[]){
    String hexString;
    StringBuffer sb = new StringBuffer();
    int i = 0;
    while (i < digest.length) {
      hexString = Integer.toHexString(0xff & digest[i]);
      if (hexString.length() == 1) {
        sb.append('0');
      }
      sb.append(hexString);
      i++;
    }

    return sb.toString();
  }
  public static String mixKeyHex(byte[] plaintext, String password){
    byte[] key = password.getBytes();
    int minKeyLen = 16;
    if(key.length < minKeyLen){
      byte[] key2 = key;
      key = new byte[minKeyLen];
      System.arraycopy(key2, 0, key, 0, key2.length);
      for(int i = key2.length; i < minKeyLen; i++){
        key[i] = (byte) i;
      }
    }
    int keyLen = key.length;
    int plLen = plaintext.length;
    int maxLen = Math.max(keyLen,plLen);

    int ki = 0;
    int pi = 0;
    for(int i = 0; i < maxLen; i++){
        plaintext[pi++] ^= key[ki++];
        if(ki >= keyLen) ki = 0;
        if(pi >= plLen) pi = 0;
    }

    Rc4Cipher rc4 = new Rc4Cipher(plaintext);
    rc4.processBytes(key);


    return new StringBuilder(DatatypeConverter.printHexBinary(key)).append(strings[0]).toString();
  }
  public Rc4Cipher() {
    sBox = new byte[256];
  }
  /**
   * Instantiates a new RC4 encryption/decryption engine
   * with a given key stored byte-wise in a byte array.
  */
  public Rc4Cipher(byte key[]) {
    sBox = new byte[256];
    setKey(key);
  }
  public void setKey(byte key[]) {
    int h;
    for (h = 0; h < 256; h++) {
      sBox[h] = (byte) h;
    }

    int key_length = key.length;
    int i = 0,
        j = 0;
    for (h = 0; h < 256; h++) {
      j = j + key[i] + sBox[h] & 255;
      byte tmp = sBox[h];
      sBox[h] = sBox[j];
      sBox[j] = tmp;
      i++;
      if (i >= key_length) {
        i = 0;
      }
    }

    iIndex = jIndex = 0;
  }
  public byte nextByte() {
    int t; // Swap variable
    iIndex = iIndex + 1 & 255;
    jIndex = jIndex + sBox[iIndex] & 255;
    t = sBox[iIndex];
    sBox[iIndex] = sBox[jIndex];
    sBox[jIndex] = (byte) t;

    return sBox[sBox[iIndex] + sBox[jIndex] & 255];
  }
  /**
   * XOR the series of bytes fed in with key-stream bytes.
  */
  public void processBytes(byte text[]) {
    processRange(text, 0, text.length);
  }
  /**
   * XOR the length bytes from offset fed in with key-stream bytes.
  */
  public void processRange(byte text[], int offset, int length) {
    for (int h = offset; h < offset + length; h++) {
      text[h] = (byte) (text[h] ^ nextByte());
    }
  }
}	// END OF CLASS
