/* Stand-in for the maker's shared library (com.iflytek.ys): file helpers on java.io. */
package com.iflytek.ys.core.util.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具。文本按UTF-8读写，行以'\n'分隔
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 文件扩展名（不含点，如"a/b.pdf"得"pdf"），没有时为空串
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * 文件或目录是否存在，path为null时为false
     */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 文件名是否以type结尾（不区分大小写），如isFileType("a/b.EPUB", ".epub")为true
     */
    public static boolean isFileType(String path, String type) {
        return path != null && PathUtils.hasSuffix(new File(path).getName(), type);
    }

    /**
     * 读出整个文件，文件不存在或读失败时返回null
     */
    public static byte[] readFileBytes(String path) {
        if (path == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 文件的行数："a\nb\n"和"a\nb"都是2行，文件不存在或为空时为0
     */
    public static int getLineCount(String path) {
        byte[] data = readFileBytes(path);
        if (data == null || data.length == 0) {
            return 0;
        }
        int count = 0;
        for (byte b : data) {
            if (b == '\n') {
                count++;
            }
        }
        if (data[data.length - 1] != '\n') {
            count++;
        }
        return count;
    }

    /**
     * 在文件末尾追加文本（文件和目录不存在时创建）。成功返回true
     */
    public static boolean appendText(String path, String text) {
        if (path == null || text == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, true);
            out.write(text.getBytes("utf-8"));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 删除文件开头的count行，count不小于行数时清空文件。成功返回true
     */
    public static boolean deleteLines(String path, int count) {
        if (path == null || count < 0) {
            return false;
        }
        byte[] data = readFileBytes(path);
        if (data == null) {
            return false;
        }
        int start = 0;
        for (int deleted = 0; deleted < count && start < data.length; deleted++) {
            while (start < data.length && data[start] != '\n') {
                start++;
            }
            if (start < data.length) {
                // 跳过换行符本身
                start++;
            }
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(path, false);
            out.write(data, start, data.length - start);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 关闭流，忽略关闭时的异常；null时不处理
     */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
