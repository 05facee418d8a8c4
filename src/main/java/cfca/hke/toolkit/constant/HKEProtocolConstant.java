/*
 * Holds the string constants for an XML-style request and response protocol: transaction codes,
 * then most elements as three constants, namely the literal opening tag, the bare element name and
 * the literal closing tag. Messages can be built by concatenation; for example, TXID_START + "abc"
 * + TXID_END gives "<TxID>abc</TxID>". The comments between groups separate the packet frame
 * (Request, Response, Head, Body, Signature) from the body elements. All members are static final
 * literals, so the class keeps no state. Java inlines such compile-time constants into the classes
 * that read them, so changing a value needs those classes recompiled as well.
 */
package cfca.hke.toolkit.constant;

public class HKEProtocolConstant
{
    /********** Business types list start **********/
    public final static String TX_1000 = "1000";
    /**
     * The transaction codes are strings rather than ints, so they must be compared with equals and
     * keep their exact four-digit text, such as "1011".
     */
    public final static String TX_1011 = "1011";
    public final static String TX_1012 = "1012";
    public final static String TX_1013 = "1013";
    public final static String TX_1014 = "1014";
    public final static String TX_1015 = "1015";
    public final static String TX_1020 = "1020";
    public final static String TX_1021 = "1021";
    public final static String TX_1022 = "1022";
    public final static String TX_1023 = "1023";
    public final static String TX_1090 = "1090";
    public final static String TX_1201 = "1201";
    public final static String TX_1202 = "1202";
    /**
     * Declaration order carries no meaning here; TX_1050 follows TX_1202 and still has its own
     * distinct value.
     */
    public final static String TX_1050 = "1050";

    /**
     * "static final" and "final static" are the same modifiers in either order, so these codes
     * behave exactly like those above.
     */
    public static final String TX_2020 = "2020";
    public static final String TX_2021 = "2021";
    public static final String TX_9998 = "9998";
    public final static String TX_9999 = "9999";
    /**
     * Unlike the other codes, TX_UNKNOWN is not numeric, so Integer.parseInt on it would throw
     * NumberFormatException.
     */
    public final static String TX_UNKNOWN = "TX_UNKNOWN";
    /********** Business types list end **********/

    // Config settings
    public final static String PASS_HKETK_VALIDATION = "0";

    // Protocol elements
    public final static String RESPONSE_CODE_SUCCESS = "0";
    /**
     * Element names are case-sensitive and mixed: applicant, applicantSN, applicantDN and
     * applicantIssuer start lowercase while OperatorSignature and ClientSign start uppercase, so
     * tag text must match exactly.
     */
    public final static String APPLICANT_START = "<applicant>";
    public final static String APPLICANT = "applicant";
    public final static String APPLICANT_END = "</applicant>";
    public final static String APPLICANT_SN_START = "<applicantSN>";
    public final static String APPLICANT_SN = "applicantSN";
    public final static String APPLICANT_SN_END = "</applicantSN>";
    public final static String APPLICANT_DN_START = "<applicantDN>";
    public final static String APPLICANT_DN = "applicantDN";
    public final static String APPLICANT_DN_END = "</applicantDN>";
    public final static String APPLICANT_ISSUER_START = "<applicantIssuer>";
    public final static String APPLICANT_ISSUER = "applicantIssuer";
    public final static String APPLICANT_ISSUER_END = "</applicantIssuer>";
    public final static String OPERATOR_SIGNATURE_START = "<OperatorSignature>";
    public final static String OPERATOR_SIGNATURE = "OperatorSignature";
    public final static String OPERATOR_SIGNATURE_END = "</OperatorSignature>";
    public final static String CLIENT_SIGN_START = "<ClientSign>";
    public final static String CLIENT_SIGN = "ClientSign";
    public final static String CLIENT_SIGN_END = "</ClientSign>";
    /**
     * The success value is the string RESPONSE_CODE_SUCCESS, "0", so the text between these tags
     * is compared as a string, not parsed as a number.
     */
    public final static String RESPONSE_CODE_START = "<ResponseCode>";
    public final static String RESPONSE_CODE = "ResponseCode";
    public final static String RESPONSE_CODE_END = "</ResponseCode>";

    // Elements in request packet/response packet
    public final static String REQUEST_START = "<Request>";
    /**
     * Request and Head have only opening and closing tag constants with no bare-name constant,
     * whereas Response below has all three.
     */
    public final static String REQUEST_END = "</Request>";
    public final static String HEAD_START = "<Head>";
    public final static String HEAD_END = "</Head>";
    public final static String TXID_START = "<TxID>";
    public final static String TXID = "TxID";
    public final static String TXID_END = "</TxID>";
    public final static String LANGUAGE_START = "<Language>";
    public final static String LANGUAGE = "Language";
    public final static String LANGUAGE_END = "</Language>";
    public final static String BODY_START = "<Body>";
    public final static String BODY = "Body";
    public final static String BODY_END = "</Body>";
    public final static String SIGNATURE_START = "<Signature>";
    public final static String SIGNATURE = "Signature";
    public final static String SIGNATURE_END = "</Signature>";
    public final static String RESPONSE_START = "<Response>";
    public final static String RESPONSE = "Response";
    public final static String RESPONSE_END = "</Response>";

    // Elements in the body
    public final static String CERT_SN_START = "<CertSN>";
    /**
     * Concatenating CERT_SN_START, a serial number string and CERT_SN_END gives one element, for
     * example "<CertSN>01AB</CertSN>".
     */
    public final static String CERT_SN = "CertSN";
    public final static String CERT_SN_END = "</CertSN>";
    public final static String CERT_SUBJECT_DN_START = "<CertSubjectDN>";
    public final static String CERT_SUBJECT_DN = "CertSubjectDN";
    public final static String CERT_SUBJECT_DN_END = "</CertSubjectDN>";
    public final static String CERT_STATUS_START = "<CertStatus>";
    public final static String CERT_STATUS = "CertStatus";
    public final static String CERT_STATUS_END = "</CertStatus>";
    public final static String OPERATING_TYPE_START = "<OperatingType>";
    public final static String OPERATING_TYPE = "OperatingType";
    public final static String OPERATING_TYPE_END = "</OperatingType>";
    public final static String SERVER_INFO_START = "<ServerInfo>";
    public final static String SERVER_INFO = "ServerInfo";
    public final static String SERVER_INFO_END = "</ServerInfo>";
    /**
     * These count elements carry numbers, but every constant here is tag text, so numeric values
     * have to be turned into strings before they go between the tags.
     */
    public final static String CURRENT_ACTIVE_COUNT_START = "<CurrentActiveCount>";
    public final static String CURRENT_ACTIVE_COUNT = "CurrentActiveCount";
    public final static String CURRENT_ACTIVE_COUNT_END = "</CurrentActiveCount>";
    public final static String MAX_COUNT_START = "<MaxCount>";
    public final static String MAX_COUNT = "MaxCount";
    public final static String MAX_COUNT_END = "</MaxCount>";
    public final static String AVAILABLE_COUNT_START = "<AvailableCount>";
    public final static String AVAILABLE_COUNT = "AvailableCount";
    public final static String AVAILABLE_COUNT_END = "</AvailableCount>";
    public final static String SURPLUS_COUNT_START = "<SurplusCount>";
    public final static String SURPLUS_COUNT = "SurplusCount";
    public final static String SURPLUS_COUNT_END = "</SurplusCount>";

    public final static String CORE_COUNT_START = "<CoreCount>";
    public final static String CORE_COUNT = "CoreCount";
    public final static String CORE_COUNT_END = "</CoreCount>";
    public final static String LARGEST_COUNT_START = "<LargestCount>";
    public final static String LARGEST_COUNT = "LargestCount";
    public final static String LARGEST_COUNT_END = "</LargestCount>";
    public final static String WAIT_COUNT_START = "<WaitCount>";
    public final static String WAIT_COUNT = "WaitCount";
    public final static String WAIT_COUNT_END = "</WaitCount>";
    public final static String SYS_KEY_START = "<sysKey>";
    public final static String SYS_KEY = "sysKey";
    public final static String SYS_KEY_END = "</sysKey>";

    /**
     * Here the closing tag is declared before the bare name, unlike the other groups; the values
     * are unaffected by that order.
     */
    public final static String BUSINESS_PORT_START = "<BusinessPort>";
    public final static String BUSINESS_PORT_END = "</BusinessPort>";
    public final static String BUSINESS_PORT = "BusinessPort";
    public final static String BUSINESS_PORT_STATE_START = "<BusinessPortState>";
    public final static String BUSINESS_PORT_STATE = "BusinessPortState";
    public final static String BUSINESS_PORT_STATE_END = "</BusinessPortState>";
    public final static String RESPONSE_DESC_START = "<ResponseDesc>";
    public final static String RESPONSE_DESC = "ResponseDesc";
    public final static String RESPONSE_DESC_END = "</ResponseDesc>";
    public final static String RESPONSE_DETAIL_INFO_START = "<ResponseDetailInfo>";
    public final static String RESPONSE_DETAIL_INFO = "ResponseDetailInfo";
    public final static String RESPONSE_DETAIL_INFO_END = "</ResponseDetailInfo>";

    public final static String NAME_START = "<Name>";
    public final static String NAME = "Name";
    public final static String NAME_END = "</Name>";
    /**
     * PhoneNumber and PhoneNo are two different element names; "<PhoneNumber>" and "<PhoneNo>" do
     * not match each other, so the constant chosen fixes which element is written.
     */
    public final static String PHONE_NUMBER_START = "<PhoneNumber>";
    public final static String PHONE_NUMBER = "PhoneNumber";
    public final static String PHONE_NUMBER_END = "</PhoneNumber>";
    public final static String IDENTIFICATION_TYPE_START = "<IdentificationType>";
    public final static String IDENTIFICATION_TYPE = "IdentificationType";
    public final static String IDENTIFICATION_TYPE_END = "</IdentificationType>";
    public final static String IDENTIFICATION_NUMBER_START = "<IdentificationNumber>";
    public final static String IDENTIFICATION_NUMBER = "IdentificationNumber";
    public final static String IDENTIFICATION_NUMBER_END = "</IdentificationNumber>";
    public final static String EMAIL_START = "<Email>";
    public final static String EMAIL = "Email";
    public final static String EMAIL_END = "</Email>";
    public final static String ADDRESS_START = "<Address>";
    public final static String ADDRESS = "Address";
    public final static String ADDRESS_END = "</Address>";

    public static final String CERT_TYPE_START = "<CertType>";
    public static final String CERT_TYPE = "CertType";
    public static final String CERT_TYPE_END = "</CertType>";
    public static final String KEY_ALGORITHM_START = "<KeyAlgorithm>";
    public static final String KEY_ALGORITHM = "KeyAlgorithm";
    public static final String KEY_ALGORITHM_END = "</KeyAlgorithm>";
    public final static String KEY_LENGTH_START = "<KeyLength>";
    public final static String KEY_LENGTH = "KeyLength";
    public final static String KEY_LENGTH_END = "</KeyLength>";
    public static final String VALID_DAYS_START = "<ValidDays>";
    public static final String VALID_DAYS = "ValidDays";
    public static final String VALID_DAYS_END = "</ValidDays>";
    public static final String PHONE_NO_START = "<PhoneNo>";
    public static final String PHONE_NO = "PhoneNo";
    public static final String PHONE_NO_END = "</PhoneNo>";

    public static final String VERIFICATION_ELEMENT_START = "<VerificationElement>";
    public static final String VERIFICATION_ELEMENT = "VerificationElement";
    /**
     * The closing tag of VerificationElement is held under the name TVERIFICATION_ELEMENT_END.
     */
    public static final String TVERIFICATION_ELEMENT_END = "</VerificationElement>";

    /**
     * BankId ends in a lowercase d, whereas SessionID and SubscriberID below end in an uppercase
     * ID; the tags must be copied with that exact case.
     */
    public static final String BANK_ID_START = "<BankId>";
    public static final String BANK_ID = "BankId";
    public static final String BANK_ID_END = "</BankId>";

    public static final String ACCOUNT_NO_START = "<AccountNo>";
    public static final String ACCOUNT_NO = "AccountNo";
    public static final String ACCOUNT_NO_END = "</AccountNo>";

    public static final String CARD_TYPE_START = "<CardType>";
    public static final String CARD_TYPE = "CardType";
    public static final String CARD_TYPE_END = "</CardType>";

    public static final String VALID_DATE_START = "<ValidDate>";
    public static final String VALID_DATE = "ValidDate";
    public static final String VALID_DATE_END = "</ValidDate>";

    /**
     * Cvn2 mixes a capital C with lowercase letters and a digit, so "<CVN2>" would be a different
     * element.
     */
    public static final String CVN2_START = "<Cvn2>";
    public static final String CVN2 = "Cvn2";
    public static final String CVN2_END = "</Cvn2>";

    public final static String PHOTO_START = "<Photo>";
    public final static String PHOTO = "Photo";
    public final static String PHOTO_END = "</Photo>";

    /**
     * The bare name "DeviceInfo" is a substring of "DeviceInfoObj" and "RevokeDeviceInfo", but the
     * bracketed "<DeviceInfo>" occurs in neither "<DeviceInfoObj>" nor "<RevokeDeviceInfo>", so a
     * text search with the full tag tells these elements apart.
     */
    public static final String DEVICE_INFO_START = "<DeviceInfo>";
    public static final String DEVICE_INFO = "DeviceInfo";
    public static final String DEVICE_INFO_END = "</DeviceInfo>";

    public static final String DEVICE_TYPE_START = "<DeviceType>";
    public static final String DEVICE_TYPE = "DeviceType";
    public static final String DEVICE_TYPE_END = "</DeviceType>";

    public static final String DEVICE_LIST_START = "<DeviceList>";
    public static final String DEVICE_LIST = "DeviceList";
    public static final String DEVICE_LIST_END = "</DeviceList>";

    /**
     * DeviceInfoObj is a distinct element from DeviceInfo even though its bare name begins with
     * "DeviceInfo".
     */
    public final static String DEVICE_INFO_OBJ_START = "<DeviceInfoObj>";
    public final static String DEVICE_INFO_OBJ = "DeviceInfoObj";
    public final static String DEVICE_INFO_OBJ_END = "</DeviceInfoObj>";

    public static final String SIGN_PASSWORD_START = "<SignPassword>";
    public static final String SIGN_PASSWORD = "SignPassword";
    public static final String SIGN_PASSWORD_END = "</SignPassword>";

    public static final String SESSION_ID_START = "<SessionID>";
    public static final String SESSION_ID = "SessionID";
    public static final String SESSION_ID_END = "</SessionID>";

    public static final String SUBSCRIBER_ID_START = "<SubscriberID>";
    public static final String SUBSCRIBER_ID = "SubscriberID";
    public static final String SUBSCRIBER_ID_END = "</SubscriberID>";

    public static final String BUSINESS_RUNNING_NO_START = "<BusinessRunningNo>";
    public static final String BUSINESS_RUNNING_NO = "BusinessRunningNo";
    public static final String BUSINESS_RUNNING_NO_END = "</BusinessRunningNo>";

    public final static String SIGN_VERIFY_RESULT_START = "<SignVerifyResult>";
    public final static String SIGN_VERIFY_RESULT = "SignVerifyResult";
    public final static String SIGN_VERIFY_RESULT_END = "</SignVerifyResult>";

    public final static String ORG_NOTIFY_CONTENT_START = "<OrgNotifyContent>";
    public final static String ORG_NOTIFY_CONTENT = "OrgNotifyContent";
    public final static String ORG_NOTIFY_CONTENT_END = "</OrgNotifyContent>";

    /**
     * "CertInfo" is a prefix of "CertInfoList", so only the bracketed forms "<CertInfo>" and
     * "<CertInfoList>" distinguish the two elements in raw text.
     */
    public static final String CERT_INFO_LIST_START = "<CertInfoList>";
    public static final String CERT_INFO_LIST = "CertInfoList";
    public static final String CERT_INFO_LIST_END = "</CertInfoList>";

    public static final String CERT_INFO_START = "<CertInfo>";
    public static final String CERT_INFO = "CertInfo";
    public static final String CERT_INFO_END = "</CertInfo>";

    public static final String CERT_ENTITY_START = "<CertEntity>";
    public static final String CERT_ENTITY = "CertEntity";
    public static final String CERT_ENTITY_END = "</CertEntity>";

    /**
     * The closing tag "</RevokeDeviceInfo>" does not contain "</DeviceInfo>", so finding the end
     * of one of these elements cannot stop early at the end of the other.
     */
    public static final String REVOKE_DEVICE_INFO_START = "<RevokeDeviceInfo>";
    public static final String REVOKE_DEVICE_INFO = "RevokeDeviceInfo";
    public static final String REVOKE_DEVICE_INFO_END = "</RevokeDeviceInfo>";

    public static final String TIME_INTERVAL_START = "<TimeInterval>";
    public static final String TIME_INTERVAL = "TimeInterval";
    public static final String TIME_INTERVAL_END = "</TimeInterval>";

    /**
     * EnvironmentInformation follows the same three-constant pattern as the other body elements.
     */
    public static final String ENVIRONMENT_INFORMATION_START = "<EnvironmentInformation>";
    public static final String ENVIRONMENT_INFORMATION = "EnvironmentInformation";
    public static final String ENVIRONMENT_INFORMATION_END = "</EnvironmentInformation>";

}
