/*
 * Computes a file's MD5 digest by streaming it in 1024-byte chunks and returns it as 32 uppercase
 * hex characters, or null if opening or reading fails.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

	public final static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	// 获取文件的md5值
	public static String getFileMd5(String path) {
		String value = null;
		try {
			InputStream inputStream = new FileInputStream(path); 
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = new byte[1024];
			int byteCount;
			while ((byteCount = inputStream.read(bytes)) > 0) {
				digest.update(bytes, 0, byteCount);	
			}
			inputStream.close();
			byte[] array = digest.digest();
			StringBuilder sb = new StringBuilder(array.length << 1);
			for (int i = 0; i < array.length; i++) {
				// The high nibble comes first, so byte 0x3C gives "3" then "C". The masks keep
				// negative bytes in range 0 to 15.
				sb.append(HEX_DIGITS[(array[i] & 0xf0) >>> 4]);
				sb.append(HEX_DIGITS[array[i] & 0x0f]);
			}
			value = sb.toString();
		} catch (Exception e) {
			System.out.println("error");
			return null;
		}
		return value;
	}
}
