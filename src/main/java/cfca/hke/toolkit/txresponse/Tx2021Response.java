/*
 * Models the transaction 2021 reply, whose body carries one certificate entity. Parsing reads the
 * common head and then the CertEntity node whatever the response code, and serialization always
 * writes Head and a Body containing that entity.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.util.XmlUtil;

/**
 * 交易号2021的应答，含证书实体
 *
 */
public class Tx2021Response extends TxResponse {
    /**
     * Holds the CertEntity node text as parsed. It stays null until convertXMLToObject or the
     * setter assigns it.
     */
    private String certEntity;

    /**
     * 构造方法
     */
    public Tx2021Response() {
        super.txID = HKEProtocolConstant.TX_2021;
    }

    /**
     * 转换为java对象
     *
     * @param responseXMLStr
     */
    @Override
    public TxResponse convertXMLToObject(String responseXMLStr) {
        //设置responseCode和responseDesc
        super.setCommonHead(responseXMLStr);
        //解析证书实体
        this.setCertEntity(XmlUtil.getNodeText(responseXMLStr, "CertEntity"));
        return this;
    }

    /**
     * 将本对象转换为对应XML
     *
     * @return XML
     */
    @Override
    public String convertObjectToXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<Response>");
        buffer.append("<Head>");
        buffer.append("<TxID>").append(txID).append("</TxID>");
        buffer.append("<ResponseCode>").append(this.getResponseCode()).append("</ResponseCode>");
        buffer.append("<ResponseDesc>").append(this.getResponseDesc()).append("</ResponseDesc>");
        buffer.append("</Head>");
        buffer.append("<Body>");
        // Written on failed replies too. A null entity appears as the text null.
        buffer.append("<CertEntity>").append(this.getCertEntity()).append("</CertEntity>");
        buffer.append("</Body>");
        buffer.append("</Response>");
        return buffer.toString();
    }

    /**
     * 获取证书实体
     *
     * @return 证书实体
     */
    public String getCertEntity() {
        return certEntity;
    }

    /**
     * 设置证书实体
     *
     * @param certEntity 证书实体
     */
    public void setCertEntity(String certEntity) {
        this.certEntity = certEntity;
    }

}
