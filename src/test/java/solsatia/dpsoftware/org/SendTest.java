/*
 * Checks the Send screen. An email goes to a chooser Intent with its addresses, subject and three
 * report attachments. An SMS goes out through SmsManager. With nothing calculated, nothing is
 * sent. send() presses the centre key on the current row and waits for the worker thread to set
 * condizione to 2 or 3; the tests read 2 as sent and 3 as refused.
 */
package solsatia.dpsoftware.org;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.KeyEvent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.Test;

import org.robolectric.shadows.ShadowSmsManager;

public class SendTest extends AppTest {
	private String read(Uri uri) throws Exception {
		try (InputStream in = app.getContentResolver().openInputStream(uri)) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// stream as one token.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	private SendMail send() throws Exception {
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		SendMail screen = (SendMail) screen();
		await(() -> screen.condizione == 2 || screen.condizione == 3);
		return screen;
	}

	@Test
	public void emailCarriesAddressesSubjectAndReports() throws Exception {
		monthlyPayment("20000", "4", "6");
		menu(2);
		assertSame(SendMail.class, screen().getClass());
		ALCPRO.Home.smsEmail = 1;
		ALCPRO.Home.posizioneCursore = 2;
		// Starting from the value set just above, three right presses on row 2 reach Both.
		key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(text().contains("Both"));
		enter(3, "to@example.org");
		enter(4, "cc@example.org");
		enter(5, "Car loan");
		ALCPRO.Home.posizioneCursore = 7;
		assertEquals(2, send().condizione);

		Application application = app.getApplication();
		Intent chooser = shadowOf(application).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
		assertArrayEquals(new String[] {"to@example.org"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] {"cc@example.org"}, email.getStringArrayExtra(Intent.EXTRA_CC));
		assertEquals("Car loan", email.getStringExtra(Intent.EXTRA_SUBJECT));
		ArrayList<Uri> reports = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// The first attachment is the HTML report with the payment and the schedule. The other two
		// are only opened, which fails if their content can't be read.
		assertEquals(3, reports.size());
		String html = read(reports.get(0));
		assertTrue(html, html.contains("469.7"));
		assertTrue(html, html.contains("Year"));
		read(reports.get(1));
		read(reports.get(2));
	}

	@Test
	public void smsGoesToTheNumberAndItsCopy() throws Exception {
		// phone() installs the permissions and the SMS service proxy that sending needs.
		phone();
		fuelCost();
		menu(2);
		ALCPRO.Home.smsEmail = 1;
		ALCPRO.Home.posizioneCursore = 1;
		// One right press on row 1 switches smsEmail from 1 to 0, the SMS choice.
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(0, ALCPRO.Home.smsEmail);
		enter(3, "5550100");
		enter(4, "5550199");
		enter(5, "Fuel");
		ALCPRO.Home.posizioneCursore = 7;
		SendMail screen = send();
		assertEquals(screen.alertStr, 2, screen.condizione);

		ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		// The last message sent goes to the row-4 number. The parts are joined because SmsManager
		// may split a long text.
		assertEquals("5550199", sms.getDestinationAddress());
		String text = String.join("", sms.getParts());
		assertTrue(text, text.startsWith("Fuel\n"));
		assertTrue(text, text.contains("Monthly Cost For Car #1: $640.0\n"));
		assertTrue(text, text.contains("Monthly Cost For Car #2: $800.0\n"));
		assertTrue(text, text.contains("With Car #1 you will save $160.0 in a month"));
	}

	@Test
	public void nothingCalculatedNothingSent() throws Exception {
		start();
		menu(2);
		ALCPRO.Home.smsEmail = 1;
		ALCPRO.Home.posizioneCursore = 7;
		assertEquals(3, send().condizione);
		assertTrue(text().contains("Nothing to send."));
		assertNull(shadowOf(app.getApplication()).getNextStartedActivity());
	}
}
