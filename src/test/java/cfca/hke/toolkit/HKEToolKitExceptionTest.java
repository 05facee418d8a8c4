/*
 * Checks how HKEToolKitException renders an error code: getMessage gives the code and its text in
 * Chinese by default or in English for en_US. toString adds a detail line, and a language other
 * than these falls back to Chinese.
 */
package cfca.hke.toolkit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HKEToolKitExceptionTest {

	@Test
	public void messageAndTextInChinese() {
		HKEToolKitException e = new HKEToolKitException(HKEToolKitException.ERROR_CODE_818003);
		assertEquals("错误码：818003，错误信息：初始化SSLContext错误", e.getMessage());
		// With no cause given, the line after the newline repeats the code's own text as the
		// detail.
		assertEquals("错误码：818003，错误信息：初始化SSLContext错误\n异常历史：初始化SSLContext错误", e.toString());
	}

	@Test
	public void messageAndTextInEnglish() {
		HKEToolKitException e = new HKEToolKitException(HKEToolKitException.ERROR_CODE_818007, "en_US");
		assertEquals("Error code: 818007, error message: Failed to receive data from the socket", e.getMessage());
		assertEquals("Error code: 818007, error message: Failed to receive data from the socket"
				+ "\nError detail:Failed to receive data from the socket", e.toString());
	}

	@Test
	public void languageWithoutMessageFileFallsBackToChinese() {
		HKEToolKitException e = new HKEToolKitException(HKEToolKitException.ERROR_CODE_818003, "fr_FR");
		assertEquals("错误码：818003，错误信息：初始化SSLContext错误", e.getMessage());
	}
}
