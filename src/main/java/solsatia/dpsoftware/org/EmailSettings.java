/*
 * Shows and edits the stored SMTP settings as a scrollable, custom-drawn form on top of the
 * drawing, menu and alert helpers inherited from ALCPRO.Home. The form has six text rows, a
 * three-way SSL selector and a Test button. The constructor loads the single settings row from
 * ALCPRO.db into shared fields. onDraw lays the rows out top to bottom and records each row's y
 * position and height in static fields, which onTouchEvent and onKeyDown then use to pick the
 * selected row (posizioneCursore) and act on it. Text rows open an input prompt, the SSL row
 * cycles posizioneSSL and saves it at once, and Test sends a message on a background thread whose
 * progress onDraw reads from condizione. Touch hit testing relies on the positions from the
 * previous onDraw pass.
 */
package solsatia.dpsoftware.org;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EmailSettings extends ALCPRO.Home {
        
	/**
	 * Point returned by pointerPressedGenerico on ACTION_DOWN. Later events compare against it,
	 * and a release or move within 15 px of it counts as a tap rather than a drag.
	 */
	private static int touchX,touchY;
	/**
	 * SSL mode shared by onDraw, the key and touch handlers, storeRMS and testMail: 0 is shown as
	 * "No", 1 as "SSL/TLS" and 2 as "Start TLS". Every handler keeps it in the range 0 to 2.
	 */
	static int posizioneSSL;
	/**
	 * Value passed to drawAlert. While an alert or the menu is open, pointerDraggedAlert and
	 * gestioneTastiAlertGenerico replace it.
	 */
	private static int hAlert = 10;
	String responseStr;
	/**
	 * Top y of each of the eight rows as laid out by the last onDraw pass, including scrollY, so
	 * touch bands move with scrolling.
	 */
	private static int posPrimoCampoTesto;
	private static int posSecondoCampoTesto;
	private static int posTerzoCampoTesto;
	private static int posQuartoCampoTesto;
	private static int posQuintoCampoTesto;
	private static int posSestoCampoTesto;
	private static int posSettimoCampoTesto;
	private static int posOttavoCampoTesto;
	/**
	 * Vertical scroll offset added to every row. onDraw resets it to 10 on first display or a
	 * width change. Dragging, the up and down keys, and onDraw's auto-scroll change it, the last
	 * two in steps of 30.
	 */
	private static int scrollY;
	/**
	 * Count of selectable rows; the down key never moves posizioneCursore beyond it.
	 */
	int numElementi=8;
	
	/**
	 * ywriteTemp is scratch space for the height of the text just measured. ywriteTemp2 to
	 * ywriteTemp7 keep the tappable height of rows one to six for onTouchEvent.
	 */
	static int ywriteTemp,ywriteTemp2,ywriteTemp3,ywriteTemp4,ywriteTemp5,ywriteTemp6,ywriteTemp7;
	/**
	 * Progress of the send started by testMail, written on its thread and read by onDraw to choose
	 * the alert text and the loading spinner.
	 */
	static int condizione;
	static String alertStrES="";
    
    EmailSettings(Context context) {
    	super(context);
    	setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		// Settings must be loaded before the ssl and email checks below read them.
		readRMS_EmailSettings();	
		// Any stored ssl value other than "1" or "2", including the "0" placeholder, maps to mode
		// 0.
		if (ssl.equals("1")) posizioneSSL=1;
		else if (ssl.equals("2")) posizioneSSL=2;
		else posizioneSSL=0;		
		// The account picker is offered only when no address is stored: email is null or holds the
		// "0" placeholder that storeRMS writes for empty values. The chosen account comes back
		// through ALCPRO.instance's activity result with request code 2.
		if(checkPlayServices(ALCPRO.instance) && Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH && (email==null || email.equals("0"))) {
			chooseAccount();
			invalidate();
		}
		else {
			if (email!=null) email.equals("0");
			if (user!=null) user.equals("0");
		}
	}//fine EmailSettings
    
    public static boolean checkPlayServices(Context c) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(c)==ConnectionResult.SUCCESS;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {	     	
    	//getting the action of touch
		int action = event.getAction(); 
		// Rounded to whole pixels so they compare directly with the integer positions saved by
		// onDraw.
		int x= Math.round(event.getX());//mi serve per selezionare il testo selezionato con il touch screen
		int y= Math.round(event.getY());//mi serve per selezionare il testo selezionato con il touch screen   
    	switch (action) {
    	case MotionEvent.ACTION_DOWN:
    		 // pointerPressedGenerico supplies the reference point that the 15 px tap test below
    		 // measures against.
    		 int punto[] =pointerPressedGenerico(x, y);
			 touchX=punto[0];
	         touchY=punto[1];	
    		 if (!open && !alertOnOff) {
    			eUnClickOunPointerDragged = false;
    			// A press counts as a tap only inside the 30 by 30 px square centred on touchX and
    			// touchY.
    			if (x > (touchX - 15) && x < (touchX + 15) && y > (touchY - 15) && y < (touchY + 15)) eUnClickOunPointerDragged = true;
    			// Each row owns a band from distanzaTraTextBox above its top to distanzaTraTextBox
    			// plus hBarra below it. Bands of neighbouring rows can overlap, and then the later
    			// row wins. For example, with the row top at 200, a spacing of 10 and hBarra of
    			// 40, any y from 191 to 249 selects row 1. Touches in the bottom hBarra of the
    			// view never select.
    			if (y > posPrimoCampoTesto - (distanzaTraTextBox) && y < posPrimoCampoTesto + (distanzaTraTextBox)+(hBarra) && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore=1;
    			if (y > posSecondoCampoTesto - (distanzaTraTextBox) && y < posSecondoCampoTesto + (distanzaTraTextBox)+(hBarra) && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore=2;
    			if (y > posTerzoCampoTesto - (distanzaTraTextBox) && y < posTerzoCampoTesto + (distanzaTraTextBox)+(hBarra) && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore=3;
    			if (y > posQuartoCampoTesto - (distanzaTraTextBox) && y < posQuartoCampoTesto + (distanzaTraTextBox)+(hBarra) && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore=4;
    			if (y > posQuintoCampoTesto - (distanzaTraTextBox) && y < posQuintoCampoTesto + (distanzaTraTextBox)+(hBarra) && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore=5;
    			if (y > posSestoCampoTesto - (distanzaTraTextBox) && y < posSestoCampoTesto + (distanzaTraTextBox)+(hBarra) && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore=6;
    			if (y > posSettimoCampoTesto - (distanzaTraTextBox) && y < posSettimoCampoTesto + (distanzaTraTextBox)+(hBarra) && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore=7;
    			if (y > posOttavoCampoTesto - (distanzaTraTextBox) && y < posOttavoCampoTesto + (distanzaTraTextBox)+(hBarra) && y < viewHeight - hBarra && eUnClickOunPointerDragged) posizioneCursore=8;
    		}
    		break;
    		
    	case MotionEvent.ACTION_UP:
    		// Both flags are recomputed on every release so nothing carries over from the previous
    		// gesture.
    		eUnTapSuOk = false;
    		eUnClickOunPointerDragged = false;
    		if (x > (touchX - 15) && x < (touchX + 15) && y > (touchY - 15) && y < (touchY + 15)) eUnClickOunPointerDragged = true;
    		
    		if (!alertOnOff) {
    			if (!open) {
    				// A true result lets the currently selected row act even when the release is
    				// outside that row's own band.
    				eUnTapSuOk = hoTappatoSuOk(x,y);
        			// A row acts only if it was already selected by the press or a move, the
        			// release is a tap, and the release falls within the row's height saved by
        			// onDraw. Each text row passes its own code, 9 to 14, to alertInputStr.
        			if (((y > posPrimoCampoTesto && y < posPrimoCampoTesto+ywriteTemp2 && y < viewHeight - hBarra)||eUnTapSuOk) && posizioneCursore == 1 && eUnClickOunPointerDragged) ALCPRO.instance.alertInputStr("Your name:", "enter your value", 9);
        			else if (((y > posSecondoCampoTesto && y < posSecondoCampoTesto+ywriteTemp3 && y < viewHeight - hBarra)||eUnTapSuOk) && posizioneCursore == 2 && eUnClickOunPointerDragged) ALCPRO.instance.alertInputStr("Email address:", "enter your value", 10);
        			else if (((y > posTerzoCampoTesto && y < posTerzoCampoTesto+ywriteTemp4 && y < viewHeight - hBarra)||eUnTapSuOk) && posizioneCursore == 3 && eUnClickOunPointerDragged) ALCPRO.instance.alertInputStr("Username:", "enter your value", 11);
        			else if (((y > posQuartoCampoTesto && y < posQuartoCampoTesto+ywriteTemp5 && y < viewHeight - hBarra)||eUnTapSuOk) && posizioneCursore == 4 && eUnClickOunPointerDragged) ALCPRO.instance.alertInputStr("Password:", "enter your value", 12);
        			else if (((y > posQuintoCampoTesto && y < posQuintoCampoTesto+ywriteTemp6 && y < viewHeight - hBarra)||eUnTapSuOk) && posizioneCursore == 5 && eUnClickOunPointerDragged) ALCPRO.instance.alertInputStr("Hostname:", "enter your value", 13);
        			else if (((y > posSestoCampoTesto && y < posSestoCampoTesto+ywriteTemp7 && y < viewHeight - hBarra)||eUnTapSuOk) && posizioneCursore == 6 && eUnClickOunPointerDragged) ALCPRO.instance.alertInputStr("Port number:", "enter your value", 14);
        			else if (((y > posSettimoCampoTesto && y < posSettimoCampoTesto + hBarra && y < viewHeight - hBarra)||eUnTapSuOk) && posizioneCursore == 7 && eUnClickOunPointerDragged) {
        				// The right half of the row steps the mode forward and wraps from 2 to 0.
        				// For example, tapping right with mode 2 stores 0. Either change is saved
        				// straight away.
        				if (x > w/2) {
        					if (posizioneSSL<2) {posizioneSSL++;storeRMS();}
        					else {posizioneSSL=0;storeRMS();}
        				}
        				// The left half steps backward and wraps from 0 to 2.
        				if (x < w/2) {
        					if (posizioneSSL>0) {posizioneSSL--;storeRMS();}
        					else {posizioneSSL=2;storeRMS();}
        				}
        			}
        			else if (((y > posOttavoCampoTesto && y < posOttavoCampoTesto + hBarra && y < viewHeight - hBarra)||eUnTapSuOk) && posizioneCursore == 8 && eUnClickOunPointerDragged) testMail();
    			}
    			// Runs after any row action while no alert is shown, including when the menu is
    			// open.
    			pointerReleasedGenerico(x, y,touchX,touchY,maxMenuW,altezzaMenu,fontH);
    		}
    		else {
    			// While an alert is shown, any tap dismisses it.
    			if (eUnClickOunPointerDragged) alertOnOff = false;
    		}    		
    		break;
    		
    	case MotionEvent.ACTION_MOVE: 
			eUnClickOunPointerDragged = false;
			if (x > (touchX - 15) && x < (touchX + 15) && y > (touchY - 15) && y < (touchY + 15)) eUnClickOunPointerDragged = true;
			// A drag that leaves the tap square scrolls the form. A move that stays inside the
			// square leaves scrollY alone.
			if (!alertOnOff && !eUnClickOunPointerDragged) scrollY = pointerDraggedGenerico(x, y, scrollY); 
			
			if (!open && !alertOnOff) {				
    			// While dragging, the highlight follows the finger. Unlike ACTION_DOWN, this uses
    			// each row's exact height without the extra spacing band.
    			if (y > posPrimoCampoTesto && y < posPrimoCampoTesto + ywriteTemp2 && y < viewHeight - hBarra) posizioneCursore=1;
    			else if (y > posSecondoCampoTesto && y < posSecondoCampoTesto + ywriteTemp3 && y < viewHeight - hBarra) posizioneCursore=2;
    			else if (y > posTerzoCampoTesto && y < posTerzoCampoTesto + ywriteTemp4 && y < viewHeight - hBarra) posizioneCursore=3;
    			else if (y > posQuartoCampoTesto && y < posQuartoCampoTesto + ywriteTemp5 && y < viewHeight - hBarra) posizioneCursore=4;
    			else if (y > posQuintoCampoTesto && y < posQuintoCampoTesto + ywriteTemp6 && y < viewHeight - hBarra) posizioneCursore=5;
    			else if (y > posSestoCampoTesto && y < posSestoCampoTesto + ywriteTemp7 && y < viewHeight - hBarra) posizioneCursore=6;
    			else if (y > posSettimoCampoTesto && y < posSettimoCampoTesto + hBarra && y < viewHeight - hBarra) posizioneCursore=7;   
    			else if (y > posOttavoCampoTesto && y < posOttavoCampoTesto + hBarra && y < viewHeight - hBarra) posizioneCursore=8;    			
			}
			else {
				// With the menu or an alert open, a drag goes to the alert helper instead of the
				// form.
				hAlert = pointerDraggedAlert(x, y);
			}
    		break;
    	}//fine switch
    	// Every touch redraws so the highlight, scroll and alert state appear at once.
    	invalidate();
    	// Every touch is reported as consumed, so this view keeps receiving the rest of the
    	// gesture.
    	return true;	
    }//fine onTouchEvent
    
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Marks key navigation so that onDraw's auto-scroll brings the newly selected row into
		// view.
		eUnClickOunPointerDragged=true;
		if (!alertOnOff) {
			if (open) {
				// While the menu is open, all keys go to the shared menu handler.
				ALCPRO.Home.gestioneTastiMenuAperto(keyCode);
			}
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back resets the shared menu state and replaces this screen with a fresh Home
				// view.
				posizioneMenu = 1;
				open=false;
				firstTimeDisplay=true;
				ALCPRO.instance.setContentView(new ALCPRO.Home(ALCPRO.instance));
			}
			else if (keyCode == KeyEvent.KEYCODE_MENU) {
				open = true;
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				// The cursor stops at the last row instead of wrapping.
				if (posizioneCursore < numElementi) posizioneCursore++;
				if (ywrite > viewHeight - 30) {
					if (posizioneCursore > numElementi) scrollY -= 30;
				}
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (posizioneCursore > 1) posizioneCursore--;
				// Moving up scrolls back by 30 px only while the form is scrolled past its top.
				if (scrollY < 0) scrollY += 30;
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && posizioneCursore == 7) {
				// Unlike a tap, the arrow keys do not wrap: right stops at 2 and left stops at 0.
				if (posizioneSSL<2) {posizioneSSL++;storeRMS();}
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && posizioneCursore == 7) {
				if (posizioneSSL>0) {posizioneSSL--;storeRMS();}
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 1) ALCPRO.instance.alertInputStr("Your name:", "enter your value", 9);
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 2) ALCPRO.instance.alertInputStr("Email address:", "enter your value", 10);
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 3) ALCPRO.instance.alertInputStr("Username:", "enter your value", 11);
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 4) ALCPRO.instance.alertInputStr("Password:", "enter your value", 12);
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 5) ALCPRO.instance.alertInputStr("Hostname:", "enter your value", 13);
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 6) ALCPRO.instance.alertInputStr("Port number:", "enter your value", 14);
			else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && posizioneCursore == 8) testMail();
		}
		else {
			// While an alert is shown, keys go only to the alert handler.
			hAlert = gestioneTastiAlertGenerico(keyCode,false);
		}
		invalidate();
    	// Returning false leaves the key unconsumed, so Android's default handling can still act
    	// on it.
    	return false;
	}//fine onKeyDown
    
	// Override onDraw to paint the screen
	@Override
	protected void onDraw(Canvas g) {
		// Keeps focus on this view on every redraw so key events keep arriving here.
		requestFocus();
		Paint pen=new Paint();
		TextPaint penText=new TextPaint();
		pen.setColor(Color.WHITE); 
		pen.setAntiAlias(true); 
		penText.setAntiAlias(true);
		
		// Clear the screen
		g.drawPaint(pen);
		// Painting the whole canvas with white clears the previous frame.
		pen.setTextSize(fontSize);
		
		// Runs on first display and after a width change such as rotation. It restarts with the
		// cursor on row 1 and scrollY at 10.
		if(w != getWidth() || firstTimeDisplay) { // per evitare che rientri ogni volta...ma solo  la prima volta
			posizioneCursore=1; // nel (conw != getWidth()) mi evita che se ho girato il tel parto sempre da 1
			firstTimeDisplay =false;
			scrollY = 10;
			w = getWidth();
		}//fine if
		
		viewHeight = getHeight();
		// ywrite is the running y coordinate. Each element is drawn at ywrite and then pushes it
		// down by its own height plus spacing.
		ywrite = 10 + hBarra + scrollY;
		// Centres the logo horizontally.
		g.drawBitmap(ALCPRO.logo, w/2-(ALCPRO.logo.getWidth())/2, ywrite, pen);
		ywrite += hLogo;
				
		penText.setTypeface(Typeface.DEFAULT_BOLD);
		ywrite=write(g,penText,"EMAIL SETTINGS",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite += fontH;
		
		// Offset that centres a line of text inside a bar. For example, hBarra 40 and fontSize 20
		// give 40/2 - 20/2 = 10.
		int distanzaverticaleXbarrette = hBarra/2 - (fontSize/2);
		ywrite=write(g,penText,"Your name:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite += 4;
		// Saved before the field is drawn so the touch handlers can hit-test this row.
		posPrimoCampoTesto = ywrite;
		ywriteTemp = ywrite;
		// The "0" placeholder stored for empty values is shown as an empty field.
		if (nome.equals("0")) ywrite=writeMisura(g,penText,"",ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		else ywrite=writeMisura(g,penText,nome,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		// writeMisura's returned y minus the start gives the height taken by the value's text.
		ywriteTemp = (ywrite - ywriteTemp);
		// A height under 5 means no visible text, so a plain box of hBarra height is drawn. Style
		// 1 marks the selected row and 2 the others.
		if (ywriteTemp<5) {
			if (posizioneCursore==1) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			ywriteTemp2 = hBarra;
		}
		else {
			// The tappable height is at least hBarra-2 and grows with wrapped text, and the box is
			// 2 px taller. For example, with hBarra 40: text 30 px tall gives 38 and a 40 px box,
			// text 60 px tall gives 60 and a 62 px box.
			if (ywriteTemp < hBarra) ywriteTemp2 = hBarra-2;
			else ywriteTemp2 = ywriteTemp;
			if (posizioneCursore==1) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp2+2, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp2+2, 2);
			// The text is written from the row's top after its box, so it sits on top of the box.
			if (nome.equals("0")) ywrite=write(g,penText,"",ALCPRO.prop20,ywrite - ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			else ywrite=write(g,penText,nome,ALCPRO.prop20,ywrite - ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		}
				
		// 13 px gap between fields; each field below repeats the same measure, box and write
		// steps.
		ywrite += 13;
		ywrite=write(g,penText,"Email address:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posSecondoCampoTesto = ywrite;
		ywriteTemp = ywrite;
		if (email==null || email.equals("0")) ywrite=writeMisura(g,penText,"",ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		else ywrite=writeMisura(g,penText,email,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		ywriteTemp = ywrite - ywriteTemp;
		if (ywriteTemp<5) {
			if (posizioneCursore==2) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			ywriteTemp3 = hBarra;
		}
		else {
			if (ywriteTemp < hBarra) ywriteTemp3 = hBarra-2;
			else ywriteTemp3 = ywriteTemp;	
			if (posizioneCursore==2) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp3+2, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp3+2, 2);
			if (email==null || email.equals("0")) ywrite=write(g,penText,"",ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			else ywrite=write(g,penText,email,ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		}
						
		ywrite += 13;		
		ywrite=write(g,penText,"Username:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posTerzoCampoTesto = ywrite;
		ywriteTemp = ywrite;
		if (user.equals("0")) ywrite=writeMisura(g,penText,"",ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		else ywrite=writeMisura(g,penText,user,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		ywriteTemp = ywrite - ywriteTemp;
		if (ywriteTemp<5) {
			if (posizioneCursore==3) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			ywriteTemp4 = hBarra;
		}
		else {
			if (ywriteTemp < hBarra) ywriteTemp4 = hBarra-2;
			else ywriteTemp4 = ywriteTemp;
			if (posizioneCursore==3) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp4+2, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp4+2, 2);
			if (user.equals("0")) ywrite=write(g,penText,"",ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			else ywrite=write(g,penText,user,ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		}
		
		ywrite += 13;		
		ywrite=write(g,penText,"Password:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posQuartoCampoTesto = ywrite;
		ywriteTemp = ywrite;
		// The password is never drawn. Any stored value shows as six asterisks whatever its
		// length.
		if (passwd.equals("0")) ywrite=writeMisura(g,penText,"",ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		else ywrite=writeMisura(g,penText,"******",ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		ywriteTemp = ywrite - ywriteTemp;
		if (ywriteTemp<5) {
			if (posizioneCursore==4) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			ywriteTemp5 = hBarra;
		}
		else {
			if (ywriteTemp < hBarra) ywriteTemp5 = hBarra-2;
			else ywriteTemp5 = ywriteTemp;
			if (posizioneCursore==4) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp5+2, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp5+2, 2);
			if (passwd.equals("0")) ywrite=write(g,penText,"",ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			else ywrite=write(g,penText,"******",ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		}
		
		ywrite += 13;		
		ywrite=write(g,penText,"SMTP hostname:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posQuintoCampoTesto = ywrite;
		ywriteTemp = ywrite;
		if (host.equals("0")) ywrite=writeMisura(g,penText,"",ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		else ywrite=writeMisura(g,penText,host,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		ywriteTemp = ywrite - ywriteTemp;
		if (ywriteTemp<5) {
			if (posizioneCursore==5) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			ywriteTemp6 = hBarra;
		}
		else {
			if (ywriteTemp < hBarra) ywriteTemp6 = hBarra-2;
			else ywriteTemp6 = ywriteTemp;
			if (posizioneCursore==5) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp6+2, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp6+2, 2);
			if (host.equals("0")) ywrite=write(g,penText,"",ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			else ywrite=write(g,penText,host,ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		}
		
		ywrite += 13;
		ywrite=write(g,penText,"Port number:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite += 4;
		posSestoCampoTesto = ywrite;
		ywriteTemp = ywrite;
		if (port.equals("0")) ywrite=writeMisura(g,penText,"",ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		else ywrite=writeMisura(g,penText,port,ALCPRO.prop20,ywrite,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		ywriteTemp = ywrite - ywriteTemp;
		if (ywriteTemp<5) {
			if (posizioneCursore==6) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 2);
			ywriteTemp7 = hBarra;
		}
		else {
			if (ywriteTemp < hBarra) ywriteTemp7 = hBarra-2;
			else ywriteTemp7 = ywriteTemp;
			if (posizioneCursore==6) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp7+2, 1);
			else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite-ywriteTemp, w-ALCPRO.prop22, ywriteTemp7+2, 2);
			if (port.equals("0")) ywrite=write(g,penText,"",ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
			else ywrite=write(g,penText,port,ALCPRO.prop20,ywrite-ywriteTemp,w-(ALCPRO.prop20+9),Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
		}
				
		ywrite += 13;
		ywrite += 10;
		ywrite=write(g,penText,"Use SSL/TLS:",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT_BOLD);
		ywrite += 4;
		// The SSL row has a fixed height of hBarra, so its touch bands use hBarra instead of a
		// saved height.
		posSettimoCampoTesto = ywrite;
		// Styles 3 and 4 are used for this selector row in place of the text-field styles 1 and 2.
		if (posizioneCursore==7) drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 3);
		else drawCampoTesto(g,pen, ALCPRO.prop10, ywrite, w-ALCPRO.prop22, hBarra, 4);
		// The label's return value is ignored because it sits inside the bar, which already
		// reserves the row's space.
		if (posizioneSSL==1) write(g,penText,"SSL/TLS",0,ywrite+distanzaverticaleXbarrette,w,Layout.Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
		else if (posizioneSSL==2) write(g,penText,"Start TLS",0,ywrite+distanzaverticaleXbarrette,w,Layout.Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
		else write(g,penText,"No",0,ywrite+distanzaverticaleXbarrette,w,Layout.Alignment.ALIGN_CENTER,Color.BLACK,Typeface.DEFAULT_BOLD);
		
		ywrite += 10;
		ywrite += 20;
		// The Test button row has a fixed height of hBarra as well.
		posOttavoCampoTesto = ywrite;
		if (posizioneCursore == 8) {
			drawCalculateButton(g,pen,penText,ywrite,true,"Test");
		}
		else {
			drawCalculateButton(g,pen,penText,ywrite,false,"Test");
		}
		ywrite += 20;		
		ywrite=write(g,penText,"Please enter your email settings and than click on the Test button.",0,ywrite,w,Layout.Alignment.ALIGN_NORMAL,Color.BLACK,Typeface.DEFAULT);
				
		//barre in topper indicare che c'e' altro in alto o in basso
		if (scrollY < 0) drawArrowUp(g, pen, 0, w);
		// The arrows show that content continues: up while scrolled past the top, down while the
		// last text ends within 30 px of the bottom edge or below it.
		if (ywrite > viewHeight - 30) drawArrowDown(g, pen, viewHeight, w);
		
		// The last argument is 0 only while the SSL row is selected, and 1 otherwise.
		if (posizioneCursore==7) drawBarrePrincipali(g, pen, w, viewHeight, numElementi, posizioneCursore,0);
		else drawBarrePrincipali(g, pen, w, viewHeight, numElementi, posizioneCursore,1);
								
		// indico il menu
		if (open) {
			gestisciAnimazioneMenu(pen);
			drawMenu(g, pen);
		}
		// Chooses the alert from condizione: 1 connecting, 5 sending, 2 finished, and any other
		// value, including 3, an error. The error alert shows alertStrES.
		if (ALCPRO.Home.alertOnOff) {
			if (condizione==1) drawAlert(g, pen, penText, hAlert,"Sending","Establishing connection...",alertStrES,2);
			else if (condizione==2) drawAlert(g, pen, penText, hAlert,"Finished","Connection terminated.",alertStrES,3);
			else if (condizione==5) drawAlert(g, pen, penText, hAlert,"Sending","Connetion established, sending...","Please wait...\n"+alertStrES,2);
			else drawAlert(g, pen, penText, hAlert,"Error","Can't send.",alertStrES,1);
		}
		// The spinner stays visible while a send is in progress, even if the alert has been
		// dismissed.
		if (condizione==1 || condizione==5) SplashScreen.drawCaricamento(g,pen,w/2,viewHeight/2,w,viewHeight);
		
		// Auto-scroll after key navigation or a tap. On each redraw, while the selected row's top
		// is below viewHeight - (2*hBarra + 20), scrollY drops by 30. For example, with viewHeight
		// 800 and hBarra 40 the limit is 700, so a row at 760 moves to 730 and then to 700 before
		// scrolling stops.
		if (eUnClickOunPointerDragged) {
			if (posizioneCursore == 2) {//caso scroller in giu'
				if (posSecondoCampoTesto > (viewHeight-(hBarra*2+20))) {
					scrollY-=30;	
					startAnimation();
				}
				else if (condizione!=1 && condizione!=5) {
					if(!open) stopAnimation();
				}
			}
			else if (posizioneCursore == 3) {//caso scroller in giu'
				if (posTerzoCampoTesto > (viewHeight-(hBarra*2+20))) {
					scrollY-=30;	
					startAnimation();
				}
				else if (condizione!=1 && condizione!=5) {
					if(!open) stopAnimation();
				}
			}
			else if (posizioneCursore == 4) {//caso scroller in giu'
				if (posQuartoCampoTesto > (viewHeight-(hBarra*2+20))) {
					scrollY-=30;	
					startAnimation();
				}				
				else if (condizione!=1 && condizione!=5) {
					if(!open) stopAnimation();
				}
			}
			else if (posizioneCursore == 5) {//caso scroller in giu'
				if (posQuintoCampoTesto > (viewHeight-(hBarra*2+20))) {
					scrollY-=30;	
					startAnimation();
				}
				else if (condizione!=1 && condizione!=5) {
					if(!open) stopAnimation();
				}
			}
			else if (posizioneCursore == 6) {//caso scroller in giu'
				if (posSestoCampoTesto > (viewHeight-(hBarra*2+20))) {
					scrollY-=30;	
					startAnimation();
				}
				else if (condizione!=1 && condizione!=5) {
					if(!open) stopAnimation();
				}
			}
			else if (posizioneCursore == 7) {//caso scroller in giu'
				if (posSettimoCampoTesto > (viewHeight-(hBarra*2+20))) {
					scrollY-=30;	
					startAnimation();
				}		
				else if (condizione!=1 && condizione!=5) {
					if(!open) stopAnimation();
				}
			}
			else if (posizioneCursore == 8) {//caso scroller in giu'
				if (posOttavoCampoTesto > (viewHeight-(hBarra*2+20))) {
					scrollY-=30;	
					startAnimation();
				}		
				else if (condizione!=1 && condizione!=5) {
					if(!open) stopAnimation();
				}
			}
			else if (condizione!=1 && condizione!=5) {
				if(!open) stopAnimation();
			}	
		}		
	}//fine OnDraw

    /**
     * The Test button: on a new thread, connects to the stored SMTP server with the stored SSL
     * choice (0 none, 1 SSL/TLS, 2 STARTTLS), user and password, and sends one short message from
     * the stored address to itself. onDraw shows condizione: 1 connecting, 5 connected, 2 done,
     * 3 error with the exception's text in alertStrES.
     */
    void testMail() {
    	new Thread(new Runnable() {
    		public void run() {
    			// Progress is reset before the alert opens so no text from a previous run is
    			// shown.
    			alertStrES = "";
    			condizione = 1;
    			alertOnOff = true;
    			startAnimationPerLogoDiCaricamento();
    			try {
    				Properties props = new Properties();
    				props.put("mail.smtp.auth", "true");
    				// Only one of SMTPS or STARTTLS is enabled. Mode 0 sets neither, so the
    				// connection is unencrypted.
    				if (posizioneSSL == 1) props.put("mail.smtp.ssl.enable", "true");
    				else if (posizioneSSL == 2) props.put("mail.smtp.starttls.enable", "true");
    				Session session = Session.getInstance(props);
    				Transport transport = session.getTransport("smtp");
    				// The port is stored as text. A non-numeric value makes parseInt throw, which
    				// ends in the catch like any connection failure.
    				transport.connect(host, Integer.parseInt(port), user, passwd);
    				condizione = 5;
    				MimeMessage message = new MimeMessage(session);
    				message.setFrom(new InternetAddress(email, nome));
    				// The same stored address is used as both sender and recipient.
    				// InternetAddress.parse accepts a comma-separated list, so one field can name
    				// several recipients.
    				message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(email));
    				message.setSubject("Test message");
    				message.setText("Your email settings work.");
    				transport.sendMessage(message, message.getAllRecipients());
    				transport.close();
    				condizione = 2;
    			} catch (Exception e) {
    				// Any failure, from parsing through sending, ends here with the exception's
    				// text shown in the alert.
    				alertStrES = e.toString();
    				condizione = 3;
    			}
    		}
    	}).start();
    }

    /**
     * Pads with '\0' characters up to the next multiple of 16 characters. For example, length 20
     * gives 20 % 16 = 4, so 12 are added for a total of 32. A length that is already a multiple,
     * including 0, is returned unchanged.
     */
    static String nullPadString(String inputStr) {
		int modulo=0;
		modulo = inputStr.length()%16;
		if (modulo!=0) {
			modulo=16-modulo;
			for (int i=0;i<modulo;i++) {
				inputStr+='\0';
			}
		}
		return inputStr;
	}

    static void storeRMS() {
		// The order of the six values matches the update call below and the columns 1 to 6 read by
		// readRMS_EmailSettings.
		String []dati={nome,email,user,passwd,host,port};
		for (int i=0;i<6;i++) {
			// Null or empty values are stored as the "0" placeholder, which onDraw displays as an
			// empty field.
			if (dati[i]==null || dati[i].equals("")) dati[i]="0";
		}//fine for
		ALCPRO.db.open();
		// Cursor taken on row 1 and closed again right after the update.
		ALCPRO.cEma = ALCPRO.db.getRowEmailSettings(1);
		// Only row 1 is ever written. The SSL mode is stored as its digit, for example "2", which
		// the constructor maps back to mode 2.
		ALCPRO.db.updateRowEmailSettings(1, dati[0], dati[1], dati[2], dati[3], dati[4], dati[5], String.valueOf(posizioneSSL));
		ALCPRO.cEma.close();
		ALCPRO.db.close();
	}
    
    public static void chooseAccount() {
       // Offers Google and legacy IMAP accounts and does not force the prompt when a single
       // account fits.
       Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google","com.google.android.legacyimap"}, false, null, null, null, null);
       ALCPRO.instance.startActivityForResult(intent, 2);
    }
    
    /**
     * Reads row 1's columns 1 to 7 into the shared fields, in the same order that storeRMS writes
     * them. The database is opened and closed around the read.
     */
    static void readRMS_EmailSettings() {		
		ALCPRO.db.open();
		ALCPRO.cEma = ALCPRO.db.getRowEmailSettings(1);
		nome=ALCPRO.cEma.getString(1);
		email=ALCPRO.cEma.getString(2);
		user=ALCPRO.cEma.getString(3);
		passwd=ALCPRO.cEma.getString(4);
		host=ALCPRO.cEma.getString(5);
		port=ALCPRO.cEma.getString(6);
		ssl=ALCPRO.cEma.getString(7);		
		ALCPRO.cEma.close();
		ALCPRO.db.close();
	}//fine readRMS
}
