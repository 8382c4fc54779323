/*
 * Checks the update check from the Info menu against a local HTTPS server on port 443 that serves
 * a version text from a temporary folder. checkForUpdate waits for Info.condizione to differ from
 * 10. The tests then read 2 as latest, 1 as an update found and 0 as an error.
 */
package solsatia.dpsoftware.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.UpdateServer;

public class UpdateTest extends AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpsServer server;

	@After
	public void stopServer() {
		// Stopping with no delay frees port 443 for the next test's server.
		if (server != null)
			server.stop(0);
	}

	/** Serves a version text at the path that the app asks for, on this machine. */
	private void serve(String versionText) throws Exception {
		// The version text sits under app/ in the served folder, the path the check requests.
		File text = new File(folder.getRoot(), "app/update_android.txt");
		text.getParentFile().mkdirs();
		Files.write(text.toPath(), versionText.getBytes("UTF-8"));
		server = UpdateServer.start(folder.getRoot(), 443, new File("target/update-server.p12"), "changeit".toCharArray());
	}

	private void checkForUpdate() throws Exception {
		menu(3);
		key(KeyEvent.KEYCODE_MENU);
		Info.posizioneMenuInfo = 3;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		await(() -> Info.condizione != 10);
	}

	@Test
	public void shortVersionTextMeansLatest() throws Exception {
		// A bare version number counts as the latest.
		serve("2.2.0");
		phone();
		start();
		checkForUpdate();
		assertEquals(2, Info.condizione);
		assertTrue(text().contains("You have the latest version available."));
	}

	@Test
	public void longerVersionTextOffersTheDownload() throws Exception {
		serve("2.3.0 with new calculators");
		phone();
		start();
		checkForUpdate();
		assertEquals(1, Info.condizione);
		assertTrue(text().contains("An update was found!"));
		// a menu entry confirmed with the centre key opens that entry alone
		key(KeyEvent.KEYCODE_MENU);
		Info.posizioneMenuInfo = 5;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		// Entry 5 starts only the legal page; no second Intent follows.
		assertEquals("http://loans.example/legal.php", shadowOf(app.getApplication()).getNextStartedActivity().getDataString());
		assertNull(shadowOf(app.getApplication()).getNextStartedActivity());
		// The centre key on the update screen then starts the download as a VIEW Intent.
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		Intent download = shadowOf(app.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("https://downloads.example/app/bin/android/SolsaTia_Android.apk", download.getDataString());
	}

	@Test
	public void noServerShowsTheErrorAndAllowsAnotherCheck() throws Exception {
		phone();
		start();
		for (int check = 0; check < 2; check++) {
			// Clearing the dialogs makes dialog() null until this round's error appears, so the
			// second round can't pass on the first round's alert.
			ShadowAlertDialog.reset();
			checkForUpdate();
			await(() -> dialog() != null);
			assertEquals("Error", shadowOf(dialog()).getTitle().toString());
			assertEquals(0, Info.condizione);
			dialog().dismiss();
			// The dialog is dismissed and BACK pressed before the next round starts the check
			// again.
			key(KeyEvent.KEYCODE_BACK);
		}
	}
}
