package cfca.hke.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cfca.hke.stub.HKEServer;
import cfca.hke.toolkit.bean.vo.CertInfo;
import cfca.hke.toolkit.txrequest.Tx1012Request;
import cfca.hke.toolkit.txrequest.Tx1013Request;
import cfca.hke.toolkit.txrequest.Tx1014Request;
import cfca.hke.toolkit.txrequest.Tx1015Request;
import cfca.hke.toolkit.txrequest.Tx1090Request;
import cfca.hke.toolkit.txrequest.Tx2020Request;
import cfca.hke.toolkit.txrequest.Tx2021Request;
import cfca.hke.toolkit.txrequest.Tx9998Request;
import cfca.hke.toolkit.txrequest.Tx9999Request;
import cfca.hke.toolkit.txresponse.Tx1013Response;
import cfca.hke.toolkit.txresponse.Tx2020Response;
import cfca.hke.toolkit.txresponse.Tx2021Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Every public transaction through HKEConnector against the stand-in server, the validation
 * messages and the transport's error paths.
 */
public class HKEConnectorTest {

	/** A trusted key and certificate issued for other-host.invalid, not for 127.0.0.1 */
	private static final String OTHER_HOST_KEY_STORE = "src/test/resources/other-host.p12";

	/**
	 * TemporaryFolder gives each test a fresh directory, so every file from newFile() is new.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Includes scripted sockets too. Closing one makes accept throw, which ends HKEServer.serve's
	 * loop and so its thread.
	 */
	private final List<ServerSocket> servers = new ArrayList<ServerSocket>();

	private HKEConnector plain;

	@Before
	public void startPlainServer() throws Exception {
		plain = connector(start(null));
	}

	@After
	public void stopServers() throws Exception {
		for (ServerSocket server : servers) {
			server.close();
		}
	}

	/** Starts the stand-in server on a free port in a background thread. */
	private int start(String keyStore) throws Exception {
		// Port 0 lets the system pick a free port. The password "hkestub" is read only when a key
		// store is given.
		final ServerSocket server = HKEServer.open(0, keyStore, "hkestub");
		servers.add(server);
		// serve blocks in accept, so it needs its own thread while the test sends requests from
		// this one.
		new Thread(new Runnable() {
			public void run() {
				HKEServer.serve(server);
			}
		}).start();
		return server.getLocalPort();
	}

	/**
	 * Writes the three base settings (loopback address, the given port, conn_timeout=5) in
	 * ISO8859-1, then each extra line as given, one per line.
	 */
	private HKEConnector connector(int port, String... lines) throws Exception {
		File file = folder.newFile();
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "ISO8859-1");
		writer.write("hke_server_ip=127.0.0.1\nhke_server_port=" + port + "\nconn_timeout=5\n");
		for (String line : lines) {
			writer.write(line + "\n");
		}
		writer.close();
		return HKEConnector.getInstance(file.getPath());
	}

	/**
	 * Binds port 0 to learn a free port and releases it at once, so a connector can point at a
	 * port where nothing listens.
	 */
	private static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	@Test
	public void failedValidationAnswersInTheConfiguredLanguage() throws Exception {
		// The empty request has no name, so validation gives 818101 with the Chinese name message;
		// the plain settings set no language.
		TxResponse zh = plain.sendAndReceive(new Tx1014Request());
		assertEquals("818101", zh.getResponseCode());
		assertEquals("姓名（名称）为空", zh.getResponseDesc());

		// The code is 818101 rather than 818004, which shows validation answers without reaching
		// the port where nothing listens. language=en_US switches the text to English.
		TxResponse en = connector(freePort(), "language=en_US").sendAndReceive(new Tx1014Request());
		assertEquals("818101", en.getResponseCode());
		assertEquals("Name is empty", en.getResponseDesc());
	}

	@Test
	public void tx1012() throws Exception {
		Tx1012Request request = new Tx1012Request();
		request.setName("Zhang San");
		request.setIdentificationNumber("110101199001011234");
		request.setRevokeDeviceInfo("device-1");
		request.setSignature("sig-1012");
		assertEquals("0", plain.sendAndReceive(request).getResponseCode());
	}

	@Test
	public void tx1013AnswersTheCertificateOfTheRequest() throws Exception {
		Tx1013Request request = new Tx1013Request();
		request.setName("Zhang San");
		request.setIdentificationNumber("110101199001011234");
		request.setCertSn("20261217001");
		request.setSignature("sig-1013");
		Tx1013Response response = (Tx1013Response) plain.sendAndReceive(request);
		assertEquals("0", response.getResponseCode());
		assertEquals(1, response.getCertInfoList().size());
		CertInfo certInfo = response.getCertInfoList().get(0);
		assertEquals("20261217001", certInfo.getCertSn());
		assertEquals("sig-1013", certInfo.getCertEntity());

		request.setCertSn(null);
		response = (Tx1013Response) plain.sendAndReceive(request);
		assertEquals("110101199001011234", response.getCertInfoList().get(0).getCertSn());
	}

	@Test
	public void tx1014() throws Exception {
		Tx1014Request request = new Tx1014Request();
		request.setName("Zhang San");
		request.setPhoneNumber("13800000000");
		request.setIdentificationNumber("110101199001011234");
		request.setSignature("sig-1014");
		assertEquals("0", plain.sendAndReceive(request).getResponseCode());
	}

	@Test
	public void tx1015() throws Exception {
		Tx1015Request request = new Tx1015Request();
		request.setName("Zhang San");
		request.setIdentificationNumber("110101199001011234");
		request.setSignature("sig-1015");
		assertEquals("0", plain.sendAndReceive(request).getResponseCode());
	}

	@Test
	public void tx1090() throws Exception {
		Tx1090Request request = new Tx1090Request();
		request.setName("Zhang San");
		request.setPhoneNumber("13800000000");
		request.setIdentificationNumber("110101199001011234");
		request.setSignature("sig-1090");
		assertEquals("0", plain.sendAndReceive(request).getResponseCode());

		// A request parsed without its IdentificationType node keeps the default "0"
		Tx1090Request parsed = new Tx1090Request(request.toXMLString().replace("<IdentificationType>0</IdentificationType>", ""));
		assertEquals("0", parsed.validate().getResponseCode());
		// Equal body content shows the parsed request, defaulted type included, carries the same
		// body values as the one it was written from.
		assertEquals(request.getBodyContent(), parsed.getBodyContent());
	}

	@Test
	public void tx2020AnswersTheValuesOfTheRequest() throws Exception {
		Tx2020Request request = new Tx2020Request();
		request.setBusinessRunningNo("BRN-2020");
		request.setSignature("sig-2020");
		Tx2020Response response = (Tx2020Response) plain.sendAndReceive(request);
		assertEquals("0", response.getResponseCode());
		// Each asserted value comes from a different request field: BusinessRunningNo becomes
		// CertSN, and Signature becomes OrgNotifyContent.
		assertEquals("BRN-2020", response.getCertSn());
		assertEquals("sig-2020", response.getOrgNotifyContent());
	}

	@Test
	public void tx2021AnswersTheValueOfTheRequest() throws Exception {
		Tx2021Request request = new Tx2021Request();
		request.setSignature("sig-2021");
		Tx2021Response response = (Tx2021Response) plain.sendAndReceive(request);
		assertEquals("0", response.getResponseCode());
		assertEquals("sig-2021", response.getCertEntity());
	}

	@Test
	public void tx9998() throws Exception {
		Tx9998Request request = new Tx9998Request();
		request.setTimeInterval("60");
		request.setEnvironmentInformation("linux");
		request.setSignature("sig-9998");
		assertEquals("0", plain.sendAndReceive(request).getResponseCode());
	}

	@Test
	public void tx9999() throws Exception {
		// A heartbeat needs no fields set to pass validation.
		assertEquals("0", plain.sendAndReceive(new Tx9999Request()).getResponseCode());
	}

	/**
	 * The plain connector made first keeps its own transport beside the RSA one. A trusted
	 * certificate issued for another host is refused.
	 */
	@Test
	public void rsaTls() throws Exception {
		// The server key store and the trust store in stubs/ let the RSA handshake succeed. The
		// plain connector asked next still answers, so building the RSA connector did not replace
		// its transport.
		HKEConnector rsa = connector(start("stubs/hke-server.p12"), "trustStore=stubs/hke-trust.p12",
				"trustStore_password=hkestub", "comm_alg=RSA");
		assertEquals("0", rsa.sendAndReceive(new Tx9999Request()).getResponseCode());
		assertEquals("0", plain.sendAndReceive(new Tx9999Request()).getResponseCode());

		HKEConnector otherHost = connector(start(OTHER_HOST_KEY_STORE), "trustStore=" + OTHER_HOST_KEY_STORE,
				"trustStore_password=hkestub", "comm_alg=RSA");
		// Here the trust store is the server's own key store, so the chain is trusted. 818006 then
		// comes from the certificate naming other-host.invalid, not 127.0.0.1.
		assertEquals("818006", otherHost.sendAndReceive(new Tx9999Request()).getResponseCode());
	}

	@Test
	public void sm2ThroughTheGmTlsStandIn() throws Exception {
		HKEConnector sm2 = connector(start("stubs/hke-server.p12"), "trustStore=stubs/hke-trust.bks",
				"trustStore_password=hkestub", "comm_alg=SM2");
		Tx2021Request request = new Tx2021Request();
		request.setSignature("sig-sm2");
		Tx2021Response response = (Tx2021Response) sm2.sendAndReceive(request);
		assertEquals("0", response.getResponseCode());
		assertEquals("sig-sm2", response.getCertEntity());

		HKEConnector otherHost = connector(start(OTHER_HOST_KEY_STORE), "trustStore=src/test/resources/other-host.bks",
				"trustStore_password=hkestub", "comm_alg=SM2");
		// The same request object is sent again; 818006 shows the host name check also applies on
		// the SM2 path.
		assertEquals("818006", otherHost.sendAndReceive(request).getResponseCode());
	}

	@Test
	public void noServerListeningGives818004() throws Exception {
		// Nothing listens on the released port, so the connection fails and the connector answers
		// 818004 rather than throwing.
		TxResponse response = connector(freePort()).sendAndReceive(new Tx9999Request());
		assertEquals("818004", response.getResponseCode());
	}

	@Test
	public void missingTrustStoreGives818003() throws Exception {
		try {
			// The missing trust store fails inside getInstance, so it surfaces as a thrown
			// HKEToolKitException; fail() guards against getInstance returning normally.
			connector(freePort(), "trustStore=stubs/none.p12", "trustStore_password=hkestub", "comm_alg=RSA");
			fail();
		} catch (HKEToolKitException e) {
			assertEquals("818003", e.getErrCode());
		}
	}

	@Test
	public void emptyReplyGives818008AndNoReplyGives818007() throws Exception {
		// The script takes two connections in order: the first reads the request and replies with
		// a zero-length frame, the second reads and closes without replying.
		final ServerSocket server = new ServerSocket(0);
		servers.add(server);
		new Thread(new Runnable() {
			public void run() {
				try {
					Socket first = server.accept();
					IOUtil.readLengthValue(first.getInputStream());
					// A length prefix of 0 frames an empty body, which the connector reports as
					// 818008.
					IOUtil.sendLengthValue(first.getOutputStream(), new byte[0]);
					first.close();
					Socket second = server.accept();
					IOUtil.readLengthValue(second.getInputStream());
					// Closing without writing leaves the client reading the length prefix at end
					// of stream, which the connector reports as 818007.
					second.close();
				} catch (Exception e) {
					// An exception thrown on this thread does not reach JUnit; it shows only as
					// wrong codes asserted below.
					throw new RuntimeException(e);
				}
			}
		}).start();
		HKEConnector connector = connector(server.getLocalPort());
		// The two sends must run in this order, matching the order of the accepts in the script.
		assertEquals("818008", connector.sendAndReceive(new Tx9999Request()).getResponseCode());
		assertEquals("818007", connector.sendAndReceive(new Tx9999Request()).getResponseCode());
	}
}
