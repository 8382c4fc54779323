/*
 * Runs a car-loan calculator app on Android. At startup the activity asks for phone permissions
 * and derives a device identifier. It then sizes fonts and spacing from the screen, seeds or loads
 * settings rows through DBAdapter, and shows a splash view that a worker thread animates before
 * switching to Home. Nearly all state lives in static fields that the screen classes read and
 * write: the loan inputs and results, display settings, the scroll position and the activation or
 * trial flags. Static helpers cover dialogs, number formatting, the loan formulas and the
 * encryption of the device identifier. Home draws the main menu and handles its keys and touches,
 * and its static drawing routines are reused by other screens.
 */
package solsatia.dpsoftware.org;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.DigitsKeyListener;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;
import com.android.vending.licensing.util.Base64;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Also implements View.OnTouchListener. Its onTouch consumes every event it receives, and its
 * onKeyDown returns false without calling super, so each Home-based view handles its own keys.
 */
public class ALCPRO extends Activity implements View.OnTouchListener {
	
	/**
	 * Used only inside init to read today's date.
	 */
	private Calendar calendar;
	/**
	 * Passed as the last argument of the LicenseChecker built at the end of onCreate.
	 */
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	// Placeholder salt: replace with the application's own random bytes
	private static final byte[] SALT = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Created in onCreate. doCheck passes it to mChecker, so doCheck must not run before onCreate
	 * has finished.
	 */
	private static LicenseCheckerCallback mLicenseCheckerCallback;
	
	/*Proporzioni in base alla risoluzione*/
	static int displayWidth;
	/**
	 * Both dimensions are written by init and again by onCreate from the default Display. Every
	 * screen-size breakpoint and calcolaProporzioni read them, so they must be set before any font
	 * or prop value is computed.
	 */
	static int displayHeight;
	/**
	 * Today's date as read in init. It is stored in a first-run activation row and compared with
	 * that stored date to decide whether the trial flags stay on.
	 */
	static int year;
	/**
	 * One-based: init adds 1 to Calendar.MONTH, so January is 1, in the same form it is written to
	 * and read back from the database.
	 */
	static int month;
	static int day;	
	/**
	 * Built at the end of onCreate. doCheck calls checkAccess on it, and the outcome comes back
	 * through mLicenseCheckerCallback.
	 */
	private static LicenseChecker mChecker;
	/**
	 * Device identifier chosen by API level in onRequestPermissionsResult, or read by getDeviceId
	 * below API 23. It is passed through encryptString and compared with the stored activation
	 * string, and allowStore writes its encrypted form as a new activation row.
	 */
	public static String pin;
	public static boolean isGSMEnabled = true;
	
	/**
	 * Splash view shown first. updateHandler calls its update and invalidate on every tick.
	 */
	private SplashScreen splashScreen;
	/**
	 * Main screen. It is created in onCreate after logo is decoded, because its constructor reads
	 * logo's height.
	 */
	private Home home;
	/**
	 * Chosen in onCreate from five screen-size tiers. Home uses its height to lay out everything
	 * below it.
	 */
	public static Bitmap logo;
	public static Bitmap loancar;
	public static Bitmap load;
	public static Bitmap years;
	public static Bitmap check;
	/**
	 * The bitmaps alert, info and check are decoded inside drawAlert on each draw, at a size
	 * chosen from the bar height.
	 */
	public static Bitmap alert;
	public static Bitmap info;
	private Handler mHandler;
	
	/**
	 * Five font sizes computed once in init from an 800-pixel reference. One of them becomes
	 * Home.fontSize according to the stored font option.
	 */
	static int fontXL;
	static int fontL;
	static int fontM;
	static int fontS;
	static int fontXS;
	/**
	 * The prop values are layout distances from an 800-pixel design, scaled to the longer screen
	 * side by calcolaProporzioni. All except prop50 keep their base value as a minimum.
	 */
	static int prop54;
	static int prop50;
	static int prop2;
	static int prop5;
	static int prop6;
	static int prop8;
	static int prop10;
	static int prop12;
	static int prop13;
	static int prop20;
	static int prop22;	
	/**
	 * Set in init when the stored touch mode is not 0 to 4. In that case dragging scrolls by the
	 * finger's actual movement instead of fixed jumpTouch steps.
	 */
	static boolean touchRecommended = false;
	
	/*MEMORY STOCK DATA*/
	static DBAdapter db;
	/**
	 * Cursors shared with other classes. Each one is fetched after db.open and closed before
	 * db.close, so none stays valid between methods.
	 */
	static Cursor cAct;
	static Cursor cOpt;
	static Cursor cCom;
	static Cursor cEma;
	/**
	 * Its bytes from getBytes() are the AES key in encryptString. AES only accepts 16, 24 or 32
	 * key bytes, otherwise Cipher.init throws.
	 */
	static final String AES_V1_KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
	
	/**
	 * Set as the first statement of onCreate. Static helpers use it as the Context for dialogs,
	 * views and system services, so none of them may run before an activity exists.
	 */
	public static ALCPRO instance = null;
	
	//Handler separato per il caricamento dell'immagine
		public Handler updateHandler = new Handler() {
			// Runs on the main thread, where the handler was created. Each message advances and
			// redraws the splash. Message 1 is the final tick: it runs the license check when
			// preprocessorWorkaround is 1, or stores activation when it is 2, and any other value
			// skips both. It then shows home.
			@Override
			public void handleMessage(Message msg) {
			    // update must come before invalidate so that the redraw shows the new frame.
			    splashScreen.update();
			    splashScreen.invalidate();
			    super.handleMessage(msg);
				// Message 1 arrives once, right after the last message 0, so Home replaces the
				// splash only when the animation ends.
				if (msg.what == 1){ 
					if(preprocessorWorkaround == 1)
						doCheck();
					if(preprocessorWorkaround == 2)
						allowStore();
					setContentView(home);
				}
			}
		};
	
	/**
	 * Splash timer. It makes 61 ticks 60 ms apart, about 3.7 seconds, and posts each tick to
	 * updateHandler so that all view work stays on the main thread.
	 */
	public class UpdateThread implements Runnable {
		@Override
		public void run() {
			int j;
			// j runs from 0 to 60 inclusive, giving 61 sleeps and 61 messages 0.
			for(j=0; j<=60; j++) {
				try {
					Thread.sleep(60);
				} catch (InterruptedException ex) {
					Logger.getLogger(ALCPRO.class.getName()).log(Level.SEVERE, null, ex);
				}
				updateHandler.sendEmptyMessage(0);
				// Sent only on the last pass, so the final screen switch always follows the 61st
				// frame.
				if(j==60)
					updateHandler.sendEmptyMessage(1);
			}
		}
	}
    
    /**
     * Handles only request code 1. Only grantResults[0] is checked, which corresponds to
     * READ_PHONE_STATE as the first entry of the array built in onCreate. onCreate also calls this
     * method directly, with a single granted result, when the permissions are already held.
     */
    @Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    	switch (requestCode) {
    	case 1: {
    		//If request is cancelled, the result arrays are empty.
    		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
    			// READ_PHONE_STATE is checked again, because this method is also reached by that
    			// direct call.
    			if (Build.VERSION.SDK_INT >= 23) {
    				if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
    			    	TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    			    	
    					// API levels 26 to 28 read MEID or IMEI according to the phone type. Level
    					// 29 and above only fill pin from android_id when it is still empty. Lower
    					// levels use getDeviceId.
    					if(Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 28) {
    		    			if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
    		    				pin = telephonyManager.getMeid();
    		    			else if(telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM)
    		    				pin = telephonyManager.getImei();
    		    			// Falls back to the secure android_id when the phone type was neither
    		    			// CDMA nor GSM or the read returned nothing.
    		    			if(pin == null || pin.length() == 0) {
    		    				pin = Settings.Secure.getString(getContentResolver(), "android_id");
    		    			}
    		    		} else if(Build.VERSION.SDK_INT >= 29) {
    		    			// From API 29, pin keeps any value it already has and is filled from
    		    			// android_id only when null or empty.
    		    			if(pin  == null || pin.length() == 0) {
    		    				pin = Settings.Secure.getString(getContentResolver(), "android_id");
    		    			}
    		    		} else
    		    			pin = telephonyManager.getDeviceId();					
    					// A failure in encryptString is swallowed and leaves the activation flags
    					// untouched. When reached directly from onCreate, this runs before init
    					// loads cActString1, so init's own comparison decides activation in that
    					// path.
    					try {        			
    			        	if(pin != null)
    			        		if(Home.cActString1.equals(encryptString(pin, true))) {
    			        	    	// A matching activation string turns on active and all five
    			        	    	// firstTime flags together, bypassing the trial-date check in
    			        	    	// init.
    			        	    	Home.active = true;
    			        	    	Home.firstTimeLVB = true;
    			        			Home.firstTimeFUE = true;
    			        			Home.firstTimeAFF = true;
    			    	    		Home.firstTimeFM = true;
    			    	    		Home.firstTimeFMC = true;
    			    			}
    			        } catch(Exception ex) {

    			        }
    				}
    			}
	    	} else {
    			// On denial the app is closed only when no identifier was obtained. The dialog's
    			// button finishes the activity and ends the process.
    			if(pin == null)
    				alertWidgetClose("Fatal Error", "Auto Loan Calculator PRO isn't able to detect your Device ID and can't be activated. Please restart the app to retry.");
    		}
    	}
    	}		
    }

    /**
     * Request code 2 returns an account name from the account picker. It is applied only while the
     * stored email still holds the "0" value that init seeds on first run. It becomes both user
     * and email, is persisted through storeRMS, and reopens the email settings screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if (requestCode == 2 && resultCode == RESULT_OK && "0".equals(EmailSettings.email)) {
	        EmailSettings.user = EmailSettings.email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
	        EmailSettings.storeRMS();
	        instance.setContentView(new EmailSettings(instance));
	    }
	}
    
    /**
     * Chooses the final splash action in updateHandler: 1 runs doCheck, 2 runs allowStore. It is a
     * static int, so it is 0 unless assigned.
     */
    static int preprocessorWorkaround;
    
	/**
	 * The order matters. instance is set first, the permission flow may fill pin, init loads
	 * settings, the bitmaps are decoded before Home is constructed, the splash thread starts, and
	 * the license checker is built last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before anything else, because the dialog and calculation helpers reached from here
		// read instance.
		instance = this;
		super.onCreate(savedInstanceState);
		// A window feature request must come before any setContentView, which happens later in
		// this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Any exception from the telephony or permission calls is only printed, and startup
		// continues with pin possibly null.
		try {
			final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			final String permissions[] = new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
			// On API 23 and above, if phone state and SMS are both granted, a granted result is
			// synthesized and passed to the handler so that pin is derived at once. Otherwise all
			// four permissions are requested, and the answer arrives later in
			// onRequestPermissionsResult. Below API 23 getDeviceId is read directly.
			if (Build.VERSION.SDK_INT >= 23) {
				if(!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && 
						checkSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED))
					requestPermissions(permissions, 1);
				else
					onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
			} else
				pin = telephonyManager.getDeviceId();
		} catch(Exception e) {
			// The exception is logged, and startup goes on with pin possibly still null.
			e.printStackTrace();
		}

		// Runs immediately after the permission request. A request that is still pending means pin
		// is still null while init checks activation.
		init();
		
		//Ricavo le dimensioni effettive dello schermo
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		// The same values init just read. They are read again before the bitmap tiers below.
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		
		try {
			// Bitmap tiers go by height, with separate thresholds for portrait and landscape.
			// Portrait uses 1720, 1180, 800 and 480; landscape uses 880, 720, 480 and 320. A
			// 1080x1920 portrait screen gets the xxhdpi logo, and 480x800 gets hdpi. Only the two
			// smallest tiers use a different loancar image. A square screen matches no branch and
			// gets the ldpi set.
			if ((displayHeight > displayWidth && displayHeight >= 1720) || (displayHeight < displayWidth && displayHeight >= 880)) {
				logo = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.logo_xxhdpi, null);
				loancar = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.loancar_big, null);
			} else if ((displayHeight > displayWidth && displayHeight >= 1180) || (displayHeight < displayWidth && displayHeight >= 720)) {
				logo = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.logo_xhdpi, null);
				loancar = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.loancar_big, null);
			}
			else if ((displayHeight > displayWidth && displayHeight >= 800) || (displayHeight < displayWidth && displayHeight >= 480)) {
				logo = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.logo_hdpi, null);
				loancar = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.loancar_big, null);
			}
			else if ((displayHeight > displayWidth && displayHeight >= 480) || (displayHeight < displayWidth && displayHeight >= 320)) {
				logo = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.logo_mdpi, null);
				loancar = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.loancar, null);
			}
			else {
				logo = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.logo_ldpi, null);
				loancar = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.loancar_small, null);
			}
			// load is decoded inside the try, so a failure here is reported the same way as a
			// failure in the logo tiers.
			load = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.load, null);
		} catch(Exception ex) {
			// A decoding failure is shown in a dialog but does not stop startup. logo may then be
			// null when Home's constructor reads its height.
			alertWidget("Error", ""+ex);
		}
			
		// Decoded outside the try, so an exception here ends onCreate.
		years = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.years, null);
		// Both views are built here. The splash is shown first, and updateHandler swaps in home
		// when the animation ends.
		splashScreen = new SplashScreen(this);
		home = new Home(this);
		setContentView(splashScreen);
		// The splash animation runs on its own thread, so onCreate returns without waiting for it.
		Thread thread = new Thread(new UpdateThread());
		thread.start();
	
		// Initialize the app's LicenseChecker wrapper.
		/*Inizio Google Licensing*/
		mHandler = new Handler();
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		// Construct the LicenseChecker with a Policy.
		mChecker = new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(SALT, "SolsaTia_Market.DPsoftware.org", deviceId)), BASE64_PUBLIC_KEY);
		/*Fine Google Licensing*/
	}
	
	/**
	 * Asynchronous. The result arrives later on MyLicenseCheckerCallback: allow, dontAllow or
	 * applicationError.
	 */
	static void doCheck() {
		// Check the LVL credentials and respond accordingly
		mChecker.checkAccess(mLicenseCheckerCallback);
		
	}
	
	/**
	 * Marks the app active and records activation. It inserts a new activation row holding the
	 * Base64 encryption of pin and "1" for the other columns. The cursor on row 1 is only opened
	 * and closed. A failure in encryption or insertion is swallowed, leaving active set for this
	 * session only.
	 */
	static void allowStore() {
		// Should allow user access.
		Home.active = true;
		/*Attivazione licenza*/
		db = new DBAdapter(instance);  
		db.open();
		cAct = db.getRowActivation(1); 
		try {
			// The returned row id is discarded. Only the insertion's side effect matters.
			Long.valueOf(db.insertRowActivation(encryptString(pin, true), "1", "1", "1", "1"));
		} catch(Exception ex) {}
		cAct.close();  
		db.close();
		/*Attivazione licenza*/
	}
	
	/**
	 * Measures the display, records today's date, derives font and spacing sizes, and seeds the
	 * database on first run. It then reloads the rows and maps the stored option codes onto Home's
	 * static settings.
	 */
	void init() {
		//Ricavo le dimensioni effettive dello schermo
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		/*Estraggo la data di sistema*/
		calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		calendar = Calendar.getInstance();
		Date calendarDate = new Date();
		calendar.setTime(calendarDate);
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added. The stored month and the comparisons below
		// both use 1 to 12.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DATE);
		
		/*Vario i font in base alla risoluzione dello schermo*/
		if((displayHeight > displayWidth && displayHeight >= 800) || (displayHeight < displayWidth && displayHeight >= 480)) {
			 fontXL = calcolaProporzioni(40, true);
			 fontL = calcolaProporzioni(36, true);
			 fontM = calcolaProporzioni(32, true);
			 fontS = calcolaProporzioni(28, true);
			 fontXS = calcolaProporzioni(24, true);
		} else if((displayHeight > displayWidth && displayHeight >= 480) || (displayHeight < displayWidth && displayHeight >= 360)) {
			 fontXL = calcolaProporzioni(32, true);
			 fontL = calcolaProporzioni(28, true);
			 fontM = calcolaProporzioni(24, true);
			 fontS = calcolaProporzioni(20, true);
			 fontXS = calcolaProporzioni(16, true);
		} else {
			 fontXL = calcolaProporzioni(32, true);
			 fontL = calcolaProporzioni(28, true);
			 fontM = calcolaProporzioni(24, true);
			 fontS = calcolaProporzioni(20, true);
			 fontXS = calcolaProporzioni(16, true);
		}
		
		/*Adjust the successive values based on the exact resolution*/
		prop54 = calcolaProporzioni(54, true);
		prop50 = calcolaProporzioni(50, false);
		prop2 = calcolaProporzioni(2, true);
		prop5 = calcolaProporzioni(5, true);
		prop6 = calcolaProporzioni(6, true);
		prop8 = calcolaProporzioni(8, true);
		prop10 = calcolaProporzioni(10, true);
		prop12 = calcolaProporzioni(12, true);
		prop13 = calcolaProporzioni(13, true);
		prop20 = calcolaProporzioni(20, true);
		prop22 = calcolaProporzioni(22, true);
		
		/*Inizio Database SqLite*/
			//Open 
			db = new DBAdapter(this);  
			db.open();
			cAct = db.getRowActivation(1); 
			cOpt = db.getRowOptions(1);			
			cCom = db.getRowCompoundAnni(1);
			cEma = db.getRowEmailSettings(1);
			
			//Insert into activation
			if (!cAct.moveToFirst()) {
				/* Insert data */
				final Long idAct =  Long.valueOf(db.insertRowActivation("0", "1", Integer.toString(day), Integer.toString(month), Integer.toString(year)));
				String fontCalculation;
				
				// Every tier from the third one up stores font code "1", which maps to fontS
				// below. The two smallest tiers store "2", which falls through to fontM.
				if((displayHeight > displayWidth && displayHeight >= 1800) || (displayHeight < displayWidth && displayHeight >= 920))
					fontCalculation = "1";
				else if((displayHeight > displayWidth && displayHeight >= 1280) || (displayHeight < displayWidth && displayHeight >= 768))
					fontCalculation = "1";
				else if((displayHeight > displayWidth && displayHeight >= 800) || (displayHeight < displayWidth && displayHeight >= 480))
					fontCalculation = "1";
				else if((displayHeight > displayWidth && displayHeight >= 480) || (displayHeight < displayWidth && displayHeight >= 320))
					fontCalculation = "2";
				else
					fontCalculation = "2";
				
				// Options columns in order are font, touch, currency, decimal, compound and mode.
				// Touch "5" is outside 0 to 4, so a fresh install uses the finger-following drag
				// mode. The other values select the dollar, comma grouping, monthly compounding
				// and mode 1.
				db.insertRowOptions(fontCalculation, "5", "1", "1", "1", "1");
				// The "0" values are sentinels. onActivityResult only fills the email from the
				// account picker while the stored email is still "0".
				final Long idLastE = db.insertRowEmailSettings("0", "0", "0", "0", "smtp.gmail.com", "587", "2");
				// The compound row's "1" is read back as mesiAnni = 1, which means terms are
				// entered in years.
				final Long idLastC = db.insertRowCompoundAnni("1");
			}
			
			// The cursors were fetched before the seed rows existed, so they are closed and
			// queried again below to see the inserted values.
			cAct.close();
			cOpt.close();
			cEma.close();
			cCom.close();
			db.close();
			
			//Open 
			db.open();
			cAct = db.getRowActivation(1);
			cOpt = db.getRowOptions(1);			
			cCom = db.getRowCompoundAnni(1);
			
			// Any exception while reading or parsing the activation row leaves active and the
			// firstTime flags at their current values.
			try {
				// Kept for onRequestPermissionsResult, which compares a later-derived pin against
				// it.
				Home.cActString1 = cAct.getString(1);
				// A matching encrypted pin means the device is activated, so the trial dates are
				// skipped.
				if(pin != null && cAct.getString(1).equals(encryptString(pin, true)))
					Home.active = true;
				else {
					// Columns 3, 4 and 5 hold day, month and year, in the order they were passed
					// to insertRowActivation.
					Home.yearStored = Integer.parseInt(cAct.getString(5));
					Home.monthStored = Integer.parseInt(cAct.getString(4));
					Home.dayStored = Integer.parseInt(cAct.getString(3));
					// The flags turn off when the current year is later, the month is later, or
					// the day is more than 6 past the stored day. Only the checks are nested; the
					// year is not required to be equal before the month is compared. With a stored
					// date of 10 March, 16 March keeps the flags on, while 17 March gives 17 > 16
					// and turns them off.
					if(year > Home.yearStored) {
			    		Home.firstTimeLVB = false;
			    		Home.firstTimeFUE = false;
			    		Home.firstTimeAFF = false;
			    		Home.firstTimeFM = false;
			    		Home.firstTimeFMC = false;
			    	} else if(month > Home.monthStored) {
			    		Home.firstTimeLVB = false;
			    		Home.firstTimeFUE = false;
			    		Home.firstTimeAFF = false;
			    		Home.firstTimeFM = false;
			    		Home.firstTimeFMC = false;
			    	} else if(day > Home.dayStored + 6) {
			    		Home.firstTimeLVB = false;
			    		Home.firstTimeFUE = false;
			    		Home.firstTimeAFF = false;
			    		Home.firstTimeFM = false;
			    		Home.firstTimeFMC = false;
		    		} else {
		    			// All five flags are switched together, so they are either all on or all
		    			// off after this block.
		    			Home.firstTimeLVB = true;
			    		Home.firstTimeFUE = true;
			    		Home.firstTimeAFF = true;
			    		Home.firstTimeFM = true;
			    		Home.firstTimeFMC = true;
		    		}
				}
			} catch(Exception e) {}
			
			// These local variables take the stored codes from row 1 of the options table. Each is
			// mapped to a Home setting below, and any unrecognised code falls to the last else.
			String fontCalculation = null;
			String touchMode = null;
			String currency = null;
			String decimal = null;
			String compound = null;
			String mode = null;
			fontCalculation = cOpt.getString(1);
			touchMode = cOpt.getString(2);
			currency = cOpt.getString(3);
			decimal = cOpt.getString(4);
			compound = cOpt.getString(5);
			mode = cOpt.getString(6);
			
			// Codes 0, 1, 3 and 4 select XS, S, L and XL. Any other code, including the "2" seeded
			// on small screens, selects M.
			if(fontCalculation.equals("0"))
				Home.fontSize = fontXS;
			else if(fontCalculation.equals("1"))
				Home.fontSize = fontS;
			else if(fontCalculation.equals("3"))
				Home.fontSize = fontL;
			else if(fontCalculation.equals("4"))
				Home.fontSize = fontXL;
			else
				Home.fontSize = fontM;
			
			// Code 2 is the euro sign, 3 the pound sign and 4 the yen sign. Anything else uses the
			// dollar sign.
			if(currency.equals("2"))
				Home.actualCurrency = "\u20AC";
			else if(currency.equals("3"))
				Home.actualCurrency = "\u00A3";
			else if(currency.equals("4"))
				Home.actualCurrency = "\u00A5";
			else
				Home.actualCurrency = "$";
			
			// Code 2 gives European style, '.' for thousands and ',' for decimals. Code 3 sets
			// both to '-', which makes ds skip formatting entirely. Anything else gives ',' and
			// '.'.
			if(decimal.equals("2")) {
				Home.separator = '.';
				Home.decimal = ',';
			} else if(decimal.equals("3")) {
				Home.separator = '-';
				Home.decimal = '-';
			} else {
				Home.separator = ',';
				Home.decimal = '.';
			}
			
			// Codes 0 to 4 select a fixed drag step of 20, 30, 40, 50 or 60 pixels. Any other
			// code, such as the seeded "5", turns on touchRecommended, and jumpTouch is then not
			// set.
			if(touchMode.equals("0"))
				Home.jumpTouch = Home.touchXLow;
			else if(touchMode.equals("1"))
				Home.jumpTouch = Home.touchLow;
			else if(touchMode.equals("2"))
				Home.jumpTouch = Home.touchMedium;
			else if(touchMode.equals("3"))
				Home.jumpTouch = Home.touchHigh;
			else if(touchMode.equals("4"))
				Home.jumpTouch = Home.touchXHigh;
			else
				touchRecommended = true;
			
			// Selects the compounding used by the loan formulas: 1 monthly, 2 quarterly, 3
			// semiannual and 4 annual. Unknown codes become 1.
			if(compound.equals("2"))
				Home.actualCompound = 2;
			else if(compound.equals("3"))
				Home.actualCompound = 3;
			else if(compound.equals("4"))
				Home.actualCompound = 4;
			else
				Home.actualCompound = 1;
			
			if(mode.equals("2"))
				Home.actualGallonLiter = 2;
			else
				Home.actualGallonLiter = 1;
			
			// "0" means terms are entered in months, and anything else means years.
			// calculateMortgage multiplies year terms by 12.
			if(cCom.getString(1).equals("0"))
				Home.mesiAnni = 0;
			else
				Home.mesiAnni = 1;
			
			// cEma is not re-queried in this second pass, so only three cursors are closed here.
			cAct.close();
			cOpt.close();
			cCom.close();
			db.close();
	}
	
	
	/**
	 * Scales a size designed for an 800-pixel long side to the current long side with integer
	 * division. On a 1280 side, 20 becomes 20*1280/800 = 32, and 13 on a 1000 side gives 13000/800
	 * = 16, with the fraction dropped. When the flag is true the result never drops below the
	 * base, so 20 stays 20 on a 480 side instead of becoming 12.
	 */
	int calcolaProporzioni(int prop800x480, boolean ifNotAlterThenLessScreen) {
		int finale = 0;
		int h;
		
		if(displayHeight > displayWidth)
			h = displayHeight;
		else
			h = displayWidth;
		
		// Scales the value to the longer screen side; when requested, never goes below the base value
		if((ifNotAlterThenLessScreen && (prop800x480 * h / 800) <= prop800x480))
			finale = prop800x480;
		else
			finale = prop800x480 * h / 800;
		
		return finale;
	}
	
	/**
	 * Shows a dismissible alert using instance as its Context, so it must be called on the UI
	 * thread after onCreate. Only the button clears Home.alertOnOff. Dismissing with Back leaves
	 * the flag as it was.
	 */
	static void alertWidget(String titolo, String msg) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(instance);
	    builder.setMessage(msg)
	           .setTitle(titolo)
	           .setIcon(R.drawable.icon_alert)
	           .setCancelable(true)
	           .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
	               @Override
	               public void onClick(DialogInterface dialog, int id) {
	                	Home.alertOnOff = false;
	                }
	               });
	    AlertDialog dialog = builder.create();
	    dialog.show();
	}
	
	/**
	 * Mode 1 offers buy or quit, and both buttons finish the activity. Mode 2 offers buy or a
	 * Cancel button that only closes the dialog. Any other mode shows the dialog with no buttons.
	 */
	void alertMarket(String titolo, String msg, int oneOtwoButton) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(titolo);
	    builder.setMessage(msg);
	    switch(oneOtwoButton) {
	    case 1:
	    	builder.setPositiveButton(R.string.buy_button, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	// Opens the store listing through a market: URI and then finishes the
	            	// activity.
	            	Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=SolsaTia_Market.DPsoftware.org"));
	   				startActivity(marketIntent);
	   				finish();
	            }
	        });
	    	builder.setNegativeButton(R.string.quit_button, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int whichButton) {
	                finish();
	            }
	        });
	    	break;
	    case 2:
	    	builder.setPositiveButton(R.string.buy_button, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=SolsaTia_Market.DPsoftware.org"));
	   				startActivity(marketIntent);
	   				finish();
	            }
	        });
	    	builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int whichButton) {
	            }
	        });
	    	break;
	    }
	    builder.show();
	}

	/**
	 * Like alertWidget, but its button finishes the activity and ends the process with
	 * System.exit. Because the dialog is cancelable, Back closes it and leaves the app running.
	 */
	static void alertWidgetClose(String titolo, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
	    builder.setMessage(msg)
	           .setTitle(titolo)
	           .setIcon(R.drawable.icon_alert)
	           .setCancelable(true)
	           .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
	               @Override
	               public void onClick(DialogInterface dialog, int id) {
	                	instance.finish();
	        		    System.exit(0);
	                }
	               });
	    AlertDialog dialog = builder.create();
	    dialog.show();
	}
	
	/**
	 * Holds the field of the most recently opened prompt. The OK listeners read this field at
	 * click time, not a value captured when the dialog opened.
	 */
	EditText input;
	
	/**
	 * Numeric prompt. posCursore is a field code: OK stores the parsed number in the matching Home
	 * field and rebuilds that calculator's screen so it shows the new value.
	 */
	void alertInput(String titolo, String msg, final int posCursore) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setIcon(R.drawable.icon_alert).setTitle(titolo).setMessage(msg);
		input = new EditText(this);
	    builder.setView(input);
	    // Allows a sign and a decimal point along with digits.
	    DigitsKeyListener key = new DigitsKeyListener(true, true);
	    input.setKeyListener(key);
	    
	    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			String value;
			double value1 = 0.0;
			value = input.getText().toString(); 
			// Empty or unparsable text leaves value1 at 0.0 and does not raise an error.
			try {
				value1 = Double.parseDouble(value);
			} catch (Exception ex) {}
			
			// Drops the cached result text when the edited field belongs to the calculator last
			// shown. ultimoVisitato 1 and 7 cover codes 1 to 4 and the lease codes, 3 covers 6 to
			// 15, 5 covers 16 to 20, and 6 covers 22 to 25.
			if(Home.ultimoVisitato == 1 && ((posCursore >= 27 && posCursore <= 30) || (posCursore >= 1 && posCursore <= 4))){
				Home.ultimoVisitato = 0;
				Home.bodyCalculated = "";
			} else if(Home.ultimoVisitato == 3 && (posCursore >= 6 && posCursore <= 15)){
				Home.ultimoVisitato = 0;
				Home.bodyCalculated = "";
			} else if(Home.ultimoVisitato == 5 && (posCursore >= 16 && posCursore <= 20)){
				Home.ultimoVisitato = 0;
				Home.bodyCalculated = "";
			} else if(Home.ultimoVisitato == 6 && (posCursore >= 22 && posCursore <= 25)){
				Home.ultimoVisitato = 0;
				Home.bodyCalculated = "";
			} else if(Home.ultimoVisitato == 7 && ((posCursore >= 27 && posCursore <= 32) || (posCursore >= 1 && posCursore <= 4))){
				Home.ultimoVisitato = 0;
				Home.bodyCalculated = "";
			}
			
			// Codes 1-5 are monthly payment, 6-10 the first comparison loan, 11-15 the second,
			// 16-20 affordability, 22-25 fuel and 27-32 lease versus buy. Codes with no case (3,
			// 8, 13, 18 and 21) change nothing and only hide the keyboard.
			switch(posCursore){
			case 1:
			Home.loanAmount_1 = value1;
			ALCPRO.instance.setContentView(new FindMonthlyPayments(ALCPRO.instance));
			break;
			case 2:
			Home.loanTerm_1 = value1;
			ALCPRO.instance.setContentView(new FindMonthlyPayments(ALCPRO.instance));
			break;
			case 4:
			Home.interestRate_1 = value1;
			ALCPRO.instance.setContentView(new FindMonthlyPayments(ALCPRO.instance));
			break;
			case 5:
			Home.downPayment_1 = value1;
			ALCPRO.instance.setContentView(new FindMonthlyPayments(ALCPRO.instance));
			break;
			case 6:
			Home.loanAmount_2 = value1;
			ALCPRO.instance.setContentView(new FindComparison_1(ALCPRO.instance));
			break;
			case 7:
			Home.loanTerm_2 = value1;
			ALCPRO.instance.setContentView(new FindComparison_1(ALCPRO.instance));
			break;
			case 9:
			Home.interestRate_2 = value1;
			ALCPRO.instance.setContentView(new FindComparison_1(ALCPRO.instance));
			break;
			case 10:
			Home.downPayment_2 = value1;
			ALCPRO.instance.setContentView(new FindComparison_1(ALCPRO.instance));
			break;
			case 11:
			Home.loanAmount_3 = value1;
			ALCPRO.instance.setContentView(new FindComparison_2(ALCPRO.instance));
			break;
			case 12:
			Home.loanTerm_3 = value1;
			ALCPRO.instance.setContentView(new FindComparison_2(ALCPRO.instance));
			break;
			case 14:
			Home.interestRate_3 = value1;
			ALCPRO.instance.setContentView(new FindComparison_2(ALCPRO.instance));
			break;
			case 15:
			Home.downPayment_3 = value1;
			ALCPRO.instance.setContentView(new FindComparison_2(ALCPRO.instance));
			break;
			case 16:
			Home.monthlyPayment_5 = value1;
			ALCPRO.instance.setContentView(new FindAffordability(ALCPRO.instance));
			break;
			case 17:
			Home.loanTerm_5 = value1;
			ALCPRO.instance.setContentView(new FindAffordability(ALCPRO.instance));
			break;
			case 19:
			Home.interestRate_5 = value1;
			ALCPRO.instance.setContentView(new FindAffordability(ALCPRO.instance));
			break;
			case 20:
			Home.downPayment_5 = value1;
			ALCPRO.instance.setContentView(new FindAffordability(ALCPRO.instance));
			break;
			case 22:
			Home.drivenMiles_6 = value1;
			ALCPRO.instance.setContentView(new FindFuel(ALCPRO.instance));
			break;
			case 23:
			Home.fuelCost_6 = value1;
			ALCPRO.instance.setContentView(new FindFuel(ALCPRO.instance));
			break;
			case 24:
			Home.mpg1_6 = value1;
			ALCPRO.instance.setContentView(new FindFuel(ALCPRO.instance));
			break;
			case 25:
			Home.mpg2_6 = value1;
			ALCPRO.instance.setContentView(new FindFuel(ALCPRO.instance));
			break;
			case 26:
			// The phone number keeps the raw text, not the parsed double.
			Home.phoneNumber = value;
			ALCPRO.instance.setContentView(new Activation(ALCPRO.instance));
			break;
			case 27:
			// Lease codes 27 to 30 write the same Home fields as monthly-payment codes 1, 2, 5 and
			// 4. The two calculators share their loan inputs, and calculateLeaseVsBuy relies on
			// that.
			Home.loanAmount_1 = value1;
			ALCPRO.instance.setContentView(new FindLease_VS_Buy(ALCPRO.instance));
			break;
			case 28:
			Home.loanTerm_1 = value1;
			ALCPRO.instance.setContentView(new FindLease_VS_Buy(ALCPRO.instance));
			break;
			case 29:
			Home.downPayment_1 = value1;
			ALCPRO.instance.setContentView(new FindLease_VS_Buy(ALCPRO.instance));
			break;
			case 30:
			Home.interestRate_1 = value1;
			ALCPRO.instance.setContentView(new FindLease_VS_Buy(ALCPRO.instance));
			break;
			case 31:
			FindLease_VS_Buy.acquisitionFee_7 = value1;
			ALCPRO.instance.setContentView(new FindLease_VS_Buy(ALCPRO.instance));
			break;
			case 32:
			FindLease_VS_Buy.residualValue_7 = value1;
			ALCPRO.instance.setContentView(new FindLease_VS_Buy(ALCPRO.instance));
			break;
			}
			hideKeyboard();
		    }

		    });

		    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			hideKeyboard();
		    }

		    });

	    builder.show();
	    // Focus goes to the field before the delayed keyboard request in showVirtualKeyboard.
	    input.requestFocus();
	    showVirtualKeyboard();
	}
	
	/**
	 * toggleSoftInput flips the keyboard state rather than setting it. The HIDE_IMPLICIT_ONLY flag
	 * pairs with the SHOW_FORCED toggle in showVirtualKeyboard.
	 */
	void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
		}
	}
	
	/**
	 * Text prompt with the same pattern as alertInput, without a digit filter. Codes 1, 2 and 5 to
	 * 8 fill the message fields and reopen SendMail. Codes 9 to 14 fill the email account fields
	 * and persist them through EmailSettings.storeRMS before reopening that screen. Codes 3 and 4
	 * change nothing.
	 */
	void alertInputStr(String titolo, String msg, final int posCursore) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setIcon(R.drawable.icon_alert).setTitle(titolo).setMessage(msg);
		input = new EditText(this);
	    builder.setView(input);
	    
	    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			String value = "";
			try {
				value = input.getText().toString();	
			} catch (Exception ex) {}
			
			switch(posCursore) {
			case 1:
				Home.to = value;
				ALCPRO.instance.setContentView(new SendMail(ALCPRO.instance));
				break;
			case 2:
				Home.CC = value;
				ALCPRO.instance.setContentView(new SendMail(ALCPRO.instance));
				break;
			case 5:
				Home.numTel = value;
				ALCPRO.instance.setContentView(new SendMail(ALCPRO.instance));
				break;
			case 6:
				Home.numTelCC = value;
				ALCPRO.instance.setContentView(new SendMail(ALCPRO.instance));
				break;
			case 7:
				Home.subject = value;
				ALCPRO.instance.setContentView(new SendMail(ALCPRO.instance));
				break;
			case 8:
				Home.body = value;
				ALCPRO.instance.setContentView(new SendMail(ALCPRO.instance));
				break;
			case 9:
				Home.nome = value;
				EmailSettings.storeRMS();
				ALCPRO.instance.setContentView(new EmailSettings(ALCPRO.instance));
				break;
			case 10:
				Home.email = value;
				EmailSettings.storeRMS();
				ALCPRO.instance.setContentView(new EmailSettings(ALCPRO.instance));
				break;
			case 11:
				Home.user = value;
				EmailSettings.storeRMS();
				ALCPRO.instance.setContentView(new EmailSettings(ALCPRO.instance));
				break;
			case 12:
				Home.passwd = value;
				EmailSettings.storeRMS();
				ALCPRO.instance.setContentView(new EmailSettings(ALCPRO.instance));
				break;
			case 13:
				Home.host = value;
				EmailSettings.storeRMS();
				ALCPRO.instance.setContentView(new EmailSettings(ALCPRO.instance));
				break;	
	   		case 14:
	   			Home.port = value;
	   			EmailSettings.storeRMS();
	   			ALCPRO.instance.setContentView(new EmailSettings(ALCPRO.instance));
	   			break;
			}
			hideKeyboard();
		    }

		    });

		    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			hideKeyboard();
		    }

		    });

	    builder.show();
	    input.requestFocus();
	    showVirtualKeyboard();
	}
	
	/**
	 * Rounds half up to two decimals by comparing truncation at three places with truncation at
	 * two. For 12.347, the two truncations are 12.347 and 12.34, which differ by 0.007, so 0.01 is
	 * added, giving 12.35. For 12.343 the result stays 12.34. The last formatDouble cuts the
	 * binary noise left by adding 0.01, and it drops trailing zeros, so 12.30 prints as "12.3".
	 */
	static String roundME(double valore){
		String stampo = "";
		double stampo0 = 0.0;
		double stampo1 = 0.0;
		double stampo2 = 0.0;
		// formatDouble only works on plain notation, and Double.toString switches to exponent form
		// from 10^7 up. Such values skip rounding here and print in that form, for example
		// "1.0E7".
		if(valore < 9999999.0) {
			stampo2 = valore;
			stampo = formatDouble(stampo2, 3);
			stampo0 = Double.parseDouble(stampo);
			stampo2 = valore;
			stampo = formatDouble(stampo2, 2);
			stampo1 = Double.parseDouble(stampo);
			if(stampo0 - stampo1 >= 0.005)
				stampo2 = stampo1 + 0.01;
			else {
				stampo2 = stampo1;
			}
			stampo = formatDouble(stampo2, 2);
		} else {
			stampo2 = valore;
			stampo = String.valueOf(stampo2);
		}
			
		return stampo;
	}
	
	/**
	 * Rounds to the nearest integer by truncating toward zero. A fraction strictly above 0.5
	 * rounds up, so 7.6 gives "8" and 7.5 gives "7". The int is widened to a double such as 8.0,
	 * and formatDouble with 0 places keeps "8".
	 */
	static String roundMEtoInt(double valore){
		String stampo2 = "";
		double stampo = (int)valore;
		if(valore - stampo > 0.5) {
			stampo = valore + 1;
			stampo2 = formatDouble((int)(stampo), 0);
		} else {
			stampo2 = formatDouble((int)(valore), 0);
		}
		
		return stampo2;
	}
	
	/**
	 * Ceiling for non-negative values: any fractional part adds one, so 7.01 gives "8" while 7.0
	 * stays "7".
	 */
	static String roundMEtoIntEccesso(double valore){
		String stampo2 = "";
		double stampo = (int)valore;
		if(valore - stampo > 0) {
			stampo = valore + 1;
			stampo2 = formatDouble((int)(stampo), 0);
		} else {
			stampo2 = formatDouble((int)(valore), 0);
		}
		
		return stampo2;
	}
	
	/**
	 * Inserts Home.separator every three digits of the integer part and joins it to the fraction
	 * with Home.decimal. For 1234567.5 the integer part "1234567" becomes "1234,567" and then
	 * "1,234,567", giving "1,234,567.5". A value of 9999999 or more, or the '-' decimal setting,
	 * returns Double.toString unchanged.
	 */
	static String ds(double number) {
		Double number2 = number;
		if(number < 9999999.0 && Home.decimal != '-') {
			int posizionePunto = number2.toString().indexOf('.');
			String parteSx = number2.toString().substring(0, posizionePunto);
			String parteDx = number2.toString().substring(posizionePunto+1);
			StringBuffer parteSx2 = new StringBuffer(parteSx);
			parteSx2.ensureCapacity(parteSx.length() + parteDx.length());
			
			int posTemp = parteSx2.length();
			// a minus sign is not a digit
			for(; posTemp > (parteSx.startsWith("-") ? 4 : 3); ) {
				posTemp-=3;
				parteSx2 = parteSx2.insert(posTemp, Home.separator);
			}
			
			parteSx2 = parteSx2.append(Home.decimal).append(parteDx);
			
			return parteSx2.toString();
		} else 	return number2.toString();
	}
	
	/**
	 * Parses first, so text that is not a number throws NumberFormatException to the caller.
	 */
	static String ds(String number) {
		return ds(Double.parseDouble(number));
	}
	
	/**
	 * Truncates, without rounding, to numberofplace digits by cutting the decimal string, then
	 * reparses. The result therefore drops trailing zeros and keeps at least one decimal: 3.14159
	 * with 2 places gives "3.14", and 2.5 gives "2.5". With 0 places only the integer part is
	 * returned. It expects plain notation, which roundME ensures by only passing values below
	 * 9999999.
	 */
	static String formatDouble(double numbertoconvert, int numberofplace) {
		String finale = "";
		String temp = "";
		temp += numbertoconvert;
		int posizionePunto;
		if(temp.indexOf(".") != -1)
			posizionePunto = temp.indexOf(".");
		else
			posizionePunto = temp.indexOf(",");
		if(posizionePunto == -1)
			finale = temp;
		else if(numberofplace == 0)
			finale = temp.substring(0, posizionePunto);
		else {
			if(posizionePunto + numberofplace + 1 >= temp.length())
				finale = temp.substring(0, temp.length());
			else
				finale = temp.substring(0, posizionePunto + numberofplace + 1);
			finale = Double.toString(Double.parseDouble(finale));
		}
		return finale;
	}
	
	/**
	 * Forces the keyboard open 100 ms after the call, on a Timer thread. The task cancels its own
	 * Timer, so each call leaves no thread running afterwards.
	 */
	private void showVirtualKeyboard() {
		Timer timer = new Timer(); 
		TimerTask task =  new TimerTask() {
				@Override
				public void run() {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					}
					timer.cancel();
				}
		}; 
		timer.schedule(task, 100);
	 }
	
	/**
	 * The principal is reduced by the down payment. The guard reads Home's _1 fields, not the
	 * parameters, so callers pass those same fields. Terms are limited to 10 years or 120 months.
	 * The fixed 24 to 72 month slots are filled for the chart, and the requested term runs last so
	 * that Home.monthlyPayment and the totals hold its result. scenario 0 opens the bar chart, and
	 * any other value leaves the screen to the caller.
	 */
	static void calculateMortgage(double principal, double loanTerm, double interestRate, double downPayment, int mesiAnni, int scenario) {
		principal -= downPayment;
		
		try {
			// !(rate > 0) also rejects NaN, and it keeps the annuity formula away from 0/0 when
			// the rate is zero.
			if(Home.loanAmount_1 < 1 || Home.loanTerm_1 < 1 || !(Home.interestRate_1 > 0) || (Home.loanTerm_1 > 10 && mesiAnni == 1) || (Home.loanTerm_1 > 120 && mesiAnni == 0)) {
				Home.alertOnOff = true;
				beeper();
				return;
			}

			if(mesiAnni == 0) {
				// In month mode the slots are given directly as 24 to 72. In year mode 2 to 6
				// years are multiplied by 12 inside calculateMortgagePerThree and land in the same
				// slots.
				calculateMortgagePerThree(principal, 24, interestRate, 0);
				calculateMortgagePerThree(principal, 36, interestRate, 0);
				calculateMortgagePerThree(principal, 48, interestRate, 0);
				calculateMortgagePerThree(principal, 60, interestRate, 0);
				calculateMortgagePerThree(principal, 72, interestRate, 0);
				calculateMortgagePerThree(principal, loanTerm, interestRate, 0);
			} else {
				calculateMortgagePerThree(principal, 2, interestRate, 1);
				calculateMortgagePerThree(principal, 3, interestRate, 1);
				calculateMortgagePerThree(principal, 4, interestRate, 1);
				calculateMortgagePerThree(principal, 5, interestRate, 1);
				calculateMortgagePerThree(principal, 6, interestRate, 1);
				calculateMortgagePerThree(principal, loanTerm, interestRate, 1);
			}
			if(scenario == 0) {
				instance.setContentView(new EndBarChart(instance));
			}
		} catch (Exception ex) {
			Home.alertOnOff = true;
			beeper();
		}
	}
	
	/**
	 * Converts the annual rate into a monthly rate i for the chosen compounding. It then applies
	 * the annuity formula P*i*(1+i)^n / ((1+i)^n - 1). For 20000 at 5% monthly over 60 months, i
	 * is about 0.0041667, (1+i)^60 is about 1.2834, the payment is about 377.42, the total about
	 * 22645 and the interest about 2645.
	 */
	static void calculateMortgagePerThree(double principal, double loanTerm, double interestRate, int mesiAnni) {
		if(mesiAnni == 1)
			loanTerm *= 12;
		// Quarterly 6% gives 1.015^4 = 1.06136 a year, and its twelfth root minus 1 is about
		// 0.004975 a month. If actualCompound is outside 1 to 4, inte keeps whatever value it had
		// before.
		if(Home.actualCompound == 1)
			Home.inte = interestRate / 100 / 12;
		else if(Home.actualCompound == 2) {
			Home.inte = interestRate / 100 / 4 + 1;
			Home.inte = Math.pow(Home.inte, 4);
			Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
		} else if(Home.actualCompound == 3) {
			Home.inte = interestRate / 100 / 2 + 1;
			Home.inte = Math.pow(Home.inte, 2);
			Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
		} else if(Home.actualCompound == 4) {
			Home.inte = interestRate / 100 / 1 + 1;
			Home.inte = Math.pow(Home.inte, 1);
			Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
		}
		Home.interessi = Home.inte;
		Home.balance = principal;
		
		double temp = Home.inte * principal * Math.pow(1 + Home.inte, loanTerm) / (Math.pow(1 + Home.inte, loanTerm) - 1);
		// Slots are matched by exact double equality after any multiplication by 12, so only terms
		// of exactly 24, 36, 48, 60 or 72 months fill them.
		if (loanTerm == 24) {
			Home.monthlyPayment2 = temp;
			Home.totalPayment2 = Home.monthlyPayment2 * loanTerm;
			Home.totalInterest2 = Home.totalPayment2 - principal;
		}
		else if (loanTerm == 36) {
			Home.monthlyPayment3 = temp;
			Home.totalPayment3 = Home.monthlyPayment3 * loanTerm;
			Home.totalInterest3 = Home.totalPayment3 - principal;
		}
		else if (loanTerm == 48) {
			Home.monthlyPayment4 = temp;
			Home.totalPayment4 = Home.monthlyPayment4 * loanTerm;
			Home.totalInterest4 = Home.totalPayment4 - principal;
		}
		else if (loanTerm == 60) {
			Home.monthlyPayment5 = temp;
			Home.totalPayment5 = Home.monthlyPayment5 * loanTerm;			 
			Home.totalInterest5 = Home.totalPayment5 - principal;
		}
		else if (loanTerm == 72) {
			Home.monthlyPayment6 = temp;
			Home.totalPayment6 = Home.monthlyPayment6 * loanTerm;
			Home.totalInterest6 = Home.totalPayment6 - principal;
		}
		
		// These shared totals are overwritten on every call, so they keep the last call's term.
		Home.monthlyPayment = temp;
		Home.totalPayment = Home.monthlyPayment * loanTerm;
		Home.totalInterest = Home.totalPayment - principal;
	}
	
	/**
	 * Computes the first loan of a comparison into the main monthlyPayment and total fields. The
	 * guard uses the _2 fields and Home.mesiAnni, not the mesiAnni parameter. It then resets the
	 * cursor and opens the screen for entering the second loan.
	 */
	static void mortgageComparison1(double principal, double loanTerm, double interestRate, double downPayment, int mesiAnni) {
		try {
			if(Home.loanAmount_2 < 1 || Home.loanTerm_2 < 1 || !(Home.interestRate_2 > 0) || (Home.loanTerm_2 > 10 && Home.mesiAnni == 1) || (Home.loanTerm_2 > 120 && Home.mesiAnni == 0)) {
				Home.alertOnOff = true;
				beeper();
				return;
			}	
		
			principal -= downPayment;
			
			if(mesiAnni == 1)
				loanTerm *= 12;
			if(Home.actualCompound == 1)
				Home.inte = interestRate / 100 / 12;
			else if(Home.actualCompound == 2) {
				Home.inte = interestRate / 100 / 4 + 1;
				Home.inte = Math.pow(Home.inte, 4);
				Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
			} else if(Home.actualCompound == 3) {
				Home.inte = interestRate / 100 / 2 + 1;
				Home.inte = Math.pow(Home.inte, 2);
				Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
			} else if(Home.actualCompound == 4) {
				Home.inte = interestRate / 100 / 1 + 1;
				Home.inte = Math.pow(Home.inte, 1);
				Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
			}
			Home.interessi = Home.inte;
			Home.balance = principal;
			
			double temp = Home.inte * principal * Math.pow(1 + Home.inte, loanTerm) / (Math.pow(1 + Home.inte, loanTerm) - 1);
			Home.monthlyPayment = temp;
			Home.totalPayment = Home.monthlyPayment * loanTerm;
			Home.totalInterest = Home.totalPayment - principal;
			Home.posizioneCursore = 1;
			instance.setContentView((new FindComparison_2(instance)));
		} catch (Exception ex) {
			Home.alertOnOff = true;
			beeper();
		}
	}
	
	/**
	 * Computes the second loan into the monthlyPayment2 fields, which are the same fields as the
	 * 24-month slot. The guard reads the _3 fields and mesiAnni2. The results screen then finds
	 * the first loan in monthlyPayment and the second in monthlyPayment2.
	 */
	static void mortgageComparison2(double principal, double loanTerm, double interestRate, double downPayment, int mesiAnni) {
    	try { 
    		if(Home.loanAmount_3 < 1 || Home.loanTerm_3 < 1 || !(Home.interestRate_3 > 0) || (Home.loanTerm_3 > 10 && Home.mesiAnni2 == 1) || (Home.loanTerm_3 > 120 && Home.mesiAnni2 == 0)) {
    			Home.alertOnOff = true;
    			beeper();
    			return;
    		}	
		
			principal -= downPayment;
			
			if(mesiAnni == 1)
				loanTerm *= 12;
			if(Home.actualCompound == 1)
				Home.inte = interestRate / 100 / 12;
			else if(Home.actualCompound == 2) {
				Home.inte = interestRate / 100 / 4 + 1;
				Home.inte = Math.pow(Home.inte, 4);
				Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
			} else if(Home.actualCompound == 3) {
				Home.inte = interestRate / 100 / 2 + 1;
				Home.inte = Math.pow(Home.inte, 2);
				Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
			} else if(Home.actualCompound == 4) {
				Home.inte = interestRate / 100 / 1 + 1;
				Home.inte = Math.pow(Home.inte, 1);
				Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
			}
			Home.interessi = Home.inte;
			Home.balance = principal;
			
			double temp = Home.inte * principal * Math.pow(1 + Home.inte, loanTerm) / (Math.pow(1 + Home.inte, loanTerm) - 1);
			Home.monthlyPayment2 = temp;
			Home.totalPayment2 = Home.monthlyPayment2 * loanTerm;
			Home.totalInterest2 = Home.totalPayment2 - principal;
			instance.setContentView((new EndComparison(instance)));
	    } catch (Exception ex) {
			Home.alertOnOff = true;
			beeper();
		}
	}
	
	/**
	 * Inverts the annuity to find the affordable price: M*(1-(1+i)^-n)/i plus the down payment.
	 * For 400 a month at 5% monthly over 60 months, the loan is about 400*0.22079/0.0041667,
	 * roughly 21196, and adding 2000 down gives about 23196. Rates below 1% are rejected here.
	 */
	static void calculateAffordability(double monthlyPayment, double downPayment, double loanTerm, double interestRate, int mesiAnni) {
		try {
	    	if(monthlyPayment < 1 || interestRate < 1 || (loanTerm > 10 && mesiAnni == 1) || (loanTerm > 120 && mesiAnni == 0)) {
				Home.alertOnOff = true;
				beeper();
				return;
			}
			
			if(mesiAnni == 1)
				loanTerm *= 12;
			if(Home.actualCompound == 1)
				Home.inte = interestRate / 100 / 12;
			else if(Home.actualCompound == 2) {
				Home.inte = interestRate / 100 / 4 + 1;
				Home.inte = Math.pow(Home.inte, 4);
				Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
			} else if(Home.actualCompound == 3) {
				Home.inte = interestRate / 100 / 2 + 1;
				Home.inte = Math.pow(Home.inte, 2);
				Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
			} else if(Home.actualCompound == 4) {
				Home.inte = interestRate / 100 / 1 + 1;
				Home.inte = Math.pow(Home.inte, 1);
				Home.inte = Math.pow(Home.inte, 1.0/12) - 1;
			}
			Home.interessi = Home.inte;
			
			Home.loanAmountAfford = monthlyPayment * (1 - Math.pow((Home.interessi + 1), -1 * loanTerm)) / Home.interessi;
			Home.loanAmountAfford += downPayment;
			instance.setContentView((new EndAffordability(instance)));
	    } catch (Exception ex) {
			Home.alertOnOff = true;
			beeper();
		}
	}
	
	/**
	 * Runs calculateMortgage on the shared _1 fields with scenario 1, so the screen does not
	 * change, and takes its monthly payment. It then builds the buy and lease figures over the
	 * same number of months and opens the result screen. If alertOnOff is true after that call,
	 * whether set by it or left set earlier, the method stops there.
	 */
	static void calculateLeaseVsBuy(double loanAmount, double loanTerm, double downPayment, double interestRate, double Acquistion_Fee, double Residual_Value) {
		
		try {
	    	if(loanAmount <= 1 || loanTerm < 1 || !(interestRate > 0)) {
				Home.alertOnOff = true;
				beeper();
				return;
			}
			
			Home.netAmountFinanced7 = loanAmount - downPayment;
			
			if(Home.mesiAnni == 0)			
				calculateMortgage(Home.loanAmount_1, Home.loanTerm_1, Home.interestRate_1, Home.downPayment_1, 0, 1);
			else
				calculateMortgage(Home.loanAmount_1, Home.loanTerm_1, Home.interestRate_1, Home.downPayment_1, 1, 1);
			if(Home.alertOnOff)
				return;

			// Number of monthly payments
			double temp = (int)loanTerm;
			if(Home.mesiAnni == 1)
				temp *= 12;
			// For the buy side, total payments minus the car's residual market value gives the
			// cost of ownership, spread per month. With 30000 at a 50% residual, the market value
			// is 15000.
			Home.totalLoanPayments7 = temp * Home.monthlyPayment;
			Home.totalPayments7 = Home.totalLoanPayments7 + downPayment;
			Home.marketValueOfCar7 = loanAmount * Residual_Value / 100;
			Home.totalCostOfOwnership7 = Home.totalPayments7 - Home.marketValueOfCar7;
			Home.costOfOwnershipBuy7 = Home.totalCostOfOwnership7/temp;
			Home.totalUpfrontCosts7 = Acquistion_Fee;
			// The lease side has no rate term. With 30000, 5000 down and a 500 fee, the
			// capitalized cost is 25500 and the depreciation is 10500. Over 60 months that is 175
			// a month, or 11000 in total with the fee, about 183.33 a month.
			Home.netCapitalizedCost7 = Home.netAmountFinanced7 + Home.totalUpfrontCosts7;
			Home.residualValue7 = Home.marketValueOfCar7;
			Home.totalDepreciation7 = Home.netCapitalizedCost7 - Home.residualValue7;
			Home.monthlyLeasePayment7 = Home.totalDepreciation7 / temp;
			Home.totalOfAllLeasePayment7 = Home.monthlyLeasePayment7 * temp;
			Home.totalOfLeaseAndUpfrontCosts7 = Home.totalOfAllLeasePayment7 + Home.totalUpfrontCosts7;
			Home.costOfOwnershipLease7 = Home.totalOfLeaseAndUpfrontCosts7 / temp;
			instance.setContentView((new EndLease_VS_Buy(instance)));
	    } catch (Exception ex) {
			Home.alertOnOff = true;
			beeper();
		}
	}
	
	static double log(double x, double base) {
		return Math.log10(x) / Math.log10(base);
	}
	
	/**
	 * Vibrates for 850 ms and uses instance, so it needs a live activity and vibrate access.
	 */
	static void beeper() {
		Vibrator v = (Vibrator) instance.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(850);
	}
	
	// pad a string to a multiple of 16 characters
	static String nullPadString(String st)
	{
        // A string of length 21 gets 11 NUL characters and reaches 32. A length that is already a
        // multiple of 16 gives padLen 16, and nothing is added. The padding counts characters, so
        // the byte length after getBytes is a multiple of 16 only while every character encodes to
        // one byte.
        final int padLen = 16 - (st.length() % 16);
        String newStr = st;
        if(padLen != 16) {
        	for(int i = 0; i < padLen; i++){
            	newStr += '\0';
            }
        }
		
		return newStr;
	}
	
	/**
	 * Deterministic: ECB mode with a fixed key maps the same pin to the same output every time,
	 * which is what lets a stored activation string be compared by equals. The length prefix and
	 * separator come before the NUL padding. A 15-character pin gives "15|" plus 15 characters, 18
	 * in all, padded to 32, which encrypts to 32 bytes and 44 Base64 characters.
	 */
	static String encryptString(String plain, boolean base64) throws Exception
	{
        SecretKeySpec keySpec = new SecretKeySpec(ALCPRO.AES_V1_KEY.getBytes(), "AES");
        Cipher cipher = null;
        byte[] bytesEncrypted = null;
        
        try {
    		//append length + "|" to plain
    		String encryptMe = Integer.toString(plain.length()) + "|" + plain;
            // NoPadding requires the input bytes to be an exact multiple of 16, which is why
            // nullPadString is applied first.
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // pad it first, then encrypt
            bytesEncrypted = cipher.doFinal(nullPadString(encryptMe).getBytes());            
        } catch(Exception e) {
        }
        
		// Every caller in this document passes true, so the stored and compared forms are Base64.
		if(base64)
			return Base64.encode(bytesEncrypted);
		else
			return new String(bytesEncrypted);
	}
		
		/**
		 * Persists the months or years choice as "0" or "1" in compound row 1, which init reads
		 * back into Home.mesiAnni. The first open only reads options column 1 and discards it.
		 */
		static void storeRMS_CompoundAnni() {
			db.open();
			cCom = db.getRowOptions(1);
			cCom.getString(1);
			cCom.close();
			db.close();
			db.open();
			cCom = db.getRowCompoundAnni(1);
			db.updateRowCompoundAnni(1, Integer.toString(Home.mesiAnni));
			cCom.close();
			db.close();
		}
	
	@Override
	public boolean onTouch(View view, MotionEvent me) {return true;}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {return false;}
	
	/*CLASSE PRINCIPALE DI GESTIONE DELLA HOME*/
	public static class Home extends View {
	/**
	 * Home is both the main screen and the static store shared with every other screen. Its
	 * statics hold inputs, results, layout metrics such as hBarra, fontH and ywrite, and the
	 * scroll state, and its static draw and input helpers are reused by other views.
	 */
	static final String TAG = "Stampo= ";
	int zero = 0;
	/**
	 * The timer and task exist per instance and are created anew on each start of an animation.
	 */
	Timer timerAnimation;
	MyTaskAnimation taskAnimation;
	/**
	 * True when the pointer is still within 15 pixels of the press point on both axes. It tells a
	 * tap apart from a drag.
	 */
	boolean eUnClickOunPointerDragged = false;
	boolean eUnTapSuOk = false;
	public static char separator;
	public static char decimal;
	/*SETTING DEL MENU*/
	//Gestisce la posizione (una tra le cinque disponibili) selezionata
	static int posizioneMenu = 1;
	//Identifica il numero degli elementi del menu.
	static int numElementiMenu = 5;
	//Larghezza orizzontale del menu
	static int maxMenuW;
	//Gestisce l'altezza del menu durante l'animazione in pixel
	static int altezzaMenu;
	/**
	 * Number of home buttons, used when computing the content height for vertical centering.
	 */
	private static int numElementiHome = 5;
	/**
	 * Upper bound for the highlighted home button on DPAD_DOWN, and passed to drawBarrePrincipali.
	 */
	private static int numElementiMP = 5;
	public static double loanAmount_1, downPayment_1, loanTerm_1, interestRate_1, monthlyPayment, totalPayment,
			totalInterest;
	/**
	 * monthlyPayment2 and its totals are shared by the 24-month slot of calculateMortgage and the
	 * second loan of the comparison, so each overwrites the other's values.
	 */
	public static double loanAmount_2, downPayment_2, loanTerm_2, interestRate_2, monthlyPayment2, totalPayment2,
			totalInterest2;
	public static double loanAmount_3, downPayment_3, loanTerm_3, interestRate_3, monthlyPayment3, totalPayment3,
			totalInterest3;
	public static double monthlyPayment4, totalPayment4, totalInterest4;
	public static double monthlyPayment5, totalPayment5, totalInterest5;
	public static double monthlyPayment6, totalPayment6, totalInterest6;
	public static double monthlyPayment_5, downPayment_5, loanTerm_5, interestRate_5, loanAmountAfford;
	public static double monthlyPayment7;
	public static int currenty;
	/**
	 * Running y position shared by all static drawing helpers. write stores each text bottom in
	 * it, so every draw sets it before use. Its final value in a frame marks the bottom of the
	 * content for the scroll limits.
	 */
	public static int ywrite;
	/**
	 * Bottom of the text inside drawAlert. The alert scroll handlers compare it with viewHeight.
	 */
	public static int ywriteAlert;
	public static int scenario;
	static int actualCompound;
	static String actualCurrency;
	/**
	 * Field index on calculator screens. It is reset to 1 whenever a calculator is opened from
	 * here.
	 */
	public static int posizioneCursore = 1;
	/**
	 * Highlighted home button, from 1 to 5. Key, touch and draw code all read it.
	 */
	static int posizioneCampoTesto = 1;
	/**
	 * Monthly rate from the last calculation. interessi receives a copy, and affordability divides
	 * by that copy.
	 */
	public static double inte;
	static double interessi;
	static double balance;
	public static int weekMonthYears = 1;
	static int yearStored;
	static int monthStored;
	static int dayStored;
	public static int bankMath;
	/**
	 * 1 means terms are in years and 0 in months. The loan guards use it to allow up to 10 years
	 * or up to 120 months.
	 */
	public static int mesiAnni = 1;
	public static boolean firstTimeFUE;
	public static boolean firstTimeLVB;
	public static boolean firstTimeAFF;
	public static boolean firstTimeFM;
	public static boolean firstTimeFMC;
	public static boolean active;
	public static int compound;
	/**
	 * Created in the constructor on the UI thread. Timer tasks post to it so that invalidate
	 * always runs on the UI thread.
	 */
	public Handler updateAnimationHandler;

	static int actualGallonLiter;
	public static String versionStr = "111111111111";
	String version = "2.2.0";
	/*INIZIO SETTINGS OPZIONI*/
	public static int mesiAnni2 = 1;
	/*FINE SETTINGS OPZIONI*/
	/*INIZIO VARIABILI PER ANIMAZIONE MENU*/
	static boolean open;
	/**
	 * Static and so shared by every Home instance. It keeps a second timer from starting while one
	 * is marked running.
	 */
	public static boolean animationOnOff;
	/*FINE VARIABILI PER ANIMAZIONE MENU*/
	/*INIZIO VARIABILI MENU*/
	static int distanzaTraTextBox;
	/**
	 * Top margin and home scroll position in pixels. Finger-mode dragging never lets the offset
	 * exceed it.
	 */
	static final int scostamenti = 10;
	static String numTel = "";
	static String numTelCC = "";
	static String to = "";
	static String CC = "";
	static String subject = "";
	static String body = "";
	static String bodyCalculated = "";
	static String bodyEmailExtended = "";
	static String nome = "";
	static String email = "";
	static String user = "";
	static String passwd = "";
	static String host = "";
	static String port = "";
	static String ssl = "0";
	/**
	 * Set by the calculations when input is invalid or a formula throws. Screens read it to show
	 * an alert, and alertWidget's button or the Back key clears it.
	 */
	public static boolean alertOnOff;
	static int attachments;
	/**
	 * Encrypted device identifier loaded from activation row 1 in init, for comparisons made after
	 * permissions arrive.
	 */
	public static String cActString1 = "";
	//SMS = 0
	//Email = 1
	static int smsEmail = 1;
	/*VARIABILI PER RECPAINT*/
	private static int scrollOffset = scostamenti;
	public static int hLogo;
	/**
	 * Bar height, set to the bold text size plus 6 on each draw. Most vertical layout is derived
	 * from it.
	 */
	public static int hBarra;
	static int fontH;
	static int fontSize;
	static int ultimoVisitato;
	public static double drivenMiles_6, fuelCost_6, mpg1_6, mpg2_6;
	public static double totalLoanPayments7, totalPayments7, totalCostOfOwnership7, costOfOwnershipBuy7, residualValue7,
			marketValueOfCar7, totalUpfrontCosts7, netCapitalizedCost7,
			totalDepreciation7, netAmountFinanced7, monthlyLeasePayment7, totalOfAllLeasePayment7, totalOfLeaseAndUpfrontCosts7, costOfOwnershipLease7;
	//Stabilisce la necessità di ricaricare il menu e quindi la classe Home.
	public static boolean firstTimeDisplay = true;
	public static String phoneNumber = "";
	//PRINCIPAL
	private static int posPrimoCampoTesto;
	/**
	 * Top y of each home button, recorded during onDraw. The touch hit tests compare against these
	 * values.
	 */
	private static int posSecondoCampoTesto;
	private static int posTerzoCampoTesto;
	private static int posQuartoCampoTesto;
	private static int posQuintoCampoTesto;
	/**
	 * Finger movement since the last drag event, used only when touchRecommended is true.
	 */
	static int differenceOnDraggedY;
	public static double monthlyPITI, PMI, tax, insurance;
	/**
	 * Pixels scrolled per key press.
	 */
	static final int jump = 30;
	/**
	 * Fixed drag steps chosen by touch mode codes 0 to 4.
	 */
	static final int touchMedium = 40;
	static final int touchXHigh = 60;
	static final int touchHigh = 50;
	static final int touchLow = 30;
	static final int touchXLow = 20;
	static int jumpTouch;
	/**
	 * Y of the previous drag event. The finger-following scroll measures its delta from it.
	 */
	static int doveIniziaLoSpostamento;
	/*FINE VARIABILI PER RECPAINT*/
	/*FINE VARIABILI MENU*/
	int jumpRepaint = 80;
	int frameRate = 60; //Frame rate
	/**
	 * 1000/60 in integer division, so about 16 ms between animation frames.
	 */
	int framerateInterval = 1000/frameRate; //Milliseconds

	
	/*CLASSE PRINCIPALE DI GESTIONE DELL'AVVIO*/
	public Home(Context context) {
        // The logo height is read here, so ALCPRO.logo must be decoded before any Home is built.
        super(context);
		updateAnimationHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			    invalidate();
			}
		};
        // Focus lets the view receive the key events handled in onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        hLogo = logo.getHeight();
    }
	
	/**
	 * Posts one immediate redraw and then one every framerateInterval ms. It does nothing while a
	 * timer is already marked running.
	 */
	void startAnimation() {
		if(!animationOnOff) {
			animationOnOff = true;
			try {
				updateAnimationHandler.sendEmptyMessage(0);
	    		timerAnimation = new Timer();
	    		taskAnimation = new MyTaskAnimation();
	    		timerAnimation.scheduleAtFixedRate(taskAnimation, 0, framerateInterval); //repaint task executed every framerateInterval
			} catch(Exception ex) {
			}
		}
	}
	
	/**
	 * Same as startAnimation at a slower 100 ms interval.
	 */
	void startAnimationPerLogoDiCaricamento() {
		if(!animationOnOff) {
			animationOnOff = true;
			try {
				updateAnimationHandler.sendEmptyMessage(0);
	    		timerAnimation = new Timer();
	    		taskAnimation = new MyTaskAnimation();
	    		timerAnimation.scheduleAtFixedRate(taskAnimation, 0, 100); //repaint task executed every 100 ms
			} catch(Exception ex) {
				
			}
		}
	}
	
	/**
	 * Cancels the task and timer only while marked running. Exceptions during cancel are
	 * swallowed.
	 */
	void stopAnimation() {
		if(animationOnOff == true) {
			animationOnOff = false;
			try {
				taskAnimation.cancel();
				timerAnimation.cancel();
			} catch(Exception ex) {
				
			}
		}
	}
	
	/** Classe interna di gestione dell'animazione. */
    class MyTaskAnimation extends TimerTask {
		/**
		 * Only posts a message, so the drawing itself happens on the UI thread.
		 */
		@Override
		public void run() {
			updateAnimationHandler.sendEmptyMessage(0);
		}
    }
    
    /**
     * Routes the key to menu handling when the menu is open and to button handling otherwise, then
     * redraws. Returning false leaves the key unconsumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if(open)
        	gestioneTastiMenuAperto(keyCode);
        else
        	gestioneTastiMenuChiuso(keyCode);
        
        invalidate();
        return false;
    }
	
	/**
	 * Key handling while an alert box is open; the caller stores the returned offset. DPAD_DOWN
	 * scrolls while the alert text ends below viewHeight minus 90 (three jumps). DPAD_UP scrolls
	 * back while the offset is negative.
	 */
	int gestioneTastiAlertGenerico(int keyCode, boolean eUnConfermaATastiera) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			alertOnOff = false;
			invalidate();
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if(!eUnConfermaATastiera)
				alertOnOff = false;
			// In confirm mode, centre also resets Info.condizione and reopens Home.
			if(eUnConfermaATastiera) {
				Info.condizione = 0;
				alertOnOff = false;
				ALCPRO.instance.setContentView(new Home(ALCPRO.instance));
			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			if(scrollOffset < 0)
				scrollOffset += jump;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if(ywriteAlert > viewHeight - jump * 2 - jump)
				scrollOffset -= jump;
			break;
		}
		return scrollOffset;
	}
	
	/**
	 * Handles keys while the menu is open. Back and Menu close it to its collapsed height
	 * hBarra+fontH. Centre opens item 1 to 5: Home, SendMail, Info, StoredOptions, or exits the
	 * process. Up and Down wrap around between 1 and 5.
	 */
	static void gestioneTastiMenuAperto(int keyCode) {
        switch(keyCode) {
    		case KeyEvent.KEYCODE_BACK:
    			posizioneMenu = 1;
    			open = false;
    			altezzaMenu = hBarra + fontH;
            	break;
    		case KeyEvent.KEYCODE_MENU:
    			posizioneMenu = 1;
    			open = false;
    			altezzaMenu = hBarra + fontH;
    			break;
    		case KeyEvent.KEYCODE_DPAD_CENTER:
    			if(posizioneMenu == 1) {
    				open = false;
    				firstTimeDisplay = true;
    				ALCPRO.instance.setContentView(new Home(ALCPRO.instance));
    			}
    			if(posizioneMenu == 2) {
    				open = false;
    				firstTimeDisplay = true;
    				ALCPRO.instance.setContentView(new SendMail(ALCPRO.instance));
    			}
    			if(posizioneMenu == 3) {
    				open = false;
    				firstTimeDisplay = true;
    				ALCPRO.instance.setContentView(new Info(ALCPRO.instance));
    			}
    			if(posizioneMenu == 4) {
    				open = false;
    				firstTimeDisplay = true;
    				ALCPRO.instance.setContentView(new StoredOptions(ALCPRO.instance));
    			}
    			if(posizioneMenu == 5) {
    				ALCPRO.instance.finish();
    			    System.exit(0);
    			}
    			open = false;
    			posizioneMenu = 1;
    			altezzaMenu = hBarra + fontH;
    			break;
    		case KeyEvent.KEYCODE_DPAD_UP:
    			if(posizioneMenu > 1) 
    				posizioneMenu--;
    			else 
    				posizioneMenu = numElementiMenu;
    			break;
    		case KeyEvent.KEYCODE_DPAD_DOWN:
    			if(posizioneMenu < numElementiMenu) 
    				posizioneMenu++;
    			else 
    				posizioneMenu = 1;
    			break;
        } 
    }
	
	/**
	 * Handles keys while the menu is closed. Back sends the task to the background without
	 * finishing it. Centre opens the calculator of the highlighted button. Up and Down scroll and
	 * move the highlight.
	 */
	static void gestioneTastiMenuChiuso(int keyCode) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	ALCPRO.instance.moveTaskToBack(true);
        	break;
        case KeyEvent.KEYCODE_MENU:
        	open = true;
        	break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        	if(posizioneCampoTesto == 1) {
        		posizioneCursore = 1;
        		ALCPRO.instance.setContentView(new FindMonthlyPayments(ALCPRO.instance));
			} else if(posizioneCampoTesto == 2) {
				posizioneCursore = 1;
				ALCPRO.instance.setContentView(new FindComparison_1(ALCPRO.instance));
			} else if(posizioneCampoTesto == 3) {
				posizioneCursore = 1;
				ALCPRO.instance.setContentView(new FindAffordability(ALCPRO.instance));
			} else if(posizioneCampoTesto == 4) {
				posizioneCursore = 1;
				ALCPRO.instance.setContentView(new FindFuel(ALCPRO.instance));
			} else if(posizioneCampoTesto == 5) {
				posizioneCursore = 1;
				ALCPRO.instance.setContentView(new FindLease_VS_Buy(ALCPRO.instance));
			}
        	break;
        case KeyEvent.KEYCODE_DPAD_UP:
        	if(scrollOffset < 0)
        		scrollOffset += jump;
        	
        	if(posizioneCampoTesto > 1)
        		posizioneCampoTesto--;
        	break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
        	if(ywrite > viewHeight - jump)
        		scrollOffset -= jump;
        	
        	// The bound is inclusive, so from 5 the highlight moves to 6, a value no button or
        	// centre branch uses.
        	if(posizioneCampoTesto <= numElementiMP) 
        		posizioneCampoTesto++;
        	break;
        }
    }
	
	/**
	 * Shared key handling for other screens. Back resets the menu and returns to a new Home, and
	 * the returned offset must be stored by the caller.
	 */
	static int gestioneTastiMenuChiusoGenerico(int keyCode) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	posizioneMenu = 1;
			open = false;
			firstTimeDisplay = true;
        	ALCPRO.instance.setContentView(new Home(ALCPRO.instance));
        	break;
        case KeyEvent.KEYCODE_MENU:
        	open = true;
        	break;
        case KeyEvent.KEYCODE_DPAD_UP:
        	if(scrollOffset < 0)
        		scrollOffset += jump;
        	break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
        	if(ywrite > viewHeight - jump)
        		scrollOffset -= jump;
        	break;
        }
        
        return scrollOffset;
    }
	
	/*gestione base del ON_TOUCH_EVENT*/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        // Handles a touch in three phases. Down records the press point and sets the highlight. Up
        // treats a release within 15 pixels as a tap, which opens the highlighted calculator or is
        // handed to the menu. Move scrolls once the finger leaves the 15-pixel box and moves the
        // highlight with the finger.
        int actionPerformed = event.getAction();
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());
        
        switch( actionPerformed )
        {
            case MotionEvent.ACTION_DOWN:
			// pointerPressedGenerico copies x and y into touchX and touchY, so the 15-pixel test
			// on a press always passes.
			int[] point = pointerPressedGenerico(x, y);
        	touchX = point[0];
        	touchY = point[1];
			
			if (!open) {
				eUnClickOunPointerDragged = false;
				if((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))
					eUnClickOunPointerDragged = true;
				
				// The bands overlap and are checked in sequence, so where two match, the later and
				// lower button wins. Every band stops above the bottom bar.
				if(y > posPrimoCampoTesto && y < posSecondoCampoTesto+(hBarra+fontH/2) && y < viewHeight - (hBarra) && eUnClickOunPointerDragged)
					posizioneCampoTesto = 1;
				if(y > posSecondoCampoTesto && y < posTerzoCampoTesto+(hBarra+fontH/2) && y < viewHeight - (hBarra) && eUnClickOunPointerDragged)
					posizioneCampoTesto = 2;
				if(y > posTerzoCampoTesto && y < posQuartoCampoTesto+(hBarra+fontH/2) && y < viewHeight - (hBarra) && eUnClickOunPointerDragged)
					posizioneCampoTesto = 3;
				if(y > posQuartoCampoTesto && y < posQuintoCampoTesto+(hBarra+fontH/2) && y < viewHeight - (hBarra) && eUnClickOunPointerDragged)
					posizioneCampoTesto = 4;
				if(y > posQuintoCampoTesto && y < posQuintoCampoTesto+(hBarra+fontH/2) && y < viewHeight - (hBarra) && eUnClickOunPointerDragged)
					posizioneCampoTesto = 5;
			}
            break;
            case MotionEvent.ACTION_UP:
            	eUnTapSuOk = false;
            	eUnClickOunPointerDragged = false;
        		// A tap is decided against the press point stored when the finger went down.
        		if((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))
    				eUnClickOunPointerDragged = true;
        		
        		if (!open) {
        			eUnTapSuOk = hoTappatoSuOk(x, y);
        			
        			// Either a release over the highlighted button or a tap on Ok opens it. The
        			// highlight must also match the band, so releasing over a different button
        			// does nothing.
        			if(((y > posPrimoCampoTesto && y < posPrimoCampoTesto+(hBarra+fontH/2) && y < viewHeight - hBarra) || eUnTapSuOk)
        					&& posizioneCampoTesto == 1 && eUnClickOunPointerDragged) {
        				posizioneCursore = 1;
        				ALCPRO.instance.setContentView(new FindMonthlyPayments(ALCPRO.instance));
        			} else if(((y > posSecondoCampoTesto && y < posSecondoCampoTesto+(hBarra+fontH/2) && y < viewHeight - hBarra) || eUnTapSuOk)
        					&& posizioneCampoTesto == 2 && eUnClickOunPointerDragged) {
        				posizioneCursore = 1;
        				ALCPRO.instance.setContentView(new FindComparison_1(ALCPRO.instance));
        			} else if(((y > posTerzoCampoTesto && y < posTerzoCampoTesto+(hBarra+fontH/2) && y < viewHeight - hBarra) || eUnTapSuOk)
        					&& posizioneCampoTesto == 3 && eUnClickOunPointerDragged) {
        				posizioneCursore = 1;
        				ALCPRO.instance.setContentView(new FindAffordability(ALCPRO.instance));
        			} else if(((y > posQuartoCampoTesto && y < posQuartoCampoTesto+(hBarra+fontH/2) && y < viewHeight - hBarra) || eUnTapSuOk)
        					&& posizioneCampoTesto == 4 && eUnClickOunPointerDragged) {
        				posizioneCursore = 1;
        				ALCPRO.instance.setContentView(new FindFuel(ALCPRO.instance));
        			} else if(((y > posQuintoCampoTesto && y < posQuintoCampoTesto+(hBarra+fontH/2) && y < viewHeight - hBarra) || eUnTapSuOk)
        					&& posizioneCampoTesto == 5 && eUnClickOunPointerDragged) {
        				posizioneCursore = 1;
        				ALCPRO.instance.setContentView(new FindLease_VS_Buy(ALCPRO.instance));
        			}
        		}
        		
        		// Runs after the button checks so that the menu can open or act on the same
        		// release.
        		pointerReleasedGenerico(x, y, touchX, touchY, maxMenuW, altezzaMenu, fontH);
            break;
        	case MotionEvent.ACTION_MOVE:
        		eUnClickOunPointerDragged = false;
        		if((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))
    				eUnClickOunPointerDragged = true;
        		
        		// Scrolling only starts once the finger has left the 15-pixel tap box.
        		if (!eUnClickOunPointerDragged)
        			scrollOffset = pointerDraggedGenerico(x, y, scrollOffset);
        		
        		if (!open) {
        			if(y > posPrimoCampoTesto && y < posPrimoCampoTesto+(hBarra+fontH/2) && y < viewHeight - hBarra)
        				posizioneCampoTesto = 1;
        			else if(y > posSecondoCampoTesto && y < posSecondoCampoTesto+(hBarra+fontH/2) && y < viewHeight - hBarra)
        				posizioneCampoTesto = 2;
        			else if(y > posTerzoCampoTesto && y < posTerzoCampoTesto+(hBarra+fontH/2) && y < viewHeight - hBarra)
        				posizioneCampoTesto = 3;
        			else if(y > posQuartoCampoTesto && y < posQuartoCampoTesto+(hBarra+fontH/2) && y < viewHeight - hBarra)
        				posizioneCampoTesto = 4;
        			else if(y > posQuintoCampoTesto && y < posQuintoCampoTesto+(hBarra+fontH/2) && y < viewHeight - hBarra)
        				posizioneCampoTesto = 5;
        		}
        		invalidate();
            break;
        }
        invalidate();
        return true;
    }
	
	/**
	 * Resets the drag anchors to the press point. While the menu is open it highlights the row
	 * under the finger, each row being fontH tall and starting at viewHeight-altezzaMenu-hBarra.
	 * Returns the point so the caller can store it.
	 */
	static int[] pointerPressedGenerico(int x, int y) {
		doveIniziaLoSpostamento = y;
		currenty = y;
		int[] punto = {x, y};
		touchX = x;
		touchY = y;
		if(open) {
			if ((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra && y < viewHeight-altezzaMenu-hBarra+fontH) && (x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15)) {
				posizioneMenu = 1;
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH && y < viewHeight-altezzaMenu-hBarra+fontH*2) && ((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))) {
				posizioneMenu = 2;
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH*2 && y < viewHeight-altezzaMenu-hBarra+fontH*3) && ((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))) {
				posizioneMenu = 3;
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH*3 && y < viewHeight-altezzaMenu-hBarra+fontH*4) && ((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))) {
				posizioneMenu = 4;
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH*4 && y < viewHeight-altezzaMenu-hBarra+fontH*5) && ((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))) {
				posizioneMenu = 5;
			}
		}
		return punto;
	}
	
	protected void pointerDragged(int x, int y)
    {
		scrollOffset = pointerDraggedGenerico(x, y, scrollOffset);
		
		if (!open) {
			if(y > posPrimoCampoTesto && y < posPrimoCampoTesto+(hBarra+fontH/2)) 
				posizioneCampoTesto = 1;
			else if(y > posSecondoCampoTesto && y < posSecondoCampoTesto+(hBarra+fontH/2))
				posizioneCampoTesto = 2;
			else if(y > posTerzoCampoTesto && y < posTerzoCampoTesto+(hBarra+fontH/2))
				posizioneCampoTesto = 3;
			else if(y > posQuartoCampoTesto && y < posQuartoCampoTesto+(hBarra+fontH/2))
				posizioneCampoTesto = 4;
			else if(y > posQuintoCampoTesto && y < posQuintoCampoTesto+(hBarra+fontH/2))
				posizioneCampoTesto = 5;
		}
		
        invalidate();
    }
	
	/**
	 * Scrolling by drag. In step mode, an upward drag subtracts jumpTouch while the content bottom
	 * is below viewHeight-60, a downward drag adds it back while the offset is negative, and an
	 * offset of exactly 0 snaps to 10. Finger mode adds the real movement and caps the offset at
	 * 10: a finger going from 500 to 480 moves 10 to -10. While the menu is open, the row under
	 * the finger is highlighted.
	 */
	static int pointerDraggedGenerico(int x, int y, int scrollOffset0) {
		if (!open && !alertOnOff) {
            if(!touchRecommended) {
            	if (currenty > y && ywrite > viewHeight - jump * 2) {
    				scrollOffset0 -= jumpTouch;
    			} else if (scrollOffset0 < 0 && currenty < y) {
    				scrollOffset0 += jumpTouch;
    			} else if (scrollOffset0 == 0 && currenty < y) {
    				scrollOffset0 = scostamenti;
    			}
    			currenty = y;
            } else {
            	differenceOnDraggedY = y - doveIniziaLoSpostamento;
            	doveIniziaLoSpostamento = y;
            	if (currenty > y && ywrite > viewHeight - jump * 2) {
    				scrollOffset0 += differenceOnDraggedY;
    			} else if (scrollOffset0 < 0 && currenty < y) {
    				scrollOffset0 += differenceOnDraggedY;
    			} else if (scrollOffset0 == 0 && currenty < y) {
    				scrollOffset0 = scostamenti;
    			}
    			if(scrollOffset0 > scostamenti)
    				scrollOffset0 = scostamenti;
    			currenty = y;
            }
		}
		
		if(open) {
			if ((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra && y < viewHeight-altezzaMenu-hBarra+fontH)) {
				posizioneMenu = 1;
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH && y < viewHeight-altezzaMenu-hBarra+fontH*2)) {
				posizioneMenu = 2;
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH*2 && y < viewHeight-altezzaMenu-hBarra+fontH*3)) {
				posizioneMenu = 3;
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH*3 && y < viewHeight-altezzaMenu-hBarra+fontH*4)) {
				posizioneMenu = 4;
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH*4 && y < viewHeight-altezzaMenu-hBarra+fontH*5)) {
				posizioneMenu = 5;
			}
		}
		
		return scrollOffset0;
    }
	
	/**
	 * Same two scrolling modes as pointerDraggedAlert's generic counterpart, bounded by the alert
	 * text bottom and writing scrollOffset directly.
	 */
	int pointerDraggedAlert(int x, int y) {
		if (!open && alertOnOff) {
            if(!touchRecommended) {
            	if (currenty > y && ywriteAlert > viewHeight - jump * 2) {
    				scrollOffset -= jumpTouch;
    			} else if (scrollOffset < 0 && currenty < y) {
    				scrollOffset += jumpTouch;
    			} else if (scrollOffset == 0 && currenty < y) {
    				scrollOffset = scostamenti;
    			}
    			currenty = y;
            } else {
            	differenceOnDraggedY = y - doveIniziaLoSpostamento;
            	doveIniziaLoSpostamento = y;
            	if (currenty > y && ywriteAlert > viewHeight - jump * 2) {
    				scrollOffset += differenceOnDraggedY;
    			} else if (scrollOffset < 0 && currenty < y) {
    				scrollOffset += differenceOnDraggedY;
    			} else if (scrollOffset == 0 && currenty < y) {
    				scrollOffset = scostamenti;
    			}
    			if(scrollOffset > scostamenti)
    				scrollOffset = scostamenti;
    			currenty = y;
            }
		}
		return scrollOffset;
	}
	
	/**
	 * The parameters shadow the statics of the same names. While the menu is open, a tap on a row
	 * opens its destination, and the Info row also resets the activation step, phone number and
	 * cursor. Any release closes the menu, even one outside the rows. While it is closed, a tap on
	 * the bottom bar left of maxMenuW, over the Menu label, opens it.
	 */
	static void pointerReleasedGenerico(int x, int y, int touchX, int touchY, int maxMenuW, int altezzaMenu, int fontH) {
		if(open) {
			if ((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra && y < viewHeight-altezzaMenu-hBarra+fontH) && (x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15)) {
				posizioneMenu = 1;
				firstTimeDisplay = true;
				ALCPRO.instance.setContentView(new Home(ALCPRO.instance));
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH && y < viewHeight-altezzaMenu-hBarra+fontH*2) && ((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))) {
				posizioneMenu = 2;
				firstTimeDisplay = true;
				ALCPRO.instance.setContentView(new SendMail(ALCPRO.instance));
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH*2 && y < viewHeight-altezzaMenu-hBarra+fontH*3) && ((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))) {
				posizioneMenu = 3;
				Activation.passo = 1;
				phoneNumber = "";
				posizioneCursore = 1;
				firstTimeDisplay = true;
				ALCPRO.instance.setContentView(new Info(ALCPRO.instance));
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH*3 && y < viewHeight-altezzaMenu-hBarra+fontH*4) && ((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))) {
				posizioneMenu = 3;
				firstTimeDisplay = true;
				ALCPRO.instance.setContentView(new StoredOptions(ALCPRO.instance));
			} else if((x > 0 && x < maxMenuW) && (y > viewHeight-altezzaMenu-hBarra+fontH*4 && y < viewHeight-altezzaMenu-hBarra+fontH*5) && ((x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15))) {
				ALCPRO.instance.finish();
			    System.exit(0);
			}
			open = false;
			Home.altezzaMenu = hBarra + fontH;
		} else {
			if ((x > 0 && x < maxMenuW) && (y > viewHeight-hBarra) && (x > touchX-15 && x < touchX+15) && (y > touchY-15 && y < touchY+15)) {
				posizioneMenu = 1;
				open = true;
			}
		}
	}
	
	/**
	 * Ok is centred in the bottom bar, with a half-width of (width of "Ok" + 20)/2. Only a tap
	 * counts, not the end of a drag.
	 */
	boolean hoTappatoSuOk(int x, int y) {
		if (y > viewHeight - hBarra && (x > w / 2 - okWidth && x < w / 2 + okWidth) && eUnClickOunPointerDragged) { //premuto ok
			return true;
        } else {
        	return false;
        }
	}
	
	void setScrollOffset(int y) {
    	scrollOffset = y;
    }
	
	/**
	 * Canvas width. Several drawing helpers update it as well, and a change of width resets the
	 * home scroll in onDraw.
	 */
	static int w;
	public static int viewHeight;
	static int okWidth;
	
	private static int touchX;
	private static int touchY;

	//Called when the view is redrawn; contains all the drawing code.
	@Override
	protected void onDraw(Canvas canvas) {
		// Draws in a fixed order: white background, font metrics, vertical centering when
		// everything fits, logo, five buttons, scroll arrows, the bars, and finally the menu so
		// that it overlays everything else.
		requestFocus();
    	viewHeight = canvas.getHeight();
    	Paint paint = new Paint();
    	TextPaint textPaint = new TextPaint();
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        canvas.drawPaint(paint);
    	
        /*Dimensione dei font*/
        paint.setTextSize(fontSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // With a font size of 36, hBarra is 42 and fontH is 36.
        hBarra = (int)(paint.getTextSize()) + 6;
        fontH = (int)(paint.getTextSize());
        paint.setTypeface(Typeface.DEFAULT);
        // A new width, for example after rotation, sends the scroll back to the top margin.
        if (w != this.getWidth()) {
			w = this.getWidth();
			scrollOffset = scostamenti;
    	}
        // Menu panel width, the width of "Calculate" plus 10. It is also the width of the tap area
        // of the Menu label.
        maxMenuW = (int)(paint.measureText("Calculate")) + 10; 
        fontH = (int)paint.getTextSize();
        okWidth = (int)((paint.measureText("Ok") + 20)/2);
        distanzaTraTextBox = (hBarra + scostamenti + 8)/2;

        // Logo height plus five times (hBarra + fontH).
        int lunghezzaTotale = hLogo+ ((hBarra * numElementiHome) + (fontH * numElementiHome));

        // Content that fits with room for both bars is centred, overriding any scroll. With a
        // height of 800, a 200-pixel logo, hBarra 42 and fontH 36, the total is 590 and the offset
        // becomes 400-295-42 = 63.
        if(lunghezzaTotale < getHeight()-(hBarra * 2))
        	scrollOffset = ((getHeight()/2)-(lunghezzaTotale/2))-hBarra;
        
        /*logo*/
        ywrite = scrollOffset+hLogo+hBarra + 16;

        
        // Centred horizontally, just below the top bar, and moving with the scroll offset.
        canvas.drawBitmap(logo, (getWidth()/2) - (logo.getWidth()/2), scrollOffset + hBarra, null);        
        /*end logo*/
        
        posPrimoCampoTesto = ywrite;
        // The highlighted button is drawn with sfondoGrigio false, which adds the grey outline.
        if(posizioneCampoTesto == 1)
	        drawCalculateButtonHome(canvas, paint, textPaint, ywrite, false, "Monthly Payment");
        else 
        	drawCalculateButtonHome(canvas, paint, textPaint, ywrite, true, "Monthly Payment");
        
        // write has already moved ywrite to the bottom of the label, so each button starts fontH
        // below the previous one.
        ywrite = ywrite + fontH;
        posSecondoCampoTesto = ywrite;
        if(posizioneCampoTesto == 2)
	        drawCalculateButtonHome(canvas, paint, textPaint, ywrite, false, "Loan Comparison");
        else 
        	drawCalculateButtonHome(canvas, paint, textPaint, ywrite, true, "Loan Comparison");
        
        ywrite = ywrite + fontH;
        posTerzoCampoTesto = ywrite;
        if(posizioneCampoTesto == 3)
	        drawCalculateButtonHome(canvas, paint, textPaint, ywrite, false, "Affordability");
        else 
        	drawCalculateButtonHome(canvas, paint, textPaint, ywrite, true, "Affordability");
        
        ywrite = ywrite + fontH;
        posQuartoCampoTesto = ywrite;
        if(posizioneCampoTesto == 4)
	        drawCalculateButtonHome(canvas, paint, textPaint, ywrite, false, "Fuel Cost");
        else 
        	drawCalculateButtonHome(canvas, paint, textPaint, ywrite, true, "Fuel Cost");
        
        ywrite = ywrite + fontH;
        posQuintoCampoTesto = ywrite;
        if(posizioneCampoTesto == 5)
	        drawCalculateButtonHome(canvas, paint, textPaint, ywrite, false, "Lease VS Buy");
        else 
        	drawCalculateButtonHome(canvas, paint, textPaint, ywrite, true, "Lease VS Buy");
        
        // After a tap, a highlighted button within two bars plus 30 pixels of the bottom keeps
        // scrolling up 30 pixels per animation frame until it is clear. Otherwise the animation
        // stops.
        if(eUnClickOunPointerDragged) {
        	if(posizioneCampoTesto == 2 && posSecondoCampoTesto > getHeight() - (hBarra * 2 + 30)) {
        		scrollOffset -= 30;
        		startAnimation();
        	} else if(posizioneCampoTesto == 3 && posTerzoCampoTesto > getHeight() - (hBarra * 2 + 30)) {
        		scrollOffset -= 30;
        		startAnimation();
        	} else if(posizioneCampoTesto == 4 && posQuartoCampoTesto > getHeight() - (hBarra * 2 + 30)) {
        		scrollOffset -= 30;
        		startAnimation();
        	} else if(posizioneCampoTesto == 5 && posQuintoCampoTesto > getHeight() - (hBarra * 2 + 30)) {
        		scrollOffset -= 30;
        		startAnimation();
        	} else
        		stopAnimation();
        }
        
        if(scrollOffset < 0)
        	drawArrowUp(canvas, paint, 0, getWidth());
        
        // The down arrow shows while the content bottom is still below viewHeight-30, the same
        // limit the key handlers use for scrolling.
        if(ywrite > viewHeight - jump)
        	drawArrowDown(canvas, paint, getHeight(), getWidth());
        
        /*barre superiore e inferiore*/
        drawBarrePrincipali(canvas, paint, getWidth(), getHeight(), numElementiMP, posizioneCampoTesto, 1);
        
        /*struttura del menu*/
        if(open) {
        	gestisciAnimazioneMenu(paint);
        	drawMenu(canvas, paint);
        }
	}
	
	/**
	 * Grows the menu by hBarra/2 per frame up to text size times 5, then clamps and stops. With a
	 * text size of 36 and hBarra 42, a closed height of 78 passes through 99, 120, 141, 162 and
	 * 183, and is clamped to 180.
	 */
	void gestisciAnimazioneMenu(Paint paint) {
		/*serve per l'animazione del menu*/
    	if(altezzaMenu < ((int)(paint.getTextSize())) * numElementiMenu) {
    		startAnimation();
    		altezzaMenu += hBarra/2;
    	} else {
    		stopAnimation();
    		altezzaMenu = ((int)(paint.getTextSize())) * numElementiMenu;
    	}
	}
	
	/**
	 * The parameters numElementiMenu and posizioneMenu shadow the statics, and Home passes its
	 * button count and highlight. The top bar is white with a 20-line gradient, and the bottom bar
	 * has the same gradient reversed and aligned to the bottom edge. Then come the title, an "Ok"
	 * or "< >" label centred at the bottom, and "Menu" on the left.
	 */
	static void drawBarrePrincipali(Canvas canvas, Paint paint, int width, int height, int numElementiMenu, int posizioneMenu, int oknoOk) {
		/*Barra superiore*/
        paint.setColor(0xffffffff);
        canvas.drawRect(0, 0, width+1, hBarra, paint);
      	
        paint.setColor(0xff9cc0fc); canvas.drawLine(0, 0, width+1, 0, paint);
        paint.setColor(0xff98bbfc); canvas.drawLine(0, 1, width+1, 1, paint);
        paint.setColor(0xff8bb2fb); canvas.drawLine(0, 2, width+1, 2, paint);
        paint.setColor(0xff81a9fb); canvas.drawLine(0, 3, width+1, 3, paint);
        paint.setColor(0xff78a3fa); canvas.drawLine(0, 4, width+1, 4, paint);
        paint.setColor(0xff6c97fa); canvas.drawLine(0, 5, width+1, 5, paint);
        paint.setColor(0xff6592f9); canvas.drawLine(0, 6, width+1, 6, paint);
        paint.setColor(0xff5a87f8); canvas.drawLine(0, 7, width+1, 7, paint);
        paint.setColor(0xff2954f3); canvas.drawLine(0, 8, width+1, 8, paint);
        paint.setColor(0xff315ef3); canvas.drawLine(0, 9, width+1, 9, paint);
        paint.setColor(0xff3768f5); canvas.drawLine(0, 10, width+1, 10, paint);
        paint.setColor(0xff3b6bf5); canvas.drawLine(0, 11, width+1, 11, paint);
        paint.setColor(0xff406ff6); canvas.drawLine(0, 12, width+1, 12, paint);
        paint.setColor(0xff4674f6); canvas.drawLine(0, 13, width+1, 13, paint);
        paint.setColor(0xff4b78f7); canvas.drawLine(0, 14, width+1, 14, paint);
        paint.setColor(0xff4f7ef7); canvas.drawLine(0, 15, width+1, 15, paint);
        paint.setColor(0xff5684f8); canvas.drawLine(0, 16, width+1, 16, paint);
        paint.setColor(0xff5a87f8); canvas.drawLine(0, 17, width+1, 17, paint);
        paint.setColor(0xff5f8ef9); canvas.drawLine(0, 18, width+1, 18, paint);
        paint.setColor(0xff618ff9); canvas.drawLine(0, 19, width+1, 19, paint);
        // Bars taller than 20 pixels get the remaining rows below the gradient filled with a flat
        // colour.
        if(hBarra >= scostamenti*2) {
        	paint.setColor(0xff81a9fb);
        	canvas.drawRect(0, 19, width+1, hBarra, paint);
        }
        
        /*Barra inferiore*/
		paint.setColor(0xffffffff);
        canvas.drawRect(0, canvas.getHeight() - hBarra, (width + 1) + 1 , canvas.getHeight(), paint);
        int yRect;
        int offsetSfumatura;
        // In a taller bar the gradient occupies its last 20 rows: with hBarra 42 and a height of
        // 800, the flat fill starts at 758 and the gradient covers 780 to 799. A shorter bar
        // starts the gradient 20 pixels above the bottom.
        if(hBarra >= scostamenti * 2) {
        	yRect = height - hBarra;
        	paint.setColor(0xff6592f9);
        	offsetSfumatura = hBarra - 20;
        	canvas.drawRect(0, yRect, width+1, hBarra + yRect, paint);
        } else {
        	yRect = height - 20;
        	offsetSfumatura = 0;
        }
        yRect += offsetSfumatura;
        paint.setColor(0xff618ff9); canvas.drawLine(0, yRect + 0, width+1, yRect + 0, paint);
        paint.setColor(0xff5f8ef9); canvas.drawLine(0, yRect + 1, width+1, yRect + 1, paint);
        paint.setColor(0xff5a87f8); canvas.drawLine(0, yRect + 2, width+1, yRect + 2, paint);
        paint.setColor(0xff5684f8); canvas.drawLine(0, yRect + 3, width+1, yRect + 3, paint);
        paint.setColor(0xff4f7ef7); canvas.drawLine(0, yRect + 4, width+1, yRect + 4, paint);
        paint.setColor(0xff4b78f7); canvas.drawLine(0, yRect + 5, width+1, yRect + 5, paint);
        paint.setColor(0xff4674f6); canvas.drawLine(0, yRect + 6, width+1, yRect + 6, paint);
        paint.setColor(0xff406ff6); canvas.drawLine(0, yRect + 7, width+1, yRect + 7, paint);
        paint.setColor(0xff3b6bf5); canvas.drawLine(0, yRect + 8, width+1, yRect + 8, paint);
        paint.setColor(0xff3768f5); canvas.drawLine(0, yRect + 9, width+1, yRect + 9, paint);
        paint.setColor(0xff315ef3); canvas.drawLine(0, yRect + 10, width+1, yRect + 10, paint);
        paint.setColor(0xff2954f3); canvas.drawLine(0, yRect + 11, width+1, yRect + 11, paint);
        paint.setColor(0xff5a87f8); canvas.drawLine(0, yRect + 12, width+1, yRect + 12, paint);
        paint.setColor(0xff6592f9); canvas.drawLine(0, yRect + 13, width+1, yRect + 13, paint);
        paint.setColor(0xff6c97fa); canvas.drawLine(0, yRect + 14, width+1, yRect + 14, paint);
        paint.setColor(0xff78a3fa); canvas.drawLine(0, yRect + 15, width+1, yRect + 15, paint);
        paint.setColor(0xff81a9fb); canvas.drawLine(0, yRect + 16, width+1, yRect + 16, paint);
        paint.setColor(0xff8bb2fb); canvas.drawLine(0, yRect + 17, width+1, yRect + 17, paint);
        paint.setColor(0xff98bbfc); canvas.drawLine(0, yRect + 18, width+1, yRect + 18, paint);
        paint.setColor(0xff9cc0fc); canvas.drawLine(0, yRect + 19, width+1, yRect + 19, paint);
        
        paint.setColor(0xffffffff);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextAlign(Paint.Align.CENTER);
        // Half the bar height plus a quarter of the font height, for example 21+9 = 30, places the
        // text baseline near the middle of the bar.
        int yWriteMenu = hBarra/2+ fontH/4;
        int yWriteMenuOk = canvas.getHeight()- fontH/4;
        
        // Falls back to shorter titles when the full one is wider than the canvas.
        if(((int)(paint.measureText("Auto Loan Calculator PRO"))) < (width + 1))
        	canvas.drawText("Auto Loan Calculator PRO", (canvas.getWidth()/2), yWriteMenu, paint);
	    else if(((int)(paint.measureText("Auto Loan Calc PRO"))) < (width + 1))
	        canvas.drawText("Auto Loan Calc PRO", (canvas.getWidth()/2), yWriteMenu, paint);
	    else
	        canvas.drawText("ALC PRO", (canvas.getWidth()/2), yWriteMenu, paint);
	        
	    paint.setTypeface(Typeface.DEFAULT_BOLD);
		// With the values Home passes, the label shows whenever the highlight is between 1 and 5
		// or the menu is open.
		if(open || (posizioneMenu > 0 && posizioneMenu <= numElementiMenu))
			if(oknoOk == 1)
				canvas.drawText("Ok", ((width + 1)/2), yWriteMenuOk, paint);
			else
				canvas.drawText("< >", ((width + 1)/2), yWriteMenuOk, paint);
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText("Menu", 0, yWriteMenuOk, paint);
	}
	
	/**
	 * Clipped to the area above the bottom bar. It dims the screen, draws the panel growing up
	 * from the bar by altezzaMenu, highlights the selected row, and draws the five labels in black
	 * before redrawing the selected one in white. The row order Back, Send, Info, Options, Exit
	 * matches items 1 to 5 in the key and touch handlers.
	 */
	static void drawMenu(Canvas canvas, Paint paint) {
        canvas.save();
        canvas.clipRect(0, 0, w, viewHeight - hBarra);
	    paint.setTypeface(Typeface.DEFAULT_BOLD);
    	viewHeight = canvas.getHeight();
    	int grandezzaFont = (int)(paint.getTextSize());
    	int posizioneMenu0;
        paint.setColor(0x9f000000);
        canvas.drawRect(0, 0, canvas.getWidth(), viewHeight - hBarra, paint);
        
        maxMenuW = (int)(paint.measureText("Calculate")) + 10; 
        
    	// Baseline of the first row. Every other row is placed grandezzaFont below the previous
    	// one.
    	posizioneMenu0 = viewHeight - altezzaMenu - hBarra - 6 + grandezzaFont;
    	paint.setColor(0xff446ef6);
        canvas.drawRect(0, posizioneMenu0 - grandezzaFont + 3, maxMenuW + 1, posizioneMenu0 - grandezzaFont + 5 + altezzaMenu, paint);
        paint.setColor(0xffb9d3fd);
        canvas.drawRect(0, posizioneMenu0 - grandezzaFont + 4, maxMenuW, posizioneMenu0 - grandezzaFont + 6 + altezzaMenu, paint);
        paint.setColor(0xffff0000);
        // Row n's highlight starts at the panel top plus (n-1) times the font size. The first two
        // branches give the same values as the general one.
        if(posizioneMenu == 1)
        	drawMenuSelection(canvas, paint, viewHeight-altezzaMenu-hBarra-2, maxMenuW + 1, grandezzaFont);
        else if(posizioneMenu == 2)
        	drawMenuSelection(canvas, paint, viewHeight-altezzaMenu-hBarra-2 + grandezzaFont, maxMenuW + 1, grandezzaFont);
        else
        	drawMenuSelection(canvas, paint, ((posizioneMenu-1)*grandezzaFont)+(viewHeight-altezzaMenu-hBarra-2), maxMenuW + 1, grandezzaFont);
        paint.setColor(0xff000000);
        canvas.drawText("Back", 2, posizioneMenu0 + 2, paint);
        canvas.drawText("Send", 2, posizioneMenu0 + grandezzaFont + 2, paint);
        canvas.drawText("Info", 2, posizioneMenu0 + grandezzaFont*2 + 2, paint);
        canvas.drawText("Options", 2, posizioneMenu0 + grandezzaFont*3 + 2, paint);
        canvas.drawText("Exit", 2, posizioneMenu0 + grandezzaFont*4 + 2, paint);
        switch(posizioneMenu) {
        	case 1:
		        paint.setColor(0xffffffff);
		        canvas.drawText("Back", 2, posizioneMenu0 + 2, paint);
        	break;
        	case 2:
		        paint.setColor(0xffffffff);
		        canvas.drawText("Send", 2, posizioneMenu0 + grandezzaFont + 2, paint);
        	break;
        	case 3:
		        paint.setColor(0xffffffff);
		        canvas.drawText("Info", 2, posizioneMenu0 + grandezzaFont*2 + 2, paint);
        	break;
        	case 4:
		        paint.setColor(0xffffffff);
		        canvas.drawText("Options", 2, posizioneMenu0 + grandezzaFont*3 + 2, paint);
        	break;
        	case 5:
		        paint.setColor(0xffffffff);
		        canvas.drawText("Exit", 2, posizioneMenu0 + grandezzaFont*4 + 2, paint);
        	break;
        }
        canvas.restore();
	}

	/**
	 * Thirteen one-pixel gradient lines, then a flat fill for fonts taller than 13 pixels. It also
	 * refreshes w from the canvas.
	 */
	static void drawMenuSelection(Canvas canvas, Paint paint, int posizioneMenu0, int elemento, int grandezzaFont) {
		w = canvas.getWidth();
		paint.setColor(0xff4472f6); canvas.drawLine(0, posizioneMenu0 + 0, elemento, posizioneMenu0 + 0, paint);
		paint.setColor(0xff3c68f6); canvas.drawLine(0, posizioneMenu0 + 1, elemento, posizioneMenu0 + 1, paint);
		paint.setColor(0xff3c6cf6); canvas.drawLine(0, posizioneMenu0 + 2, elemento, posizioneMenu0 + 2, paint);
		paint.setColor(0xff325cf6); canvas.drawLine(0, posizioneMenu0 + 3, elemento, posizioneMenu0 + 3, paint);
		paint.setColor(0xff325cf6); canvas.drawLine(0, posizioneMenu0 + 4, elemento, posizioneMenu0 + 4, paint);
		paint.setColor(0xff2e57f2); canvas.drawLine(0, posizioneMenu0 + 5, elemento, posizioneMenu0 + 5, paint);
		paint.setColor(0xff2e57f2); canvas.drawLine(0, posizioneMenu0 + 6, elemento, posizioneMenu0 + 6, paint);
		paint.setColor(0xff2651f2); canvas.drawLine(0, posizioneMenu0 + 7, elemento, posizioneMenu0 + 7, paint);
		paint.setColor(0xff2651f2); canvas.drawLine(0, posizioneMenu0 + 8, elemento, posizioneMenu0 + 8, paint);
		paint.setColor(0xff1e46f2); canvas.drawLine(0, posizioneMenu0 + 9, elemento, posizioneMenu0 + 9, paint);
		paint.setColor(0xff1e46f2); canvas.drawLine(0, posizioneMenu0 + 10, elemento, posizioneMenu0 + 10, paint);
		paint.setColor(0xff1e46f2); canvas.drawLine(0, posizioneMenu0 + 11, elemento, posizioneMenu0 + 11, paint);
		paint.setColor(0xff163ff2); canvas.drawLine(0, posizioneMenu0 + 12, elemento, posizioneMenu0 + 12, paint);
		paint.setColor(0xff163ff2);
		if(grandezzaFont > 13) {
			paint.setColor(0xff325cf6);
			canvas.drawRect(0, posizioneMenu0 + 12, elemento, posizioneMenu0 + grandezzaFont, paint);
			paint.setColor(0xff163ff2);
			canvas.drawRect(0, posizioneMenu0 + 15, elemento, posizioneMenu0 + grandezzaFont, paint);
			canvas.drawLine(0, posizioneMenu0 + grandezzaFont, elemento, posizioneMenu0 + grandezzaFont, paint);
		} else {
			canvas.drawLine(0, posizioneMenu0 + 12, elemento, posizioneMenu0 + 12, paint);
		}
	}
	
	/**
	 * Half-transparent triangle pointing down, prop10 tall and 2*prop5 wide, placed prop8 from the
	 * right edge just above the bottom bar, or above height in general.
	 */
	static void drawArrowDown(Canvas canvas, Paint paint, int height, int screenwidth) {
		paint.setColor(0x7fff9900);
		Path path = new Path();
		path.moveTo(0, ALCPRO.prop10);
		path.lineTo(ALCPRO.prop5, 0);
		path.lineTo(-ALCPRO.prop5, 0);
		path.close();
		path.offset(screenwidth - ALCPRO.prop8, height - hBarra - ALCPRO.prop13);
		canvas.drawPath(path, paint);
	}
	
	/**
	 * Triangle pointing up, placed below the top bar measured from the given height.
	 */
	static void drawArrowUp(Canvas canvas, Paint paint, int height, int screenwidth) {
		paint.setColor(0x7fff9900);
		Path path = new Path();
		path.moveTo(0, -ALCPRO.prop10);
		path.lineTo(-ALCPRO.prop5, 0);
		path.lineTo(ALCPRO.prop5, 0);
		path.close();
		path.offset(screenwidth - ALCPRO.prop8, height + hBarra + ALCPRO.prop13);
		canvas.drawPath(path, paint);
	}
	
	public static int hGraph;
	
	/**
	 * Writes the title right-aligned and draws a line from the left edge up to it at mid-text
	 * height, adding 10 pixels of space before and after.
	 */
	static void drawLineaTitolo(Canvas canvas, Paint paint, TextPaint textPaint, String coniugazione) {
		paint.setColor(0xff446ef6);
        ywrite += 10;
        ywrite = write(canvas, textPaint, coniugazione, 0, ywrite, w, Layout.Alignment.ALIGN_OPPOSITE, paint.getColor(), Typeface.DEFAULT_BOLD);
        canvas.drawLine(0, ywrite - fontSize/2, w - (textPaint.measureText(coniugazione) + 3), ywrite - fontSize/2, paint);
        ywrite += 10;
        paint.setColor(0xff000000);
	}
	
	/**
	 * The posizioneMenu argument serves as the alert's scroll offset. The text is measured without
	 * drawing to centre the box, then the box, the clipped body text, the gradient header with
	 * title and icon, and the scroll arrows are drawn.
	 */
	void drawAlert(Canvas canvas, Paint paint, TextPaint textPaint, int posizioneMenu, String titolo, String driven, String expected, int alert) {
		ywrite += 10;
		paint.setColor(0x9f000000);
		canvas.drawRect(0, 0, canvas.getWidth(), getHeight(), paint);
		//1
		paint.setColor(0xff000000);
		// The side margin is one eighth of the width: 60 on a 480-pixel screen.
		int margine = w * 30 / 240;
		int monthlyPosition = margine + 3;
		int yIniziale;
		yIniziale = writeMisura(canvas, textPaint, expected, monthlyPosition, 0, w - monthlyPosition, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
		//2
		int fine = writeMisura(canvas, textPaint, driven, monthlyPosition, 0, w - monthlyPosition, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
		// Text taller than viewHeight-(hBarra+120) puts the box top at 60. Otherwise the box is
		// centred on half the measured height plus the bar.
		if(yIniziale > viewHeight - (hBarra + 120))
			yIniziale = 60;
		else
			yIniziale = viewHeight/2 - ((yIniziale + fine)/2 + (hBarra + 10));
		// A black rectangle with a white one drawn 1 pixel inside it produces the border.
		canvas.drawRect(margine, yIniziale, getWidth() - margine, getHeight() - yIniziale, paint);
		paint.setColor(0xffffffff);
		int xRiquadro = margine + 1;
		int yRiquadro = yIniziale + 1;
		canvas.drawRect(xRiquadro, yRiquadro, getWidth() - xRiquadro, getHeight() - yRiquadro, paint);
		paint.setColor(0xff000000);
		//1
		w = getWidth();
		canvas.save();
        // Clipped to the box below its header, so scrolled text cannot cover the title bar.
        canvas.clipRect(xRiquadro, yRiquadro + hBarra, w - margine * 2 + xRiquadro, yRiquadro + (viewHeight - yIniziale * 2));
        int larghezzaTesto = w - (margine * 2 + 1);
        ywrite = posizioneMenu + yIniziale + hBarra;
        ywrite = write(canvas, textPaint, driven, monthlyPosition, ywrite, larghezzaTesto, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT_BOLD);
        ywrite = write(canvas, textPaint, expected, monthlyPosition, ywrite, larghezzaTesto, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
        // Records the bottom of the text for the alert scroll limits.
        ywriteAlert = write(canvas, textPaint, "", monthlyPosition, ywrite, larghezzaTesto, Layout.Alignment.ALIGN_NORMAL, Color.BLACK, Typeface.DEFAULT);
        canvas.restore();
        
        paint.setColor(0xff9cc0fc);
        canvas.drawLine(xRiquadro, yRiquadro + 1, w - xRiquadro, yRiquadro + 1, paint);
        paint.setColor(0xff98bbfc);
        canvas.drawLine(xRiquadro, yRiquadro + 1, w - xRiquadro, yRiquadro + 1, paint);
        paint.setColor(0xff8bb2fb);
        canvas.drawLine(xRiquadro, yRiquadro + 2, w - xRiquadro, yRiquadro + 2, paint);
        paint.setColor(0xff81a9fb);
        canvas.drawLine(xRiquadro, yRiquadro + 3, w - xRiquadro, yRiquadro + 3, paint);
        paint.setColor(0xff78a3fa);
        canvas.drawLine(xRiquadro, yRiquadro + 4, w - xRiquadro, yRiquadro + 4, paint);
        paint.setColor(0xff6c97fa);
        canvas.drawLine(xRiquadro, yRiquadro + 5, w - xRiquadro, yRiquadro + 5, paint);
        paint.setColor(0xff6592f9);
        canvas.drawLine(xRiquadro, yRiquadro + 6, w - xRiquadro, yRiquadro + 6, paint);
        paint.setColor(0xff5a87f8);
        canvas.drawLine(xRiquadro, yRiquadro + 7, w - xRiquadro, yRiquadro + 7, paint);
        paint.setColor(0xff2954f3);
        canvas.drawLine(xRiquadro, yRiquadro + 8, w - xRiquadro, yRiquadro + 8, paint);
        paint.setColor(0xff315ef3);
        canvas.drawLine(xRiquadro, yRiquadro + 9, w - xRiquadro, yRiquadro + 9, paint);
        paint.setColor(0xff3768f5);
        canvas.drawLine(xRiquadro, yRiquadro + 10, w - xRiquadro, yRiquadro + 10, paint);
        paint.setColor(0xff3b6bf5);
        canvas.drawLine(xRiquadro, yRiquadro + 11, w - xRiquadro, yRiquadro + 11, paint);
        paint.setColor(0xff406ff6);
        canvas.drawLine(xRiquadro, yRiquadro + 12, w - xRiquadro, yRiquadro + 12, paint);
        paint.setColor(0xff4674f6);
        canvas.drawLine(xRiquadro, yRiquadro + 13, w - xRiquadro, yRiquadro + 13, paint);
        paint.setColor(0xff4b78f7);
        canvas.drawLine(xRiquadro, yRiquadro + 14, w - xRiquadro, yRiquadro + 14, paint);
        paint.setColor(0xff4f7ef7);
        canvas.drawLine(xRiquadro, yRiquadro + 15, w - xRiquadro, yRiquadro + 15, paint);
        paint.setColor(0xff5684f8);
        canvas.drawLine(xRiquadro, yRiquadro + 16, w - xRiquadro, yRiquadro + 16, paint);
        paint.setColor(0xff5a87f8);
        canvas.drawLine(xRiquadro, yRiquadro + 17, w - xRiquadro, yRiquadro + 17, paint);
        paint.setColor(0xff5f8ef9);
        canvas.drawLine(xRiquadro, yRiquadro + 18, w - xRiquadro, yRiquadro + 18, paint);
        paint.setColor(0xff618ff9);
        canvas.drawLine(xRiquadro, yRiquadro + 19, w - xRiquadro, yRiquadro + 19, paint);
        // Headers taller than 20 pixels are filled down to hBarra with the last gradient colour.
        if(hBarra > 20) {
	        for(int posLinea = 20; posLinea < hBarra; posLinea++) {
	        	canvas.drawLine(xRiquadro, yRiquadro + posLinea, w - xRiquadro, yRiquadro + posLinea, paint);
	        }
        }
        paint.setColor(0xffffffff);
        int restOfYWrite = (yRiquadro + (hBarra/2 - fontH/2));
        // Titles wider than the box are replaced with "Alert".
        if ((int)(paint.measureText(titolo)) < w - (margine * 2 + 2))    
        	ywrite = write(canvas, textPaint, titolo, margine + 5, restOfYWrite, w, Layout.Alignment.ALIGN_NORMAL, Color.WHITE, Typeface.DEFAULT_BOLD);
        else
        	ywrite = write(canvas, textPaint, "Alert", margine + 5, restOfYWrite, w, Layout.Alignment.ALIGN_NORMAL, Color.WHITE, Typeface.DEFAULT_BOLD);
        
        // Icon type 1 is alert, 2 info and 3 check. The size is chosen by bar height above 45, 35
        // or 25, otherwise the smallest. The icon is decoded on every draw and placed inside the
        // right edge, centred on the header.
        switch(alert) {
        	case 1:
        		if(hBarra > 45)
    				ALCPRO.alert = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.alert_xhdpi, null);
    			else if(hBarra > 35)
    				ALCPRO.alert = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.alert_hdpi, null);
    			else if(hBarra > 25)
    				ALCPRO.alert = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.alert_mdpi, null);
    			else
    				ALCPRO.alert = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.alert_ldpi, null);
    			canvas.drawBitmap(ALCPRO.alert, w - (ALCPRO.prop10 + margine + ALCPRO.alert.getWidth()), yRiquadro + (hBarra/2 - ALCPRO.alert.getHeight()/2), null);
        	break;
        	case 2:
        		if(hBarra > 45)
    				ALCPRO.info = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.info_xhdpi, null);
    			else if(hBarra > 35)
    				ALCPRO.info = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.info_hdpi, null);
    			else if(hBarra > 25)
    				ALCPRO.info = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.info_mdpi, null);
    			else
    				ALCPRO.info = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.info_ldpi, null);
    			canvas.drawBitmap(ALCPRO.info, w - (ALCPRO.prop10 + margine + ALCPRO.info.getWidth()), yRiquadro + (hBarra/2 - ALCPRO.info.getHeight()/2), null);
    		break;
        	case 3:
        		if(hBarra > 45)
    				ALCPRO.check = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.check_xhdpi, null);
    			else if(hBarra > 35)
    				ALCPRO.check = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.check_hdpi, null);
    			else if(hBarra > 25)
    				ALCPRO.check = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.check_mdpi, null);
    			else
    				ALCPRO.check = BitmapFactoryAbstract.decodeResourceUnscaled(getResources(), R.drawable.check_ldpi, null);
    			canvas.drawBitmap(ALCPRO.check, w - (ALCPRO.prop10 + margine + ALCPRO.check.getWidth()), yRiquadro + (hBarra/2 - ALCPRO.check.getHeight()/2), null);
        }
        
        if(posizioneMenu < 0)
	        drawArrowUp(canvas, paint, yRiquadro + 1, getWidth() - margine);
        
        if(ywriteAlert > viewHeight - yRiquadro + hBarra)
	        drawArrowDown(canvas, paint, viewHeight - yRiquadro + hBarra, getWidth() - margine);
	}
	
	/**
	 * Wraps text to width with StaticLayout at Home.fontSize whatever size the paint had. It draws
	 * at x, y and returns the bottom y, also storing it in ywrite.
	 */
	public static int write(Canvas canvas, TextPaint paint, String text, int x, int y, int width, Layout.Alignment alignment, int color, Typeface tipo) {
		canvas.save();
        paint.setColor(color);
        paint.setTypeface(tipo);
        paint.setTextSize(fontSize);
        StaticLayout layout = new StaticLayout(text, paint, width, alignment, 1, 0, false);
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
        return ywrite = layout.getHeight() + y;
	}
	
	/**
	 * Builds the same layout without drawing it. The translate falls between save and restore and
	 * has no lasting effect. Returns y plus the text height and stores it in ywrite.
	 */
	public static int writeMisura(Canvas canvas, TextPaint paint, String text, int x, int y, int width, Layout.Alignment alignment, int color, Typeface tipo) {
		canvas.save();
        paint.setColor(color);
        paint.setTypeface(tipo);
        paint.setTextSize(fontSize);
        StaticLayout layout = new StaticLayout(text, paint, width, alignment, 1, 0, false);
        canvas.translate(x, y);
        canvas.restore();
        return ywrite = layout.getHeight() + y;
	}
	
	/**
	 * Draws the optional blue outline, a flat 19-pixel top band and a gradient fill below it. The
	 * label goes at the current ywrite, not at yImpostata, so callers keep the two in step.
	 */
	static void drawCalculateButton(Canvas canvas, Paint paint, TextPaint textPaint, int yImpostata, boolean colorRectSfumato, String coniugazione) {
		w = canvas.getWidth();
		/*Bordo esterno*/
		if(colorRectSfumato == true) {
			RectF rectTemp = new RectF();
			paint.setColor(0xffa8e0f0);
			rectTemp.set(ALCPRO.prop50-4, yImpostata-4, w-(ALCPRO.prop50-3), hBarra + yImpostata + 3);
			canvas.drawRoundRect(rectTemp, 4, 4, paint);
			paint.setColor(0xff50c4f0);
			rectTemp.set(ALCPRO.prop50-2, yImpostata-2, w-(ALCPRO.prop50-1), hBarra + yImpostata + 1);
			canvas.drawRoundRect(rectTemp, 4, 4, paint);
			paint.setColor(0xff189cc0);
			rectTemp.set(ALCPRO.prop50-1, yImpostata-1, w-(ALCPRO.prop50), hBarra + yImpostata);
			canvas.drawRoundRect(rectTemp, 1, 1, paint);
			paint.setColor(0xffffffff);
			rectTemp.set(ALCPRO.prop50, yImpostata, w-(ALCPRO.prop50+1), hBarra + yImpostata-1);
			canvas.drawRoundRect(rectTemp, 1, 1, paint);
		}
		/*END Bordo esterno*/

		/*Riempimento del rettangolo*/
		Paint paintSfumato = new Paint();
		paintSfumato.setShader(new LinearGradient(ALCPRO.prop50, yImpostata, ALCPRO.prop50, hBarra + yImpostata, 0xff5c7de8, 0xff5c7de8, Shader.TileMode.CLAMP));
		canvas.drawRect(ALCPRO.prop50, yImpostata, w-(ALCPRO.prop50), yImpostata+19, paintSfumato);
		if(hBarra + fontH/2 > 20) {
			paint.setColor(0xffec8e38);
			Paint paintSfumato2 = new Paint();
			paintSfumato2.setShader(new LinearGradient(ALCPRO.prop50, yImpostata+19, ALCPRO.prop50, hBarra + yImpostata, 0xff5c7de8, 0xff163ff2, Shader.TileMode.CLAMP));
			canvas.drawRect(ALCPRO.prop50, yImpostata+19, w-(ALCPRO.prop50), hBarra + yImpostata, paintSfumato2);
		} else {
			paint.setColor(0xff163ff2);
			canvas.drawRect(ALCPRO.prop50+1, yImpostata+19, w-(ALCPRO.prop50+1), yImpostata+19, paint);
		}
        /*END Riempimento del rettangolo*/

        /*Scrittura*/
        ywrite = write(canvas, textPaint, coniugazione, 0, ywrite, canvas.getWidth(), Layout.Alignment.ALIGN_CENTER, Color.WHITE, Typeface.DEFAULT_BOLD);
        /*END Scrittura*/
    }
	
	/**
	 * Home button of height hBarra + fontH/2. It draws a grey outline when sfondoGrigio is false,
	 * the same fill as drawCalculateButton, and a label shortened with "..." when it is too wide.
	 */
	static void drawCalculateButtonHome(Canvas canvas, Paint paint, TextPaint textPaint, int y, boolean sfondoGrigio, String coniugazione) {
		w = canvas.getWidth();
		/*Bordo esterno*/
		if(!sfondoGrigio) {
			RectF rectTemp = new RectF();
			paint.setColor(0xffcbcbcb);
			rectTemp.set(ALCPRO.prop50-4, y-4, w-(ALCPRO.prop50-3), hBarra + fontH/2 + y + 3);
			canvas.drawRoundRect(rectTemp, 4, 4, paint);
			paint.setColor(0xffbcbcbc);
			rectTemp.set(ALCPRO.prop50-2, y-2, w-(ALCPRO.prop50-1), hBarra + fontH/2 + y + 1);
			canvas.drawRoundRect(rectTemp, 4, 4, paint);
			paint.setColor(0xffa9a9a9);
			rectTemp.set(ALCPRO.prop50-1, y-1, w-(ALCPRO.prop50), hBarra + fontH/2 + y);
			canvas.drawRoundRect(rectTemp, 1, 1, paint);
			paint.setColor(0xffffffff);
			rectTemp.set(ALCPRO.prop50, y, w-(ALCPRO.prop50+1), hBarra + fontH/2 + y-1);
			canvas.drawRoundRect(rectTemp, 1, 1, paint);
		}
		/*END Bordo esterno*/
		
		/*Riempimento del rettangolo*/
		Paint paintSfumato = new Paint();
		paintSfumato.setShader(new LinearGradient(ALCPRO.prop50, y, ALCPRO.prop50, hBarra + fontH/2 + y, 0xff5c7de8, 0xff5c7de8, Shader.TileMode.CLAMP));
		canvas.drawRect(ALCPRO.prop50, y, w-(ALCPRO.prop50), y+19, paintSfumato);		
		if(hBarra + fontH/2 > 20) {
			paint.setColor(0xffec8e38);
			Paint paintSfumato2 = new Paint();
			paintSfumato2.setShader(new LinearGradient(ALCPRO.prop50, y+19, ALCPRO.prop50, hBarra + fontH/2 + y, 0xff5c7de8, 0xff163ff2, Shader.TileMode.CLAMP));
			canvas.drawRect(ALCPRO.prop50, y+19, w-(ALCPRO.prop50), hBarra + fontH/2 + y, paintSfumato2);
		} else {
			paint.setColor(0xff3c68f6);
			canvas.drawRect(ALCPRO.prop50+1, y+19, w-(ALCPRO.prop50+1), y+19, paint);
		}
        /*END Riempimento del rettangolo*/
        
        /*Scrittura: il testo troppo lungo viene troncato con "..."*/
        int counter2 = 1;
        String coniugazione2 = coniugazione;
        // Each pass cuts one more character from the original label until it fits inside the
        // margins. Three more characters are then replaced by "...", so at least three must remain
        // after the fitting loop.
        while((int)(paint.measureText(coniugazione2)) > w - (ALCPRO.prop50*2 + ALCPRO.prop22)) {
        	coniugazione2 = coniugazione.substring(0, coniugazione.length() - counter2);
        	counter2++;
        }
        if(!coniugazione2.equals(coniugazione)) {
        	coniugazione2 = coniugazione2.substring(0, coniugazione2.length() - 3);
        	coniugazione2 = coniugazione2 + "...";
        }
        // Drawn fontH/4 lower to centre the label in the taller button, then ywrite is moved back
        // so the spacing between buttons is unchanged.
        ywrite = write(canvas, textPaint, coniugazione2, 0, ywrite + fontH/4, canvas.getWidth(), Layout.Alignment.ALIGN_CENTER, Color.WHITE, Typeface.DEFAULT_BOLD);
        ywrite -= fontH/4;
        /*END Scrittura*/
    }
	
	/**
	 * The selected styles draw three nested rounded outlines at 4, 2 and 1 pixels. The unselected
	 * styles draw a black and grey 2-pixel border. The inner box is delta tall and
	 * dimensioneRettangolo+3 wide.
	 */
	static void drawCampoTesto(Canvas canvas, Paint paint, int xCampoTesto, int yCampoTesto, int dimensioneRettangolo, int delta, int tipo) {
		//tipi 1 e 3: campo selezionato; tipi 2 e 4: campo non selezionato; tipi 3 e 4 con le frecce
		RectF rectTemp = new RectF();
		int larghezza = dimensioneRettangolo + 3;
		switch(tipo) {
		case 1:
			paint.setColor(0xffa8e0f0);
			rectTemp.set(xCampoTesto-4, yCampoTesto-4, xCampoTesto+larghezza+4, yCampoTesto+delta+4);
			canvas.drawRoundRect(rectTemp, 4, 4, paint);
			paint.setColor(0xff50c4f0);
			rectTemp.set(xCampoTesto-2, yCampoTesto-2, xCampoTesto+larghezza+2, yCampoTesto+delta+2);
			canvas.drawRoundRect(rectTemp, 4, 4, paint);
			paint.setColor(0xff189cc0);
			rectTemp.set(xCampoTesto-1, yCampoTesto-1, xCampoTesto+larghezza+1, yCampoTesto+delta+1);
			canvas.drawRoundRect(rectTemp, 1, 1, paint);
			paint.setColor(0xffffffff);
			rectTemp.set(xCampoTesto, yCampoTesto, xCampoTesto+larghezza, yCampoTesto+delta);
			canvas.drawRoundRect(rectTemp, 1, 1, paint);
		break;
		case 2:
			paint.setColor(0xff000000);
			rectTemp.set(xCampoTesto-2, yCampoTesto-2, xCampoTesto+larghezza+2, yCampoTesto+delta+2);
			canvas.drawRoundRect(rectTemp, 2, 2, paint);
			paint.setColor(0xffd0d4d0);
			rectTemp.set(xCampoTesto-1, yCampoTesto-1, xCampoTesto+larghezza+1, yCampoTesto+delta+1);
			canvas.drawRoundRect(rectTemp, 2, 2, paint);
			paint.setColor(0xffffffff);
			rectTemp.set(xCampoTesto, yCampoTesto, xCampoTesto+larghezza, yCampoTesto+delta);
			canvas.drawRoundRect(rectTemp, 2, 2, paint);
		break;
		case 3:
			paint.setColor(0xffa8e0f0);
			rectTemp.set(xCampoTesto-4, yCampoTesto-4, xCampoTesto+larghezza+4, yCampoTesto+delta+4);
			canvas.drawRoundRect(rectTemp, 4, 4, paint);
			paint.setColor(0xff50c4f0);
			rectTemp.set(xCampoTesto-2, yCampoTesto-2, xCampoTesto+larghezza+2, yCampoTesto+delta+2);
			canvas.drawRoundRect(rectTemp, 4, 4, paint);
			paint.setColor(0xff189cc0);
			rectTemp.set(xCampoTesto-1, yCampoTesto-1, xCampoTesto+larghezza+1, yCampoTesto+delta+1);
			canvas.drawRoundRect(rectTemp, 1, 1, paint);
			paint.setColor(0xffffffff);
			rectTemp.set(xCampoTesto, yCampoTesto, xCampoTesto+larghezza, yCampoTesto+delta);
			canvas.drawRoundRect(rectTemp, 1, 1, paint);
			
			/*frecce*/
			paint.setColor(0xffff9900);
			drawFrecciaDestra(canvas, paint, xCampoTesto, yCampoTesto, larghezza);
			drawFrecciaSinistra(canvas, paint, xCampoTesto, yCampoTesto, larghezza);
		break;
		case 4:
			paint.setColor(0xff000000);
			rectTemp.set(xCampoTesto-2, yCampoTesto-2, xCampoTesto+larghezza+2, yCampoTesto+delta+2);
			canvas.drawRoundRect(rectTemp, 2, 2, paint);
			paint.setColor(0xffd0d4d0);
			rectTemp.set(xCampoTesto-1, yCampoTesto-1, xCampoTesto+larghezza+1, yCampoTesto+delta+1);
			canvas.drawRoundRect(rectTemp, 2, 2, paint);
			paint.setColor(0xffffffff);
			rectTemp.set(xCampoTesto, yCampoTesto, xCampoTesto+larghezza, yCampoTesto+delta);
			canvas.drawRoundRect(rectTemp, 2, 2, paint);
			
			/*frecce*/
			paint.setColor(0xffff9900);
			drawFrecciaDestra(canvas, paint, xCampoTesto, yCampoTesto, larghezza);
			drawFrecciaSinistra(canvas, paint, xCampoTesto, yCampoTesto, larghezza);
		break;
		}
	}
	
	/**
	 * Right-pointing triangle, prop12 tall, centred on the field's half bar height. Its x comes
	 * from the width argument alone, measured from the canvas left, not from xCampoTesto.
	 */
	static void drawFrecciaDestra(Canvas canvas, Paint paint, int xCampoTesto, int yCampoTesto, int dimensioneRettangolo) {
		Path pathFreccia = new Path();
		pathFreccia.moveTo(ALCPRO.prop6, ALCPRO.prop6);
		pathFreccia.lineTo(0, 0);
		pathFreccia.lineTo(0, ALCPRO.prop12);
		pathFreccia.close();
		pathFreccia.offset(dimensioneRettangolo - 3 - ALCPRO.prop6, yCampoTesto + hBarra/2 - ALCPRO.prop6);
		canvas.drawPath(pathFreccia, paint);
	}
	
	/**
	 * Left-pointing triangle whose tip sits prop6 inside the field's left edge.
	 */
	static void drawFrecciaSinistra(Canvas canvas, Paint paint, int xCampoTesto, int yCampoTesto, int dimensioneRettangolo) {
		Path pathFreccia = new Path();
		pathFreccia.moveTo(ALCPRO.prop6, ALCPRO.prop6);
		pathFreccia.lineTo(ALCPRO.prop12, 0);
		pathFreccia.lineTo(ALCPRO.prop12, ALCPRO.prop12);
		pathFreccia.close();
		pathFreccia.offset(xCampoTesto + ALCPRO.prop6, yCampoTesto + hBarra/2 - ALCPRO.prop6);
		canvas.drawPath(pathFreccia, paint);
	}
	
}

	/**
	 * Receives the result of doCheck. Every method returns early while the activity is finishing.
	 * allow records activation. dontAllow turns off active and all trial flags and shows the
	 * buy-or-quit dialog. applicationError does the same but shows a dialog that closes the app.
	 */
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
		@Override
		public void allow() {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
			allowStore();
		}

		@Override
		public void dontAllow() {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
			// All five trial flags are cleared together with active, so neither the trial nor the
			// activation state stays on.
			Home.active = false;
			Home.firstTimeLVB = false;
			Home.firstTimeFUE = false;
			Home.firstTimeAFF = false;
			Home.firstTimeFM = false;
			Home.firstTimeFMC = false;
			alertMarket("Application not licensed", "This application is not licensed or your internet connection is not working.\nIf you haven't purchased a license yet, please buy it from the Android Market.", 1);
		}

		@Override
		public void applicationError(LicenseCheckerCallback.ApplicationErrorCode errorCode) {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
			Home.active = false;
			Home.firstTimeLVB = false;
			Home.firstTimeFUE = false;
			Home.firstTimeAFF = false;
			Home.firstTimeFM = false;
			Home.firstTimeFMC = false;
			// The dialog's button finishes the activity and ends the process.
			alertWidgetClose("Error", "Authentication failed.\n" + errorCode);
		}
	}
}
