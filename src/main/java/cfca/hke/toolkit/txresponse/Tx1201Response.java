/*
 * Models the transaction 1201 reply, which carries a subscriber ID, a session ID and the
 * subscriber's device list. convertXMLToObject reads the common head and then all body nodes
 * regardless of the response code, turning each DeviceInfoObj node into a DeviceInfoVo.
 * convertObjectToXml always writes Head and Body, but fills the Body with DeviceList, SessionID
 * and the devices only when the code is the success code. The subscriber ID is parsed into the
 * object but is not written back to XML.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.util.StringUtil;
import cfca.hke.toolkit.util.XmlUtil;
import cfca.hke.toolkit.vo.DeviceInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易号1201的应答，含用户的设备信息列表
 *
 */
public class Tx1201Response extends TxResponse {

    /**
     * 用户唯一标识
     */
    private Long subscriberId;

    /**
     * 设备信息列表
     */
    private List<DeviceInfoVo> deviceList;

    /**
     * 会话唯一标识
     */
    private String sessionId;

    /**
     * 构造方法
     */
    public Tx1201Response() {
        super.txID = HKEProtocolConstant.TX_1201;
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

        //解析用户唯一标识
        if (StringUtil.isNotEmpty(XmlUtil.getNodeText(responseXMLStr, "SubscriberID"))) {
            // The node is looked up twice: once for the emptiness check and once to convert it.
            // Long.valueOf throws NumberFormatException for non-numeric text such as 12a, and that
            // exception propagates out of convertXMLToObject.
            this.setSubscriberId(Long.valueOf(XmlUtil.getNodeText(responseXMLStr, "SubscriberID")));
        }

        // 解析SessionId
        this.setSessionId(XmlUtil.getNodeText(responseXMLStr, "SessionID"));

        //解析设备列表
        List<DeviceInfoVo> list = new ArrayList<DeviceInfoVo>();
        // Each DeviceInfoObj fragment becomes one DeviceInfoVo. DeviceInfo and DeviceType are then
        // read from that fragment only, not from the whole message.
        List<String> xmlList = XmlUtil.getNodeTextList(responseXMLStr, "DeviceInfoObj");
        for (String objXML : xmlList) {
            DeviceInfoVo device = new DeviceInfoVo();
            device.setDeviceInfo(XmlUtil.getNodeText(objXML, "DeviceInfo"));
            // DeviceType is set only when the node has text; otherwise the DeviceInfoVo keeps its
            // own default. Short.parseShort rejects values outside -32768 to 32767, so a type of
            // 40000 throws and ends the parse.
            if (StringUtil.isNotEmpty(XmlUtil.getNodeText(objXML, "DeviceType"))) {
                device.setDeviceType(Short.parseShort(XmlUtil.getNodeText(objXML, "DeviceType")));
            }
            list.add(device);
        }
        // A new list is stored on each parse, replacing any earlier device list.
        this.setDeviceList(list);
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

        //只有在成功的应答消息下才会输出设备列表
        if (this.isResponseSuccess()) {
            buffer.append("<DeviceList>");
            // SessionID is nested inside DeviceList, ahead of the device entries.
            buffer.append("<SessionID>").append(this.getSessionId()).append("</SessionID>");
            // A null or empty device list leaves DeviceList holding only SessionID. Two devices
            // give two DeviceInfoObj elements, each with DeviceInfo and DeviceType.
            if (deviceList != null && deviceList.size() > 0) {
                for (DeviceInfoVo deviceInfoVo : deviceList) {
                    buffer.append("<DeviceInfoObj>");
                    buffer.append("<DeviceInfo>").append(deviceInfoVo.getDeviceInfo()).append("</DeviceInfo>");
                    buffer.append("<DeviceType>").append(deviceInfoVo.getDeviceType()).append("</DeviceType>");
                    buffer.append("</DeviceInfoObj>");
                }
            }
            buffer.append("</DeviceList>");
        }
        buffer.append("</Body>");
        buffer.append("</Response>");
        return buffer.toString();
    }

    /**
     * 获取用户唯一标识
     *
     * @return 用户唯一标识
     */
    public Long getSubscriberId() {
        return subscriberId;
    }

    /**
     * 设置用户唯一标识
     *
     * @param subscriberId 用户唯一标识
     */
    public void setSubscriberId(Long subscriberId) {
        this.subscriberId = subscriberId;
    }

    /**
     * 获取设备信息列表
     *
     * @return 设备信息列表
     */
    public List<DeviceInfoVo> getDeviceList() {
        return deviceList;
    }

    /**
     * 设置设备信息列表
     *
     * @param deviceList 设备信息列表
     */
    public void setDeviceList(List<DeviceInfoVo> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * 获取会话唯一标识
     *
     * @return 会话唯一标识
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 设置会话唯一标识
     *
     * @param sessionId 会话唯一标识
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
