/*
 * Reports whether the running JVM is Java 6 by checking that the java.version property starts with
 * "1.6.0".
 */
package cfca.hke.toolkit.util;

/**
 * 环境变量工具类
 */
public class EnvironmentUtil {

	private static final String JDK6_VERSION = "1.6.0";

	/**
	 * 是否是Java6版本
	 * 
	 * @return
	 */
	public static boolean isJDK6() {
		String javaVersion = System.getProperty("java.version");
		// A missing or blank property yields false instead of throwing.
		return StringUtil.isNotEmpty(javaVersion)
				&& javaVersion.startsWith(JDK6_VERSION);
	}
}
