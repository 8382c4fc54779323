package solsatia.dpsoftware.org;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.internal.telephony.ISms;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as Android does and drives its screens with keys and the input dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	/**
	 * The activity under test, set by start(); every helper below reads it, so none of them works
	 * before start().
	 */
	protected ALCPRO app;

	/**
	 * A phone as a user who accepted the permissions at an earlier start has it: a device id, a
	 * connected network and an SMS service (SmsManager.divideMessage asks it for the subscription).
	 */
	protected static void phone() {
		Application application = RuntimeEnvironment.getApplication();
		shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// LicenceTest expects exactly this id on Activation step 2.
		Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		shadowOf(application.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A proxy whose methods all return null, zero or false, which is enough for the
		// subscription lookup of divideMessage.
		ReflectionHelpers.setStaticField(TelephonyManager.class, "sISms", ReflectionHelpers.createNullProxy(ISms.class));
	}

	/** Starts ALCPRO and waits until the splash hands over to Home. */
	protected ALCPRO start() throws InterruptedException {
		// Without this, dialog() could return an alert left from an earlier test or from an
		// earlier start() in the same test.
		ShadowAlertDialog.reset();
		// A new process starts with no alert and the menu closed; the static screen state outlives a test.
		ALCPRO.Home.alertOnOff = false;
		ALCPRO.Home.open = false;
		ALCPRO.Home.active = false;
		ALCPRO.Home.ultimoVisitato = 0;
		ALCPRO.Home.bodyCalculated = "";
		// setup() takes the activity through create, start, resume and visible, as a launch does.
		app = Robolectric.buildActivity(ALCPRO.class).setup().get();
		// the permission request of the first start is not what the tests look at
		shadowOf(app.getApplication()).clearNextStartedActivities();
		long end = System.currentTimeMillis() + 30000;
		// Real time passes between idles so the app's own threads can post the handover; idle()
		// only runs what is already queued. After 30 seconds the assertion below fails.
		while (screen().getClass() != ALCPRO.Home.class && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(screen() instanceof ALCPRO.Home);
		// The first draw lays Home out, so key and tap handlers see real sizes.
		draw();
		return app;
	}

	/** Opens a calculator from Home: its row on Home, then DPAD_CENTER. */
	protected void open(int homeRow) throws Exception {
		start();
		// Rows as the tests use them: 1 Monthly Payment, 2 Loan Comparison, 3 Affordability, 4
		// Fuel Cost, 5 Lease vs Buy.
		ALCPRO.Home.posizioneCampoTesto = homeRow;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/**
	 * Term in years when mesiAnni is 1 (0 means months); it is set after open() because start()
	 * reads mesiAnni back from the stored options. Example: 20000 over 4 years at 6 gives 469.70 a
	 * month.
	 */
	protected void monthlyPayment(String amount, String term, String rate) throws Exception {
		open(1);
		ALCPRO.Home.mesiAnni = 1;
		enter(1, amount);
		enter(2, term);
		enter(4, rate);
		enter(5, "0");
		press(6);
	}

	/** Fuel Cost, weekly: 1000 miles, 4 a gallon, cars of 25 and 20 mpg. */
	protected void fuelCost() throws Exception {
		// 1000 / 25 = 40 gallons at 4 is 160 a week, shown as 640 a month (four weeks); the 20 mpg
		// car gives 800.
		open(4);
		ALCPRO.Home.weekMonthYears = 1;
		enter(2, "1000");
		enter(3, "4");
		enter(4, "25");
		enter(5, "20");
		press(6);
	}

	protected View screen() {
		// Each screen is one View set as the content, so its class tells which screen is up.
		return ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the screen, as Android does after each change; the screens lay themselves out while drawing. */
	protected Bitmap draw() {
		idle();
		View view = screen();
		// createBitmap refuses a zero width or height, which a view has before its first layout.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** All the text that the screen draws, in drawing order, each piece followed by a space. */
	protected String text() {
		idle();
		View view = screen();
		final StringBuilder text = new StringBuilder();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		// A canvas that records text instead of pixels. Only these four overloads are caught; text
		// drawn another way, such as the char[] drawText, is left out.
		view.draw(new Canvas(bitmap) {
			@Override
			public void drawText(String s, float x, float y, Paint paint) {
				text.append(s).append(' ');
			}

			@Override
			public void drawText(CharSequence s, int start, int end, float x, float y, Paint paint) {
				text.append(s, start, end).append(' ');
			}

			@Override
			public void drawTextRun(char[] s, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
				// Here the third argument is a length, while the CharSequence forms take an end
				// index.
				text.append(s, index, count).append(' ');
			}

			@Override
			public void drawTextRun(CharSequence s, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
				text.append(s, start, end).append(' ');
			}
		});
		return text.toString();
	}

	protected void key(int... keyCodes) {
		for (int keyCode : keyCodes) {
			// Idle first so work posted by the previous key has run; screen() is read anew because
			// a key may switch screens.
			idle();
			screen().onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
			draw();
		}
	}

	/** A touch down and up at one point of the screen. */
	protected void tap(int x, int y) {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			idle();
			screen().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
		draw();
	}

	/** Moves the screen's cursor to a row and presses DPAD_CENTER there. */
	protected void press(int row) {
		// Home's cursor is static and read by the screen that is up, so setting it moves the
		// cursor of the current screen.
		ALCPRO.Home.posizioneCursore = row;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/** Opens the input dialog of a row and enters a value in it. */
	protected void enter(int row, String value) {
		// If the row opens no dialog, type() acts on the last dialog shown instead.
		press(row);
		type(value);
	}

	/** Opens the menu and picks its entry at a position (1 Home, 2 Send, 3 Info, 4 Options). */
	protected void menu(int position) {
		key(KeyEvent.KEYCODE_MENU);
		// Position 1 is the first entry, so it takes position - 1 steps down.
		for (int i = 1; i < position; i++)
			key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/** Waits up to ten seconds for a condition that a worker thread of the app sets, drawing the screen meanwhile. */
	protected void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			// Drawing also idles the main looper, so results posted by the worker are shown and
			// can be read.
			draw();
		}
		assertTrue(condition.getAsBoolean());
	}

	protected AlertDialog dialog() {
		// Null when no alert has been shown since the last reset; a dismissed dialog is still
		// returned.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types into the open input dialog and presses its Ok. */
	protected void type(String text) {
		AlertDialog dialog = dialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		draw();
	}
}
