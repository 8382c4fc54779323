package solsatia.dpsoftware.org;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.SmsManager;
import android.view.KeyEvent;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

import standin.UpdateServer;

/**
 * The host's part: starts ALCPRO under Robolectric on a device with a network, a device id and the
 * permissions granted, with the update server and SMTP stand-ins up, then runs typed commands from
 * the file named by -Dcommands or from standard input. Run by run.sh, not by the tests.
 */
public class Launcher extends AppTest {
	@Test
	public void run() throws Exception {
		UpdateServer.start(new File("stubs/site"), 443, new File("target/update-server.p12"), "changeit".toCharArray());
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
		smtp.setUser("user@localhost", "user", "password");
		smtp.start();

		phone();
		start();
		report();

		String file = System.getProperty("commands", "");
		// Without -Dcommands the commands come from standard input, read as UTF-8.
		BufferedReader commands = new BufferedReader(new InputStreamReader(file.isEmpty() ? System.in : new FileInputStream(file), "UTF-8"));
		ShadowSmsManager.TextMultipartParams lastSms = null;
		for (String line; (line = commands.readLine()) != null;) {
			// Split once only, so the text after "type" keeps its spaces.
			String[] words = line.trim().split(" ", 2);
			System.out.println("> " + line);
			switch (words[0]) {
			case "tap":
				String[] xy = words[1].trim().split(" +");
				tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
				break;
			case "key":
				// Names are given without the prefix, as in "key DPAD_CENTER".
				key(KeyEvent.keyCodeFromString("KEYCODE_" + words[1].trim()));
				break;
			case "type":
				if (dialogOpen())
					type(words.length > 1 ? words[1] : "");
				break;
			case "button":
				if (!dialogOpen())
					break;
				// Anything but positive or negative presses the neutral button.
				int which = words[1].trim().equals("positive") ? DialogInterface.BUTTON_POSITIVE
						: words[1].trim().equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
				dialog().getButton(which).performClick();
				break;
			case "wait":
				// Real time only; posted work runs at the draw after the command.
				Thread.sleep(Long.parseLong(words[1].trim()));
				break;
			case "shot":
				try (FileOutputStream out = new FileOutputStream(words[1].trim())) {
					// PNG is lossless, so the quality value has no effect.
					draw().compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				break;
			default:
				if (!words[0].isEmpty())
					System.out.println("unknown command: " + words[0]);
			}
			draw();
			ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
			// Compared by reference, so each SMS is printed once even though the last one stays
			// recorded.
			if (sms != null && sms != lastSms)
				System.out.println("SMS to " + sms.getDestinationAddress() + ": " + String.join("", sms.getParts()));
			lastSms = sms;
			report();
		}
		smtp.stop();
		// Ends the process at once, which also ends the update server that is never stopped here.
		System.exit(0);
	}

	/** Whether a dialog is open; prints so when none is. */
	private boolean dialogOpen() {
		AlertDialog dialog = dialog();
		if (dialog != null && dialog.isShowing())
			return true;
		System.out.println("no open dialog");
		return false;
	}

	/** Prints the screen, the open dialog and the Intents that the app started. */
	private void report() {
		System.out.println("screen: " + screen().getClass().getSimpleName());
		AlertDialog dialog = dialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		// Each call removes the intent it returns, so each is printed once.
		for (Intent intent; (intent = shadowOf(app.getApplication()).getNextStartedActivity()) != null;)
			System.out.println("intent: " + intent.getAction() + " " + intent.getDataString() + " " + intent.getExtras());
	}
}
