/*
 * Runs a heartbeat (9999), a personal real-name check (1014) and a certificate query (1013), in
 * that order, through one connector. It prints each response's TxID, code and description, then
 * lists any certificates the query returned.
 */
import cfca.hke.toolkit.HKEConnector;
import cfca.hke.toolkit.bean.vo.CertInfo;
import cfca.hke.toolkit.log.LogbackDebugger;
import cfca.hke.toolkit.txrequest.Tx1013Request;
import cfca.hke.toolkit.txrequest.Tx1014Request;
import cfca.hke.toolkit.txrequest.Tx9999Request;
import cfca.hke.toolkit.txresponse.Tx1013Response;
import cfca.hke.toolkit.txresponse.TxResponse;

/**
 * An example of a calling application: a heartbeat, a real-name check and a certificate query.
 * Argument: the settings file, example/hke.properties by default.
 */
public class HKEToolkitExample {

	public static void main(String[] args) throws Exception {
		// 加载日志配置 logback-cfca.xml
		LogbackDebugger.setDebugger();
		// A path given as the first argument replaces the default settings file; getInstance is
		// given that path.
		HKEConnector connector = HKEConnector.getInstance(args.length > 0 ? args[0] : "example/hke.properties");

		// 心跳
		print(connector.sendAndReceive(new Tx9999Request()));

		// 个人实名信息校验
		Tx1014Request tx1014Request = new Tx1014Request();
		tx1014Request.setName("Zhang San");
		tx1014Request.setPhoneNumber("13800000000");
		tx1014Request.setIdentificationNumber("110101199001011234");
		// The organisation signs getSignContent() with its own certificate
		tx1014Request.setSignature("MIIBsignatureOfTheBody");
		print(connector.sendAndReceive(tx1014Request));

		// 证书查询
		Tx1013Request tx1013Request = new Tx1013Request();
		tx1013Request.setName("Zhang San");
		tx1013Request.setIdentificationNumber("110101199001011234");
		tx1013Request.setCertSn("2026121700000001");
		tx1013Request.setSignature("MIIBsignatureOfTheBody");
		// sendAndReceive is declared to return TxResponse, so this cast is what gives access to
		// getCertInfoList.
		Tx1013Response tx1013Response = (Tx1013Response) connector.sendAndReceive(tx1013Request);
		print(tx1013Response);
		// Iterating a null list would throw NullPointerException; with no list, only the summary
		// line printed above appears.
		if (tx1013Response.getCertInfoList() != null) {
			for (CertInfo certInfo : tx1013Response.getCertInfoList()) {
				System.out.println("  CertSN: " + certInfo.getCertSn() + ", CertEntity: " + certInfo.getCertEntity());
			}
		}
	}

	/**
	 * Prints one line per response, for example "9999: code 0, description …", where the tests
	 * treat code "0" as success.
	 */
	private static void print(TxResponse response) {
		System.out.println(response.getTxID() + ": code " + response.getResponseCode() + ", description "
				+ response.getResponseDesc());
	}
}
