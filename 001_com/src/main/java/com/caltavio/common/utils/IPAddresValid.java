/*
 * Checks a dotted IPv4 address or mask and returns true when it is invalid. The text must not end
 * with a dot and must split into exactly four fields. Each field must have one to three digits
 * with no leading zero, and must fall in the range allowed for its position.
 */
package com.caltavio.common.utils;

/**
 * IP地址验证
 */
public class IPAddresValid {
	
	public static boolean isStrError(String fieldInfo, boolean ismask) {
		String[] filed = fieldInfo.toString().split("\\.");
		// The trailing-dot check is needed because split drops trailing empty strings, so
		// "1.2.3.4." would otherwise give four fields. An empty string also counts as an error,
		// because lastIndexOf gives -1, which equals length - 1.
		boolean isError = isStringExistPoint(fieldInfo);
		if(!isError) {
			if (filed.length == 4) {
				for (int i = 0; i < filed.length; i++) {
					isError = isFieldSizeError(filed[i], i, ismask);
					if (isError) {
						break;
					}
				}
			} else {
				isError = true;
			}
		}
		return isError;
	}
	
	private static boolean isFieldSizeError(String fnum, int i, boolean ismask) {
		boolean isError = true;
		// An empty field, for example from "1..2.3", is an error; "0" is allowed but "01" is
		// rejected by the leading-zero rule.
		if (!fnum.equals("")) {
			if ((fnum.length() <= 1 || !fnum.substring(0, 1).equalsIgnoreCase("0"))
					&& fnum.length() <= 3) {
				try {
					int num = Integer.parseInt(fnum);

					if (ismask) {
						if (num >= 0 && num <= 255) {
							isError = false;
						}
					} else {
						if (i == 0) {
							if (num > 0 && num <= 255) {
								isError = false;
							}
						} else {
							if (i == 3) {
								if (num > 0 && num < 255) {
									isError = false;
								}
							} else {
								if (num >= 0 && num <= 255) {
									isError = false;
								}
							}
						}
					}

				} catch (Exception e) {
					isError = true;
				}
			}
		}
		return isError;
	}
	
	
	private static boolean isStringExistPoint(String str) {
		boolean bPoint = true;
		int lastIdx = str.lastIndexOf(".");
		if(lastIdx != (str.length() -1)) {
			bPoint = false;
		}
		return bPoint;
	}
}
