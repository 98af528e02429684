/*
 * Deletes a file or directory tree depth-first, children before their parent, and reports whether
 * the path is gone afterwards.
 */
package com.evbetro.office.applet;

import java.io.File;

/**
 * 删除目录工具类
 */
public class DeleteDirectory {

	/**
	 * 删除目录及其下所有文件和子目录
	 * @param dir: 要删除的目录
	 * @return 目录已不存在时为true
	 */
	static boolean deleteDir(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		dir.delete();
		return !dir.exists();
	}
}
