/*
 * Chooses between external storage and the app's private data directory for books, images and
 * html, and keeps that choice in SettingsHolder. isSdcardStorage makes the decision: on first use
 * it stores a default based on whether external storage is mounted, and it turns a stored "sdcard"
 * choice into the phone value when media is not mounted. The path getters build on it and create
 * their directories. registerStorageReceiver or setContext must run first, because isSdcardStorage
 * and handleSdcardEject read the shared static context.
 */
package com.obletec.bplusc.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.obletec.bplusc.httpservice.common.DebugSwitch;
import com.obletec.bplusc.reader.book.BookReader;
import com.obletec.bplusc.settings.SettingsHolder;
import com.welvezo.client.R;

import java.io.File;

public class StorageUtil {
	/**
	 * Copied once at class initialisation, so later reassignments of DebugSwitch.enabled do not
	 * change this class's logging.
	 */
	private static final Boolean debug = DebugSwitch.enabled;
	
	private static BroadcastReceiver storageReceiver = null;
	
	/**
	 * Used for resource string lookups; stays null until registerStorageReceiver or setContext
	 * sets it.
	 */
	static Context context;
	private static boolean sdcardFlag = false;
	
   /**
    * Free bytes on the chosen storage root, computed as block size times available blocks in long,
    * e.g. 4096 * 1000 = 4,096,000; returns 0 when the root is not an existing directory.
    */
   public static long getFreeSpace() {
        if (debug) {
            Logger.d("PhysicalStorage", "into CM_Utility getFreeSpace mehtod");
        }
        File root = null;
        long save_size = 0;
        long blockSize = 0;
        root = new File(getStoragePath());
        if (root.exists() && root.isDirectory()) {
            StatFs stats = new StatFs(getStoragePath());
            blockSize = stats.getBlockSize();
            save_size = blockSize * stats.getAvailableBlocks();
        }
        return save_size;
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath() ;
    }
    
    /**
     * 首次使用以检测手机存储确定存储类型
     * 存储状态改变时需要重新设置
     * 
     * @return true SD卡存储空间,false 机身内部存储空间
     */
    public static boolean isSdcardStorage() {
        // An empty setting means first use: a default chosen by mount state is stored and
        // committed, so later calls take the else branch.
        String storage = SettingsHolder.getStorageSetting();
        if (storage.equals("")) {
            // 设置SDCARD为首选保存位置   
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            	storage = context.getString(R.string.settingpref_store_sdcard);
            }
            // 设置机身内存为首选保存位置   
            else {
            	storage = context.getString(R.string.settingpref_store_phone);
            }
            SettingsHolder.setStorageSetting(storage);
            SettingsHolder.commit();
        } else {
            // Only a stored "sdcard" value is re-checked; when media is not mounted the setting is
            // rewritten to the phone value and committed.
            if (storage.equalsIgnoreCase("sdcard")) {
                // SD卡未挂载时将存储设置改为机身内存
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                	storage = context.getString(R.string.settingpref_store_phone);
                    SettingsHolder.setStorageSetting(storage);
                    SettingsHolder.commit();
                }
            }
        }
        // True only when the final value equals "sdcard" ignoring case.
        return storage.equalsIgnoreCase("sdcard"); 
    }
    
    public static String getStoragePath() {//根据设置返回文件保存主路径
        String savepath = "/data/data/com.welvezo.client/";   //初始化为phone
        try {
            // Any exception from isSdcardStorage, for example with context still null on first
            // use, leaves the private data path.
            savepath = StorageUtil.isSdcardStorage() ? "/sdcard/" : "/data/data/com.welvezo.client/";
         } catch (Exception e) {
            
        }
        return savepath;
    }
    
    //判断文件存储是否在手机中
    public static boolean isPhoneStorage() {
    	// Starts as true, so a failure in isSdcardStorage counts as phone storage.
    	boolean ret = true;
    	try {
    		ret = !isSdcardStorage();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return ret;
    }
    
    public static String getExternalStoragePathOrNull() {
        if (isExternalMounted()) {
            return Environment.getExternalStorageDirectory().getPath();
        } else {
            return null;
        }
    }

    public static boolean isExternalMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }
    
    /**
     * 于磁盘根目录下获取书籍目录
     * 
     * @return 书籍目录
     */
    public static String getBookDirectory() {
        String dir = "/data/data/com.welvezo.client/BookReaderClient/Books/";
        try {
            // The sdcard branch appends /BookReaderClient/Books/ to the external storage root;
            // either branch's directory is created before returning.
            dir = StorageUtil.isSdcardStorage() ? StorageUtil
                    .getExternalStoragePath()
                    + "/BookReaderClient/Books/" : "/data/data/com.welvezo.client/BookReaderClient/Books/";
        } catch (Exception e) {
        }
        ensureDirectory(dir);
        return dir;
    }
    
    /**
     * 于磁盘根目录下获取图片目录
     * 
     * @return 图片目录
     */
    public static String getImageDirectory() {
        String dir = "/data/data/com.welvezo.client/BookReaderClient/Images/";
        try {
            dir = StorageUtil.isSdcardStorage() ? "/sdcard/BookReaderClient/Images/"
                    : "/data/data/com.welvezo.client/BookReaderClient/Images/";
        } catch (Exception e) {
        }
        // If a folder exists at this other sdcard location it is renamed to
        // /sdcard/BookReaderClient/Images/ and ensureDirectory is skipped, so when phone storage
        // is chosen the returned dir may not exist yet.
        File oldFile = new File("/sdcard//com.welvezo.client/Images");
        if (oldFile.exists()) {
            File newFile = new File("/sdcard/BookReaderClient/Images/");
            oldFile.renameTo(newFile);
        } else {
            ensureDirectory(dir);
        }
        return dir;
    }

    /**
     * 获取书籍html根目录
     * 
     * @return 目录
     */
    public static String getHtmlDirectory() {
        String dir = "/data/data/com.welvezo.client/BookReaderClient/html";
        try {
            dir = StorageUtil.isSdcardStorage() ? (getExternalStoragePath()
                    + "/BookReaderClient/html") : "/data/data/com.welvezo.client/BookReaderClient/html";
        } catch (Exception e) {
        }
        ensureDirectory(dir);
        return dir;
    }
    
  
    /**
     * 判断图片本地是否存在
     */
    public static boolean hasLocalImage(String imageUrl) {
        String fileName = null;
        if (!StringUtil.isEmpty(imageUrl)
                && imageUrl.startsWith("http://")) {
        
            fileName = "/sdcard/BookReaderClient/Images/"
                    + getImageFileName(imageUrl);
            String fileNameInPhone = "/data/data/com.welvezo.client/BookReaderClient/Images/"
                    + getImageFileName(imageUrl);
            String fileNameInPhoneB = "/data/data/com.welvezo.client/bak_image/"
                    + getImageFileName(imageUrl);
            if (!FileChecker.exists(fileName)) {
                if (FileChecker.exists(fileNameInPhone)) {
                    fileName = fileNameInPhone;
                }
                else if(FileChecker.exists(fileNameInPhoneB)){
                    fileName = fileNameInPhoneB;
                }else {
                    fileName = null;
                }
            }
        }
        return !(fileName == null || "".equals(fileName));
    }

    private static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
    
    /**
     * Names a cached image by the URL's hashCode plus its extension: a URL ending in ".JPG" gives
     * hash + ".JPG", while an unknown or missing extension gives hash + ".null" and a null URL
     * gives null. The extension is everything from the last dot in the whole URL, so text after
     * the dot such as a query makes it unknown.
     */
    public static String getImageFileName(String url) {
        String filename = null;
        if (url != null) {
            int p = url.lastIndexOf(".");
            if (p != -1) {
                String ext = url.substring(p);
                if (".png".equalsIgnoreCase(ext)
                        || ".jpg".equalsIgnoreCase(ext)
                        || ".jpeg".equalsIgnoreCase(ext)
                        || ".gif".equalsIgnoreCase(ext)
                        || ".bmp".equalsIgnoreCase(ext)) {
                    filename = String.valueOf(url.hashCode()) + ext;
                } else {
                    filename = String.valueOf(url.hashCode()) + ".null";
                }
            } else {
                filename = String.valueOf(url.hashCode()) + ".null";
            }
        }
        return filename;
    }
    
    /**
     * Uses the private cache path whatever the storage setting; clearResponseCache empties this
     * same directory.
     */
    public static String getResponseCacheDirectory() {
        String dir = "/data/data/com.welvezo.client/cache/response/";

        ensureDirectory(dir);
        return dir;
    }
    
	/**
	 * SD卡被移除时，若存储设置为SD卡则改为机身内存
	 */
	static void handleSdcardEject() {
		Logger.d("CM_Utility", "prosessSdcardChange()");
		
		String storage;
		// If SettingsHolder has no context yet, it is initialised with this class's context before
		// the setting is read.
		if(SettingsHolder.getContext()==null){
			SettingsHolder.initContext(StorageUtil.context);
			storage = SettingsHolder.getStorageSetting();
		}else{
			storage = SettingsHolder.getStorageSetting();
		}
				
		Logger.d("CM_Utility", "ACTION_MEDIA_EJECT" + "  storage=" + storage);	
						
		// The setting is switched to phone and committed only when it matches the sdcard resource
		// string; the current reader activity, if any, then shows a toast and is finished.
		if (storage.equalsIgnoreCase(context.getString(R.string.settingpref_store_sdcard))) {//设置为SDCARD,未移动数据
			SettingsHolder.setStorageSetting(context
					.getString(R.string.settingpref_store_phone));
			SettingsHolder.commit();
			if (BookReader.getCurrentActivity() != null) {
				Toast.makeText(BookReader.getCurrentActivity(),"SD卡非正常移除",Toast.LENGTH_SHORT).show();
				BookReader.getCurrentActivity().finish();
			} 
			return;
		} else {
			return;
		}
	}
	
	private static boolean receiverRegistered = false;
	
	public static void registerStorageReceiver(Context c) {
		// While registered, further calls do nothing, including not replacing context.
		if (!receiverRegistered) {
			context = c;
			if (storageReceiver == null) {
				storageReceiver = new SdcardReceiver();
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_MEDIA_EJECT);
				filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
				filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
				filter.addAction(Intent.ACTION_MEDIA_SHARED);
				// Media broadcasts carry a file: URI, and an IntentFilter without a data scheme
				// would not match intents that have data.
				filter.addDataScheme("file");
				c.registerReceiver(storageReceiver, filter);
				receiverRegistered = true;
			}
		}
	}
	
	public static void unregisterStorageReceiver(Context c) {
		// If unregisterReceiver throws, both flags stay as they were, so a later call tries again.
		if (storageReceiver != null&&receiverRegistered) {
			try {
				c.unregisterReceiver(storageReceiver);
				receiverRegistered = false;
				storageReceiver = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void setContext(Context currentContext){
		context = currentContext;
	}
	
    /**
     * 清除 cache/response 目录下的缓存文件
     */
	public static void clearResponseCache(){
		File rootDir = new File("/data/data/com.welvezo.client/cache/response/");
		// Deletes only plain files directly inside; subdirectories and their contents stay.
		if (rootDir.isDirectory() && rootDir.exists()) {
			File[] files = rootDir.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i] != null && files[i].isFile()
							&& files[i].exists()) {
						try {
							files[i].delete();
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

}
