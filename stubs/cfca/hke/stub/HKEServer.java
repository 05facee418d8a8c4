/*
 * STAND-IN: a plain stand-in for the HKE server, which can't be had here. It keeps no users,
 * certificates or signatures and does no cryptography; it lets the toolkit's transactions run end
 * to end on this machine.
 *
 * It listens on the loopback address only, as a plain socket or, given a PKCS12 key store, as TLS
 * with that key (the JDK's SSLContext "TLS"). For each connection it reads one request framed by
 * IOUtil, answers once and closes. The answer is built by the toolkit's own classes: the request
 * object parsed from the XML (TxID 1012, 1013, 1014, 1015, 1090, 2020, 2021, 9998, 9999), in the
 * request's Language, validated, and its TxResponse written with convertObjectToXml(). Any other
 * TxID gets an empty reply.
 *
 * When validation passes, the body values come from the request:
 * 1013: one CertInfo, CertSN = the request's CertSN, or its IdentificationNumber where it has
 *       none; CertEntity = the request's Signature.
 * 2020: CertSN = the request's BusinessRunningNo; OrgNotifyContent = the request's Signature;
 *       SignVerifyResult keeps Tx2020Response's own value, since no signature is verified here.
 * 2021: CertEntity = the request's Signature.
 *
 * Run: main(port [keyStore keyStorePassword]); it prints the port and serves until stopped.
 */
package cfca.hke.stub;

import cfca.hke.toolkit.bean.vo.CertInfo;
import cfca.hke.toolkit.log.CFCALogger;
import cfca.hke.toolkit.txrequest.Tx1012Request;
import cfca.hke.toolkit.txrequest.Tx1013Request;
import cfca.hke.toolkit.txrequest.Tx1014Request;
import cfca.hke.toolkit.txrequest.Tx1015Request;
import cfca.hke.toolkit.txrequest.Tx1090Request;
import cfca.hke.toolkit.txrequest.Tx2020Request;
import cfca.hke.toolkit.txrequest.Tx2021Request;
import cfca.hke.toolkit.txrequest.Tx9998Request;
import cfca.hke.toolkit.txrequest.Tx9999Request;
import cfca.hke.toolkit.txrequest.TxRequest;
import cfca.hke.toolkit.txresponse.Tx1013Response;
import cfca.hke.toolkit.txresponse.Tx2020Response;
import cfca.hke.toolkit.txresponse.Tx2021Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.ExceptionUtil;
import cfca.hke.toolkit.util.IOUtil;
import cfca.hke.toolkit.util.StringUtil;
import cfca.hke.toolkit.util.XmlUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.Collections;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HKEServer {

	public static void main(String[] args) throws Exception {
		ServerSocket server = args.length > 2 ? open(Integer.parseInt(args[0]), args[1], args[2])
				: open(Integer.parseInt(args[0]), null, null);
		System.out.println("HKE stand-in server listening on 127.0.0.1:" + server.getLocalPort()
				+ (args.length > 2 ? " (TLS)" : ""));
		serve(server);
	}

	/**
	 * 在本机回环地址上打开服务端口，有密钥库时为TLS
	 * 
	 * @param port 端口，0为任意空闲端口
	 * @param keyStore PKCS12密钥库路径，为null时为普通socket
	 * @param keyStorePassword 密钥库密码
	 */
	public static ServerSocket open(int port, String keyStore, String keyStorePassword) throws Exception {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		if (keyStore == null) {
			return new ServerSocket(port, 50, loopback);
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		FileInputStream stream = new FileInputStream(keyStore);
		try {
			ks.load(stream, keyStorePassword.toCharArray());
		} finally {
			stream.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, keyStorePassword.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx.getServerSocketFactory().createServerSocket(port, 50, loopback);
	}

	/**
	 * 逐个处理连接：读一个请求，写一个应答，关闭连接；服务端口关闭后返回
	 */
	public static void serve(ServerSocket server) {
		while (!server.isClosed()) {
			Socket socket;
			try {
				socket = server.accept();
			} catch (IOException e) {
				return;
			}
			try {
				String requestXml = new String(IOUtil.readLengthValue(socket.getInputStream()), "utf-8");
				IOUtil.sendLengthValue(socket.getOutputStream(), answer(requestXml).getBytes("utf-8"));
			} catch (IOException e) {
				CFCALogger.exceptionLogger.error("Stand-in server connection failed, detail: {}",
						ExceptionUtil.getStackTreeInfo(e));
			} finally {
				try {
					socket.close();
				} catch (IOException e) {
					CFCALogger.exceptionLogger.error("Stand-in server can not close socket, detail: {}",
							ExceptionUtil.getStackTreeInfo(e));
				}
			}
		}
	}

	/**
	 * 由请求报文生成应答报文
	 */
	static String answer(String requestXml) {
		String txID = XmlUtil.getNodeText(requestXml, "TxID");
		TxRequest request;
		if ("1012".equals(txID)) {
			request = new Tx1012Request(requestXml);
		} else if ("1013".equals(txID)) {
			request = new Tx1013Request(requestXml);
		} else if ("1014".equals(txID)) {
			request = new Tx1014Request(requestXml);
		} else if ("1015".equals(txID)) {
			request = new Tx1015Request(requestXml);
		} else if ("1090".equals(txID)) {
			request = new Tx1090Request(requestXml);
		} else if ("2020".equals(txID)) {
			request = new Tx2020Request(requestXml);
		} else if ("2021".equals(txID)) {
			request = new Tx2021Request(requestXml);
		} else if ("9998".equals(txID)) {
			request = new Tx9998Request(requestXml);
		} else if ("9999".equals(txID)) {
			request = new Tx9999Request();
		} else {
			return "";
		}
		request.setLanguage(XmlUtil.getNodeText(requestXml, "Language"));
		TxResponse response = request.validate();
		if (response.isResponseSuccess()) {
			if (request instanceof Tx1013Request) {
				Tx1013Request tx1013Request = (Tx1013Request) request;
				String certSn = StringUtil.isNotEmpty(tx1013Request.getCertSn()) ? tx1013Request.getCertSn()
						: tx1013Request.getIdentificationNumber();
				((Tx1013Response) response).setCertInfoList(
						Collections.singletonList(new CertInfo(certSn, request.getSignature())));
			} else if (request instanceof Tx2020Request) {
				((Tx2020Response) response).setCertSn(((Tx2020Request) request).getBusinessRunningNo());
				((Tx2020Response) response).setOrgNotifyContent(request.getSignature());
			} else if (request instanceof Tx2021Request) {
				((Tx2021Response) response).setCertEntity(request.getSignature());
			}
		}
		return response.convertObjectToXml();
	}
}
