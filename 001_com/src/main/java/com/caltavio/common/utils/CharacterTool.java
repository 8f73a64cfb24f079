/*
 * String helpers that split a name at the last occurrence of a separator and convert between plain
 * text and UTF-8 URL encoding. utf8CodeConvertedUrlCode runs in three steps: URLEncoder, then "+"
 * to "%20", then "%2F" back to "/", so path separators stay readable. The encode and decode
 * methods log an UnsupportedEncodingException and return an empty string.
 */
package com.caltavio.common.utils;

import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 字符处理类
 */
public class CharacterTool {

	/*
	 * 函数名称： getNamePrefix 函 数 描 述： 获取命名前缀 */

	public static String getNamePrefix(String name, String character) {
		// For example, "photo.tar.gz" with "." gives "photo.tar"; if the character is absent,
		// lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		String prefix = name.substring(0, name.lastIndexOf(character));
		return prefix;
	}

	/*
	 * 函数名称： getNameExtension 函 数 描 述： 获取命名后缀 */

	public static String getNameExtension(String name, String character) {
		// For example, "photo.tar.gz" with "." gives "gz"; if the character is absent, the index
		// becomes 0 and the whole name is returned.
		String prefix = name.substring(name.lastIndexOf(character) + 1);
		return prefix;
	}

	public static int getNamePrefixLength(String name, String character) {
		String prefix = name.substring(0, name.lastIndexOf(character));
		return prefix.length();
	}

	public static int getNameExtensionLength(String name, String character) {
		String prefix = name.substring(name.lastIndexOf(character) + 1);
		return prefix.length();
	}

	public static String urlCodeConvertedUTF8Code(String urlStr) {
		String info = "";
		try {
			info = URLDecoder.decode(urlStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogSH.writeMsg(e);
		}
		return info;
	}

	public static String utf8CodeConvertedUrlCode(String utf8Str) {
		String info = "";
		try {
			info = URLEncoder.encode(utf8Str, "UTF-8");
			// For example, "a b/c" becomes "a+b%2Fc", then "a%20b%2Fc", then "a%20b/c"; a literal
			// "+" in the input was already encoded as "%2B", so this step does not touch it.
			info = CharacterTool.replaceSpecialStingFormString(info, "+", "%20");
			info = CharacterTool.getURLCodeInfoForSpecialChar(info);
		} catch (UnsupportedEncodingException e) {
			LogSH.writeMsg(e);
		}
		return info;
	}

	/**
	 * 
	 * @param strText
	 * @param strFind
	 * @param strInstead
	 * @descriotion: 将strText字符串中出现的在strFind字符串替换成strInstead
	 * @return java.lang.String
	 */
	public static String replaceSpecialStingFormString(String strText, String strFind, String strInstead) {
		// Any null argument makes the result null.
		if(strText == null || strFind == null || strInstead == null ) {
			strText = null;
		} else {
			int length = strFind.length();
			int index = strText.indexOf(strFind);
			// Each pass searches again from the start, so strFind must be non-empty and must not
			// occur in strInstead, or the loop never ends.
			for(; index != -1; ) {
				String strTempFront = strText.substring(0, index);
				String strTempBehind = strText.substring(index+length);
				strText = strTempFront + strInstead + strTempBehind;
				index = strText.indexOf(strFind);
			}
		}
		return strText;
	}

	public static String getURLCodeInfoForSpecialChar(String urlStr) {
		String strFind = "%2F";
		String strInstead = "/";
		String infoTemp = replaceSpecialStingFormString(urlStr, strFind, strInstead);
		return infoTemp;
	}

	public static String utf8ConvertedString(String utf8Str) {
		String info = "";
		try {
			info = URLDecoder.decode(utf8Str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogSH.writeMsg(e);
		}
		return info;
	}

	/**
	 * Only spaces are replaced here; no other characters are encoded.
	 */
	public static String to20ReplacedSpace(String ufilename) {
		return ufilename.replace(" ", "%20");
	}
}
