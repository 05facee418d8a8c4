/*
 * Holds two shared SLF4J loggers looked up by fixed name, one for system output and one for
 * exceptions.
 */
package cfca.hke.toolkit.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CFCALogger {

	/**
	 * 系统日志打印
	 */
	public static Logger systemLogger = LoggerFactory.getLogger("systemLogger");

	/**
	 * 异常日志打印
	 */
	public static Logger exceptionLogger = LoggerFactory.getLogger("exceptionLogger");
}
