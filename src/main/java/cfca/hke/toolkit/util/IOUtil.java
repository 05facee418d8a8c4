package cfca.hke.toolkit.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 报文传输工具类：每个报文前置4字节大端长度，随后为报文内容
 */
public class IOUtil {

	/**
	 * 创建并连接socket
	 * 
	 * @param host 服务地址
	 * @param port 服务端口
	 * @param connectTimeoutMillis 连接超时（毫秒）
	 * @param readTimeoutMillis 读超时（毫秒）
	 * @return 已连接的socket
	 * @throws IOException 无法连接时抛出
	 */
	public static Socket createSocket(String host, int port, int connectTimeoutMillis, int readTimeoutMillis)
			throws IOException {
		Socket socket = new Socket();
		try {
			socket.setSoTimeout(readTimeoutMillis);
			socket.connect(new InetSocketAddress(host, port), connectTimeoutMillis);
		} catch (IOException e) {
			socket.close();
			throw e;
		}
		return socket;
	}

	/**
	 * 发送报文：4字节大端长度，随后为报文内容
	 * 
	 * @param out 输出流
	 * @param data 报文内容
	 * @throws IOException
	 */
	public static void sendLengthValue(OutputStream out, byte[] data) throws IOException {
		DataOutputStream dataOut = new DataOutputStream(out);
		dataOut.writeInt(data.length);
		dataOut.write(data);
		dataOut.flush();
	}

	/**
	 * 读取报文：先读4字节大端长度，再读取该长度的报文内容
	 * 
	 * @param in 输入流
	 * @return 报文内容，长度为0时返回空数组
	 * @throws IOException 流提前结束时抛出
	 */
	public static byte[] readLengthValue(InputStream in) throws IOException {
		DataInputStream dataIn = new DataInputStream(in);
		int length = dataIn.readInt();
		byte[] data = new byte[length];
		dataIn.readFully(data);
		return data;
	}
}
