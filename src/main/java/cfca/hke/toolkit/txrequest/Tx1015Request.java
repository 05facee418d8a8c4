/*
 * Reuses the TX_1014 request's fields, XML parsing, Body and signing, and changes only the
 * transaction ID and the response type that validate() returns.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.txresponse.Tx1015Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

/**
 * 个人增强实名信息校验请求类
 */
public class Tx1015Request extends Tx1014Request {

	public Tx1015Request() {
		super();
		// This must come after super(), which sets TX_1014; in the other order the parent's ID
		// would be sent.
		txID = HKEProtocolConstant.TX_1015;
	}

	public Tx1015Request(String requestXml) {
		super(requestXml);
		txID = HKEProtocolConstant.TX_1015;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public TxResponse validate() {
		Tx1015Response tx1015Response = new Tx1015Response();
		if (StringUtil.isEmpty(this.getName())) {
			tx1015Response.convertToResponse(HKEToolKitException.ERROR_CODE_818101, language);
			return tx1015Response;
		} else if (StringUtil.isEmpty(this.getIdentificationType())) {
			tx1015Response.convertToResponse(HKEToolKitException.ERROR_CODE_818103, language);
			return tx1015Response;
		} else if (StringUtil.isEmpty(this.getIdentificationNumber())) {
			tx1015Response.convertToResponse(HKEToolKitException.ERROR_CODE_818104, language);
			return tx1015Response;
		} else if (StringUtil.isEmpty(this.signature)) {
			tx1015Response.convertToResponse(HKEToolKitException.ERROR_CODE_818100, language);
			return tx1015Response;
		} else {
			return tx1015Response;
		}
	}

}
