package com.obletec.bplusc.util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

    /**
     * 写日志文件，文件保存到外部存储根目录下的CMReaderLog文件夹 
     * @param logName 日志文件名
     * @param msg 日志内容
     * @param singleEntry 是否只保存单条记录
     */
	public static void writeLog(String logName, String msg, boolean singleEntry) {
    	String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CMReaderLog/";
    	File file = new File(path);
    	if (!file.exists())
    		file.mkdirs();
    	
    	file = new File(path + logName + ".txt");
    	
    	Date date = new Date();
    	String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    	
    	// With singleEntry the old file is deleted first, so the file only ever holds the latest
    	// entry.
    	if (file.exists() && singleEntry) {
    		file.delete();
    		file = new File(path + logName + ".txt");
    	}
    	
    	FileWriter fileWriter = null;
    	try {
			// The append flag is the inverse of singleEntry: false truncates the file and true
			// keeps earlier lines.
			fileWriter = new FileWriter(file, !singleEntry);
			fileWriter.write(currentTime + "  \t" + msg + "\n");
			fileWriter.close();
		} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (fileWriter != null) {
    			try {
    				fileWriter.close();
    			} catch (IOException e) {
    			}
    		}
    	}
    }
    
    /**
     * Only plain files directly inside vmag/js are deleted. Subdirectories and their contents are
     * left.
     */
    public static void clearJsCache() {
    	String path = "/data/data/com.welvezo.client/cache/" + "vmag/js";
    	File rootDir = new File(path);
    	if (rootDir.exists() && rootDir.isDirectory()) {
    		File[] files = rootDir.listFiles();
    		if (files != null && files.length > 0) {
    			for (int i = 0; i < files.length; i++) {
    				if (files[i] != null && files[i].exists() && files[i].isFile()) {
    					files[i].delete();
    				}
    			}
    		}
    	}
    }
    
    /**
     * File.delete cannot remove a non-empty directory, so children are removed first. A null
     * argument is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        
        // list() 对不存在或不可读的路径返回 null
        if (file.isFile() || file.list() == null || file.list().length == 0) {
            file.delete();
        } else {
            File[] childFiles = file.listFiles();
            // If the children cannot be listed, the directory itself is left in place.
            if (childFiles != null) {
                for (File childFile : childFiles) {
                    deleteRecursively(childFile);
                }
                file.delete();
            }
        }
    }
}
