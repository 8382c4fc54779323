/*
 * Checks that choices made on Options and on a calculator are stored and read back when the app
 * starts again. It also checks that Email settings stores its seven values and shows them.
 * storedEmailSettings reads columns 1 to 7 of email row 1.
 */
package solsatia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class SettingsTest extends AppTest {
	@Test
	public void optionsAreReadBackOnTheNextStart() throws Exception {
		start();
		menu(4);
		assertSame(StoredOptions.class, screen().getClass());
		ALCPRO.Home.posizioneCursore = 2;
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		ALCPRO.Home.posizioneCursore = 3;
		key(KeyEvent.KEYCODE_DPAD_RIGHT);

		// Resetting the static currency shows that the euro format below comes from the stored
		// options, read by the new start inside monthlyPayment.
		ALCPRO.Home.actualCurrency = "$";
		monthlyPayment("20000", "4", "6");
		String result = text();
		assertTrue(result, result.contains("Loan Amount: \u20AC20.000,0 "));
		assertTrue(result, result.contains("Monthly Payment: \u20AC469,7 "));
	}

	@Test
	public void monthsChoiceIsReadBackOnTheNextStart() throws Exception {
		open(1);
		ALCPRO.Home.mesiAnni = 1;
		ALCPRO.Home.posizioneCursore = 3;
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(0, ALCPRO.Home.mesiAnni);

		// The static is set back to 1, so start() must restore 0 from storage.
		ALCPRO.Home.mesiAnni = 1;
		start();
		assertEquals(0, ALCPRO.Home.mesiAnni);
	}

	private String[] storedEmailSettings() {
		DBAdapter db = new DBAdapter(app).open();
		Cursor row = db.getRowEmailSettings(1);
		String[] values = new String[7];
		for (int i = 0; i < 7; i++)
			values[i] = row.getString(i + 1);
		row.close();
		db.close();
		return values;
	}

	@Test
	public void emailSettingsAreReachedFromOptionsAndStored() throws Exception {
		start();
		menu(4);
		ALCPRO.Home.posizioneCursore = 7;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertSame(EmailSettings.class, screen().getClass());
		// it opens on its first row
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("Your name:", shadowOf(dialog()).getTitle().toString());
		String[] values = {"Ann", "ann@example.org", "ann", "secret", "localhost", "3025"};
		type(values[0]);
		for (int row = 2; row <= 6; row++)
			enter(row, values[row - 1]);
		ALCPRO.Home.posizioneCursore = 7;
		// Left on the SSL row stores "1" as the seventh value.
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals("[Ann, ann@example.org, ann, secret, localhost, 3025, 1]", java.util.Arrays.toString(storedEmailSettings()));

		// a tap on the right half of the SSL row goes round from Start TLS to No
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		for (int frame = 0; frame < 10; frame++)
			draw(); // the screen scrolls the selected row into view, a step a frame
		// posSettimoCampoTesto holds the SSL row's vertical position after scrolling; the tap
		// lands 2 pixels below it, near the right edge.
		int sslRow = ReflectionHelpers.getStaticField(EmailSettings.class, "posSettimoCampoTesto");
		tap(screen().getWidth() - 5, sslRow + 2);
		assertEquals("0", storedEmailSettings()[6]);

		key(KeyEvent.KEYCODE_BACK);
		menu(4);
		ALCPRO.Home.posizioneCursore = 7;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		// Six down presses move the cursor from row 1 to row 7, bringing the lower rows into view.
		for (int row = 1; row < 7; row++)
			key(KeyEvent.KEYCODE_DPAD_DOWN);
		for (int frame = 0; frame < 10; frame++)
			draw();
		String shown = text();
		// The password appears as six stars, one for each letter of secret.
		assertTrue(shown, shown.contains("ann@example.org Username: ann Password: ****** SMTP hostname: localhost "
				+ "Port number: 3025 Use SSL/TLS: No "));
	}
}
