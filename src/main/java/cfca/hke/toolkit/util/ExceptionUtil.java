/*
 * Maps error codes to messages loaded from a UTF-8 properties resource, and formats a throwable's
 * stack trace as plain text. The properties table is static, so every constructed instance loads
 * into and reads from one shared table, and a later load adds to or overwrites earlier keys. Until
 * a construction has loaded something, getMessageByCode returns the fallback text for every code.
 * The stack formatter is static and needs no instance.
 */
package cfca.hke.toolkit.util;

import cfca.hke.toolkit.log.CFCALogger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ExceptionUtil {

	private static Properties exceptionProperties = new Properties();

	public ExceptionUtil(String errorPropertiesFile) throws Exception {
		InputStream inputStream = null;
		try {
			// A path without a leading "/" resolves against this class's package. A missing
			// resource gives null, which makes the reader constructor throw and ends in the catch
			// below.
			inputStream = this.getClass().getResourceAsStream(
					errorPropertiesFile);
			InputStreamReader reader = new InputStreamReader(inputStream,
					"utf-8");
			exceptionProperties.load(reader);
		} catch (Exception e) {
			CFCALogger.exceptionLogger
					.error("Complete HKE configuration process! ");
			// Any load failure is rethrown with the path in the message and the original exception
			// as its cause.
			throw new Exception("Can not load the error properties file in path "
					+ errorPropertiesFile, e);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	public String getMessageByCode(String code) {
		if (exceptionProperties.containsKey(code)) {
			return exceptionProperties.getProperty(code);
		}
		// Unknown codes return a descriptive string rather than null.
		return "Can not find code " + code + " in error properties file!";
	}

	/**
	 * 获取错误描述
	 * 
	 * @param thr
	 * @return
	 */
	public static String getStackTreeInfo(Throwable thr) {
		StringBuffer resultBuffer = new StringBuffer();
		resultBuffer.append(thr.toString()).append("\r\n");
		StackTraceElement[] itemStackTraceElements = null;
		// When a cause exists, only the cause's frames are listed, although the header line still
		// shows the outer throwable's toString.
		if (thr.getCause() != null) {
			itemStackTraceElements = thr.getCause().getStackTrace();
		} else {
			itemStackTraceElements = thr.getStackTrace();
		}
		for (int i = 0; i < itemStackTraceElements.length; i++) {
			StackTraceElement element = itemStackTraceElements[i];
			resultBuffer.append("Execption in Class:").append(
					element.getClassName());
			resultBuffer.append(",in Method ").append(element.getMethodName());
			// Each frame becomes one CRLF-terminated line, and frames without line information
			// show a negative number.
			resultBuffer.append(",at Line ").append(element.getLineNumber())
					.append("\r\n");
		}
		return resultBuffer.toString();
	}
}
