/*
 * Checks the first start: Home shows, and the database gets its first rows. The activation row
 * holds "0" and today's day, month and year in columns 3 to 5, and the options, email and compound
 * rows hold their first values.
 */
package solsatia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;

import java.util.Calendar;

import org.junit.Test;

public class StartTest extends AppTest {
	@Test
	public void firstStartShowsHomeAndWritesTheRows() throws Exception {
		start();
		assertSame(ALCPRO.Home.class, screen().getClass());

		DBAdapter db = new DBAdapter(app).open();
		Cursor activation = db.getRowActivation(1);
		Calendar today = Calendar.getInstance();
		assertEquals("0", activation.getString(1));
		assertEquals(Integer.toString(today.get(Calendar.DATE)), activation.getString(3));
		// Calendar.MONTH counts from 0, so the stored month is one more.
		assertEquals(Integer.toString(today.get(Calendar.MONTH) + 1), activation.getString(4));
		assertEquals(Integer.toString(today.get(Calendar.YEAR)), activation.getString(5));
		assertEquals("5", db.getRowOptions(1).getString(2));
		assertEquals("smtp.gmail.com", db.getRowEmailSettings(1).getString(5));
		assertEquals("1", db.getRowCompoundAnni(1).getString(1));
		db.close();
	}
}
