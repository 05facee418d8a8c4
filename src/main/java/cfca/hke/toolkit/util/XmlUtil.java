/*
 * Extracts element content from XML by plain string search on the literal "<name>" and "</name>"
 * tags, with no parsing. Tags with attributes or in self-closing form are not matched. getNodeText
 * returns the inner text of the first match, and getNodeTextList returns every match whole, tags
 * included.
 */
package cfca.hke.toolkit.util;

import java.util.ArrayList;
import java.util.List;

public class XmlUtil
{
    /**
     * 根据Node获取相应的Text
     * @param xmlString 待查找的xml
     * @param nodeName 待查找的Node
     * @return 相应的Text
     */
    public static String getNodeText(String xmlString, String nodeName)
    {
        String beginTag = "<" + nodeName + ">";
        String endTag = "</" + nodeName + ">";
        int beginIndex = xmlString.indexOf(beginTag);
        if ( beginIndex == -1 ) {
            // An absent begin tag gives an empty string, not null.
            return "";
        }
        // This finds the first end tag anywhere in the string. If the end tag is absent, substring
        // receives -1 and throws.
        int endIndex = xmlString.indexOf(endTag);
        String nodeValue = xmlString.substring(beginIndex + beginTag.length(), endIndex);
        // Content equal to "null", in any letter case, is returned as empty.
        if ( "null".equalsIgnoreCase(nodeValue) ) {
            return "";
        }
        return nodeValue;
    }
    
    /**
     * 根据节点名获取所有相应的节点(含开始和结束标签)
     * @param xmlString 待查找的xml
     * @param nodeName 待查找的节点
     * @return 相应的节点列表
     */
    public static List<String> getNodeTextList( String xmlString, String nodeName )
    {
        List<String> nodeList = null;
        String beginTag = "<" + nodeName + ">";
        String endTag = "</" + nodeName + ">";
        // The end tag is used as a regex. For example, "<a>1</a><a>2</a>" with "a" splits into
        // "<a>1" and "<a>2", and trailing empty pieces are dropped.
        String[] strArray = xmlString.split(endTag);
        if(strArray.length > 0){
            nodeList = new ArrayList<String>();
            for(int i = 0;i < strArray.length;i++){
                String tempStr = strArray[i];
                if (StringUtil.isNotEmpty(tempStr) && tempStr.contains(beginTag)) {
                    // Only the first piece is cut to start at its begin tag. Later pieces are kept
                    // whole, including any text before their begin tag.
                    if(i == 0){
                        int indexOfBeginTag = tempStr.indexOf(beginTag);
                        nodeList.add(tempStr.substring(indexOfBeginTag) + endTag);
                    }else{
                        tempStr += endTag;
                        nodeList.add(tempStr);
                    }
                }
            }
        }
        // This is null when split yields no pieces, as for input made only of end tags. Otherwise
        // it is a list, which is empty if nothing matched.
        return nodeList;
    }
}
