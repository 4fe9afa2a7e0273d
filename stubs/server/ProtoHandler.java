/* Stand-in for the app's backend: the handler of one protobuf command of the backend replacement. */
package server;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * 一个protobuf命令的处理：收到解开的请求，返回应答消息（应用按该命令的应答类型解析）。在服务线程上调用，
 * 同一时刻只处理一个请求
 */
public interface ProtoHandler {

    /**
     * @return 应答消息，不能为null
     */
    MessageNano handle(ProtoCall call) throws IOException;
}
