/*
 * Application subclass that Android creates once per process; onCreate stores the instance as a
 * static singleton, opens the database, then runs a fixed init chain: crash handler, path prefix,
 * folders, native device libraries, main frame handler and image loader. The order matters because
 * every AppPathInfo path getter joins app_package_name, so it must be set before the folders, the
 * native log paths and the thumbnail disk cache use those paths. The instance also holds
 * process-wide state: update info, one reused toast and a cached Baidu binding.
 */
package com.caltavio.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.baidu.frontia.FrontiaApplication;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.dbmanage.helper.WdSQLite;
import com.caltavio.handlerelatived.logmanager.AppException;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.searchmodule.DeviceSearchJniLibInstance;
import com.caltavio.viewrelatived.more.baidu.BindBaiduInfo;
import com.caltavio.viewrelatived.updata.ClientVersionUpdataInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

import java.io.File;
import java.io.IOException;

public class MyApplication extends FrontiaApplication {
	/**
	 * Created in onCreate; getWdSQLite builds a new one if this is ever null.
	 */
	private WdSQLite wdSQLite = null;
	/**
	 * Set in onCreate, so getInstance returns null before the application has been created.
	 */
	private static MyApplication appContext;
	/**
	 * Replaced on each initDisplayImageOptions call; getOptions returns whichever set was built
	 * last.
	 */
	private DisplayImageOptions options;
	public enum DisplayType {
	        NO_CORNER, HAVE_CORNER
	}
	public DisplayImageOptions getOptions() {
		return options;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        appContext = this;
        // The database is named after the App_Name string resource, the same value used for the
        // storage path prefix.
        wdSQLite = new WdSQLite(this, this.getString(R.string.App_Name));
        //Global values and collection catch info initialize
        initApplicationInformation();
        // Saves an empty main frame label on every process start.
        SmartPreferences.saveMainFrameLabel("");
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	//Global values and collection catch info initialize *************
	private void initApplicationInformation(){
        //Collect global uncaught exception Information
		initUncaughtException();
        //initial vendor's general info.
		initAppVendorValue();
		//Initial CaltaVio Appliation Path info.
        createTempCacheDir();
		//J-ni control lib and so frame handler value Initialize
        initJniLibValue();
        //image cache info
        initShowImageMemory();
	}
	
	/**
	 * Built on first request by getUncaughtExceptionHandler and reused after that.
	 */
	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    
	private void initUncaughtException(){
    	// The handler is installed only when the uncaught_log_switch resource is true; otherwise
    	// the platform default handler stays in place.
    	if((this.getResources()).getBoolean(R.bool.uncaught_log_switch)){
    		Thread.setDefaultUncaughtExceptionHandler(getUncaughtExceptionHandler());
    	}
    }
	
	private Thread.UncaughtExceptionHandler getUncaughtExceptionHandler(){
    	if(uncaughtExceptionHandler == null){
    		uncaughtExceptionHandler = AppException.getInstance(this);
    	}
    	return uncaughtExceptionHandler;
    }
	//initial vendor's general info.
    private void initAppVendorValue(){
    	// For example, an App_Name of "Demo" gives "/Demo", so getLogPath becomes the storage root
    	// followed by "/Demo/log/".
    	AppPathInfo.app_package_name = "/"+this.getString(R.string.App_Name);
    }    
    //Initial CaltaVio Appliation Path info.
    private void createTempCacheDir(){
    	// Log, thumbnail and opened-file folders are set up here, before the native libraries get
    	// the log path and the image loader gets the thumbnail path.
    	UtilTools.createFolderInSdcard(AppPathInfo.getLogPath());
        UtilTools.createFolderInSdcard(AppPathInfo.getThumbPath());
        UtilTools.createFolderInSdcard(AppPathInfo.getOpenFileSavePath());
    }
    //J-ni control lib Value Initialize
    private void initJniLibValue(){
    	//device-based and Handler base class initialize.
        this.initDeviceJniLib();
        //Handler base class initialize.
        this.initFrameHandlerValue();        
    }
    //device-based base class initialize
    private void initDeviceJniLib(){
    	//wifi frame search initialize and start.
        DeviceCommunicateJniLibInstance.getInstance().setIsLog(this.getResources().getBoolean(R.bool.libcommunication_log), AppPathInfo.getLogPath());
        // Logging is configured before the communicate interface is initialised, so that the log
        // flag and path are already set.
        DeviceCommunicateJniLibInstance.getInstance().initDeviceCommunicateInter();
        DeviceSearchJniLibInstance.getInstance().setIsLog(this.getResources().getBoolean(R.bool.libsearch_log), AppPathInfo.getLogPath());
        // Search setup runs in three steps, object, then device, then the repeated search message,
        // in that order.
        DeviceSearchJniLibInstance.getInstance().initSearchObject();
        DeviceSearchJniLibInstance.getInstance().initSearchDevice();
        DeviceSearchJniLibInstance.getInstance().sendSearchMessageCycle();
       
    }
    //Handler base class initialize
    private void initFrameHandlerValue(){
    	MainFrameHandleInstance.getInstance().initMainFrameHandle();
     }
    private void initShowImageMemory(){
      initImageLoader(getApplicationContext());
      // Default display options are built with square corners.
      initDisplayImageOptions(DisplayType.NO_CORNER);
   }
    
    public void initDisplayImageOptions(DisplayType type) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(false);
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory but dropping the
        // alpha channel.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.EXACTLY);

        // NO_CORNER gets a rounded displayer with radius 0, which means square corners;
        // HAVE_CORNER leaves the builder's default displayer.
        if (type == DisplayType.NO_CORNER) {
            builder.displayer(new RoundedBitmapDisplayer(0));
        }
        options = builder.build();
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);

        // Priority 4 is one step below Thread.NORM_PRIORITY (5), so image loading yields to normal
        // threads.
        builder.threadPriority(4);
        builder.denyCacheImageMultipleSizesInMemory();
        // 2 * 1024 * 1024 = 2,097,152 bytes.
        builder.memoryCacheSize(2 * 1024 * 1024);
        builder.memoryCache(new WeakMemoryCache());
        try {
            // Limits the thumbnail folder to 200 * 1024 * 1024 = 209,715,200 bytes and 200 files,
            // with no reserve directory; this constructor can throw IOException.
            builder.diskCache(new LruDiskCache(new File(AppPathInfo.getThumbPath()), null, new HashCodeFileNameGenerator(), 200 * 1024 * 1024, 200));
        } catch (IOException e) {
        	// If the bounded cache cannot be opened, the error is logged and an unbounded disk
        	// cache is used in the same folder.
        	LogSH.writeMsg(e);
            builder.diskCache(new UnlimitedDiskCache(new File(AppPathInfo.getThumbPath())));
        }
        ImageLoaderConfiguration config = builder.build();
        // Initialises the ImageLoader singleton; displaying images through ImageLoader requires
        // this step first.
        ImageLoader.getInstance().init(config);
    }
	public static MyApplication getInstance() {
		return appContext;
	}
	
	public WdSQLite getWdSQLite(){
		if(wdSQLite == null){
	    	wdSQLite = new WdSQLite(this, this.getString(R.string.App_Name));
	    }
		return wdSQLite;
	}
	
	private ClientVersionUpdataInfo mUpdataInfo;
	private AutoUpdate mAutoUpdate;
	
	public ClientVersionUpdataInfo getmUpdataInfo() {
		return mUpdataInfo;
	}
	public void setmUpdataInfo(ClientVersionUpdataInfo mUpdataInfo) {
		this.mUpdataInfo = mUpdataInfo;
	}
	public AutoUpdate getmAutoUpdate() {
		return mAutoUpdate;
	}
	public void setmAutoUpdate(AutoUpdate mAutoUpdate) {
		this.mAutoUpdate = mAutoUpdate;
	}
	
	private Toast mToast;
	/** Show a toast message */
	public void showToast(int strId) {
		// One Toast is reused, so a new message replaces the text currently shown instead of
		// queueing another toast.
		if (mToast == null) {
			mToast = Toast.makeText(this, strId, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(strId);
		}
		mToast.show();
	}
	public void showToast(String str) {
		if (mToast == null) {
			mToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(str);
		}
		mToast.show();
	}
	
	/**
	 * Returns true only when update info exists and its version, parsed as a float, is greater
	 * than the installed versionCode. For example, "12" against an installed 11 gives true, and
	 * "1.2" against 3 gives false. An empty or null version keeps code at 0, and a failed package
	 * lookup leaves versionCode at 0.
	 */
	public boolean hasNewClient(Context mContext){
		boolean return_code = false;
		int versionCode = 0;
		float code = 0;
		try {
			versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogSH.writeMsg(e);
		}
		if(mUpdataInfo != null){
			String strCode = mUpdataInfo.getVersion();
			if(strCode != null && !strCode.equals("")){
				code = Float.parseFloat(strCode);
			}
			if(code > versionCode){
				return_code = true;
			}
		}
			
		return return_code;
	}
	
	public String getIdString(int id){
		return getResources().getString(id);
	}
	
	private BindBaiduInfo bindBaiduInfo;
	/**
	 * Computed once and cached; later changes of the device SSID do not refresh it.
	 */
	public BindBaiduInfo getBindBaiduInfo() {
		if(bindBaiduInfo == null){
			SmartPreferences preferences = new SmartPreferences(appContext);
			String stringssid = MainFrameHandleInstance.getInstance().getCurrentDeviceSSID();
        	// If the current SSID is null, empty, or contains a fixed placeholder text, the last
        	// saved Wi-Fi name from preferences is used as the lookup key instead.
        	if(stringssid == null || stringssid.equals("") || stringssid.contains("\u672a\u68c0\u6d4b\u5230\u786c\u76d8")){
        		stringssid = preferences.getBeforWifi();
        	}
        	bindBaiduInfo = preferences.getAccessToken(stringssid);
		}
		return bindBaiduInfo;
	}
}
