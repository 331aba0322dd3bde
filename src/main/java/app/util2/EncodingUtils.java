/*
 * Three string codecs. encode turns a byte array into standard Base64 with '=' padding, using the
 * alphabet table. escape and unescape convert text to and from ECMAScript escape() form, with %XX
 * for characters below 256 and %u plus hex above that. Alphanumeric characters pass through
 * unchanged. All methods are static and keep no state besides the constant table.
 */
package app.util2;

public class EncodingUtils {
	//base64编码
	public static String encode(final byte[] byte3)
	  {
	    // A null array throws on length. An empty array produces an empty string.
	    byte[] byte4 = null;

	    // The output length is rounded up to whole 4-character groups. Example: 6 bytes gives 8
	    // characters, and 5 bytes gives (1 + 1) * 4 = 8.
	    switch (byte3.length % 3)
	    {
	      case 0:
		byte4 = new byte[byte3.length * 4 / 3];
		break;
	      default:
		byte4 = new byte[(byte3.length / 3 + 1) * 4];
		break;
	    }
	    // Now perform the encoding process
	    int length = byte3.length - byte3.length % 3;

	    // Each full 3-byte group (24 bits) becomes four 6-bit indices into alphabet. The & 0xFF
	    // removes sign extension from negative bytes.
	    for (int i = 0, j = 0; i < length; i += 3)
	    {
		int byte3_1 = byte3[i] & 0xFF;
		int byte3_2 = byte3[i + 1] & 0xFF;
		int byte3_3 = byte3[i + 2] & 0xFF;

		byte4[j++] = alphabet[byte3_1 >>> 2 & 0x3F];
		byte4[j++] = alphabet[(byte3_1 << 4 | byte3_2 >>> 4) & 0x3F];
		byte4[j++] = alphabet[(byte3_2 << 2 | (byte3_3 & 0xFF) >>> 6) & 0x3F];
		byte4[j++] = alphabet[byte3_3 & 0x3F];
	    }

	    // Now deal with possible and the padding and the last two bytes
	    switch (byte3.length % 3)
	    {
	      // One leftover byte fills two characters (its top 6 bits, then its low 2 bits shifted
	      // up), followed by two '=' signs.
	      case 1:
		byte4[byte4.length - 4] = alphabet[(byte3[byte3.length - 1] & 0xFF) >>> 2 & 0x3F];
		byte4[byte4.length - 3] = alphabet[byte3[byte3.length - 1] << 4 & 0x3F];
		byte4[byte4.length - 2] = (byte)'=';
		byte4[byte4.length - 1] = (byte)'=';
		break;

	      // Two leftover bytes (16 bits) fill three characters, followed by one '='.
	      case 2:
		int byte3_1 = byte3[byte3.length - 2] & 0xFF;
		int byte3_2 = byte3[byte3.length - 1] & 0xFF;

		byte4[byte4.length - 4] = alphabet[byte3_1 >>> 2 & 0x3F];
		byte4[byte4.length - 3] = alphabet[(byte3_1 << 4 | byte3_2 >>> 4) & 0x3F];
		byte4[byte4.length - 2] = alphabet[byte3_2 << 2 & 0x3F];
		byte4[byte4.length - 1] = (byte)'=';
		break;
	    }
	    return new String(byte4);
	  }
	//ecmaescape编码
	public static String escape(final String s){  
        // Every non-alphanumeric character takes at most 6 output characters (%uXXXX), so the
        // buffer is sized at 6 per input character ahead of time.
        StringBuffer sbuf = new StringBuffer();  
        int len = s.length();  
        sbuf.ensureCapacity(len*6);  
        for(int i=0;i<s.length();i++){  
            char ch = s.charAt(i);  
            // Letters and digits are tested with the Unicode-aware Character methods. Letters with
            // upper or lower case outside ASCII therefore pass through unescaped too.
            if(Character.isDigit(ch)||Character.isLowerCase(ch)||  
                    Character.isUpperCase(ch)){  
                sbuf.append(ch);  
            }else if(ch<256){  
                // Below 256 the form is a percent sign and two lowercase hex digits, padded with
                // 0. Example: space (32) gives %20, and tab (9) gives %09.
                sbuf.append("%");  
                if(ch<16) sbuf.append("0");  
                sbuf.append(Integer.toString(ch,16));  
            }else{  
                // At 256 and above, %u is followed by unpadded hex, which is four digits for
                // characters from 0x1000 up. Example: 0x4E2D gives %u4e2d.
                sbuf.append("%u");  
                sbuf.append(Integer.toString(ch,16));  
            }  
        }  
        return sbuf.toString();  
    } 
	//ecmaunescape解码
	public static String unescape(String s){
	    StringBuffer sbuf = new StringBuffer();   
	       sbuf.ensureCapacity(s.length());   
	       int i=0;   
	       while (i<s.length()){   
	           int pos = s.indexOf("%", i);   
	           if (pos==i){   
	               // %u reads exactly four hex digits (i+2 to i+6), and a plain % reads exactly
	               // two. A shorter tail or non-hex text throws.
	               if (s.charAt(i+1)=='u'){   
	                   pos = i+6;   
	                   sbuf.append((char)Integer.parseInt(s.substring(i+2,pos),16));   
	               } else {   
	                   pos = i+3;   
	                   sbuf.append((char)Integer.parseInt(s.substring(i+1,pos),16));   
	               }   
	           }else if (pos == -1) {   
                 sbuf.append(s.substring(i));   
                 pos = s.length();   
             }   
	           else {   
	               sbuf.append(s.substring(i, pos));   
	           }   
	           i = pos;   
	       }   
	       return sbuf.toString();  
	}

	// base 64 encoding table
	private static final byte[] alphabet = new byte[]
	{
			(byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E',
			(byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J',
			(byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O',
			(byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
			(byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
			(byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd',
			(byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i',
			(byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
			(byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's',
			(byte) 't', (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x',
			(byte) 'y', (byte) 'z', (byte) '0', (byte) '1', (byte) '2',
			(byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7',
			(byte) '8', (byte) '9', (byte) '+', (byte) '/'
	};
}
