/*
 * Configures Logback once from a file named logback-cfca.xml, trying /etc, then config/ under the
 * working directory, then the classpath, and using only the first match. setDebugger builds the
 * single instance lazily under double-checked locking and runs loadLoggerResource. That method
 * resets the LoggerContext and feeds the file or URL it finds to a JoranConfigurator. Failures are
 * logged and printed, never thrown to the caller.
 */
package cfca.hke.toolkit.log;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.net.URL;

/**
 * Logback 配置加载器。<br><br>
 *
 * 查找优先级如下：(注意，这里的 logbackFile 指的是 logback-cfca.xml)<br>
 * 01. /etc/logback-cfca.xml<br>
 * 02. config/logback-cfca.xml<br>
 * 03. *.jar/logback-cfca.xml<br>
 * 
 */
public class LogbackDebugger {

	/**
	 * Created at class load, before any reconfiguration; after the reset it logs through whatever
	 * the chosen file installs.
	 */
	final static Logger logger = LoggerFactory.getLogger(LogbackDebugger.class);

	/**
	 * Volatile so that the unlocked first null check in setDebugger sees a fully built instance
	 * published by another thread.
	 */
	private static volatile LogbackDebugger singleton;

	private LogbackDebugger() {
	}

	/**
	 * 启动程序日志系统，加载日志配置文件<br><br>
	 *
	 * @return 单例自身
	 */
	@SuppressWarnings("static-access")
	public static LogbackDebugger setDebugger() {

		//双重检查锁定
		if (singleton == null) {
			synchronized (LogbackDebugger.class) {
				// Second check under the lock: a thread that waited here finds the instance
				// another thread already stored and skips loading again.
				if (singleton == null) {

					//创建对象
					LogbackDebugger tempDebugger = new LogbackDebugger();

					try {
						// loadLoggerResource catches every Throwable inside its own try block, so
						// these handlers only see errors from the banner logging that runs before
						// it.
						tempDebugger.loadLoggerResource();
					} catch (Exception e) {
						logger.error("loadLoggerResource Failure", e);
						e.printStackTrace();
					} catch (Throwable e) {
						logger.error("loadLoggerResource Failure", e);
						e.printStackTrace();
					} finally {
						// Stored in finally, so even a failed load leaves an instance, and later
						// calls return it without retrying the configuration.
						singleton = tempDebugger;
					}
				}
			}
		}

		return singleton;
	}

	/**
	 * 加载日志配置文件 logback-cfca.xml<br><br>
	 */
	@SuppressWarnings({"Duplicates", "Since15"})
	private final void loadLoggerResource() {

		final String logbackFile = "logback-cfca.xml";
		StringBuffer buffer = new StringBuffer();
		buffer.append("\nLoading ").append(logbackFile).append(" Running:");
		buffer.append("\n 1. From AbsolutePath /etc/").append(logbackFile).append("");
		buffer.append("\n 2. From RelativePath config/").append(logbackFile).append("");
		buffer.append("\n 3. From jarFile  *.jar/").append(logbackFile).append("");
		logger.info(buffer.toString());

		try {
			//1. 获取日志工厂
			ILoggerFactory loggerFactory = LoggerFactory.getILoggerFactory();

			//2. 初始化日志上下文与配置器
			LoggerContext lc = (LoggerContext) loggerFactory;
			JoranConfigurator configurator = new JoranConfigurator();
			configurator.setContext(lc);
			// Reset drops the existing appenders and logger settings so the chosen file replaces
			// the current setup rather than adding to it. It runs before the search, so if no file
			// is found the context stays reset.
			lc.reset();

			String message = null;

			//3. 从绝对路径/etc查找 logback-cfca.xml 文件信息
			File file = new File("/etc/" + logbackFile);
			if (file.exists() && file.isFile()) {
				message = "Loading " + logbackFile + " from AbsolutePath[have]: "
						+ file.getAbsolutePath();
				logger.info(message);

				configurator.doConfigure(file);
				logger.info("Loading " + logbackFile + " Finished: " + file.getAbsolutePath());

			} else {
				message = "Loading " + logbackFile + " from AbsolutePath[none]: "
						+ file.getAbsolutePath();
				logger.info(message);

				//4. 从相对路径config查找 logback-cfca.xml 文件信息
				file = new File("config/" + logbackFile);
				// A relative File resolves against the process working directory, so this match
				// depends on where the JVM was started.
				if (file.exists() && file.isFile()) {
					message = "Loading " + logbackFile + " from RelativePath[have]: "
							+ file.getAbsolutePath();
					logger.info(message);

					configurator.doConfigure(file);
					logger.info("Loading " + logbackFile + " Finished: " + file.getAbsolutePath());

				} else {
					message = "Loading " + logbackFile + " from AbsolutePath[none]: "
							+ file.getAbsolutePath();
					logger.info(message);

					//5. 从jar包内查找 logback-cfca.xml 文件信息
					message = "Loading " + logbackFile + " from  *.jar/" + logbackFile;
					logger.info(message);

					// getResource searches the class loader's classpath, jar entries included, and
					// returns null when no such resource exists.
					URL url = LogbackDebugger.class.getClassLoader().getResource(logbackFile);
					if (url != null) {
						message = "Loading " + logbackFile + " from jarFile: " + url;
						logger.info(message);

						configurator.doConfigure(url);
						logger.info("Loading " + logbackFile + " Finished: " + url);

					} else {
						message = "Loading " + logbackFile + " from jarFile[none]: " + url;
						logger.info(message);

						buffer = new StringBuffer();
						buffer.append("\nLoading ").append(logbackFile).append(" Failure: ");
						buffer.append("\n 1. From AbsolutePath /etc/").append(logbackFile).append("");
						buffer.append("\n 2. From RelativePath config/").append(logbackFile).append("");
						buffer.append("\n 3. From jarFile  *.jar/").append(logbackFile).append("");
						logger.error(buffer.toString());

					}
				}
			}

		} catch (Exception e) {
			// Covers a ClassCastException when the SLF4J factory is not Logback's, and any
			// configuration error from doConfigure; nothing is rethrown.
			logger.error("loadLoggerResource " + logbackFile + " Failure", e);
			e.printStackTrace();
		} catch (Throwable e) {
			logger.error("loadLoggerResource " + logbackFile + " Failure", e);
			e.printStackTrace();
		}
	}
}
