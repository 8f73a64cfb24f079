/*
 * Turns a file's node type or extension into an integer type code, and turns that code into an
 * icon bitmap decoded from the app's drawable resources. getFileTypeMarked yields the code, and
 * getDefaultBitmap and getPicID map the same codes to the same drawables. The static bitmap fields
 * are a cache shared by every caller, filled by initDefaultBitmap. getDefaultBitmap reads that
 * cache and, for any code whose slot is still null, falls back to getPicID, which decodes a new
 * bitmap on every call. Callers should run initDefaultBitmap with a valid Context before listing
 * files so icon lookups do not decode repeatedly.
 */
package com.caltavio.handlerelatived.filenodemanage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class FileAdapterType {
	/**
	 * Cached icons, all null until initDefaultBitmap runs; every code that maps to the same
	 * drawable gets the same Bitmap instance, so recycling one affects every view using it.
	 */
	private static Bitmap bitmap_folder = null, bitmap_image = null, bitmap_music = null, bitmap_move = null, bitmap_dos = null;
	private static Bitmap bitmap_txt = null, bitmap_xls = null, bitmap_ppt = null, bitmap_pdf = null, bitmap_apk = null;
	private static Bitmap bitmap_chm = null, bitmap_swf = null, bitmap_rar = null, bitmap_ini = null, bitmap_unkonw = null;
	
	public FileAdapterType() {
		
	}
	
	/**
	 * Decodes a fresh bitmap on every call through the application instance, with no caching.
	 * Codes 2 and 3, 4 and 5, 6 and 7, and 8 to 10 share icons; any code without a case, such as
	 * 0, 17, 22 or 24, gets the unknown-file icon.
	 */
	public static Bitmap getPicID(int fileTypeMarked) {
		Bitmap tmpBitmap = null;
		switch (fileTypeMarked) {
		case 1:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.folder_have_file);
			break;
		case 2:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_image);
			break;
		case 3:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_image);
			break;
		case 4:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_music);
			break;
		case 5:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_music);
			break;
		case 6:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_movie);
			break;
		case 7:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_movie);
			break;
		case 8:
		case 9:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_dos);
			break;
		case 10:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_dos);
			break;
		case 11:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_txt);
			break;
		case 12:
		case 13:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_xls);
			break;
		case 14:
		case 15:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_ppt);
			break;
		case 16:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_pdf);
			break;
		case 18:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_apk);
			break;
		case 19:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_chm);
			break;
		case 20:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_swf);
			break;
		case 21:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_rar);
			break;
		case 23:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_ini);
			break;
		default:
			tmpBitmap = getShowBitmap(MyApplication.getInstance(), R.drawable.file_unkonw);
			break;
		}
		
		return tmpBitmap;
	}
	
	/**
	 * Same code-to-icon table as getPicID, but returns the shared cached instance; for example
	 * code 13 returns bitmap_xls and code 24 returns bitmap_unkonw.
	 */
	public static Bitmap getDefaultBitmap(int fileTypeMarked) {
		Bitmap tmpBitmap = null;
		switch (fileTypeMarked) {
		case 1:
			tmpBitmap = bitmap_folder;
			break;
		case 2:
			tmpBitmap = bitmap_image;
			break;
		case 3:
			tmpBitmap = bitmap_image;
			break;
		case 4:
			tmpBitmap = bitmap_music;
			break;
		case 5:
			tmpBitmap = bitmap_music;
			break;
		case 6:
			tmpBitmap = bitmap_move;
			break;
		case 7:
			tmpBitmap = bitmap_move;
			break;
		case 8:
		case 9:
			tmpBitmap = bitmap_dos;
			break;
		case 10:
			tmpBitmap = bitmap_dos;
			break;
		case 11:
			tmpBitmap = bitmap_txt;
			break;
		case 12:
		case 13:
			tmpBitmap = bitmap_xls;
			break;
		case 14:
		case 15:
			tmpBitmap = bitmap_ppt;
			break;
		case 16:
			tmpBitmap = bitmap_pdf;
			break;
		case 18:
			tmpBitmap = bitmap_apk;
			break;
		case 19:
			tmpBitmap = bitmap_chm;
			break;
		case 20:
			tmpBitmap = bitmap_swf;
			break;
		case 21:
			tmpBitmap = bitmap_rar;
			break;		
		case 23:
			tmpBitmap = bitmap_ini;
			break;	
		default:
			tmpBitmap = bitmap_unkonw;
			break;
		}
		
		// fall back to decoding when the cached default has not been initialised
		if (tmpBitmap == null) {
			tmpBitmap = getPicID(fileTypeMarked);
		}
		
		return tmpBitmap;
	}
	
	/**
	 * Only code 2 (JPG, JPEG, GIF, PNG, BMP) asks for a thumbnail; code 3 images such as TIFF or
	 * ICO return false and keep the generic icon.
	 */
	public static boolean isNeedLoadThumb(int fileTypeMarked) {
		boolean isNeedLoad = false;
		switch (fileTypeMarked) {
		case 2:
			isNeedLoad = true;
			break;
		default:
			isNeedLoad = false;
			break;
		}
		
		return isNeedLoad;
	}
	
	// Maps a node type or file extension to its type code; 0 when unknown.
	public static int getFileTypeMarked(String type) {
		// The do/while(false) lets each matched group break straight to the single return, so null
		// input and any unmatched string leave nMarked at 0.
		String fileType;
		int nMarked = 0;
		
		do {
			if (type == null)
				break;
			
			// Locale.ROOT keeps uppercasing independent of the device language, so "jpg" and "Jpg"
			// both become "JPG". The whole string is compared, so ".png" or "photo.png" matches
			// nothing and yields 0.
			fileType = type.toUpperCase(Locale.ROOT).toString();
			// DISK and DIR are checked before extensions; DISK gets 24, which has no icon case and
			// shows the unknown icon.
			if (fileType.equals("DISK")) {
				nMarked = 24;
				break;
			} else if (fileType.equals("DIR")) {
				nMarked = 1;
				break;
			}
			
			if (fileType.equals("JPG") 
					|| fileType.equals("JPEG") 
					|| fileType.equals("GIF") 
					|| fileType.equals("PNG") 
					|| fileType.equals("BMP")) {
				nMarked = 2;
				break;
			}
			if (fileType.equals("TIF") 
					|| fileType.equals("TIFF") 
					|| fileType.equals("BMPF") 
					|| fileType.equals("ICO") 
					|| fileType.equals("CUR") 
					|| fileType.equals("XBM")) {
				nMarked = 3;
				break;
			}
			
			// Groups are tested in order and the first match wins, so "MP3 VBR" gets 5 here while
			// plain "MP3" falls through to the 4 group below.
			if (fileType.equals("ADTS") 
					|| fileType.equals("CAF") 
					|| fileType.equals("SND")
					|| fileType.equals("SD2") 
					|| fileType.equals("SND") 
					|| fileType.equals("AC3") 
					|| fileType.equals("AIFF")
					|| fileType.equals("AIFC")
					|| fileType.equals("AAC PROTECTED")
					|| fileType.equals("FLA")
					|| fileType.equals("MP3 VBR")
					|| fileType.equals("AUDIBLE")
					|| fileType.equals("APPLE LOSSLESS")
					|| fileType.equals("M4P")) {
				nMarked = 5;
				break;
			}
			
			if (fileType.equals("MP4") 
					|| fileType.equals("MOV") 
					|| fileType.equals("MPV")
					|| fileType.equals("3GP")) {
				nMarked = 6;
				break;
			}
			if (fileType.equals("FLAC") 
					|| fileType.equals("APE")
					|| fileType.equals("OGG")
					|| fileType.equals("AIF")
					|| fileType.equals("AU")
					|| fileType.equals("AAC")
					|| fileType.equals("WAV")
					|| fileType.equals("WMA")
					|| fileType.equals("VOC")
					|| fileType.equals("M4A")
					|| fileType.equals("MP3")) {
				nMarked = 4;
				break;
			}
			
			if (fileType.equals("MPG") 
					|| fileType.equals("MKV") 
					|| fileType.equals("RM")
					|| fileType.equals("RMVB") 
					|| fileType.equals("WMV") 
					|| fileType.equals("AVI")
					|| fileType.equals("M4V")
					|| fileType.equals("TS")
					|| fileType.equals("TP")
					|| fileType.equals("FLV")
					|| fileType.equals("ASF")
					|| fileType.equals("VOB")
					|| fileType.equals("MTS")
					|| fileType.equals("M2TS")
					|| fileType.equals("DIVX")
					|| fileType.equals("OGM")
					|| fileType.equals("TRP")
					|| fileType.equals("WMV")
					|| fileType.equals("MPEG")
					|| fileType.equals("SWF")
					|| fileType.equals("CSF")
					|| fileType.equals("QLV")) {
				nMarked = 6;
				break;
			}
			
			// DOC and DOCX families both give 8; 9 and 10 are never produced here but still map to
			// the same icon.
			if (fileType.equals("DOC") 
					|| fileType.equals("PAGES")
					|| fileType.equals("RTF")) {
				nMarked = 8;
				break;
			}
			if (fileType.equals("DOCX") 
					|| fileType.equals("DOT") 
					|| fileType.equals("DOCM")
					|| fileType.equals("DOTM")) {
				nMarked = 8;
				break;
			}
			if (fileType.equals("TXT")) {
				nMarked = 11;
				break;
			}
			
			if (fileType.equals("XLS") 
					|| fileType.equals("NUMBERS")) {
				nMarked = 12;
				break;
			}
			if (fileType.equals("XLSX")
					|| fileType.equals("XLSM")
					|| fileType.equals("XLT")) {
				nMarked = 12;
				break;
			}
			
			if (fileType.equals("PPT") 
					|| fileType.equals("KEY")
					|| fileType.equals("POT")) {
				nMarked = 14;
				break;
			}
			if (fileType.equals("PPTX") || fileType.equals("PPS")) {
				nMarked = 14;
				break;
			}
			
			if (fileType.equals("PDF")) {
				nMarked = 16;
				break;
			}
			
			// HTML and HTM get 17, and VCF below gets 22; neither has an icon case, so both show
			// the unknown icon.
			if (fileType.equals("HTML") || fileType.equals("HTM")) {
				nMarked = 17;
				break;
			}
			
			if (fileType.equals("APK")) {
				nMarked = 18;
				break;
			}
			
			if (fileType.equals("CHM")) {
				nMarked = 19;
				break;
			}
			
			if (fileType.equals("SWF")) {
				nMarked = 20;
				break;
			}
			
			if (fileType.equals("ZIP") || fileType.equals("RAR")) {
				nMarked = 21;
				break;
			}
			
			if (fileType.equals("VCF")) {
				nMarked = 22;
				break;
			}
			if (fileType.equals("INI")) {
				nMarked = 23;
				break;
			}
		} while (false);
		
		return nMarked;
	}
	
	/**
	 * Decodes all fifteen cached icons at once, replacing any earlier ones on each call. With a
	 * null context every field becomes null, and getDefaultBitmap then decodes on each lookup.
	 */
	public static void initDefaultBitmap(Context context) {
		bitmap_folder = getShowBitmap(context, R.drawable.folder_have_file);
		bitmap_image = getShowBitmap(context, R.drawable.file_image);
		bitmap_music = getShowBitmap(context, R.drawable.file_music);
		bitmap_move = getShowBitmap(context, R.drawable.file_movie);
		bitmap_dos = getShowBitmap(context, R.drawable.file_dos);
		bitmap_txt = getShowBitmap(context, R.drawable.file_txt);
		bitmap_xls = getShowBitmap(context, R.drawable.file_xls);
		bitmap_ppt = getShowBitmap(context, R.drawable.file_ppt);
		bitmap_pdf = getShowBitmap(context, R.drawable.file_pdf);
		bitmap_apk = getShowBitmap(context, R.drawable.file_apk);
		bitmap_chm = getShowBitmap(context, R.drawable.file_chm);
		bitmap_swf = getShowBitmap(context, R.drawable.file_swf);
		bitmap_rar = getShowBitmap(context, R.drawable.file_rar);
		bitmap_ini = getShowBitmap(context, R.drawable.file_ini);
		bitmap_unkonw = getShowBitmap(context, R.drawable.file_unkonw);
	}
	
	/**
	 * Returns null when context is null or when the resource cannot be decoded. Only IOException
	 * is caught, so a resource id that does not exist throws Resources.NotFoundException out of
	 * this method.
	 */
	public static Bitmap getShowBitmap(Context context, int resId) {
		InputStream inStream = null;
		Bitmap bitmap = null;
		BitmapFactory.Options opts = null;
		
		try {
			do {
				if (context == null) {
					break;
				}
				
				inStream = context.getResources().openRawResource(resId);
				opts = new BitmapFactory.Options();
				// Full decode at original size (inSampleSize 1), so the bitmap matches the
				// drawable's pixel dimensions.
				opts.inJustDecodeBounds = false;
			    opts.inSampleSize = 1;
			 
				bitmap = BitmapFactory.decodeStream(inStream,null,opts);			 
				
				// The bitmap is assigned before close, so if closing throws, the catch logs it and
				// the decoded bitmap is still returned.
				inStream.close();
			} while(false);
			
		} catch (IOException e) {
			LogSH.writeMsg(e);
		}
		
		return bitmap;
	}
	
	/**
	 * Decodes an image file from a filesystem path at full size; the context argument is not read.
	 */
	public static Bitmap getShowBitmap(Context context, String srcPath) {	    
	    InputStream inStream = null;
	    Bitmap bitmap = null;
        BitmapFactory.Options opts = null;
	    
	    try {
	    	inStream = new FileInputStream(srcPath);
	    	opts = new BitmapFactory.Options();
	    	opts.inJustDecodeBounds = false;
		    opts.inSampleSize = 1;
		    
		    bitmap = BitmapFactory.decodeStream(inStream,null,opts);
		    
		    // A failed close is logged separately so the already decoded bitmap is still returned.
		    try {
				inStream.close();
			} catch (IOException e) {
				LogSH.writeMsg(e);
			}		    
	    } catch (FileNotFoundException e) {
	    	LogSH.writeMsg(e);
		}
	    
	    return bitmap;
	}
}
