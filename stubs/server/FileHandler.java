/* Stand-in for the app's backend: the handler of the file downloads (plain GET) of the backend replacement. */
package server;

import java.io.IOException;

/**
 * 一类文件的下载：按请求路径给出文件内容。在服务线程上调用
 */
public interface FileHandler {

    /**
     * @param path 请求路径，如"/apk/ListenReader_1.1.0.apk"
     * @return 文件内容；没有该文件时为null
     */
    byte[] read(String path) throws IOException;
}
