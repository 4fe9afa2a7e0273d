/*
 * Appends text lines to a file, reads them back and deletes them, keeping a cached line count
 * guarded by one lock. The count is loaded from the file lazily while it is zero. It grows by
 * successful appends and is reloaded after a successful delete. readLines returns at most the
 * first 500 lines.
 */
package com.iflytek.readassistant.biz.b.monitor;

import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public final class LogFile
{
	private Object lock = new Object();
	private String filePath;
	private int lineCount = 0;

	public LogFile(String path)
	{
		this.filePath = path;
	}

	public final int appendLine(String line)
	{
		int i = 1;
		// Null and one-character lines are ignored; because i is 1, a line must have at least 2
		// characters.
		if ((line == null) || (line.length() <= i))
			return this.lineCount;
		synchronized (this.lock) {
			// Zero also means "not loaded", so an empty file is counted again on each append until
			// it has lines.
			if (this.lineCount == 0)
				this.lineCount = FileUtils.getLineCount(this.filePath);
			boolean ss = FileUtils.appendText(this.filePath, line + "\n");
			// countLines gives 1 for non-empty text plus one for each newline after index 0.
			// Example: "a\nb" gives 2, which keeps the cached count in step with what was written.
			int newLineCount = countLines(line);
			if (ss) {
				this.lineCount += newLineCount;
			}
			return this.lineCount;
		}
	}

	private static int countLines(String text) {
		if (text == null)
			return 0;
		char[] chars = text.toCharArray();
		int result = text.length() > 0 ? 1 : 0;
		for (int i = 1; i < text.length(); i++) {
			if (chars[i] == '\n')
				result++;
		}
		return result;
	}

	public final ArrayList<String> readLines() {
		synchronized (this.lock)
		{
			ArrayList lines = readLinesFromFile(this.filePath);
			return lines;
		}
	}

	private static ArrayList<String> readLinesFromFile(String path) {
		ArrayList lines = new ArrayList();
		try {
			File file = new File(path);
			if (file.exists()) {
				RandomAccessFile f = new RandomAccessFile(file, "r");
				int fileSize = (int)f.length();
				if (fileSize <= 0) {
					Logger.debug("LogFile", "myReadLines file size == 0");
				} else {
					int i = 0;
					byte[] bytes = new byte[fileSize];
					f.read(bytes);
					String str = new String(bytes, "utf-8");
					// split drops trailing empty strings, so the final newline adds no empty line.
					String[] lineArray = str.split("\n");
					int lineNum = lineArray.length;
					while ((i < 500) && (i < lineNum)) {
						lines.add(lineArray[i]);
						i++;
					}
					Logger.debug("LogFile", "myReadLines size＝" + fileSize + " line=" + lines.size());
				}
				f.close();
			}
		} catch (IOException e) {
			Logger.debug("LogFile", "readLines file failed. " + path);
		}

		return lines;
	}

	public final int deleteLine(int count)
	{
		// A negative count changes nothing, and the count is reloaded only when the delete reports
		// success.
		if (count < 0)
			return this.lineCount;
		synchronized (this.lock)
		{ 
			boolean isDelete = FileUtils.deleteLines(this.filePath, count);
			if (isDelete)
				this.lineCount = FileUtils.getLineCount(this.filePath);
			Logger.debug("LogFile", "deleteLine(" + count + ")" + this.filePath + " FILE_LINE=" + this.lineCount);
			return this.lineCount;
		}
	}

	public final int getLineCount() {
		// Same lazy load as in appendLine, but done outside the lock.
		if (this.lineCount == 0) {
			this.lineCount = FileUtils.getLineCount(this.filePath);
		}

		return this.lineCount;
	}
}
