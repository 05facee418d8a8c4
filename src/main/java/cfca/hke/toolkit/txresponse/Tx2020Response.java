/*
 * Models the transaction 2020 reply, which reports a signature check: a certificate serial, a
 * numeric verification result and an organization notice. Parsing reads the common head and then
 * all three body nodes without checking the response code. A verification result that is not a
 * valid short is logged and skipped instead of failing the parse. Serialization always writes Head
 * and a Body with all three fields. signVerifyResult starts at 0, so a reply with no usable
 * SignVerifyResult carries 0 unless a value was set earlier on the same object.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.util.ExceptionUtil;
import cfca.hke.toolkit.util.StringUtil;
import cfca.hke.toolkit.util.XmlUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 交易号2020的应答，含验签结果
 *
 */
public class Tx2020Response extends TxResponse {
    /**
     * 日志对象
     */
    Logger logger = LoggerFactory.getLogger(Tx2020Response.class);


    /**
     * 证书唯一标识
     */
    private String certSn;

    /**
     * 验签结果
     */
    private Short signVerifyResult = 0;

    /**
     * 机构通知内容
     */
    private String orgNotifyContent;

    /**
     * 构造方法
     */
    public Tx2020Response() {
        super.txID = HKEProtocolConstant.TX_2020;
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
        this.setCertSn(XmlUtil.getNodeText(responseXMLStr, "CertSN"));
        //解析验签结果
        String signVerifyResultStr = XmlUtil.getNodeText(responseXMLStr, "SignVerifyResult");
        // A value such as abc, or 40000, which is beyond the short range, makes Short.valueOf
        // throw NumberFormatException, caught here. signVerifyResult then keeps its earlier value,
        // and parsing continues with OrgNotifyContent.
        try {
            if (StringUtil.isNotEmpty(signVerifyResultStr)) {
                this.setSignVerifyResult(Short.valueOf(signVerifyResultStr));
            }
        } catch (Exception e) {
            // Logged at info level with the stack trace text from ExceptionUtil. The caller gets
            // no signal that the result was not read.
            logger.info("Set signature verify result failed, detail: {}", ExceptionUtil.getStackTreeInfo(e));
        }

        //解析机构通知内容
        this.setOrgNotifyContent(XmlUtil.getNodeText(responseXMLStr, "OrgNotifyContent"));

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
        buffer.append("<CertSN>").append(this.getCertSn()).append("</CertSN>");
        // The Short is written through its string form, so the default gives 0. A null set through
        // the setter gives the text null.
        buffer.append("<SignVerifyResult>").append(this.getSignVerifyResult()).append("</SignVerifyResult>");
        buffer.append("<OrgNotifyContent>").append(this.getOrgNotifyContent()).append("</OrgNotifyContent>");
        buffer.append("</Body>");
        buffer.append("</Response>");
        return buffer.toString();
    }

    /**
     * 获取证书唯一标识
     *
     * @return 证书唯一标识
     */
    public String getCertSn() {
        return certSn;
    }

    /**
     * 设置证书唯一标识
     *
     * @param certSn 证书唯一标识
     */
    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }

    /**
     * 获取验签结果
     *
     * @return 验签结果
     */
    public Short getSignVerifyResult() {
        return signVerifyResult;
    }

    /**
     * 设置验签结果
     *
     * @param signVerifyResult 验签结果
     */
    public void setSignVerifyResult(Short signVerifyResult) {
        this.signVerifyResult = signVerifyResult;
    }

    /**
     * 获取机构通知内容
     *
     * @return 机构通知内容
     */
    public String getOrgNotifyContent() {
        return orgNotifyContent;
    }

    /**
     * 设置机构通知内容
     *
     * @param orgNotifyContent 机构通知内容
     */
    public void setOrgNotifyContent(String orgNotifyContent) {
        this.orgNotifyContent = orgNotifyContent;
    }

}
