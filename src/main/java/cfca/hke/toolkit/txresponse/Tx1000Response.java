/*
 * Models the transaction 1000 reply, which carries only the common head. Parsing fills the
 * response code and description, and serialization uses the inherited convertObjectToXml, which
 * writes the head with no Body.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.constant.HKEProtocolConstant;

/**
 * 交易号1000的应答，此应答不含Body
 *
 */
public class Tx1000Response extends TxResponse {

    /**
     * 构造方法
     */
    public Tx1000Response() {
        super.txID = HKEProtocolConstant.TX_1000;
    }

    /**
     * 转换为java对象
     *
     * @param responseXMLStr
     */
    @Override
    public TxResponse convertXMLToObject(String responseXMLStr) {
        //设值responseCode和responseDesc
        super.setCommonHead(responseXMLStr);
        return this;
    }

}
