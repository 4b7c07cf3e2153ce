/*
 * Computes a file's MD5 by streaming the file through MessageDigest in 8 KB chunks. The 16 digest
 * bytes are formatted as 32 lowercase hex digits.
 */
package com.renrovik.p2p.etongdai.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要工具
 */
public class MD5Util {

	/**
	 * 文件内容的MD5，32位小写十六进制
	 */
	public static String getFileMD5String(File file) throws IOException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : digest.digest()) {
			// Masking turns a negative byte such as -1 into 255, so it prints as "ff" and every
			// byte gives two digits.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
