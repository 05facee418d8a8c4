package cfca.hke.toolkit;

import static org.junit.Assert.assertEquals;

import cfca.hke.toolkit.txrequest.Tx1014Request;
import cfca.hke.toolkit.txresponse.TxResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HKEConnectorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a properties file as a calling program would and loads it through getInstance.
	 */
	HKEConnector connector(String... lines) throws Exception {
		File file = folder.newFile();
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "ISO8859-1");
		writer.write("hke_server_ip=127.0.0.1\nhke_server_port=1\nconn_timeout=5\n");
		for (String line : lines) {
			writer.write(line + "\n");
		}
		writer.close();
		return HKEConnector.getInstance(file.getPath());
	}

	@Test
	public void failedValidationAnswersInTheConfiguredLanguage() throws Exception {
		TxResponse zh = connector().sendAndReceive(new Tx1014Request());
		assertEquals("818101", zh.getResponseCode());
		assertEquals("姓名（名称）为空", zh.getResponseDesc());

		TxResponse en = connector("language=en_US").sendAndReceive(new Tx1014Request());
		assertEquals("818101", en.getResponseCode());
		assertEquals("Name is empty", en.getResponseDesc());
	}
}
