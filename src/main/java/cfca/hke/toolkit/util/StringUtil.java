/*
 * Null-or-blank checks where a whitespace-only string counts as empty, plus a pass-through to
 * XmlUtil's element text lookup.
 */
package cfca.hke.toolkit.util;

public class StringUtil
{
    public static boolean isEmpty(String source)
    {
        return null == source || "".equals(source.trim());
    }

    public static boolean isNotEmpty(String source)
    {
        return !isEmpty(source);
    }
    
    public static String getNodeText(String xmlString, String nodeName)
    {
    	return XmlUtil.getNodeText(xmlString, nodeName);
    }
}
