/*
 * Calls setDebugger and checks the Logback context it leaves: systemLogger at INFO with a CONSOLE
 * appender, and exceptionLogger at ERROR.
 */
package cfca.hke.toolkit.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;

import org.junit.Test;
import org.slf4j.LoggerFactory;

public class LogbackDebuggerTest {

	@Test
	public void configuresTheLoggersFromTheClassPathFile() {
		assertNotNull(LogbackDebugger.setDebugger());
		// The cast holds only while SLF4J is bound to Logback.
		LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
		Logger systemLogger = context.getLogger("systemLogger");
		assertEquals(Level.INFO, systemLogger.getLevel());
		assertNotNull(systemLogger.getAppender("CONSOLE"));
		assertEquals(Level.ERROR, context.getLogger("exceptionLogger").getLevel());
	}
}
