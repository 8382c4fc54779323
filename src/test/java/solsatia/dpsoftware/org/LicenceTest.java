/*
 * Checks two refusals. A wrong activation code is refused and leaves the stored activation at "0".
 * A trial started eight days ago refuses to calculate. storedActivation reads column 1 of
 * activation row 1 through DBAdapter.
 */
package solsatia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;

import java.util.Calendar;

import org.junit.Test;

public class LicenceTest extends AppTest {
	private String storedActivation() {
		DBAdapter db = new DBAdapter(app).open();
		Cursor row = db.getRowActivation(1);
		String active = row.getString(1);
		row.close();
		db.close();
		return active;
	}

	@Test
	public void wrongCodeIsRefusedAndNothingIsStored() throws Exception {
		phone();
		ALCPRO.pin = null;
		start();
		menu(3);
		key(KeyEvent.KEYCODE_MENU);
		// Entry 4 of the Info menu, with Activation.passo set to 1, opens Activation at Step 1.
		Info.posizioneMenuInfo = 4;
		Activation.passo = 1;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertSame(Activation.class, screen().getClass());
		assertTrue(text().contains("Step 1"));

		key(KeyEvent.KEYCODE_DPAD_CENTER);
		String step2 = text();
		// The device id shown is the one phone() put in Settings.Secure.
		assertTrue(step2, step2.contains("Step 2 Device ID: a1b2c3d4e5f60718 "));
		enter(1, "12345");
		press(2);
		assertEquals("Permission denied", shadowOf(dialog()).getTitle().toString());
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Wrong code."));
		dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertTrue(text().contains("Step 1"));
		assertEquals("0", storedActivation());
	}

	@Test
	public void trialEndsAfterSevenDays() throws Exception {
		start();
		Calendar started = Calendar.getInstance();
		started.add(Calendar.DATE, -8);
		DBAdapter db = new DBAdapter(app).open();
		// Writes the trial's start date eight days back as day, month and year strings.
		// Calendar.MONTH counts from 0, hence + 1, matching what StartTest finds after a first
		// start.
		db.updateRowActivation(1, "0", "1", Integer.toString(started.get(Calendar.DATE)),
				Integer.toString(started.get(Calendar.MONTH) + 1), Integer.toString(started.get(Calendar.YEAR)));
		db.close();

		open(4);
		press(6);
		assertEquals("Please activate your product", shadowOf(dialog()).getTitle().toString());
		assertSame(ALCPRO.Home.class, screen().getClass());
	}
}
