/*
 * Holds general toolkit constants: encoding names, library and keystore labels, boolean strings,
 * card, certificate and algorithm codes, key lengths, a default validity period, TLS protocol
 * names, a heartbeat minimum and, in the nested Language class, two language codes.
 */
package cfca.hke.toolkit.constant;

public class HKEToolkitConstant
{
    // Project codes
    public final static String UTF8 = "utf-8";
    /**
     * ISO8859-1 is the charset that java.util.Properties.load(InputStream) uses to read bytes.
     */
    public final static String PROPERTIES_DEFAULT_ENCODING = "ISO8859-1";

    public final static String BLANK_STRING = "";
    public final static String JSOFT_LIB = "JSOFT_LIB";
    public final static String JHARD_LIB = "JHARD_LIB";
    /**
     * NEW_LINE is always carriage return plus line feed, whatever the platform's own line
     * separator is.
     */
    public final static String NEW_LINE = "\r\n";
    public final static String NULL_STR = "null";

    public final static String CSP = "CSP";
    public static final String PFX = "PFX";

    public final static String TRUE = "true";
    public final static String FALSE = "false";
    
    // Property item value start

    // Card type
    public final static String RESIDENT_ID_CARD = "0";
    /**
     * DEBIT_CARD has the same text "10" as CERT_TYPE_PERSONAL, so the meaning of "10" depends on
     * which field it is read from.
     */
    public final static String DEBIT_CARD = "10";
    public final static String CREDIT_CARD = "20";

    /********** Certificate types start **********/
    public final static String CERT_TYPE_PERSONAL = "10";
    public final static String CERT_TYPE_ENTERPRISE = "20";
    /********** Certificate types end **********/

    /********** Algorithm types start **********/
    public final static String KEY_ALG_RSA = "RSA";
    public final static String KEY_ALG_SM2 = "SM2";
    /********** Algorithm types end **********/

    /********** Key length start **********/
    public final static int KEY_LEN_192 = 192;
    public final static int KEY_LEN_256 = 256;
    public final static int KEY_LEN_1024 = 1024;
    public final static int KEY_LEN_2048 = 2048;
    public final static int KEY_LEN_4096 = 4096;
    /**
     * 1825 days equals 5 × 365, ignoring leap days.
     */
    public final static int VALID_DAYS = 1825;

    /********** Key length end **********/

    /********** SSL protocol types start **********/
    public final static String SSL_PROTOCOL = "TLSv1.1";
    public final static String GM_SSL_PROTOCOL = "GMTLSv1.1";
    /**
     * "TLS" is the generic protocol name that SSLContext.getInstance accepts.
     */
    public final static String JDK6_SSL_PROTOCOL = "TLS";
    /********** SSL protocol types end **********/

    // Property item value end
    
    public static final Integer HEARTBEAT_MIN_INTERVAL = 5;

    /**
     * Language only groups its two codes as nested static constants and holds no state of its own.
     */
    public static class Language {
        public final static String zh_CN = "zh_CN";
        public final static String en_US = "en_US";
    }

}
