/*
 * Checks the Test button of Email settings twice: once against a local GreenMail SMTP server and
 * once against a port with no listener. test() stores the settings in row 1 and opens the screen
 * from Options. It then presses Test and waits for the worker thread to set
 * EmailSettings.condizione to 2 or 3.
 */
package solsatia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.Test;

public class EmailTestButtonTest extends AppTest {
	/** Stores the settings, opens Email settings from Options and presses Test. */
	private void test(String port) throws Exception {
		start();
		DBAdapter db = new DBAdapter(app).open();
		db.updateRowEmailSettings(1, "Ann", "ann@example.org", "ann", "secret", "localhost", port, "0");
		db.close();
		menu(4);
		ALCPRO.Home.posizioneCursore = 7;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		// Reset before pressing Test, since the static value outlives earlier tests and await
		// could otherwise return at once.
		EmailSettings.condizione = 0;
		ALCPRO.Home.posizioneCursore = 8;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		await(() -> EmailSettings.condizione == 2 || EmailSettings.condizione == 3);
	}

	@Test
	public void testMessageArrives() throws Exception {
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
		smtp.setUser("ann@example.org", "ann", "secret");
		smtp.start();
		try {
			test(Integer.toString(ServerSetupTest.SMTP.getPort()));
			// The alert text is the failure message, so a failed send shows why.
			assertEquals(EmailSettings.alertStrES, 2, EmailSettings.condizione);
			assertEquals(1, smtp.getReceivedMessages().length);
			assertEquals("ann@example.org", smtp.getReceivedMessages()[0].getAllRecipients()[0].toString());
		} finally {
			smtp.stop();
		}
	}

	@Test
	public void closedPortShowsTheError() throws Exception {
		// Nothing listens on port 1, so the send fails with a refused connection.
		test("1");
		assertEquals(3, EmailSettings.condizione);
		assertTrue(EmailSettings.alertStrES, EmailSettings.alertStrES.contains("Connection refused"));
		assertTrue(text().contains("Can't send."));
	}
}
